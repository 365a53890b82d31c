/*
 * Writes and reads single values in the app's private "share_file" SharedPreferences, taking the
 * Context from UaManager. UaManager must therefore hold a context before either method runs. A
 * write picks the storage type from the runtime class of the value. A read picks it from the class
 * of the default, so a read must pass a default of the type used when writing.
 */
package com.lanmevel.uamodule.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.lanmevel.uamodule.UaManager;

public class SPUtils {

    public static void putValue(String key, Object value) {
        SharedPreferences sp = UaManager.getInstance().getContext().getSharedPreferences("share_file",Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else {
            // Any other type, Double included, is stored as its toString(). A null value throws
            // here.
            editor.putString(key, value.toString());
        }
        // commit writes synchronously and blocks the calling thread until the write finishes.
        editor.commit();
    }

    public static Object getValue(String key, Object def) {
        SharedPreferences sp = UaManager.getInstance().getContext().getSharedPreferences("share_file",Context.MODE_PRIVATE);
        if (def instanceof Integer) {
            return sp.getInt(key, (Integer) def);
        } else if (def instanceof Boolean) {
            return sp.getBoolean(key, (Boolean) def);
        } else if (def instanceof Float) {
            return sp.getFloat(key, (Float) def);
        } else if (def instanceof Long) {
            return sp.getLong(key, (Long) def);
        } else {
            // A key that was stored as a non-string type makes getString throw a
            // ClassCastException.
            String result = sp.getString(key, def.toString());
            return result;
        }
    }
}
