/*
 * Abstract callback that receives the raw OkHttp Response object for the caller to read.
 */
package com.taldavex.myapplication.interfaces;

import okhttp3.Response;

public abstract class OkHttpDataInterface {
    public abstract void onResponse(Response response);
}
