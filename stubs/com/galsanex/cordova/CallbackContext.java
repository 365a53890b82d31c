// Stand-in for the galsanex Cordova fork's CallbackContext (com.galsanex.cordova), a renamed subset
// of Apache Cordova's: the answer to one plugin call, delivered as the tool library's is, but to
// cordova.callbackFromNative(callbackId, success, status, [payload], false) with Cordova's status
// codes (1 OK, 9 error).
package com.galsanex.cordova;

import android.webkit.WebView;

public class CallbackContext extends com.galsanex.treefinancetools.webview.CallbackContext {

    public CallbackContext(String callbackId, WebView webView) {
        super(callbackId, webView);
    }

    @Override
    protected String callbackScript(String quotedCallbackId, boolean success, String payload) {
        return "javascript:window.cordova&&cordova.callbackFromNative(" + quotedCallbackId + "," + success + ","
                + (success ? 1 : 9) + ",[" + payload + "],false)";
    }
}
