package com.taldavex.myapplication.views.activities.creditloan;

import static com.taldavex.myapplication.LoanSteps.dialog;
import static com.taldavex.myapplication.LoanSteps.lastReceived;
import static com.taldavex.myapplication.LoanSteps.loggedIn;
import static com.taldavex.myapplication.LoanSteps.next;
import static com.taldavex.myapplication.LoanSteps.photo;
import static com.taldavex.myapplication.LoanSteps.row;
import static com.taldavex.myapplication.LoanSteps.tap;
import static com.taldavex.myapplication.LoanSteps.text;
import static com.taldavex.myapplication.LoanSteps.texts;
import static com.taldavex.myapplication.LoanSteps.type;
import static com.taldavex.myapplication.LoanSteps.until;
import static com.taldavex.myapplication.LoanSteps.withText;
import static com.taldavex.myapplication.WebSteps.callHandler;
import static com.taldavex.myapplication.WebSteps.loadedUrl;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;

import com.taldavex.myapplication.R;
import com.taldavex.myapplication.ZXApplication;
import com.taldavex.myapplication.utils.CommonUtil;
import com.taldavex.myapplication.views.activities.smallwinloan.AddCardActivity;
import com.taldavex.myapplication.views.activities.smallwinloan.ApplyLoanActivity;
import com.taldavex.myapplication.views.activities.smallwinloan.CardActivity;
import com.taldavex.myapplication.views.activities.smallwinloan.ContactActivity;
import com.taldavex.myapplication.views.activities.smallwinloan.IDCardActivity;
import com.taldavex.myapplication.views.activities.smallwinloan.PhoneNumActivity;
import com.taldavex.myapplication.views.activities.smallwinloan.SmallWinBankActivity;
import com.taldavex.myapplication.views.activities.smallwinloan.SmallWinBankAreaActivity;
import com.taldavex.myapplication.views.activities.smallwinloan.SmallWinLoanInfoActivity;
import com.taldavex.myapplication.views.activities.smallwinloan.TrueNameActivity;
import com.taldavex.myapplication.views.activities.smallwinloan.TrueNameTakePhotoActivity;
import com.taldavex.myapplication.views.activities.web.ResultWebViewActivity;
import com.taldavex.myapplication.views.activities.web.WebViewActivity;
import com.taldavex.myapplication.views.view.IMMListener.MyEditText;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.Map;

import server.Backend;

/** Small-win card loan, from the product link that opens it to its result page. */
@RunWith(RobolectricTestRunner.class)
public class SmallWinLoanTest {

    /** The screen the activity just started for a result, created and shown (the lists of started screens emptied). */
    private static <T extends Activity> T forResult(Activity from, Class<T> type) {
        Intent request = shadowOf(from).getNextStartedActivityForResult().intent;
        while (shadowOf(from).getNextStartedActivityForResult() != null || shadowOf(from).getNextStartedActivity() != null) {
            // older starts
        }
        assertEquals(type.getName(), request.getComponent().getClassName());
        return Robolectric.buildActivity(type, request).setup().get();
    }

    /** Hands what the finished screen returns back to the screen that started it. */
    private static void returnTo(Activity from, Activity finished) {
        assertTrue(finished.isFinishing());
        shadowOf(from).receiveResult(finished.getIntent(), shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
    }

    /** Waits until the stand-in received one more request at the path than before; its parameters. */
    private static Map<String, String> awaited(String path, int before) throws Exception {
        until(() -> Backend.received(path).size() > before);
        return lastReceived(path);
    }

    /** Taps the row of the picker's list that shows the text. */
    private static void pick(Activity picker, String text) throws Exception {
        ListView list = picker.findViewById(R.id.list_view);
        until(() -> list.getAdapter() != null && withText(list, text) != null);
        View row = row(list, text);
        int position = list.getPositionForView(row);
        list.performItemClick(row, position, position);
    }

    /** Shoots the ID photo of the slot: the camera screen hands back the file it wrote. */
    private static void shoot(TrueNameTakePhotoActivity photos, int slot, String name) throws Exception {
        tap(photos.findViewById(slot));
        Intent camera = shadowOf(photos).getNextStartedActivityForResult().intent;
        shadowOf(photos).receiveResult(camera, Activity.RESULT_OK, new Intent().putExtra("filePath", photo(new File(System.getProperty("java.io.tmpdir"), name))));
    }

    /** The limit shown from the product link, then amount 5000 over 3 months: the real-name screen. */
    private static TrueNameActivity amountAndTerm(String phone) throws Exception {
        loggedIn(phone);
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        CommonUtil.openActivityByType(host, "xn_xykd", "", "", "");
        until(() -> shadowOf(host).peekNextStartedActivity() != null);
        CreditLoanActivity loan = next(host, CreditLoanActivity.class);
        assertEquals(phone, lastReceived("/mobile/xykd/creditCheck.do").get("phone"));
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
        int repay = Backend.received("/mobile/xykd/getRepayDetail.do").size();
        tap(amount.findViewById(R.id.rl_small_win_loan_info_month));
        tap(withText(dialog().getWindow().getDecorView(), "确定"));
        assertEquals("3", text(amount, R.id.tv_small_win_loan_info_month));
        assertEquals("5000", awaited("/mobile/xykd/getRepayDetail.do", repay).get("amount"));
        tap(amount.findViewById(R.id.tv_small_win_loan_info_sub));
        return next(amount, TrueNameActivity.class);
    }

    /** Real name with ID photos, city, schooling and marriage: the contacts screen. */
    private static ContactActivity realName(TrueNameActivity realName) throws Exception {
        until(() -> ShadowDialog.getShownDialogs().stream().noneMatch(Dialog::isShowing)); // the stored profile came
        tap(realName.findViewById(R.id.tv_small_win_true_name_photo));
        TrueNameTakePhotoActivity photos = forResult(realName, TrueNameTakePhotoActivity.class);
        tap(photos.findViewById(R.id.tv_next));
        assertEquals("请拍摄身份证正面照片！", ShadowToast.getTextOfLatestToast());
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        shoot(photos, R.id.rl_loan_user_information_id_card_zm, "xykd_zm.jpg");
        shoot(photos, R.id.rl_loan_user_information_id_card_fm, "xykd_fm.jpg");
        shoot(photos, R.id.rl_loan_user_information_id_card_sc, "xykd_sc.jpg");
        tap(photos.findViewById(R.id.tv_next));
        until(photos::isFinishing);
        assertEquals("上传成功", ShadowToast.getTextOfLatestToast()); // the stand-in got the three files
        returnTo(realName, photos);
        assertEquals("已完成", text(realName, R.id.tv_small_win_true_name_photo));

        type(realName, R.id.et_small_win_true_name_name, "张三");
        type(realName, R.id.et_small_win_true_name_id_card, "11010519900307123X");
        tap(realName.findViewById(R.id.tv_small_win_true_name_live_city));
        SmallWinBankAreaActivity area = forResult(realName, SmallWinBankAreaActivity.class);
        pick(area, "北京市");
        returnTo(realName, area);
        assertEquals("北京-北京市", text(realName, R.id.tv_small_win_true_name_live_city));
        type(realName, R.id.et_small_win_true_name_address, "朝阳路1号");
        tap(realName.findViewById(R.id.tv_small_win_true_name_culture));
        tap(withText(dialog().getWindow().getDecorView(), "确定"));
        tap(realName.findViewById(R.id.tv_small_win_true_name_marriage));
        tap(withText(dialog().getWindow().getDecorView(), "确定"));
        type(realName, R.id.et_small_win_true_name_company, "某公司");
        type(realName, R.id.et_small_win_true_name_company_phone, "01088886666");
        tap(realName.findViewById(R.id.ab_small_win_true_name)); // the agreement, ticked at first
        tap(realName.findViewById(R.id.tv_small_win_true_name_sub));
        assertTrue(texts(dialog().getWindow().getDecorView()).contains("请同意相关借款协议"));
        dialog().dismiss();
        tap(realName.findViewById(R.id.ab_small_win_true_name));
        tap(realName.findViewById(R.id.tv_small_win_true_name_sub));
        until(() -> shadowOf(realName).peekNextStartedActivity() != null);
        Map<String, String> sent = lastReceived("/mobile/xykd/submitUserInfo.do");
        assertEquals("北京-北京市-朝阳路1号/110100/6/1", sent.get("address") + "/" + sent.get("addressId") + "/"
                + sent.get("education") + "/" + sent.get("marriage"));
        return next(realName, ContactActivity.class);
    }

    /** Two contacts, then the carrier's service password and the SMS code it sends: the cards screen. */
    private static CardActivity contactsAndCarrier(ContactActivity contacts, String phone) throws Exception {
        type(contacts, R.id.et_small_win_contact_relation, "父亲");
        type(contacts, R.id.et_small_win_contact_name, "张大");
        type(contacts, R.id.et_small_win_contact_phone, "13900000001");
        type(contacts, R.id.et_small_win_contact_other_relation, "同事");
        type(contacts, R.id.et_small_win_contact_other_name, "李四");
        type(contacts, R.id.et_small_win_contact_other_phone, "13900000002");
        tap(contacts.findViewById(R.id.tv_small_win_contact_sub));
        until(() -> shadowOf(contacts).peekNextStartedActivity() != null);
        assertEquals("李四", lastReceived("/mobile/xykd/submitContact.do").get("name2"));
        PhoneNumActivity carrier = next(contacts, PhoneNumActivity.class);

        assertEquals(phone, text(carrier, R.id.tv_small_win_phone_num));
        type(carrier, R.id.et_small_win_phone_password, "123456");
        tap(carrier.findViewById(R.id.tv_small_win_phone_sub));
        until(() -> dialog() != null && dialog().findViewById(R.id.et_loan_msg_code) != null);
        Dialog wrong = dialog();
        ((EditText) wrong.findViewById(R.id.et_loan_msg_code)).setText("abcde");
        tap(wrong.findViewById(R.id.tv_loan_msg_confirm));
        until(() -> dialog() != null && dialog() != wrong && dialog().findViewById(R.id.et_loan_msg_code) != null); // a new code was sent
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
        ((EditText) dialog().findViewById(R.id.et_loan_msg_code)).setText(Backend.start().users.lastSms(phone).code);
        tap(dialog().findViewById(R.id.tv_loan_msg_confirm));
        until(() -> shadowOf(carrier).peekNextStartedActivity() != null);
        assertEquals("123456", lastReceived("/mobile/xykd/callDetailCollect.do").get("servicePassword"));
        return next(carrier, CardActivity.class);
    }

    /** Fills the add-card screen (bank, card number, the SMS code the stand-in sent) and binds the card. */
    private static void bind(AddCardActivity add, String bank, String cardNo, String phone) throws Exception {
        tap(add.findViewById(R.id.tv_small_win_card_bank));
        SmallWinBankActivity banks = forResult(add, SmallWinBankActivity.class);
        pick(banks, bank);
        returnTo(add, banks);
        type(add, R.id.et_small_win_card_bank_num, cardNo);
        type(add, R.id.et_small_win_card_phone_num, phone);
        int sent = Backend.received("/mobile/xykd/submitBankInfo.do").size();
        tap(add.findViewById(R.id.tv_small_win_card_code));
        awaited("/mobile/xykd/submitBankInfo.do", sent);
        type(add, R.id.et_small_win_card_code, Backend.start().users.lastSms(phone).code);
        tap(add.findViewById(R.id.tv_small_win_card_sub));
        until(add::isFinishing);
    }

    /** From the product link through every step to the submitted application: the result page. */
    private static Intent submitted(String phone) throws Exception {
        CardActivity cards = contactsAndCarrier(realName(amountAndTerm(phone)), phone);
        until(() -> "请添加信用卡".equals(ShadowToast.getTextOfLatestToast()));
        tap(cards.findViewById(R.id.rl_card_bank_debit));
        AddCardActivity add = forResult(cards, AddCardActivity.class);
        assertEquals("添加信用卡", text(add, R.id.center));
        bind(add, "招商银行", "6225880012345678", phone);
        returnTo(cards, add);
        ListView list = cards.findViewById(R.id.lv_bank_cards);
        until(() -> texts(list).contains("招商银行"));

        tap(cards.findViewById(R.id.tv_small_win_card_sub));
        until(() -> shadowOf(cards).peekNextStartedActivity() != null);
        ApplyLoanActivity apply = next(cards, ApplyLoanActivity.class);
        assertEquals("500000/3", lastReceived("/mobile/xykd/applyBase.do").get("amount") + "/"
                + lastReceived("/mobile/xykd/applyBase.do").get("periods"));
        assertEquals("1750.67元", text(apply, R.id.tv_small_win_apply_loan_pay_money));
        assertEquals("尾号5678", text(apply, R.id.tv_small_win_apply_loan_bank_last_num));
        tap(apply.findViewById(R.id.tv_small_win_apply_loan_sub));
        until(() -> shadowOf(apply).peekNextStartedActivity() != null);
        assertEquals("3", lastReceived("/mobile/xykd/submitLoanInfo.do").get("term"));
        return shadowOf(apply).getNextStartedActivity();
    }

    @Test
    public void theSmallWinCardLoanGoesFromItsLimitThroughEveryStepToTheResultPage() throws Exception {
        Intent result = submitted("13800000046");
        assertEquals(WebViewActivity.class.getName(), result.getComponent().getClassName());
        assertEquals("借款进度", result.getStringExtra("title"));
        assertTrue(result.getStringExtra("url").endsWith("/h5/xykd/result.html?flowId="
                + lastReceived("/mobile/xykd/submitLoanInfo.do").get("flowId")));
    }

    @Test
    public void cancellingTheCarrierCodeDialogLetsTheUserSubmitAgain() throws Exception {
        loggedIn("13800006002");
        PhoneNumActivity carrier = Robolectric.buildActivity(PhoneNumActivity.class, new Intent().putExtra("flowId", "F0")).setup().get();
        type(carrier, R.id.et_small_win_phone_password, "123456");
        tap(carrier.findViewById(R.id.tv_small_win_phone_sub));
        until(() -> dialog() != null && dialog().findViewById(R.id.et_loan_msg_code) != null);
        tap(dialog().findViewById(R.id.tv_loan_msg_cancel));
        assertTrue(carrier.findViewById(R.id.tv_small_win_phone_sub).isEnabled());
    }

    @Test
    public void theAmountInTheFieldIsStoredWhenSubmitIsTappedBeforeTheKeyboardFinishesComposing() throws Exception {
        loggedIn("13800006004");
        SmallWinLoanInfoActivity amount = Robolectric.buildActivity(SmallWinLoanInfoActivity.class).setup().get();
        until(() -> ShadowDialog.getShownDialogs().stream().noneMatch(Dialog::isShowing)); // the rates came
        ((MyEditText) amount.findViewById(R.id.et_small_win_loan_info_money)).setText("6000"); // still composing
        tap(amount.findViewById(R.id.rl_small_win_loan_info_month));
        tap(withText(dialog().getWindow().getDecorView(), "确定"));
        tap(amount.findViewById(R.id.tv_small_win_loan_info_sub));
        next(amount, TrueNameActivity.class);
        assertEquals(6000, ((ZXApplication) RuntimeEnvironment.getApplication()).getSWLoanMoney());
    }

    @Test
    public void aRetakenPhotoThatIsClearedAgainIsAskedForBeforeSaving() throws Exception {
        loggedIn("13800006003");
        String data = new JSONObject().put("result", new JSONObject().put("flowId", "F0").put("userId", "1")
                .put("idFrontUrl", new JSONObject().put("flag", "true").put("idFrontUrl", ""))
                .put("idBackUrl", new JSONObject().put("flag", "false").put("idBackUrl", ""))
                .put("idHandUrl", new JSONObject().put("flag", "true").put("idHandUrl", ""))).toString();
        IDCardActivity fix = Robolectric.buildActivity(IDCardActivity.class, new Intent().putExtra("data", data)).setup().get();
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        Robolectric.buildContentProvider(MediaScanner.class).create(MediaStore.AUTHORITY);
        tap(fix.findViewById(R.id.rl_loan_user_information_id_card_fm));
        Intent camera = shadowOf(fix).getNextStartedActivityForResult().intent;
        photo(new File(((Uri) camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath()));
        shadowOf(fix).receiveResult(camera, Activity.RESULT_OK, null);
        tap(fix.findViewById(R.id.img_loan_user_information_id_card_fm_close));
        tap(fix.findViewById(R.id.goNext));
        assertEquals("请拍摄身份证反面照片！", ShadowToast.getTextOfLatestToast());
    }

    /** The device's media scanner, which a camera intent with a file to write asks for that file's address. */
    public static class MediaScanner extends ContentProvider {
        @Override
        public Bundle call(String method, String arg, Bundle extras) {
            Bundle out = new Bundle();
            out.putParcelable(Intent.EXTRA_STREAM, Uri.fromFile(new File(arg)));
            return out;
        }

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            return null;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /** The result page the product link opens once the loan was submitted. */
    private static ResultWebViewActivity resultPage() throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        while (shadowOf(host).getNextStartedActivity() != null) {
            // screens started before (the camera)
        }
        CommonUtil.openActivityByType(host, "xn_xykd", "", "", "");
        until(() -> shadowOf(host).peekNextStartedActivity() != null);
        return next(host, ResultWebViewActivity.class);
    }

    @Test
    public void theResultPageConfirmsAndRepaysTheLoanRetakesAPhotoAndBindsADebitCard() throws Exception {
        submitted("13800000047");
        String flowId = lastReceived("/mobile/xykd/submitLoanInfo.do").get("flowId");
        ResultWebViewActivity page = resultPage();
        WebView web = page.findViewById(R.id.web_view);
        assertTrue(loadedUrl(web).endsWith("/h5/xykd/result.html?flowId=" + flowId));
        callHandler(web, "goWeb", new JSONObject().put("msg", "小赢卡贷确认借款").put("result", flowId).toString());
        until(() -> !Backend.received("/mobile/xykd/applyLoan.do").isEmpty());
        assertEquals(flowId, lastReceived("/mobile/xykd/applyLoan.do").get("flowId"));
        callHandler(web, "goWeb", new JSONObject().put("msg", "小赢卡贷去还款").put("title", "还款")
                .put("url", "https://loan.example/h5/xykd/repay.html").toString());
        assertEquals("https://loan.example/h5/xykd/repay.html", next(page, ResultWebViewActivity.class).getIntent().getStringExtra("url"));
        assertTrue(page.isFinishing());

        // the page asks for a new photo of the back of the ID card
        page = resultPage();
        web = page.findViewById(R.id.web_view);
        String userId = lastReceived("/mobile/xykd/submitImg.do").get("userId");
        callHandler(web, "goWeb", new JSONObject().put("msg", "小赢卡贷修改资料").put("result", new JSONObject()
                .put("flowId", flowId).put("userId", userId)
                .put("idFrontUrl", new JSONObject().put("flag", "true").put("idFrontUrl", ""))
                .put("idBackUrl", new JSONObject().put("flag", "false").put("idBackUrl", ""))
                .put("idHandUrl", new JSONObject().put("flag", "true").put("idHandUrl", ""))).toString());
        IDCardActivity fix = next(page, IDCardActivity.class);
        tap(fix.findViewById(R.id.goNext));
        assertEquals("请拍摄身份证反面照片！", ShadowToast.getTextOfLatestToast());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        Robolectric.buildContentProvider(MediaScanner.class).create(MediaStore.AUTHORITY);
        tap(fix.findViewById(R.id.rl_loan_user_information_id_card_fm));
        Intent camera = shadowOf(fix).getNextStartedActivityForResult().intent;
        Uri output = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        photo(new File(output.getPath()));
        shadowOf(fix).receiveResult(camera, Activity.RESULT_OK, null);
        tap(fix.findViewById(R.id.goNext));
        until(fix::isFinishing);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        assertEquals(flowId, lastReceived("/mobile/xykd/supplement.do").get("flowId"));

        // the page asks for the debit card the loan is repaid from
        page = resultPage();
        callHandler(page.findViewById(R.id.web_view), "goWeb", new JSONObject().put("msg", "小赢卡贷绑定借记卡").toString());
        AddCardActivity debit = next(page, AddCardActivity.class);
        assertEquals("添加借记卡", text(debit, R.id.center));
        tap(debit.findViewById(R.id.tv_small_win_card_bank_area));
        SmallWinBankAreaActivity area = forResult(debit, SmallWinBankAreaActivity.class);
        pick(area, "上海市");
        returnTo(debit, area);
        bind(debit, "中国银行", "6217850000001234", "13800000047");
        assertEquals("1/310100", lastReceived("/mobile/xykd/submitBankInfo.do").get("cardType") + "/"
                + lastReceived("/mobile/xykd/submitBankInfo.do").get("cityCode"));
        Intent back = shadowOf(debit).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), back.getComponent().getClassName());
        assertTrue(back.getStringExtra("url").endsWith("/h5/xykd/result.html?flowId=" + flowId));
    }
}
