package com.lanmevel.module.xnpay.utils;

import android.content.Context;

/**
 * SDK 自己的 SharedPreferences 存取，未存过的键读出 ""。
 */
public class SharedPreferUtils {

    private static final String NAME = "xnpay_sdk";

    public static void saveString(Context context, String key, String value) {
        context.getSharedPreferences(NAME, Context.MODE_PRIVATE).edit().putString(key, value).apply();
    }

    public static String loadString(Context context, String key) {
        return context.getSharedPreferences(NAME, Context.MODE_PRIVATE).getString(key, "");
    }
}
