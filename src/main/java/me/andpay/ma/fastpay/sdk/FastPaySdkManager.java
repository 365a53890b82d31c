package me.andpay.ma.fastpay.sdk;

import android.app.Activity;
import android.content.Intent;

import java.util.Map;

import me.andpay.ma.fastpay.sdk.activity.FastPaySdkMainActivity;
import me.andpay.ma.fastpay.sdk.core.AppManager;

/**
 * 快捷收款 SDK 入口：init 设置配置，startFastPayModule 打开收款 H5 页（params 的每一项，如
 * mobileNo、env、extraData，作为同名 intent extra），页面上报的事件交给 registerFastPayEventListener 注册的监听。
 */
public class FastPaySdkManager {

    private static FastPaySdkConfig config = new FastPaySdkConfig();
    private static FastPayEventListener eventListener;

    public static void init(FastPaySdkConfig sdkConfig) {
        config = sdkConfig;
    }

    public static boolean isDebug() {
        return config.isDebug();
    }

    public static void startFastPayModule(Activity activity, Map<String, String> params) {
        AppManager.getInstance().watch(activity.getApplication());
        Intent intent = new Intent(activity, FastPaySdkMainActivity.class);
        for (Map.Entry<String, String> param : params.entrySet()) {
            intent.putExtra(param.getKey(), param.getValue());
        }
        activity.startActivity(intent);
    }

    public static void registerFastPayEventListener(FastPayEventListener listener) {
        eventListener = listener;
    }

    public static void dispatchEvent(FastPayEvent event) {
        if (eventListener != null) {
            eventListener.onFastPayEvent(event);
        }
    }
}
