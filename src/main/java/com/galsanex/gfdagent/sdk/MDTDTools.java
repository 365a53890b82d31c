package com.galsanex.gfdagent.sdk;

import android.content.Context;
import android.util.Log;

/**
 * SDK 异常与消息记录（写入日志）。
 */
public class MDTDTools {

    private static final String TAG = "GFDAgent";

    public static void reportException(Context context, Exception e) {
        Log.e(TAG, String.valueOf(e.getMessage()), e);
    }

    public static void reportMessage(Context context, String message) {
        Log.w(TAG, message);
    }
}
