package com.daldetec.loan;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Base64;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.daldetec.loan.ESB.ApiUrls;
import com.daldetec.loan.ESB.RequestClient;
import com.daldetec.loan.ESB.UserManager;
import com.daldetec.loan.utils.SdkConfig;
import com.daldetec.loan.v2.ui.SelectCityActivity;
import com.daldetec.loan.v3.service.FetchLoanStatusService;

import org.json.JSONArray;
import org.json.JSONObject;

import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.Signature;
import java.security.spec.PKCS8EncodedKeySpec;
import java.util.HashMap;

/**
 * The SDK core that {@link com.daldetec.loan.v3.service.EntranceProxyService} forwards the host's calls to: the
 * app's credentials, the user's session with the SDK server, and the status fetches whose results go out as
 * broadcasts.
 */
public final class LoanSdk {

    private static final LoanSdk INSTANCE = new LoanSdk();
    private static final long LOGIN_TIMEOUT = 30 * 1000;

    private String appId;
    private String clientKey;

    private LoanSdk() {
    }

    public static LoanSdk getInstance() {
        return INSTANCE;
    }

    public void initialize(Context context) {
        AppContext.set(context);
    }

    public void setAuth(String appId, String serverKey, String clientKey) {
        this.appId = appId;
        this.clientKey = clientKey;
    }

    public String getAppId() {
        return appId;
    }

    /**
     * Logs the phone in to the SDK server, signed (SHA256withRSA of appId + phone + timestamp) with the client key
     * the host handed in, and, once the server answers with a session, opens the SDK's first page (choose the
     * city); a refusal shows the server's message.
     */
    public void login(final Context context, final String phone, boolean envIsRelease) {
        if (TextUtils.isEmpty(appId) || TextUtils.isEmpty(clientKey)) {
            Toast.makeText(context, "SDK未初始化", Toast.LENGTH_SHORT).show();
            return;
        }
        UserManager users = UserManager.getInstance();
        HashMap<String, String> params = new HashMap<>();
        params.put("appId", appId);
        params.put("source", Config.SDK_SOURCE_TYPE);
        params.put("sdkVersion", Config.SDK_VERSION);
        params.put("phone", phone);
        params.put("idNumber", users.get(context, "idNumber"));
        params.put("realName", users.get(context, "realName"));
        params.put("email", users.get(context, "email"));
        params.put("channel", SdkConfig.getEntityChannel(context));
        params.put("envIsRelease", String.valueOf(envIsRelease));
        String timestamp = String.valueOf(System.currentTimeMillis());
        params.put("timestamp", timestamp);
        try {
            params.put("sign", sign(appId + phone + timestamp));
        } catch (Exception e) {
            Toast.makeText(context, "SDK初始化失败", Toast.LENGTH_SHORT).show();
            return;
        }
        RequestClient.getInstance().send(context, ApiUrls.getInstance().loginUrl, params, LOGIN_TIMEOUT,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        JSONObject content = response.optJSONObject("Content");
                        if (response.optInt("Result", 1) != 0 || content == null) {
                            Toast.makeText(context, response.optString("ResultMessage", "登录失败"), Toast.LENGTH_SHORT).show();
                            return;
                        }
                        UserManager.getInstance().saveSession(context, phone, content.optString("Token"));
                        context.startActivity(new Intent(context, SelectCityActivity.class)
                                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Toast.makeText(context, "网络异常，请稍后重试", Toast.LENGTH_SHORT).show();
                    }
                });
    }

    private String sign(String text) throws Exception {
        String base64 = clientKey.replaceAll("-----[A-Z ]+-----", "").replaceAll("\\s", "");
        PrivateKey key = KeyFactory.getInstance("RSA").generatePrivate(
                new PKCS8EncodedKeySpec(Base64.decode(base64, Base64.DEFAULT)));
        Signature signature = Signature.getInstance("SHA256withRSA");
        signature.initSign(key);
        signature.update(text.getBytes("UTF-8"));
        return Base64.encodeToString(signature.sign(), Base64.NO_WRAP);
    }

    public void logout(Context context) {
        if (UserManager.getInstance().isLoggedIn(context)) {
            RequestClient.getInstance().send(context, ApiUrls.getInstance().logoutUrl, new HashMap<String, String>(),
                    LOGIN_TIMEOUT, null, null);
        }
        UserManager.getInstance().clearSession(context);
    }

    /** The channel images belong to the SDK's loan pages, which this build does not hold: nothing is loaded. */
    public void initLoadImage(Context context) {
    }

    /** The loan schedule page is not part of this build. */
    public void openLoanSchedulePage(Context context) {
    }

    public void fetchLoanStatusList(Context context, long timeout) {
        FetchLoanStatusService.fetchLoanStatus(context, timeout);
    }

    /**
     * Fetches the user's credit-report (zhengxin) loan statuses and broadcasts
     * {@code <package>.action.DALDETEC_ZHENGXIN_STATUS_FETCH_RESULT} with code (0 success, 1 failure), content (a
     * JSON array) and msg, as FetchLoanStatusService does for the loan statuses.
     */
    public void fetchZhengxinStatusList(final Context context, long timeout) {
        if (!UserManager.getInstance().isLoggedIn(context)) {
            sendZhengxinResult(context, 1, "[]", "用户未登录");
            return;
        }
        RequestClient.getInstance().send(context, ApiUrls.getInstance().zhengxinStatusUrl,
                new HashMap<String, String>(), timeout, new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        JSONArray content = response.optJSONArray("Content");
                        if (response.optInt("Result", 1) != 0 || content == null) {
                            sendZhengxinResult(context, 1, "[]", response.optString("ResultMessage", "获取失败"));
                        } else {
                            sendZhengxinResult(context, 0, content.toString(), response.optString("ResultMessage", "获取成功"));
                        }
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        sendZhengxinResult(context, 1, "[]", error instanceof TimeoutError ? "获取超时" : "获取失败");
                    }
                });
    }

    private static void sendZhengxinResult(Context context, int code, String content, String msg) {
        Intent intent = new Intent(context.getPackageName() + ".action.DALDETEC_ZHENGXIN_STATUS_FETCH_RESULT");
        intent.setPackage(context.getPackageName());
        intent.putExtra("code", code);
        intent.putExtra("content", content);
        intent.putExtra("msg", msg);
        context.sendBroadcast(intent);
    }

    public void setPrimaryColor(Context context, String color) {
        SdkConfig.savePrimaryColor(context, color);
    }

    public void setUserEmail(Context context, String email) {
        UserManager.getInstance().saveEmail(context, email);
    }

    public void onLaunchCreate(Context context) {
    }

    public void onLaunchResume(Context context) {
    }
}
