/*
 * Forwards the page's JSON and callback id to openPreLoadWebView on the shared interface.
 */
package com.torrizo.app.loansdklib;

/**
 * 以类型1011打开预加载的webView
 */
class RequestTask1011 implements Runnable {

    final ComJSInterface owner;
    final String jsonData;
    final String callbackId;

    RequestTask1011(ComJSInterface comJSInterface, String jsonData, String s) {
        owner = comJSInterface;
        this.jsonData = jsonData;
        callbackId = s;
    }

    public void run() {
        // Differs from RequestTask1010 only in the type value it passes.
        owner.openPreLoadWebView(jsonData, callbackId, 1011);
    }
}
