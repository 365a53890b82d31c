package com.taldavex.myapplication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;

import com.taldavex.myapplication.views.activities.appuser.LoginActivity;
import com.zenlenix.baselibrary.common.request.RequestSetData;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.util.HashMap;

/** What the application keeps across a restart, and the forced logout of the request library. */
@RunWith(RobolectricTestRunner.class)
public class ZXApplicationTest {

    private ZXApplication app;

    @Before
    public void setUp() {
        app = (ZXApplication) RuntimeEnvironment.getApplication();
    }

    /** A new process: a fresh application object on the same storage. */
    private ZXApplication restart() {
        ZXApplication restarted = new ZXApplication();
        ReflectionHelpers.callInstanceMethod(ContextWrapper.class, restarted, "attachBaseContext",
                ReflectionHelpers.ClassParameter.from(Context.class, app.getBaseContext()));
        return restarted;
    }

    @Test
    public void loginAndCreditAccountOutliveARestartUntilLogout() {
        assertFalse(app.isLogin());
        app.storeUserID(app, "u1");
        app.storegetIsLogin(app, true);
        app.storeAutoID(app, "42");

        ZXApplication restarted = restart();
        assertTrue(restarted.isLoggedIn());
        assertEquals("42", restarted.getAutoId());

        restarted.saveUserId(restarted, "");
        assertFalse(restart().isLogin());
    }

    @Test
    public void guidePagesShowOnTheFirstStartOnly() {
        assertFalse(app.getIsFirst(app));
        assertTrue(app.getIsFirst(app));
        assertTrue(restart().getIsFirst(app));
    }

    @Test
    public void requestsCarryTheLoginTokenUntilLogout() {
        app.saveToken(app, "t1");
        HashMap<String, String> params = new HashMap<>();
        app.AddCommonInfo(params, app);
        assertEquals("t1", params.get("token"));

        app.saveToken(app, "");
        app.AddCommonInfo(params, app);
        assertEquals("", params.get("token"));
    }

    @Test
    public void anExpiredTokenLogsOutOnceAndOpensLogin() {
        app.saveToken(app, "t1");
        RequestSetData.listener.interceptCode("https://api.app.example/x", "服务端参数校验不通过", "400");
        assertNull(shadowOf(app).getNextStartedActivity());

        RequestSetData.listener.interceptCode("https://api.app.example/x", "Token不存在 或者Token 失效", "402");
        Intent login = shadowOf(app).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        HashMap<String, String> params = new HashMap<>();
        app.AddCommonInfo(params, app);
        assertEquals("", params.get("token"));

        RequestSetData.listener.interceptCode("https://api.app.example/y", "Token不存在 或者Token 失效", "402");
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
