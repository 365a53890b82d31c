package com.quanora.kepler.log;

import android.util.Log;

public final class Logger {

    private Logger() {
    }

    public static void log(LoggingBehavior behavior, String tag, String message) {
        Log.w("Kepler." + tag, behavior + ": " + message);
    }
}
