package com.torrizo.app.loansdklib.view;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * The loan pages' web view (layout base_web_activity).
 */
public class CustomWebView extends WebView {

    public CustomWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
