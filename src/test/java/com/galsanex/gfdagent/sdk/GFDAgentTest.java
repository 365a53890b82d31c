package com.galsanex.gfdagent.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Looper;
import android.webkit.WebView;

import com.galsanex.gfdservice.R;
import com.galsanex.sdkservice.activity.GFDCordovaCommonActivity;
import com.galsanex.treefinancetools.pulltorefresh.PullToRefreshWebView;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

import server.Backend;
import server.GalsanexApi;

/** Agent loan: the "gongfudai" product logs the user in to the GFD agent and opens its page. */
@RunWith(RobolectricTestRunner.class)
public class GFDAgentTest {

    private Activity host;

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

    @Test
    public void agentPageOpensLoggedInAndEncryptsForThePage() throws Exception {
        GFDAgent.show(host, "13912345678");
        GFDAgent.getInstance().setAgentNavBarColor(Color.rgb(0x12, 0x34, 0x56));
        idleUntil(() -> shadowOf(host).peekNextStartedActivity() != null);

        Intent page = shadowOf(host).getNextStartedActivity();
        Uri url = Uri.parse(page.getStringExtra("cordova_load_url"));
        String userId = url.getQueryParameter("userId");
        assertEquals(GalsanexApi.agentToken(userId), url.getQueryParameter("token"));
        assertEquals(GFDAgent.getInstance().getLoginUserInfo().getToken(), url.getQueryParameter("token"));

        GFDCordovaCommonActivity activity = Robolectric.buildActivity(GFDCordovaCommonActivity.class, page).setup().get();
        assertEquals(0xFF123456, ((ColorDrawable) activity.findViewById(R.id.llyt_header).getBackground()).getColor());
        WebView web = ((PullToRefreshWebView) activity.findViewById(R.id.pull_refresh_webview)).getRefreshableView();
        assertEquals(url.toString(), shadowOf(web).getLastLoadedUrl());

        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "gfdbridge://cordova?service=Encrypt&action=encrypt"
                + "&callbackId=cdv1&args=" + Uri.encode("[{\"amount\":\"5000\"}]"));
        shadowOf(Looper.getMainLooper()).idle();
        String js = shadowOf(web).getLastLoadedUrl();
        assertTrue(js, js.startsWith("javascript:window.cordova&&cordova.callbackFromNative(\"cdv1\",true,1,[{"));
        JSONObject answer = new JSONObject(js.substring(js.indexOf("[{") + 1, js.lastIndexOf("}]") + 1));
        JSONObject sent = new JSONObject(Backend.start().keys.decrypt(answer.getString("params")));
        assertEquals("5000", sent.getString("amount"));
        assertEquals(userId, sent.getString("userId"));
        assertEquals(url.getQueryParameter("token"), sent.getString("token"));

        GFDAgent.getInstance().logout();
        assertNull(GFDAgent.getInstance().getLoginUserInfo());
    }

    @Test
    public void refusedLoginShowsTheServersMessage() throws Exception {
        GFDAgent.show(host, "12345");
        idleUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("手机号不正确", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(host).getNextStartedActivity());
    }
}
