// Stand-in for the JsBridge fork's BridgeWebViewClient (com.github.lzyzsd.jsbridge): hands the
// bridge's "yy://" URLs to its BridgeWebView, injects the page-side bridge script when a page
// finishes, and reports a load error's failing URL to the view's WebErrorCallback.
package com.github.lzyzsd.jsbridge;

import android.webkit.WebView;
import android.webkit.WebViewClient;

public class BridgeWebViewClient extends WebViewClient {

    private final BridgeWebView webView;

    public BridgeWebViewClient(BridgeWebView webView) {
        this.webView = webView;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        return webView.handleBridgeUrl(url) || super.shouldOverrideUrlLoading(view, url);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        webView.loadUrl(BridgeWebView.BRIDGE_JS);
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        if (webView.webErrorCallback != null) {
            webView.webErrorCallback.webError(failingUrl);
        }
    }
}
