/*
 * Shows the city-selection web page, reloaded with fresh auth parameters on every resume. When the
 * page reports a header, it saves the url as the shared login url and closes.
 */
package com.taldavex.myapplication.views.activities.web.creditweb.webforshebao;

import android.os.Bundle;

import com.github.lzyzsd.jsbridge.BridgeHandler;
import com.github.lzyzsd.jsbridge.CallBackFunction;
import com.taldavex.myapplication.models.bean.webbean.SBBean;
import com.taldavex.myapplication.views.activities.web.creditweb.BaseWebActivity;
import com.wangyal.util.GsonUtil;

public class SheBaoCityActivity extends BaseWebActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //header的监听处理
        webView.registerHandler("showHeader", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                // The header payload's url becomes the next login address.
                SBBean sbBean = GsonUtil.fromJson(data, SBBean.class);
                String url = sbBean.getUrl();
                // SheBaoLoginActivity reloads getLoginUrl in onResume, so the login page shows
                // this url once this screen finishes.
                SheBaoManager.getInstance().setLoginUrl(url);
                finish();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        //url
        webView.loadUrl(SheBaoManager.baseUrl + "city.html" + "?uid=" + SheBaoManager.buildAuthUrl());
    }

}
