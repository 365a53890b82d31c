package com.daldetec.loan.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Settings the host gives the SDK: the entity channel, the primary colour of its buttons, and whether channel
 * images are loaded.
 */
public final class SdkConfig {

    private static final String PREFS = "daldetec_config";
    private static boolean loadImageEnabled;

    private SdkConfig() {
    }

    private static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static void setLoadImageEnabled(boolean enabled) {
        loadImageEnabled = enabled;
    }

    public static boolean isLoadImageEnabled() {
        return loadImageEnabled;
    }

    public static void saveEntityChannel(Context context, String channel) {
        prefs(context).edit().putString("entityChannel", channel).apply();
    }

    public static String getEntityChannel(Context context) {
        return prefs(context).getString("entityChannel", "");
    }

    public static void savePrimaryColor(Context context, String color) {
        prefs(context).edit().putString("primaryColor", color).apply();
    }

    public static String getPrimaryColor(Context context) {
        return prefs(context).getString("primaryColor", "");
    }
}
