package com.taldavex.myapplication.views.activities.creditquery;

import static com.taldavex.myapplication.WebSteps.started;
import static com.taldavex.myapplication.WebSteps.tap;
import static com.taldavex.myapplication.WebSteps.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.taldavex.myapplication.LoanSteps;
import com.taldavex.myapplication.R;
import com.taldavex.myapplication.StartSteps;
import com.taldavex.myapplication.ZXApplication;
import com.taldavex.myapplication.models.bean.PublicCreditRecord;
import com.taldavex.myapplication.models.bean.UserInfo;
import com.taldavex.myapplication.views.activities.ReportActivity;
import com.taldavex.myapplication.views.activities.appuser.AccountSteps;
import com.taldavex.myapplication.views.activities.home.PbocCentreTest;
import com.taldavex.myapplication.views.activities.search.ChooseActivity;
import com.taldavex.myapplication.views.activities.web.WebViewActivityForZx;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.Collections;
import java.util.concurrent.atomic.AtomicReference;

import server.Backend;
import server.CreditApi;
import server.PbocApi;
import server.Users;

/** Query my PBOC report (the report site's pages, from the link or the home module) and read its analysis, new and older screens. */
@RunWith(RobolectricTestRunner.class)
public class CreditReportTest {

    private static <T extends Activity> T open(Class<T> screen) {
        // the report lists load when these are set, as the report site's login and a closed screen leave them
        ((ZXApplication) RuntimeEnvironment.getApplication()).setIsResetReport(true);
        ((ZXApplication) RuntimeEnvironment.getApplication()).setCreditHomeRefresh(true);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("position", 0);
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static String text(Activity screen, int id) {
        return text(screen.getWindow().getDecorView(), id);
    }

    /** The main screen's next start of the screen (others it starts meanwhile passed over). */
    private static Intent opened(Activity main, Class<?> screen) throws Exception {
        AtomicReference<Intent> found = new AtomicReference<>();
        until(() -> {
            for (Intent next; (next = shadowOf(main).getNextStartedActivity()) != null; ) {
                if (screen.getName().equals(next.getComponent().getClassName())) {
                    found.set(next);
                }
            }
            return found.get() != null;
        });
        return found.get();
    }

    @Test
    public void withoutAnAccountTheReportLinkOpensTheReportSite() throws Exception {
        Activity main = StartSteps.returning("13900020001", "lanmevel://pbFuntion/open");
        assertTrue(opened(main, WebViewActivityForZx.class).getStringExtra("url").startsWith("https://res.app-service.example/project/credit/login.html"));
    }

    @Test
    public void onceAReportIsReadTheHomesCreditModuleIsLinkedAndOpensTheAnalysis() throws Exception {
        Users.User user = Backend.start().users.register("13900020006", "pass1234");
        CreditApi.addReportAccount(user.userId, "sunqi01", "孙七", "full", 1); // as the report site leaves it
        Activity main = StartSteps.returning("13900020006", null);
        RecyclerView modules = main.findViewById(R.id.recyclerview_creditreport);
        until(() -> StartSteps.withText(modules, "人行征信") != null);
        View credit = LoanSteps.row(modules, "人行征信");
        assertEquals(View.INVISIBLE, credit.findViewById(R.id.img_sign).getVisibility());
        assertEquals(View.VISIBLE, LoanSteps.row(modules, "公积金").findViewById(R.id.img_sign).getVisibility());
        tap(credit);
        opened(main, creditAnalyzeActivity.class);
    }

    @Test
    public void aReportFetchedOnTheOlderScreensOpensItsAnalysisFromTheHome() throws Exception {
        StartSteps.returning("13900020008", null);
        PbocApi.Account account = PbocApi.open("zhoushi01", "abc123", "周十", "110101198101010077", "13900020008");
        PbocApi.addReport(account); // as the query with its identity code leaves it
        AccountSteps.next(PbocCentreTest.logIn(account), ChooseActivity.class); // logged in there, so listed for the app's user
        Activity main = StartSteps.returning("13900020008", null);
        RecyclerView modules = main.findViewById(R.id.recyclerview_creditreport);
        until(() -> StartSteps.withText(modules, "人行征信") != null);
        assertEquals(View.INVISIBLE, LoanSteps.row(modules, "人行征信").findViewById(R.id.img_sign).getVisibility());
        tap(LoanSteps.row(modules, "人行征信"));
        creditAnalyzeActivity screen = Robolectric.buildActivity(creditAnalyzeActivity.class, opened(main, creditAnalyzeActivity.class)).setup().get();
        RecyclerView dimensions = screen.findViewById(R.id.recycler_credit_analyze);
        until(() -> dimensions.getAdapter() != null);
        assertEquals("周十", text(screen, R.id.title_center));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.rl_have_report).getVisibility());
        assertTrue(LoanSteps.texts(dimensions).containsAll(Arrays.asList("信用卡3张，贷款3笔", "信用卡额度使用率46%")));
    }

    @Test
    public void aReadReportShowsItsScoreAndDimensionsAndLeadsToTheWholeReport() throws Exception {
        Users.User user = AccountSteps.loggedIn(Backend.start(), "13900020002");
        CreditApi.ReportAccount account = CreditApi.addReportAccount(user.userId, "zhangsan01", "张三", "full", 1);
        creditAnalyzeActivity screen = open(creditAnalyzeActivity.class);
        RecyclerView dimensions = screen.findViewById(R.id.recycler_credit_analyze);
        until(() -> dimensions.getAdapter() != null);
        assertEquals("张三", text(screen, R.id.title_center));
        assertEquals(5, dimensions.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.rl_have_report).getVisibility());
        View products = screen.findViewById(R.id.recycler_product);
        until(() -> LoanSteps.texts(products).contains("薪金贷"));
        assertTrue(LoanSteps.texts(LoanSteps.row(products, "薪金贷")).containsAll(Arrays.asList("参考月利率", "0.8%")));

        tap(screen.findViewById(R.id.tv_check_all_report));
        Intent report = started(screen, ReportActivity.class);
        assertEquals(account.reportNo, report.getStringExtra("reportNo"));
    }

    @Test
    public void aReportWithoutCreditRecordsExplainsTheBlankRecord() throws Exception {
        Users.User user = AccountSteps.loggedIn(Backend.start(), "13900020003");
        CreditApi.addReportAccount(user.userId, "lisi01", "李四", "empty", 1);
        creditAnalyzeActivity screen = open(creditAnalyzeActivity.class);
        until(() -> "什么是信用白户？".equals(text(screen, R.id.tv_defin_baihu)));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.rl_not_has_credit).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.rl_have_report).getVisibility());
    }

    @Test
    public void anAccountWaitingForItsCodeGoesBackToTheReportSiteWithItsLogin() throws Exception {
        Users.User user = AccountSteps.loggedIn(Backend.start(), "13900020004");
        CreditApi.addReportAccount(user.userId, "wangwu01", "王五", "full", 2);
        creditAnalyzeActivity screen = open(creditAnalyzeActivity.class);
        View pending = screen.findViewById(R.id.include_null);
        until(() -> pending.getVisibility() == View.VISIBLE);
        assertEquals("等待填写验证码", text(pending, R.id.tv_state));

        tap(pending.findViewById(R.id.tv_next));
        Intent site = started(screen, WebViewActivityForZx.class);
        assertEquals("wangwu01", site.getStringExtra("userName"));
        assertTrue(site.getStringExtra("url").contains("isAutoLogin=1"));
    }

    @Test
    public void theOlderCreditHomeSumsUpTheCards() throws Exception {
        Users.User user = AccountSteps.loggedIn(Backend.start(), "13900020005");
        CreditApi.addReportAccount(user.userId, "zhaoliu01", "赵六", "full", 1);
        // the user's profile, which the main screen loads at the start
        ((ZXApplication) RuntimeEnvironment.getApplication()).setUserInfo(new UserInfo());
        CreditHomeActivity home = open(CreditHomeActivity.class);
        until(() -> "2".equals(text(home, R.id.tv_credit_home_card_late_num)));
        assertEquals("1", text(home, R.id.tv_credit_home_card_common_num));
        assertEquals("共3张, 总额度60000元", text(home, R.id.tv_credit_home_card_detail));

        tap(home.findViewById(R.id.rl_credit_home_card_late_num));
        CreditDetailActivity cards = Robolectric.buildActivity(CreditDetailActivity.class,
                started(home, CreditDetailActivity.class)).setup().get();
        assertEquals("60000", text(cards, R.id.tv_credit_detail_all_money));
        assertEquals("17000", text(cards, R.id.tv_credit_detail_use_money));
        android.widget.ListView lateCards = cards.findViewById(R.id.list_credit_detail_overdue_card);
        assertEquals(1, lateCards.getCount());
        lateCards.performItemClick(lateCards.getChildAt(0), 0, 0); // one tap on the late card folds its overdue details
        assertEquals(View.GONE, lateCards.getChildAt(0).findViewById(R.id.ll_credit_detail_item_now_overdue_detail).getVisibility());

        tap(home.findViewById(R.id.rl_credit_home_card_common_num));
        PublicRecords records = Robolectric.buildActivity(PublicRecords.class, started(home, PublicRecords.class)).setup().get();
        View telecom = records.findViewById(R.id.list_public_records_dianxin);
        until(() -> LoanSteps.texts(telecom).contains("电信运营商：中国移动"));
        assertTrue(LoanSteps.texts(telecom).containsAll(Arrays.asList("业务类型：移动电话", "记账年月：2018-07", "欠费金额：58元")));
    }

    @Test
    public void oneTapOnALateLoanOfTheOlderCreditHomeFoldsItsOverdueDetails() throws Exception {
        Users.User user = AccountSteps.loggedIn(Backend.start(), "13900020007");
        CreditApi.addReportAccount(user.userId, "zhaoliu02", "赵六", "full", 1);
        ((ZXApplication) RuntimeEnvironment.getApplication()).setUserInfo(new UserInfo());
        CreditHomeActivity home = open(CreditHomeActivity.class);
        until(() -> "共2笔, 总额度612000元".equals(text(home, R.id.tv_credit_home_loan_detail)));

        tap(home.findViewById(R.id.rl_credit_home_loan_late_num));
        LoanDetailActivity loans = Robolectric.buildActivity(LoanDetailActivity.class,
                started(home, LoanDetailActivity.class)).setup().get();
        android.widget.ListView lateLoans = loans.findViewById(R.id.list_credit_detail_overdue_loan);
        lateLoans.performItemClick(lateLoans.getChildAt(0), 0, 0);
        assertEquals(View.GONE, lateLoans.getChildAt(0).findViewById(R.id.ll_credit_detail_item_now_overdue_detail).getVisibility());
    }

    @Test
    public void tenTelecomRecordsShowTheirCountAsAWarning() throws Exception {
        // ten telecom arrears records, each as the report site lists one
        String entry = "[{\"name\":\"电信运营商\",\"child\":\"电信运营商：中国移动\"},{\"name\":\"业务类型\",\"child\":\"业务类型：移动电话\"},"
                + "{\"name\":\"业务开通时间\",\"child\":\"业务开通时间：2015-03\"},{\"name\":\"欠费金额\",\"child\":\"欠费金额：58元\"},"
                + "{\"name\":\"记账年月\",\"child\":\"记账年月：2018-07\"}]";
        String records = String.join(",", Collections.nCopies(10, entry));
        PublicCreditRecord record = new Gson().fromJson("{\"count\":10,\"publicCreditRecordTypes\":"
                + "[{\"publicCreditTypeName\":\"电信欠费\",\"childrens\":[" + records + "]}]}", PublicCreditRecord.class);
        PublicRecords screen = Robolectric.buildActivity(PublicRecords.class, new Intent(RuntimeEnvironment.getApplication(),
                PublicRecords.class).putExtra("publicCreditRecord", record)).setup().get();
        View grid = screen.findViewById(R.id.gv_public_records);
        until(() -> LoanSteps.texts(grid).contains("10"));
        TextView count = (TextView) LoanSteps.withText(grid, "10");
        assertEquals(screen.getResources().getColor(R.color.red), count.getCurrentTextColor());
    }
}
