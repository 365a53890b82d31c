package com.torrizo.app.loansdklib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.webkit.GeolocationPermissions;
import android.webkit.WebView;
import android.widget.TextView;

import com.taldavex.myapplication.utils.renpinglocation.U51LocationHelper;
import com.torrizo.app.loansdklib.api.sdkhelp.api.InitializaU51LoanSDK;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import server.Backend;
import server.U51Api;

/** The U51 web loan as CommonUtil's "51renpin" case opens it, its page and the page's comjs bridge. */
@RunWith(RobolectricTestRunner.class)
public class U51LoanSdkTest {

    private Activity host;
    private String refusal;

    @Before
    public void setUp() {
        Backend.start();
        System.setProperty("baidu.location.province", "上海市");
        System.setProperty("baidu.location.city", "上海市");
        System.setProperty("baidu.location.latitude", "31.23");
        System.setProperty("baidu.location.longitude", "121.47");
        host = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void tearDown() {
        System.clearProperty("baidu.location.city");
    }

    static void await(Callable<Boolean> done) throws Exception {
        long end = System.currentTimeMillis() + 20000;
        while (!done.call()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    /** CommonUtil's "51renpin" case: locate, authorise the user, open the loan page with the common parameters. */
    private void open(String userId) {
        U51LocationHelper.getInstance().startLocation(host);
        InitializaU51LoanSDK.authorize("YOUR_U51_APP_KEY", "YOUR_U51_APP_SECRET", userId, new InitializaU51LoanSDK.SDKCallback() {
            @Override
            public void onSuccess(String s, String url) {
                Intent intent = new Intent(host, U51WebViewActivity.class);
                intent.putExtra("url", url);
                intent.putExtra("append_common_params", true);
                host.startActivity(intent);
            }

            @Override
            public void onFailure(int i, String s) {
                refusal = i + " " + s;
            }
        });
    }

    @Test
    public void loanPageOpensWithTheUsersSessionAndAnswersItsBridgeCalls() throws Exception {
        open("10070");
        final Intent[] started = new Intent[1];
        await(() -> (started[0] = shadowOf(host).getNextStartedActivity()) != null);
        assertEquals("10070", U51Api.session(SdkConfig.accessToken).userId);

        U51WebViewActivity page = Robolectric.buildActivity(U51WebViewActivity.class, started[0]).setup().get();
        WebView web = (WebView) page.findViewById(R.id.CustomWebView_Main);
        Uri loaded = Uri.parse(shadowOf(web).getLastLoadedUrl());
        assertEquals("/h5/loan/index.html", loaded.getPath());
        assertEquals(SdkConfig.sessionId, loaded.getQueryParameter("session_id"));
        assertEquals("上海", loaded.getQueryParameter("city"));

        ComJSInterface comjs = (ComJSInterface) shadowOf(web).getJavascriptInterface("comjs");
        comjs.setTitle("{\"title\":\"借款申请\"}", "cb-title");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("借款申请", ((TextView) page.findViewById(R.id.TextView_Title)).getText().toString());
        assertTrue(shadowOf(web).getLastEvaluatedJavascript().startsWith("javascript:PGCallback(\"cb-title\""));

        comjs.getLocation("cb-location");
        await(() -> shadowOf(web).getLastEvaluatedJavascript().contains("cb-location"));
        assertTrue(shadowOf(web).getLastEvaluatedJavascript().contains("上海"));
    }

    @Test
    public void noLocationFixAnswersThePageWithAFailure() throws Exception {
        open("10071");
        final Intent[] started = new Intent[1];
        await(() -> (started[0] = shadowOf(host).getNextStartedActivity()) != null);
        U51WebViewActivity page = Robolectric.buildActivity(U51WebViewActivity.class, started[0]).setup().get();
        WebView web = (WebView) page.findViewById(R.id.CustomWebView_Main);
        System.clearProperty("baidu.location.city");
        ((ComJSInterface) shadowOf(web).getJavascriptInterface("comjs")).getLocation("cb-nofix");
        await(() -> String.valueOf(shadowOf(web).getLastEvaluatedJavascript()).contains("cb-nofix"));
        assertTrue(shadowOf(web).getLastEvaluatedJavascript().contains("定位失败"));
    }

    @Test
    public void withoutALoggedInUserTheServerRefusesAndNoPageOpens() throws Exception {
        open("");
        await(() -> refusal != null);
        assertEquals("1001 用户未登录", refusal);
        assertNull(shadowOf(host).getNextStartedActivity());
    }

    @Test
    public void thePageGetsTheLocationOnlyWhenTheUserAllowsIt() throws Exception {
        open("10072");
        final Intent[] started = new Intent[1];
        await(() -> (started[0] = shadowOf(host).getNextStartedActivity()) != null);
        U51WebViewActivity page = Robolectric.buildActivity(U51WebViewActivity.class, started[0]).setup().get();
        WebView web = (WebView) page.findViewById(R.id.CustomWebView_Main);
        final List<Boolean> answers = new ArrayList<>();
        shadowOf(web).getWebChromeClient().onGeolocationPermissionsShowPrompt("https://loan.u51.example",
                new GeolocationPermissions.Callback() {
                    @Override
                    public void invoke(String origin, boolean allow, boolean retain) {
                        answers.add(allow);
                    }
                });
        assertTrue(answers.isEmpty());

        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("[false]", answers.toString());
    }
}
