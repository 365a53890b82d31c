package me.andpay.ma.fastpay.sdk.log;

import android.util.Log;

import me.andpay.ma.fastpay.sdk.FastPaySdkManager;

/**
 * SDK 日志，仅 debug 配置下输出。
 */
public class LogUtil {

    private static final String TAG = "FastPaySdk";

    public static void logError(Throwable error) {
        if (FastPaySdkManager.isDebug()) {
            Log.e(TAG, String.valueOf(error.getMessage()), error);
        }
    }

    public static void logException(Throwable exception) {
        logError(exception);
    }
}
