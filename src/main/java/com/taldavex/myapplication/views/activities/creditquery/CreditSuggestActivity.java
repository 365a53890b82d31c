/*
 * Displays an appraisal suggestion page in a WebView, loading the URL from the "url" extra only
 * when it uses http or https. A custom WebViewClient keeps navigation inside the view and hands
 * app-download, phone and chat links to other apps. It shows a loading dialog while pages load and
 * hides the WebView after a load error.
 */
package com.taldavex.myapplication.views.activities.creditquery;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Handler;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.taldavex.myapplication.R;
import com.taldavex.myapplication.views.activities.frame.BaseFActivity;
import com.taldavex.myapplication.views.view.LoadingView;

public class CreditSuggestActivity extends BaseFActivity {
    /**
     * Replaced in initViews by the "url" extra, which is null when absent; isWebUrl then rejects
     * it and nothing is loaded.
     */
    private String pageUrl = "https://www.baidu.com/";
    private Context context;
    @InjectView(R.id.web_suggest_information)
    WebView webView;
    @InjectView(R.id.center)
    TextView tvTitle;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_suggeest_information;
    }

    @Override
    protected void initViews() {
        context = this;
        pageUrl = getIntent().getStringExtra("url");
        initView();

    }

    private void initView() {

        tvTitle.setText("评估建议");
        if (isWebUrl(pageUrl)) {
            webView.loadUrl(pageUrl);
        }

        android.webkit.WebSettings webSettings = webView.getSettings();

        webSettings.setBuiltInZoomControls(false);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setSavePassword(true);
        webSettings.setSaveFormData(true);
        webSettings.setJavaScriptEnabled(true);

        webSettings.setSupportZoom(true);
        webSettings.setDatabaseEnabled(true);
        /*开启 H5(Geolocation) 的支持*/
        webSettings.setGeolocationEnabled(true);
        // Geolocation permission data is kept in the app's databases directory under this fixed
        // path.
        String dir = "/data/data/com.taldavex.myapplication/databases/";
        webSettings.setGeolocationDatabasePath(dir);
        webSettings.setDomStorageEnabled(true);
        webSettings.setAllowFileAccess(true); //设置可以访问文件
        webSettings.setAllowFileAccessFromFileURLs(false);
        webSettings.setAllowUniversalAccessFromFileURLs(false);

        webView.requestFocus();
        webView.setScrollBarStyle(0);//滚动条风格，为0就是不给滚动条留空间，滚动条覆盖在网页上

        /*使用软件渲染*/
        webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        /*设置使用够内置浏览器打开网页，而不是直接选用手机默认浏览器。*/
        webView.setWebViewClient(new WebViewClient() {
            // One loading dialog per client, shown at each page start and dismissed at each page
            // finish.
            LoadingView loadingView = new LoadingView(context);

            @Override
            public boolean shouldOverrideUrlLoading(final WebView view, final String url) {
                // Links ending in ".apk" go to whichever app handles ACTION_VIEW for them instead
                // of loading in this view.
                if (url.endsWith(".apk")) {
                    Uri uri = Uri.parse(url);
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    startActivity(intent);
                } else if (url.startsWith("tel:")) {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    startActivity(intent);
                } else if (url.startsWith("mqqwpa:") || url.startsWith("mqqapi:")) {
                    // Chat-app links open after a 500 ms delay on a Handler of this thread; if no
                    // app can take them, the exception is caught and the link is dropped.
                    Handler handler = new Handler();
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                            try {
                                startActivity(intent);
                            } catch (ActivityNotFoundException e) {
                                // No installed app handles this link; it is ignored.
                            }
                        }
                    }, 500);
                } else {
                    if (!"about:blank".equals(url) && isWebUrl(url)) {
                        view.loadUrl(url);
                    }
                }
                // Returning true means the WebView never follows a link by itself; every
                // navigation goes through the branches above.
                return true;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                // No dialog is shown once the activity is finishing, since its window is going
                // away.
                if (!isFinishing()) {
                    loadingView.show();
                }
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                if (loadingView != null && loadingView.isShowing()) {
                    loadingView.dismiss();
                }
                super.onPageFinished(view, url);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                // After an error the page is stopped and the whole WebView is hidden rather than
                // showing the error page.
                view.stopLoading();
                view.clearView();
                webView.setVisibility(View.GONE);
            }
        });
    }

    private static boolean isWebUrl(String url) {
        if (url == null) {
            return false;
        }
        String scheme = Uri.parse(url).getScheme();
        return "http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme);
    }

    @OnClick(R.id.back)
    public void goBack() {
        finish();
    }
}
