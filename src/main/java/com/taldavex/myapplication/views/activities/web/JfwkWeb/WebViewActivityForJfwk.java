/*
 * Shows one web page in a BridgeWebView with a title bar, close, back and share buttons, set up
 * for an H5 face-verification flow. initViews reads url and title from the launching intent,
 * configures WebSettings and the user agent, installs a WebViewClient and the
 * H5FaceWebChromeClient, and lets the verification SDK set up the view before loading the page.
 * onPageFinished stores each finished page in url, and the share button passes that page to
 * ShareActivity. Activity results are forwarded to the SDK singleton, and a popup dismiss listener
 * answers any unanswered file-chooser callback with an empty result.
 */
package com.taldavex.myapplication.views.activities.web.JfwkWeb;

import android.annotation.TargetApi;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.taldavex.myapplication.R;
import com.taldavex.myapplication.ZXApplication;
import com.taldavex.myapplication.views.activities.ShareActivity;
import com.taldavex.myapplication.views.activities.frame.BaseMainFActivity;
import com.taldavex.myapplication.views.activities.web.WBH5FaceVerifySDK;
import com.taldavex.myapplication.views.activities.web.WebImagePickWindow;
import com.gyf.barlibrary.ImmersionBar;

public class WebViewActivityForJfwk extends BaseMainFActivity {

    @InjectView(R.id.web_view)
    BridgeWebView webView;
    @InjectView(R.id.center)
    TextView titleTextView;
    @InjectView(R.id.img_gone)
    RelativeLayout imgGone;
    /**
     * url starts as the launch address and is overwritten by each finished page, so sharing always
     * uses the last page that fully loaded.
     */
    public String title = "", url = "";
    public Context context;
    public ZXApplication app;
    private Intent intent;
    @InjectView(R.id.view_temp)
    View tempView;
    /**
     * Must be set before ImagePickDismissListener fires, because onDismiss dereferences it
     * directly.
     */
    WebImagePickWindow imagePickWindow = null;
    /**
     * Lollipop-and-later chooser callback; the single-Uri field below is its older-platform
     * counterpart, and each is nulled after one answer.
     */
    ValueCallback<Uri[]> filePathCallbacks;
    ValueCallback<Uri> filePathCallback;
    @Override
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is forwarded unfiltered, so a file chooser launched by the SDK gets its
        // picked data back through this path.
        WBH5FaceVerifySDK.getInstance().handleActivityResult(requestCode, resultCode, data);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With dark status-bar text available, the bar is made transparent and the tempView spacer
        // is hidden; otherwise a white, semi-transparent bar with fitsSystemWindows is used.
        // tempView is used right after super.onCreate, so views must already be injected by then.
        if(ImmersionBar.isSupportStatusBarDarkFont()){
            ImmersionBar.with(this).transparentStatusBar().statusBarDarkFont(true).init();
            tempView.setVisibility(View.GONE);
        }else {
            ImmersionBar.with(this).statusBarColor(R.color.white)
                    .fitsSystemWindows(true)
                    .statusBarDarkFont(false)
                    .statusBarAlpha(0.3f).init();
        }
    }



    @OnClick(R.id.close)
    public void clickBack() {
        hideKeyboardAndFinish();
    }

    @OnClick(R.id.goback)
    public void clickGoBack() {
        // Back steps through in-page history first, and the activity closes only when no earlier
        // page exists.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            hideKeyboardAndFinish();
        }

    }

    @OnClick(R.id.goNext)
    public void clickGoNext() {
        // Shares the current url field, so after navigation this is the last finished page rather
        // than the launch address.
        String scoreUrl = url;
        Intent intent = new Intent(context, ShareActivity.class);
        intent.putExtra("url", scoreUrl);
        // The share title and description are fixed strings, independent of the page being shown.
        intent.putExtra("title", "\u4fe1\u7528\u7ba1\u5bb6\u2014\u597d\u4fe1\u7528\u66f4\u5feb\u501f\u5230\u94b1");
        intent.putExtra("descrip",
                "\u4e00\u952e\u67e5\u8be2\u4e2a\u4eba\u592e\u884c\u5f81\u4fe1\uff0c\u8d85\u591a\u501f\u6b3e\u5e73\u53f0\uff0c\u4e0d\u6101\u501f\u4e0d\u5230\u94b1\uff01");
        startActivity(intent);
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // The hardware back key also walks web history first, and falls to default handling
        // (normally finishing) when none is left.
        if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.web_view_activity;
    }

    @Override
    public void initViews() {
        context = this;
        app = (ZXApplication) getApplication();
        webView.setVisibility(View.VISIBLE);
        imgGone.setVisibility(View.GONE);
        // The launching intent is kept in the field and in a local; if it is null, url and title
        // keep their empty defaults.
        Intent intent1 = intent = getIntent();
        if (intent1 != null) {
            url = intent1.getStringExtra("url");
            title = intent1.getStringExtra("title");
        }

        titleTextView.setText(title);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            webView.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS);
        }


        webView.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // The parameter shadows the field, so the outer instance is named explicitly to
                // record the finished address.
                WebViewActivityForJfwk.this.url = url;
                view.setLayerType(View.LAYER_TYPE_HARDWARE, null);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                // 按被请求的地址判断协议
                String requestUrl = request.getUrl().toString();
                // These non-web schemes are handed to a system app, so a tel: link opens the
                // dialer instead of failing to load. A missing handler is ignored, and true is
                // still returned so the WebView never tries to load the address.
                if (requestUrl.startsWith("mailto:") || requestUrl.startsWith("geo:") || requestUrl.startsWith("tel:") || requestUrl.startsWith("sms:")) {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(requestUrl));
                    try {
                        startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        // no app on the device can open this address
                    }
                    return true;
                } else {
                    // Every other address is loaded into this same view, so links never leave for
                    // an external browser. This overload is only called on Lollipop and later.
                    view.loadUrl(requestUrl);
                    return true;
                }
            }
        });


        WebSettings settings = webView.getSettings();
        // Wide viewport together with overview mode fits the page width to the screen, and a fixed
        // text zoom of 100 ignores the system font-size setting.
        settings.setUseWideViewPort(true);
        settings.setTextZoom(100);
        settings.setLoadWithOverviewMode(true);
        settings.setDefaultTextEncodingName("UTF-8");
        settings.setAllowContentAccess(true);
        settings.setAllowFileAccess(true);
        settings.setJavaScriptEnabled(true);

        //设置适应屏幕
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        settings.setSupportZoom(true);
        settings.setBuiltInZoomControls(true);
        settings.setSupportMultipleWindows(false);
        settings.setAppCacheEnabled(true);
        settings.setDatabaseEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setGeolocationEnabled(true);
        settings.setAppCacheMaxSize(Long.MAX_VALUE);
        // Cache, database and geolocation data go in app-private directories (mode 0) created by
        // getDir.
        settings.setAppCachePath(this.getDir("appcache", 0).getPath());
        settings.setDatabasePath(this.getDir("databases", 0).getPath());
        settings.setGeolocationDatabasePath(this.getDir("geolocation", 0).getPath());
        settings.setPluginState(WebSettings.PluginState.ON_DEMAND);
        settings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        // Must run before loadUrl so the first request already carries the appended agent suffix.
        setUserAgent(settings);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            // Pages loaded from file URLs may not read other files or other origins, even though
            // general file access is enabled above.
            webView.getSettings().setAllowUniversalAccessFromFileURLs(false);
            webView.getSettings().setAllowFileAccessFromFileURLs(false);
        }


        if (Build.VERSION.SDK_INT >= 11) {
            // Removes the JavaScript interface with this name so pages cannot call it.
            webView.removeJavascriptInterface("searchBoxJavaBridge_");
        }
        webView.setWebChromeClient(new H5FaceWebChromeClient(WebViewActivityForJfwk.this));
        // Consuming long clicks suppresses WebView's default text-selection and context actions.
        webView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                return true;
            }
        });
        // SDK setup runs after all settings and clients are installed and before the first load,
        // so its changes apply to the first page.
        WBH5FaceVerifySDK.getInstance().setupWebView(webView, this.getApplicationContext());
        webView.loadUrl(url);
    }

    private void setUserAgent(WebSettings settings) {
        String userAgent = settings.getUserAgentString();
        // For example, a default agent "X" becomes "X;webank/h5face".
        userAgent += ";webank/h5face";
        settings.setUserAgentString(userAgent);
    }

    private void hideKeyboardAndFinish() {
        InputMethodManager inputManager = (InputMethodManager)
                this.getSystemService(INPUT_METHOD_SERVICE);
        // The keyboard is hidden only when some view has focus, because the window token comes
        // from the focused view.
        if (inputManager.isActive() && this.getCurrentFocus() != null) {
            inputManager.hideSoftInputFromWindow(this.getCurrentFocus().getWindowToken(), 0);
        }
        finish();
    }

    /**
     * 弹窗关闭时，若未处理，则向文件选择回调返回空结果
     */
    static class ImagePickDismissListener implements PopupWindow.OnDismissListener {
        /**
         * No constructor sets this field, so it must be assigned before the popup can be
         * dismissed.
         */
        WebViewActivityForJfwk activity;
        @Override
        public void onDismiss() {
            // handleDismiss runs before the choice check so the window can settle its state first.
            activity.imagePickWindow.handleDismiss();
            boolean hasdeal = activity.imagePickWindow.isChoiceMade();
            // With no choice made, the pending callback gets an empty answer so the page is not
            // left waiting for a result. parseResult(0, null) yields null because 0 is not
            // RESULT_OK. Each callback is then nulled so it is answered only once.
            if (!hasdeal) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    if (activity.filePathCallbacks != null) {
                        activity.filePathCallbacks.onReceiveValue(WebChromeClient.FileChooserParams.parseResult(0, null));
                        activity.filePathCallbacks = null;
                    }
                } else {
                    if (activity.filePathCallback != null) {
                        activity.filePathCallback.onReceiveValue(null);
                        activity.filePathCallback = null;
                    }
                }
            }
        }
    }
}
