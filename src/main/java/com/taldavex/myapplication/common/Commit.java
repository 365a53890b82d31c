package com.taldavex.myapplication.common;

import android.content.Context;

import com.taldavex.myapplication.ZXApplication;
import com.taldavex.myapplication.utils.CommonUtil;
import com.taldavex.myapplication.utils.OkHttpClientUtils;
import com.umeng.analytics.MobclickAgent;

/**
 * Shared helpers of the app's screens: analytics events and partner page addresses.
 */
public class Commit {

    public static void recordEvent(Context context, String eventId) {
        MobclickAgent.onEvent(context, eventId);
    }

    /** Tells the ad channels about an app event ("active" at start, "register" after sign-up). */
    public static void reportAppCallback(Context context, String type) {
        recordEvent(context, "app-" + type);
    }

    /** A partner page address with the user, the credit report and the app appended. */
    public static String buildUrl(ZXApplication app, Context context, String url) {
        return url + (url.contains("?") ? "&" : "?") + "userId=" + app.getPartnerUserId() + "&reportNo=" + app.getReportNo()
                + "&appName=" + OkHttpClientUtils.appName + "&a_or_ios=A&version_a=" + CommonUtil.getVersionName(context)
                + "&channel=" + app.getChannelId(context);
    }
}
