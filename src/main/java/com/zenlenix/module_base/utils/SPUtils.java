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
     * @param paramContext 传递的上下文
     * @param paramKey     传递的名称
     * @param paramValue   传递的值
     */
    public static void putPreference(Context paramContext, String paramKey, Object paramValue) {
        // Mode 0 is MODE_PRIVATE. getPreference must read the same "share_network_file".
        SharedPreferences localSharedPreferences = paramContext.getSharedPreferences("share_network_file", 0);
        SharedPreferences.Editor localEditor = localSharedPreferences.edit();
        String str = "";
        if (null != paramValue) {
            // The runtime type picks the typed setter. Any other type, such as Double 2.5, is
            // stored as its toString(), "2.5".
            if (!(paramValue instanceof Integer)) {
                if (!(paramValue instanceof Boolean)) {
                    if (!(paramValue instanceof Float)) {
                        if (!(paramValue instanceof Long)) {
                            str = paramValue.toString();
                            localEditor.putString(paramKey, str);
                        } else {
                            long l = ((Long) paramValue).longValue();
                            localEditor.putLong(paramKey, l);
                        }
                    } else {
                        float value = ((Float) paramValue).floatValue();
                        localEditor.putFloat(paramKey, value);
                    }
                } else {
                    boolean value = ((Boolean) paramValue).booleanValue();
                    localEditor.putBoolean(paramKey, value);
                }
            } else {
                int value = ((Integer) paramValue).intValue();
                localEditor.putInt(paramKey, value);
            }
        } else {
            // Null is stored as an empty string, not as a removed key.
            str = "";
            localEditor.putString(paramKey, str);
        }
        // commit writes synchronously, so a read right after this call sees the value.
        localEditor.commit();
    }

    /**
     * 获取内部网络文件
     *
     * @param paramContext  传递的上下文
     * @param paramKey      获取键值
     * @param paramObject   获取类型
     */
    public static Object getPreference(Context paramContext, String paramKey, Object paramObject) {
        // A null default skips the file and returns "", even when the key exists.
        Object str = "";
        if (null != paramObject) {
            SharedPreferences localSharedPreferences = paramContext.getSharedPreferences("share_network_file", 0);
            // The default's runtime type picks the typed getter. The stored value must have the
            // same type, or SharedPreferences throws ClassCastException.
            if (!(paramObject instanceof Integer)) {
                if (!(paramObject instanceof Boolean)) {
                    if (!(paramObject instanceof Float)) {
                        if (!(paramObject instanceof Long)) {
                            // Defaults of any other type read back as a String, so a Double stored
                            // by putPreference comes back as "2.5", not 2.5.
                            str = localSharedPreferences.getString(paramKey, paramObject.toString());
                        } else {
                            long defaultValue = ((Long) paramObject).longValue();
                            str = localSharedPreferences.getLong(paramKey, defaultValue);
                        }
                    } else {
                        float defaultValue = ((Float) paramObject).floatValue();
                        str = localSharedPreferences.getFloat(paramKey, defaultValue);
                    }
                } else {
                    boolean defaultValue = ((Boolean) paramObject).booleanValue();
                    str = localSharedPreferences.getBoolean(paramKey, defaultValue);
                }
            } else {
                int defaultValue = ((Integer) paramObject).intValue();
                str = localSharedPreferences.getInt(paramKey, defaultValue);
            }
        }
        return str;
    }

    public static Object get(Context paramContext, String paramKey, Object paramObject) {
        return getPreference(paramContext, paramKey, paramObject);
    }
}
