/*
 * Collects device and system details for requests and checks. getUniqueId picks an identifier by
 * permission and availability, and getDeviceQuery, getDeviceId and getClientIdentify reuse it;
 * getImei keeps its own fallback ID in preferences under "local_imei", so once saved, later calls
 * on that path return the same value. getUserAgent caches the WebView user agent in SPUtils after
 * its first call, and the remaining methods read Build fields or system services directly.
 */
package com.taldavex.myapplication.utils;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.taldavex.myapplication.common.Constant;
import com.lanmevel.library.gjj.utils.MyLog;

import java.io.DataOutputStream;
import java.util.UUID;

public class DeviceInfo {

     /**
      * With READ_PHONE_STATE granted, returns the telephony device ID if non-null, else ANDROID_ID
      * if non-null, else a random UUID; without the permission it returns a random UUID straight
      * away. That UUID is not stored, so two calls on that path give different strings.
      */
     public static String  getUniqueId(Context context){
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        UUID uuid = null;
        if (ActivityCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
            final String tmDevice;
            tmDevice = tm.getDeviceId();//要权限:<uses-permission android:name="android.permission.READ_PHONE_STATE"/>
            if (tmDevice != null) return tmDevice; //设备IMEI
            final String androidId;
            androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
            if (androidId != null) return androidId;
            uuid = UUID.randomUUID();
        } else {
            uuid = UUID.randomUUID();
        }
        return uuid.toString();

    }

    /**
     * 获取手机型号
     */
    public static String getPhoneModel() {
        return Build.MODEL;
    }

    /**
     * 获取手机品牌
     */
    public static String getPhoneBrand() {
        return Build.BRAND;
    }

    /**
     * 获取手机操作系统版本号
     */
    public static String getSdkVersion() {
        return Build.VERSION.SDK;
    }
    /**
     * 获取手机系统软件版本
     */
    public static String getSystemVersion() {
        return Build.VERSION.RELEASE;
    }
    /**
     * Builds text of the form "?deviceId=<id>&phoneType=<model>&phoneSystem=<sdk>", with each
     * value inserted exactly as its getter returns it; the leading "?" makes it fit only a URL
     * that has no query yet.
     */
    public static String  getDeviceQuery(Context context){

        StringBuilder sb = new StringBuilder();
        sb.append("?");
        sb.append("deviceId=");
        sb.append(getUniqueId(context))
                .append("&phoneType=")
                .append(getPhoneModel())
                .append("&phoneSystem=")
                .append(getSdkVersion());
        return sb.toString();
    }
    /**
     * 判断手机是否root
     * @return 能否成功执行su
     */
    public static boolean isDeviceRooted() {//判断用户是否已root
        // Declaring the process and stream outside the try lets the finally block close and
        // destroy whatever was opened, even when exec or the write throws.
        Process process = null;
        DataOutputStream os = null;
        try {
            // If no su binary can be started, exec throws and the catch returns false; otherwise
            // the shell receives "exit" and its exit code decides, with 0 meaning su ran. waitFor
            // blocks the calling thread until that process ends.
            process = Runtime.getRuntime().exec("su");
            os = new DataOutputStream(process.getOutputStream());
            os.writeBytes("exit\n");
            os.flush();
            int exitValue = process.waitFor();
            if (exitValue == 0) {
                return true;
            } else {
                return false;
            }
        } catch (Exception e) {
            return false;
        } finally {
            try {
                if (os != null) {
                    os.close();
                }
                if (process != null) {
                    process.destroy();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
    public static String getUserAgent(Context context) {
       // The user agent is cached under Constant.WEB_UA_KEY; only while that cache is empty does
       // this create a WebView, so the first call needs a thread where WebView can be created,
       // normally the main thread.
       String webua=(String)SPUtils.get(Constant.WEB_UA_KEY, "");
       if(TextUtils.isEmpty(webua)){//如果为第一次
           WebView mWebView = new WebView(context);
           WebSettings webSettings = mWebView.getSettings();
           // All spaces are stripped before caching, so a value such as "Mozilla/5.0 (Linux;
           // Android" is stored and returned as "Mozilla/5.0(Linux;Android".
           String userAgent = webSettings.getUserAgentString().replace(" ", "");
           MyLog.log("webua:"+userAgent);
           SPUtils.put(Constant.WEB_UA_KEY, userAgent);
           return userAgent;
       }else{//非第一次启动
           // Reads the preference again instead of reusing webua; both hold the same stored value.
           return   (String) SPUtils.get(Constant.WEB_UA_KEY, "");
       }

    }
    //    判断网络是否链接
    public static boolean isNetworkConnected(Context context) {
        // Returns true as soon as any network reported by getAllNetworkInfo is CONNECTED; a
        // missing manager, a null array or an empty one gives false.
        ConnectivityManager mConnectivityManager = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        if (mConnectivityManager != null) {
            NetworkInfo[] netInfos = mConnectivityManager.getAllNetworkInfo();
            if (netInfos != null) {
                for (int i = 0; i < netInfos.length; i++) {
                    if (netInfos[i].getState() == NetworkInfo.State.CONNECTED) {
                        return true;
                    }
                }
            }
        }
        return false;
    }
    /**
     * API 29 及以上不读取IMEI，改用本地保存的随机ID
     * */
    public static String getImei(final Context context){
            // Below Q without the permission, this stays empty, so the fallback below supplies a
            // stored or random ID.
            String imei = "";
            // From Android Q on, no hardware ID is read at all; the ID comes from the "local_imei"
            // preference, generated once as a random UUID and saved.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                TelephonyManager mTelephonyMgr = (TelephonyManager) context
                        .getSystemService(Context.TELEPHONY_SERVICE);
                if (ActivityCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE)
                        == PackageManager.PERMISSION_GRANTED) {
                    //8.0及以上使用getImei，以下直接获取deviceid
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        imei = mTelephonyMgr.getImei();// 获取到的IMEI号
                    } else {
                        imei = mTelephonyMgr.getDeviceId();//DeviceId 即IMEI
                    }
                }

            } else {
                //读取本地保存的ID，没有则生成随机UUID
                imei = (String) Utility.getPreferenceValue(context, "local_imei", "");
                if (TextUtils.isEmpty(imei)) {
                    imei = UUID.randomUUID().toString();
                    Utility.savePreferenceValue(context, "local_imei", imei);
                }
            }

            //如果上述中无效，则获取上次保存的imei
            if (TextUtils.isEmpty(imei)) {
                // Uses the same "local_imei" key as the Q branch, so a device below Q that yields
                // no ID also keeps one stable stored UUID.
                imei = (String) Utility.getPreferenceValue(context, "local_imei", "");
                if (TextUtils.isEmpty(imei)) {
                    imei = UUID.randomUUID().toString();
                    Utility.savePreferenceValue(context, "local_imei",imei);
                }
            }
            return imei + "";

    }


    /**
     * Returns the same value as getUniqueId, including its unsaved random fallback;
     * getClientIdentify does the same, and the getters below alias the model, SDK and release
     * accessors.
     */
    public static String getDeviceId(Context context) {
        return getUniqueId(context);
    }

    public static String getClientIdentify(Context context) {
        return getUniqueId(context);
    }

    public static String getSystemModel() {
        return getPhoneModel();
    }

    public static String getPhoneType() {
        return getPhoneModel();
    }

    public static String getPhoneSystem() {
        return getSdkVersion();
    }

    public static String getOsVersion() {
        return getSystemVersion();
    }

    public static int getSdkInt() {
        return Build.VERSION.SDK_INT;
    }
}
