/*
 * Reads identifying and version details of the device from TelephonyManager, Settings.Secure and
 * Build, and probes for root access by starting su. deviceInfoParams joins three of these getters
 * into a query string that begins with '?', so a caller can append it directly to a base URL.
 * Every method is static and no state is kept between calls.
 */
package com.sybetro.pubmodle.utils;

import android.content.Context;
import android.os.Build;
import android.telephony.TelephonyManager;

import java.io.DataOutputStream;

public class DeviceInfo {

    /**
     * Uses the telephony device ID when one is returned and falls back to the Settings.Secure
     * ANDROID_ID when it is null.
     */
    public static String getDeviceId(Context context) {
        String id = ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId();
        if (id != null) {
            return id;
        } else {
            return android.provider.Settings.Secure.getString(context.getContentResolver(), android.provider.Settings.Secure.ANDROID_ID);
        }
    }

    public static String getPhoneType() {
        return android.os.Build.MODEL;
    }

    public static String getPhoneSystem() {
        return android.os.Build.VERSION.SDK;
    }

    public static String getPhoneVersion() {
        return android.os.Build.VERSION.RELEASE;
    }

    /**
     * Yields for example ?deviceId=<id>&phoneType=<model>&phoneSystem=<sdk>; the values are joined
     * as they are, and the release and brand are not included.
     */
    public static String deviceInfoParams(Context context) {
        return "?deviceId=" + DeviceInfo.getDeviceId(context) + "&phoneType=" + DeviceInfo.getPhoneType() + "&phoneSystem=" + DeviceInfo
                .getPhoneSystem();
    }

    /**
     * Build.VERSION.SDK is the API level as a string, so "19" gives 19; a value that does not
     * parse as a number gives 0.
     */
    public static int getAndroidOSVersion() {
        int osVersion;
        try {
            osVersion = Integer.valueOf(Build.VERSION.SDK);
        } catch (NumberFormatException e) {
            e.printStackTrace();

            osVersion = 0;
        }
        return osVersion;
    }

    /**
     * 品牌
     * @return
     */
    public static String getPhoneBrand() {
        return Build.BRAND;
    }

    /**
     * 检测设备是否root
     *
     * @return
     */
    public static boolean haveRoot() {
        // Root is reported only when su starts and the shell, told to exit, returns exit code 0;
        // any exception, such as su not being found, leaves false.
        boolean isRoot = false;

        DataOutputStream os = null;
        Process process = null;
        try {
            process = Runtime.getRuntime().exec("su");
            os = new DataOutputStream(process.getOutputStream());
            os.writeBytes("exit\n");
            os.flush();
            int exitValue = process.waitFor();
            if (exitValue == 0)
                isRoot = true;
        } catch (Exception e) {
        } finally {
            // Closes the stream and destroys the process whether or not the probe succeeded.
            try {
                if (os != null)
                    os.close();
                if (process != null)
                    process.destroy();
            } catch (Exception e2) {
                e2.printStackTrace();
            }
        }
        return isRoot;
    }
}
