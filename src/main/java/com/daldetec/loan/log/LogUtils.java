package com.daldetec.loan.log;

import android.util.Log;

public final class LogUtils {

    private LogUtils() {
    }

    public static void error(String tag, String msg, Throwable e) {
        Log.e(tag, msg, e);
    }
}
