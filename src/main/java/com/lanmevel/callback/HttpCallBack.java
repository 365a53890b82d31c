package com.lanmevel.callback;

/**
 * Receives the body of a successful HttpUtils request, on the main thread.
 */
public interface HttpCallBack {

    void onResult(String result);
}
