/*
 * Shows the login web page from the shared login url, reloaded on each resume. A successful
 * "login" stores the detail url and then hands the account id to a one-shot info callback, clears
 * the pending flag, or opens a new detail page. "chooseCity" opens the city page, which can
 * replace the login url before this screen resumes.
 */
package com.taldavex.myapplication.views.activities.web.creditweb.webforshebao;

import android.content.Intent;
import android.os.Bundle;

import com.github.lzyzsd.jsbridge.BridgeHandler;
import com.github.lzyzsd.jsbridge.CallBackFunction;
import com.taldavex.myapplication.models.bean.webbean.SBBean;
import com.taldavex.myapplication.models.bean.webbean.SBOperateBean;
import com.taldavex.myapplication.views.activities.web.creditweb.BaseWebActivity;
import com.wangyal.util.GsonUtil;

public class SheBaoLoginActivity extends BaseWebActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //header的监听处理
        webView.registerHandler("showHeader", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {

                // Header events load their url in place, without storing it.
                SBBean sbBean = GsonUtil.fromJson(data, SBBean.class);
                String url = sbBean.getUrl();
                webView.loadUrl(url);

            }
        });
        //operate为chooseCity切换到城市选择页，为login为登录成功后回到原页面
        webView.registerHandler("shebaoOperate", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {

                SBOperateBean sbBean = GsonUtil.fromJson(data, SBOperateBean.class);
                String accountId = sbBean.getAccountId();
                String url = sbBean.getUrl();

                // In the "login" branch, the first matching case wins: the callback is tried
                // first, then the pending flag, then a new detail page.
                switch (sbBean.getOperate()) {
                    case "login":
                        SheBaoManager.getInstance().setDetailUrl(url);
                        if (SheBaoManager.infoCallback != null) {
                            SheBaoManager.infoCallback.receiveInfo(accountId);
                            // Cleared after one use, so a later login falls through to the other
                            // cases.
                            SheBaoManager.infoCallback = null;
                        } else if (SheBaoManager.getInstance().isLoginPending()) {
                            SheBaoManager.getInstance().setLoginPending(false);
                        } else {
                            Intent intent = new Intent(activityContext, SheBaoDetailActivity.class);
                            intent.putExtra("url", url);
                            startActivity(intent);
                        }
                        finish();
                        break;
                    case "chooseCity":
                        Intent intent = new Intent(activityContext, SheBaoCityActivity.class);
                        // Uses the manager's signed city url, not the url sent by the page.
                        intent.putExtra("url", SheBaoManager.getInstance().getCityUrl());
                        startActivity(intent);
                        break;
                    default:
                        webView.loadUrl(url);
                        break;
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Picks up any login url that SheBaoCityActivity stored while it was in front.
        webView.loadUrl(SheBaoManager.getInstance().getLoginUrl());
    }

    @Override
    public void finish() {
        super.finish();
        // Runs on every way of finishing, so a stale pending flag cannot suppress the detail page
        // on a later login.
        SheBaoManager.getInstance().setLoginPending(false);
    }
}
