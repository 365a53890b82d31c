/*
 * Loads the stored login URL once, then treats any "GJJOperation" message as the end of login. It
 * records the account id, stores the link as the detail URL, reports the id to the one-shot
 * infoCallback and finishes. The "login" operation also opens a detail activity.
 */
package com.taldavex.myapplication.views.activities.web.creditweb.webforgjj;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.github.lzyzsd.jsbridge.BridgeHandler;
import com.github.lzyzsd.jsbridge.CallBackFunction;
import com.taldavex.myapplication.models.bean.webbean.GJJOperateBean;
import com.taldavex.myapplication.views.activities.web.creditweb.BaseWebActivity;
import com.wangyal.util.GsonUtil;

public class GJJLoginActivity extends BaseWebActivity {
    /**
     * Lets the login URL load only on the first onResume, so returning to this activity does not
     * reset the page.
     */
    private boolean loginPageLoaded = false;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        webView.registerHandler("GJJOperation", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                GJJOperateBean bean = GsonUtil.fromJson(data, GJJOperateBean.class);
                String link = bean.getLink();
                String accountId = bean.getAccountId();
                String operate = bean.getOperate();
                if (!TextUtils.isEmpty(bean.getAccountId())) {
                    GJJWebManager.getInstance().setAccountId(bean.getAccountId());
                }
                // Every message overwrites the stored detail URL with its link, whatever the
                // operation.
                GJJWebManager.getInstance().setDetailUrl(link);
                // The callback is cleared after use, so it fires at most once; an empty account id
                // clears it without reporting anything.
                if (GJJWebManager.infoCallback != null) {
                    if (!TextUtils.isEmpty(bean.getAccountId())) {
                        GJJWebManager.infoCallback.receiveInfo(accountId);
                    }
                    GJJWebManager.infoCallback = null;
                }
                // A null operate is simply not "login". The activity finishes after every message,
                // with or without starting the detail activity.
                if ("login".equals(operate)) {
                    Intent intent = new Intent(activityContext, GJJDetailActivity.class);
                    intent.putExtra("url", link);
                    startActivity(intent);
                }
                finish();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (!loginPageLoaded) {
            loginPageLoaded = true;
            webView.loadUrl(GJJWebManager.getInstance().getLoginUrl());
        }
    }
}
