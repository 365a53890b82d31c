/*
 * Test screen that loads a fixed page into a JS-bridge web view and shows, as a toast, whatever
 * data the page sends to the "goWeb" handler.
 */
package com.taldavex.myapplication.views.activities.home;

import com.github.lzyzsd.jsbridge.BridgeHandler;
import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.github.lzyzsd.jsbridge.CallBackFunction;
import com.taldavex.myapplication.R;
import com.taldavex.myapplication.utils.ToastUtil;
import com.taldavex.myapplication.views.activities.frame.BaseActivity;

public class WebTest extends BaseActivity{


    private BridgeWebView webView;
    @Override
    protected int getLayoutId() {
        return R.layout.web_test;
    }

    @Override
    protected void initViews() {
        webView = (BridgeWebView)findViewById(R.id.web_test);
        webView.loadUrl("http://test.example:8180/h5/ppd/status.html?ppdState=23");
        // The handler never calls callbackFunction, so the page gets no reply to its goWeb call.
        webView.registerHandler("goWeb", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction callbackFunction) {
                ToastUtil.show2(WebTest.this,data.toString());
            }
        });
    }
}
