package com.torrizo.app.loansdklib;

import android.webkit.WebView;
import android.widget.ImageView;

import com.torrizo.app.loansdklib.a.RequestHelper;

/**
 * The loan web page: loads the "url" extra, with the SDK's common parameters appended when
 * "append_common_params" is true.
 */
public class U51WebViewActivity extends BaseWebActivity {

    @Override
    public void bindWebView(WebView webView) {
        String url = getIntent().getStringExtra("url");
        if (url == null) {
            return;
        }
        startUrl = getIntent().getBooleanExtra("append_common_params", false) ? RequestHelper.buildUrl(url) : url;
        webView.loadUrl(startUrl);
    }

    @Override
    public void bindBackground(ImageView bgImage) {
    }
}
