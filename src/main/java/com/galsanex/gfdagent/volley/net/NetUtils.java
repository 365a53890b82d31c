package com.galsanex.gfdagent.volley.net;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

/**
 * 网络与运营商信息（设备参数上报用）。
 */
public class NetUtils {

    /** "WIFI"、"MOBILE"、其他网络的类型名，无网络时 "NONE"。 */
    public static String getNetworkType(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info == null || !info.isConnected() ? "NONE" : info.getTypeName().toUpperCase();
    }

    public static String getOperatorCode(Context context) {
        TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        return manager == null ? "" : manager.getNetworkOperator();
    }

    public static String getOperatorName(Context context) {
        TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        return manager == null ? "" : manager.getNetworkOperatorName();
    }
}
