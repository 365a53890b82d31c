/*
 * Collects client environment traits once per process: whether the device looks like an emulator,
 * whether a default proxy host is set and what it is, the active network's extra info, total
 * memory from /proc/meminfo, and whether an executable su binary exists. getInstance computes
 * these on its first call and caches the result in a static field. Later calls return the same
 * object whatever context they pass. The detection helpers are static and read Build fields,
 * system files or shell output.
 */
package com.lanmevel.uamodule.bean;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Proxy;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStreamReader;

/**
 * 客户端异常特征
 */
public class UAVs {
    public static final String PREFERRED_APN_URI = "content://telephony/carriers/preferapn";
    //是否为模拟器
    private boolean simulator;

    /**
     * 是否使用代理服务器
     */
    private boolean proxy_server;

    /**
     * 代理类型，取自当前网络的附加信息
     */
    private String proxy_type;


    /**
     * 代理服务器地址
     */
    private String proxy_address;


    /**
     * 设备内存大小，单位kB
     */
    private String device_memory;

    /**
     * 是否已root
     *  如果为 true  安卓系统已 root
     */
    private boolean root;

    /**
     * getInstance never fills the browser fields or request_source; they stay null until a setter
     * runs.
     */
    private String browser_version;
    private String browser_ua;
    private String browser_type;
    private String request_source;
    /**
     * Cached instance returned by getInstance. setmUAVs can replace it, or reset it to null so the
     * next getInstance call recomputes it.
     */
    private static UAVs mUAVs;

    public boolean isSimulator() {
        return simulator;
    }

    public void setSimulator(boolean simulator) {
        this.simulator = simulator;
    }

    public boolean isProxy_server() {
        return proxy_server;
    }

    public void setProxy_server(boolean proxy_server) {
        this.proxy_server = proxy_server;
    }

    public String getProxy_type() {
        return proxy_type;
    }

    public void setProxy_type(String proxy_type) {
        this.proxy_type = proxy_type;
    }

    public String getProxy_address() {
        return proxy_address;
    }

    public void setProxy_address(String proxy_address) {
        this.proxy_address = proxy_address;
    }

    public String getDevice_memory() {
        return device_memory;
    }

    public void setDevice_memory(String device_memory) {
        this.device_memory = device_memory;
    }

    public boolean isRoot() {
        return root;
    }

    public void setRoot(boolean root) {
        this.root = root;
    }

    public static UAVs getmUAVs() {
        return mUAVs;
    }

    public static void setmUAVs(UAVs mUAVs) {
        UAVs.mUAVs = mUAVs;
    }

    public static String getPreferredApnUri() {
        return PREFERRED_APN_URI;
    }

    public String getBrowser_version() {
        return browser_version;
    }

    public void setBrowser_version(String browser_version) {
        this.browser_version = browser_version;
    }

    public String getBrowser_ua() {
        return browser_ua;
    }

    public void setBrowser_ua(String browser_ua) {
        this.browser_ua = browser_ua;
    }

    public String getBrowser_type() {
        return browser_type;
    }

    public void setBrowser_type(String browser_type) {
        this.browser_type = browser_type;
    }

    public String getRequest_source() {
        return request_source;
    }

    public void setRequest_source(String request_source) {
        this.request_source = request_source;
    }

    /**
     * Only a call that finds the cache null does the probing. Both Proxy.getDefaultHost calls read
     * the same global setting, where empty means no proxy, and in that case the address is stored
     * as "". The proxy type is null when no network is active.
     */
    public static UAVs getInstance(Context context) {
        if (mUAVs == null) {
            mUAVs = new UAVs();
            mUAVs.setSimulator(isEmulator(context));
            mUAVs.setProxy_server(!TextUtils.isEmpty(Proxy.getDefaultHost()));
            ConnectivityManager cm = (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
            mUAVs.setProxy_type(activeNetwork != null ? activeNetwork.getExtraInfo() : null);
            mUAVs.setProxy_address(TextUtils.isEmpty(Proxy.getDefaultHost()) ? "" : Proxy.getDefaultHost());
            mUAVs.setDevice_memory(getTotalMemory(context));
            mUAVs.setRoot(Root());
        }
        return mUAVs;
    }


    /**
     * True when either su path exists and its listing shows the owner execute or setuid flag. The
     * /system/bin path is tried first, and a match there skips the second path.
     */
    public static boolean Root() {

        return (new File("/system/bin/su").exists() && isCanExecute("/system/bin/su"))
                || (new File("/system/xbin/su").exists() && isCanExecute("/system/xbin/su"));
    }

    private static boolean isCanExecute(String filePath) {
        Process p = null;
        try {
            //如果 su 文件拥有可执行权限则返回 true 否则返回 false
            p = Runtime.getRuntime().exec("ls -l " + filePath);
            // 获取返回内容
            BufferedReader in = new BufferedReader(new InputStreamReader(p.getInputStream()));
            // Reads only the first line of the ls -l output, which is the permission string such
            // as -rwsr-xr-x.
            String str = in.readLine();
            // The length check guards charAt(3), which is the owner execute slot; in -rwsr-xr-x,
            // index 3 is s, so the file counts as executable.
            if (str != null && str.length() >= 4) {
                char flag = str.charAt(3);
                if (flag == 's' || flag == 'x')
                    return true;
            }
            return false;
        } catch (IOException e) {
            // An IOException falls through to the final return false, and the finally block
            // destroys the process on every path.
            e.printStackTrace();
        } finally {
            if (p != null) {
                p.destroy();
            }
        }
        return false;
    }


    /**
     * 获取手机总运存
     */
    public static String getTotalMemory(Context context) {
        // Parses the first line of /proc/meminfo. For example, "MemTotal:   3906568 kB" splits on
        // whitespace into MemTotal:, 3906568 and kB, which gives the result "3906568kB".
        String str1 = "/proc/meminfo";// 系统内存信息文件
        String str2;
        String[] arrayOfString = new String[0];
        long initial_memory = 0;
        try {
            FileReader localFileReader = new FileReader(str1);
            BufferedReader localBufferedReader = new BufferedReader(localFileReader, 8192);
            str2 = localBufferedReader.readLine();// 读取meminfo第一行，系统总内存大小

            arrayOfString = str2.split("\\s+");
            for (String num : arrayOfString) {
                Log.i(str2, "====" + num + "\t");
            }
            // This value is parsed as a number, but the returned string uses the raw token
            // arrayOfString[1] instead.
            initial_memory = Integer.valueOf(arrayOfString[1]).intValue();//获得系统总内存，单位是KB
            localBufferedReader.close();

        } catch (IOException e) {
        }
        System.out.println("总运存----->" + arrayOfString[1] + "kB");
        return arrayOfString[1] + "kB";
    }


    /**
     * A single matching marker is enough to report an emulator. The markers are a generic
     * fingerprint prefix, vbox or test-keys in the fingerprint, SDK or emulator model names, an
     * emulator vendor as manufacturer, a generic brand together with a generic device, or the
     * google_sdk product.
     */
    public static boolean isEmulator(Context context) {
        return Build.FINGERPRINT.startsWith("generic")
                || Build.FINGERPRINT.toLowerCase().contains("vbox")
                || Build.FINGERPRINT.toLowerCase().contains("test-keys")
                || Build.MODEL.contains("google_sdk")
                || Build.MODEL.contains("Emulator")
                || Build.MODEL.contains("Android SDK built for x86")
                || Build.MANUFACTURER.contains("Genymotion")
                || (Build.BRAND.startsWith("generic") && Build.DEVICE.startsWith("generic"))
                || "google_sdk".equals(Build.PRODUCT);
    }


    /**
     * Reaches android.os.SystemProperties through reflection and calls its static get(String).
     * Passing the class as the receiver is accepted because the method is static. Any lookup or
     * invoke failure propagates to the caller.
     */
    private static String getSystemProperty(String name) throws Exception {
        Class systemPropertyClazz = Class.forName("android.os.SystemProperties");
        return (String) systemPropertyClazz.getMethod("get", new Class[]{String.class})
                .invoke(systemPropertyClazz, new Object[]{name});
    }


    /**
     * Returns true when TelephonyManager reports no device id, or an id equal to the fixed string
     * compared here.
     */
    public static boolean flagIMEI(Context context) {
        TelephonyManager tm = (TelephonyManager) context.
                getSystemService(Context.TELEPHONY_SERVICE);
        String imei = tm.getDeviceId();
        return imei == null || imei.equals("000000000000000");
    }
}
