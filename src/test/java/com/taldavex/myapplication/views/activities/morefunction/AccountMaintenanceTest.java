package com.taldavex.myapplication.views.activities.morefunction;

import static com.taldavex.myapplication.views.activities.appuser.AccountSteps.next;
import static com.taldavex.myapplication.views.activities.appuser.AccountSteps.tap;
import static com.taldavex.myapplication.views.activities.appuser.AccountSteps.type;
import static com.taldavex.myapplication.views.activities.appuser.AccountSteps.until;
import static com.taldavex.myapplication.views.activities.appuser.AccountSteps.untilToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.taldavex.myapplication.R;
import com.taldavex.myapplication.ZXApplication;
import com.taldavex.myapplication.views.activities.FindBackUserNameActivity;
import com.taldavex.myapplication.views.activities.appuser.AccountSteps;
import com.taldavex.myapplication.views.activities.home.LoginActivity;
import com.taldavex.myapplication.views.activities.home.OtherFunctionActivity;
import com.taldavex.myapplication.views.activities.home.PbocCentreTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.Backend;
import server.PbocApi;
import server.Users;

/** Credit-centre account maintenance from its "more functions": phone, closing, identity code, login name. */
@RunWith(RobolectricTestRunner.class)
public class AccountMaintenanceTest {

    /** An account whose report is made, logged in on this device; the "more functions" screen open. */
    private static OtherFunctionActivity loggedIn(String phone, String loginName, String trueName, String idCard) throws Exception {
        Users.User user = AccountSteps.loggedIn(Backend.start(), phone);
        ZXApplication app = (ZXApplication) RuntimeEnvironment.getApplication();
        app.storeUserID(app, user.userId);
        PbocApi.Account account = PbocApi.open(loginName, "abc123", trueName, idCard, phone);
        account.identity = 1;
        account.checkedAt = System.currentTimeMillis();
        account.tradeCode = "654321";
        PbocApi.addReport(account);
        LoginActivity login = PbocCentreTest.logIn(account);
        until(login::isFinishing);
        return AccountSteps.open(OtherFunctionActivity.class).get();
    }

    @Test
    public void changesThePhoneWithTheCodeTextedToTheNewOne() throws Exception {
        OtherFunctionActivity more = loggedIn("13900120041", "qianyi_01", "钱一", "110101199101010088");
        tap(more.getWindow().getDecorView(), R.id.tv_change_phone);
        ChangePhoneActivity change = next(more, ChangePhoneActivity.class);
        View root = change.getWindow().getDecorView();
        type(root, R.id.et_new_phone, "13900120042");
        tap(root, R.id.tv_get_code_change_phone);
        untilToast("短信验证码已发送到13900120042");
        String text = PbocApi.lastText("13900120042");
        type(root, R.id.et_old_phone_code, text.substring(text.length() - 6));
        tap(root, R.id.btn_change_phone);
        untilToast("手机号码修改成功");
        assertEquals(View.VISIBLE, change.findViewById(R.id.rl_change_success).getVisibility());
        assertEquals("13900120042", PbocApi.byLoginName("qianyi_01").phone);
    }

    @Test
    public void closesTheAccountLoggedInWithItsPassword() throws Exception {
        OtherFunctionActivity more = loggedIn("13900120043", "lier_01", "李二", "110101199202020099");
        tap(more.getWindow().getDecorView(), R.id.tv_close_account);
        CloseAccountActivity close = next(more, CloseAccountActivity.class);
        View root = close.getWindow().getDecorView();
        assertEquals("lier_01", ((TextView) root.findViewById(R.id.tv_account_name)).getText().toString());
        type(root, R.id.et_confirm_paw, "abc124");
        tap(root, R.id.btn_close_account);
        untilToast("密码错误");
        type(root, R.id.et_confirm_paw, "abc123");
        tap(root, R.id.btn_close_account);
        untilToast("销户成功");
        assertNull(PbocApi.byLoginName("lier_01"));
    }

    @Test
    public void getsTheIdentityCodeAndTheForgottenLoginName() throws Exception {
        OtherFunctionActivity more = loggedIn("13900120044", "zhangsan_9", "张三", "110101199303030011");
        tap(more.getWindow().getDecorView(), R.id.tv_find_code);
        FindCodeActivity find = next(more, FindCodeActivity.class);
        type(find.getWindow().getDecorView(), R.id.et_find_code_name, "zhangsan_9");
        type(find.getWindow().getDecorView(), R.id.et_find_code_pwd, "abc123");
        tap(find.getWindow().getDecorView(), R.id.btn_sub_find_code);
        FindCodeSuccessActivity found = next(find, FindCodeSuccessActivity.class);
        assertEquals("654321", ((TextView) found.findViewById(R.id.tv_report_code)).getText().toString());

        tap(more.getWindow().getDecorView(), R.id.tv_find_user_name);
        FindBackUserNameActivity name = next(more, FindBackUserNameActivity.class);
        View root = name.getWindow().getDecorView();
        type(root, R.id.et_true_name, "张三");
        type(root, R.id.et_id_card, "110101199303030011");
        type(root, R.id.et_code, PbocCentreTest.pictureCode());
        tap(root, R.id.btn_submit);
        PbocCentreTest.confirm();
        assertTrue(PbocApi.lastText("13900120044").contains("zhangsan_9"));
    }
}
