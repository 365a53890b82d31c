package com.lanmevel.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.lanmevel.littleboylibrary.LBManager;

/**
 * LBManager's cache: strings in a preferences file of LBManager.appContext.
 */
public class SPUtils {

    private static final String FILE_NAME = "littleboy_cache";

    private static SharedPreferences sp() {
        return LBManager.appContext.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static void put(String key, String value) {
        sp().edit().putString(key, value).apply();
    }

    public static Object get(String key, String defaultValue) {
        return sp().getString(key, defaultValue);
    }

    public static void remove(String key) {
        sp().edit().remove(key).apply();
    }
}
