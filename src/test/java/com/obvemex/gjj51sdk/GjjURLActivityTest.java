package com.obvemex.gjj51sdk;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.obvemex.gjj51sdk.activity.GjjIdentifyActivity;
import com.obvemex.gjj51sdk.activity.GjjURLActivity;
import com.obvemex.gjj51sdk.entity.GjjDataContext;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.net.URLEncoder;
import java.nio.file.Files;

import server.Backend;
import server.GjjApi;

/** The housing-fund page asks for an ID photo, the SDK uploads it and answers the page's call. */
@RunWith(RobolectricTestRunner.class)
public class GjjURLActivityTest {

    private Activity host;
    private WebView web;
    private GjjURLActivity page;
    private Intent askIntent;

    @Before
    public void setUp() {
        Backend.start();
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        host = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /** CommonUtil's "twoRequest" gjj branch, then the page's uploadPicture call; returns the identify screen. */
    private GjjIdentifyActivity openAndAskForPhoto(String passport) throws Exception {
        GjjIdentifyActivity identify = askForPhoto(passport);
        Intent pick = shadowOf(identify).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "id.jpeg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        shadowOf(identify).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        identify.findViewById(id("upload_sure")).performClick();
        return identify;
    }

    /** The page asks for a photo from the album; returns the identify screen it opens. */
    private GjjIdentifyActivity askForPhoto(String passport) throws Exception {
        web = new WebView(host);
        GjjDataContext.setYYS_CID(host, "18", passport);
        GjjURLActivity.setWebView(web);
        GjjURLActivity.open(host, "公积金查询", "https://gjj.partner.example/h5/login");
        page = Robolectric.buildActivity(GjjURLActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        assertEquals("https://gjj.partner.example/h5/login", shadowOf(web).getLastLoadedUrl());
        assertEquals(host.getPackageName(), shadowOf(web).getLastAdditionalHttpHeaders().get("Gjj-CLIENT"));
        assertTrue(shadowOf(web).getLastAdditionalHttpHeaders().get("Gjj-UUID").length() > 0);

        String args = URLEncoder.encode("[\"uploadPicture\",{\"zip\":false,\"type\":\"album\"}]", "UTF-8");
        ((GjjURLActivity.ComJS) shadowOf(web).getJavascriptInterface("os")).notify("app://action?id=7&args=" + args);
        ShadowActivity.IntentForResult ask = shadowOf(page).getNextStartedActivityForResult();
        assertEquals(GjjIdentifyActivity.class.getName(), ask.intent.getComponent().getClassName());
        askIntent = ask.intent;
        return Robolectric.buildActivity(GjjIdentifyActivity.class, ask.intent).setup().get();
    }

    private static int id(String name) {
        return RuntimeEnvironment.getApplication().getResources()
                .getIdentifier(name, "id", RuntimeEnvironment.getApplication().getPackageName());
    }

    private static void idleUntil(java.util.concurrent.Callable<Boolean> done) throws Exception {
        for (int i = 0; i < 200 && !done.call(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void uploadedPhotoReachesTheServerAndItsUrlGoesBackToThePage() throws Exception {
        int before = GjjApi.photos().size();
        final GjjIdentifyActivity identify = openAndAskForPhoto("u1001");
        idleUntil(identify::isFinishing);

        assertEquals(before + 1, GjjApi.photos().size());
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "id.jpeg");
        assertArrayEquals(Files.readAllBytes(photo.toPath()), GjjApi.photos().get(before));
        assertEquals(110, shadowOf(identify).getResultCode());
        Intent result = shadowOf(identify).getResultIntent();
        assertEquals("7", result.getStringExtra("QueueId"));
        String url = new JSONObject(result.getStringExtra("result")).getString("url");
        assertTrue(url, url.endsWith("/res/file.php?id=" + before));

        shadowOf(page).receiveResult(askIntent, 110, result);
        String js = shadowOf(web).getLastLoadedUrl();
        assertTrue(js, js.startsWith("javascript:window.Bridge && Bridge.delOsCallQueue(7,{"));
        assertTrue(js, js.contains("file.php?id=" + before));
    }

    @Test
    public void pageRecreatedOnRotationShowsALiveWebViewWithThePage() throws Exception {
        GjjURLActivity.setWebView(new WebView(host));
        GjjURLActivity.open(host, "公积金查询", "https://gjj.partner.example/h5/login");
        ActivityController<GjjURLActivity> controller =
                Robolectric.buildActivity(GjjURLActivity.class, shadowOf(host).getNextStartedActivity()).setup();
        controller.recreate();

        WebView shown = (WebView) ((ViewGroup) controller.get().findViewById(id("gjj_content"))).getChildAt(0);
        assertFalse(shadowOf(shown).wasDestroyCalled());
        assertEquals("https://gjj.partner.example/h5/login", shadowOf(shown).getLastLoadedUrl());
    }

    @Test
    public void aPhotoFolderThatCannotBeMadeIsToldToTheUser() throws Exception {
        // a file where the SDK keeps its photo folder: the folder and its placeholder photo can't be made
        assertTrue(new File(Environment.getExternalStorageDirectory(), "gjj_ads").createNewFile());
        GjjIdentifyActivity identify = askForPhoto("u1001");

        assertEquals("图片处理失败，请重新上传", ShadowToast.getTextOfLatestToast());
        assertFalse(identify.isFinishing());
    }

    @Test
    public void refusedUploadKeepsTheScreenOpenWithItsButtons() throws Exception {
        int before = GjjApi.photos().size();
        final GjjIdentifyActivity identify = openAndAskForPhoto("");
        final View retry = identify.findViewById(id("image_select_btn"));
        idleUntil(() -> retry.getVisibility() == View.VISIBLE);

        assertEquals(View.VISIBLE, retry.getVisibility());
        assertEquals(View.VISIBLE, identify.findViewById(id("two_btn")).getVisibility());
        assertEquals(View.GONE, identify.findViewById(id("complete")).getVisibility());
        assertTrue(!identify.isFinishing());
        assertEquals(before, GjjApi.photos().size());
    }
}
