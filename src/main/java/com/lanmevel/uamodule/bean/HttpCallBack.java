/*
 * Turns an OkHttp response into its whole body as a string, leaving success and failure handling
 * to subclasses.
 */
package com.lanmevel.uamodule.bean;

import com.zhy.http.okhttp.callback.Callback;

import java.io.IOException;

import okhttp3.Response;

public abstract class HttpCallBack extends Callback<String> {

    @Override
    public String parseNetworkResponse(Response response, int id) throws IOException {
        return response.body().string();
    }
}
