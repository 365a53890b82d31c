package me.andpay.ma.fastpay.sdk.webview;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.AttributeSet;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.util.Locale;

/**
 * 收款 H5 的 WebView：开启 JS 与 DOM 存储，同源的页内跳转留在本 WebView（别的来源交给系统打开），选文件交给 FileChooserListener。
 */
public class AndpayWebView extends WebView {

    private String allowedOrigin;

    public AndpayWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        getSettings().setJavaScriptEnabled(true);
        getSettings().setDomStorageEnabled(true);
        setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (allowedOrigin == null || allowedOrigin.equals(originOf(url))) {
                    return false;
                }
                try {
                    getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                } catch (ActivityNotFoundException e) {
                    e.printStackTrace();
                }
                return true;
            }
        });
    }

    public void addJsInterface(Object object, String name) {
        addJavascriptInterface(object, name);
    }

    public boolean canGoBackInPage() {
        return canGoBack();
    }

    public void loadPage(String url) {
        if (!url.startsWith("javascript:")) {
            allowedOrigin = originOf(url);
        }
        loadUrl(url);
    }

    private static String originOf(String url) {
        Uri uri = Uri.parse(url);
        return String.valueOf(uri.getScheme()).toLowerCase(Locale.ROOT) + "://"
                + String.valueOf(uri.getHost()).toLowerCase(Locale.ROOT) + ":" + uri.getPort();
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
