package com.taldavex.myapplication.views.activities.newhomesecond;

import static com.taldavex.myapplication.StartSteps.texts;
import static com.taldavex.myapplication.WebSteps.started;
import static com.taldavex.myapplication.WebSteps.tap;
import static com.taldavex.myapplication.WebSteps.until;
import static com.taldavex.myapplication.views.activities.appuser.AccountSteps.tapText;
import static com.taldavex.myapplication.views.activities.appuser.AccountSteps.untilToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.taldavex.myapplication.R;
import com.taldavex.myapplication.views.activities.appuser.AccountSteps;
import com.taldavex.myapplication.views.activities.creditquery.creditAnalyzeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.Collections;
import java.util.Map;

import server.Backend;
import server.CreditApi;
import server.Users;

/** See my credit score, grade and pre-loan analysis and lift a control; complete my basic profile. */
@RunWith(RobolectricTestRunner.class)
public class CreditInfoTest {

    private static CreditInfoActivity open() {
        return Robolectric.buildActivity(CreditInfoActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), CreditInfoActivity.class)).setup().get();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static String text(android.app.Activity screen, int id) {
        return text(screen.getWindow().getDecorView(), id);
    }

    @Test
    public void theScoreComesWithItsModulesAnalysisAndAControlThatCanBeLifted() throws Exception {
        Users.User user = AccountSteps.loggedIn(Backend.start(), "13900020201");
        CreditApi.addReportAccount(user.userId, "sunba01", "孙八", "full", 1);
        CreditInfoActivity screen = open();
        View prompt = screen.findViewById(R.id.include_prompt);
        until(() -> prompt.getVisibility() == View.VISIBLE);
        assertEquals("较差", text(screen, R.id.tv_credit_grade));
        assertEquals("您的征信报告有逾期记录，部分贷款产品暂不可申请", text(prompt, R.id.tv_prompt));
        ListView modules = screen.findViewById(R.id.list_reports);
        assertEquals(5, modules.getCount());
        assertEquals("贷前分析", text(screen, R.id.tv_analyse));

        tap(prompt.findViewById(R.id.iv_cancle_prompt));
        until(() -> prompt.getVisibility() == View.GONE);
        assertTrue(CreditApi.LIFTED.contains(user.userId));
        CreditInfoActivity again = open();
        until(() -> ((ListView) again.findViewById(R.id.list_reports)).getCount() == 5);
        assertEquals(View.GONE, again.findViewById(R.id.include_prompt).getVisibility());
    }

    /** Picks the first option of a field's picker once its options have arrived. */
    private static void pickFirst(PerfectUserInfoActivity form, int field) throws Exception {
        View content = form.findViewById(field).findViewById(R.id.tv_content);
        until(() -> {
            content.performClick();
            Dialog shown = ShadowDialog.getLatestDialog();
            return shown != null && shown.isShowing() && shown.getWindow().getDecorView().findViewById(R.id.month_wheel) != null;
        });
        Dialog picker = ShadowDialog.getLatestDialog();
        tapText(picker.getWindow().getDecorView(), "确定");
    }

    @Test
    public void aModuleAsksForTheBasicProfileFirstWhichIsSavedAndThenOpensTheModule() throws Exception {
        Users.User user = AccountSteps.loggedIn(Backend.start(), "13900020202");
        CreditApi.addReportAccount(user.userId, "zhoujiu01", "周九", "full", 1);
        CreditInfoActivity info = open();
        ListView modules = info.findViewById(R.id.list_reports);
        until(() -> modules.getCount() == 5);
        modules.performItemClick(modules.getAdapter().getView(0, null, modules), 0, 0);
        Intent asked = shadowOf(info).getNextStartedActivityForResult().intent;
        PerfectUserInfoActivity form = Robolectric.buildActivity(PerfectUserInfoActivity.class, asked).setup().get();
        // the unit shows on the income row alone
        assertEquals(1, Collections.frequency(texts(form.getWindow().getDecorView()), "元"));
        assertTrue(texts(form.findViewById(R.id.include_monthly_income)).contains("元"));

        AccountSteps.type(form.findViewById(R.id.include_realname), R.id.edt_content, "周九");
        pickFirst(form, R.id.include_work_nature);
        pickFirst(form, R.id.include_highest_education);
        pickFirst(form, R.id.include_working_life);
        pickFirst(form, R.id.include_car_situation);
        pickFirst(form, R.id.include_house_situation);
        AccountSteps.type(form.findViewById(R.id.include_monthly_income), R.id.edt_content, "800");
        tap(form.findViewById(R.id.btn_next));
        untilToast("请输入正常范围内的月收入数额！");

        AccountSteps.type(form.findViewById(R.id.include_monthly_income), R.id.edt_content, "8000");
        tap(form.findViewById(R.id.btn_next));
        until(form::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(form).getResultCode());
        Map<String, String> saved = CreditApi.PROFILES.get(user.userId);
        assertEquals("OFFICE", saved.get("workNature"));
        assertEquals("8000", saved.get("monthlyIncome"));
        assertEquals("周九", saved.get("userName"));

        shadowOf(info).receiveResult(asked, Activity.RESULT_OK, null);
        started(info, creditAnalyzeActivity.class);
    }
}
