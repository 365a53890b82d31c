// Stand-in for the galsanex tool library's LogUtil (com.galsanex.treefinancetools): logs to logcat
// under one tag.
package com.galsanex.treefinancetools;

import android.util.Log;

public final class LogUtil {

    private static final String TAG = "treefinancetools";

    private LogUtil() {
    }

    public static void d(String message) {
        Log.d(TAG, String.valueOf(message));
    }

    public static void i(String message) {
        Log.i(TAG, String.valueOf(message));
    }

    public static void e(String message) {
        Log.e(TAG, String.valueOf(message));
    }
}
