package com.taldavex.myapplication.views.activities.appuser;

import static com.taldavex.myapplication.views.activities.appuser.AccountSteps.open;
import static com.taldavex.myapplication.views.activities.appuser.AccountSteps.receiveSms;
import static com.taldavex.myapplication.views.activities.appuser.AccountSteps.slideCaptcha;
import static com.taldavex.myapplication.views.activities.appuser.AccountSteps.tap;
import static com.taldavex.myapplication.views.activities.appuser.AccountSteps.type;
import static com.taldavex.myapplication.views.activities.appuser.AccountSteps.until;
import static com.taldavex.myapplication.views.activities.appuser.AccountSteps.untilToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.provider.Telephony;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.taldavex.myapplication.R;
import com.taldavex.myapplication.ZXApplication;
import com.taldavex.myapplication.utils.Utility;
import com.zenlenix.baselibrary.common.request.RequestSetData;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import server.Backend;

/** Logging in with the SMS code or the password, as a logged-out user reaches the login screen. */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    private Backend backend;
    private ZXApplication app;

    @Before
    public void setUp() {
        backend = Backend.start();
        app = (ZXApplication) RuntimeEnvironment.getApplication();
    }

    /** The login screen as 我的 opens it for a logged-out user, its pages laid out. */
    private LoginActivity openLogin() throws Exception {
        LoginActivity login = open(LoginActivity.class).get();
        until(() -> login.findViewById(R.id.edit_mobile) != null && login.findViewById(R.id.et_phone) != null);
        return login;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private String smsCodeFor(LoginActivity login, String phone) throws Exception {
        View root = login.getWindow().getDecorView();
        type(root, R.id.edit_mobile, phone);
        tap(root, R.id.text_getsmscode);
        slideCaptcha(backend);
        untilToast("短信发送成功！");
        return backend.users.lastSms(phone).code;
    }

    @Test
    public void logsInWithTheSmsCodeTheTextMessageFillsIn() throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.READ_SMS);
        LoginActivity login = openLogin();
        String code = smsCodeFor(login, "13900000601");

        receiveSms("【示例应用】您的登录验证码是" + code + "，5分钟内有效。");
        assertEquals(code, text(login, R.id.edit_smscode));
        tap(login.getWindow().getDecorView(), R.id.btn_login);

        until(login::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
        assertEquals("13900000601", Utility.getAccount(app).getPhone());
        assertEquals("13900000601", backend.users.byToken(RequestSetData.token).phone);
    }

    @Test
    public void aWrongSmsCodeOrNoPhoneKeepsTheScreenOpen() throws Exception {
        LoginActivity login = openLogin();
        View root = login.getWindow().getDecorView();
        tap(root, R.id.btn_login);
        untilToast("请输入手机号");

        String code = smsCodeFor(login, "13900000602");
        type(root, R.id.edit_smscode, code.equals("11111") ? "22222" : "11111");
        tap(root, R.id.btn_login);
        untilToast("短信验证码错误");
        assertFalse(login.isFinishing());
        assertTrue(root.findViewById(R.id.btn_login).isEnabled());
        assertNull(Utility.getAccount(app));
    }

    @Test
    public void noSmsReceiverOutlivesTheScreenWhenTheCodeWasAskedForTwice() throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.READ_SMS);
        ActivityController<LoginActivity> controller = open(LoginActivity.class);
        LoginActivity login = controller.get();
        until(() -> login.findViewById(R.id.edit_mobile) != null);
        View root = login.getWindow().getDecorView();
        type(root, R.id.edit_mobile, "13900000603");
        for (int i = 0; i < 2; i++) {
            tap(root, R.id.text_getsmscode);
            until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
            tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.fl_close);
        }
        controller.pause().stop().destroy();
        assertTrue(shadowOf(app).getReceiversForIntent(new Intent(Telephony.Sms.Intents.SMS_RECEIVED_ACTION)).isEmpty());
    }

    @Test
    public void logsInWithThePasswordWhenTheServerMakesItTheDefault() throws Exception {
        backend.users.register("13900000701", "secret7");
        app.setDefaultLoginMethod("password");
        LoginActivity login = openLogin();
        View root = login.getWindow().getDecorView();
        assertEquals(1, ((ViewPager) login.findViewById(R.id.vp_login)).getCurrentItem());

        type(root, R.id.et_phone, "13900000701");
        assertEquals("13900000701", text(login, R.id.edit_mobile));
        type(root, R.id.et_password, "secret8");
        tap(root, R.id.btn_login);
        untilToast("手机号或密码错误");
        assertFalse(login.isFinishing());

        type(root, R.id.et_password, "secret7");
        tap(root, R.id.btn_login);
        until(login::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
        assertEquals("13900000701", Utility.getAccount(app).getPhone());
    }
}
