package com.zenlenix.module_base.utils;

import android.os.Build;

/**
 * @Description:设备信息工具类
 */
public class DeviceInfUtils {

    public static String getOsVersion() {
        return Build.VERSION.RELEASE;
    }

    public static String getDeviceBrand() {
        return Build.BRAND;
    }

    public static String getDeviceModel() {
        return Build.MODEL;
    }
}
