// Stand-in for the JsBridge fork's ZhongYouBridgeWebViewClient (com.github.lzyzsd.jsbridge): the
// bridge's WebViewClient for a ZhongYouBridgeWebView; callers subclass it and call super.
package com.github.lzyzsd.jsbridge;

public class ZhongYouBridgeWebViewClient extends BridgeWebViewClient {

    public ZhongYouBridgeWebViewClient(ZhongYouBridgeWebView webView) {
        super(webView);
    }
}
