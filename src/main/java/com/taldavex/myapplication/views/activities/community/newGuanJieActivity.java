/*
 * Shows a community page from the "url" extra in a BridgeWebView under the "title" extra, and
 * reports a view to the server when the screen opens. The share button asks the server for share
 * data and passes it to ShareActivity. PageClient keeps every link inside the same WebView and
 * shows a loading view while a page loads.
 */
package com.taldavex.myapplication.views.activities.community;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.taldavex.myapplication.R;
import com.taldavex.myapplication.ZXApplication;
import com.taldavex.myapplication.interfaces.UpdateDataInterface;
import com.taldavex.myapplication.models.bean.output.shareOutput;
import com.taldavex.myapplication.services.HttpUtil;
import com.taldavex.myapplication.utils.Utility;
import com.taldavex.myapplication.views.activities.ShareActivity;
import com.taldavex.myapplication.views.activities.frame.BaseActivity;
import com.taldavex.myapplication.views.view.LoadingView;
import com.wangyal.util.GsonUtil;

import java.util.HashMap;

public class newGuanJieActivity extends BaseActivity {

    private TextView backButton, titleText;
    private ImageView shareButton;

    private BridgeWebView webView;

    private String url, title, imgUrl;
    private int bbsId;
    private Context context;
    private ZXApplication app;
    /**
     * Answered once in onActivityResult for request 1, then cleared.
     */
    private ValueCallback<Uri> filePathCallback;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_guanjie_detail;
    }

    @Override
    protected void initViews() {
        app = (ZXApplication) getApplication();
        context = this;

        // findViews must come before readIntentExtras, which sets the title text. readIntentExtras
        // must come before loadContent, which needs url.
        findViews();
        readIntentExtras();
        setListeners();
        loadContent();
        incrementViewCount();
    }

    private void loadContent() {
        webView.loadUrl(url);
    }

    private void setListeners() {
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                share();
            }
        });
    }

    private void share() {
        // Sends bbsId, the current user id and device "A". The reply's url, image, title and
        // content become ShareActivity extras under the keys below.
        HashMap<String, Object> params = new HashMap<>();
        params.put("bbsId", bbsId);
        params.put("userId", Utility.getAccount(context).getUserId());
        params.put("device", "A");

        HttpUtil.getBbs(context, "zxbbs/community/makeShare.action",
                params, true, new UpdateDataInterface() {
                    @Override
                    public void onDataUpdated(Object object) {
                        shareOutput output = GsonUtil.fromJson(
                                object.toString(), shareOutput.class);
                        Intent intent = new Intent(context, ShareActivity.class);
                        intent.putExtra("url", output.getUrl());
                        intent.putExtra("imgpath", output.getImg());
                        intent.putExtra("title", output.getTitle());
                        intent.putExtra("descrip", output.getContent());
                        startActivity(intent);
                    }
                });
    }

    private void readIntentExtras() {
        // Assumes the intent has extras. A missing bbsId reads as 0, and a missing url or title
        // reads as null.
        Bundle extras = getIntent().getExtras();
        bbsId = extras.getInt("bbsId");
        url = extras.getString("url");
        title = extras.getString("title");
        imgUrl = extras.getString("imgurl");

        titleText.setText(title);
    }

    private void findViews() {
        backButton = (TextView) findViewById(R.id.back);
        titleText = (TextView) findViewById(R.id.center);
        shareButton = (ImageView) findViewById(R.id.img_share);
        webView = (BridgeWebView) findViewById(R.id.web_content);
        // Set here, before loadContent, so the first page load already goes through PageClient.
        webView.setWebViewClient(new PageClient(this));
        webView.setWebChromeClient(new ChromeClient());
    }

    private void incrementViewCount() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("bbsId", bbsId);

        // The result is only logged; the view is reported once each time this screen is created.
        HttpUtil.getBbs(context, "zxbbs/communityReply/addViewCount.action",
                params, true, new UpdateDataInterface() {
                    @Override
                    public void onDataUpdated(Object object) {
                        Log.d("addViewCount", object.toString());
                    }
                });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (requestCode == 1) {
            if (filePathCallback == null) {
                return;
            }

            Uri uri = null;
            // -1 is RESULT_OK. A cancel or an empty result gives the callback null, so the
            // callback is answered in every case.
            if (intent != null && resultCode == -1) {
                uri = intent.getData();
            }

            filePathCallback.onReceiveValue(uri);
            // Cleared so the same callback is never answered twice.
            filePathCallback = null;
        }
    }

    /**
     * Static, so it holds no implicit outer reference; it keeps the activity explicitly to check
     * isFinishing.
     */
    static class PageClient extends WebViewClient {

        LoadingView loadingView;
        newGuanJieActivity activity;

        PageClient(newGuanJieActivity activity) {
            this.activity = activity;
            loadingView = new LoadingView(activity);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Every navigation is loaded in this WebView; returning true stops the system from
            // handing the URL to another app.
            view.loadUrl(url);
            return true;
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            // No dialog is shown on a finishing activity, because its window is going away.
            if (!activity.isFinishing())
                loadingView.show();
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            // Dismisses only when the view is showing, since a page may finish whose start did not
            // show it.
            if (loadingView != null && loadingView.isShowing())
                loadingView.dismiss();
            super.onPageFinished(view, url);
        }

    }

    static class ChromeClient extends WebChromeClient {

    }
}
