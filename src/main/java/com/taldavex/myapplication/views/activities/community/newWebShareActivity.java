/*
 * Shows one shared web page by id. It fetches the page's URL, title, image and text from the
 * server, loads the URL in a WebView, and passes the same fields to ShareActivity when the share
 * icon is tapped. Views must be found before the listeners and the WebView are set up. The detail
 * request comes last because its callback writes into the WebView and the title. A loading dialog
 * covers each page load. Image uploads from the page go through a system chooser whose result
 * comes back in onActivityResult under request code 1.
 */
package com.taldavex.myapplication.views.activities.community;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import com.taldavex.myapplication.R;
import com.taldavex.myapplication.interfaces.UpdateDataInterface;
import com.taldavex.myapplication.models.bean.output.webShareOutput;
import com.taldavex.myapplication.services.HttpUtil;
import com.taldavex.myapplication.utils.ToastUtil;
import com.taldavex.myapplication.views.activities.ShareActivity;
import com.taldavex.myapplication.views.activities.WelcomActivity;
import com.taldavex.myapplication.views.activities.frame.BaseActivity;
import com.taldavex.myapplication.views.view.LoadingView;
import com.wangyal.util.GsonUtil;

import java.util.HashMap;

public class newWebShareActivity extends BaseActivity {

    private WebView webView;
    private TextView backButton, titleView;
    private ImageView shareButton;
    private Context context;
    private String shareUrl;
    private String shareImgPath;
    private String shareTitle;
    private String shareContent;
    private ValueCallback<Uri[]> filePathCallback;
    private ValueCallback<Uri> uploadCallback;
    /**
     * Read from the "webshareId" extra and sent as the request parameter; zero when the extra is
     * missing.
     */
    private int webShareId = 0;
    /**
     * When true, leaving opens WelcomActivity instead of only closing this screen.
     */
    private boolean isBack;
    private LoadingView loadingView;

    @Override
    protected void initViews() {
        webShareId = getIntent().getIntExtra("webshareId", 0);
        isBack = getIntent().getBooleanExtra("isBack", false);
        context = this;
        findViews();
        bindClickListeners();
        initWebView();
        loadShareDetail();
    }

    private void initWebView() {
        WebSettings s = webView.getSettings();
        s.setBuiltInZoomControls(true);
        s.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        // Together with overview mode, lets the page render at its own width and be scaled to fit
        // the screen.
        s.setUseWideViewPort(true);
        s.setLoadWithOverviewMode(true);
        s.setSavePassword(true);
        s.setSaveFormData(true);

        s.setJavaScriptEnabled(true);

        s.setDomStorageEnabled(true);

        // focus the content
        webView.requestFocus();

        webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        loadingView = new LoadingView(newWebShareActivity.this);
        webView.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // load every link inside this WebView
                view.loadUrl(url);
                // Returning true after loading the URL keeps each link navigation inside this
                // WebView instead of handing it to another app.
                return true;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                // Skips showing the dialog while the activity is finishing.
                if (!newWebShareActivity.this.isFinishing()) {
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
        webView.setWebChromeClient(new WebChromeClient() {

            @Override
            public boolean onShowFileChooser(WebView webView,
                                             ValueCallback<Uri[]> filePathCallback,
                                             FileChooserParams fileChooserParams) {

                // Double check that we don't have any existing callbacks
                if (newWebShareActivity.this.filePathCallback != null) {
                    // Settles any earlier request with null before the new one is stored, so no
                    // callback is left waiting for an answer.
                    newWebShareActivity.this.filePathCallback.onReceiveValue(null);
                }
                newWebShareActivity.this.openFileChooser(filePathCallback);

                return true;
            }

        });
    }

    private void openFileChooser(ValueCallback<Uri[]> filePathCallback) {
        this.filePathCallback = filePathCallback;
        // Offers only image content that can be opened as a stream; the chooser intent below wraps
        // this one.
        Intent galleryIntent = new Intent(Intent.ACTION_GET_CONTENT);
        galleryIntent.addCategory(Intent.CATEGORY_OPENABLE);
        galleryIntent.setType("image/*");

        // Create file chooser intent
        Intent chooserIntent = new Intent(Intent.ACTION_CHOOSER);
        chooserIntent.putExtra(Intent.EXTRA_INTENT, galleryIntent);
        chooserIntent.putExtra(Intent.EXTRA_TITLE, "Image Chooser");

        // On select image call onActivityResult method of activity
        startActivityForResult(chooserIntent, 1);
    }

    private void loadShareDetail() {
        HashMap<String, Object> parameter = new HashMap<String, Object>();
        parameter.put("webShareId", webShareId);

        HttpUtil.getBbs(context, "/zxbbs/getMessageDetail.action", parameter, true, new UpdateDataInterface() {
            @Override
            public void onDataUpdated(Object o) {
                webShareOutput output = GsonUtil.fromJson(o.toString(), webShareOutput.class);
                // On code 0 the returned fields are stored for sharing, and the URL and title are
                // shown. Any other code shows the server's message as a toast and loads nothing.
                if (output.getCode() == 0) {
                    shareUrl = output.getUrl();
                    shareTitle = output.getTitle();
                    shareImgPath = output.getImg();
                    shareContent = output.getContent();

                    webView.loadUrl(shareUrl);
                    titleView.setText(shareTitle);
                } else {
                    ToastUtil.show2(context, output.getMsg());
                }
            }
        });
    }

    private void bindClickListeners() {
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                handleBackAction();
            }
        });

        shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, ShareActivity.class);
                // Until the detail request succeeds, these fields are still null and are passed as
                // null extras.
                intent.putExtra("url", shareUrl);
                intent.putExtra("imgpath", shareImgPath);
                intent.putExtra("title", shareTitle);
                intent.putExtra("descrip", shareContent);
                startActivity(intent);
            }
        });
    }

    private void findViews() {
        backButton = (TextView) findViewById(R.id.back);
        titleView = (TextView) findViewById(R.id.center);
        shareButton = (ImageView) findViewById(R.id.img_share);
        webView = (WebView) findViewById(R.id.web_content);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_guanjie_detail;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Request code 1 matches the chooser started in openFileChooser. A cancelled result or
        // missing data gives null, which the array callback receives instead of a one-element
        // array. The callback is then cleared so the next chooser request can be stored.
        if (requestCode == 1) {
            if (filePathCallback != null) {
                Uri picked = intent == null || resultCode != RESULT_OK ? null : intent.getData();
                filePathCallback.onReceiveValue(picked == null ? null : new Uri[]{picked});
                filePathCallback = null;
                return;
            }
            // With no array callback pending, the result goes to the single-Uri callback if one is
            // set.
            if (uploadCallback == null) {
                return;
            }
            Uri result = intent == null || resultCode != RESULT_OK ? null : intent.getData();
            uploadCallback.onReceiveValue(result);
            uploadCallback = null;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first back event is handled here; repeated events from a held key go to the
        // default handling.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getRepeatCount() == 0) {
            handleBackAction();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void handleBackAction() {
        if (isBack) {
            startActivity(new Intent(this, WelcomActivity.class));
            this.finish();
        } else {
            closeWithAnimation();
        }
    }

    @Override
    protected void onDestroy() {
        if (loadingView != null && loadingView.isShowing()) {
            loadingView.dismiss();
        }
        super.onDestroy();
    }

    @Override
    public void closeWithAnimation() {
        this.finish();
        // Called right after finish so the slide animation replaces the default closing
        // transition.
        overridePendingTransition(R.anim.slide_to_right_enter, R.anim.slide_to_right_back);
    }
}
