/*
 * Holds process-wide state for these web pages in a lazily created singleton: login, list and
 * detail URLs, the uid and the current account id. App credentials and the context live in static
 * fields set by init, and infoCallback is a static one-shot listener. The activities store a URL
 * here before starting another activity and read it back in onResume. init must run before
 * getSignedUrl, or appId and appSecret concatenate as "null". openAccumulationLink fetches a link
 * over HTTP and opens WebViewActivity with the popup extras.
 */
package com.taldavex.myapplication.views.activities.web.creditweb.webforgjj;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.taldavex.myapplication.interfaces.DataResponseIsHaveInterface;
import com.taldavex.myapplication.models.SheBaoInfoBean;
import com.taldavex.myapplication.utils.OkHttpClientUtils;
import com.taldavex.myapplication.utils.getMD5;
import com.taldavex.myapplication.views.activities.web.WebViewActivity;
import com.taldavex.myapplication.views.activities.web.creditweb.webinterface.WebGetInfoInterface;
import com.wangyal.util.GsonUtil;

import java.util.HashMap;

import org.json.JSONException;

public class GJJWebManager {
    private static String appId;
    private static String appSecret;
    private static Context appContext;
    private String loginUrl;
    private String listUrl;
    private String detailUrl;
    private String uid;
    private static GJJWebManager instance;
    /**
     * Starts as an empty string rather than null.
     */
    private String accountId = "";
    /**
     * The login and list activities call receiveInfo with an account id and then set this back to
     * null.
     */
    public static WebGetInfoInterface infoCallback;
    /**
     * The page URL fields below are built from this value when the instance is constructed, so
     * changing baseUrl later does not affect them.
     */
    public static String baseUrl = "https://api.partner.example/bshousingfund/h5/fund/";

    private String fundLoanUrl = baseUrl + "detail_fundloan.html?uid=";
    private String detailPageUrl = baseUrl + "detail.html?uid=";
    private String loginPageUrl = baseUrl + "login.html?uid=";
    private String accountPageUrl = baseUrl + "account.html?uid=";

    public String getLoginUrl() {
        return loginUrl;
    }

    public void setLoginUrl(String loginUrl) {
        this.loginUrl = loginUrl;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getAccountId() {
        return accountId;
    }

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    public String getDetailUrl() {
        return detailUrl;
    }

    public void setDetailUrl(String detailUrl) {
        this.detailUrl = detailUrl;
    }

    public String getListUrl() {
        return listUrl;
    }

    public void setListUrl(String listUrl) {
        this.listUrl = listUrl;
    }

    /**
     * Creates the instance on the first call, without locking.
     */
    public static GJJWebManager getInstance() {
        if (instance == null) {
            instance = new GJJWebManager();
        }
        return instance;
    }

    /**
     * The values go into static fields shared by every caller; getSignedUrl reads appId and
     * appSecret from here.
     */
    public static void init(Context context,String appId,String appSecret) {
        GJJWebManager.appContext = context;
        GJJWebManager.appId = appId;
        GJJWebManager.appSecret = appSecret;
    }

    // uid followed by the app id and an MD5 signature over "uid,appId,appSecret"
    public String getSignedUrl() {
        // For example, uid "u1", appId "a" and secret "s" give "u1&appid=a&secret=" followed by
        // the MD5 of "u1,a,s". The result is appended directly after "uid=" by callers.
        return getUid() + "&appid=" + appId + "&secret=" + getMD5.encrypt(getUid() + "," + appId + "," + appSecret);
    }

    /**
     * Same as setUid.
     */
    public void setUserId(String userId) {
        setUid(userId);
    }

    public void open(Activity activity, String showPopFlag, String tip, String content, String functionName) {
        openAccumulationLink(activity, showPopFlag, tip, content, functionName);
    }

    public void openAccumulationLink(final Activity activity, final String showPopFlag, final String tip, final String content, final String functionName) {
        String url = "https://api.partner.example/mapi/cspuser/index/link.json";
        // Sends the request with an empty header map.
        HashMap headers = new HashMap();
        OkHttpClientUtils.getWithCallback(activity, url, headers, false, new DataResponseIsHaveInterface() {
            @Override
            public void onResponse(String result) throws JSONException {
                    SheBaoInfoBean info = GsonUtil.fromJson(result, SheBaoInfoBean.class);
                    // The activity starts only when the response has accumulation data with a
                    // non-empty link. Otherwise nothing happens, and onError ignores failures too.
                    if (info.getAccumulationData() != null && !TextUtils.isEmpty(info.getAccumulationData().getAccumulationLink())) {
                        Intent intent = new Intent(activity, WebViewActivity.class);
                        intent.putExtra("url", info.getAccumulationData().getAccumulationLink());
                        intent.putExtra("rightOpen", false);
                        intent.putExtra("showPop", showPopFlag);
                        intent.putExtra("tip", tip);
                        intent.putExtra("content", content);
                        intent.putExtra("function", functionName);
                        intent.putExtra("popType",2);
                        activity.startActivity(intent);
                    }
                }

            @Override
            public void onError(String error) {
            }
        });
    }
}
