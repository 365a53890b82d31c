/*
 * Checks whether the device has an active network connection that reports itself available.
 */
package com.lanmevel.library.gjj.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public final class NetworkUtils {

  public static boolean isNetworkAvailable(Context context) {
    ConnectivityManager connMgr = (ConnectivityManager) context.getApplicationContext()
        .getSystemService(Context.CONNECTIVITY_SERVICE);
    // A missing connectivity service and no active network both lead to false rather than an
    // exception.
    NetworkInfo networkInfo = connMgr != null ? connMgr.getActiveNetworkInfo() : null;
    if (networkInfo != null && networkInfo.isAvailable()) {
      return true;
    }
    return false;
  }

}
