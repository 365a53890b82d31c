package com.torrizo.app.loansdklib;

import android.content.Context;

import java.util.HashMap;

/**
 * The SDK's session and settings: the tokens the server gave at authorisation, the user, the SDK version, the last
 * location, and the common parameters every request and page url carries.
 */
public final class SdkConfig {

    public static final String SERVER = "https://u51.lender.example";

    public static String sdkVersion = "2.1.0";
    public static String accessToken = "";
    public static String tpUserId = "";
    public static String loginToken = "";
    public static String userId = "";
    public static String sessionId = "";
    public static String city = "";
    public static double latitude;
    public static double longitude;
    public static Context appContext;
    public static String basePackage = "";

    private SdkConfig() {
    }

    public static HashMap<String, String> buildCommonParams() {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("platform", "android");
        params.put("sdk_version", sdkVersion);
        params.put("tp_user_id", tpUserId);
        params.put("session_id", sessionId);
        params.put("city", city);
        params.put("lat", String.valueOf(latitude));
        params.put("lng", String.valueOf(longitude));
        return params;
    }
}
