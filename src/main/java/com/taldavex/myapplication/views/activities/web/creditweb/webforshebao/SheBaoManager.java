/*
 * Holds shared state for the social-insurance web pages: a singleton with the login, detail,
 * switch and risk urls and the pending-login flag, plus static auth settings. init stores the
 * context, appId and secret, and setUid or setUserId store the uid. buildAuthUrl signs these
 * values for every page url, so both must be set first. openInsurancePage is separate: it requests
 * an insurance link and opens it in WebViewActivity.
 */
package com.taldavex.myapplication.views.activities.web.creditweb.webforshebao;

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

public class SheBaoManager {
    /**
     * The instance url fields copy this value when the singleton is constructed.
     */
    protected static String baseUrl = "https://insurance.portal.example/h5/sbd/";
    private String accountListUrl = baseUrl + "accountList.html" + "?uid=";
    private String indexUrl = baseUrl + "index.html" + "?uid=";
    private String loginAppUrl = baseUrl + "login_app.html" + "?uid=";
    /**
     * Ends in "?uid=" so that getCityUrl can append buildAuthUrl's uid-first string directly.
     */
    public String cityUrl = baseUrl + "city.html" + "?uid=";

    private String loginUrl;
    private String detailUrl;
    private String switchUrl;
    private String riskUrl;
    private static Context context;
    private String pendingUrl;
    /**
     * Set by the detail page before opening login; read and cleared by SheBaoLoginActivity.
     */
    private boolean loginPending = false;
    private static SheBaoManager instance;

    /**
     * Consumed once by SheBaoLoginActivity on a successful login, then set back to null.
     */
    public static WebGetInfoInterface infoCallback;

    //认证uid
    private static String uid;

    //认证appId
    private static String appId = "";
    private static String appSecret = "";
    private static String accountId = "";

    public static String getUid() {
        return uid;
    }

    public static void setUid(String uid) {
        SheBaoManager.uid = uid;
    }

    //单例
    public static void setUserId(String userId) {
        // Same as setUid.
        setUid(userId);
    }

    public static SheBaoManager getInstance() {
        if (instance == null) {
            instance = new SheBaoManager();
        }
        return instance;
    }

    public String getRiskUrl() {
        return riskUrl;
    }

    public void setRiskUrl(String riskUrl) {
        this.riskUrl = riskUrl;
    }

    public String getSwitchUrl() {
        return switchUrl;
    }

    public void setSwitchUrl(String switchUrl) {
        this.switchUrl = switchUrl;
    }

    public String getCityUrl() {
        // Example: with uid "u1" and appId "a1", this gives baseUrl +
        // "city.html?uid=u1&appid=a1&secret=" followed by the hash.
        return cityUrl + buildAuthUrl();
    }

    public void setPendingUrl(String pendingUrl) {
        this.pendingUrl = pendingUrl;
    }

    public boolean isLoginPending() {
        return loginPending;
    }

    public void setLoginPending(boolean loginPending) {
        this.loginPending = loginPending;
    }

    public String getAccountId() {
        return accountId;
    }

    public String getLoginUrl() {
        return loginUrl;
    }

    public void setLoginUrl(String loginUrl) {
        this.loginUrl = loginUrl;
    }

    public String getDetailUrl() {
        return detailUrl;
    }

    public void setDetailUrl(String detailUrl) {
        this.detailUrl = detailUrl;
    }

    public static void init(Context context, String appId, String secret) {
        SheBaoManager.context = context;
        SheBaoManager.appId = appId;
        SheBaoManager.appSecret = secret;
    }

    //拼接uid、appid及签名参数
    public static String buildAuthUrl() {

        // The signature is the MD5 of uid, appId and appSecret joined by commas. An unset uid is
        // written as the text "null" in both the hash input and the result.
        String secret = getMD5.md5(getUid() + "," + appId + "," + appSecret);
        // Starts with the bare uid, so callers must supply the "uid=" key before it.
        return getUid() + "&appid=" + appId + "&secret=" + secret;
    }


    public void open(Activity activity, String showPop, String tip, String content, String function) {
        openInsurancePage(activity, showPop, tip, content, function);
    }

    /**
     * 跳转保险
     */
    public void openInsurancePage(final Activity activity, final String showPop, final String tip, final
    String content, final String function) {
        //请求参数组装
        HashMap<String, String> map = new HashMap<>();
        // Sends an empty parameter map.
        OkHttpClientUtils.requestWithCallback(activity, "https://gateway.service.example/mapi/cspuser/index/link.json", map,
                false, new DataResponseIsHaveInterface() {
                    @Override
                    public void onResponse(String str) throws JSONException {
                        SheBaoInfoBean sb = GsonUtil.fromJson(str, SheBaoInfoBean.class);//解析json
                        // Opens the page only when the response has insurance data with a
                        // non-empty link. onError ignores failures, so nothing opens.
                        if (sb.getInsuranceData() != null && !TextUtils.isEmpty(sb.getInsuranceData()
                                .getInsuranceLink())) {
                            Intent intent7 = new Intent(activity, WebViewActivity.class);
                            intent7.putExtra("url", sb.getInsuranceData().getInsuranceLink());
                            intent7.putExtra("rightOpen", false);
                            intent7.putExtra("showPop", showPop);
                            intent7.putExtra("tip", tip);
                            intent7.putExtra("content", content);
                            intent7.putExtra("function", function);
                            //此处设置的为弹窗类型
                            intent7.putExtra("popType", 1);
                            activity.startActivity(intent7);
                        }
                    }

                    @Override
                    public void onError(String errMsg) {
                    }
                });
    }
}
