/*
 * Reads and writes single values in the private preference file share_file, choosing the typed
 * accessor from the runtime class of the value being stored or of the default being read.
 */
package com.taldavex.myapplication.downloadUtil.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * SharePreferance工具类
 *
 */
public class SPUtils {

    /**
     * Integer, Boolean, Float and Long keep their type; anything else is stored as toString(), so
     * a Double comes back only as a String, and a null value throws NullPointerException. commit
     * writes synchronously.
     */
    public static void putValue(Context mContext, String key, Object obj) {
        SharedPreferences sp = mContext.getSharedPreferences("share_file", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        if (obj instanceof Integer) {
            editor.putInt(key, (Integer) obj);
        } else if (obj instanceof Boolean) {
            editor.putBoolean(key, (Boolean) obj);
        } else if (obj instanceof Float) {
            editor.putFloat(key, (Float) obj);
        } else if (obj instanceof Long) {
            editor.putLong(key, (Long) obj);
        } else {
            editor.putString(key, obj.toString());
        }
        editor.commit();
    }

    /**
     * The default's class picks the getter, so callers cast the result, as in (String)
     * getValue(ctx, "download.path", ""); if the key holds another type, SharedPreferences throws
     * ClassCastException.
     */
    public static Object getValue(Context mContext, String key, Object obj) {
        SharedPreferences sp = mContext.getSharedPreferences("share_file", Context.MODE_PRIVATE);
        if (obj instanceof Integer) {
            return sp.getInt(key, (Integer) obj);
        } else if (obj instanceof Boolean) {
            return sp.getBoolean(key, (Boolean) obj);
        } else if (obj instanceof Float) {
            return sp.getFloat(key, (Float) obj);
        } else if (obj instanceof Long) {
            return sp.getLong(key, (Long) obj);
        } else {
            return sp.getString(key, obj.toString());
        }
    }


}
