package me.andpay.ma.fastpay.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.util.Base64;
import android.view.KeyEvent;
import android.webkit.WebViewClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import me.andpay.ma.fastpay.sdk.activity.FastPaySdkMainActivity;
import me.andpay.ma.fastpay.sdk.activity.TakePhotoActivity;
import me.andpay.ma.fastpay.sdk.constant.IntentKeys;
import me.andpay.ma.fastpay.sdk.webview.AndpayWebView;
import me.andpay.ma.fastpay.sdk.webview.JsBridge;

/** The old "my" tab's withdrawal opens the FastPay page, which reports back through AndroidInvoker. */
@RunWith(RobolectricTestRunner.class)
public class FastPaySdkManagerTest {

    private Activity host;

    /** What MyFragment's withdrawal click does; returns the SDK screen it opens. */
    private FastPaySdkMainActivity open() {
        HashMap params = new HashMap();
        params.put("mobileNo", "13800138000");
        params.put("env", "pro");
        FastPaySdkManager.startFastPayModule(host, params);
        Intent started = shadowOf(host).getNextStartedActivity();
        return Robolectric.buildActivity(FastPaySdkMainActivity.class, started).setup().get();
    }

    @Test
    public void pageIsOpenedWithDeviceDataAndItsEventsTokenAndPhotoComeBack() throws Exception {
        host = Robolectric.buildActivity(Activity.class).setup().get();
        FastPaySdkConfig config = new FastPaySdkConfig();
        config.setDebug(false);
        FastPaySdkManager.init(config);
        final List<FastPayEvent> events = new ArrayList<>();
        FastPaySdkManager.registerFastPayEventListener(new FastPayEventListener() {
            @Override
            public void onFastPayEvent(FastPayEvent event) {
                events.add(event);
            }
        });

        FastPaySdkMainActivity main = open();
        AndpayWebView web = (AndpayWebView) main.findViewById(R.id.andpay_web_view);
        String url = shadowOf(web).getLastLoadedUrl();
        assertTrue(url, url.startsWith("https://api.payment.example/fps/entry?sdkVersion=1.0&authClientTime="));
        assertTrue(url, url.contains("&fingerprintData=%7B") && url.contains("&tattoo=%7B"));
        assertFalse(url, url.contains("&token="));

        JsBridge bridge = (JsBridge) shadowOf(web).getJavascriptInterface("AndroidInvoker");
        bridge.saveToken("T-77");
        bridge.saveDeviceId("D-5");
        bridge.sendEvent("TF", "{\"message\":\"余额不足\"}");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("TF", events.get(0).getEventType());
        assertEquals("余额不足", events.get(0).getEventData().get("message"));

        bridge.takePhoto("{\"photoType\":\"1\",\"tipText\":\"请拍摄手持身份证\"}");
        ShadowActivity.IntentForResult ask = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(TakePhotoActivity.class.getName(), ask.intent.getComponent().getClassName());
        File photo = new File(main.getCacheDir(), "handled.jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            out.write(new byte[]{1, 2, 3});
        }
        shadowOf(main).receiveResult(ask.intent, Activity.RESULT_OK,
                new Intent().putExtra(IntentKeys.EXTRA_IMAGE_PATH, photo.getPath()));
        String js = shadowOf(web).getLastLoadedUrl();
        assertTrue(js, js.startsWith("javascript:window.onTakePhotoResult("));
        assertTrue(js, js.contains("\\\"result\\\":true") && js.contains(Base64.encodeToString(new byte[]{1, 2, 3}, Base64.NO_WRAP)));

        String next = shadowOf((AndpayWebView) open().findViewById(R.id.andpay_web_view)).getLastLoadedUrl();
        assertTrue(next, next.contains("&token=T-77") && next.endsWith("&deviceId=D-5"));
    }

    @Test
    public void linksToOtherSitesOpenOutsideThePageAndBackKeepsItsOwnLinks() {
        host = Robolectric.buildActivity(Activity.class).setup().get();
        FastPaySdkMainActivity main = open();
        AndpayWebView web = (AndpayWebView) main.findViewById(R.id.andpay_web_view);
        WebViewClient client = shadowOf(web).getWebViewClient();

        assertTrue(client.shouldOverrideUrlLoading(web, "https://offers.elsewhere.example/card"));
        assertEquals("https://offers.elsewhere.example/card", shadowOf(main).getNextStartedActivity().getDataString());

        shadowOf(web).setCanGoBack(true);
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals("javascript:window.goBack();", shadowOf(web).getLastLoadedUrl());
        assertFalse(client.shouldOverrideUrlLoading(web, "https://api.payment.example/fps/withdraw"));
    }
}
