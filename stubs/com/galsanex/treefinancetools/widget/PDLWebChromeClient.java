// Stand-in for the galsanex tool library's PDLWebChromeClient (com.galsanex.treefinancetools.widget):
// a page may also call a plugin with prompt(bridgeUrl); the call runs and the prompt returns "".
package com.galsanex.treefinancetools.widget;

import android.app.Activity;
import android.webkit.JsPromptResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.galsanex.treefinancetools.webview.PDLWebBridge;

public class PDLWebChromeClient extends WebChromeClient {

    protected final Activity activity;
    protected final PDLWebBridge webBridge;

    public PDLWebChromeClient(Activity activity, PDLWebBridge webBridge) {
        this.activity = activity;
        this.webBridge = webBridge;
    }

    @Override
    public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
        if (webBridge.exec(message)) {
            result.confirm("");
            return true;
        }
        return super.onJsPrompt(view, url, message, defaultValue, result);
    }
}
