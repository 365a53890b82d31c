package com.sybetro.pubmodle;

import static com.sybetro.pubmodle.SsdTesting.await;
import static com.sybetro.pubmodle.SsdTesting.bridge;
import static com.sybetro.pubmodle.SsdTesting.click;
import static com.sybetro.pubmodle.SsdTesting.next;
import static com.sybetro.pubmodle.SsdTesting.text;
import static com.sybetro.pubmodle.SsdTesting.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.util.TypedValue;
import android.view.MotionEvent;

import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.sybetro.pubmodle.Activity.ActivityProductDetail;
import com.sybetro.pubmodle.Activity.SSDMainActivity;
import com.sybetro.pubmodle.information.LoanAddCardActivity;
import com.sybetro.pubmodle.information.LoanBasicInformationActivity;
import com.sybetro.pubmodle.information.LoanBorrowing;
import com.sybetro.pubmodle.information.LoanContactActivity;
import com.sybetro.pubmodle.information.LoanInformationActivity;
import com.sybetro.pubmodle.information.LoanMoneyAndTimeActivity;
import com.sybetro.pubmodle.web.SSDWebViewActivity;
import com.taldavex.myapplication.LoanSteps;
import com.taldavex.myapplication.views.view.WheelView;
import com.taldavex.myapplication.views.view.XListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.net.URL;
import java.util.Arrays;
import java.util.Scanner;

import server.SsdApi;

/** From a home product, amount and term, the information steps (bank card and contacts here), the application, the records. */
@RunWith(RobolectricTestRunner.class)
public class SsdLoanInformationTest {

    @Test
    public void theStepsAreCompletedTheLoanIsAppliedForAndListedInTheRecords() throws Exception {
        SsdApi ssd = SsdTesting.standIn();
        final SSDMainActivity home = SsdHomeTest.openHome("13900000031");
        SsdApi.Account account = ssd.accounts.get(SSDManager.getInstance().getUserId());
        XListView list = home.findViewById(R.id.lv_home);
        list.performItemClick(SsdHomeTest.row(list, 0), list.getHeaderViewsCount(), 0);
        final ActivityProductDetail detail = next(home, ActivityProductDetail.class);
        await("the product", () -> "50000".equals(text(detail, R.id.tv_amount_max)));
        assertEquals("立即申请", text(detail, R.id.tv_submit));

        click(detail, R.id.tv_submit);
        final LoanMoneyAndTimeActivity amount = next(detail, LoanMoneyAndTimeActivity.class);
        await("the amounts and terms", () -> "10000.0".equals(text(amount, R.id.tv_loan_money_max)));
        click(amount, R.id.tv_loan_money_max);
        click(amount, R.id.tv_loan_time_max);
        // interest 10000 x 0.05 x 12 / 100, fee 1% of the amount
        assertEquals("60.00", text(amount, R.id.tv_loan_time_rate_pay));
        assertEquals("10160.00", text(amount, R.id.tv_loan_time_all_pay));

        // real name, basic information and the operator were done before (their screens take pictures and the
        // carrier's steps); the bank card and the contacts are added now
        account.loanSteps.addAll(Arrays.asList(1, 3, 5));
        click(amount, R.id.tv_next);
        final LoanInformationActivity info = next(amount, LoanInformationActivity.class);
        await("the step states", () -> "已完成".equals(text(info, R.id.tv_loan_user_information_new_phone)));

        click(info, R.id.rl_loan_user_information_new_add_bank_card);
        final LoanAddCardActivity card = next(info, LoanAddCardActivity.class);
        assertEquals("添加银行卡", text(card, R.id.center));
        type(card, R.id.et_add_card_real_name, "张三");
        type(card, R.id.et_add_card_num, "6222021234567890123");
        type(card, R.id.et_id_card, "110101199001011234");
        click(card, R.id.tv_add_card_next);
        SSDWebViewActivity bankPage = next(card, SSDWebViewActivity.class);
        BridgeWebView page = bankPage.findViewById(R.id.bridge_web_view);
        // the page loads from the lender, which binds the card, and hands its result to the app
        try (Scanner loaded = new Scanner(new URL(shadowOf(page).getLastLoadedUrl()).openStream(), "UTF-8")) {
            assertEquals("绑卡成功", loaded.useDelimiter("\\A").next());
        }
        bridge(page, "getResult", "{\"state\":\"success\",\"msg\":\"绑卡成功\"}");
        shadowOf(card).receiveResult(bankPage.getIntent(), shadowOf(bankPage).getResultCode(), shadowOf(bankPage).getResultIntent());
        assertEquals("绑卡成功", text(card, R.id.tv_confirm));
        assertEquals("6222021234567890123", account.loanRecords.get(2).get("bankCard"));
        shadowOf(info).receiveResult(card.getIntent(), Activity.RESULT_CANCELED, null);
        await("the bank card step done", () -> "已完成".equals(text(info, R.id.tv_loan_user_information_new_add_bank_card)));
        assertEquals("", text(info, R.id.tv_loan_user_information_new_contact));
        click(info, R.id.tv_loan_user_information_new_submit);
        assertEquals("请添加联系人!!", SsdTesting.lastToast());

        click(info, R.id.rl_loan_user_information_new_contact);
        final LoanContactActivity contact = next(info, LoanContactActivity.class);
        type(contact, R.id.et_contact_relation_1, "父亲");
        type(contact, R.id.et_contact_name_1, "张父");
        type(contact, R.id.et_contact_phone_1, "13700000001");
        type(contact, R.id.et_contact_relation_2, "朋友");
        type(contact, R.id.et_contact_name_2, "李四");
        type(contact, R.id.et_contact_phone_2, "1370000000");
        click(contact, R.id.tv_contact_sub);
        assertEquals("请输入联系人2正确的手机号!", SsdTesting.lastToast());
        type(contact, R.id.et_contact_phone_2, "13700000002");
        click(contact, R.id.tv_contact_sub);
        await("the contacts saved", contact::isFinishing);
        assertEquals("李四", account.loanRecords.get(4).get("name2"));
        shadowOf(info).receiveResult(contact.getIntent(), shadowOf(contact).getResultCode(), shadowOf(contact).getResultIntent());
        await("the contacts step done", () -> "已完成".equals(text(info, R.id.tv_loan_user_information_new_contact)));

        click(info, R.id.tv_loan_user_information_new_submit);
        await("the application", () -> shadowOf(info).peekNextStartedActivity() != null);
        SSDWebViewActivity order = next(info, SSDWebViewActivity.class);
        assertEquals(account.orders.get(0).get("url"), order.getIntent().getStringExtra("url"));
        assertEquals(10000.0, account.orders.get(0).get("amount"));
        assertEquals(12.0, account.orders.get(0).get("term"));

        click(home, R.id.ll_loan);
        final LoanBorrowing records = next(home, LoanBorrowing.class);
        await("the record", () -> "10000".equals(text(records, R.id.tv_borrowing_money_integer)));
        XListView loans = records.findViewById(R.id.lv_borrowing);
        assertEquals(1, SsdHomeTest.rows(loans));
        assertTrue(text(records, R.id.tv_borrowing_money_decimal).startsWith(".00"));
    }

    @Test
    public void aWheelChoiceScrolledAndCancelledLeavesTheBasicInformationAsItWas() throws Exception {
        SsdApi ssd = SsdTesting.standIn();
        SSDMainActivity home = SsdHomeTest.openHome("13900000032");
        ssd.accounts.get(SSDManager.getInstance().getUserId()).loanSteps.add(5);
        Intent intent = new Intent(home, LoanInformationActivity.class).putExtra("rate", "0.05").putExtra("productId", "1001");
        final LoanInformationActivity info = Robolectric.buildActivity(LoanInformationActivity.class, intent).setup().get();
        await("the step states", () -> "已完成".equals(text(info, R.id.tv_loan_user_information_new_phone)));
        click(info, R.id.rl_loan_user_information_new_basic_data);
        LoanBasicInformationActivity basic = next(info, LoanBasicInformationActivity.class);

        click(basic, R.id.rl_basic_marriage);
        assertTrue(SsdTesting.withText(LoanSteps.dialog().getWindow().getDecorView(), "确定").performClick());
        assertEquals("未婚", text(basic, R.id.tv_loan_basic_marriage));
        // the wheel is turned one row down (已婚), and the choice cancelled
        click(basic, R.id.rl_basic_marriage);
        Dialog wheelDialog = LoanSteps.dialog();
        WheelView wheel = wheelDialog.findViewById(R.id.basic_wheel);
        float row = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 18, wheel.getResources().getDisplayMetrics()) * 2.2f;
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP}) {
            wheel.onTouchEvent(MotionEvent.obtain(0, 0, action, 0, action == MotionEvent.ACTION_DOWN ? 500 : 500 - row, 0));
        }
        assertTrue(SsdTesting.withText(wheelDialog.getWindow().getDecorView(), "取消").performClick());
        assertEquals("未婚", text(basic, R.id.tv_loan_basic_marriage));
    }

    @Test
    public void anAmountTappedBeforeTheAmountsArriveIsTakenOnceTheyDo() throws Exception {
        SsdTesting.standIn();
        SSDMainActivity home = SsdHomeTest.openHome("13900000033");
        XListView list = home.findViewById(R.id.lv_home);
        list.performItemClick(SsdHomeTest.row(list, 0), list.getHeaderViewsCount(), 0);
        final ActivityProductDetail detail = next(home, ActivityProductDetail.class);
        await("the product", () -> "50000".equals(text(detail, R.id.tv_amount_max)));
        click(detail, R.id.tv_submit);
        Intent opened = shadowOf(detail).getNextStartedActivity();
        ActivityController<LoanMoneyAndTimeActivity> screen = Robolectric.buildActivity(LoanMoneyAndTimeActivity.class, opened).create();
        final LoanMoneyAndTimeActivity amount = screen.get();
        // the user taps before the amounts and terms have come
        assertTrue(amount.findViewById(R.id.tv_loan_money_max).performClick());
        screen.start().resume().visible();
        await("the amounts and terms", () -> "10000.0".equals(text(amount, R.id.tv_loan_money_max)));
        click(amount, R.id.tv_loan_money_max);
        assertEquals("10130.00", text(amount, R.id.tv_loan_time_all_pay));
    }
}
