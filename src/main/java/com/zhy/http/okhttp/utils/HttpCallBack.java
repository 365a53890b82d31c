/*
 * Turns each HTTP response into its full body text, so subclasses of this Callback receive a
 * String.
 */
package com.zhy.http.okhttp.utils;

import com.zhy.http.okhttp.callback.Callback;

import java.io.IOException;

import okhttp3.Response;

public abstract class HttpCallBack extends Callback<String> {

    @Override
    public String parseNetworkResponse(Response response, int id) throws IOException {
        return response.body().string();
    }
}
