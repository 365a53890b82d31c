package com.taldavex.myapplication.views.activities.appuser;

import static com.taldavex.myapplication.views.activities.appuser.AccountSteps.next;
import static com.taldavex.myapplication.views.activities.appuser.AccountSteps.open;
import static com.taldavex.myapplication.views.activities.appuser.AccountSteps.slideCaptcha;
import static com.taldavex.myapplication.views.activities.appuser.AccountSteps.tap;
import static com.taldavex.myapplication.views.activities.appuser.AccountSteps.type;
import static com.taldavex.myapplication.views.activities.appuser.AccountSteps.until;
import static com.taldavex.myapplication.views.activities.appuser.AccountSteps.untilToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContextWrapper;
import android.view.View;

import com.taldavex.myapplication.R;
import com.taldavex.myapplication.utils.Utility;
import com.taldavex.myapplication.views.ImageCodeDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import server.Backend;

/** Registering and resetting a forgotten password, both reached from the login screen. */
@RunWith(RobolectricTestRunner.class)
public class RegisterAndResetTest {

    private Backend backend;

    @Before
    public void setUp() {
        backend = Backend.start();
    }

    /** Asks for the SMS code on a screen: the phone, the button, the slide captcha; returns the code the phone got. */
    private String smsCode(View root, int phoneId, String phone, int buttonId) throws Exception {
        type(root, phoneId, phone);
        tap(root, buttonId);
        slideCaptcha(backend);
        untilToast("短信发送成功！");
        return backend.users.lastSms(phone).code;
    }

    @Test
    public void registersWithPhoneSmsCodeAndPasswordAndIsLoggedIn() throws Exception {
        LoginActivity login = open(LoginActivity.class).get();
        tap(login.getWindow().getDecorView(), R.id.tv_register);
        ShadowActivity.IntentForResult started = shadowOf(login).getNextStartedActivityForResult();
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class, started.intent).setup().get();
        View root = register.getWindow().getDecorView();

        String code = smsCode(root, R.id.et_phone_register, "13900000801", R.id.tv_get_code_register);
        type(root, R.id.et_code_register, code);
        type(root, R.id.et_pwd_register, "secret8");
        assertFalse(root.findViewById(R.id.btn_register).isEnabled());
        tap(root, R.id.check_box);
        tap(root, R.id.btn_register);

        until(register::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(register).getResultCode());
        assertEquals("secret8", backend.users.byPhone("13900000801").password);
        assertEquals("13900000801", Utility.getAccount(RuntimeEnvironment.getApplication()).getPhone());
        shadowOf(login).receiveResult(started.intent, Activity.RESULT_OK, null);
        assertTrue(login.isFinishing());
    }

    @Test
    public void resetsAForgottenPasswordThroughTheSmsCode() throws Exception {
        backend.users.register("13900000901", "oldpass1");
        LoginActivity login = open(LoginActivity.class).get();
        tap(login.getWindow().getDecorView(), R.id.tv_find_pwd);
        ForgetPwdActivity forget = next(login, ForgetPwdActivity.class);
        View root = forget.getWindow().getDecorView();

        String code = smsCode(root, R.id.et_phone_forget_pwd, "13900000901", R.id.tv_get_code_forget_pwd);
        type(root, R.id.et_code_forget_pwd, code);
        tap(root, R.id.btn_forget_pwd);
        PwdResetActivity reset = next(forget, PwdResetActivity.class);
        root = reset.getWindow().getDecorView();
        type(root, R.id.et_pwd_pwd_reset, "newpass9");
        type(root, R.id.et_confirm_pwd_pwd_reset, "newpass8");
        tap(root, R.id.btn_pwd_reset);
        untilToast("两次密码不相同，请重新输入");
        type(root, R.id.et_confirm_pwd_pwd_reset, "newpass9");
        tap(root, R.id.btn_pwd_reset);
        ChangSuccessActivity done = next(reset, ChangSuccessActivity.class);
        tap(done.getWindow().getDecorView(), R.id.btn_chang_success);

        assertTrue(done.isFinishing() && reset.isFinishing() && forget.isFinishing());
        assertEquals("newpass9", backend.users.byPhone("13900000901").password);
    }

    @Test
    public void theImageCodeDialogIsMadeOnTheScreenThatOpensIt() {
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        ImageCodeDialog dialog = new ImageCodeDialog(screen) {
        };
        assertEquals(screen, ((ContextWrapper) dialog.getContext()).getBaseContext());
    }
}
