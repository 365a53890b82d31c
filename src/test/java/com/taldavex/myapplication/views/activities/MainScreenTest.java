package com.taldavex.myapplication.views.activities;

import static com.taldavex.myapplication.StartSteps.launch;
import static com.taldavex.myapplication.StartSteps.returning;
import static com.taldavex.myapplication.StartSteps.reached;
import static com.taldavex.myapplication.StartSteps.texts;
import static com.taldavex.myapplication.StartSteps.withText;
import static com.taldavex.myapplication.WebSteps.answered;
import static com.taldavex.myapplication.WebSteps.next;
import static com.taldavex.myapplication.WebSteps.started;
import static com.taldavex.myapplication.WebSteps.tap;
import static com.taldavex.myapplication.WebSteps.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.taldavex.myapplication.R;
import com.taldavex.myapplication.ZXApplication;
import com.taldavex.myapplication.models.SignDataRp;
import com.taldavex.myapplication.utils.Utility;
import com.taldavex.myapplication.views.activities.appuser.LoginActivity;
import com.taldavex.myapplication.views.activities.newcommunity.MyCommunityActivity;
import com.taldavex.myapplication.views.activities.web.BaseWebViewActivity;
import com.taldavex.myapplication.views.activities.web.WebViewActivity;
import com.taldavex.myapplication.views.view.HomeAdvertDialog;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.List;
import java.util.Map;

import server.Backend;

/** The main screen: adverts, tabs, links, sign-in, update and the home tab. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    private final ZXApplication app = (ZXApplication) RuntimeEnvironment.getApplication();

    @After
    public void noLocation() {
        System.clearProperty("baidu.location.city");
    }

    /** A logged-in user (who has used the app before) starts it, from the icon or from a link. */
    private XnMainActivity start(String phone, String link) throws Exception {
        return (XnMainActivity) returning(phone, link);
    }

    private static String lastParam(String path, String name) {
        List<Map<String, String>> received = Backend.received(path);
        return received.get(received.size() - 1).get(name);
    }

    private static void network(int type) {
        shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService("connectivity")).setActiveNetworkInfo(
                ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, type, 0, true, NetworkInfo.State.CONNECTED));
    }

    @Test
    public void theTabsAreTheServersAndBackTwiceLeaves() throws Exception {
        XnMainActivity main = start("13900000011", null);
        LinearLayout tabs = (LinearLayout) main.findViewById(R.id.line_main);
        until(() -> texts(tabs).get(0).equals("信用查询"));
        assertEquals("check", XnMainActivity.currentTab);

        tap(main.findViewById(R.id.line_loan));
        assertEquals("loan", XnMainActivity.currentTab);
        assertTrue(main.getTabManager().getFragments().get("loan").isVisible());
        tap(main.findViewById(R.id.line_helploan));
        assertEquals("helploan", XnMainActivity.currentTab);

        Utility.clearAccount(app);
        tap(main.findViewById(R.id.line_my));
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals("再按一次退出信用管家", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(main.isFinishing());
    }

    @Test
    public void theHomeTabShowsTheDashboardAndTheSignInDotGoesOnceSigned() throws Exception {
        System.setProperty("baidu.location.city", "上海市");
        XnMainActivity main = start("13900000021", null);
        View home = main.findViewById(R.id.refreshlayout);
        until(() -> texts(home).containsAll(java.util.Arrays.asList("人行征信", "公积金", "房贷计算器", "征信报告多久更新一次？", "白金卡")));
        assertEquals(View.VISIBLE, main.findViewById(R.id.view_banner).getVisibility());
        until(() -> "上海市".equals(((TextView) main.findViewById(R.id.tv_position_new_home)).getText().toString()));
        assertEquals(View.GONE, main.findViewById(R.id.card_bottomguide).getVisibility());

        until(() -> Utility.getSignData(app) != null);
        ((TwinklingRefreshLayout) home).startRefresh();
        assertEquals(View.GONE, main.findViewById(R.id.dot_sign).getVisibility());

        // The sign entry opens my community, whose sign gift, switched on, opens the user's daily sign page.
        tap(main.findViewById(R.id.img_sign));
        MyCommunityActivity mine = next(main, MyCommunityActivity.class);
        answered("SIGN_SWITCH");
        assertEquals(View.VISIBLE, mine.findViewById(R.id.iv_gift).getVisibility());
        tap(mine.findViewById(R.id.iv_gift));
        assertEquals("https://h5.app.example/bbs/sign.html?userId=" + Utility.getAccount(app).getUserId(),
                started(mine, BaseWebViewActivity.class).getStringExtra("url"));
    }

    @Test
    public void theFirstStartOfTheDaySignsIn() throws Exception {
        start("13900000031", null);
        until(() -> Utility.getSignData(app) != null);
        SignDataRp signed = Utility.getSignData(app);
        assertEquals(0, signed.getSignStatus());
        assertEquals("1", signed.getContinueDays());
        assertEquals(Utility.getAccount(app).getUserId(),
                Backend.start().users.byToken(lastParam("/mobile/activity/sign/appDoSign", "token")).userId);
    }

    @Test
    public void theStartAdvertShowsOnTheNextStartThenThePopUpAdvert() throws Exception {
        start("13900000041", null);
        until(() -> !TextUtils.isEmpty((String) Utility.getPreference(app, "adver_url", "")));
        assertEquals("NEW_START_PAGE_ADS", lastParam("/mfabric/cspadve/adve/single.json", "sceneCode"));

        XnMainActivity next = (XnMainActivity) reached(launch(null));
        View advert = next.findViewById(R.id.rl_advert);
        assertEquals(View.VISIBLE, advert.getVisibility());
        tap(next.findViewById(R.id.tv_speed));
        assertEquals(View.GONE, advert.getVisibility());

        until(() -> ShadowDialog.getLatestDialog() instanceof HomeAdvertDialog && ShadowDialog.getLatestDialog().isShowing());
        assertEquals("BOMB_SCREEN_ADS", lastParam("/mfabric/cspadve/adve/single.json", "sceneCode"));
        // Its title row, as the ad configuration has it, names the user.
        Dialog bomb = ShadowDialog.getLatestDialog();
        until(() -> ((TextView) bomb.findViewById(R.id.text_content)).length() > 0);
        assertEquals(View.VISIBLE, bomb.findViewById(R.id.line_title).getVisibility());
        assertEquals("张三", ((TextView) bomb.findViewById(R.id.text_name)).getText().toString());
        assertEquals("您有一份限时福利待领取", ((TextView) bomb.findViewById(R.id.text_content)).getText().toString());
    }

    @Test
    public void aLinkOpensItsPageAndALaterLinkGoesToTheRunningApp() throws Exception {
        XnMainActivity main = start("13900000051", "lanmevel://creditCard/open?creditCardId=7");
        until(() -> shadowOf(main).peekNextStartedActivity() != null);
        Intent card = shadowOf(main).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), card.getComponent().getClassName());
        assertEquals("https://h5.app.example/card/detail/7.html", card.getStringExtra("url"));
        assertEquals("7", lastParam("/mfabric/cspadve/card/h5/detail.json", "id"));

        WelcomActivity link = Robolectric.buildActivity(WelcomActivity.class,
                new Intent(Intent.ACTION_VIEW, android.net.Uri.parse("lanmevel://TabSelected/tabSelected?tabNo=1"))).create().get();
        assertTrue(link.isFinishing());
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals("loan", XnMainActivity.currentTab);

        main.handleSchemeUri(android.net.Uri.parse("lanmevel://creditCard/open?creditCardId=99"));
        until(() -> "99".equals(lastParam("/mfabric/cspadve/card/h5/detail.json", "id")));
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void anOlderAppOnWifiFetchesTheUpdateThenOffersToInstallIt() throws Exception {
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionName = "0.9";
        network(ConnectivityManager.TYPE_WIFI);
        start("13900000061", null);
        until(() -> !TextUtils.isEmpty(app.getWifiNewApkFile()));
        assertTrue(new File(app.getWifiNewApkFile()).length() > 0);

        String apk = app.getWifiNewApkFile();
        XnMainActivity next = (XnMainActivity) reached(launch(null));
        until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("立即安装"));
        Dialog install = ShadowDialog.getLatestDialog();
        assertTrue(String.join("", texts(install.getWindow().getDecorView())).contains("账单提醒更及时"));
        tap(withText(install.getWindow().getDecorView(), "立即安装"));
        Intent installer = shadowOf(next).getNextStartedActivity();
        assertEquals(Intent.ACTION_INSTALL_PACKAGE, installer.getAction());
        assertEquals(app.getPackageName() + ".fileprovider", installer.getData().getAuthority());
        assertEquals(new File(apk).getName(), installer.getData().getLastPathSegment());
    }

    @Test
    public void onAMobileNetworkTheUpdateWaitsForWifi() throws Exception {
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionName = "0.9";
        network(ConnectivityManager.TYPE_MOBILE);
        start("13900000071", null);
        until(() -> "APP_UPGRADE".equals(lastParam("/mapi/bsappconfig/parameter/getByCode.json", "instanceCode")));
        until(() -> Utility.getSignData(app) != null);
        assertTrue(TextUtils.isEmpty(app.getWifiNewApkFile()));
    }
}
