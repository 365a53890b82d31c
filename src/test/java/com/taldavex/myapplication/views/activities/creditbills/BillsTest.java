package com.taldavex.myapplication.views.activities.creditbills;

import static com.taldavex.myapplication.BillSteps.answer;
import static com.taldavex.myapplication.BillSteps.lastRequest;
import static com.taldavex.myapplication.BillSteps.opened;
import static com.taldavex.myapplication.BillSteps.start;
import static com.taldavex.myapplication.BillSteps.tapText;
import static com.taldavex.myapplication.BillSteps.withText;
import static com.taldavex.myapplication.StartSteps.texts;
import static com.taldavex.myapplication.WebSteps.answered;
import static com.taldavex.myapplication.WebSteps.tap;
import static com.taldavex.myapplication.WebSteps.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.ProviderInfo;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.provider.CalendarContract;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.taldavex.myapplication.R;
import com.taldavex.myapplication.StartSteps;
import com.taldavex.myapplication.WebSteps;
import com.taldavex.myapplication.ZXApplication;
import com.taldavex.myapplication.views.activities.BillProgressActivity;
import com.taldavex.myapplication.views.activities.SelectBankActivity;
import com.taldavex.myapplication.views.activities.XnMainActivity;
import com.taldavex.myapplication.views.activities.moxie.MoxieWYLoginActivity;
import com.taldavex.myapplication.views.view.MoxieLoginCodeDIalog;
import com.jcodecraeer.xrecyclerview.BDXRecyclerView;
import com.moxie.client.manager.MoxieLoginActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.stream.Collectors;

import server.Backend;
import server.BillsApi;
import server.Users;

/** The card mall's way to the bills, importing bills from online banking or a mailbox, my bills, reminders and repaying. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class BillsTest {

    private static final String BILLS_LINK = "lanmevel://creditCardBillFuntion/open";

    /** The phone's calendar: the rows written to each of its tables, a row's id its place in the table plus one. */
    public static class PhoneCalendar extends ContentProvider {
        private final Map<String, List<ContentValues>> tables = new ConcurrentHashMap<>();

        List<ContentValues> table(String name) {
            return tables.computeIfAbsent(name, key -> new CopyOnWriteArrayList<>());
        }

        @Override
        public boolean onCreate() {
            return true;
        }

        /** The ids of the calendars of an account (the only question the app asks). */
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(projection);
            List<ContentValues> calendars = table("calendars");
            for (int i = 0; i < calendars.size(); i++) {
                if (args[0].equals(calendars.get(i).getAsString(CalendarContract.Calendars.ACCOUNT_NAME))) {
                    cursor.addRow(new Object[]{i + 1});
                }
            }
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            List<ContentValues> rows = table(uri.getPathSegments().get(0));
            rows.add(values);
            return ContentUris.withAppendedId(uri, rows.size());
        }

        /** Deletes the events of a calendar (the only deletion the app makes). */
        @Override
        public int delete(Uri uri, String selection, String[] args) {
            int before = table("events").size();
            table("events").removeIf(event -> args[0].equals(event.getAsString(CalendarContract.Events.CALENDAR_ID)));
            return before - table("events").size();
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /** A user whose online-banking cards were imported opens the bills from the app's link. */
    private static BillsManageActivity myBills(String phone) throws Exception {
        Users.User user = StartSteps.loggedIn(phone);
        BillsApi.importAccount(user.userId, "6225880112345678", "2");
        BillsManageActivity bills = opened(start(phone, BILLS_LINK), BillsManageActivity.class);
        until(() -> withText(bills.getWindow().getDecorView(), "招商银行(5678)") != null);
        return bills;
    }

    /** Lets the app's timers run (a second a step) until the condition holds. */
    private static void waitFor(java.util.concurrent.Callable<Boolean> condition) throws Exception {
        for (int i = 0; !condition.call(); i++) {
            assertTrue("timed out", i < 100);
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        }
    }

    /** Opens the bills' menu (unless still open) and taps 添加信用卡账单 once it works; the import choice it opens. */
    private static BillChoseMoXie addBill(BillsManageActivity bills) throws Exception {
        if (!bills.findViewById(R.id.pop_more_all).isShown()) {
            tap(bills.findViewById(R.id.tv_more));
        }
        // The add button does nothing until the screen's add setting has come (no sign of it shows).
        answered("BILL_ADD_CONFIG");
        tap(bills.findViewById(R.id.rl_add_card_bill));
        return opened(bills, BillChoseMoXie.class);
    }

    /** Logs in to a bank's online banking from the bills' menu; the login screen, once the bank has sent a code. */
    private static MoxieWYLoginActivity logInToTheBank(BillsManageActivity bills, String bank, String card, String password) throws Exception {
        BillChoseMoXie chose = addBill(bills);
        tap(chose.findViewById(R.id.rl_wangying));
        SelectBankActivity banks = opened(chose, SelectBankActivity.class);
        until(() -> withText(banks.getWindow().getDecorView(), bank) != null);
        tapText(banks, bank);
        MoxieWYLoginActivity login = opened(banks, MoxieWYLoginActivity.class);
        EditText account = (EditText) login.findViewById(R.id.et_account);
        until(() -> "信用卡卡号".equals(String.valueOf(account.getHint())));
        account.setText(card);
        ((EditText) login.findViewById(R.id.et_password)).setText(password);
        tap(login.findViewById(R.id.btn_login));
        until(() -> !codeDialogs(login).isEmpty());
        return login;
    }

    /** The SMS code dialogs showing over the screen. */
    private static List<Dialog> codeDialogs(Activity screen) {
        return ShadowDialog.getShownDialogs().stream().filter(d -> d instanceof MoxieLoginCodeDIalog && d.isShowing()
                && ((ContextWrapper) d.getContext()).getBaseContext() == screen).collect(Collectors.toList());
    }

    private static List<String> shown(Activity screen) {
        return texts(screen.getWindow().getDecorView());
    }

    /**
     * Answers still on their way post to the main looper; let them land while this test's screens are current, so
     * that their layout passes don't run in the next test's set-up, when the app is gone.
     */
    @After
    public void letLateAnswersLand() throws Exception {
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void theCardMallOpensMyBills() throws Exception {
        XnMainActivity main = start("13800000050", null);
        tap(main.findViewById(R.id.line_helploan));
        WebView page = (WebView) main.findViewById(R.id.web_view);
        until(() -> "https://h5.app.example/card/mall.html".equals(WebSteps.loadedUrl(page)));
        WebSteps.callHandler(page, "goCreditBillModule", "");
        opened(main, BillsManageActivity.class);
    }

    @Test
    public void importBillsFromOnlineBankingWithAnSmsCode() throws Exception {
        BillsManageActivity bills = opened(start("13800000051", BILLS_LINK), BillsManageActivity.class);
        MoxieWYLoginActivity login = logInToTheBank(bills, "招商银行", "6225880112345678", "135790");
        Dialog code = ShadowDialog.getLatestDialog();
        String taskId = lastRequest("/mdurian/bill/task/getProgressByTaskId.json").get("taskId");

        // A wrong code is refused and the dialog stays; the code the bank sent goes on.
        ((EditText) code.findViewById(R.id.dialog_et_code)).setText("000000");
        tap(code.findViewById(R.id.dialog_btn_gonext));
        until(() -> "验证码错误，请重新输入".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(code.isShowing());
        ((EditText) code.findViewById(R.id.dialog_et_code)).setText(BillsApi.smsCode(taskId));
        tap(code.findViewById(R.id.dialog_btn_gonext));
        BillProgressActivity progress = opened(login, BillProgressActivity.class);
        waitFor(() -> progress.isFinishing());
        waitFor(() -> withText(bills.getWindow().getDecorView(), "招商银行(5678)") != null);
    }

    @Test
    public void importsWaitingForTheirCodesAreFinishedOnTheBillsOfTheNextStart() throws Exception {
        // A user with no bill logs in to 招商银行's and 建设银行's online banking and leaves both before the code.
        BillsManageActivity first = opened(start("13800000056", BILLS_LINK), BillsManageActivity.class);
        Map<String, String> tasks = new HashMap<>();
        logInToTheBank(first, "招商银行", "6225880112345678", "135790");
        tasks.put("招商银行", lastRequest("/mdurian/bill/task/getProgressByTaskId.json").get("taskId"));
        logInToTheBank(first, "建设银行", "6227000012345678", "ccb123456");
        tasks.put("建设银行", lastRequest("/mdurian/bill/task/getProgressByTaskId.json").get("taskId"));
        // The next start's bills: a bank row with its progress for each import, and each one's code asked for, naming its bank.
        BillsManageActivity bills = opened(start("13800000056", BILLS_LINK), BillsManageActivity.class);
        until(() -> Collections.frequency(shown(bills), "10% 正在更新") == 2 && codeDialogs(bills).size() == 2);
        for (Dialog code : codeDialogs(bills)) {
            String bank = ((TextView) code.findViewById(R.id.dialog_tv_bankname)).getText().toString();
            ((EditText) code.findViewById(R.id.dialog_et_code)).setText(BillsApi.smsCode(tasks.remove(bank)));
            tap(code.findViewById(R.id.dialog_btn_gonext));
        }
        // With the codes the imports go on and both bills are listed.
        waitFor(() -> codeDialogs(bills).isEmpty() && shown(bills).containsAll(Arrays.asList("招商银行(5678)", "1,945.30", "建设银行(8888)", "2,399.00")));
        assertTrue(tasks.isEmpty());
    }

    @Test
    public void importBillsFromAMailboxThenUpdateThem() throws Exception {
        XnMainActivity main = start("13800000055", BILLS_LINK);
        BillsManageActivity bills = opened(main, BillsManageActivity.class);
        BillChoseMoXie chose = addBill(bills);
        tap(chose.findViewById(R.id.rl_youxiang));
        // The bill-import SDK's login screen: the mailbox and its password.
        MoxieLoginActivity login = opened(main, MoxieLoginActivity.class);
        LinearLayout form = (LinearLayout) ((ViewGroup) login.findViewById(android.R.id.content)).getChildAt(0);
        ((EditText) form.getChildAt(1)).setText("zhangsan@mail.example");
        ((EditText) form.getChildAt(2)).setText("mail2468");
        tapText(login, "登录");
        waitFor(() -> withText(bills.getWindow().getDecorView(), "中信银行(6666)") != null);
        assertTrue(chose.isFinishing());
        assertEquals("2", lastRequest("/mapi/cspuser/billUser/saveBillUser.json").get("importType"));

        // The update of the mailbox's bill runs with the saved login, pulled from its detail.
        String saved = lastRequest("/mapi/cspuser/billUser/saveBillUser.json").get("account");
        int saves = Backend.received("/mapi/cspuser/billUser/saveBillUser.json").size();
        tapText(bills, "中信银行(6666)");
        BillDetailActivity detail = opened(bills, BillDetailActivity.class);
        BDXRecyclerView list = (BDXRecyclerView) detail.findViewById(R.id.bill_list);
        // Pulls until pull refresh is on (the update route has come) and the update has reached the stand-in.
        waitFor(() -> {
            list.refresh();
            return Backend.received("/mapi/cspuser/billUser/saveBillUser.json").size() > saves;
        });
        assertEquals(saved, lastRequest("/mapi/cspuser/billUser/saveBillUser.json").get("account"));
        ZXApplication app = (ZXApplication) RuntimeEnvironment.getApplication();
        waitFor(() -> app.getUpdateBillId().isEmpty() && shown(detail).contains("中信银行(6666)"));
    }

    @Test
    public void myBillsShowWithTheirDetail() throws Exception {
        BillsManageActivity bills = myBills("13800000052");
        until(() -> shown(bills).contains("您共有1张信用卡账单") && shown(bills).contains("周五美食五折"));
        List<String> list = shown(bills);
        assertTrue(list.contains("您共有1张信用卡账单"));
        assertTrue(list.contains("1,945.30"));
        assertTrue(list.contains("周五美食五折"));
        // the loan beside the bills: one whose amounts cover what they owe
        until(() -> shown(bills).contains("最快放款：2小时"));
        assertTrue(shown(bills).containsAll(java.util.Arrays.asList("闪银借款", "50000", "借款期限：3～12月")));
        tapText(bills, "招商银行(5678)");
        BillDetailActivity detail = opened(bills, BillDetailActivity.class);
        until(() -> shown(detail).contains("最低还款"));
        List<String> shown = shown(detail);
        assertTrue(shown.contains("194.53"));
        assertTrue(shown.contains("28,054.70"));
        assertTrue(shown.contains("388.00"));
    }

    @Test
    public void remindersAreSwitchedOnThenABillIsMarkedRepaid() throws Exception {
        ProviderInfo calendarInfo = new ProviderInfo();
        calendarInfo.authority = CalendarContract.AUTHORITY;
        PhoneCalendar calendar = Robolectric.buildContentProvider(PhoneCalendar.class).create(calendarInfo).get();
        BillsManageActivity bills = myBills("13800000053");
        tap(bills.findViewById(R.id.tv_more));
        tap(bills.findViewById(R.id.switch_znts));
        until(() -> !Backend.received("/mapi/cspuser/bill/pushSwitch.json").isEmpty());
        assertEquals("true", lastRequest("/mapi/cspuser/bill/pushSwitch.json").get("status"));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_CALENDAR, Manifest.permission.READ_CALENDAR);
        until(() -> bills.findViewById(R.id.switch_rlts).isEnabled());
        bills.findViewById(R.id.switch_rlts).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        answer("开启");
        // The bill's due date becomes an event named after it, at 10:00 of the day the bill shows.
        until(() -> calendar.table("events").size() == 1);
        assertEquals("ON", lastRequest("/mapi/cspuser/bill/updateCalendarPush.json").get("pushSwitch"));
        ContentValues event = calendar.table("events").get(0);
        assertEquals("招商银行(5678)还款日\t", event.getAsString(CalendarContract.Events.TITLE));
        String startsAt = new SimpleDateFormat("MM-dd HH:mm").format(new Date(event.getAsLong(CalendarContract.Events.DTSTART)));
        assertTrue(startsAt, startsAt.endsWith(" 10:00") && shown(bills).contains(startsAt.substring(0, 5) + "到期"));
        tap(bills.findViewById(R.id.tv_more));

        tapText(bills, "招商银行(5678)");
        BillDetailActivity detail = opened(bills, BillDetailActivity.class);
        until(() -> shown(detail).contains("最低还款"));
        tap(detail.findViewById(R.id.btn_repay));
        until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.line_all));
        until(() -> shown(detail).contains("本期账单已还清"));
        assertEquals("1", lastRequest("/mapi/cspuser/repay/repayBill.json").get("status"));
        assertTrue(shown(detail).contains("30,000.00"));
    }

    @Test
    public void theAccountTakesTypingAtABankWhoseOnlineBankingIsNotSupported() throws Exception {
        StartSteps.loggedIn("13800000057");
        MoxieWYLoginActivity login = Robolectric.buildActivity(MoxieWYLoginActivity.class, new Intent()
                .putExtra("bankName", "中国银行").putExtra("bankId", "9").putExtra("abbr", "BOC")).setup().get();
        until(() -> "暂不支持该银行".equals(ShadowToast.getTextOfLatestToast()));
        ((EditText) login.findViewById(R.id.et_account)).setText("6225880112345678");
        assertEquals("6225880112345678", ((EditText) login.findViewById(R.id.et_account)).getText().toString());
    }

    @Test
    public void aDeletedBillIsRestored() throws Exception {
        BillsManageActivity bills = myBills("13800000054");
        tapText(bills, "招商银行(5678)");
        BillDetailActivity detail = opened(bills, BillDetailActivity.class);
        until(() -> shown(detail).contains("最低还款"));
        tap(detail.findViewById(R.id.text_menu));
        tap(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.text_del));
        answer("确认删除");
        until(() -> !Backend.received("/mapi/cspuser/bill/deleteById.json").isEmpty());
        assertEquals(detail.getIntent().getStringExtra("id"), lastRequest("/mapi/cspuser/bill/deleteById.json").get("billId"));

        tap(bills.findViewById(R.id.tv_more));
        tap(bills.findViewById(R.id.rl_deleted_bill));
        DeletedBillActivity deleted = opened(bills, DeletedBillActivity.class);
        until(() -> withText(deleted.getWindow().getDecorView(), "招商银行(5678)") != null);
        tapText(deleted, "招商银行(5678)");
        answer("确认还原");
        until(() -> !Backend.received("/mapi/cspuser/bill/rollBack.json").isEmpty());
        until(() -> withText(deleted.getWindow().getDecorView(), "招商银行(5678)") == null);
    }
}
