/*
 * Hosts a pull-to-refresh web view. Its start address, title and cancel-on-exit flag come from
 * intent extras, and its header colours come from the logged-in user's info. loadIntentExtras must
 * fill title and currentUrl before initViews shows the title and loads the first page; onNewIntent
 * reruns it and reloads. While a page loads (progress under 80) a progress bar and shade show and
 * pulling from the top is allowed; from 80 on they hide, any refresh completes or pulling is
 * turned off, and a script from ScriptProvider is injected. Leaving by the back button or back key
 * can first post a task-cancel request, and onActivityResult passes a pop count up a stack of
 * these screens.
 */
package com.galsanex.sdkservice.activity;

import android.animation.FloatEvaluator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.DownloadListener;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galsanex.gfdservice.R;
import com.galsanex.sdkservice.ApiRequestHelper;
import com.galsanex.sdkservice.GalsanexService;
import com.galsanex.sdkservice.activity.base.BaseWebActivity;
import com.galsanex.sdkservice.http.request.RequestExecutor;
import com.galsanex.sdkservice.http.request.RequestTask;
import com.galsanex.sdkservice.network.EncryptedRequest;
import com.galsanex.sdkservice.script.ScriptProvider;
import com.galsanex.treefinancetools.ToastUtils;
import com.galsanex.treefinancetools.ViewUtils;
import com.galsanex.treefinancetools.pulltorefresh.PullToRefreshBase;
import com.galsanex.treefinancetools.pulltorefresh.PullToRefreshWebView;
import com.galsanex.treefinancetools.widget.PDLWebChromeClient;
import com.galsanex.treefinancetools.widget.PDLWebView;
import com.galsanex.treefinancetools.widget.PDLWebViewClient;

import java.util.HashMap;

public class GFDCordovaCommonActivity extends BaseWebActivity {

    String title;

    /**
     * When true, leaving the screen first sends the cancel request; it is read from the
     * "needCancelTask" extra and defaults to false.
     */
    boolean needCancelTask;

    /**
     * Pull-to-refresh wrapper; initViews takes the inner web view from it into refreshableWebView,
     * which does all the page loading.
     */
    PullToRefreshWebView webView;
    ProgressBar progressBar;

    ImageButton operationButton;
    ImageButton backButton;
    TextView titleView;
    RelativeLayout headerLayout;
    View shadeView;


    /**
     * A null argument falls back to the launch intent, so initViews can pass null while
     * onNewIntent passes the new intent. Missing extras leave title and currentUrl null and the
     * flag false.
     */
    protected void loadIntentExtras(Intent intent) {
        if (intent == null) {
            intent = getIntent();
        }
        if (intent == null) {
            return;
        }

        needCancelTask = intent.getBooleanExtra("needCancelTask", false);

        title = intent.getStringExtra("cordova_title");
        currentUrl = intent.getStringExtra("cordova_load_url");
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        loadIntentExtras(intent);
        // Reloads with the address just read, so a relaunch of the running activity moves to the
        // new page instead of keeping the old one.
        refreshableWebView.loadUrl(currentUrl);
    }


    @Override
    protected void initViews(Bundle savedInstanceState) {

        operationButton = findViewById(R.id.ibtn_operation);
        backButton = findViewById(R.id.ibtn_back);
        titleView = findViewById(R.id.tv_title);
        headerLayout = findViewById(R.id.llyt_header);
        progressBar = findViewById(R.id.pb_loading);
        webView = findViewById(R.id.pull_refresh_webview);
        shadeView = findViewById(R.id.shade_view);

        // Must run before the title is set and before the first load at the end of this method,
        // since both read fields filled here.
        loadIntentExtras(null);

        titleView.setText(title);

        // Color.parseColor throws IllegalArgumentException on text it cannot parse, so the user
        // info must hold colour text such as "#FFFFFF".
        titleView.setTextColor(Color.parseColor(GalsanexService.getInstance().getLoginUserInfo().getBackBtnAndFontColor()));
        headerLayout.setBackgroundColor(Color.parseColor(GalsanexService.getInstance().getLoginUserInfo().getBackground()));

        // updateButtons works on operationButton and backButton, so it has to follow their lookups
        // above.
        updateButtons();

        // setupWebView and the client and listener setters below all act on refreshableWebView, so
        // it must be taken from the wrapper first.
        refreshableWebView = webView.getRefreshableView();

        setupWebView();

        // 加载出错时显示错误页；页面开始加载时记录当前地址
        refreshableWebView.setWebViewClient(new PDLWebViewClient(this, webBridge) {
            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                // The error page gets the last started address, percent-encoded by Uri.encode, as
                // its originalUrl query parameter.
                view.loadUrl("file:///android_asset/gfdsvc_error.html" + "?originalUrl=" + Uri.encode(currentUrl));

                ToastUtils.showShort(GalsanexService.getInstance().getAppContext(), "连接出错,请检查网络连接");
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // Keeps currentUrl equal to the latest navigation, which the error page, the
                // operation button's reload and onNewIntent rely on; the buttons are then rebuilt
                // for each page.
                currentUrl = url;
                updateButtons();
            }

        });

        refreshableWebView.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype,
                                        long contentLength) {
                // Downloads are handed to whichever app handles ACTION_VIEW for the URL rather
                // than being fetched here.
                Uri uri = Uri.parse(url);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intent);
            }
        });

        refreshableWebView.setWebChromeClient(new PDLWebChromeClient(this, webBridge) {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // Example: at progress 40 the bar and shade are shown and pulling from the top is
                // allowed; at 80 or more they are hidden.
                if (newProgress < 80) {
                    ViewUtils.setGone(progressBar, false);
                    ViewUtils.setGone(shadeView, false);
                    setPullMode(PullToRefreshBase.Mode.PULL_FROM_START);
                } else {
                    // 加载接近完成，隐藏进度条和遮罩
                    ViewUtils.setGone(progressBar, true);
                    ViewUtils.setGone(shadeView, true);

                    // After a pull the refresh animation is finished; otherwise pulling is turned
                    // off. Once the finished refresh returns to RESET, the pull listener below
                    // turns it off too.
                    if (webView.isRefreshing() || webView.getState() == PullToRefreshBase.State.RELEASE_TO_REFRESH) {
                        webView.onRefreshComplete();
                    } else {
                        setPullMode(PullToRefreshBase.Mode.DISABLED);
                    }

                    // This runs on every progress callback at 80 or more, so the script can be
                    // injected more than once per page.
                    String fixdataFilterJS = ScriptProvider.getFixDataJs(GFDCordovaCommonActivity.this);
                    refreshableWebView.loadUrl("javascript:" + fixdataFilterJS);
                }
            }
        });

        webView.setOnPullEventListener(new PullToRefreshBase.OnPullEventListener<PDLWebView>() {

            @Override
            public void onPullEvent(PullToRefreshBase<PDLWebView> refreshView, PullToRefreshBase.State state, PullToRefreshBase.Mode direction) {
                // When the pull view returns to RESET, pulling stays off until the next page load
                // turns it back on.
                if (state.name() == PullToRefreshBase.State.RESET.name()) {
                    setPullMode(PullToRefreshBase.Mode.DISABLED);
                }
            }
        });

        refreshableWebView.loadUrl(currentUrl);
    }


    /**
     * setMode is called only when the mode really changes, because onProgressChanged calls this on
     * every progress tick.
     */
    void setPullMode(PullToRefreshBase.Mode mode) {
        if (webView.getMode() != mode) {
            webView.setMode(mode);
        }
    }


    /**
     * Called on every page start. It clears the operation icon, sets the back icon, wires back to
     * goBack and operation to onOperationClicked, and tints both with the user's button colour.
     */
    public void updateButtons() {
        operationButton.setImageResource(0);
        backButton.setImageResource(R.drawable.back2x);
        operationButton.setOnClickListener(null);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                goBack();
            }
        });
        operationButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onOperationClicked();
            }
        });

        ViewUtils.setInvisible(backButton, false);
        ViewUtils.setInvisible(operationButton, true);

        backButton.setColorFilter(Color.parseColor(GalsanexService.getInstance().getLoginUserInfo().getBackBtnAndFontColor()));
        operationButton.setColorFilter(Color.parseColor(GalsanexService.getInstance().getLoginUserInfo().getBackBtnAndFontColor()));
    }

    /**
     * Same exit path as the back key in onKeyDown: an optional cancel request, then finish.
     */
    public void goBack() {
        if (needCancelTask) {
            cancelTask();
        }
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Example: a child returns RESULT_OK with popCount 2, so this screen finishes and returns
        // 1; a screen above that handles results the same way finishes and returns 0, and the
        // chain stops there.
        if (resultCode == RESULT_CANCELED) {
            return;
        }

        if (data == null) {
            return;
        }
        int popCount = data.getIntExtra("popCount", 0);

        if (popCount > 0) {
            Intent currentActi = new Intent();
            currentActi.putExtra("popCount", (popCount - 1));
            setResult(RESULT_OK, currentActi);
            finish();
        }
    }

    /**
     * The rotation animator is kept in the button's tag, so later clicks restart the same animator
     * instead of building a new one. It turns 0 to 720 degrees, two full turns, over 1700 ms, then
     * the current page reloads.
     */
    public void onOperationClicked() {
        Object obj = operationButton.getTag();
        ValueAnimator va = null;
        if (obj != null && operationButton.getTag() instanceof ValueAnimator) {
            va = (ValueAnimator) operationButton.getTag();
        }
        if (va == null) {
            va = ObjectAnimator.ofFloat(operationButton, "rotation", 0f, 720f);
            va.setDuration(1700);
            va.setEvaluator(new FloatEvaluator());
            va.setRepeatMode(ValueAnimator.REVERSE);
        }
        va.start();
        operationButton.setTag(va);

        refreshableWebView.loadUrl(currentUrl);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_cordova_common_tfsvc;
    }


    /**
     * Sends request method code 1 to the "/task/cancel" path, formatted into the gateway base URL,
     * with an empty task body. The empty map means EncryptedRequest encrypts the params. Callers
     * finish without waiting for a result.
     */
    private void cancelTask() {
        RequestTask req = new RequestTask();
        EncryptedRequest request = new EncryptedRequest(1, String.format(ApiRequestHelper.gatewayBaseUrl, "/task/cancel"), req, new HashMap<String, String>());
        RequestExecutor.execute(request);
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Only the first back-key event is handled here; repeats from a held key and other keys go
        // to the base class.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {

            if (needCancelTask) {
                cancelTask();
            }

            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
