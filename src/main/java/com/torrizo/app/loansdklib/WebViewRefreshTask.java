/*
 * Shows the activity's title bar, then answers the page with an empty string.
 */
package com.torrizo.app.loansdklib;

import com.torrizo.app.loansdklib.view.CustomWebView;

/**
 * 显示WebView的titlebar
 */
class WebViewRefreshTask implements Runnable {

    final ComJSInterface owner;
    final String callbackId;

    WebViewRefreshTask(ComJSInterface comJSInterface, String s) {
        owner = comJSInterface;
        callbackId = s;
    }

    public void run() {
        // Runs only when an activity exists and the WebView is a CustomWebView. Otherwise the page
        // gets no reply.
        if (owner.activity == null || !CustomWebView.class.isInstance(owner.webView)) {
            return;
        }
        owner.activity.showTitleBar();
        owner.evaluateJs(callbackId, "");
    }
}
