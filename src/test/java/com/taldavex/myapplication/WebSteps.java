package com.taldavex.myapplication;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;

import com.zhy.http.okhttp.OkHttpUtils;

import org.json.JSONArray;
import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.net.URLEncoder;
import java.time.Duration;
import java.util.concurrent.Callable;
import java.util.stream.Stream;

import okhttp3.Dispatcher;

/** What the user of a web screen does and sees: wait, tap, follow to the next screen, and a page calling the app. */
public final class WebSteps {

    private WebSteps() {
    }

    /** Lets the main looper run (requests answer on it) until the condition holds. */
    public static void until(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 30000;
        while (!condition.call()) {
            assertTrue("timed out; last toast: " + ShadowToast.getTextOfLatestToast(), System.currentTimeMillis() < end);
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
    }

    /** Waits until no request of the app whose URL holds the text is running or queued, and lets its answer land. */
    public static void answered(String urlPart) throws Exception {
        Dispatcher calls = OkHttpUtils.getInstance().getOkHttpClient().dispatcher();
        until(() -> Stream.concat(calls.runningCalls().stream(), calls.queuedCalls().stream())
                .noneMatch(call -> call.request().url().toString().contains(urlPart)));
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static void tap(View view) {
        assertTrue(view.performClick());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The intent of the screen started next (from the activity or, with null, from the application). */
    public static Intent started(Activity from, Class<?> type) throws Exception {
        Intent intent = from == null
                ? shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getNextStartedActivity()
                : shadowOf(from).getNextStartedActivity();
        assertTrue(type.getName() + " expected, got " + intent, intent != null
                && type.getName().equals(intent.getComponent().getClassName()));
        return intent;
    }

    /** The screen started next, created and shown. */
    public static <T extends Activity> T next(Activity from, Class<T> type) throws Exception {
        return Robolectric.buildActivity(type, started(from, type)).setup().get();
    }

    /** The page calls the app's bridge handler, as the bridge script hands its message queue over. */
    public static void callHandler(WebView webView, String handler, String data) throws Exception {
        String queue = new JSONArray().put(new JSONObject().put("handlerName", handler).put("data", data)).toString();
        shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView,
                "yy://return/_fetchQueue/" + URLEncoder.encode(queue, "UTF-8"));
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static String loadedUrl(WebView webView) {
        return shadowOf(webView).getLastLoadedUrl();
    }
}
