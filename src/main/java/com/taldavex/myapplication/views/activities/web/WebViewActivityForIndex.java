/*
 * Extends WebViewActivity so pages can open further web pages through JS bridge handlers and
 * receive a title and url back from them. openPage and openListPage start new instances with
 * request codes 2001 and 2002. onActivityResult reloads the refresh page or loads the returned
 * url. The account handlers store the chosen account id on the application, set title and url, and
 * finish. When pendingFlag is set, finish returns the current title and url as an OK result to the
 * caller.
 */
package com.taldavex.myapplication.views.activities.web;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.github.lzyzsd.jsbridge.BridgeHandler;
import com.github.lzyzsd.jsbridge.CallBackFunction;

import org.json.JSONException;
import org.json.JSONObject;

public class WebViewActivityForIndex extends WebViewActivity {
    private static String TAG = "WebViewActivityForIndex";
    /**
     * Set only when openListPage launched this page; a 2001 result reloads it.
     */
    private String refreshUrl = "";
    @Override
    public void initViews() {
        super.initViews();
        // The extra may be absent, which gives null; the TextUtils.isEmpty check in
        // onActivityResult covers both null and empty.
        refreshUrl = getIntent().getStringExtra("refreshUrl");

        webView.registerHandler("openPage", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                try {
                    // The flag is set before parsing, so even malformed data makes finish return a
                    // result. A missing title or url key throws JSONException, which is only
                    // logged.
                    pendingFlag = true;
                    JSONObject jsonObject = new JSONObject(data);
                    String Title = jsonObject.getString("title");
                    String Url = jsonObject.getString("url");
                    Intent intent = new Intent(context, WebViewActivityForIndex.class);
                    intent.putExtra("title", Title);
                    intent.putExtra("url", Url);
                    startActivityForResult(intent, 2001);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });

        webView.registerHandler("openListPage", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                try {
                    JSONObject jsonObject = new JSONObject(data);
                    String Title = jsonObject.getString("title");
                    String Url = jsonObject.getString("url");
                    Intent intent1 = new Intent(context, WebViewActivityForIndex.class);
                    intent1.putExtra("title", Title);
                    intent1.putExtra("url", Url);
                    // The list url is also passed as refreshUrl, so the child page reloads this
                    // list when its own openPage child returns.
                    intent1.putExtra("refreshUrl", Url);
                    startActivityForResult(intent1, 2002);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });

        webView.registerHandler("GJJOperation", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                try {
                    JSONObject jsonObject = new JSONObject(data);
                    // title and url fields are overwritten here, so any result set later by
                    // getActivity or finish carries these new values.
                    title = jsonObject.getString("title");
                    String operate = jsonObject.getString("operate"); //operate接口类型，login-登录，必填
                    String accountId = jsonObject.getString("accountId"); //accountId选择的账号ID，必填
                    url = jsonObject.getString("url"); //url选择账号并完成登录操作后跳转的目标页面，必填
                    app.setAccumulationAccountId(accountId);
                    // Only "login" opens the target page; any other operate value returns title
                    // and url to the caller. The activity finishes in both cases.
                    if ("login".equals(operate)) {
                        Intent intent = new Intent(context, WebViewActivityForIndex.class);
                        intent.putExtra("title", title);
                        intent.putExtra("url", url);
                        startActivity(intent);
                    } else {
                        getActivity();
                    }

                    finish();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });

        webView.registerHandler("switchMainAccount", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                try {
                    JSONObject jsonObject = new JSONObject(data);
                    title = jsonObject.getString("title");
                    String accountId = jsonObject.getString("accountId"); //accountId选择的账号ID，必填
                    url = jsonObject.getString("url"); //url选择账号并完成登录操作后跳转的目标页面，必填
                    app.setAccumulationAccountId(accountId);
                    // The result is set before finishing; finish is also reached after a parse
                    // failure.
                    getActivity();
                    finish();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                finish();
            }
        });

    }

    @Override
    public void finish() {
        // pendingFlag is set by openPage, so the caller receives the current title and url even
        // when the user just backs out.
        if(pendingFlag){
            getActivity();
        }
        super.finish();
    }

    public void getActivity(){
        Intent intentReturn = new Intent();
        intentReturn.putExtra("title", title);
        intentReturn.putExtra("url", url);
        setResult(Activity.RESULT_OK, intentReturn);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            // For 2001, the child's title and url are copied when data is present, then refreshUrl
            // is reloaded if one was given.
            if (requestCode == 2001) {
                if (data != null) {
                    title = data.getStringExtra("title");
                    url = data.getStringExtra("url");
                }
                if (!TextUtils.isEmpty(refreshUrl)) {
                    webView.loadUrl(refreshUrl);
                }
            }
            // For 2002, the child's url is loaded into this view and its title shown; for example,
            // a returned url X makes this page load X.
            if (requestCode == 2002) {
                url = data.getStringExtra("url");
                title = data.getStringExtra("title");
                if (!TextUtils.isEmpty(url)) {
                    webView.loadUrl(url);
                }
                if (!TextUtils.isEmpty(title)) {
                    titleTextView.setText(title);
                }
            }
        }
    }

}
