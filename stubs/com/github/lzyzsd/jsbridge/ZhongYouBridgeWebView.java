// Stand-in for the JsBridge fork's ZhongYouBridgeWebView (com.github.lzyzsd.jsbridge): the same
// bridge as BridgeWebView, for the partner pages that ZhongYouBridgeWebViewClient serves.
package com.github.lzyzsd.jsbridge;

import android.content.Context;
import android.util.AttributeSet;

public class ZhongYouBridgeWebView extends BridgeWebView {

    public ZhongYouBridgeWebView(Context context) {
        super(context);
    }

    public ZhongYouBridgeWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
