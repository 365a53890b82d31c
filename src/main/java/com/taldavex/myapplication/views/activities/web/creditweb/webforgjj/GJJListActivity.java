/*
 * Shows the account list page and handles its "GJJOperation" messages by writing results into
 * GJJWebManager for the detail and login activities to read. Some operations finish this activity
 * to return to the detail activity beneath it, which reloads the stored detail URL in onResume.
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

public class GJJListActivity extends BaseWebActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        webView.registerHandler("GJJOperation", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                GJJOperateBean GJJOperateBean = GsonUtil.fromJson(data, GJJOperateBean.class);
                String link = GJJOperateBean.getLink();
                if (!TextUtils.isEmpty(GJJOperateBean.getAccountId())) {
                    GJJWebManager.getInstance().setAccountId(GJJOperateBean.getAccountId());
                }
                switch (GJJOperateBean.getOperate()) {
                    // Reports the account id to the registered callback when one is present, then
                    // clears the callback whether or not an id came, so it fires at most once. The
                    // stored detail URL becomes the link.
                    case "delete":
                        String length = GJJOperateBean.getLength();
                        if (GJJWebManager.infoCallback != null) {
                            if (!TextUtils.isEmpty(GJJOperateBean.getAccountId())) {
                                GJJWebManager.infoCallback.receiveInfo(GJJOperateBean.getAccountId());
                            }
                            GJJWebManager.infoCallback = null;
                        }
                        GJJWebManager.getInstance().setDetailUrl(link);
                        // The length arrives as a string, and only the exact value "0" closes the
                        // list.
                        if (length.equals("0")) {
                            finish();
                        }
                        break;
                    case "addAccount":
                        // Stores the login URL before opening GJJLoginActivity, which loads it on
                        // its first onResume.
                        Intent intent = new Intent(activityContext, GJJLoginActivity.class);
                        GJJWebManager.getInstance().setLoginUrl(link);
                        intent.putExtra("url", link);
                        startActivity(intent);
                        break;
                    case "showDetail":
                        if (!TextUtils.isEmpty(GJJOperateBean.getAccountId())) {
                            GJJWebManager.getInstance().setAccountId(GJJOperateBean.getAccountId());
                        }
                        // Stores the detail URL and finishes; the detail activity below picks the
                        // URL up in its onResume.
                        GJJWebManager.getInstance().setDetailUrl(link);
                        finish();
                        break;
                    default:
                        // Any other operation navigates in place without storing the link.
                        webView.loadUrl(link);
                }
            }
        });

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads the stored list URL on first start and again after returning from the login
        // page.
        webView.loadUrl(GJJWebManager.getInstance().getListUrl());
    }

}
