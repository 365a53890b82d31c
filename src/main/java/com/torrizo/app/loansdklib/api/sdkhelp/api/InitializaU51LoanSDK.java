package com.torrizo.app.loansdklib.api.sdkhelp.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.torrizo.app.loansdklib.SdkConfig;
import com.torrizo.app.loansdklib.U51LoanLocation;
import com.torrizo.app.loansdklib.a.RequestHelper;
import com.torrizo.app.loansdklib.c.HashUtil;
import com.torrizo.app.loansdklib.location.U51LocationClient;
import com.torrizo.app.loansdklib.location.U51LocationClientManager;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The host's entry to the loan SDK: {@link #init} hands over the app context and the location client,
 * {@link #authorize(String, String, String, SDKCallback)} authorises the host's user with the SDK server and answers
 * with the loan page's url (or an error code and message), on the main thread.
 */
public final class InitializaU51LoanSDK {

    public interface SDKCallback {
        /** Authorised: the access token and the url of the loan page. */
        void onSuccess(String accessToken, String url);

        /** Refused or failed: the server's code (-1: no answer) and message. */
        void onFailure(int code, String msg);
    }

    private InitializaU51LoanSDK() {
    }

    public static void init(Context context, U51LocationClient client) {
        SdkConfig.appContext = context.getApplicationContext();
        SdkConfig.basePackage = context.getPackageName();
        U51LocationClientManager.getInstance().setLocationClient(client);
        U51LoanLocation.setLocationClient(client);
    }

    public static void authorize(final String appKey, final String appSecret, final String userId, final SDKCallback callback) {
        final Handler main = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                String timestamp = String.valueOf(System.currentTimeMillis());
                List<NameValuePair> params = new ArrayList<NameValuePair>();
                params.add(new BasicNameValuePair("app_key", appKey));
                params.add(new BasicNameValuePair("user_id", userId));
                params.add(new BasicNameValuePair("timestamp", timestamp));
                params.add(new BasicNameValuePair("sign", HashUtil.hash(appKey + userId + timestamp + appSecret)));
                String body = RequestHelper.postForm(SdkConfig.SERVER + "/sdk/authorize", params);
                int code = -1;
                String msg = "网络异常，请稍后重试";
                try {
                    JSONObject json = new JSONObject(body);
                    code = json.optInt("code", -1);
                    msg = json.optString("msg", msg);
                    if (code == 0) {
                        JSONObject data = json.getJSONObject("data");
                        SdkConfig.userId = userId;
                        SdkConfig.accessToken = data.getString("access_token");
                        SdkConfig.tpUserId = data.getString("tp_user_id");
                        SdkConfig.loginToken = data.getString("login_token");
                        SdkConfig.sessionId = data.getString("session_id");
                        final String token = SdkConfig.accessToken;
                        final String url = data.getString("url");
                        main.post(new Runnable() {
                            @Override
                            public void run() {
                                callback.onSuccess(token, url);
                            }
                        });
                        return;
                    }
                } catch (Exception e) {
                    code = code == 0 ? -1 : code;
                }
                final int failCode = code;
                final String failMsg = msg;
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onFailure(failCode, failMsg);
                    }
                });
            }
        }).start();
    }
}
