/*
 * Detail page of the mobile risk flow, built on MobileBaseActivity. It handles "close",
 * "loginTelSuccess" and "addAccount" bridge messages. "addAccount" opens MobileRiskLoginActivity
 * for a result with request code 101, and onActivityResult loads the URL that comes back. When the
 * intent asks for it, an AccountPopupWindow appears shortly after creation and hides a few seconds
 * later. Its refresh action relaunches the risk page through MobileRiskManager and finishes this
 * instance.
 */
package com.taldavex.myapplication.views.activities.web.creditweb.webformobilerisk;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;

import com.github.lzyzsd.jsbridge.BridgeHandler;
import com.github.lzyzsd.jsbridge.CallBackFunction;
import com.taldavex.myapplication.models.bean.webbean.MobileRiskBean;
import com.taldavex.myapplication.views.activities.web.creditweb.AccountPopupWindow;
import com.taldavex.myapplication.views.activities.web.creditweb.webinterface.WebAutoRefreshInterface;
import com.wangyal.util.GsonUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class MobileRiskDetailActivity extends MobileBaseActivity {
    /**
     * Runs the delayed popup show and dismiss on the main thread; onDestroy removes anything still
     * pending.
     */
    private Handler handler = new Handler();
    private AccountPopupWindow accountPopup;
    private String functionName;
    private String showPopFlag;
    private String tip;
    private String content;
    private Activity hostActivity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        hostActivity = this;
        functionName = getIntent().getStringExtra("function");
        showPopFlag = getIntent().getStringExtra("showPop");
        tip = getIntent().getStringExtra("tip");
        content = getIntent().getStringExtra("content");
        // A missing "showPop" extra means no popup, and accountPopup stays null.
        if ("show".equals(showPopFlag)) {
            accountPopup = new AccountPopupWindow(this, tip, content, functionName, new WebAutoRefreshInterface() {
                @Override
                public void autoRefresh() {
                    // Finishes after relaunching, so the new page replaces this one rather than
                    // stacking on it.
                    MobileRiskManager.getInstance().launchRiskPage();
                    finish();
                }
            });
            // show the popup after a short delay and hide it again a few seconds later
            if (webView != null) {
                // Shown at 1500 ms and dismissed at 5000 ms, with each step skipped if the
                // activity is finishing.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (!hostActivity.isFinishing()) {
                            accountPopup.showAtLocation(webView, Gravity.TOP, 0, 0);
                        }
                    }
                }, 1500);
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (accountPopup != null && !hostActivity.isFinishing()) {
                            accountPopup.dismiss();
                        }
                    }
                }, 5000);
            }
        }

        webView.registerHandler("close", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                finish();
            }
        });

        webView.registerHandler("loginTelSuccess", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                MobileRiskBean bean = GsonUtil.fromJson(data, MobileRiskBean.class);
                String link = bean.getUrl();
                // "login" replaces this activity with a fresh detail instance for the bean's URL,
                // without popup extras. "update" is ignored, and any other flag loads the URL in
                // place.
                switch (bean.getFlag()) {
                    case "login":
                        Intent intent2 = new Intent(context, MobileRiskDetailActivity.class);
                        intent2.putExtra("url",bean.getUrl());
                        startActivity(intent2);
                        finish();
                        break;
                    case "update":
                        break;
                    default:
                        webView.loadUrl(link);
                        break;
                }
            }
        });

        webView.registerHandler("addAccount", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                try {
                    JSONObject jsonObject = new JSONObject(data);
                    String pageUrl = jsonObject.getString("url");
                    Intent intent = new Intent(context, MobileRiskLoginActivity.class);
                    intent.putExtra("url",pageUrl);
                    // Request code 101 is the one onActivityResult checks before loading the
                    // returned URL.
                    startActivityForResult(intent,101);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        handler.removeCallbacksAndMessages(null);
        // Dismisses only a popup that is still showing, after the queued runnables have been
        // removed.
        if (accountPopup != null && accountPopup.isShowing()) {
            accountPopup.dismiss();
        }
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Finishing the login page with the back key sets no result, so it arrives as
        // RESULT_CANCELED and is ignored here.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case 101:
                // The "url" extra comes from the login page's "add" path.
                webView.loadUrl(data.getStringExtra("url"));
                break;
            default:
                break;
        }
    }
}
