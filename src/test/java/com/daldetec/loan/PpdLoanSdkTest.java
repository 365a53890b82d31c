package com.daldetec.loan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.widget.Spinner;
import android.widget.TextView;

import com.daldetec.loan.v2.ui.SelectCityActivity;
import com.daldetec.loan.v2.ui.WithdrawalsSuccesActivity;
import com.daldetec.loan.v3.service.EntranceProxyService;
import com.daldetec.loan.v3.service.FetchLoanStatusService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

import com.taldavex.myapplication.LoanSteps;
import com.taldavex.myapplication.StartSteps;
import com.taldavex.myapplication.models.bean.UserApplyLoanInfo;
import com.taldavex.myapplication.utils.CommonUtil;
import com.taldavex.myapplication.utils.Utility;
import com.taldavex.myapplication.views.activities.XnMainActivity;
import com.taldavex.myapplication.views.activities.web.WebViewActivity;

import server.Backend;
import server.Json;
import server.PpdApi;

/**
 * The PPD loan SDK, set up by the main screen for its logged-in user (CommonUtil.initPpdLoanSdk with
 * the key the app's server issues) and opened from the loan tab's "ppd" / "secondPpd" products; its city and
 * withdrawal screens and its status fetches, and the credit-report loan's polling while PPD evaluates the report.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class PpdLoanSdkTest {

    private static final String PHONE = "13900139069";
    private Application app;
    private XnMainActivity host;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // the SDK is opened from the app's main screen, which the app's status receiver answers on
        StartSteps.newProcess();
        StartSteps.loggedIn(PHONE);
        UserApplyLoanInfo checked = new UserApplyLoanInfo(); // the user's name and ID number were checked before
        checked.setCheckStatus("CHECK_PASS");
        Utility.saveUserApplyLoanInfo(app, checked);
        LoanSdk.getInstance().setAuth(null, null, null); // a new process: the SDK is not set up yet
        host = Robolectric.buildActivity(XnMainActivity.class).setup().get();
        shadowOf(app).denyPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        await(() -> LoanSdk.getInstance().getAppId() != null);
    }

    /** Runs the SDK services the app started (Robolectric only records a started service). */
    private Intent runServices() {
        Intent started = null;
        Intent intent;
        while ((intent = shadowOf(app).getNextStartedService()) != null) {
            String name = intent.getComponent().getClassName();
            if (name.equals(EntranceProxyService.class.getName())) {
                Robolectric.buildService(EntranceProxyService.class, intent).create().startCommand(0, 1);
            } else if (name.equals(FetchLoanStatusService.class.getName())) {
                Robolectric.buildService(FetchLoanStatusService.class, intent).create().startCommand(0, 1);
            }
            started = intent;
        }
        return started;
    }

    private void await(Callable<Boolean> done) throws Exception {
        long end = System.currentTimeMillis() + 20000;
        while (!done.call()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            runServices();
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    /** The user taps the product in the loan tab; returns the screen the SDK's login opened. */
    private Intent launch(String product) throws Exception {
        LoanSteps.tapProduct(LoanSteps.loanTab(host), product);
        final Intent[] opened = new Intent[1];
        await(() -> (opened[0] = shadowOf(app).getNextStartedActivity()) != null);
        return opened[0];
    }

    private Intent broadcast(String action) {
        Intent found = null;
        for (Intent intent : shadowOf(app).getBroadcastIntents()) {
            if (intent.getAction().equals(app.getPackageName() + action)) {
                found = intent;
            }
        }
        return found;
    }

    @Test
    public void creditReportChannelLogsInAndItsStatusReachesTheAppsReceiver() throws Exception {
        Intent opened = launch("拍拍贷征信版");

        assertEquals(SelectCityActivity.class.getName(), opened.getComponent().getClassName());
        PpdApi.PpdUser user = PpdApi.user(PHONE);
        assertFalse(user.token.isEmpty());
        assertEquals("2", user.channel);

        // the credit-report loan's link while PPD evaluates the report (ppdState 51): the app polls the status
        CommonUtil.openActivityByType(host, "xn_ppd", "", "", "");
        String action = ".action.DALDETEC_ZHENGXIN_STATUS_FETCH_RESULT";
        await(() -> broadcast(action) != null);
        Intent result = broadcast(action);
        assertEquals(0, result.getIntExtra("code", -1));
        assertTrue(result.getStringExtra("content").contains("审核中"));
        assertEquals("com.taldavex.myapplication.jpush.PpdZxLoanStatusFetchResultBroadcastReceiver",
                app.getPackageManager().queryBroadcastReceivers(result, 0).get(0).activityInfo.name);
        // the receiver asks the app's server again with the statuses; its answer opens the application's status page
        String second = "/mobile/ppd/getSecondQuota.action";
        await(() -> !Backend.received(second).isEmpty());
        assertEquals(result.getStringExtra("content"), LoanSteps.lastReceived(second).get("jsonStr"));
        final Intent[] page = new Intent[1];
        await(() -> (page[0] = shadowOf(app).getNextStartedActivity()) != null);
        assertEquals(WebViewActivity.class.getName(), page[0].getComponent().getClassName());
        assertEquals("审核中", page[0].getStringExtra("title"));
        assertTrue(page[0].getStringExtra("url").endsWith("status.html?applyId=1&status=0"));

        // MyMoreActivity's logout: the next fetch answers not logged in, which sends the app to its login
        PPDLoanAgent.getInstance().logout(host);
        runServices();
        shadowOf(app).clearBroadcastIntents();
        PPDLoanAgent.getInstance().fetchZhengxinStatusList(host, 20000L);
        await(() -> broadcast(action) != null);
        assertEquals(1, broadcast(action).getIntExtra("code", -1));
        assertEquals("用户未登录", broadcast(action).getStringExtra("msg"));
        // which the receiver takes to the credit-report channel's login: it files a new application
        await(() -> user.zhengxin.size() == 2 && !user.token.isEmpty());
    }

    @Test
    public void loginWithAKeyTheServerDidNotIssueIsRefused() throws Exception {
        String key = PpdApi.clientKey(PHONE);
        PpdApi.clientKey(PHONE);
        PPDLoanAgent.getInstance().initConfig(host, "YOUR_PPD_APP_ID", "server-public-key", key);
        PPDLoanAgent.getInstance().initLaunch(host, PHONE);
        await(() -> "签名错误".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(null, shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void cityScreenLocatesSubmitsTheChosenCityAndTheLoanStatusIsBroadcast() throws Exception {
        Intent opened = launch("拍拍贷");
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        LocationManager locations = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        Location shanghai = new Location(LocationManager.GPS_PROVIDER);
        shanghai.setLatitude(31.22);
        shanghai.setLongitude(121.46);
        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(locations).setLastKnownLocation(LocationManager.GPS_PROVIDER, shanghai);
        ShadowToast.reset();

        SelectCityActivity city = Robolectric.buildActivity(SelectCityActivity.class, opened).setup().get();
        assertEquals("选择城市", ((TextView) city.findViewById(R.id.ppd_title_text)).getText().toString());
        Spinner province = (Spinner) city.findViewById(R.id.select_city_sp_provice);
        // the reverse geocoder's url carries raw Chinese, which the JVM's HttpURLConnection sends unescaped and the
        // stand-in's server refuses (Android escapes it): the user picks the province
        await(() -> ShadowToast.getTextOfLatestToast() != null);
        province.setSelection(8);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("上海市", String.valueOf(((Spinner) city.findViewById(R.id.select_city_sp_city)).getSelectedItem()));
        city.findViewById(R.id.select_city_btn_next).performClick();
        await(city::isFinishing);
        assertEquals("31", PpdApi.user(PHONE).provinceId);
        assertEquals("3101", PpdApi.user(PHONE).cityId);

        // withdrawal success page: the bank card the SDK server holds for the user
        PpdApi.user(PHONE).cards.add(Json.obj("BankType", 3, "BankName", "招商银行", "BankLastNo", "1234"));
        Intent success = new Intent(app, WithdrawalsSuccesActivity.class).putExtra("amount", "5000")
                .putExtra("months", "12").putExtra("repayment", "每月15日").putExtra("arrival", "1个工作日");
        WithdrawalsSuccesActivity page = Robolectric.buildActivity(WithdrawalsSuccesActivity.class, success).setup().get();
        TextView bankNumber = (TextView) page.findViewById(R.id.succes_bank_number);
        await(() -> "尾号1234".contentEquals(bankNumber.getText()));
        assertEquals("5000元", ((TextView) page.findViewById(R.id.succes_amount)).getText().toString());
        page.findViewById(R.id.submit_btn).performClick();
        assertTrue(page.isFinishing());

        PpdApi.user(PHONE).loans.add(Json.obj("LoanId", 7, "Status", "还款中"));
        PPDLoanAgent.getInstance().fetchLoanStatusList(host, 20000L);
        await(() -> broadcast(".action.DALDETEC_LOAN_STATUS_FETCH_RESULT") != null);
        Intent status = broadcast(".action.DALDETEC_LOAN_STATUS_FETCH_RESULT");
        assertEquals(0, status.getIntExtra("code", -1));
        assertTrue(status.getStringExtra("content").contains("还款中"));
    }

    @Test
    public void cityScreenWithoutAFixStopsAskingForLocationWhenClosed() throws Exception {
        Intent opened = launch("拍拍贷");
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        LocationManager locations = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        ActivityController<SelectCityActivity> city = Robolectric.buildActivity(SelectCityActivity.class, opened).setup();
        assertEquals("定位失败", ShadowToast.getTextOfLatestToast());
        assertEquals(1, shadowOf(locations).getLocationUpdateListeners(LocationManager.NETWORK_PROVIDER).size());
        city.pause().stop().destroy();
        assertTrue(shadowOf(locations).getLocationUpdateListeners(LocationManager.NETWORK_PROVIDER).isEmpty());
    }

    @Test
    public void cityScreenWithoutLocationPermissionLetsTheUserPickTheProvince() throws Exception {
        Intent opened = launch("拍拍贷");
        SelectCityActivity city = Robolectric.buildActivity(SelectCityActivity.class, opened).setup().get();
        ((Spinner) city.findViewById(R.id.select_city_sp_provice)).setSelection(8);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("上海市", String.valueOf(((Spinner) city.findViewById(R.id.select_city_sp_city)).getSelectedItem()));
        city.findViewById(R.id.select_city_btn_next).performClick();
        await(city::isFinishing);
        assertEquals("3101", PpdApi.user(PHONE).cityId);
    }
}
