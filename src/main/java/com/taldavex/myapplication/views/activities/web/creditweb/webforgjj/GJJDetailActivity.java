/*
 * Hosts the detail web page and handles the "GJJOperation" messages that the page sends through
 * the JS bridge. State is shared through the GJJWebManager singleton. The bridge handler writes
 * the account id and URLs into it, and onResume reloads the stored detail URL, so whatever another
 * activity stored becomes what this screen shows on return. When the intent asks for it, an
 * AccountPopupWindow appears shortly after creation and is dismissed a few seconds later. A
 * "login" operation replaces this activity with a fresh instance, while "showListPage" opens
 * GJJListActivity on top of it.
 */
package com.taldavex.myapplication.views.activities.web.creditweb.webforgjj;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;

import com.github.lzyzsd.jsbridge.BridgeHandler;
import com.github.lzyzsd.jsbridge.CallBackFunction;
import com.taldavex.myapplication.R;
import com.taldavex.myapplication.models.bean.webbean.GJJOperateBean;
import com.taldavex.myapplication.views.activities.web.creditweb.AccountPopupWindow;
import com.taldavex.myapplication.views.activities.web.creditweb.BaseWebActivity;
import com.taldavex.myapplication.views.activities.web.creditweb.webinterface.WebAutoRefreshInterface;
import com.gyf.barlibrary.ImmersionBar;
import com.wangyal.util.GsonUtil;

public class GJJDetailActivity extends BaseWebActivity {
    private AccountPopupWindow accountPopup;
    private String functionName;
    private String showPopFlag;
    private String tip;
    private String content;
    private Activity hostActivity;
    /**
     * Created with the activity on the main thread, so both delayed popup runnables run on the UI
     * thread; onDestroy clears whatever is still queued.
     */
    private Handler handler2 = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        hostActivity = this;
        functionName = getIntent().getStringExtra("function");
        showPopFlag = getIntent().getStringExtra("showPop");
        tip = getIntent().getStringExtra("tip");
        content = getIntent().getStringExtra("content");
        // The literal-first equals makes a missing "showPop" extra simply mean no popup;
        // accountPopup then stays null, and onDestroy checks for that.
        if ("show".equals(showPopFlag)) {
            accountPopup = new AccountPopupWindow(this, tip, content, functionName, new WebAutoRefreshInterface() {
                @Override
                public void autoRefresh() {
                    // The refresh reloads the detail page from baseUrl, the signed uid query, the
                    // stored account id, skipType=2 and a refreshMainAccount=refresh marker. This
                    // loads the page directly without storing the URL, so the next onResume
                    // reloads the stored detail URL instead.
                    webView.loadUrl(GJJWebManager.baseUrl +
                            "detail.html?uid=" +
                            GJJWebManager.getInstance().getSignedUrl() +
                            "&accountId=" + GJJWebManager.getInstance().getAccountId() +
                            "&skipType=2" +
                            "&refreshMainAccount=refresh");
                }
            });
            // show the popup after a short delay and hide it again a few seconds later
             if (webView != null) {
                // The popup is shown at 1500 ms, anchored to the top of the web view, and
                // dismissed at 5000 ms, so it stays visible for about 3.5 seconds. Both steps are
                // skipped if the activity is already finishing.
                handler2.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (!hostActivity.isFinishing()) {
                            accountPopup.showAtLocation(webView, Gravity.TOP, 0, 0);
                        }
                    }
                }, 1500);
              handler2.postDelayed(new Runnable() {
                  @Override
                  public void run() {
                      if (accountPopup != null && !hostActivity.isFinishing()) {
                          accountPopup.dismiss();
                      }
                  }
              }, 5000);
            }
        }


        // Each message is parsed into a GJJOperateBean. An empty or missing account id leaves the
        // previously stored one in place.
        webView.registerHandler("GJJOperation", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                GJJOperateBean GJJOperateBean = GsonUtil.fromJson(data, GJJOperateBean.class);
                String link = GJJOperateBean.getLink();
                if (!TextUtils.isEmpty(GJJOperateBean.getAccountId())) {
                    GJJWebManager.getInstance().setAccountId(GJJOperateBean.getAccountId());
                }
                // Cuts the stored detail URL at the first "&refreshMainAccount", dropping the
                // marker and everything after it. For example,
                // "...detail.html?uid=u&accountId=7&refreshMainAccount=refresh" becomes
                // "...detail.html?uid=u&accountId=7". This requires a detail URL to be stored
                // before the first message arrives.
                if (GJJWebManager.getInstance().getDetailUrl().contains("&refreshMainAccount")) {
                    String detailUrl = GJJWebManager.getInstance().getDetailUrl();
                    GJJWebManager.getInstance().setDetailUrl(detailUrl.substring(0,detailUrl.indexOf("&refreshMainAccount")));
                }
                switch (GJJOperateBean.getOperate()) {
                    case "login":
                        // Stores the link before starting the new instance, because that
                        // instance's onResume loads the stored detail URL. No popup extras are
                        // passed, so the new instance shows no popup.
                        GJJWebManager.getInstance().setDetailUrl(link);
                        Intent intent2 = new Intent(activityContext, GJJDetailActivity.class);
                        intent2.putExtra("url", link);
                        startActivity(intent2);
                        finish();
                        break;
                    case "showListPage":
                        // The list URL must be stored first, since GJJListActivity loads it in
                        // onResume. This activity stays underneath and reloads the detail URL,
                        // which the list may have changed, when it resumes.
                        GJJWebManager.getInstance().setListUrl(link);
                        Intent intent = new Intent(activityContext, GJJListActivity.class);
                        intent.putExtra("url", link);
                        startActivity(intent);
                        break;
                    default:
                        // Other operations load the link in place without storing it.
                        webView.loadUrl(link);
                }
            }
        });

        // dark status bar text where supported, otherwise a dimmed status bar
        if (ImmersionBar.isSupportStatusBarDarkFont()) {
            ImmersionBar.with(this).statusBarColor(R.color.white).fitsSystemWindows(true).statusBarDarkFont(true).init();
        } else {
            ImmersionBar.with(this).statusBarColor(R.color.white).fitsSystemWindows(true).statusBarDarkFont(false).statusBarAlpha(0.3f).init();
        }
    }
    @Override
    protected void onResume() {
        super.onResume();
        // Runs on first start as well as on every return, so the page always reflects the
        // currently stored detail URL.
        webView.loadUrl(GJJWebManager.getInstance().getDetailUrl());
    }

    @Override
    protected void onDestroy() {
        // Removes both pending popup runnables so neither runs after destruction, then dismisses
        // the popup so it does not outlive the activity's window.
        handler2.removeCallbacksAndMessages(null);
        if (accountPopup != null) {
            accountPopup.dismiss();
        }
        super.onDestroy();
    }

}
