package com.taldavex.myapplication.views.activities;

import static com.taldavex.myapplication.WebSteps.started;
import static com.taldavex.myapplication.WebSteps.tap;
import static com.taldavex.myapplication.WebSteps.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.ProviderInfo;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.TextView;

import com.taldavex.myapplication.R;
import com.taldavex.myapplication.models.Account;
import com.taldavex.myapplication.utils.Utility;
import com.taldavex.myapplication.views.activities.gesture.GestureActivity;
import com.taldavex.myapplication.views.activities.newcenter.NewFeedBackActivity;
import com.taldavex.myapplication.views.activities.web.BaseWebViewActivity;
import com.taldavex.myapplication.views.activities.web.WebViewActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import server.Backend;
import server.WebApi;

/** A screenshot offers feedback; the feedback form posts to the service. */
@RunWith(RobolectricTestRunner.class)
public class FeedbackTest {

    /** The phone's picture store, holding the screenshot just taken. */
    public static class Pictures extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(projection);
            cursor.addRow(new Object[]{"Screenshot_1.png", "/sdcard/Pictures/Screenshots/Screenshot_1.png",
                    System.currentTimeMillis() / 1000});
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Before
    public void setUp() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ProviderInfo media = new ProviderInfo();
        media.authority = MediaStore.AUTHORITY;
        Robolectric.buildContentProvider(Pictures.class).create(media);
    }

    /** The user takes a screenshot on the screen and taps the thumbnail it offers. */
    private static Intent screenshotAndTap(Activity screen) throws Exception {
        // The screen starts watching the pictures on a background thread, so the screenshot is taken until it shows.
        until(() -> {
            screen.getContentResolver().notifyChange(Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "1"), null);
            return screen.findViewById(R.id.img_shoot) != null;
        });
        tap((View) screen.findViewById(R.id.img_shoot).getParent());
        Intent feedback = started(screen, WebViewActivity.class);
        assertEquals("意见反馈", feedback.getStringExtra("title"));
        assertFalse(feedback.getBooleanExtra("rightOpen", true));
        return feedback;
    }

    @Test
    public void aScreenshotOnAnyScreenOffersFeedback() throws Exception {
        Activity gesture = Robolectric.buildActivity(GestureActivity.class).setup().get();
        assertTrue(screenshotAndTap(gesture).getStringExtra("url").startsWith("https://www.sobot.com/chat/h5/index.html"));

        Intent page = new Intent(RuntimeEnvironment.getApplication(), BaseWebViewActivity.class)
                .putExtra("url", "https://h5.app.example/help.html");
        Activity web = Robolectric.buildActivity(BaseWebViewActivity.class, page).setup().get();
        assertTrue(screenshotAndTap(web).getStringExtra("url").startsWith("https://www.sobot.com/chat/h5/index.html"));
    }

    private NewFeedBackActivity openForm() {
        Backend.start();
        Account account = new Account();
        account.setUserId("u1");
        Utility.saveAccount(RuntimeEnvironment.getApplication(), account);
        return Robolectric.buildActivity(NewFeedBackActivity.class).setup().get();
    }

    @Test
    public void feedbackIsSentWithTheContactNumber() throws Exception {
        NewFeedBackActivity form = openForm();
        int before = WebApi.FEEDBACK.size();
        ((TextView) form.findViewById(R.id.et_feed_content)).setText("  查询报告时页面打不开  ");
        ((TextView) form.findViewById(R.id.et_mobile_phone)).setText("13800001111");
        tap(form.findViewById(R.id.goNext));

        until(() -> "发送成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(form.isFinishing());
        Map<String, String> received = WebApi.FEEDBACK.get(before);
        assertEquals("查询报告时页面打不开", received.get("content"));
        assertEquals("13800001111", received.get("communication"));
        assertEquals("u1", received.get("appId"));
    }

    @Test
    public void feedbackShorterThanFiveCharactersIsNotSent() throws Exception {
        NewFeedBackActivity form = openForm();
        int before = WebApi.FEEDBACK.size();
        ((TextView) form.findViewById(R.id.et_feed_content)).setText("太慢");
        tap(form.findViewById(R.id.goNext));

        assertEquals("反馈意见不能少于5个字", ShadowToast.getTextOfLatestToast());
        assertEquals(before, WebApi.FEEDBACK.size());
        assertFalse(form.isFinishing());
    }
}
