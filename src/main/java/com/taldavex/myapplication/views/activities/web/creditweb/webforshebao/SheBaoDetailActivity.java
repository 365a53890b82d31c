/*
 * Hosts the account-detail web page, whose address is the shared detail url reloaded on every
 * resume. The intent's popup texts can show an AccountPopupWindow that appears after 1.5 s and is
 * dismissed at 5 s. Bridge "shebaoOperate" calls store a url on SheBaoManager and route to the
 * login, switch, city, risk or a fresh detail page; those pages read their url back from the
 * manager. A switch page opened for result 100 either sends the user to login when no account
 * remains, or reloads the detail url. "showHeader" calls open login for the add-account title and
 * otherwise load the given url in place.
 */
package com.taldavex.myapplication.views.activities.web.creditweb.webforshebao;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;

import com.github.lzyzsd.jsbridge.BridgeHandler;
import com.github.lzyzsd.jsbridge.CallBackFunction;
import com.taldavex.myapplication.R;
import com.taldavex.myapplication.models.bean.webbean.SBOperateBean;
import com.taldavex.myapplication.views.activities.web.creditweb.AccountPopupWindow;
import com.taldavex.myapplication.views.activities.web.creditweb.BaseWebActivity;
import com.taldavex.myapplication.views.activities.web.creditweb.webinterface.WebAutoRefreshInterface;
import com.gyf.barlibrary.ImmersionBar;
import com.wangyal.util.GsonUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 社保详情根页面
 */
public class SheBaoDetailActivity extends BaseWebActivity {

    /**
     * Popup texts copied from the launching intent; null when the extra is absent.
     */
    private String popupFunction;
    private String popupShowPop;
    private String popupTip;
    private String popupContent;

    /**
     * Exists only when showPop is "show"; the null checks below depend on that.
     */
    private AccountPopupWindow accountPopup;

    private Activity activity;
    /**
     * Holds the delayed show and dismiss tasks so that onDestroy can cancel both.
     */
    private Handler handler3 = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        popupFunction = getIntent().getStringExtra("function");
        popupShowPop = getIntent().getStringExtra("showPop");
        popupTip = getIntent().getStringExtra("tip");
        popupContent = getIntent().getStringExtra("content");

        // Any other showPop value, including null, skips the popup and both timers.
        if ("show".equals(popupShowPop)) {
            accountPopup = new AccountPopupWindow(this, popupTip, popupContent, popupFunction, new WebAutoRefreshInterface() {
                @Override
                public void autoRefresh() {
                    // The popup's refresh rebuilds the index url from auth data and the manager's
                    // account id, adding the refresh flag instead of reloading the stored detail
                    // url.
                    webView.loadUrl(SheBaoManager.baseUrl + "index.html?uid=" + SheBaoManager.buildAuthUrl() + "&accountId=" + SheBaoManager
                            .getInstance().getAccountId() + "&refreshMainAccount=refresh");
                }
            });
            if (webView != null) {
                // Shown 1.5 s after creation, and only if the activity is not already finishing.
                handler3.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (!activity.isFinishing()) {
                            accountPopup.showAtLocation(webView,
                                    Gravity.TOP, 0, 0);
                        }

                    }
                }, 1500);
                // Dismissed 5 s after creation, which leaves about 3.5 s of display.
                handler3.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (accountPopup != null) {
                            if (!activity.isFinishing()) {
                                accountPopup.dismiss();
                            }
                        }

                    }
                }, 5000);
            }
        }
        //注册shebaoOperate方法
        //operate=add跳转登录页，switch跳转切换账号页，chooseCity跳转城市选择页，payDetail跳转明细页，login重新打开详情页
        webView.registerHandler("shebaoOperate", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {

                SBOperateBean sbBean = GsonUtil.fromJson(data, SBOperateBean.class);
                String url = sbBean.getUrl();
                //去掉url上的多余参数
                if (SheBaoManager.getInstance().getDetailUrl().contains("&refreshMainAccount")) {
                    String before = SheBaoManager.getInstance().getDetailUrl();
                    String after = before.substring(0, before.indexOf("&refreshMainAccount"));
                    SheBaoManager.getInstance().setDetailUrl(after);
                }
                Intent intent;

                // Each target activity loads its url from SheBaoManager in onResume, so the setter
                // call is what matters; the "url" extra is only a copy.
                switch (sbBean.getOperate()) {
                    case "add":
                        intent = new Intent(activityContext, SheBaoLoginActivity.class);
                        // The pending flag tells SheBaoLoginActivity not to start another detail
                        // page after login, because this one is still on the stack.
                        SheBaoManager.getInstance().setLoginPending(true);
                        SheBaoManager.getInstance().setLoginUrl(url);
                        intent.putExtra("url", url);
                        startActivity(intent);
                        break;
                    case "switch":
                        intent = new Intent(activityContext, SheBaoSwitchActivity.class);
                        SheBaoManager.getInstance().setSwitchUrl(url);
                        intent.putExtra("url", url);
                        // Request code 100 is matched in onActivityResult.
                        startActivityForResult(intent, 100);
                        break;
                    case "chooseCity":
                        intent = new Intent(activityContext, SheBaoCityActivity.class);
                        SheBaoManager.getInstance().setPendingUrl(url);
                        intent.putExtra("url", url);
                        startActivity(intent);
                        break;
                    case "payDetail":
                        // SheBaoRiskActivity reads riskUrl on resume.
                        intent = new Intent(activityContext, SheBaoRiskActivity.class);
                        SheBaoManager.getInstance().setRiskUrl(url);
                        intent.putExtra("url", url);
                        startActivity(intent);
                        break;
                    case "login":
                        // Restarts this screen with the new detail url and finishes the current
                        // copy.
                        intent = new Intent(activityContext, SheBaoDetailActivity.class);
                        SheBaoManager.getInstance().setDetailUrl(url);
                        intent.putExtra("url", url);
                        startActivity(intent);
                        finish();
                        break;
                    default:
                        // Any unknown operate value loads its url here.
                        webView.loadUrl(url);
                        break;
                }
            }
        });
        //header的监听处理
        webView.registerHandler("showHeader", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                try {
                    // Missing "url" or "title" keys throw JSONException, which is caught and
                    // printed, so nothing happens.
                    JSONObject jsonObj = new JSONObject(data);
                    String url = jsonObj.getString("url");
                    String title = jsonObj.getString("title");
                    //点击添加选项
                    if (title.equals("添加账号")) {
                        Intent intent = new Intent(activityContext, SheBaoLoginActivity.class);
                        intent.putExtra("url", url);
                        //LoginUrl保存更新新登录的url
                        SheBaoManager.getInstance().setLoginUrl(url);
                        startActivity(intent);
                        finish();
                    } else {
                        webView.loadUrl(url);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });

        // Tints the status bar white; dark icons are used only where supported, otherwise light
        // icons over 0.3 alpha.
        if (ImmersionBar.isSupportStatusBarDarkFont()) {
            ImmersionBar.with(this)
                    .statusBarColor(R.color.white)
                    .fitsSystemWindows(true)
                    .statusBarDarkFont(true)
                    .init();
        } else {
            ImmersionBar.with(this)
                    .statusBarColor(R.color.white)
                    .fitsSystemWindows(true)
                    .statusBarDarkFont(false)
                    .statusBarAlpha(0.3f)
                    .init();
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored, so the switch page's showHeader exit, which
        // sets no result, falls through to onResume.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case 100:
                // SheBaoSwitchActivity sets this flag when a delete leaves zero accounts.
                if (data.getBooleanExtra("AccountIsNull", false)) {
                    String url = data.getStringExtra("url");
                    Intent intent = new Intent(activityContext, SheBaoLoginActivity.class);
                    intent.putExtra("url", url);
                    //LoginUrl保存更新新登录的url
                    SheBaoManager.getInstance().setLoginUrl(url);
                    startActivity(intent);
                    finish();
                } else {
                    // The switch page has already stored its latest url as the detail url.
                    webView.loadUrl(SheBaoManager.getInstance().getDetailUrl());
                }
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Every return to this screen reloads the shared detail url, which the other pages may
        // have changed.
        webView.loadUrl(SheBaoManager.getInstance().getDetailUrl());
    }

    @Override
    protected void onDestroy() {
        // Cancels pending show and dismiss tasks so that neither runs after destruction.
        handler3.removeCallbacksAndMessages(null);
        if (accountPopup != null) {
            accountPopup.dismiss();
        }
        super.onDestroy();
    }

}
