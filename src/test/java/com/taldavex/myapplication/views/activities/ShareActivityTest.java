package com.taldavex.myapplication.views.activities;

import static com.taldavex.myapplication.WebSteps.callHandler;
import static com.taldavex.myapplication.WebSteps.next;
import static com.taldavex.myapplication.WebSteps.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.taldavex.myapplication.R;
import com.taldavex.myapplication.views.activities.web.WebViewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** A page shares itself through the share sheet. */
@RunWith(RobolectricTestRunner.class)
public class ShareActivityTest {

    /** The share sheet a page opens with its appShare call, its channels shown. */
    private ShareActivity openFromPage() throws Exception {
        Intent page = new Intent(RuntimeEnvironment.getApplication(), WebViewActivity.class)
                .putExtra("url", "https://h5.app.example/newinfo/1.html").putExtra("title", "资讯");
        WebViewActivity web = Robolectric.buildActivity(WebViewActivity.class, page).setup().get();
        callHandler(web.webView, "appShare", "{\"url\":\"https://h5.app.example/newinfo/1.html\",\"title\":\"好文分享\",\"logo\":\"\"}");
        ShareActivity share = next(web, ShareActivity.class);
        assertEquals("https://h5.app.example/newinfo/1.html", share.getIntent().getStringExtra("url"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        return share;
    }

    @Test
    public void sharingToWeChatEndsInSuccess() throws Exception {
        ShareActivity share = openFromPage();
        View weChat = share.findViewById(R.id.ll_wx);
        assertEquals(View.VISIBLE, weChat.getVisibility());

        tap(weChat);

        assertEquals("分享成功", ShadowToast.getTextOfLatestToast());
        assertEquals(2101, shadowOf(share).getResultCode());
        assertEquals("1", shadowOf(share).getResultIntent().getStringExtra("result"));
        assertTrue(share.isFinishing());
    }

    @Test
    public void copyingTheLinkKeepsTheSheetAndCancelClosesItWithoutAResult() throws Exception {
        ShareActivity share = openFromPage();
        tap(share.findViewById(R.id.ll_copy));
        ClipboardManager clipboard = (ClipboardManager) share.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("http://dwz.cn/5xjc5Q", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertTrue(!share.isFinishing());

        tap(share.findViewById(R.id.rl_cancel));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        assertTrue(share.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(share).getResultCode());
    }
}
