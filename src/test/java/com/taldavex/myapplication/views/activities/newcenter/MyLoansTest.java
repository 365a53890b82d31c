package com.taldavex.myapplication.views.activities.newcenter;

import static com.taldavex.myapplication.LoanSteps.applyFor;
import static com.taldavex.myapplication.LoanSteps.lastReceived;
import static com.taldavex.myapplication.LoanSteps.next;
import static com.taldavex.myapplication.LoanSteps.openMarket;
import static com.taldavex.myapplication.LoanSteps.row;
import static com.taldavex.myapplication.LoanSteps.tap;
import static com.taldavex.myapplication.LoanSteps.texts;
import static com.taldavex.myapplication.LoanSteps.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;

import com.taldavex.myapplication.R;
import com.taldavex.myapplication.StartSteps;
import com.taldavex.myapplication.ZXApplication;
import com.taldavex.myapplication.models.City;
import com.taldavex.myapplication.models.bean.MyLoanList;
import com.taldavex.myapplication.views.activities.LoanActivity;
import com.taldavex.myapplication.views.activities.LoanRecordActivity;
import com.taldavex.myapplication.views.activities.XnMainActivity;
import com.taldavex.myapplication.views.activities.center.adapter.MyCenterLoanAdapter;
import com.taldavex.myapplication.views.activities.wealth.CreditManagerActivity;
import com.taldavex.myapplication.views.activities.wealth.WealthLoanBooking;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import server.Backend;

import java.util.Collections;
import java.util.List;

/** My loan browsing history, my orders and booking a loan officer. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class MyLoansTest {

    private final ZXApplication app = (ZXApplication) RuntimeEnvironment.getApplication();

    @Test
    public void anAppliedProductShowsInMyHistoryAndMyOrders() throws Exception {
        StartSteps.loggedIn("13800000041");
        LoanActivity market = openMarket();
        applyFor(market, "小鱼应急");
        assertEquals("https://h5.app.example/product/204.html", shadowOf(market).getNextStartedActivity().getStringExtra("url"));

        app.getIsFirst(app);
        XnMainActivity main = (XnMainActivity) StartSteps.reached(StartSteps.launch(null));
        tap(main.findViewById(R.id.line_my));
        until(() -> texts(main.findViewById(R.id.list_order_state)).contains("审核中"));
        tap(main.findViewById(R.id.line_loanrecord));
        LoanRecordActivity history = next(main, LoanRecordActivity.class);
        until(() -> texts(history.findViewById(R.id.listview_loanrecord)).contains("小鱼应急"));

        tap(row(main.findViewById(R.id.list_order_state), "审核中"));
        MyOrderActivity orders = next(main, MyOrderActivity.class);
        until(() -> texts(orders.getWindow().getDecorView()).contains("小鱼应急"));
        assertTrue(texts(orders.getWindow().getDecorView()).contains("审核中"));
        assertEquals("AUDITING", lastReceived("/mdurian/loanOrder/queryOrderPage.json").get("orderStatusCode"));
    }

    @Test
    public void bookAnOfficerInMyCityAndCallThem() throws Exception {
        StartSteps.loggedIn("13800000048");
        Backend.start();
        app.setCity(new City(1, "上海", "shanghai", "上海", 1, 1));
        WealthLoanBooking booking = Robolectric.buildActivity(WealthLoanBooking.class).setup().get();
        until(() -> texts(booking.getWindow().getDecorView()).contains("王经理"));
        assertTrue(texts(booking.getWindow().getDecorView()).contains("为您搜索到上海有2位信贷经理为您服务"));
        ListView list = (ListView) booking.findViewById(R.id.xLixListViewstView);
        android.view.View item = row(list, "李经理");
        int position = list.getPositionForView(item);
        assertTrue(list.performItemClick(item, position, list.getItemIdAtPosition(position)));
        CreditManagerActivity officer = next(booking, CreditManagerActivity.class);
        until(() -> texts(officer.getWindow().getDecorView()).contains("李经理"));
        assertTrue(texts(officer.getWindow().getDecorView()).contains("上海市徐汇区漕溪北路88号"));
        shadowOf(app).grantPermissions(Manifest.permission.CALL_PHONE);
        tap(officer.findViewById(R.id.phone_ll));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.camera));
        Intent call = shadowOf(officer).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:13800009002", call.getDataString());
    }

    @Test
    public void thePhoneRowOfAnOfficerScreenWithoutAnOfficerDoesNothing() {
        StartSteps.loggedIn("13800006001");
        CreditManagerActivity officer = Robolectric.buildActivity(CreditManagerActivity.class).setup().get();
        tap(officer.findViewById(R.id.phone_ll));
        assertTrue(ShadowDialog.getLatestDialog() == null);
    }

    @Test
    public void theOldLoanListShowsTheLoansItIsGiven() {
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        MyLoanList loan = new MyLoanList();
        loan.setlType("信用贷");
        loan.setPpd_state(31);
        loan.setTerm(12);
        loan.setNum(2);
        MyCenterLoanAdapter adapter = new MyCenterLoanAdapter(screen);
        adapter.setLoans(Collections.singletonList(loan));
        assertEquals(1, adapter.getCount());
        List<String> row = texts(adapter.getView(0, null, new ListView(screen)));
        assertTrue(row.contains("信用贷") && row.contains("还款中...(第3期/总12期)"));
    }
}
