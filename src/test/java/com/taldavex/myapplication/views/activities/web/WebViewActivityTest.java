package com.taldavex.myapplication.views.activities.web;

import static com.taldavex.myapplication.WebSteps.callHandler;
import static com.taldavex.myapplication.WebSteps.loadedUrl;
import static com.taldavex.myapplication.WebSteps.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.taldavex.myapplication.R;
import com.taldavex.myapplication.StartSteps;
import com.taldavex.myapplication.views.activities.appuser.LoginActivity;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.URLEncoder;

/** The app's H5 container: the page it loads and what the page's bridge calls do. */
@RunWith(RobolectricTestRunner.class)
public class WebViewActivityTest {

    private static WebViewActivity open(String url, String title) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebViewActivity.class)
                .putExtra("url", url).putExtra("title", title).putExtra("rightOpen", false);
        return Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
    }

    /** The page calls the handler with a callback, as the bridge script does; returns the app's answer. */
    private static String answer(WebView web, String handler) throws Exception {
        String queue = new JSONArray().put(new JSONObject().put("handlerName", handler).put("callbackId", "cb_1")).toString();
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "yy://return/_fetchQueue/" + URLEncoder.encode(queue, "UTF-8"));
        shadowOf(Looper.getMainLooper()).idle();
        String js = loadedUrl(web);
        String message = js.substring(js.indexOf("('") + 2, js.lastIndexOf("')")).replace("\\'", "'").replace("\\\\", "\\");
        return new JSONObject(message).getString("responseData");
    }

    @Test
    public void thePageOpensPagesRetitlesAndClosesWithItsResult() throws Exception {
        WebViewActivity page = open("https://h5.app.example/card/hot.html", "热门卡");
        WebView web = (WebView) page.findViewById(R.id.web_view);
        TextView title = (TextView) page.findViewById(R.id.tv_web_title);
        assertEquals("https://h5.app.example/card/hot.html", loadedUrl(web));
        assertEquals("热门卡", title.getText().toString());
        assertEquals(View.GONE, page.findViewById(R.id.tv_web_close).getVisibility());

        callHandler(web, "goWeb", new JSONObject().put("title", "申请").put("url", "https://h5.app.example/apply.html").toString());
        Intent opened = started(page, WebViewActivity.class);
        assertEquals("https://h5.app.example/apply.html", opened.getStringExtra("url"));
        callHandler(web, "setWebTtitle", new JSONObject().put("title", "办卡进度").toString());
        assertEquals("办卡进度", title.getText().toString());
        callHandler(web, "closeNativePage", "");
        assertTrue(page.isFinishing());
        assertEquals(WebViewActivity.billsResultCode, shadowOf(page).getResultCode());
    }

    @Test
    public void aPageWithoutATitleShowsItsOwnAndTakesAFractionalHeight() throws Exception {
        WebViewActivity page = open("https://h5.app.example/fund/account.html", null);
        WebView web = (WebView) page.findViewById(R.id.web_view);
        shadowOf(web).getWebChromeClient().onReceivedTitle(web, "公积金账户");
        assertEquals("公积金账户", ((TextView) page.findViewById(R.id.tv_web_title)).getText().toString());

        callHandler(web, "getContentHeight", new JSONObject().put("contentHeight", "640.5").toString());
        assertEquals((int) (640.5 * page.getResources().getDisplayMetrics().density), web.getLayoutParams().height);
    }

    @Test
    public void aPageLearnsTheLoginStateAndAnOutsiderIsSentToLogIn() throws Exception {
        StartSteps.newProcess();
        WebViewActivity page = open("https://h5.app.example/member.html", "会员");
        WebView web = (WebView) page.findViewById(R.id.web_view);
        assertEquals(false, new JSONObject(answer(web, "checkLoginStatusCallback")).getBoolean("isLogin"));
        started(page, LoginActivity.class);

        StartSteps.loggedIn("13900000081");
        assertEquals("13900000081", new JSONObject(answer(web, "getLogData")).getString("phone"));
    }
}
