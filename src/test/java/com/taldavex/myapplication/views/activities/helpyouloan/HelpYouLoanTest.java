package com.taldavex.myapplication.views.activities.helpyouloan;

import static com.taldavex.myapplication.LoanSteps.dialog;
import static com.taldavex.myapplication.LoanSteps.lastReceived;
import static com.taldavex.myapplication.LoanSteps.loggedIn;
import static com.taldavex.myapplication.LoanSteps.tap;
import static com.taldavex.myapplication.LoanSteps.text;
import static com.taldavex.myapplication.LoanSteps.texts;
import static com.taldavex.myapplication.LoanSteps.until;
import static com.taldavex.myapplication.LoanSteps.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.taldavex.myapplication.R;
import com.taldavex.myapplication.views.activities.ApplicationDetailActivity;
import com.taldavex.myapplication.views.activities.HelpLoanActivity;
import com.taldavex.myapplication.views.activities.XnMainActivity;
import com.taldavex.myapplication.views.activities.wealth.WealthLoanDetail;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import server.Backend;
import server.Users;

/** Help-you-loan: amount and purpose, identity with an SMS code, work, assets; the order, then cancel it; the older pages' result and reapply. */
@RunWith(RobolectricTestRunner.class)
public class HelpYouLoanTest {

    static final String PHONE = "13800000044";

    /** The screen the activity started last, built from its intent. */
    static <T extends Activity> T next(Activity from, Class<T> type) throws Exception {
        until(() -> shadowOf(from).peekNextStartedActivity() != null);
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    static void pick(Activity screen, int grid, int position) {
        GridView view = screen.findViewById(grid);
        view.performItemClick(view.getAdapter().getView(position, null, view), position, position);
    }

    static void type(Activity screen, int field, String text) {
        ((EditText) screen.findViewById(field)).setText(text);
    }

    /** The names of the products a view's recommendation cards show. */
    static List<String> names(View view) {
        List<String> names = new ArrayList<>();
        if (view.getId() == R.id.tv_name) {
            names.add(((TextView) view).getText().toString());
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            names.addAll(names(((ViewGroup) view).getChildAt(i)));
        }
        return names;
    }

    /** The result screen of the user's order, opened from the older help-you-loan page once its products came. */
    static ResultActivity result() throws Exception {
        HelpLoanMainActivity home = Robolectric.buildActivity(HelpLoanMainActivity.class).setup().get();
        until(() -> "查看申请详情".equals(text(home, R.id.tv_help_loan_main_sub)));
        tap(home.findViewById(R.id.tv_help_loan_main_sub));
        ResultActivity result = next(home, ResultActivity.class);
        until(() -> !names(result.findViewById(R.id.ll_product)).isEmpty());
        return result;
    }

    /**
     * The amount step (20000 yuan, the fourth term, the first use) sent, then the identity step filled with an SMS
     * code asked for (the first area of the wheel, a choice in each grid); the identity step, its code not typed.
     */
    static BasicInformationActivity identity(ApplyLoanActivity apply, Backend backend, String phone) throws Exception {
        type(apply, R.id.et_help_loan_apply_loan_money, "20000");
        pick(apply, R.id.gv_help_loan_apply_loan_data, 3);
        pick(apply, R.id.gv_help_loan_apply_loan_use, 0);
        tap(apply.findViewById(R.id.tv_help_loan_apply_sub));

        BasicInformationActivity basic = next(apply, BasicInformationActivity.class);
        type(basic, R.id.et_help_loan_basic_name, "张三");
        type(basic, R.id.et_help_loan_basic_id_card, "110101199001011234");
        type(basic, R.id.et_help_loan_basic_phone, phone);
        tap(basic.findViewById(R.id.tv_get_code_register));
        until(() -> backend.users.lastSms(phone) != null);
        tap(basic.findViewById(R.id.tv_help_loan_basic_area));
        tap(withText(dialog().getWindow().getDecorView(), "确定"));
        pick(basic, R.id.gv_help_loan_basic_education, 1);
        pick(basic, R.id.gv_help_loan_basic_marriage, 0);
        pick(basic, R.id.gv_help_loan_basic_household, 0);
        return basic;
    }

    /** The identity step sent, then work and assets (the first choice each) filled and the application sent; the screen it opens. */
    static Intent workAndAssets(BasicInformationActivity basic) throws Exception {
        tap(basic.findViewById(R.id.gv_help_loan_basic_sub));

        WorkInformationActivity work = next(basic, WorkInformationActivity.class);
        type(work, R.id.et_help_loan_work_work_name, "某某科技有限公司");
        for (int grid : new int[]{R.id.gv_help_loan_work_work_type, R.id.gv_help_loan_work_mouth_money,
                R.id.gv_help_loan_work_money_type, R.id.gv_help_loan_work_work_time}) {
            pick(work, grid, 0);
        }
        tap(work.findViewById(R.id.gv_help_loan_work_sub));

        OtherInformationActivity other = next(work, OtherInformationActivity.class);
        pick(other, R.id.gv_help_loan_other_sb, 0);
        pick(other, R.id.gv_help_loan_other_gjj, 0);
        pick(other, R.id.gv_help_loan_other_grxy, 0);
        pick(other, R.id.gv_help_loan_other_fcqk, 0);
        pick(other, R.id.gv_help_loan_other_ccqk, 0);
        pick(other, R.id.gv_help_loan_other_creditcard, 0);
        // the loan agreement box comes ticked
        tap(other.findViewById(R.id.tv_submit_apply));
        until(() -> shadowOf(other).peekNextStartedActivity() != null);
        return shadowOf(other).getNextStartedActivity();
    }

    @Test
    public void applyThenSeeAndCancelTheOrder() throws Exception {
        loggedIn(PHONE);
        Backend backend = Backend.start();
        int saves = Backend.received("/mapi/bslend/order/save.json").size();
        HelpLoanActivity home = Robolectric.buildActivity(HelpLoanActivity.class).setup().get();
        until(() -> ((TextView) home.findViewById(R.id.tv_help_loan_main_loan_num)).length() > 0); // the home data came
        tap(home.findViewById(R.id.tv_help_loan_main_sub));

        BasicInformationActivity basic = identity(next(home, ApplyLoanActivity.class), backend, PHONE);
        assertEquals("北京市", ((TextView) basic.findViewById(R.id.tv_help_loan_basic_area)).getText().toString().split("-")[0]);
        Users.Sms first = backend.users.lastSms(PHONE);
        // A wrong code is refused by the server and the form stays.
        type(basic, R.id.et_code, "wrong");
        tap(basic.findViewById(R.id.gv_help_loan_basic_sub));
        until(() -> "验证码错误".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        assertEquals(saves + 1, Backend.received("/mapi/bslend/order/save.json").size());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertTrue(basic.findViewById(R.id.tv_get_code_register).isEnabled());
        tap(basic.findViewById(R.id.tv_get_code_register));
        until(() -> backend.users.lastSms(PHONE) != first);
        type(basic, R.id.et_code, backend.users.lastSms(PHONE).code);
        assertEquals(XnMainActivity.class.getName(), workAndAssets(basic).getComponent().getClassName());
        Map<String, String> saved = lastReceived("/mapi/bslend/order/save.json");
        assertEquals("OTHER", saved.get("infoType"));
        assertEquals("RENTAL", saved.get("houseSituation"));

        // Back on the help-you-loan page: the order, then its detail, cancelled.
        HelpLoanActivity again = Robolectric.buildActivity(HelpLoanActivity.class).setup().get();
        until(() -> texts(again.getWindow().getDecorView()).contains("已提交申请"));
        assertTrue(texts(again.getWindow().getDecorView()).contains("20000"));
        tap(again.findViewById(R.id.text_checkapplicate));
        ApplicationDetailActivity detail = next(again, ApplicationDetailActivity.class);
        until(() -> texts(detail.getWindow().getDecorView()).contains("20000元"));
        assertTrue(texts(detail.getWindow().getDecorView()).contains("张三"));
        assertTrue(texts(detail.getWindow().getDecorView()).contains("租房")); // RENTAL, as the form showed it
        tap(detail.findViewById(R.id.text_cancleapplicate));
        tap(withText(dialog().getWindow().getDecorView(), "确定"));
        until(() -> "取消成功".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        assertEquals("CA", lastReceived("/mapi/bslend/order/updateStatus.json").get("status"));
    }

    @Test
    public void finishingAnOrderWhoseDetailHasNotComeDoesNothing() throws Exception {
        loggedIn(PHONE);
        // an order the server does not know, so its detail never comes
        ApplicationDetailActivity detail = Robolectric.buildActivity(ApplicationDetailActivity.class,
                new Intent().putExtra("order_id", "0")).setup().get();
        tap(detail.findViewById(R.id.text_finishloan));
        assertTrue(!detail.isFinishing());
    }

    @Test
    public void amountOutsideTheRangeIsRefused() throws Exception {
        loggedIn(PHONE);
        int saves = Backend.received("/mapi/bslend/order/save.json").size();
        ApplyLoanActivity apply = Robolectric.buildActivity(ApplyLoanActivity.class).setup().get();
        type(apply, R.id.et_help_loan_apply_loan_money, "9900");
        tap(apply.findViewById(R.id.tv_help_loan_apply_sub));
        assertEquals("贷款金额必须在10,000～5,000,000之间", ShadowToast.getTextOfLatestToast());
        assertEquals(saves, Backend.received("/mapi/bslend/order/save.json").size());
    }

    @Test
    public void theOlderPagesShowTheOrderAndApplyAnew() throws Exception {
        String phone = "13800000144";
        loggedIn(phone);
        Backend backend = Backend.start();
        // As the older main screen's 帮你贷 tab opens it.
        HelpLoanMainActivity home = Robolectric.buildActivity(HelpLoanMainActivity.class).setup().get();
        tap(home.findViewById(R.id.tv_help_loan_main_sub));
        tap(withText(dialog().getWindow().getDecorView(), "知道了"));
        BasicInformationActivity basic = identity(next(home, ApplyLoanActivity.class), backend, phone);
        type(basic, R.id.et_code, backend.users.lastSms(phone).code);
        workAndAssets(basic);

        ResultActivity result = result();
        until(() -> texts(result.getWindow().getDecorView()).contains("京城小额贷款"));
        assertTrue(text(result, R.id.tv_help_loan_result_time).startsWith("提交成功时间：20"));
        assertTrue(texts(result.getWindow().getDecorView()).contains("易借信贷服务"));
        assertTrue(!texts(result.getWindow().getDecorView()).contains("申城信贷")); // serves 上海市 only
        // recommended: the catalogue's products whose amount range takes in 20000
        assertEquals(Arrays.asList("闪银借款", "信用钱包", "白领专享", "合作伙伴贷", "P1001", "拍拍贷", "拍拍贷征信版"),
                names(result.findViewById(R.id.ll_product)));
        View card = withText(result.getWindow().getDecorView(), "信用钱包");
        while (card.getId() != R.id.ll_total) {
            card = (View) card.getParent();
        }
        tap(card);
        WealthLoanDetail detail = next(result, WealthLoanDetail.class);
        assertTrue(texts(detail.getWindow().getDecorView()).contains("信用钱包"));

        tap(result.findViewById(R.id.goNext));
        tap(withText(dialog().getWindow().getDecorView(), "确定"));
        ApplyLoanActivity reapplied = next(result, ApplyLoanActivity.class);
        assertTrue(result.isFinishing());
        // The new order opens filled with what the old one held, and sending it in for 80000 completes that order.
        String orderId = String.valueOf(reapplied.getIntent().getIntExtra("orderId", 0));
        until(() -> "20000".equals(text(reapplied, R.id.et_help_loan_apply_loan_money)));
        type(reapplied, R.id.et_help_loan_apply_loan_money, "80000");
        tap(reapplied.findViewById(R.id.tv_help_loan_apply_sub));
        BasicInformationActivity basicAgain = next(reapplied, BasicInformationActivity.class);
        until(() -> "张三".equals(text(basicAgain, R.id.et_help_loan_basic_name)));
        Users.Sms sent = backend.users.lastSms(phone);
        tap(basicAgain.findViewById(R.id.tv_get_code_register));
        until(() -> backend.users.lastSms(phone) != sent);
        type(basicAgain, R.id.et_code, backend.users.lastSms(phone).code);
        workAndAssets(basicAgain);
        Map<String, String> saved = lastReceived("/mapi/bslend/order/save.json");
        assertEquals(orderId, saved.get("id"));
        assertEquals("OTHER", saved.get("infoType"));
        assertEquals(Arrays.asList("车主贷", "安居贷", "信用钱包", "白领专享"), names(result().findViewById(R.id.ll_product)));
    }
}
