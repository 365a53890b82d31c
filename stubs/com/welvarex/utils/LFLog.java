// Stand-in for the welvarex SDK's logger (com.welvarex.utils.LFLog): writes a tag and its values to
// the device log.
package com.welvarex.utils;

import android.util.Log;

import java.util.Arrays;

public class LFLog {

    public static void i(String tag, Object... values) {
        Log.i(tag, Arrays.toString(values));
    }
}
