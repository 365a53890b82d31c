/*
 * Reads device details for the app: an identifier from the telephony service, with a random UUID
 * substituted whenever none can be read, and a channel string from the application's manifest
 * meta-data under the key UMENG_CHANNEL.
 */
package com.lanmevel.library.gjj.utils;

import android.Manifest;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import java.util.UUID;

public class DeviceUtils {

    /**
     * 获取手机的imei
     */
    public static String getImei(Context context) {
        String imei_info = "";
        try {
            TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            // The identifier is read only when the telephony service exists and READ_PHONE_STATE
            // is granted; otherwise, or if the call throws, the value stays empty.
            if (telephonyManager != null
                    && ActivityCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
                imei_info = telephonyManager.getDeviceId();
            }

        } catch (Exception ex) {
            ex.printStackTrace();
            MyLog.debugDefault("imei_info异常:" + ex.getMessage());
        }

        if (TextUtils.isEmpty(imei_info)) {
            MyLog.debugDefault("imei_info为空:" + imei_info);
            // A new random UUID is generated on each call, so repeated calls without the
            // permission return a different value every time.
            imei_info = UUID.randomUUID().toString();
        }

        MyLog.debugDefault("imei_info:" + imei_info);

        return imei_info;
    }


    public static String getChannel(Context context) {
        ApplicationInfo appInfo = null;
        try {
            appInfo = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(),
                            PackageManager.GET_META_DATA);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Returns "0" when the application info could not be loaded but null when it loaded
        // without meta-data, so callers must handle both results.
        if (appInfo == null)
            return "0";

        if (appInfo.metaData == null)
            return null;

        // Yields null when the key is absent or its value is not a string.
        return appInfo.metaData.getString("UMENG_CHANNEL");
    }
}
