package com.taldavex.myapplication.views.activities.home;

import static com.taldavex.myapplication.views.activities.appuser.AccountSteps.next;
import static com.taldavex.myapplication.views.activities.appuser.AccountSteps.tap;
import static com.taldavex.myapplication.views.activities.appuser.AccountSteps.tapText;
import static com.taldavex.myapplication.views.activities.appuser.AccountSteps.type;
import static com.taldavex.myapplication.views.activities.appuser.AccountSteps.until;
import static com.taldavex.myapplication.views.activities.appuser.AccountSteps.untilToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.google.gson.Gson;
import com.taldavex.myapplication.LoanSteps;
import com.taldavex.myapplication.R;
import com.taldavex.myapplication.ZXApplication;
import com.taldavex.myapplication.interfaces.UpdateDataInterface;
import com.taldavex.myapplication.models.bean.HomeUser;
import com.taldavex.myapplication.views.activities.GetZxReportActivity;
import com.taldavex.myapplication.views.activities.IdAuthActivity;
import com.taldavex.myapplication.views.activities.MainActivity;
import com.taldavex.myapplication.views.activities.MyActivity;
import com.taldavex.myapplication.views.activities.ReportActivity;
import com.taldavex.myapplication.views.activities.appuser.AccountSteps;
import com.taldavex.myapplication.views.activities.home.adapter.HomeUserAdapter;
import com.taldavex.myapplication.views.activities.search.CardValidateActivity;
import com.taldavex.myapplication.views.activities.search.ChooseActivity;
import com.taldavex.myapplication.views.activities.search.SMSReasonActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import server.Backend;
import server.PbocApi;

/** Log in to the credit centre and register there, the identity check by questions and by card, the report by identity code and the quick query (older screens). */
@RunWith(RobolectricTestRunner.class)
public class PbocCentreTest {

    /** The code of the picture the screen shows now (the user reads it off the picture). */
    public static String pictureCode() throws Exception {
        ZXApplication app = (ZXApplication) RuntimeEnvironment.getApplication();
        until(() -> app.getValidateCode().getSessionToken() != null && PbocApi.captcha(app.getValidateCode().getSessionToken()) != null);
        return PbocApi.captcha(app.getValidateCode().getSessionToken());
    }

    /** Logs the credit-centre account in on the login screen, as its user does. */
    public static LoginActivity logIn(PbocApi.Account account) throws Exception {
        LoginActivity login = AccountSteps.open(LoginActivity.class).get();
        View root = login.getWindow().getDecorView();
        type(root, R.id.et_login_name, account.loginName);
        type(root, R.id.et_login_password, account.password);
        type(root, R.id.et_code, pictureCode());
        tap(root, R.id.btn_login);
        return login;
    }

    /** Taps OK on the message dialog that shows. */
    public static void confirm() throws Exception {
        until(() -> okButton() != null);
        tapText(okButton(), "确定");
    }

    private static View okButton() {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            View root = dialog.getWindow().getDecorView();
            if (dialog.isShowing() && LoanSteps.withText(root, "确定") != null) {
                return root;
            }
        }
        return null;
    }

    @Test
    public void aCreditCentreUsersRowShowsTheReportAndHandsItsUpdateToTheHost() throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        HomeUser user = new Gson().fromJson("{\"userName\":\"wuyi_01\",\"userId\":\"u1\",\"autoId\":7,\"answerStatus\":1,\"score\":70,"
                + "\"reportNo\":\"R1\",\"cardReportList\":[{\"AllCardCount\":3}],\"loanReportList\":[{\"AllloanAccountCount\":2}],"
                + "\"SearchList\":[{\"person_count\":1}]}", HomeUser.class);
        List<String> updated = new ArrayList<>();
        HomeUserAdapter adapter = new HomeUserAdapter(host, R.layout.row_main_report, Arrays.asList(user),
                (userName, passWord, userId, autoId) -> updated.add(userName + " " + autoId));
        View row = adapter.getView(0, null, new FrameLayout(host));
        assertTrue(LoanSteps.texts(row).containsAll(Arrays.asList("wuyi_01", "您总共3个账户中有不良记录的账户数")));
        assertTrue(row.findViewById(R.id.rl_check_now).performClick());
        assertEquals(Arrays.asList("wuyi_01 7"), updated);
    }

    @Test
    public void registersFromTheFirstMainScreenThenLogsInAndIsAskedToCheckIdentity() throws Exception {
        AccountSteps.loggedIn(Backend.start(), "13900120001");
        MainActivity main = AccountSteps.open(MainActivity.class).get();
        tap(main.getWindow().getDecorView(), R.id.btn_get_regist_zx_center);
        RegisterActivity register = next(main, RegisterActivity.class);
        View form = register.getWindow().getDecorView();
        type(form, R.id.et_true_name, "李四");
        type(form, R.id.et_id_card, "110101199003070011");
        type(form, R.id.et_login_name, "lisi_2024");
        type(form, R.id.et_login_password, "abc123");
        type(form, R.id.et_password_again, "abc123");
        type(form, R.id.et_phone, "13900120001");
        type(form, R.id.et_code, pictureCode());
        tap(form, R.id.btn_register);
        confirm();
        assertEquals("13900120001", PbocApi.byLoginName("lisi_2024").phone);

        LoginActivity login = next(register, LoginActivity.class);
        View root = login.getWindow().getDecorView();
        assertEquals("lisi_2024", ((TextView) root.findViewById(R.id.et_login_name)).getText().toString());
        type(root, R.id.et_login_password, "abc123");
        String code = pictureCode();
        type(root, R.id.et_code, "x" + code);
        tap(root, R.id.btn_login);
        untilToast("验证码输入错误");
        type(root, R.id.et_code, pictureCode());
        tap(root, R.id.btn_login);
        next(login, ChooseActivity.class);
        assertEquals("lisi_2024", LoanSteps.lastReceived("/v2/login.ashx").get("username"));
    }

    @Test
    public void theLoginSendsThePasswordInItsBodyAndTheAppKeepsItNowhere() throws Exception {
        AccountSteps.loggedIn(Backend.start(), "13900120018");
        PbocApi.Account account = PbocApi.open("sunshiyi_01", "abc123", "孙十一", "110101198606060088", "13900120018");
        next(logIn(account), ChooseActivity.class);
        List<String> methods = Backend.receivedMethods("/v2/login.ashx");
        assertEquals("POST", methods.get(methods.size() - 1));
        assertFalse(RuntimeEnvironment.getApplication().getSharedPreferences("zx_application", 0).getAll().containsValue("abc123"));
    }

    @Test
    public void onceLoggedInTheFirstMainScreenListsTheCreditCentreAccount() throws Exception {
        AccountSteps.loggedIn(Backend.start(), "13900120015");
        PbocApi.Account account = PbocApi.open("qianjiu_01", "abc123", "钱九", "110101198303030055", "13900120015");
        ActivityController<MainActivity> controller = AccountSteps.open(MainActivity.class);
        MainActivity main = controller.get();
        until(() -> !Backend.received("/V3/SetUp.ashx").isEmpty() && main.findViewById(R.id.btn_get_report_center) != null);
        tap(main.getWindow().getDecorView(), R.id.btn_get_report_center);
        LoginActivity login = next(main, LoginActivity.class);
        View root = login.getWindow().getDecorView();
        type(root, R.id.et_login_name, account.loginName);
        type(root, R.id.et_login_password, account.password);
        type(root, R.id.et_code, pictureCode());
        tap(root, R.id.btn_login);
        next(login, ChooseActivity.class);

        controller.pause().stop().restart().start().resume();
        until(() -> main.findViewById(R.id.x_list_view) != null && LoanSteps.withText(main.findViewById(R.id.x_list_view), "qianjiu_01") != null);
        assertEquals(View.GONE, main.findViewById(R.id.ll_without_data).getVisibility());
    }

    @Test
    public void afterLoggingOutOnMyScreenTheFirstMainScreenOffersTheLoginAgain() throws Exception {
        AccountSteps.loggedIn(Backend.start(), "13900120016");
        PbocApi.Account account = PbocApi.open("zhoushi_01", "abc123", "周十", "110101198404040066", "13900120016");
        ActivityController<MainActivity> controller = AccountSteps.open(MainActivity.class);
        MainActivity main = controller.get();
        ActivityController<MyActivity> myController = AccountSteps.open(MyActivity.class);
        MyActivity my = myController.get();
        assertEquals(View.GONE, my.findViewById(R.id.btn_logout).getVisibility());
        next(logIn(account), ChooseActivity.class);
        controller.pause().stop().restart().start().resume();
        until(() -> main.findViewById(R.id.x_list_view) != null && main.findViewById(R.id.x_list_view).isShown());

        // Back on my screen the logged-in user is offered the logout, and logs out there.
        myController.pause().stop().restart().start().resume();
        assertEquals(View.VISIBLE, my.findViewById(R.id.btn_logout).getVisibility());
        tap(my.getWindow().getDecorView(), R.id.btn_logout);
        confirm();
        until(my::isFinishing);
        controller.pause().stop().restart().start().resume();
        assertTrue(main.findViewById(R.id.btn_get_report_center).isShown());
        assertFalse(main.findViewById(R.id.x_list_view).isShown());
        // the main screen's reconnection answers within this test, not in the next one
        until(() -> ShadowDialog.getShownDialogs().stream().noneMatch(d -> d instanceof ProgressDialog && d.isShowing()));
    }

    @Test
    public void answersTheIdentityQuestionsAndTheIdentityCodeIsTexted() throws Exception {
        AccountSteps.loggedIn(Backend.start(), "13900120002");
        PbocApi.Account account = PbocApi.open("wangwu_01", "abc123", "王五", "110101198805050022", "13900120002");
        ChooseActivity choose = next(logIn(account), ChooseActivity.class);
        tap(choose.getWindow().getDecorView(), R.id.layout_question);
        IdAuthActivity auth = next(choose, IdAuthActivity.class);
        ViewGroup questions = auth.findViewById(R.id.layout_questions);
        until(() -> questions.getChildCount() == 5);
        int[] right = PbocApi.rightAnswers(account.autoId);
        int[] buttons = {R.id.rb_answers1, R.id.rb_answers2, R.id.rb_answers3, R.id.rb_answers4, R.id.rb_answers5};
        for (int i = 0; i < 5; i++) {
            ((RadioButton) questions.getChildAt(i).findViewById(buttons[right[i] - 1])).setChecked(true);
        }
        tap(auth.getWindow().getDecorView(), R.id.btn_submit);
        confirm();
        assertEquals(1, account.identity);
        assertTrue(PbocApi.lastText("13900120002").contains(account.tradeCode));
    }

    @Test
    public void theTextedIdentityCodeGetsTheReport() throws Exception {
        AccountSteps.loggedIn(Backend.start(), "13900120003");
        PbocApi.Account account = PbocApi.open("zhaoliu_01", "abc123", "赵六", "110101198506060033", "13900120003");
        account.identity = 1;
        account.checkedAt = System.currentTimeMillis();
        account.tradeCode = "246810";
        GetZxReportActivity query = next(logIn(account), GetZxReportActivity.class);
        View root = query.getWindow().getDecorView();
        type(root, R.id.et_code, "135790");
        tap(root, R.id.btn_search);
        untilToast("查询码输入错误,(验证码可能失效哦!)");
        type(root, R.id.et_code, "246810");
        tap(root, R.id.btn_search);
        ReportActivity report = next(query, ReportActivity.class);
        assertEquals(1, PbocApi.reports(account).size());
        assertEquals(PbocApi.reports(account).get(0)[0], report.getIntent().getStringExtra("reportNo"));
    }

    @Test
    public void theQuickQueryIsOfferedToACheckedIdentityAndChecksItWithATextedCode() throws Exception {
        AccountSteps.loggedIn(Backend.start(), "13900120004");
        PbocApi.Account account = PbocApi.open("chenqi_01", "abc123", "陈七", "110101198404040044", "13900120004");
        account.identity = 1; // checked, but its identity code never came
        account.checkedAt = System.currentTimeMillis();
        account.tradeCode = "135246";
        GetZxReportActivity query = next(logIn(account), GetZxReportActivity.class);
        tap(query.getWindow().getDecorView(), R.id.btn_get_search_code);
        SMSReasonActivity reason = next(query, SMSReasonActivity.class);
        tap(reason.getWindow().getDecorView(), R.id.btn_get_search_code);
        FastSearchActivity quick = next(reason, FastSearchActivity.class);
        View root = quick.getWindow().getDecorView();
        tap(root, R.id.btn_sub_fast_search);
        untilToast("请输入短信验证码");
        tap(root, R.id.tv_get_code_fast_search);
        confirm(); // the answer, with the new tokens, has come in
        String text = PbocApi.lastText("13900120004");
        type(root, R.id.et_phone_code, text.substring(text.length() - 6));
        tap(root, R.id.btn_sub_fast_search);
        until(() -> !"135246".equals(account.tradeCode));
        assertTrue(PbocApi.lastText("13900120004").contains(account.tradeCode));
    }

    @Test
    public void theCardCheckOffersTheCreditCardTabWhenItsAnswerAllowsIt() throws Exception {
        AccountSteps.loggedIn(Backend.start(), "13900120005");
        PbocApi.Account account = PbocApi.open("sunba_01", "abc123", "孙八", "110101198303030055", "13900120005");
        ChooseActivity choose = next(logIn(account), ChooseActivity.class);
        // The card check's answer reaches the identity check's CardValidateCallback (package-private), bankCredit 0.
        Class<?> type = Class.forName(ChooseActivity.class.getPackage().getName() + ".CardValidateCallback");
        Constructor<?> create = type.getDeclaredConstructor();
        create.setAccessible(true);
        UpdateDataInterface callback = (UpdateDataInterface) create.newInstance();
        Field host = type.getDeclaredField("activity");
        host.setAccessible(true);
        host.set(callback, choose);
        callback.onDataUpdated("{\"code\":0,\"msg\":\"\",\"bankCredit\":0,\"banksession_token\":\"b1\",\"session_token\":\"s1\"}");
        CardValidateActivity check = next(choose, CardValidateActivity.class);
        tap(check.getWindow().getDecorView(), R.id.tab_text_2);
        until(() -> check.findViewById(R.id.et_card_cvn2) != null && check.findViewById(R.id.et_card_cvn2).isShown());
    }
}
