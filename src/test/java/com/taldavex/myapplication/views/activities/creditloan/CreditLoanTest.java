package com.taldavex.myapplication.views.activities.creditloan;

import static com.taldavex.myapplication.LoanSteps.dialog;
import static com.taldavex.myapplication.LoanSteps.lastReceived;
import static com.taldavex.myapplication.LoanSteps.loggedIn;
import static com.taldavex.myapplication.LoanSteps.tap;
import static com.taldavex.myapplication.LoanSteps.texts;
import static com.taldavex.myapplication.LoanSteps.until;
import static com.taldavex.myapplication.LoanSteps.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.taldavex.myapplication.R;
import com.taldavex.myapplication.utils.CommonUtil;
import com.taldavex.myapplication.views.activities.smallwinloan.SmallWinLoanInfoActivity;
import com.taldavex.myapplication.views.activities.smallwinloan.TrueNameActivity;
import com.taldavex.myapplication.views.view.IMMListener.MyEditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import server.Backend;
import server.Users;

/** J45 credit-report loan and J46 small-win card loan, from the product link (banner or hot list) that opens them. */
@RunWith(RobolectricTestRunner.class)
public class CreditLoanTest {

    /** The loan's page, once the product link was followed and the stand-in answered. */
    private static <T extends Activity> T follow(String identity, Class<T> type) throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        CommonUtil.openActivityByType(host, identity, "", "", "");
        until(() -> shadowOf(host).peekNextStartedActivity() != null);
        Intent next = shadowOf(host).getNextStartedActivity();
        assertEquals(type.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(type, next).setup().get();
    }

    private static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertTrue(type.getName() + " expected, got " + next, next != null && type.getName().equals(next.getComponent().getClassName()));
        return Robolectric.buildActivity(type, next).setup().get();
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void theCreditReportLoanShowsItsQuotaAndTakesAnAmountAndTerm() throws Exception {
        Users.User user = loggedIn("13800000045");
        CreditLoanActivity loan = follow("xn_ppd", CreditLoanActivity.class);
        assertEquals(user.userId, lastReceived("/mobile/ppd/getQuota.action").get("appId"));
        assertEquals("20000.", text(loan, R.id.tv_has_money_first));
        assertEquals("您已获得预授信额度", text(loan, R.id.tv_state));
        assertEquals("马上去贷款", text(loan, R.id.tv_go_to_loan));

        tap(loan.findViewById(R.id.tv_go_to_loan));
        CreditLoanInfoActivity info = next(loan, CreditLoanInfoActivity.class);
        assertEquals("20000", text(info, R.id.tv_loan_max));
        ((EditText) info.findViewById(R.id.et_loan_money)).setText("2000");
        tap(info.findViewById(R.id.tv_next_step));
        assertTrue(texts(dialog().getWindow().getDecorView()).contains("最低借款金额为3000"));
        dialog().dismiss();

        ((EditText) info.findViewById(R.id.et_loan_money)).setText("5000");
        tap(info.findViewById(R.id.rl_loan_month));
        tap(withText(dialog().getWindow().getDecorView(), "确定"));
        assertEquals("3", text(info, R.id.tv_month));
        tap(info.findViewById(R.id.tv_next_step));
        Intent form = shadowOf(info).getNextStartedActivity();
        assertEquals(CreditLoanInformationNew.class.getName(), form.getComponent().getClassName());
        assertEquals("5000", form.getStringExtra("inputmoney"));
        assertEquals("3", form.getStringExtra("month"));

        // the steps page: submitting before the steps are done names the first one missing
        CreditLoanInformationNew steps = Robolectric.buildActivity(CreditLoanInformationNew.class, form).setup().get();
        TextView contact = steps.findViewById(R.id.tv_loan_user_information_new_contact);
        until(() -> "去填写".contentEquals(contact.getHint()));
        tap(steps.findViewById(R.id.btn_loan_user_information_new_submit));
        assertEquals("请添加联系人", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theSmallWinCardLoanShowsItsLimitThenTakesAnAmountAndTerm() throws Exception {
        loggedIn("13800000046");
        CreditLoanActivity loan = follow("xn_xykd", CreditLoanActivity.class);
        assertEquals("13800000046", lastReceived("/mobile/xykd/creditCheck.do").get("phone"));
        assertEquals("50000.", text(loan, R.id.tv_has_money_first));
        assertEquals("您可以申请小赢卡贷", text(loan, R.id.tv_state));

        tap(loan.findViewById(R.id.tv_go_to_loan));
        SmallWinLoanInfoActivity amount = next(loan, SmallWinLoanInfoActivity.class);
        until(() -> ShadowDialog.getShownDialogs().stream().noneMatch(Dialog::isShowing)); // the rates came
        tap(amount.findViewById(R.id.tv_small_win_loan_info_sub));
        assertTrue(texts(dialog().getWindow().getDecorView()).contains("请输入到账金额"));
        dialog().dismiss();

        MyEditText money = amount.findViewById(R.id.et_small_win_loan_info_money);
        money.setText("5000");
        money.onCreateInputConnection(new EditorInfo()).finishComposingText(); // as the keyboard closes
        tap(amount.findViewById(R.id.rl_small_win_loan_info_month));
        tap(withText(dialog().getWindow().getDecorView(), "确定"));
        assertEquals("3", text(amount, R.id.tv_small_win_loan_info_month));
        until(() -> !Backend.received("/mobile/xykd/getRepayDetail.do").isEmpty());
        assertEquals("5000", lastReceived("/mobile/xykd/getRepayDetail.do").get("amount"));
        tap(amount.findViewById(R.id.tv_small_win_loan_info_sub));
        next(amount, TrueNameActivity.class);
    }
}
