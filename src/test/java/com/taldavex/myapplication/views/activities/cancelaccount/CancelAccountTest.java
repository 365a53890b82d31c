package com.taldavex.myapplication.views.activities.cancelaccount;

import static com.taldavex.myapplication.views.activities.appuser.AccountSteps.next;
import static com.taldavex.myapplication.views.activities.appuser.AccountSteps.tap;
import static com.taldavex.myapplication.views.activities.appuser.AccountSteps.type;
import static com.taldavex.myapplication.views.activities.appuser.AccountSteps.until;
import static com.taldavex.myapplication.views.activities.appuser.AccountSteps.untilToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import com.taldavex.myapplication.R;
import com.taldavex.myapplication.ZXApplication;
import com.taldavex.myapplication.views.activities.appuser.AccountSteps;
import com.taldavex.myapplication.views.activities.home.PbocCentreTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.Backend;
import server.PbocApi;
import server.Users;

/** Cancel my credit-centre account without logging in to it: identity, questions, texted code. */
@RunWith(RobolectricTestRunner.class)
public class CancelAccountTest {

    private static String pictureCode(ZXApplication app, String before) throws Exception {
        until(() -> app.getValideImgUrl() != null && !app.getValideImgUrl().equals(before));
        String url = app.getValideImgUrl();
        return PbocApi.captcha(url.substring(url.indexOf("session_token=") + 14));
    }

    @Test
    public void closesTheAccountAfterTheQuestionsAndTheTextedCode() throws Exception {
        Users.User user = AccountSteps.loggedIn(Backend.start(), "13900120031");
        ZXApplication app = (ZXApplication) RuntimeEnvironment.getApplication();
        app.storeUserID(app, user.userId);
        PbocApi.Account account = PbocApi.open("zhengshi_03", "abc123", "郑十", "110101199010100077", "13900120031");

        NoLoginCancelAccountFirstActivity first = AccountSteps.open(NoLoginCancelAccountFirstActivity.class).get();
        View form = first.getWindow().getDecorView();
        type(form, R.id.et_no_login_cancel_account_name, "郑十");
        type(form, R.id.et_no_login_cancel_account_card_number, "110101199010100077");
        String code = pictureCode(app, null);
        String url = app.getValideImgUrl();
        type(form, R.id.et_no_login_cancel_account_code, "x" + code);
        tap(form, R.id.btn_no_login_cancel_account_next);
        untilToast("验证码输入错误");
        type(form, R.id.et_no_login_cancel_account_code, pictureCode(app, url));
        tap(form, R.id.btn_no_login_cancel_account_next);

        NoLoginCancelAccountThirdActivity third = next(first, NoLoginCancelAccountThirdActivity.class);
        ViewGroup questions = third.findViewById(R.id.ll_no_login_cancel_account_questions);
        assertEquals(5, questions.getChildCount());
        int[] right = PbocApi.rightAnswers(account.autoId);
        int[] buttons = {R.id.rb_answers1, R.id.rb_answers2, R.id.rb_answers3, R.id.rb_answers4, R.id.rb_answers5};
        for (int i = 0; i < 5; i++) {
            ((RadioButton) questions.getChildAt(i).findViewById(buttons[right[i] - 1])).setChecked(true);
        }
        tap(third.getWindow().getDecorView(), R.id.btn_no_login_cancel_account_question);

        NoLoginCancelAccountForthActivity forth = next(third, NoLoginCancelAccountForthActivity.class);
        View phone = forth.getWindow().getDecorView();
        type(phone, R.id.et_no_login_cancel_account_phone_number, "13900120031");
        tap(phone, R.id.tv_get_code_no_login_cancel_account);
        untilToast("手机动态码已发送到您的手机");
        String text = PbocApi.lastText("13900120031");
        type(phone, R.id.et_no_login_cancel_account_code, text.substring(text.length() - 6));
        tap(phone, R.id.btn_no_login_cancel_account_phone_code);
        PbocCentreTest.confirm();
        next(forth, NoLoginCancelAccountFivthActivity.class);
        assertNull(PbocApi.byLoginName("zhengshi_03"));
    }
}
