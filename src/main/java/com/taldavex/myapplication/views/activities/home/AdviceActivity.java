/*
 * Shows one report's advice page inside a WebView. initViews reads the report number, count,
 * money, time and type from the launching intent and builds a query string with the current
 * account's user id. It loads that page with JavaScript enabled and sets a client that keeps
 * navigation in the view and shows a LoadingView while each page loads. Back navigation first
 * walks the web view's history, while close always leaves through closeWithAnimation.
 */
package com.taldavex.myapplication.views.activities.home;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.KeyEvent;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.taldavex.myapplication.R;
import com.taldavex.myapplication.ZXApplication;
import com.taldavex.myapplication.utils.Utility;
import com.taldavex.myapplication.views.activities.frame.BaseMainFActivity;
import com.taldavex.myapplication.views.view.LoadingView;

/**
 * 建议Activity
 */

public class AdviceActivity extends BaseMainFActivity {

    @InjectView(R.id.center)
    TextView titleTextView;
    private String title = "管家建议";
    @InjectView(R.id.web_view)
    WebView webView;
    private String reportNo;
    private String type;
    private ZXApplication app;
    private String count;
    private String money;
    private String time;
    private Context context;
    private LoadingView loadingView;

    @Override
    protected int getLayoutId() {
        return R.layout.web_view_activity;
    }

    @Override
    protected void initViews() {
        titleTextView.setText(title);
        app = (ZXApplication) getApplication();
        context = this;
        reportNo = getIntent().getStringExtra("reportNo");
        count = getIntent().getStringExtra("count");
        money = getIntent().getStringExtra("money");
        time = getIntent().getStringExtra("time");
        type = getIntent().getStringExtra("type");
        // String concatenation turns a missing extra into the text null, so an intent without
        // "count" ends the query with &count=null.
        String url = "https://www.reportservice.example/Suggest.html" + "?userId=" + Utility.getAccount(context).getUserId() + "&reportNo="+ reportNo + "&money=" + money +
                "&dateTime=" + time + "&type=" + type + "&count=" + count;
        webView.loadUrl(url);
        WebSettings setting = webView.getSettings();
        setting.setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            {
                // This instance initializer runs when the client is constructed, so loadingView
                // exists before any page callback can use it.
                loadingView = new LoadingView(AdviceActivity.this);
            }

            public boolean shouldOverrideUrlLoading(WebView view, String urls) {
                // Loading the URL in this same view and returning true keeps followed links out of
                // other browsers.
                view.loadUrl(urls);
                return true;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                // No dialog is shown for a finishing activity, which can happen when a redirect
                // starts after the user pressed close.
                if (!AdviceActivity.this.isFinishing()) {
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
        });
    }


    @Override
    protected void onDestroy() {
        // The null check covers a destroy before initViews created the dialog, and dismissing here
        // stops a still-loading page's dialog from outliving the window.
        if (loadingView != null && loadingView.isShowing()) {
            loadingView.dismiss();
        }
        super.onDestroy();
    }

    @OnClick(R.id.close)
    public void clickBack() {
        closeWithAnimation();
    }

    @OnClick(R.id.goback)
    public void clickGoBack() {
        // Steps back through page history first, and the screen closes only when no history is
        // left.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            closeWithAnimation();
        }
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed only while there is history to go back to; otherwise the
        // default key handling runs.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

}
