// Stand-in for the galsanex tool library's plugin base (com.galsanex.treefinancetools.webview): a
// native service a page calls through PDLWebBridge by action name with JSON arguments; it answers
// through the CallbackContext. Its host and web view are set when the bridge adds it.
package com.galsanex.treefinancetools.webview;

import android.content.Intent;
import android.webkit.WebView;

import org.json.JSONObject;

public class PDLPlugin {

    public WebView webView;
    public PDLInterface pdlInterface;

    public void initialize(PDLInterface pdlInterface, WebView webView) {
        this.pdlInterface = pdlInterface;
        this.webView = webView;
    }

    /** Runs an action; false when this plugin has no such action. */
    public boolean execute(String action, JSONObject args, CallbackContext callbackContext) {
        return false;
    }

    /** True or false to decide how the web view treats a URL it is about to load; null to leave it. */
    public Boolean shouldOpenExternalUrl(String url) {
        return null;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
    }

    public void onRequestPermissionResult(int requestCode, String[] permissions, int[] grantResults) {
    }

    public void onDestroy() {
    }
}
