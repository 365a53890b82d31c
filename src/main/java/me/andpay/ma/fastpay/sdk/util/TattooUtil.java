package me.andpay.ma.fastpay.sdk.util;

import android.content.Context;
import android.content.pm.PackageInfo;

import java.util.HashMap;
import java.util.Map;

/**
 * 宿主应用标识（tattoo）：包名、版本名、版本号。
 */
public class TattooUtil {

    public static Map<String, String> getTattoo(Context context) {
        Map<String, String> tattoo = new HashMap<>();
        tattoo.put("appPackage", context.getPackageName());
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            tattoo.put("appVersion", info.versionName);
            tattoo.put("appVersionCode", String.valueOf(info.versionCode));
        } catch (Exception e) {
            tattoo.put("appVersion", "");
        }
        return tattoo;
    }
}
