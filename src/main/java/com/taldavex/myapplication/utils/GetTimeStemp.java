/*
 * Produces the current Unix time in whole seconds as a decimal string; getTimeStamp and
 * createStamp return the same value.
 */
package com.taldavex.myapplication.utils;

import java.sql.Timestamp;
import java.util.Date;

public class GetTimeStemp {

    public static String getTimestamp() {
        Date date = new Date();
        Timestamp timeStamp = new Timestamp(date.getTime());
        // Integer division truncates, so 5999 ms since the epoch gives "5".
        return String.valueOf(timeStamp.getTime()/1000);
    }

    public static String getTimeStamp() {
        return getTimestamp();
    }

    public static String createStamp() {
        return getTimestamp();
    }
}
