package com.taldavex.myapplication.xhjsbridge.UI;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.github.lzyzsd.jsbridge.BridgeWebView;

/**
 * The partner's loan pages (orders whose thirdApiFlage is "xhqb") in a JsBridge web view; the
 * page comes in the extra "url". Back steps back through the pages before closing.
 */
public class MainActivity extends AppCompatActivity {

    BridgeWebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        webView = new BridgeWebView(this);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        setContentView(webView);
        webView.loadUrl(getIntent().getStringExtra("url"));
    }

    @Override
    public void onBackPressed() {
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }
}
