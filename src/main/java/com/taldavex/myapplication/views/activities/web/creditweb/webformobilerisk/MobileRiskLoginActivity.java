/*
 * Login page of the mobile risk flow. On "loginTelSuccess" it either opens the detail page and
 * finishes, returns a URL as its result for "add", ignores "update", or loads other URLs in place.
 * "addAccount" opens another instance of this activity for a result with request code 102, so
 * login pages can nest, and a URL returned from the nested page loads here.
 */
package com.taldavex.myapplication.views.activities.web.creditweb.webformobilerisk;

import android.content.Intent;
import android.os.Bundle;

import com.github.lzyzsd.jsbridge.BridgeHandler;
import com.github.lzyzsd.jsbridge.CallBackFunction;
import com.taldavex.myapplication.models.bean.webbean.MobileRiskBean;
import com.taldavex.myapplication.utils.ToastUtil;
import com.wangyal.util.GsonUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class MobileRiskLoginActivity extends MobileBaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        webView.registerHandler("loginTelSuccess", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                MobileRiskBean bean = GsonUtil.fromJson(data, MobileRiskBean.class);
                String link = bean.getUrl();
                switch (bean.getFlag()) {
                    case "login":
                        Intent intent = new Intent(context, MobileRiskDetailActivity.class);
                        intent.putExtra("url",bean.getUrl());
                        startActivity(intent);
                        finish();
                        break;
                    case "update":
                        break;
                    // Hands the link back to whichever activity started this one for a result,
                    // read under request code 101 or 102, and then closes.
                    case "add" :
                        Intent intent1 = new Intent();
                        intent1.putExtra("url",link);
                        setResult(RESULT_OK, intent1);
                        finish();
                        break;
                    default:
                        webView.loadUrl(link);
                        break;
                }
            }
        });
        webView.registerHandler("close", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                finish();
            }
        });

        webView.registerHandler("addAccount", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                try {
                    // Shows a toast with the text "addAccount" before the JSON is parsed.
                    ToastUtil.show2(context, "addAccount");
                    JSONObject jsonObject = new JSONObject(data);
                    String pageUrl = jsonObject.getString("url");
                    Intent intent = new Intent(context, MobileRiskLoginActivity.class);
                    intent.putExtra("url",pageUrl);
                    // Request code 102 is the one onActivityResult below checks.
                    startActivityForResult(intent,102);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A nested login closed without "add" returns RESULT_CANCELED and changes nothing here.
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case 102:
                // Loads the URL returned by the nested login page's "add" path.
                webView.loadUrl(data.getStringExtra("url"));
                break;
            default:
                break;
        }
    }
}
