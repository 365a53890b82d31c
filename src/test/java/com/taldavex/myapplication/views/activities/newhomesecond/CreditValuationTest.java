package com.taldavex.myapplication.views.activities.newhomesecond;

import static com.taldavex.myapplication.WebSteps.started;
import static com.taldavex.myapplication.WebSteps.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.obvemex.gjj51sdk.activity.GjjURLActivity;
import com.taldavex.myapplication.R;
import com.taldavex.myapplication.ZXApplication;
import com.taldavex.myapplication.utils.ClickUtil;
import com.taldavex.myapplication.utils.CommonUtil;
import com.taldavex.myapplication.views.activities.appuser.AccountSteps;
import com.taldavex.myapplication.views.activities.web.WebViewActivity;
import com.taldavex.myapplication.views.activities.web.creditweb.webformobilerisk.MobileRiskLoginActivity;
import com.taldavex.myapplication.views.activities.web.creditweb.webformobilerisk.MobileRiskManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;

import server.Backend;
import server.CreditApi;
import server.Users;

/**
 * Raise my valuation by adding data sources, and the sources' own jobs started from it: housing fund,
 * social insurance, phone-number risk (their partners' pages come from the stand-in's links).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1600dp") // all six sources on screen
public class CreditValuationTest {

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static String text(android.app.Activity screen, int id) {
        return text(screen.getWindow().getDecorView(), id);
    }

    /** Taps the data source row with this title, half a second after the last tap (the list drops faster ones). */
    private static void tapSource(CreditValuationActivity screen, String title) throws Exception {
        Field last = ClickUtil.class.getDeclaredField("lastClickTime");
        last.setAccessible(true);
        last.setLong(null, Long.MIN_VALUE / 2);
        RecyclerView list = screen.findViewById(R.id.rv_data);
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (row.findViewById(R.id.tv_name) != null && title.equals(text(row, R.id.tv_name))) {
                assertTrue(row.performClick());
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
                return;
            }
        }
        throw new AssertionError("no source " + title);
    }

    private static ActivityController<CreditValuationActivity> open() throws Exception {
        ActivityController<CreditValuationActivity> controller = Robolectric.buildActivity(CreditValuationActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), CreditValuationActivity.class)).setup();
        RecyclerView list = controller.get().findViewById(R.id.rv_data);
        until(() -> list.getChildCount() >= 6);
        return controller;
    }

    private static Intent page(CreditValuationActivity screen) throws Exception {
        until(() -> shadowOf(screen).peekNextStartedActivity() != null);
        return started(screen, WebViewActivity.class);
    }

    @Test
    public void anAddedDataSourceRaisesTheAmount() throws Exception {
        Users.User user = AccountSteps.loggedIn(Backend.start(), "13900020301");
        CreditApi.addReportAccount(user.userId, "wu01", "吴一", "full", 1);
        ActivityController<CreditValuationActivity> controller = open();
        CreditValuationActivity screen = controller.get();
        assertEquals("0", text(screen, R.id.tv_amount));

        CreditApi.addSource(user.userId, "SOCIAL");   // authorised on the partner's page
        CreditApi.addSource(user.userId, "ACCUMULATION");
        controller.pause().resume();
        until(() -> !"0".equals(text(screen, R.id.tv_amount)));
        assertEquals("7400", text(screen, R.id.tv_amount));
    }

    @Test
    public void withoutAReportTheCreditSourceOffersTheQuery() throws Exception {
        AccountSteps.loggedIn(Backend.start(), "13900020302");
        CreditValuationActivity screen = open().get();
        tapSource(screen, "人行征信");
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void housingFundOpensThePartnersPageForTheUser() throws Exception {
        Users.User user = AccountSteps.loggedIn(Backend.start(), "13900020303");
        CreditValuationActivity screen = open().get();
        tapSource(screen, "公积金");
        assertEquals("https://api.partner.example/bshousingfund/h5/fund/index.html?uid=" + user.userId,
                page(screen).getStringExtra("url"));
    }

    @Test
    public void socialInsuranceOpensThePartnersPageForTheUser() throws Exception {
        Users.User user = AccountSteps.loggedIn(Backend.start(), "13900020304");
        CreditValuationActivity screen = open().get();
        tapSource(screen, "社保");
        Intent page = page(screen);
        assertEquals("https://insurance.portal.example/h5/sbd/index.html?uid=" + user.userId, page.getStringExtra("url"));
        assertEquals(1, page.getIntExtra("popType", 0));
    }

    @Test
    public void phoneRiskOpensTheOperatorReportOfTheUsersPhone() throws Exception {
        Users.User user = AccountSteps.loggedIn(Backend.start(), "13900020305");
        CreditValuationActivity screen = open().get();
        tapSource(screen, "手机号风险");
        Intent page = page(screen);
        assertTrue(page.getStringExtra("url").contains("mobile=13900020305&userId=" + user.userId));
        assertTrue(page.getBooleanExtra("hideTitle", false));
    }

    @Test
    public void aHousingFundProductOpensThe51GjjPageTheStandInNames() throws Exception {
        Users.User user = AccountSteps.loggedIn(Backend.start(), "13900020307");
        ((ZXApplication) RuntimeEnvironment.getApplication()).storeUserID(RuntimeEnvironment.getApplication(), user.userId);
        Activity list = Robolectric.buildActivity(Activity.class).setup().get();
        CommonUtil.openActivityByType(list, "twoRequest", "gjj", "公积金查询", "", "0");
        until(() -> shadowOf(list).peekNextStartedActivity() != null);
        Intent sdk = started(list, GjjURLActivity.class);
        assertEquals("https://h5.gjj-partner.example/gjj/index.html?yys_cid=18&passport=" + user.userId, sdk.getStringExtra("url"));
    }

    @Test
    public void aHousingFundProductTellsALoggedOutUserToLogIn() throws Exception {
        Backend.start();
        Activity list = Robolectric.buildActivity(Activity.class).setup().get();
        CommonUtil.openActivityByType(list, "twoRequest", "gjj", "公积金查询", "", "0");
        until(() -> "请先登录".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(list).getNextStartedActivity());
    }

    @Test
    public void theOlderPhoneRiskEntryOpensItsLoginPage() throws Exception {
        Users.User user = AccountSteps.loggedIn(Backend.start(), "13900020306");
        MobileRiskManager.getInstance().setUserId(user.userId);
        MobileRiskManager.getInstance().setMobile("13900020306");
        MobileRiskManager.getInstance().openRiskPage(2, "", "", "", "");
        until(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent login = started(null, MobileRiskLoginActivity.class);
        assertTrue(login.getStringExtra("url").contains("operator_report.html?mobile=13900020306"));
    }
}
