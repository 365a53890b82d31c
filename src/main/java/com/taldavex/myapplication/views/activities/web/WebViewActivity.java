package com.taldavex.myapplication.views.activities.web;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Base64;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.TextView;

import com.github.lzyzsd.jsbridge.BridgeHandler;
import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.github.lzyzsd.jsbridge.CallBackFunction;
import com.google.gson.Gson;
import com.lanmevel.library.gjj.utils.DeviceUtils;
import com.lanmevel.uamodule.UaManager;
import com.lanmevel.uamodule.util.UACountUtil;
import com.taldavex.myapplication.R;
import com.taldavex.myapplication.ZXApplication;
import com.taldavex.myapplication.models.Account;
import com.taldavex.myapplication.models.ForWebGetData;
import com.taldavex.myapplication.models.bean.UserApplyLoanInfo;
import com.taldavex.myapplication.models.bean.wealthBean.ProductMsgDetail;
import com.taldavex.myapplication.utils.LoanCommonUtil;
import com.taldavex.myapplication.utils.Utility;
import com.taldavex.myapplication.views.activities.AuthPreActivity;
import com.taldavex.myapplication.views.activities.HelpLoanActivity;
import com.taldavex.myapplication.views.activities.ServiceDetailActivity;
import com.taldavex.myapplication.views.activities.ShareActivity;
import com.taldavex.myapplication.views.activities.XnMainActivity;
import com.taldavex.myapplication.views.activities.appuser.LoginActivity;
import com.taldavex.myapplication.views.activities.base.BaseFragmentActivity;
import com.taldavex.myapplication.views.activities.creditbills.BillsManageActivity;
import com.taldavex.myapplication.views.activities.wealth.LoanClassifyActivity;
import com.taldavex.myapplication.views.activities.web.creditweb.AccountPopupWindow;
import com.taldavex.myapplication.views.activities.web.creditweb.webforgjj.GJJWebManager;
import com.taldavex.myapplication.views.activities.web.creditweb.webforshebao.SheBaoManager;
import com.taldavex.myapplication.views.activities.web.creditweb.webinterface.WebAutoRefreshInterface;
import com.zenlenix.module_base.utils.SPUtils;

import java.io.ByteArrayOutputStream;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The app's H5 container: loads the "url" extra in a BridgeWebView under a title bar ("title" extra, else
 * the page's title; "hideTitle" hides the bar, "rightOpen" false hides its close button) and answers the
 * pages' JS bridge calls: opening pages, modules and tabs, login and real-name checks, sharing, the camera,
 * title bar changes, the app's log data and the partner pages' account operations.
 */
public class WebViewActivity extends BaseFragmentActivity {

    /** The result a page's closeNativePage call ends with (the bill import pages' callers wait for it). */
    public static final int billsResultCode = 3001;
    private static final int LOGIN_REQUEST = 4001;
    private static final int CAMERA_REQUEST = 4002;

    public BridgeWebView webView;
    public TextView titleTextView;
    public ZXApplication app;
    public String url;
    public String title;
    /** Set by subclasses that hand their page back to the screen that opened them. */
    public boolean pendingFlag;
    private View titleBar;
    private boolean backListened;
    private CallBackFunction cameraCallback;
    private AccountPopupWindow accountPopup;
    private final Handler handler = new Handler();

    @Override
    public int getLayoutId() {
        return R.layout.activity_web_view;
    }

    @Override
    public void initViews() {
        app = (ZXApplication) getApplication();
        webView = (BridgeWebView) findViewById(R.id.web_view);
        titleTextView = (TextView) findViewById(R.id.tv_web_title);
        titleBar = findViewById(R.id.rl_web_title);
        url = getIntent().getStringExtra("url");
        title = getIntent().getStringExtra("title");
        titleTextView.setText(title);
        if (getIntent().getBooleanExtra("hideTitle", false)) {
            titleBar.setVisibility(View.GONE);
        }
        View close = findViewById(R.id.tv_web_close);
        close.setVisibility(getIntent().getBooleanExtra("rightOpen", true) ? View.VISIBLE : View.GONE);
        close.setOnClickListener(this);
        findViewById(R.id.tv_web_back).setOnClickListener(this);
        webView.getSettings().setDomStorageEnabled(true);
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String pageTitle) {
                super.onReceivedTitle(view, pageTitle);
                if (TextUtils.isEmpty(title)) {
                    titleTextView.setText(pageTitle);
                }
            }
        });
        registerHandlers();
    }

    @Override
    public void initData() {
        if (!TextUtils.isEmpty(url) && getIntent().getBooleanExtra("append_common_params", false)) {
            Account account = Utility.getAccount(this);
            url += (url.contains("?") ? "&" : "?") + "channel=" + app.getChannelId(this) + "&version="
                    + Utility.getAppVersionName(app) + "&userId=" + (account == null ? "" : account.getUserId());
        }
        if ("show".equals(getIntent().getStringExtra("showPop"))) {
            showAccountTip();
        }
        if (!TextUtils.isEmpty(url)) {
            webView.loadUrl(url);
        }
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.tv_web_back) {
            goBack();
        } else if (view.getId() == R.id.tv_web_close) {
            finish();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /** A page that listens for back handles it; else the page history, then the screen closes. */
    private void goBack() {
        if (backListened) {
            backListened = false;
            webView.loadUrl("javascript:goBack()");
        } else if (webView.canGoBack()) {
            webView.goBack();
        } else {
            finish();
        }
    }

    /** The partner pages' account tip ("tip"), which explains "content" or refreshes the page when tapped. */
    private void showAccountTip() {
        final AccountPopupWindow popup = accountPopup = new AccountPopupWindow(this, getIntent().getStringExtra("tip"),
                getIntent().getStringExtra("content"), getIntent().getStringExtra("function"), new WebAutoRefreshInterface() {
                    @Override
                    public void autoRefresh() {
                        webView.reload();
                    }
                });
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                popup.showAtLocation(webView, Gravity.TOP, 0, 0);
            }
        }, 1500);
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                popup.dismiss();
            }
        }, 5000);
    }

    private void open(Class<?> screen, String pageUrl, String pageTitle) {
        Intent intent = new Intent(this, screen);
        intent.putExtra("url", pageUrl);
        intent.putExtra("title", pageTitle);
        startActivity(intent);
    }

    private void selectTab(int index) {
        if (XnMainActivity.instance != null) {
            XnMainActivity.instance.showTabFragment(index);
            XnMainActivity.instance.switchTab(index);
        }
        finish();
    }

    /** A handler that reads its call's data as a JSON object (calls without valid JSON do nothing). */
    private abstract static class JsonHandler implements BridgeHandler {
        @Override
        public void handler(String data, CallBackFunction function) {
            try {
                handle(new JSONObject(TextUtils.isEmpty(data) ? "{}" : data), function);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        abstract void handle(JSONObject data, CallBackFunction function) throws JSONException;
    }

    private void register(String name, JsonHandler handler) {
        webView.registerHandler(name, handler);
    }

    private void registerHandlers() {
        JsonHandler openWeb = new JsonHandler() {
            @Override
            void handle(JSONObject data, CallBackFunction function) throws JSONException {
                open(WebViewActivity.class, data.getString("url"), data.optString("title"));
            }
        };
        register("goWeb", openWeb);
        register("openPage", openWeb);
        register("openListPage", openWeb);
        register("goNext", openWeb);
        JsonHandler share = new JsonHandler() {
            @Override
            void handle(JSONObject data, CallBackFunction function) {
                Intent intent = new Intent(WebViewActivity.this, ShareActivity.class);
                intent.putExtra("url", data.optString("url", url));
                intent.putExtra("imgpath", data.optString("logo"));
                intent.putExtra("title", data.optString("title", title));
                startActivity(intent);
            }
        };
        register("appShare", share);
        register("nativeShare", share);
        register("toAppLogin", new JsonHandler() {
            @Override
            void handle(JSONObject data, CallBackFunction function) {
                startActivityForResult(new Intent(WebViewActivity.this, LoginActivity.class), LOGIN_REQUEST);
            }
        });
        register("checkLoginStatusCallback", new JsonHandler() {
            @Override
            void handle(JSONObject data, CallBackFunction function) throws JSONException {
                boolean loggedIn = hasLoggedInUser();
                function.onCallBack(new JSONObject().put("isLogin", loggedIn).toString());
                if (!loggedIn) {
                    startActivityForResult(new Intent(WebViewActivity.this, LoginActivity.class), LOGIN_REQUEST);
                }
            }
        });
        register("checkRealNameAuthStatus", new JsonHandler() {
            @Override
            void handle(JSONObject data, CallBackFunction function) throws JSONException {
                function.onCallBack(new JSONObject().put("isAuth", app.isAuthExist()).toString());
                if (!app.isAuthExist()) {
                    openActivity(AuthPreActivity.class);
                }
            }
        });
        register("goCreditBillModule", new JsonHandler() {
            @Override
            void handle(JSONObject data, CallBackFunction function) {
                openActivity(BillsManageActivity.class);
            }
        });
        register("goCreditCardLoanModule", new JsonHandler() {
            @Override
            void handle(JSONObject data, CallBackFunction function) throws JSONException {
                Intent intent = new Intent(WebViewActivity.this, LoanClassifyActivity.class);
                intent.putExtra("title", data.optString("title"));
                intent.putExtra("lexiconId", data.getString("lexiconId"));
                intent.putExtra("channelCode", data.getString("channelCode"));
                intent.putExtra("sceneCode", data.getString("sceneCode"));
                startActivity(intent);
            }
        });
        register("goHelpYouLoan", new JsonHandler() {
            @Override
            void handle(JSONObject data, CallBackFunction function) {
                openActivity(HelpLoanActivity.class);
            }
        });
        register("goInfomationModule", new JsonHandler() {
            @Override
            void handle(JSONObject data, CallBackFunction function) {
                selectTab(2);
            }
        });
        register("toServiceDetail", new JsonHandler() {
            @Override
            void handle(JSONObject data, CallBackFunction function) throws JSONException {
                Intent intent = new Intent(WebViewActivity.this, ServiceDetailActivity.class);
                intent.putExtra("articleId", data.getString("articleId"));
                startActivity(intent);
            }
        });
        register("useNativeQueryFunction", new JsonHandler() {
            @Override
            void handle(JSONObject data, CallBackFunction function) throws JSONException {
                ProductMsgDetail product = new ProductMsgDetail();
                product.setOpenMode(data.getString("openMode"));
                product.setSdkKey(data.getString("sdkKey"));
                LoanCommonUtil.openProduct(WebViewActivity.this, product);
            }
        });
        register("GJJOperation", new JsonHandler() {
            @Override
            void handle(JSONObject data, CallBackFunction function) throws JSONException {
                String accountId = data.optString("accountId");
                if (!TextUtils.isEmpty(accountId)) {
                    app.setAccumulationAccountId(accountId);
                    GJJWebManager.getInstance().setAccountId(accountId);
                }
                String link = data.has("link") ? data.getString("link") : data.getString("url");
                GJJWebManager.getInstance().setDetailUrl(link);
                if ("login".equals(data.optString("operate"))) {
                    open(WebViewActivity.class, link, data.optString("title"));
                    finish();
                } else {
                    webView.loadUrl(link);
                }
            }
        });
        register("shebaoOperate", new JsonHandler() {
            @Override
            void handle(JSONObject data, CallBackFunction function) throws JSONException {
                String link = data.getString("url");
                SheBaoManager.getInstance().setDetailUrl(link);
                if ("add".equals(data.optString("operate"))) {
                    open(WebViewActivity.class, link, data.optString("title"));
                } else {
                    webView.loadUrl(link);
                }
            }
        });
        register("switchMainAccount", new JsonHandler() {
            @Override
            void handle(JSONObject data, CallBackFunction function) throws JSONException {
                app.setAccumulationAccountId(data.getString("accountId"));
                webView.loadUrl(data.getString("url"));
            }
        });
        register("loginTelSuccess", new JsonHandler() {
            @Override
            void handle(JSONObject data, CallBackFunction function) throws JSONException {
                if ("login".equals(data.optString("flag"))) {
                    open(WebViewActivity.class, data.getString("url"), title);
                    finish();
                } else if (!"update".equals(data.optString("flag"))) {
                    webView.loadUrl(data.getString("url"));
                }
            }
        });
        register("addAccount", new JsonHandler() {
            @Override
            void handle(JSONObject data, CallBackFunction function) throws JSONException {
                open(WebViewActivity.class, data.getString("url"), title);
            }
        });
        register("showNativeCamera", new JsonHandler() {
            @Override
            void handle(JSONObject data, CallBackFunction function) {
                cameraCallback = function;
                startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), CAMERA_REQUEST);
            }
        });
        JsonHandler setTitle = new JsonHandler() {
            @Override
            void handle(JSONObject data, CallBackFunction function) throws JSONException {
                title = data.getString("title");
                titleTextView.setText(title);
            }
        };
        register("modifyNativeTitle", setTitle);
        register("setWebTtitle", setTitle);
        register("hideNativeNavBar", new JsonHandler() {
            @Override
            void handle(JSONObject data, CallBackFunction function) {
                titleBar.setVisibility(View.GONE);
            }
        });
        register("changeNativeBarBg", new JsonHandler() {
            @Override
            void handle(JSONObject data, CallBackFunction function) {
                titleBar.setVisibility(data.optBoolean("needTitle", true) ? View.VISIBLE : View.GONE);
                if (!TextUtils.isEmpty(data.optString("barBg"))) {
                    try {
                        titleBar.setBackgroundColor(Color.parseColor("#" + data.optString("barBg")));
                    } catch (IllegalArgumentException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
        register("listenBack", new JsonHandler() {
            @Override
            void handle(JSONObject data, CallBackFunction function) {
                backListened = true;
            }
        });
        JsonHandler close = new JsonHandler() {
            @Override
            void handle(JSONObject data, CallBackFunction function) {
                setResult(billsResultCode);
                finish();
            }
        };
        register("closeNativePage", close);
        register("close", close);
        register("getLogData", new JsonHandler() {
            @Override
            void handle(JSONObject data, CallBackFunction function) {
                function.onCallBack(new Gson().toJson(logData()));
            }
        });
        register("jsForUaPageInfo", new JsonHandler() {
            @Override
            void handle(JSONObject data, CallBackFunction function) {
                UACountUtil.trackEvent("enter_page", data.optString("uaPage"), data.optString("uaRemark"));
            }
        });
        register("getContentHeight", new JsonHandler() {
            @Override
            void handle(JSONObject data, CallBackFunction function) throws JSONException {
                float density = getResources().getDisplayMetrics().density;
                webView.getLayoutParams().height = (int) (data.getDouble("contentHeight") * density);
                webView.requestLayout();
            }
        });
        register("applyAgain", new JsonHandler() {
            @Override
            void handle(JSONObject data, CallBackFunction function) {
                webView.reload();
            }
        });
    }

    /** What the pages log with: the account, the app and the device. */
    private ForWebGetData logData() {
        ForWebGetData logData = new ForWebGetData();
        Account account = Utility.getAccount(this);
        UserApplyLoanInfo applyInfo = Utility.getUserApplyLoanInfo(this);
        logData.setUserId(account == null ? "" : account.getUserId());
        logData.setPhone(account == null ? "" : account.getPhone());
        logData.setUnionUserId(account == null ? "" : account.getUnionUserId());
        logData.setToken(account == null ? "" : SPUtils.get(getApplicationContext(), "token", "").toString());
        logData.setUserFullName(account == null || applyInfo == null ? "" : applyInfo.getRealName());
        logData.setUserCardId(account == null || applyInfo == null ? "" : applyInfo.getCardId());
        logData.setPhoneType("A");
        logData.setPackageName(getPackageName());
        logData.setAppChannel(app.getChannelId(this));
        logData.setAppVersion(Utility.getAppVersionName(app));
        logData.setAppName("zhengxindaikuan");
        logData.setLocation(app.getCityNow());
        logData.setProductAppName("lanmeVel");
        logData.setDeviceId(DeviceUtils.getImei(this));
        logData.setAnonymousId(UaManager.getInstance().getReferrer());
        return logData;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == LOGIN_REQUEST && resultCode == Activity.RESULT_OK) {
            webView.reload();
        } else if (requestCode == CAMERA_REQUEST && cameraCallback != null) {
            Bitmap photo = data == null || resultCode != Activity.RESULT_OK ? null : (Bitmap) data.getParcelableExtra("data");
            String image = "";
            if (photo != null) {
                ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
                photo.compress(Bitmap.CompressFormat.JPEG, 80, jpeg);
                image = Base64.encodeToString(jpeg.toByteArray(), Base64.NO_WRAP);
            }
            cameraCallback.onCallBack(image);
            cameraCallback = null;
        }
    }

    @Override
    protected void onDestroy() {
        handler.removeCallbacksAndMessages(null);
        if (accountPopup != null && accountPopup.isShowing()) {
            accountPopup.dismiss();
        }
        super.onDestroy();
    }
}
