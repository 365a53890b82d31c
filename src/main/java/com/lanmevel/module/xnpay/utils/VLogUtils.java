package com.lanmevel.module.xnpay.utils;

import android.util.Log;

/**
 * SDK 日志。
 */
public class VLogUtils {

    private static final String TAG = "XnPay";

    public static void logDebug(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    public static void logInfo(String msg) {
        Log.i(TAG, String.valueOf(msg));
    }

    public static void logError(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }
}
