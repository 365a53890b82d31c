package com.taldavex.myapplication.views.activities.creditquery;

import static com.taldavex.myapplication.WebSteps.tap;
import static com.taldavex.myapplication.WebSteps.until;
import static com.taldavex.myapplication.views.activities.appuser.AccountSteps.next;
import static com.taldavex.myapplication.views.activities.appuser.AccountSteps.tapText;
import static com.taldavex.myapplication.views.activities.appuser.AccountSteps.untilToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

import com.taldavex.myapplication.R;
import com.taldavex.myapplication.ZXApplication;
import com.taldavex.myapplication.models.bean.UserInfo;
import com.taldavex.myapplication.WebSteps;
import com.taldavex.myapplication.views.activities.appuser.AccountSteps;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.Backend;
import server.CreditApi;
import server.Users;

/** Take the credit self-evaluation from the credit home and read the advice. */
@RunWith(RobolectricTestRunner.class)
public class CreditEvaluationTest {

    @Test
    public void theAnswersAreScoredIntoTheAdvicePage() throws Exception {
        Users.User user = AccountSteps.loggedIn(Backend.start(), "13900020101");
        CreditApi.ReportAccount account = CreditApi.addReportAccount(user.userId, "qianqi01", "钱七", "full", 1);
        // the user's profile, which the main screen loads at the start
        ((ZXApplication) RuntimeEnvironment.getApplication()).setUserInfo(new UserInfo());
        ((ZXApplication) RuntimeEnvironment.getApplication()).setCreditHomeRefresh(true); // as a closed credit home leaves it
        CreditHomeActivity home = Robolectric.buildActivity(CreditHomeActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), CreditHomeActivity.class)).setup().get();
        View suggest = home.findViewById(R.id.rl_credit_home_suggest);
        until(() -> suggest.getVisibility() == View.VISIBLE);
        tap(suggest);

        CreditEvaluationActivity start = next(home, CreditEvaluationActivity.class);
        tap(start.findViewById(R.id.tv_evaluation_sub));
        CreditBasicInformationActivity basic = next(start, CreditBasicInformationActivity.class);
        View form = basic.findViewById(R.id.scroll_basic);
        until(() -> form.findViewById(R.id.tv_basic_sub) != null);
        tap(form.findViewById(R.id.tv_basic_sub));
        untilToast("请先选择您的婚姻状况信息!");

        tapText(form, "已婚");
        tapText(form, "本科");
        tap(form.findViewById(R.id.tv_basic_sub));
        CreditJobInformationActivity job = next(basic, CreditJobInformationActivity.class);
        View jobForm = job.findViewById(R.id.scroll_job);
        until(() -> jobForm.findViewById(R.id.tv_basic_sub) != null);
        tapText(jobForm, "国有企业");
        tapText(jobForm, "3年以上");
        tap(jobForm.findViewById(R.id.tv_basic_sub));

        CreditSuggestActivity advice = next(job, CreditSuggestActivity.class);
        assertEquals("已婚", account.answers.get("婚姻状况"));
        assertEquals("3年以上", account.answers.get("工作年限"));
        String page = WebSteps.loadedUrl((WebView) advice.findViewById(R.id.web_suggest_information));
        assertTrue(page, page.startsWith("https://rs.creditservice.example/project/credit/Suggest.html?reportNo=" + account.reportNo));
    }
}
