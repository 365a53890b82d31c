package com.zenlenix.xnnetworklibrary.callback;

import com.zenlenix.xnnetworklibrary.request.BaseRequest;

import okhttp3.Request;
import okhttp3.Response;

/** What a request tells its caller, on the main thread: before, the answer or the error, after. */
public abstract class MyBeanCallBack<T> {

    public void onBefore(BaseRequest request) {
    }

    public abstract void onResponse(T response);

    /** response is null when no answer came (no network, timeout, cancel). */
    public void onError(Request request, Response response, Exception e) {
    }

    public void onAfter(T result, Request request, Response response, Exception e) {
    }
}
