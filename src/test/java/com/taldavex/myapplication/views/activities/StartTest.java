package com.taldavex.myapplication.views.activities;

import static com.taldavex.myapplication.StartSteps.launch;
import static com.taldavex.myapplication.StartSteps.loggedIn;
import static com.taldavex.myapplication.StartSteps.newProcess;
import static com.taldavex.myapplication.StartSteps.reached;
import static com.taldavex.myapplication.StartSteps.texts;
import static com.taldavex.myapplication.StartSteps.withText;
import static com.taldavex.myapplication.WebSteps.started;
import static com.taldavex.myapplication.WebSteps.tap;
import static com.taldavex.myapplication.WebSteps.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.taldavex.myapplication.R;
import com.taldavex.myapplication.ZXApplication;
import com.taldavex.myapplication.utils.Utility;
import com.taldavex.myapplication.views.activities.appuser.LoginActivity;
import com.taldavex.myapplication.views.activities.guide.WelcomeGuideActivity;
import com.zenlenix.module_base.utils.SPUtils;

import cn.evrorio.analysis.ConfigManager;
import cn.evrorio.analysis.TestinApi;
import cn.evrorio.analysis.db.TestinABContentProvider;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;
import java.util.Map;

import server.Backend;
import server.MainApi;
import server.TrackingApi;
import server.Users;

/** The start (consent, routes, no network), the first-run guide, the self-update check and the hot-fix switch. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    private final ZXApplication app = (ZXApplication) RuntimeEnvironment.getApplication();

    @Test
    public void theFirstStartAsksConsentLoadsTheSettingsAndOpensTheGuide() throws Exception {
        int channelReports = Backend.received("/xnadchannel/inform").size();
        newProcess();
        WelcomActivity welcome = Robolectric.buildActivity(WelcomActivity.class).setup().get();
        Dialog privacy = ShadowDialog.getLatestDialog();
        assertTrue(privacy.isShowing());
        assertTrue(String.join("", texts(privacy.getWindow().getDecorView())).contains("《隐私协议》"));
        tap(privacy.findViewById(R.id.text_ensure));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.btn_per_ok));

        assertTrue(reached(welcome) instanceof WelcomeGuideActivity);
        assertEquals("code", app.getDefaultLoginMethod());
        assertEquals("101", app.getAdBean().getId());
        assertFalse(app.isSwitchOpenState());
        assertEquals(channelReports + 1, Backend.received("/xnadchannel/inform").size());
        // The hot-fix switch was asked for; it is off, so no patch is looked for.
        List<Map<String, String>> hotFix = Backend.received("/mapi/bsappconfig/parameter/getHotUpdateConfig.json");
        assertEquals("CREDIT_BUTLER", hotFix.get(hotFix.size() - 1).get("channelCode"));
        // The sealed update check named this app; its sealed answer was accepted (the serial number moved on).
        until(() -> RuntimeEnvironment.getApplication().getSharedPreferences("umeng_update", 0).getInt("umeng_update_serialno", 1) == 2);
        List<JSONObject> checks = MainApi.updateChecks();
        JSONObject check = checks.get(checks.size() - 1);
        assertEquals(app.getPackageName(), check.getString("package"));
        assertEquals(1, check.getInt("version_code"));
    }

    @Test
    public void refusingTheNoticeClosesTheApp() {
        newProcess();
        WelcomActivity welcome = Robolectric.buildActivity(WelcomActivity.class).setup().get();
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.text_cancle));
        assertTrue(welcome.isFinishing());
        assertEquals(0, Utility.getPreferenceValue(app, "welcome_private_notify", 0));
    }

    @Test
    public void theGuidePagesEndInTheMainScreen() throws Exception {
        WelcomeGuideActivity guide = (WelcomeGuideActivity) reached(launch(null));
        ViewPager pages = (ViewPager) guide.findViewById(R.id.vp_guide);
        View enter = guide.findViewById(R.id.btn_guide_start);
        assertEquals(3, pages.getAdapter().getCount());
        assertEquals(View.GONE, enter.getVisibility());
        pages.setCurrentItem(2);
        assertEquals(View.VISIBLE, enter.getVisibility());
        tap(enter);
        assertEquals(XnMainActivity.class.getName(), shadowOf(guide).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aLaterStartRenewsTheSessionAndGoesToTheMainScreen() throws Exception {
        app.getIsFirst(app);
        Users.User user = loggedIn("13900000001");
        String oldToken = (String) SPUtils.getPreference(app, "token", "");
        Activity reached = reached(launch(null));

        assertTrue(reached instanceof XnMainActivity);
        String token = (String) SPUtils.getPreference(app, "token", "");
        assertFalse(token.equals(oldToken));
        assertEquals(user, Backend.start().users.byToken(token));
        assertTrue(app.isAuthExist());
    }

    /** The A/B server puts this device in the pre-login group of its experiment (it assigns by a hash of the device id). */
    private void preLoginGroup() throws Exception {
        Backend.start();
        Robolectric.setupContentProvider(TestinABContentProvider.class, app.getPackageName() + ".TestinABContentProvider");
        int n = 0;
        while (Math.floorMod(("device" + n + ":pre_login").hashCode(), 2) != 1) {
            n++;
        }
        final String did = "device" + n;
        ConfigManager.getDeviceStore(app).getEditor().putString("DID", did).commit();
        TestinApi.getBooleanFlag("hasPreLogin", false);
        until(() -> TestinApi.getBooleanFlag("hasPreLogin", false));
        assertEquals("B", TrackingApi.assigned(did).get("pre_login"));
    }

    @Test
    public void inThePreLoginGroupTheStartAsksForTheLoginThenForTheRealName() throws Exception {
        app.getIsFirst(app);
        preLoginGroup();
        WelcomActivity loggedOut = launch(null);
        until(() -> shadowOf(loggedOut).peekNextStartedActivity() != null);
        started(loggedOut, LoginActivity.class);

        loggedIn("13900000002").realName = "";
        WelcomActivity unnamed = launch(null);
        until(() -> shadowOf(unnamed).peekNextStartedActivity() != null);
        started(unnamed, AuthPreActivity.class);
    }

    @Test
    public void withoutANetworkTheStartOffersTheSettingsOrCloses() throws Exception {
        app.getIsFirst(app);
        for (NetworkInfo network : ((ConnectivityManager) app.getSystemService("connectivity")).getAllNetworkInfo()) {
            shadowOf(network).setConnectionStatus(NetworkInfo.State.DISCONNECTED);
        }
        WelcomActivity welcome = launch(null);
        until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("网络不可用"));
        tap(withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "取消"));
        assertTrue(welcome.isFinishing());
        assertNull(shadowOf(welcome).getNextStartedActivity());
    }
}
