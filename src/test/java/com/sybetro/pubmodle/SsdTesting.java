package com.sybetro.pubmodle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.lanmevel.uamodule.UaManager;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import org.json.JSONArray;
import org.json.JSONObject;

import java.net.URLEncoder;
import java.util.concurrent.Callable;

import server.Backend;
import server.SsdApi;

/** What the SSD module's tests share: the stand-in, waiting for its answers, and following the screens. */
final class SsdTesting {

    private SsdTesting() {
    }

    /** The stand-in; and the image loader and event tracking the host app sets up when it starts. */
    static SsdApi standIn() {
        if (!ImageLoader.getInstance().isInited()) {
            ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(RuntimeEnvironment.getApplication()));
        }
        UaManager.init(RuntimeEnvironment.getApplication(), "YOUR_APP_ID", "test", "zhengxindaikuan", "1.0", "YOUR_UA_SIGN_KEY", "YOUR_UA_APP_KEY");
        Backend.start();
        return SsdApi.get();
    }

    /** Runs the main looper until the condition holds (answers arrive on other threads); fails after 15 s. */
    static void await(String what, Callable<Boolean> condition) throws Exception {
        long until = System.currentTimeMillis() + 15000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            assertTrue("timed out waiting for " + what + " (last toast: " + lastToast() + ")", System.currentTimeMillis() < until);
            Thread.sleep(10);
        }
    }

    /** The activity that from started last (for a result or not), created and shown. */
    @SuppressWarnings("unchecked")
    static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull(type.getSimpleName() + " was not started", intent);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    /** A tap, after what the screen had queued (the user taps later than they type). */
    static void click(Activity activity, int id) {
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.findViewById(id).performClick());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The first view under root showing exactly this text. */
    static View withText(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = withText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The page in webView calls its JS bridge handler with data (as BridgeWebView's script does). */
    static void bridge(BridgeWebView webView, String handler, String data) throws Exception {
        String messages = new JSONArray().put(new JSONObject().put("handlerName", handler).put("data", data)).toString();
        shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView,
                "yy://return/_fetchQueue/" + URLEncoder.encode(messages, "UTF-8"));
        shadowOf(Looper.getMainLooper()).idle();
    }

    static String lastToast() {
        return ShadowToast.getTextOfLatestToast();
    }
}
