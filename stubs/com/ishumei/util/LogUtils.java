// Stand-in for the Shumei SDK's logger (com.ishumei.util.LogUtils): writes to the device log only.
package com.ishumei.util;

import android.util.Log;

public class LogUtils {

    public static void log(String tag, String message) {
        Log.d(tag, message);
    }

    public static void logException(Throwable e) {
        Log.w("ishumei", e);
    }
}
