// Stand-in for the AppKefu SDK's logger (com.appkefu.lib.utils.KFLog): writes to the device log only.
package com.appkefu.lib.utils;

import android.util.Log;

public class KFLog {

    public static void d(String message) {
        Log.d("KFLog", message);
    }
}
