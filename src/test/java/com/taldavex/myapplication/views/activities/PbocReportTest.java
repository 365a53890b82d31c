package com.taldavex.myapplication.views.activities;

import static com.taldavex.myapplication.views.activities.appuser.AccountSteps.next;
import static com.taldavex.myapplication.views.activities.appuser.AccountSteps.tap;
import static com.taldavex.myapplication.views.activities.appuser.AccountSteps.type;
import static com.taldavex.myapplication.views.activities.appuser.AccountSteps.until;
import static com.taldavex.myapplication.views.activities.appuser.AccountSteps.untilToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sybetro.pubmodle.wangyal.view.CreditScoreView;
import com.taldavex.myapplication.LoanSteps;
import com.taldavex.myapplication.R;
import com.taldavex.myapplication.StartSteps;
import com.taldavex.myapplication.views.activities.appuser.AccountSteps;
import com.taldavex.myapplication.views.activities.home.HomeActivity;
import com.taldavex.myapplication.views.activities.home.HomeDetailActivity;
import com.taldavex.myapplication.views.activities.home.HomeReportDetailActivity;
import com.taldavex.myapplication.views.activities.home.PbocCentreTest;
import com.taldavex.myapplication.views.activities.home.ReportDetailDkJlActivity;
import com.taldavex.myapplication.views.activities.home.ReportDetailXykJlActivity;
import com.taldavex.myapplication.views.activities.home.ReportExportActivity;
import com.taldavex.myapplication.views.activities.search.ChooseActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import server.Backend;
import server.PbocApi;

/** View a report and its categories, export it by e-mail (older screens). */
@RunWith(RobolectricTestRunner.class)
public class PbocReportTest {

    /** The report screen as the report query opens it, for a report the account holds. */
    private static ReportActivity report(String phone, String loginName, String trueName, String idCard) throws Exception {
        AccountSteps.loggedIn(Backend.start(), phone);
        PbocApi.Account account = PbocApi.open(loginName, "abc123", trueName, idCard, phone);
        String reportNo = PbocApi.addReport(account)[0];
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ReportActivity.class)
                .putExtra("reportNo", reportNo).putExtra("autoId", String.valueOf(account.autoId));
        ReportActivity screen = Robolectric.buildActivity(ReportActivity.class, intent).setup().get();
        TextView tvReportNo = screen.findViewById(R.id.tv_reportno);
        until(() -> reportNo.contentEquals(tvReportNo.getText()));
        return screen;
    }

    @Test
    public void showsTheReportAndTheDetailsOfACategory() throws Exception {
        ReportActivity screen = report("13900120011", "sunqi_01", "孙七", "110101198707070044");
        assertEquals("孙七", ((TextView) screen.findViewById(R.id.true_name)).getText().toString());
        ViewGroup categories = screen.findViewById(R.id.layout_categories);
        assertEquals(4, categories.getChildCount());
        tap(categories.getChildAt(0), R.id.layout_category);
        ReportCategoryDetailActivity detail = next(screen, ReportCategoryDetailActivity.class);
        ViewGroup details = detail.findViewById(R.id.layout_category_details);
        until(() -> details.getChildCount() > 0);
        assertEquals("1", LoanSteps.lastReceived("/getold_records.ashx").get("type"));
        assertEquals(screen.getIntent().getStringExtra("reportNo"), ((TextView) detail.findViewById(R.id.tv_reportno)).getText().toString());
    }

    private static String shown(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void theOlderHomeOpensTheReportDetailOfALoggedInAccountAndItsCardAndLoanAmounts() throws Exception {
        StartSteps.returning("13900120013", null);
        PbocApi.Account account = PbocApi.open("wujiu_02", "abc123", "吴九", "110101198909090066", "13900120013");
        PbocApi.addReport(account);
        next(PbocCentreTest.logIn(account), ChooseActivity.class); // the login leads on to the identity check; home's screen comes next
        HomeActivity home = AccountSteps.open(HomeActivity.class).get();
        HomeReportDetailActivity detail = next(home, HomeReportDetailActivity.class);
        assertEquals("wujiu_02", ((TextView) detail.findViewById(R.id.tv_user_name)).getText().toString());
        assertTrue(detail.findViewById(R.id.credit_score_view) instanceof CreditScoreView);

        tap(detail.getWindow().getDecorView(), R.id.home_detail_credit);
        HomeDetailActivity cards = next(detail, HomeDetailActivity.class);
        assertEquals("信用卡总额度(元)", shown(cards, R.id.text_all));
        assertEquals(View.VISIBLE, cards.findViewById(R.id.number_all).getVisibility());
        // the report's three cards: limits 30000, 20000 and 10000 (the last not activated), 8200 and 19800 used
        assertEquals("60000.00", shown(cards, R.id.number_all));
        assertEquals("28000.00", shown(cards, R.id.number_left));
        assertEquals("10000.00", shown(cards, R.id.number_right));

        tap(detail.getWindow().getDecorView(), R.id.home_detail_loan);
        HomeDetailActivity loans = next(detail, HomeDetailActivity.class);
        // its three loans of 800000, 50000 and 120000 (settled), with 612000 and 23000 still owed
        assertEquals("970000.00", shown(loans, R.id.number_all));
        assertEquals("120000.00", shown(loans, R.id.number_left));
        assertEquals("635000.00", shown(loans, R.id.number_right));
    }

    /** The bad-records tab, open at first, shows the bad accounts' panel, and the good-credit tab the good ones'. */
    private static void eachTabShowsItsOwnPanel(Activity accounts) throws Exception {
        until(() -> shown(accounts, R.id.tab_text_1).startsWith("不良记录（"));
        assertEquals(View.VISIBLE, accounts.findViewById(R.id.layout_not_good).getVisibility());
        assertEquals(View.GONE, accounts.findViewById(R.id.layout_good).getVisibility());
        tap(accounts.getWindow().getDecorView(), R.id.tab_text_2);
        assertEquals(View.VISIBLE, accounts.findViewById(R.id.layout_good).getVisibility());
        assertEquals(View.GONE, accounts.findViewById(R.id.layout_not_good).getVisibility());
    }

    @Test
    public void theCardAndLoanAccountListsOfTheReportDetailShowEachTabsOwnAccounts() throws Exception {
        StartSteps.returning("13900120017", null);
        PbocApi.Account account = PbocApi.open("fengyi_01", "abc123", "冯一", "110101199202020099", "13900120017");
        PbocApi.addReport(account);
        next(PbocCentreTest.logIn(account), ChooseActivity.class);
        HomeActivity home = AccountSteps.open(HomeActivity.class).get();
        HomeReportDetailActivity detail = next(home, HomeReportDetailActivity.class);
        // the last row of each detail block opens its account list
        assertTrue(((ViewGroup) detail.findViewById(R.id.radio_detail_xyk)).getChildAt(8).performClick());
        eachTabShowsItsOwnPanel(next(detail, ReportDetailXykJlActivity.class));
        assertTrue(((ViewGroup) detail.findViewById(R.id.radio_detail_dk)).getChildAt(8).performClick());
        eachTabShowsItsOwnPanel(next(detail, ReportDetailDkJlActivity.class));
    }

    @Test
    public void theReportDetailOpenedFromTheUserListShowsItsMenu() throws Exception {
        StartSteps.returning("13900120051", null);
        PbocApi.Account account = PbocApi.open("wangshi_01", "abc123", "王十", "110101199404040022", "13900120051");
        PbocApi.addReport(account);
        next(PbocCentreTest.logIn(account), ChooseActivity.class);
        HomeActivity home = AccountSteps.open(HomeActivity.class).get();
        HomeReportDetailActivity fromHome = next(home, HomeReportDetailActivity.class);
        // the user list's row opens the detail with the user alone, no history report nor user names
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HomeReportDetailActivity.class)
                .putExtra("homeUser", fromHome.getIntent().getSerializableExtra("homeUser"));
        HomeReportDetailActivity detail = Robolectric.buildActivity(HomeReportDetailActivity.class, intent).setup().get();
        tap(detail.getWindow().getDecorView(), R.id.img_more_report);
        assertEquals(View.GONE, ShadowDialog.getLatestDialog().findViewById(R.id.ll_get_report_dialog).getVisibility());
    }

    @Test
    public void exportsTheReportToAnEmailAddress() throws Exception {
        ReportActivity screen = report("13900120012", "zhouba_01", "周八", "110101198808080055");
        tap(screen.getWindow().getDecorView(), R.id.goNext);
        ReportExportActivity export = next(screen, ReportExportActivity.class);
        type(export.getWindow().getDecorView(), R.id.email, "zhouba-example.com");
        tap(export.getWindow().getDecorView(), R.id.report_export);
        untilToast("邮箱地址不正确，请正确输入您的邮箱！");
        type(export.getWindow().getDecorView(), R.id.email, "zhouba@example.com");
        tap(export.getWindow().getDecorView(), R.id.report_export);
        untilToast("报告已发送到您的邮箱zhouba@example.com");
        assertTrue(PbocApi.lastText("zhouba@example.com").contains(screen.getIntent().getStringExtra("reportNo")));
    }
}
