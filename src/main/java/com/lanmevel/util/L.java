package com.lanmevel.util;

import android.util.Log;

public class L {

    public static void log(String tag, String msg) {
        Log.d(tag, msg);
    }
}
