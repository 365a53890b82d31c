package com.zenlenix.module_base.utils;

import android.content.Context;

/**
 * @Description:应用信息工具类
 */
public class AppInfUtils {

    /**
     * 应用的版本名，读不到时为空串
     */
    public static String getVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (Exception e) {
            return "";
        }
    }
}
