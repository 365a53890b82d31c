package com.galsanex.sdkservice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.KeyEvent;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.galsanex.sdkservice.activity.GFDCordovaCommonActivity;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import server.Backend;
import server.GalsanexApi;

/** Identity check: the SSD product's identity step starts a GFD task and gets the page's result back. */
@RunWith(RobolectricTestRunner.class)
public class GalsanexServiceTest {

    private Activity host;
    private final List<Object[]> results = new ArrayList<>();

    @Before
    public void setUp() {
        Backend.start();
        host = Robolectric.buildActivity(Activity.class).setup().get();
    }

    private static void idleUntil(Callable<Boolean> done) throws Exception {
        for (int i = 0; i < 250 && !done.call(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** What CommonUtil's Identinterface does. */
    private void start(String partnerUserId) {
        GalsanexService.getInstance().start(host, partnerUserId, "30.27", "120.15", "张三", null, null, 2,
                new GalsanexService.TFSCallBack() {
                    @Override
                    public void excute(int errorCode, String message, String content, String extra) {
                        results.add(new Object[]{errorCode, message, content, extra});
                    }
                });
    }

    /** The page calls a plugin through the bridge. */
    private static void exec(WebView web, String service, String action, String args) {
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "gfdbridge://exec?service=" + service
                + "&action=" + action + "&callbackId=c_" + action + "&args=" + Uri.encode(args));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void taskPageReportsTheResultAndBackCancelsTheTask() throws Exception {
        start("p-88");
        idleUntil(() -> shadowOf(host).peekNextStartedActivity() != null);
        Intent page = shadowOf(host).getNextStartedActivity();
        String url = page.getStringExtra("cordova_load_url");
        String taskid = Uri.parse(url).getQueryParameter("taskid");
        Map<String, String> task = GalsanexApi.task(taskid);
        assertNotNull(url, task);
        assertEquals("p-88", task.get("partnerUserId"));
        assertEquals("张三", task.get("name"));
        assertTrue(url, url.startsWith("https://h5.galsanex.example/tfsvc/auth.html?"));

        GFDCordovaCommonActivity activity = Robolectric.buildActivity(GFDCordovaCommonActivity.class, page).setup().get();
        WebView web = webOf(activity);
        assertEquals(url, shadowOf(web).getLastLoadedUrl());

        exec(web, "DeviceRooted", "params", "{}");
        JSONObject params = new JSONObject(callbackPayload(web));
        assertEquals(taskid, params.getString("taskid"));
        assertEquals("30.27,120.15", params.getString("positionData"));

        exec(web, "Spider", "callback", "{\"status\":0,\"params\":\"{\\\"verified\\\":true}\"}");
        assertEquals(1, results.size());
        assertEquals(0, results.get(0)[0]);
        assertEquals("{\"verified\":true}", results.get(0)[2]);

        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(activity.isFinishing());
        idleUntil(() -> "CANCELLED".equals(GalsanexApi.task(taskid).get("status")));
        assertEquals("CANCELLED", GalsanexApi.task(taskid).get("status"));
    }

    @Test
    public void refusedTaskReportsTheServersMessageAndOpensNothing() throws Exception {
        start("");
        idleUntil(() -> !results.isEmpty());
        assertEquals(403, results.get(0)[0]);
        assertEquals("缺少用户标识，无法认证", results.get(0)[1]);
        assertEquals(null, shadowOf(host).getNextStartedActivity());
    }

    @Test
    public void popToWithoutACountClosesTheTaskPageAndAnswersIt() throws Exception {
        GFDCordovaCommonActivity activity = openTaskPage("p-89");
        WebView web = webOf(activity);

        exec(web, "PageController", "popTo", "{}");
        assertTrue(activity.isFinishing());
        assertTrue(shadowOf(web).getLastLoadedUrl(), shadowOf(web).getLastLoadedUrl().contains("(\"c_popTo\",true,"));
    }

    @Test
    public void showSuccessAnswersThePage() throws Exception {
        WebView web = webOf(openTaskPage("p-90"));

        exec(web, "Progress", "showSuccess", "{\"msg\":\"认证成功\"}");
        assertTrue(shadowOf(web).getLastLoadedUrl(), shadowOf(web).getLastLoadedUrl().contains("(\"c_showSuccess\",true,"));
    }

    @Test
    public void aTaskPageThatFailsToLoadRetriesItsWholeAddress() throws Exception {
        WebView web = webOf(openTaskPage("p-91"));
        String url = shadowOf(web).getLastLoadedUrl();
        assertTrue(url, Uri.parse(url).getQueryParameterNames().size() > 1);

        WebViewClient client = shadowOf(web).getWebViewClient();
        client.onPageStarted(web, url, null);
        client.onReceivedError(web, WebViewClient.ERROR_HOST_LOOKUP, "net::ERR_NAME_NOT_RESOLVED", url);
        Uri error = Uri.parse(shadowOf(web).getLastLoadedUrl());
        assertEquals("/android_asset/gfdsvc_error.html", error.getPath());
        assertEquals(url, error.getQueryParameter("originalUrl"));
    }

    /** The identity step's task page, opened. */
    private GFDCordovaCommonActivity openTaskPage(String partnerUserId) throws Exception {
        start(partnerUserId);
        idleUntil(() -> shadowOf(host).peekNextStartedActivity() != null);
        return Robolectric.buildActivity(GFDCordovaCommonActivity.class, shadowOf(host).getNextStartedActivity())
                .setup().get();
    }

    private static WebView webOf(GFDCordovaCommonActivity activity) {
        return ((com.galsanex.treefinancetools.pulltorefresh.PullToRefreshWebView)
                activity.findViewById(com.galsanex.gfdservice.R.id.pull_refresh_webview)).getRefreshableView();
    }

    /** The payload of the last answer sent to the page: callbackFromNative(id, ok, payload). */
    private static String callbackPayload(WebView web) {
        String js = shadowOf(web).getLastLoadedUrl();
        assertTrue(js, js.contains("callbackFromNative("));
        String args = js.substring(js.indexOf("callbackFromNative(") + "callbackFromNative(".length(), js.length() - 1);
        return args.substring(args.indexOf(',', args.indexOf(',') + 1) + 1);
    }
}
