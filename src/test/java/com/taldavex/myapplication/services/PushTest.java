package com.taldavex.myapplication.services;

import static com.taldavex.myapplication.WebSteps.loadedUrl;
import static com.taldavex.myapplication.WebSteps.started;
import static com.taldavex.myapplication.WebSteps.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;
import android.widget.TextView;

import com.igexin.sdk.message.GTTransmitMessage;
import com.taldavex.myapplication.R;
import com.taldavex.myapplication.StartSteps;
import com.taldavex.myapplication.ZXApplication;
import com.taldavex.myapplication.models.Account;
import com.taldavex.myapplication.utils.Utility;
import com.taldavex.myapplication.views.activities.WelcomActivity;
import com.taldavex.myapplication.views.activities.XnMainActivity;
import com.taldavex.myapplication.views.activities.city.DatabaseHelper;
import com.taldavex.myapplication.views.activities.community.newWebShareActivity;
import com.taldavex.myapplication.views.activities.web.WebViewActivity;

import cn.jpush.android.api.JPushInterface;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.Backend;

/** A push delivered as the push SDKs deliver it opens its target. */
@RunWith(RobolectricTestRunner.class)
public class PushTest {

    private ZXApplication app;

    @Before
    public void setUp() {
        app = (ZXApplication) RuntimeEnvironment.getApplication();
        XnMainActivity.instance = null; // the app is closed when these pushes arrive (another test may leave it set)
    }

    private void logIn() {
        Account account = new Account();
        account.setUserId("u1");
        Utility.saveAccount(app, account);
    }

    /** Getui hands a pass-through push to the app's intent service. */
    private void getuiPush(String payload) throws Exception {
        GTTransmitMessage message = new GTTransmitMessage();
        message.setTaskId("task1");
        message.setMessageId("msg1");
        message.setPayload(payload.getBytes("UTF-8"));
        Intent intent = new Intent(app, GetuiIntentService.class).putExtra("message", message);
        Robolectric.buildService(GetuiIntentService.class, intent).create().startCommand(0, 1);
    }

    @Test
    public void aNoticePushOpensItsPageAndIsRecordedAsRead() throws Exception {
        logIn();
        getuiPush("{\"messageid\":7,\"contenttype\":0,\"type\":\"1\",\"link\":\"https://h5.app.example/notice/7.html\",\"title\":\"系统公告\"}");

        Intent page = started(null, WebViewActivity.class);
        assertEquals("https://h5.app.example/notice/7.html", page.getStringExtra("url"));
        assertEquals("系统公告", page.getStringExtra("title"));
        assertTrue(app.isNoticeRead());
        Intent count = shadowOf(app).getBroadcastIntents().get(0);
        assertEquals("com.sybetro.message", count.getAction());
        assertEquals("notice", count.getStringExtra("type"));
        try (Cursor read = new DatabaseHelper(app).getReadableDatabase()
                .rawQuery("select userId from notice where messageId = ?", new String[]{"7"})) {
            assertTrue(read.moveToNext());
            assertEquals("u1", read.getString(0));
        }
    }

    @Test
    public void aSharedArticlePushShowsTheArticle() throws Exception {
        StartSteps.newProcess();
        logIn();
        // the stand-in numbers the data file's three topics first, so its first older-community post is 4
        getuiPush("{\"bbsId\":0,\"webShareID\":4,\"isRemind\":0}");

        newWebShareActivity article = Robolectric.buildActivity(newWebShareActivity.class,
                started(null, newWebShareActivity.class)).setup().get();
        until(() -> "逾期记录会保留多久？".equals(((TextView) article.findViewById(R.id.center)).getText().toString()));
        assertEquals("https://api.forum.example/zxbbs/community/share.html?id=4", loadedUrl(article.findViewById(R.id.web_content)));
    }

    @Test
    public void aPageStartsTheAppFirstWhenNoOneIsLoggedIn() throws Exception {
        getuiPush("{\"jumpUrl\":\"https://h5.app.example/act/1.html\",\"needLogin\":\"false\"}");

        started(null, WelcomActivity.class);
        assertEquals("https://h5.app.example/act/1.html", app.getGetuiJumpUrl());
    }

    @Test
    public void aLinkPushOpensTheStartScreenOnItsLink() throws Exception {
        getuiPush("{\"urlCommand\":\"lanmevel://TabSelected/tabSelected?tabNo=1\"}");

        Intent start = started(null, WelcomActivity.class);
        assertEquals("lanmevel://TabSelected/tabSelected?tabNo=1", start.getDataString());
        assertTrue(start.getBooleanExtra("deepjump", false));
    }

    @Test
    public void anUnreadablePushOpensTheStartScreen() throws Exception {
        getuiPush("not json");

        started(null, WelcomActivity.class);
    }

    @Test
    public void aJPushNotificationTappedOpensItsPage() throws Exception {
        logIn();
        Intent opened = new Intent(JPushInterface.ACTION_NOTIFICATION_OPENED).setPackage(app.getPackageName())
                .putExtra(JPushInterface.EXTRA_NOTIFICATION_ID, 3)
                .putExtra(JPushInterface.EXTRA_EXTRA, "{\"messageid\":9,\"contenttype\":2,\"type\":\"2\",\"title\":\"新活动\","
                        + "\"link\":\"https://h5.app.example/act/9.html\",\"brief\":\"\",\"starttime\":\"\"}");
        app.sendBroadcast(opened);
        shadowOf(Looper.getMainLooper()).idle();

        Intent page = started(null, WebViewActivity.class);
        assertEquals("https://h5.app.example/act/9.html", page.getStringExtra("url"));
        assertEquals("新活动", page.getStringExtra("title"));
    }

    @Test
    public void aJPushReportPushOnTheHomeTabReloadsItsCreditModules() throws Exception {
        XnMainActivity main = (XnMainActivity) StartSteps.returning("13900130001", null);
        until(() -> !Backend.received("/mapi/cspuser/user_rate/indexNew.json").isEmpty());
        int asked = Backend.received("/mapi/cspuser/user_rate/indexNew.json").size();
        app.sendBroadcast(new Intent(JPushInterface.ACTION_NOTIFICATION_OPENED).setPackage(app.getPackageName())
                .putExtra(JPushInterface.EXTRA_EXTRA, "{\"reportNo\":\"R77\",\"userId\":\"u77\",\"autoId\":\"7\"}"));
        until(() -> Backend.received("/mapi/cspuser/user_rate/indexNew.json").size() > asked);
        assertEquals("R77", app.getReportNo());
        assertTrue(main == XnMainActivity.instance);
    }
}
