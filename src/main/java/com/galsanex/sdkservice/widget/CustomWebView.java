package com.galsanex.sdkservice.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.galsanex.treefinancetools.widget.PDLWebView;

import org.json.JSONObject;

/**
 * 可接收页面参数的 WebView：setJSParams 把参数放到当前页面的 window.jsParams 上。
 */
public class CustomWebView extends PDLWebView {

    public CustomWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setJSParams(JSONObject params) {
        loadUrl("javascript:window.jsParams=" + params + ";");
    }
}
