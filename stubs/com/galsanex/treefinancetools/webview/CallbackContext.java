// Stand-in for the galsanex tool library's CallbackContext (com.galsanex.treefinancetools.webview):
// the answer to one plugin call, sent to the page as
// window.PDLBridge.callbackFromNative(callbackId, success, payload).
package com.galsanex.treefinancetools.webview;

import android.webkit.WebView;

import org.json.JSONObject;

public class CallbackContext {

    private final String callbackId;
    private final WebView webView;

    public CallbackContext(String callbackId, WebView webView) {
        this.callbackId = callbackId;
        this.webView = webView;
    }

    public void success() {
        send(true, "null");
    }

    public void success(int message) {
        send(true, String.valueOf(message));
    }

    public void success(JSONObject message) {
        send(true, message.toString());
    }

    public void error(String message) {
        send(false, JSONObject.quote(message));
    }

    public void error(int message) {
        send(false, String.valueOf(message));
    }

    private void send(boolean success, String payload) {
        if (callbackId == null || webView == null) {
            return;
        }
        final String js = callbackScript(JSONObject.quote(callbackId), success, payload);
        webView.post(new Runnable() {
            @Override
            public void run() {
                webView.loadUrl(js);
            }
        });
    }

    /** The page call that delivers an answer. */
    protected String callbackScript(String quotedCallbackId, boolean success, String payload) {
        return "javascript:window.PDLBridge&&window.PDLBridge.callbackFromNative(" + quotedCallbackId + ","
                + success + "," + payload + ")";
    }
}
