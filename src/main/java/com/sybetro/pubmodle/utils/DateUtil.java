package com.sybetro.pubmodle.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * The current date for "last refreshed" labels and the current time for the request time-stamp headers.
 */
public class DateUtil {

    public static String getNowDate() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date());
    }

    /** Seconds since the epoch. */
    public static String getNowTime() {
        return String.valueOf(System.currentTimeMillis() / 1000);
    }
}
