// Stand-in for the galsanex tool library's PDLWebView (com.galsanex.treefinancetools.widget): a
// WebView with JavaScript and DOM storage on, for pages that call plugins.
package com.galsanex.treefinancetools.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

public class PDLWebView extends WebView {

    public PDLWebView(Context context) {
        this(context, null);
    }

    public PDLWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        getSettings().setJavaScriptEnabled(true);
        getSettings().setDomStorageEnabled(true);
    }
}
