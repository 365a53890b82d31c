package com.taldavex.myapplication.views.activities.community;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.taldavex.myapplication.views.view.LoadingView;

/**
 * Web client that keeps navigation inside the view and covers each page load with a loading
 * overlay.
 */
class newGuanJieActivity$1 extends WebViewClient {

    LoadingView loadingView;
    newGuanJieActivity activity;

    newGuanJieActivity$1(newGuanJieActivity activity) {
        this.activity = activity;
        loadingView = new LoadingView(activity);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Loading the URL here and returning true keeps every link inside this WebView instead of
        // an external browser.
        view.loadUrl(url);
        return true;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        // No overlay is shown while the activity is finishing.
        if (!activity.isFinishing())
            loadingView.show();
        super.onPageStarted(view, url, favicon);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        if (loadingView != null && loadingView.isShowing())
            loadingView.dismiss();
        super.onPageFinished(view, url);
    }

}
