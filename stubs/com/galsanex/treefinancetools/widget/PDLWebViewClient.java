// Stand-in for the galsanex tool library's PDLWebViewClient (com.galsanex.treefinancetools.widget):
// runs the bridge's plugin calls, and lets the plugins decide about other URLs (true: handled, the
// web view doesn't load it); a URL no plugin decides on loads.
package com.galsanex.treefinancetools.widget;

import android.app.Activity;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.galsanex.treefinancetools.webview.PDLWebBridge;

public class PDLWebViewClient extends WebViewClient {

    protected final Activity activity;
    protected final PDLWebBridge webBridge;

    public PDLWebViewClient(Activity activity, PDLWebBridge webBridge) {
        this.activity = activity;
        this.webBridge = webBridge;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        if (webBridge.exec(url)) {
            return true;
        }
        Boolean handled = webBridge.shouldOpenExternalUrl(url);
        return handled != null && handled;
    }
}
