package com.taldavex.myapplication.utils;

/**
 * Drops repeated taps: a tap within half a second of the last accepted one counts as fast.
 */
public class ClickUtil {

    private static long lastClickTime;

    public static synchronized boolean isFastClick() {
        long now = System.currentTimeMillis();
        if (now - lastClickTime < 500) {
            return true;
        }
        lastClickTime = now;
        return false;
    }

    public static boolean isFastDoubleClick() {
        return isFastClick();
    }
}
