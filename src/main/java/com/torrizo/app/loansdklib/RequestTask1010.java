/*
 * Forwards the page's JSON and callback id to openPreLoadWebView on the shared interface.
 */
package com.torrizo.app.loansdklib;

/**
 * 以类型1010打开预加载的webView
 */
class RequestTask1010 implements Runnable {

    final ComJSInterface owner;
    final String jsonData;
    final String callbackId;

    RequestTask1010(ComJSInterface comJSInterface, String json, String s) {
        owner = comJSInterface;
        jsonData = json;
        callbackId = s;
    }

    public void run() {
        // Differs from RequestTask1011 only in the type value it passes.
        owner.openPreLoadWebView(jsonData, callbackId, 1010);
    }
}
