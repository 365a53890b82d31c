/*
 * Shows the account-switch web page from the shared switch url. Bridge events write their url into
 * the shared detail url, which the detail page reloads when this screen closes. A delete that
 * leaves zero accounts returns AccountIsNull with RESULT_OK so the caller opens login instead.
 */
package com.taldavex.myapplication.views.activities.web.creditweb.webforshebao;

import android.content.Intent;
import android.os.Bundle;

import com.github.lzyzsd.jsbridge.BridgeHandler;
import com.github.lzyzsd.jsbridge.CallBackFunction;
import com.taldavex.myapplication.models.bean.webbean.SBOperateBean;
import com.taldavex.myapplication.views.activities.web.creditweb.BaseWebActivity;
import com.wangyal.util.GsonUtil;

public class SheBaoSwitchActivity extends BaseWebActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //header的监听处理
        webView.registerHandler("showHeader", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                SBOperateBean sbBean = GsonUtil.fromJson(data, SBOperateBean.class);
                // Stores the header's url as the detail url and closes without a result, so the
                // detail page's onResume loads it.
                SheBaoManager.getInstance().setDetailUrl(sbBean.getUrl());
                finish();
            }
        });
        //operate为delete且账号数为0时返回结果以打开登录页，其余加载返回的url
        webView.registerHandler("shebaoOperate", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {

                SBOperateBean sbBean = GsonUtil.fromJson(data, SBOperateBean.class);
                String url = sbBean.getUrl();
                // Stored for every operate, before the switch, including a delete that stays on
                // this page.
                SheBaoManager.getInstance().setDetailUrl(url);
                switch (sbBean.getOperate()) {
                    case "delete":
                        // The length arrives as a string; a delete with any other length stays
                        // here without reloading.
                        if (sbBean.getLength().equals("0")) {
                            Intent intent = new Intent();
                            intent.putExtra("url", url);
                            intent.putExtra("AccountIsNull", true);
                            setResult(RESULT_OK, intent);
                            finish();
                        }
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
        // Reloaded on each resume from the url the detail page stored.
        webView.loadUrl(SheBaoManager.getInstance().getSwitchUrl());
    }

}
