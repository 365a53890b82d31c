package me.andpay.ma.fastpay.sdk.webview;

import android.app.Activity;
import android.content.Intent;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

import me.andpay.ma.fastpay.sdk.FastPayEvent;
import me.andpay.ma.fastpay.sdk.FastPaySdkManager;
import me.andpay.ma.fastpay.sdk.activity.TakePhotoActivity;
import me.andpay.ma.fastpay.sdk.core.AppManager;
import me.andpay.ma.fastpay.sdk.log.LogUtil;
import me.andpay.ma.fastpay.sdk.storage.SpStorage;
import me.andpay.ma.fastpay.sdk.util.JsonUtil;

/**
 * 页面可调用的原生方法（window.AndroidInvoker）：拍照、上报事件、保存登录令牌与设备号、关闭 SDK；
 * 拍照结果经 sendResult 以 window.onTakePhotoResult(json) 回到页面。
 */
public class JsBridge {

    /** FastPaySdkMainActivity 按此请求码接收拍照页结果。 */
    public static final int REQUEST_TAKE_PHOTO = 1233;

    private final Activity activity;
    private final WebView webView;

    public JsBridge(Activity activity, WebView webView) {
        this.activity = activity;
        this.webView = webView;
    }

    /** config：TakePhotoConfig 的 JSON，可为空。 */
    @JavascriptInterface
    public void takePhoto(String config) {
        Intent intent = new Intent(activity, TakePhotoActivity.class);
        intent.putExtra("takePhotoConfigurationExtra", config);
        activity.startActivityForResult(intent, REQUEST_TAKE_PHOTO);
    }

    /** eventType 如 TS 交易成功、TF 交易失败；eventData 为 JSON 对象，可为空。 */
    @JavascriptInterface
    public void sendEvent(final String eventType, String eventData) {
        Map<String, Object> data = new HashMap<>();
        if (eventData != null && eventData.length() > 0) {
            try {
                data = JsonUtil.fromJson(eventData, HashMap.class);
            } catch (JSONException e) {
                LogUtil.logError(e);
            }
        }
        final Map<String, Object> eventMap = data;
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                FastPaySdkManager.dispatchEvent(new FastPayEvent(eventType, eventMap));
            }
        });
    }

    /** 保存本次手机号（intent extra mobileNo）的登录令牌，下次打开时随地址带上。 */
    @JavascriptInterface
    public void saveToken(String token) {
        SpStorage.getInstance(activity).putString("fpsAuthToken_" + activity.getIntent().getStringExtra("mobileNo"), token);
    }

    @JavascriptInterface
    public void saveDeviceId(String deviceId) {
        SpStorage.getInstance(activity).putString("fpsDeviceId", deviceId);
    }

    @JavascriptInterface
    public void close() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                AppManager.getInstance().finishAll();
                activity.finish();
            }
        });
    }

    public void sendResult(String json) {
        webView.loadUrl("javascript:window.onTakePhotoResult(" + JSONObject.quote(json) + ")");
    }
}
