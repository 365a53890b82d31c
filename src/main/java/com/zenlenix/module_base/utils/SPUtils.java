/*
 * Stores and reads single values in the private preferences file "share_network_file". The typed
 * SharedPreferences call is picked from the runtime type of the value being written or of the
 * default being read. Writes are committed synchronously. A key must be read with a default of the
 * same type it was written with, because the typed getters reject a stored value of another type.
 */
package com.zenlenix.module_base.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * @Description: SP存储工具
 */
public class SPUtils {
    /**
     * 内部网络存储
     *
     * @param context 传递的上下文
     * @param key     传递的名称
     * @param object  传递的值
     */
    public static void putPreference(Context context, String key, Object object) {
        // getPreference must read the same "share_network_file".
        SharedPreferences sp = context.getSharedPreferences("share_network_file", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        String str = "";
        // Integer, Boolean, Float and Long keep their types; anything else, such as a Double 1.5,
        // is stored as its toString text "1.5", and null is stored as an empty string.
        if (null != object) {
            if (!(object instanceof Integer)) {
                if (!(object instanceof Boolean)) {
                    if (!(object instanceof Float)) {
                        if (!(object instanceof Long)) {
                            str = object.toString();
                            editor.putString(key, str);
                        } else {
                            long l = ((Long) object).longValue();
                            editor.putLong(key, l);
                        }
                    } else {
                        float value = ((Float) object).floatValue();
                        editor.putFloat(key, value);
                    }
                } else {
                    boolean value = ((Boolean) object).booleanValue();
                    editor.putBoolean(key, value);
                }
            } else {
                int value = ((Integer) object).intValue();
                editor.putInt(key, value);
            }
        } else {
            str = "";
            editor.putString(key, str);
        }
        // commit writes to disk before returning, and its success flag is ignored.
        editor.commit();
    }

    /**
     * 获取内部网络文件
     *
     * @param context       传递的上下文
     * @param key           获取键值
     * @param defaultObject 获取类型
     */
    public static Object getPreference(Context context, String key, Object defaultObject) {
        Object str = "";
        // A null default skips the file entirely and returns the empty string, whatever is stored
        // under the key.
        if (null != defaultObject) {
            SharedPreferences sp = context.getSharedPreferences("share_network_file", Context.MODE_PRIVATE);
            if (!(defaultObject instanceof Integer)) {
                if (!(defaultObject instanceof Boolean)) {
                    if (!(defaultObject instanceof Float)) {
                        if (!(defaultObject instanceof Long)) {
                            // Example: after putPreference(ctx, "port", 8080), a default of 0
                            // returns Integer 8080, while a String default reaches getString and
                            // throws ClassCastException.
                            str = sp.getString(key, defaultObject.toString());
                        } else {
                            long defaultValue = ((Long) defaultObject).longValue();
                            str = sp.getLong(key, defaultValue);
                        }
                    } else {
                        float defaultValue = ((Float) defaultObject).floatValue();
                        str = sp.getFloat(key, defaultValue);
                    }
                } else {
                    boolean defaultValue = ((Boolean) defaultObject).booleanValue();
                    str = sp.getBoolean(key, defaultValue);
                }
            } else {
                int defaultValue = ((Integer) defaultObject).intValue();
                str = sp.getInt(key, defaultValue);
            }
        }
        return str;
    }

    /**
     * Same as getPreference; the result is boxed, so callers cast it to the type of their default.
     */
    public static Object get(Context context, String key, Object defaultObject) {
        return getPreference(context, key, defaultObject);
    }
}
