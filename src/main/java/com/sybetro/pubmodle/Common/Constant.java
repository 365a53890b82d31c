/*
 * App-wide constants: the app name, the web view activity action, the appid sent in request
 * headers, and the FileProvider authority, which is the package name plus ".fileprovider".
 */
package com.sybetro.pubmodle.Common;

import android.content.Context;

public class Constant {
    public static String APPNAME = "lanmeVel";
    public static String APP_WEBVIEWACTIVITY_ACTION = "com.taldavex.myapplication.web.WebViewActivity";
    //网络请求头部的appid
    public static String HEAD_APPID = "YOUR_APP_ID";
    /**
     * 获取FileProvider名称
     */
    public static final String getFileProviderName(Context context) {
        return context.getPackageName() + ".fileprovider";
    }
}
