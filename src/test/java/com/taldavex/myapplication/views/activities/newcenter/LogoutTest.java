package com.taldavex.myapplication.views.activities.newcenter;

import static com.taldavex.myapplication.views.activities.appuser.AccountSteps.loggedIn;
import static com.taldavex.myapplication.views.activities.appuser.AccountSteps.next;
import static com.taldavex.myapplication.views.activities.appuser.AccountSteps.open;
import static com.taldavex.myapplication.views.activities.appuser.AccountSteps.tap;
import static com.taldavex.myapplication.views.activities.appuser.AccountSteps.tapText;
import static com.taldavex.myapplication.views.activities.appuser.AccountSteps.type;
import static com.taldavex.myapplication.views.activities.appuser.AccountSteps.until;
import static com.taldavex.myapplication.views.activities.appuser.AccountSteps.untilToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.taldavex.myapplication.R;
import com.taldavex.myapplication.ZXApplication;
import com.taldavex.myapplication.interfaces.DataResponseIsHaveInterface;
import com.taldavex.myapplication.utils.OkHttpClientUtils;
import com.taldavex.myapplication.utils.Utility;
import com.taldavex.myapplication.views.activities.XnMainActivity;
import com.taldavex.myapplication.views.activities.appuser.LoginActivity;
import com.zenlenix.baselibrary.common.request.RequestSetData;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import server.Backend;

/** Logging out in the settings, and the logout the app forces when the server no longer takes the session. */
@RunWith(RobolectricTestRunner.class)
public class LogoutTest {

    private Backend backend;
    private ZXApplication app;

    @Before
    public void setUp() {
        backend = Backend.start();
        app = (ZXApplication) RuntimeEnvironment.getApplication();
    }

    @Test
    public void logsOutFromTheSettingsAndTheServerEndsTheSession() throws Exception {
        loggedIn(backend, "13900001101");
        String token = RequestSetData.token;
        NewMoreActivity more = open(NewMoreActivity.class).get();
        tap(more.getWindow().getDecorView(), R.id.btn_outLogin_more);
        tapText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "取消");
        assertFalse(more.isFinishing());

        tap(more.getWindow().getDecorView(), R.id.btn_outLogin_more);
        tapText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        untilToast("您已退出账号～");
        assertTrue(more.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(more).getResultCode());
        assertNull(Utility.getAccount(app));
        assertEquals("", RequestSetData.token);
        assertNull(backend.users.byToken(token));
    }

    @Test
    public void aSessionTheServerRefusesOpensLoginOnceAndLoggingInAgainGoesBackToTheMainScreen() throws Exception {
        loggedIn(backend, "13900001111");
        backend.users.logout(RequestSetData.token);
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        final List<String> noData = new ArrayList<>();
        DataResponseIsHaveInterface myInfo = new DataResponseIsHaveInterface() {
            @Override
            public void onResponse(String response) {
            }

            @Override
            public void onNoData() {
                noData.add("no data");
            }

            @Override
            public void onError(String error) {
            }
        };
        OkHttpClientUtils.getWithCallback(screen, "https://api.lender.example/mapi/cspuser/v2/phone_user/myInfo.json",
                new HashMap<String, String>(), false, myInfo);
        LoginActivity login = next(screen, LoginActivity.class);
        assertTrue(login.getIntent().getBooleanExtra("toMainTab", false));
        assertEquals("", RequestSetData.token);
        assertTrue(noData.isEmpty());
        // A second refusal while login is open says so and doesn't open login again.
        OkHttpClientUtils.getWithCallback(screen, "https://api.lender.example/mapi/cspuser/v2/phone_user/myInfo.json",
                new HashMap<String, String>(), false, myInfo);
        until(() -> !noData.isEmpty());
        assertNull(shadowOf(screen).getNextStartedActivity());

        View root = login.getWindow().getDecorView();
        until(() -> login.findViewById(R.id.et_phone) != null);
        tap(root, R.id.tv_login_pwd);
        type(root, R.id.et_phone, "13900001111");
        type(root, R.id.et_password, "secret1");
        tap(root, R.id.btn_login);
        until(login::isFinishing);
        Intent main = shadowOf(login).getNextStartedActivity();
        assertEquals(XnMainActivity.class.getName(), main.getComponent().getClassName());
        assertFalse(app.isSidInvalidToLogin());
    }
}
