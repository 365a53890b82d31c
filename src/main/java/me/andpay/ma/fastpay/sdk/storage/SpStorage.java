package me.andpay.ma.fastpay.sdk.storage;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * SDK 的键值存储（登录令牌 fpsAuthToken_手机号、设备号 fpsDeviceId），未存过的键读出 ""。
 */
public class SpStorage {

    private final SharedPreferences preferences;

    private SpStorage(Context context) {
        preferences = context.getSharedPreferences("fastpay_sdk", Context.MODE_PRIVATE);
    }

    public static SpStorage getInstance(Context context) {
        return new SpStorage(context);
    }

    public String getString(String key) {
        return preferences.getString(key, "");
    }

    public void putString(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }
}
