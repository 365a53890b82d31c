package com.taldavex.myapplication.views.activities.creditloan;

import static com.taldavex.myapplication.LoanSteps.dialog;
import static com.taldavex.myapplication.LoanSteps.lastReceived;
import static com.taldavex.myapplication.LoanSteps.loggedIn;
import static com.taldavex.myapplication.LoanSteps.photo;
import static com.taldavex.myapplication.LoanSteps.tap;
import static com.taldavex.myapplication.LoanSteps.text;
import static com.taldavex.myapplication.LoanSteps.texts;
import static com.taldavex.myapplication.LoanSteps.type;
import static com.taldavex.myapplication.LoanSteps.until;
import static com.taldavex.myapplication.LoanSteps.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.hardware.Camera;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Switch;
import android.widget.TextView;

import com.sybetro.pubmodle.ProductModel.CameraActivity;
import com.taldavex.myapplication.R;
import com.taldavex.myapplication.WebSteps;
import com.taldavex.myapplication.models.Bank;
import com.taldavex.myapplication.services.BaiduLocationService;
import com.taldavex.myapplication.utils.CommonUtil;
import com.taldavex.myapplication.views.activities.city.CityActivity;
import com.taldavex.myapplication.views.activities.web.WebViewActivity;
import com.taldavex.myapplication.views.view.WheelView;
import com.taldavex.myapplication.xhjsbridge.UI.MainActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.Arrays;
import java.util.Map;

import server.ApplyApi;
import server.Backend;
import server.Users;

/**
 * Credit-report loan (quota, amount and term, repayments, the steps, agreements, submit, card check, reminder)
 * and the Xiaohua wallet, from the product link (banner or hot list) that opens them.
 */
@RunWith(RobolectricTestRunner.class)
public class CreditLoanTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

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

    /** The amount page, reached from the quota page's button. */
    private static CreditLoanInfoActivity amountPage(CreditLoanActivity loan) {
        tap(loan.findViewById(R.id.tv_go_to_loan));
        return next(loan, CreditLoanInfoActivity.class);
    }

    /** Types the amount and takes the first term the wheel offers (3 months). */
    private static void amountAndTerm(CreditLoanInfoActivity info, String money) {
        ((EditText) info.findViewById(R.id.et_loan_money)).setText(money);
        tap(info.findViewById(R.id.rl_loan_month));
        confirm();
    }

    private static void confirm() {
        tap(withText(dialog().getWindow().getDecorView(), "确定"));
    }

    /** Drags the wheel of the picker showing up by rows, as a finger does. */
    private static void spin(int rows) {
        spin(dialog().findViewById(R.id.basic_wheel), rows);
    }

    private static void spin(WheelView wheel, int rows) {
        float row = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 18, wheel.getResources().getDisplayMetrics()) * 2.2f;
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP}) {
            wheel.onTouchEvent(MotionEvent.obtain(0, 0, action, 0, action == MotionEvent.ACTION_DOWN ? 500 : 500 - row * rows, 0));
        }
    }

    private static void toggle(View view) {
        view.setPressed(true); // as under a finger: the switch tells only changes made while pressed
        view.performClick(); // (a switch has no click listener of its own: performClick answers false)
        view.setPressed(false);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The step's screen closes with its result, which the screen that asked for it receives. */
    private static void returned(Activity to, Activity step) throws Exception {
        until(step::isFinishing);
        shadowOf(to).receiveResult(step.getIntent(), shadowOf(step).getResultCode(), shadowOf(step).getResultIntent());
    }

    @Test
    public void theCreditReportLoanShowsItsQuotaAndTakesAnAmountAndTerm() throws Exception {
        Users.User user = loggedIn("13800000045");
        CreditLoanActivity loan = follow("xn_ppd", CreditLoanActivity.class);
        assertEquals(user.userId, lastReceived("/mobile/ppd/getQuota.action").get("appId"));
        assertEquals("20000.", text(loan, R.id.tv_has_money_first));
        assertEquals("您已获得预授信额度", text(loan, R.id.tv_state));
        assertEquals("马上去贷款", text(loan, R.id.tv_go_to_loan));

        CreditLoanInfoActivity info = amountPage(loan);
        assertEquals("20000", text(info, R.id.tv_loan_max));
        ((EditText) info.findViewById(R.id.et_loan_money)).setText("2000");
        tap(info.findViewById(R.id.tv_next_step));
        assertTrue(texts(dialog().getWindow().getDecorView()).contains("最低借款金额为3000"));
        dialog().dismiss();

        amountAndTerm(info, "5000");
        assertEquals("3", text(info, R.id.tv_month));
        assertEquals("297.0", text(info, R.id.tv_rate_money)); // 3 months of 1.98% of 5000
        tap(info.findViewById(R.id.tv_next_step));
        Intent form = shadowOf(info).getNextStartedActivity();
        assertEquals(CreditLoanInformationNew.class.getName(), form.getComponent().getClassName());
        assertEquals("5000", form.getStringExtra("inputmoney"));
        assertEquals("3", form.getStringExtra("month"));

        // the steps page: submitting before the steps are done names the first one missing
        CreditLoanInformationNew steps = Robolectric.buildActivity(CreditLoanInformationNew.class, form).setup().get();
        TextView contact = steps.findViewById(R.id.tv_loan_user_information_new_contact);
        until(() -> "去填写".equals(String.valueOf(contact.getHint())));
        tap(steps.findViewById(R.id.btn_loan_user_information_new_submit));
        assertEquals("请添加联系人", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theRepaymentsOfTheAmountAndTermAreListed() throws Exception {
        loggedIn("13800000145");
        CreditLoanInfoActivity info = amountPage(follow("xn_ppd", CreditLoanActivity.class));
        amountAndTerm(info, "6000");
        tap(info.findViewById(R.id.rl_pay_detail));
        CreditLoanDetailActivity detail = next(info, CreditLoanDetailActivity.class);
        ListView months = detail.findViewById(R.id.lv_pay_detail);
        until(() -> months.getAdapter().getCount() == 3);
        assertEquals(Arrays.asList("第3月", "118.80", "2000.00"), texts(months.getAdapter().getView(2, null, months)));
        assertEquals("6000", lastReceived("/mobile/ppd/getRepayDetail.action").get("money"));
        assertEquals("1.98", lastReceived("/mobile/ppd/getRepayDetail.action").get("rate"));
    }

    @Test
    public void theTermShownOnTheWheelIsTakenWhenTheAmountChangesItsTerms() throws Exception {
        loggedIn("13800000545");
        CreditLoanInfoActivity info = amountPage(follow("xn_ppd", CreditLoanActivity.class));
        ((EditText) info.findViewById(R.id.et_loan_money)).setText("5000");
        tap(info.findViewById(R.id.rl_loan_month));
        spin(dialog().findViewById(R.id.month_wheel), 2);
        confirm();
        assertEquals("12", text(info, R.id.tv_month));
        // 20000 offers 6 and 12 months only; the wheel still shows 12
        ((EditText) info.findViewById(R.id.et_loan_money)).setText("20000");
        tap(info.findViewById(R.id.rl_loan_month));
        confirm();
        assertEquals("12", text(info, R.id.tv_month));
    }

    @Test
    public void theCardCheckStaysOpenWhenTheCardCannotBeLoaded() throws Exception {
        loggedIn("13800000645");
        CheckCardActivity check = Robolectric.buildActivity(CheckCardActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                CheckCardActivity.class).putExtra("loanid", "none")).setup().get();
        until(() -> "借款不存在".equals(ShadowToast.getTextOfLatestToast()));
        tap(check.findViewById(R.id.tv_get_phone_valicode));
        type(check, R.id.et_phone_valicode, "123456");
        tap(check.findViewById(R.id.tv_submit));
        assertTrue(!check.isFinishing());
    }

    @Test
    public void theIdCardCameraIsGivenUpWhileTheUserIsAwayAndTakenAgainWithItsPreviewOnReturn() throws Exception {
        Intent shot = new Intent(RuntimeEnvironment.getApplication(), CameraActivity.class)
                .putExtra("filepath", tmp.getRoot().getPath()).putExtra("filename", "imgZmLoanCard.jpg").putExtra("state", 2);
        ActivityController<CameraActivity> screen = Robolectric.buildActivity(CameraActivity.class, shot).setup();
        Camera taken = ReflectionHelpers.getField(screen.get(), "camera");
        screen.pause().stop(); // the home key
        assertTrue(shadowOf(taken).isReleased());

        screen.restart().resume();
        Camera again = ReflectionHelpers.getField(screen.get(), "camera");
        SurfaceView preview = (SurfaceView) ((ViewGroup) ((ViewGroup) screen.get().findViewById(android.R.id.content)).getChildAt(0)).getChildAt(0);
        for (SurfaceHolder.Callback shown : shadowOf(preview).getFakeSurfaceHolder().getCallbacks()) {
            shown.surfaceCreated(preview.getHolder());
        }
        assertTrue(!shadowOf(again).isReleased() && shadowOf(again).isPreviewing());
    }

    @Test
    public void theStepsAreFilledInAndTheLoanIsSubmittedThenItsCardVerified() throws Exception {
        Users.User user = loggedIn("13800000245");
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run); // the photo upload's and the address wheels' tasks
        CreditLoanInfoActivity info = amountPage(follow("xn_ppd", CreditLoanActivity.class));
        amountAndTerm(info, "5000");
        tap(info.findViewById(R.id.tv_next_step));
        CreditLoanInformationNew steps = next(info, CreditLoanInformationNew.class);
        until(() -> "去认证".equals(String.valueOf(((TextView) steps.findViewById(R.id.tv_loan_user_information_new_certification)).getHint())));

        // identity: the ID card's front, back, then in hand, each taken by the camera screen
        tap(steps.findViewById(R.id.rl_loan_user_information_new_certification));
        LoanUserUploadIdCard photos = next(steps, LoanUserUploadIdCard.class);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        tap(photos.findViewById(R.id.rl_loan_user_information_id_card_fm));
        assertEquals("请先拍摄身份证正面照片!", ShadowToast.getTextOfLatestToast());
        for (int slot : new int[]{R.id.rl_loan_user_information_id_card_zm, R.id.rl_loan_user_information_id_card_fm,
                R.id.rl_loan_user_information_id_card_sc}) {
            tap(photos.findViewById(slot));
            Intent camera = shadowOf(photos).getNextStartedActivity();
            assertEquals(CameraActivity.class.getName(), camera.getComponent().getClassName());
            String photo = photo(tmp.newFile(camera.getStringExtra("filename")));
            shadowOf(photos).receiveResult(camera, Activity.RESULT_OK, new Intent().putExtra("filePath", photo));
        }
        assertEquals(View.VISIBLE, photos.findViewById(R.id.img_loan_user_information_id_card_sc_close).getVisibility());
        tap(photos.findViewById(R.id.tv_loan_user_information_id_card_save));
        returned(steps, photos);
        assertEquals("已完成", text(steps, R.id.tv_loan_user_information_new_certification));
        assertEquals("1", lastReceived("/mobile/ppd/submit.action").get("step"));

        // the card money goes to: city, bank, owner, number, the bank's phone and its code
        tap(steps.findViewById(R.id.rl_loan_user_information_new_add_bank_card));
        AddCardActivity card = next(steps, AddCardActivity.class);
        tap(card.findViewById(R.id.ll_chose_city));
        Application app = RuntimeEnvironment.getApplication(); // the city screen binds the location service
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, BaiduLocationService.class),
                Robolectric.buildService(BaiduLocationService.class).create().get().onBind(new Intent()));
        CityActivity city = next(card, CityActivity.class);
        type(city, R.id.sh, "上海");
        ((ListView) city.findViewById(R.id.search_result)).performItemClick(null, 0, 0);
        returned(card, city);
        tap(card.findViewById(R.id.ll_chose_bank));
        BankActivity banks = next(card, BankActivity.class);
        ListView bankList = banks.findViewById(R.id.list_view);
        until(() -> bankList.getAdapter() != null && bankList.getAdapter().getCount() > 0);
        bankList.performItemClick(null, 0, 0);
        returned(card, banks);
        String bank = ((Bank) shadowOf(banks).getResultIntent().getSerializableExtra("bank")).getName();
        assertEquals(bank, text(card, R.id.tv_chose_bank));
        type(card, R.id.et_real_name, "张三");
        type(card, R.id.ed_id_card_number, "110101199001011234");
        type(card, R.id.ed_card_number, "6222020200112233445");
        type(card, R.id.ed_phone_number, "13900000245");
        tap(card.findViewById(R.id.tv_phone_number_code));
        until(() -> ShadowToast.showedToast("验证码已发送"));
        String code = Backend.start().users.lastSms("13900000245").code;
        type(card, R.id.et_phone_number_code, code);
        tap(card.findViewById(R.id.tv_submit));
        returned(steps, card);
        assertEquals("已完成", text(steps, R.id.tv_loan_user_information_new_add_bank_card));
        Map<String, String> sent = lastReceived("/mobile/ppd/submit.action");
        assertEquals(Arrays.asList("2", "上海市", bank, "6222020200112233445", code), Arrays.asList(sent.get("step"),
                sent.get("bankCityName"), sent.get("bankName"), sent.get("bankCardNumber"), sent.get("bankVertifyCode")));

        // personal information: work, school, marriage, home address
        tap(steps.findViewById(R.id.rl_loan_user_information_new_basic_data));
        LoanUserInformation about = next(steps, LoanUserInformation.class);
        tap(about.findViewById(R.id.rl_loan_user_information_work));
        confirm(); // 工薪族
        type(about, R.id.et_loan_user_information_work_name, "某某科技有限公司");
        type(about, R.id.et_loan_user_information_work_tel, "02188888888");
        type(about, R.id.et_loan_user_information_qq, "10000245");
        tap(about.findViewById(R.id.rl_loan_user_information_culture));
        spin(4);
        confirm();
        assertEquals("本科", text(about, R.id.tv_loan_user_information_culture));
        tap(about.findViewById(R.id.rl_loan_user_information_marriage));
        confirm(); // 未婚
        tap(about.findViewById(R.id.btn_loan_user_information_submit));
        assertEquals("请完善详细住宅地址！", ShadowToast.getTextOfLatestToast());
        tap(about.findViewById(R.id.rl_loan_user_information_address));
        LoanUserAddress home = next(about, LoanUserAddress.class);
        tap(home.findViewById(R.id.rl_loan_user_information_address_area));
        confirm();
        tap(home.findViewById(R.id.rl_loan_user_information_address_street));
        confirm(); // no streets known there
        type(home, R.id.et_loan_user_information_address_detail, "人民路100号2单元");
        tap(home.findViewById(R.id.tv_loan_user_information_address_save));
        returned(about, home);
        tap(about.findViewById(R.id.btn_loan_user_information_submit));
        returned(steps, about);
        assertEquals("已完成", text(steps, R.id.tv_loan_user_information_new_basic_data));
        sent = lastReceived("/mobile/ppd/submit.action");
        assertEquals(Arrays.asList("3", "1", "2", "1", "北京市-北京市-暂无选择-暂不选择-人民路100号2单元"), Arrays.asList(sent.get("step"),
                sent.get("identity"), sent.get("education"), sent.get("marriage"), sent.get("address")));

        // contacts: two, of different relations
        tap(steps.findViewById(R.id.rl_loan_user_information_new_contact));
        LoanUserContact contacts = next(steps, LoanUserContact.class);
        tap(contacts.findViewById(R.id.ll_loan_user_information_contact_relationship));
        confirm(); // 配偶
        type(contacts, R.id.et_loan_user_information_contact_name, "李四");
        type(contacts, R.id.et_loan_user_information_contact_phone, "13700000001");
        tap(contacts.findViewById(R.id.ll_loan_user_information_contact_other_relationship));
        confirm();
        type(contacts, R.id.et_loan_user_information_other_contact_name, "王五");
        type(contacts, R.id.et_loan_user_information_other_contact_phone, "13700000002");
        tap(contacts.findViewById(R.id.btn_loan_user_information_contact_submit));
        assertEquals("联系人信息相同，可能导致审核失败！", ShadowToast.getTextOfLatestToast());
        tap(contacts.findViewById(R.id.ll_loan_user_information_contact_other_relationship));
        spin(2);
        confirm();
        assertEquals("父母", text(contacts, R.id.et_loan_user_information_contact_other_relationship));
        tap(contacts.findViewById(R.id.btn_loan_user_information_contact_submit));
        returned(steps, contacts);
        sent = lastReceived("/mobile/ppd/submit.action");
        assertEquals(Arrays.asList("4", "1", "王五", "3"), Arrays.asList(sent.get("step"), sent.get("firstContactRelation"),
                sent.get("secondContactRealName"), sent.get("secondContactRelation")));

        // the agreements: one opens, and the loan is sent only once they are agreed to
        tap(steps.findViewById(R.id.tv_loan_user_information_new_xieyi));
        tap(withText(dialog().getWindow().getDecorView(), "借款服务协议"));
        Intent agreement = shadowOf(steps).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), agreement.getComponent().getClassName());
        assertEquals("借款服务协议", agreement.getStringExtra("title"));
        tap(steps.findViewById(R.id.acb_loan_user_information_new_check_xieyi));
        tap(steps.findViewById(R.id.btn_loan_user_information_new_submit));
        assertTrue(texts(dialog().getWindow().getDecorView()).contains("请同意相关借款协议"));
        confirm();
        tap(steps.findViewById(R.id.acb_loan_user_information_new_check_xieyi));
        tap(steps.findViewById(R.id.btn_loan_user_information_new_submit));
        until(steps::isFinishing);
        sent = lastReceived("/mobile/ppd/submit.action");
        assertEquals(Arrays.asList("5", "5000", "3", user.userId), Arrays.asList(sent.get("step"), sent.get("money"), sent.get("term"), sent.get("appId")));
        Intent status = shadowOf(steps).getNextStartedActivity();
        assertEquals("贷款详情", status.getStringExtra("title"));

        // the quota page now shows the loan's status page, which asks to verify the card
        CreditLoanActivity loan = follow("xn_ppd", CreditLoanActivity.class);
        WebView page = loan.findViewById(R.id.web_credit_loan);
        assertEquals(status.getStringExtra("url"), WebSteps.loadedUrl(page));
        String loanId = Uri.parse(status.getStringExtra("url")).getQueryParameter("loanId");
        WebSteps.callHandler(page, "goWeb", "{\"msg\":\"添加银行卡\",\"result\":\"" + loanId + "\"}");
        CheckCardActivity check = next(loan, CheckCardActivity.class);
        until(() -> "6222020200112233445".equals(text(check, R.id.ed_card_number)));
        tap(check.findViewById(R.id.tv_submit));
        assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast());
        int toasts = ShadowToast.shownToastCount();
        tap(check.findViewById(R.id.tv_get_phone_valicode));
        until(() -> ShadowToast.shownToastCount() > toasts);
        assertEquals("验证码已发送", ShadowToast.getTextOfLatestToast());
        type(check, R.id.et_phone_valicode, Backend.start().users.lastSms("13900000245").code);
        tap(check.findViewById(R.id.tv_submit));
        returned(loan, check);
        assertEquals("银行卡验证成功", ShadowToast.getTextOfLatestToast());
        assertEquals(loanId, lastReceived("/mobile/partner/checkBindCardCode.action").get("loanId"));
    }

    @Test
    public void whenTheDaysLoansAreTakenTheUserSetsAReminder() throws Exception {
        Users.User user = loggedIn("13800000345");
        int slots = ApplyApi.slotsPerDay;
        ApplyApi.slotsPerDay = 0;
        try {
            CreditLoanActivity loan = follow("xn_ppd", CreditLoanActivity.class);
            assertEquals("今日名额已满", text(loan, R.id.tv_go_to_loan));
            assertEquals(View.VISIBLE, loan.findViewById(R.id.ll_remind_ppd).getVisibility());
            toggle(loan.findViewById(R.id.switch_view));
            until(() -> "已开启提醒".equals(ShadowToast.getTextOfLatestToast()));
            assertEquals(user.userId, lastReceived("/mobile/ppd/addRemind.action").get("appId"));

            CreditLoanActivity again = follow("xn_ppd", CreditLoanActivity.class);
            Switch remind = again.findViewById(R.id.switch_view);
            assertTrue(remind.isChecked());
            toggle(remind);
            until(() -> "已关闭提醒".equals(ShadowToast.getTextOfLatestToast()));
        } finally {
            ApplyApi.slotsPerDay = slots;
        }
    }

    @Test
    public void theXiaohuaWalletShowsItsProductThenLogsTheUserIn() throws Exception {
        loggedIn("13800000445");
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        CommonUtil.openActivityByType(host, "xn_xhqb", "", "小花钱包", "", "7");
        until(() -> shadowOf(host).peekNextStartedActivity() != null);
        CreditLoanActivity wallet = next(host, CreditLoanActivity.class);
        assertEquals("7", lastReceived("/mobile/xhqb/getProduct").get("productId"));
        assertEquals("小花钱包", text(wallet, R.id.center));
        assertEquals("8000.", text(wallet, R.id.tv_has_money_first));
        assertEquals("马上去贷款", text(wallet, R.id.tv_go_to_loan));
        tap(wallet.findViewById(R.id.tv_go_to_loan));
        until(() -> shadowOf(wallet).peekNextStartedActivity() != null);
        Intent login = shadowOf(wallet).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), login.getComponent().getClassName());
        assertEquals("https://h5.xhqb.example/login.html?phone=13800000445", login.getStringExtra("url"));
    }
}
