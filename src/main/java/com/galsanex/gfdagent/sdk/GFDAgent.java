package com.galsanex.gfdagent.sdk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.net.Uri;
import android.text.TextUtils;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.galsanex.gfdagent.volley.net.VolleyUtil;
import com.galsanex.sdkservice.GalsanexService;
import com.galsanex.sdkservice.activity.GFDCordovaCommonActivity;
import com.galsanex.treefinancetools.ToastUtils;
import com.zenlenix.module_base.utils.RSAUtils;

import org.json.JSONObject;

import java.security.MessageDigest;
import java.util.HashMap;
import java.util.Map;

/**
 * 功夫贷代理入口：show 以宿主的登录手机号登录代理服务（参数经 RSA 加密），拿到 token 与 userId 后
 * 在通用 H5 容器 GFDCordovaCommonActivity 里打开代理页，导航栏用 setAgentNavBarColor 给的颜色。
 */
public class GFDAgent {

    public static final String SDK_VERSION = "1.0.0";

    private static final String APP_ID = "YOUR_GFD_APP_ID";
    private static final String LOGIN_URL = "https://gateway.galsanex.example/gfdagent/login";
    private static final String PUBLIC_KEY = "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAw5Tzy4lrfJAt5wHCVb4qFLIVUYl2go+eBSAo2iNVr93M+Jm6Auhl+1yELYHwJNsPZ08km9xMxbebMGRjvHSH3DCLlnnurGZSNxiTX3bJ8pkRHvZSSATEjm0Glvyvlw8gfXoLl+Dw7r1WRzJVRAVUj26ObN7VuZMwPqppT1MFV96E16Z8t+8lSTngPOv4H9SUUfophAEKSSvBvZk6IMWF9yl7QlbJ4KRFfVQtlYgSRiRgzB8QgxrtmFvTq2lsOa5/D/JO1011LhsvxcJ94Eh+vVlTp/uYfdRSRD5cx1oOIbEgyb304pUjvB7gz+OH3DM73YX+DTS59oEMp9P5dD5oXQIDAQAB";

    private static GFDAgent instance;

    private Context appContext;
    private LoginUserInfo loginUserInfo;
    private int navBarColor = 0xFF2F7BE5;

    /** 代理登录后的用户。 */
    public static class LoginUserInfo {
        private final String token;
        private final String userId;

        LoginUserInfo(String token, String userId) {
            this.token = token;
            this.userId = userId;
        }

        public String getToken() {
            return token;
        }

        public String getUserId() {
            return userId;
        }
    }

    public static synchronized GFDAgent getInstance() {
        if (instance == null) {
            instance = new GFDAgent();
        }
        return instance;
    }

    public static void show(final Activity activity, String phone) {
        final GFDAgent agent = getInstance();
        agent.appContext = activity.getApplicationContext();
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.showShort(activity, "请先登录");
            return;
        }
        final Map<String, String> form = new HashMap<>();
        try {
            JSONObject params = new JSONObject();
            params.put("phone", phone);
            params.put("appVersion", getAppVersion());
            params.put("signature", getSHA1());
            params.put("sdkVersion", SDK_VERSION);
            params.put("packageName", agent.appContext.getPackageName());
            form.put("appId", APP_ID);
            form.put("platform", "android");
            form.put("params", agent.rsaEncryptData(params.toString()));
        } catch (Exception e) {
            MDTDTools.reportException(activity, e);
            return;
        }
        StringRequest login = new StringRequest(Request.Method.POST, LOGIN_URL, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                JSONObject answer;
                try {
                    answer = new JSONObject(response);
                } catch (Exception e) {
                    ToastUtils.showShort(activity, "登录失败，请稍后重试");
                    return;
                }
                JSONObject data = answer.optJSONObject("data");
                if (answer.optInt("code", -1) != 0 || data == null) {
                    ToastUtils.showShort(activity, answer.optString("errorMsg", "登录失败，请稍后重试"));
                    return;
                }
                agent.loginUserInfo = new LoginUserInfo(data.optString("token"), data.optString("userId"));
                agent.open(activity, data.optString("url"), data.optString("title"));
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                MDTDTools.reportMessage(activity, "agent login: " + error);
                ToastUtils.showShort(activity, "网络错误,请稍后重试");
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                return form;
            }
        };
        VolleyUtil.addRequest(login);
    }

    private void open(Activity activity, String url, String title) {
        GalsanexService.getInstance().setLoginUserInfo(null, String.format("#%06X", 0xFFFFFF & navBarColor), "#FFFFFF");
        Intent intent = new Intent(activity, GFDCordovaCommonActivity.class);
        intent.putExtra("cordova_load_url", Uri.parse(url).buildUpon().appendQueryParameter("token", loginUserInfo.getToken())
                .appendQueryParameter("userId", loginUserInfo.getUserId()).build().toString());
        intent.putExtra("cordova_title", title);
        activity.startActivity(intent);
    }

    public void setAgentNavBarColor(int color) {
        navBarColor = color;
    }

    public void logout() {
        loginUserInfo = null;
    }

    public Context getAppContext() {
        return appContext;
    }

    public LoginUserInfo getLoginUserInfo() {
        return loginUserInfo;
    }

    /** 用代理服务的 RSA 公钥加密（Base64）；失败返回 ""。 */
    public String rsaEncryptData(String data) {
        return RSAUtils.encryptByPublicKey(PUBLIC_KEY, data);
    }

    public static String getAppId() {
        return APP_ID;
    }

    public static String getAppVersion() {
        Context context = getInstance().appContext;
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (Exception e) {
            return "";
        }
    }

    /** 宿主应用签名证书的 SHA1（大写十六进制，冒号分隔）；取不到返回 ""。 */
    public static String getSHA1() {
        Context context = getInstance().appContext;
        try {
            Signature[] signatures = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES).signatures;
            byte[] digest = MessageDigest.getInstance("SHA1").digest(signatures[0].toByteArray());
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                hex.append(hex.length() == 0 ? "" : ":").append(String.format("%02X", b & 0xff));
            }
            return hex.toString();
        } catch (Exception e) {
            return "";
        }
    }
}
