/*
 * Fetches a phone-risk web page address from the server and opens the matching native page,
 * falling back to a locally built address when the fetch fails. One shared instance holds the
 * mobile number, user id and the last login and detail urls, while init stores the context, cid
 * and environment base address in static fields. openRiskPage posts the device id, user id and
 * mobile on a background thread, picks a url, stores it on the instance and starts the login or
 * detail activity. openRiskWebView instead opens a generic WebViewActivity with popup extras. init
 * must run before the first getInstance for its base address to reach the instance urls.
 */
package com.taldavex.myapplication.views.activities.web.creditweb.webformobilerisk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.sybetro.pubmodle.utils.DeviceInfo;
import com.taldavex.myapplication.interfaces.DataResponseIsHaveInterface;
import com.taldavex.myapplication.models.bean.MobileRiskInfoBean;
import com.taldavex.myapplication.utils.HttpBaseUtil;
import com.taldavex.myapplication.utils.OkHttpClientUtils;
import com.taldavex.myapplication.views.activities.web.WebViewActivity;
import com.wangyal.util.GsonUtil;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class MobileRiskManager {

    /**
     * init replaces this value; the instance url fields below copy it only once, when the
     * singleton is constructed.
     */
    protected static String baseUrl = "https://gateway.service.example/psoperators/hlyys/";//线上，默认
    /**
     * Built once at construction; buildUrl appends the user id and cid later.
     */
    private String indexUrl = baseUrl + "index.html?userId=";
    /**
     * Used by buildUrl for entry 1 and every other non-2 entry, with the mobile appended first.
     */
    private String operatorReportUrl = baseUrl + "phone_risks_bridge/operator_report.html?mobile=";
    //手机号码
    private String mobile;

    //userId
    private String userId;

    //cid
    protected static String cid;

    private String loginUrl;
    private String detailUrl;

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    /**
     * Alias that stores the number through setMobile.
     */
    public void setPhone(String mobile) {
        setMobile(mobile);
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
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

    /**
     * Set only by init, and read by openRiskPage for the device id, the HTTP call and starting
     * activities, so init has to come first.
     */
    private static Context context;
    private static MobileRiskManager instance;

    //单例
    public static MobileRiskManager getInstance() {
        // Created on first use; every caller then shares the same mobile, user id and stored urls.
        if (instance == null) {
            instance = new MobileRiskManager();
        }
        return instance;
    }

    //私有化
    private MobileRiskManager() {
    }

    //初始化，isTest 为 true 时使用测试环境地址
    public static void init(Context context, String cid, boolean isTest) {
        MobileRiskManager.context = context;
        MobileRiskManager.cid = cid;
        // Only this static field changes here; an instance built before this call keeps the old
        // base address in indexUrl and operatorReportUrl.
        MobileRiskManager.baseUrl = isTest ? "http://staging.service.example/psoperators/hlyys/" : "https://gateway.service.example/psoperators/hlyys/";
    }

    /**
     * Same as openRiskWebView.
     */
    public void open(Activity activity, String showPop, String tip, String content, String function) {
        openRiskWebView(activity, showPop, tip, content, function);
    }

    /**
     * Posts only the mobile number. A reply with a non-empty "url" opens WebViewActivity without a
     * title, passing the popup texts and popType 3. A reply with no "url" key makes getString
     * throw JSONException out of onResponse. An empty url, or any onError, opens nothing.
     */
    public void openRiskWebView(
            Activity activity, String showPop, String tip, String content, String function) {

        //参数组装
        HashMap<String, String> map = new HashMap<>();
        map.put("mobile", getMobile());

        OkHttpClientUtils.postWithCallback(
                activity,
                "https://gateway.service.example/mapi/thirdInvoke/new/phoneRisk/jumpUrl.json",
                map,
                false,
                new DataResponseIsHaveInterface() {
                    @Override
                    public void onResponse(String str) throws JSONException {
                        JSONObject jSONObject = new JSONObject(str);
                        String url = jSONObject.getString("url");
                        if (!TextUtils.isEmpty(url)) {
                            Intent intent7 = new Intent(activity, WebViewActivity.class);
                            intent7.putExtra("hideTitle", true);
                            intent7.putExtra("url", url);
                            intent7.putExtra("showPop", showPop);
                            intent7.putExtra("tip", tip);
                            intent7.putExtra("content", content);
                            intent7.putExtra("function", function);
                            //此处设置的为手机风险弹窗类型
                            intent7.putExtra("popType", 3);
                            activity.startActivity(intent7);
                        }
                    }

                    @Override
                    public void onError(String errMsg) {
                    }
                }
        );
    }

    /**
     * Entry 3 with empty popup texts opens the detail page, and the url carries the
     * refreshMainAccount flag.
     */
    public void launchRiskPage() {
        openRiskPage(3, "", "", "", "");
    }

    /**
     * 获取跳转地址后打开页面，entry 为 2 时打开登录页，否则打开详情页；
     * 请求失败时使用本地拼接的地址
     */
    public void openRiskPage(int entry, String showPop, String tip, String content, String function) {
        //参数
        HashMap<String, Object> params = new HashMap<>();
        // These values are read on the calling thread, before the request thread starts.
        params.put("deviceId", DeviceInfo.getDeviceId(context));
        params.put("userId", getUserId());
        params.put("mobile", getMobile());

        // The request and the activity start both run on this new thread, not the caller's.
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Unlike openRiskWebView, the answer here is parsed into MobileRiskInfoBean, not
                // read as a bare url.
                Object response = HttpBaseUtil.sendPost("https://gateway.service.example/mapi/thirdInvoke/phoneRisk/jumpUrl.json", params, context);

                String url;

                // Four cases fall back to buildUrl(entry): an empty response, a null bean, a
                // success value other than the string "true", or any exception while parsing or
                // reading the bean.
                if (!TextUtils.isEmpty(response.toString())) {
                    try {
                        MobileRiskInfoBean mri = GsonUtil.fromJson(response.toString(), MobileRiskInfoBean.class);
                        if (mri != null) {
                            if ("true".equals(mri.getResult().getSuccess())) {
                                url = mri.getData().getUrl();
                                // Only entry 3 gets the flag added to a server url. This matches
                                // buildUrl, where that case also ends with
                                // "&refreshMainAccount=refresh".
                                if (entry == 3) {
                                    url += "&refreshMainAccount=refresh";
                                }
                            } else {
                                url = buildUrl(entry);
                            }
                        } else {
                            url = buildUrl(entry);
                        }
                    } catch (Exception e) {
                        url = buildUrl(entry);
                    }
                } else {
                    url = buildUrl(entry);
                }

                Intent intent;
                String finalUrl = "";
                // The url is stored on the singleton and then read back, so finalUrl is the same
                // url. The stored copy is kept for the opened page and later callers.
                if (entry == 2) {
                    setLoginUrl(url);
                    intent = new Intent(context, MobileRiskLoginActivity.class);
                    finalUrl = getLoginUrl();
                } else {
                    setDetailUrl(url);
                    // Only entry 1 forwards the popup texts. Entry 3 and other values open the
                    // same detail activity without them.
                    if (entry == 1) {
                        intent = new Intent(context, MobileRiskDetailActivity.class);
                        intent.putExtra("showPop", showPop);
                        intent.putExtra("tip", tip);
                        intent.putExtra("content", content);
                        intent.putExtra("function", function);
                    } else {
                        intent = new Intent(context, MobileRiskDetailActivity.class);
                    }
                    finalUrl = getDetailUrl();
                }
                intent.putExtra("url", finalUrl);
                // Needed because the stored context need not be an Activity, and Android requires
                // a new task when starting an activity from a non-Activity context.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }
        }).start();
    }


    /**
     * Example: with mobile "m1", user id "u1" and cid "c1", entry 1 gives operatorReportUrl +
     * "m1&userId=u1&cid=c1". Entry 2 gives indexUrl + "u1&cid=c1". Any other entry gives the
     * entry-1 form plus "&refreshMainAccount=refresh".
     */
    public String buildUrl(int entryFlag) {
        if (entryFlag == 2) {
            return indexUrl + getUserId() + "&cid=" + cid;
        } else if (entryFlag == 1) {
            return operatorReportUrl + getMobile() + "&userId=" + getUserId() + "&cid=" + cid;
        } else {
            return operatorReportUrl + getMobile() + "&userId=" + getUserId() + "&cid=" + cid + "&refreshMainAccount=refresh";
        }
    }


}
