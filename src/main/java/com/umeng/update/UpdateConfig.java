package com.umeng.update;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

/**
 * The update check's settings: the app key and channel from the manifest's UMENG_APPKEY and UMENG_CHANNEL
 * meta-data, and the agent's switches. The check is always sent encrypted with the app key.
 */
public class UpdateConfig {

    static boolean checkConfig = true;
    static boolean autoPopup = true;

    public static boolean isEncryptModel() {
        return true;
    }

    public static String getAppkey(Context context) {
        return metaData(context, "UMENG_APPKEY");
    }

    public static String getChannel(Context context) {
        return metaData(context, "UMENG_CHANNEL");
    }

    private static String metaData(Context context, String name) {
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Object value = info.metaData == null ? null : info.metaData.get(name);
            return value == null ? null : value.toString();
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
