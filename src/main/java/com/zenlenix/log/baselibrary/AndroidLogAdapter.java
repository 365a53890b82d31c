package com.zenlenix.log.baselibrary;

import android.support.annotation.Nullable;

/**
 * Sends LoggerUtils' lines to logcat through a format strategy; override isLoggable to filter.
 */
public class AndroidLogAdapter {

    private final PrettyFormatStrategy formatStrategy;

    public AndroidLogAdapter(PrettyFormatStrategy formatStrategy) {
        this.formatStrategy = formatStrategy;
    }

    public boolean isLoggable(int priority, @Nullable String tag) {
        return true;
    }

    public void log(int priority, @Nullable String tag, String message) {
        formatStrategy.log(priority, tag, message);
    }
}
