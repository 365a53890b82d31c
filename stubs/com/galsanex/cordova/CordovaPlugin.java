// Stand-in for the galsanex Cordova fork's plugin base (com.galsanex.cordova), a renamed subset of
// Apache Cordova's CordovaPlugin: a native service a page calls by action name with a JSON array of
// arguments, answering through the CallbackContext. Its host and web view are set by initialize.
package com.galsanex.cordova;

import android.webkit.WebView;

import org.json.JSONArray;
import org.json.JSONException;

public class CordovaPlugin {

    public CordovaInterface cordova;
    public WebView webView;

    public void initialize(CordovaInterface cordova, WebView webView) {
        this.cordova = cordova;
        this.webView = webView;
    }

    /** Runs an action; false when this plugin has no such action. */
    public boolean execute(String action, JSONArray args, CallbackContext callbackContext) throws JSONException {
        return false;
    }
}
