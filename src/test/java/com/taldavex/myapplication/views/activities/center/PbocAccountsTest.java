package com.taldavex.myapplication.views.activities.center;

import static com.taldavex.myapplication.views.activities.appuser.AccountSteps.next;
import static com.taldavex.myapplication.views.activities.appuser.AccountSteps.tap;
import static com.taldavex.myapplication.views.activities.appuser.AccountSteps.until;
import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

import com.taldavex.myapplication.LoanSteps;
import com.taldavex.myapplication.R;
import com.taldavex.myapplication.views.activities.appuser.AccountSteps;
import com.taldavex.myapplication.views.activities.home.LoginActivity;
import com.taldavex.myapplication.views.activities.home.PbocCentreTest;
import com.taldavex.myapplication.views.activities.newcenter.NewMyCreditAdminActivity;
import com.taldavex.myapplication.views.activities.newcenter.NewMyReportListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.Backend;
import server.PbocApi;

/** J34 manage my credit accounts: the accounts logged in are listed with their reports, and one is unbound. */
@RunWith(RobolectricTestRunner.class)
public class PbocAccountsTest {

    @Test
    public void listsTheAccountLoggedInOpensItsReportsAndUnbindsIt() throws Exception {
        AccountSteps.loggedIn(Backend.start(), "13900120021");
        PbocApi.Account account = PbocApi.open("wujiu_01", "abc123", "吴九", "110101198909090066", "13900120021");
        account.identity = 1;
        account.checkedAt = System.currentTimeMillis();
        account.tradeCode = "112233";
        String reportNo = PbocApi.addReport(account)[0];
        LoginActivity login = PbocCentreTest.logIn(account);
        until(login::isFinishing);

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
}
