/*
 * Static key-value store over one private SharedPreferences file. init must run before any get or
 * put; otherwise preferences is null and those calls throw NullPointerException. The singleton has
 * no state of its own, so every instance reads and writes the same static preferences.
 */
package com.taldavex.myapplication.utils.updateapp;

import android.content.Context;
import android.content.SharedPreferences;

public class SystemParams {
    public static String appKey = "YOUR_APP_KEY";

    private static SharedPreferences preferences;

    private static SystemParams instance;

    private SystemParams() {
    }

    public static void init(Context context) {
        preferences = context.getSharedPreferences("hobbees", Context.MODE_PRIVATE);
    }

    public static SystemParams getInstance() {
        if (instance == null) {
            synchronized (SystemParams.class) {
                if (instance == null) {
                    instance = new SystemParams();
                }
            }
        }
        return instance;
    }

    public long getLong(String name, long defaultValue) {
        return preferences.getLong(name, defaultValue);
    }

    public String getString(String name, String defaultValue) {
        return preferences.getString(name, defaultValue);
    }

    public void putLong(String name, long value) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putLong(name, value);
        // commit writes to disk synchronously and blocks the calling thread until it is done; its
        // success result is discarded.
        editor.commit();
    }

    public void putString(String name, String value) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(name, value);
        editor.commit();
    }

}
