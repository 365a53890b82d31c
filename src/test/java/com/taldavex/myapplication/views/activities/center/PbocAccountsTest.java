package com.taldavex.myapplication.views.activities.center;

import static com.taldavex.myapplication.views.activities.appuser.AccountSteps.next;
import static com.taldavex.myapplication.views.activities.appuser.AccountSteps.tap;
import static com.taldavex.myapplication.views.activities.appuser.AccountSteps.until;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

import com.taldavex.myapplication.LoanSteps;
import com.taldavex.myapplication.R;
import com.taldavex.myapplication.ZXApplication;
import com.taldavex.myapplication.views.activities.appuser.AccountSteps;
import com.taldavex.myapplication.views.activities.home.PbocCentreTest;
import com.taldavex.myapplication.views.activities.newcenter.NewMyCreditAdminActivity;
import com.taldavex.myapplication.views.activities.newcenter.NewMyReportListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.Backend;
import server.PbocApi;
import server.Users;

/** Manage my credit accounts: the accounts logged in are listed with their reports, switched to, and unbound. */
@RunWith(RobolectricTestRunner.class)
public class PbocAccountsTest {

    /** A credit-centre account whose report was fetched, logged in by the app's user (as its user does). */
    private static PbocApi.Account loggedInWithReport(String loginName, String trueName, String idCard, String phone) throws Exception {
        PbocApi.Account account = PbocApi.byLoginName(loginName) != null ? PbocApi.byLoginName(loginName)
                : PbocApi.open(loginName, "abc123", trueName, idCard, phone);
        account.identity = 1;
        account.checkedAt = System.currentTimeMillis();
        account.tradeCode = "112233";
        if (PbocApi.reports(account).isEmpty()) {
            PbocApi.addReport(account);
        }
        until(PbocCentreTest.logIn(account)::isFinishing);
        return account;
    }

    @Test
    public void listsTheAccountLoggedInOpensItsReportsAndUnbindsIt() throws Exception {
        AccountSteps.loggedIn(Backend.start(), "13900120021");
        PbocApi.Account account = loggedInWithReport("wujiu_01", "吴九", "110101198909090066", "13900120021");

        NewMyCreditAdminActivity admin = AccountSteps.open(NewMyCreditAdminActivity.class).get();
        ListView list = admin.findViewById(R.id.list_new_my_center_credit_admin);
        until(() -> LoanSteps.withText(list, "吴九") != null);
        View row = LoanSteps.row(list, "吴九");
        assertEquals("1", ((TextView) row.findViewById(R.id.report_count)).getText().toString());
        tap(row, R.id.item_report_all);
        NewMyReportListActivity reports = next(admin, NewMyReportListActivity.class);
        assertEquals(account.autoId, reports.getIntent().getIntExtra("allOrOne", 0));
        AbsListView reportList = reports.findViewById(R.id.gv_my_report_list);
        until(() -> reportList.getAdapter() != null && reportList.getAdapter().getCount() == 1);

        tap(row, R.id.tv_my_credit_admin_item_delete_user);
        PbocCentreTest.confirm();
        until(() -> LoanSteps.withText(list, "吴九") == null);
        assertEquals(String.valueOf(account.autoId), LoanSteps.lastReceived("/V4/delCreditReportUser.ashx").get("autoid"));
    }

    @Test
    public void theReportsOfAnAccountNoLongerListedShowTheTips() throws Exception {
        AccountSteps.loggedIn(Backend.start(), "13900120024");
        PbocApi.Account account = loggedInWithReport("zhouyi_01", "周一", "110101199001010088", "13900120024");
        NewMyReportListActivity reports = Robolectric.buildActivity(NewMyReportListActivity.class,
                new Intent().putExtra("allOrOne", account.autoId + 1000)).setup().get();
        until(() -> reports.findViewById(R.id.gv_my_report_list).getVisibility() == View.GONE);
        assertEquals(View.VISIBLE, reports.findViewById(R.id.history_tips).getVisibility());
    }

    @Test
    public void everyAccountIsListedAndSwitchedToAndUnbindingLeavesItToOtherUsers() throws Exception {
        Users.User other = AccountSteps.loggedIn(Backend.start(), "13900120022");
        loggedInWithReport("zhengshi_01", "郑十", "110101198710100077", "13900120022");
        AccountSteps.loggedIn(Backend.start(), "13900120023");
        PbocApi.Account shared = loggedInWithReport("zhengshi_01", "郑十", "110101198710100077", "13900120022");
        loggedInWithReport("zhengshi_02", "郑十一", "110101198711110088", "13900120023");

        NewMyCreditAdminActivity admin = AccountSteps.open(NewMyCreditAdminActivity.class).get();
        ListView list = admin.findViewById(R.id.list_new_my_center_credit_admin);
        until(() -> LoanSteps.withText(list, "郑十") != null && LoanSteps.withText(list, "郑十一") != null);
        ZXApplication app = (ZXApplication) RuntimeEnvironment.getApplication();
        tap(LoanSteps.row(list, "郑十"), R.id.tv_my_credit_admin_item_find_password);
        until(() -> String.valueOf(shared.autoId).equals(app.getAutoID(app)));

        tap(LoanSteps.row(list, "郑十"), R.id.tv_my_credit_admin_item_delete_user);
        PbocCentreTest.confirm();
        until(() -> LoanSteps.withText(list, "郑十") == null);
        assertEquals(1, PbocApi.reportIndexRows(other.userId).size());
    }
}
