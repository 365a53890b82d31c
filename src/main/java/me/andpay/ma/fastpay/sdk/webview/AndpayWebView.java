package me.andpay.ma.fastpay.sdk.webview;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * 收款 H5 的 WebView：开启 JS 与 DOM 存储，页内跳转留在本 WebView，选文件交给 FileChooserListener。
 */
public class AndpayWebView extends WebView {

    public AndpayWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        getSettings().setJavaScriptEnabled(true);
        getSettings().setDomStorageEnabled(true);
        setWebViewClient(new WebViewClient());
    }

    public void addJsInterface(Object object, String name) {
        addJavascriptInterface(object, name);
    }

    public boolean canGoBackInPage() {
        return canGoBack();
    }

    public void loadPage(String url) {
        loadUrl(url);
    }

    public void setWebviewFileChooserCallback(final FileChooserListener listener) {
        setWebChromeClient(new WebChromeClient() {
            // Android 4.1–4.4 的隐藏回调
            public void openFileChooser(ValueCallback<Uri> uploadFile, String acceptType, String capture) {
                listener.openFileChooser(uploadFile, acceptType, capture);
            }

            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback,
                                             FileChooserParams fileChooserParams) {
                return listener.onShowFileChooser(webView, filePathCallback, fileChooserParams);
            }
        });
    }
}
