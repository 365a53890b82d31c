package com.taldavex.myapplication.views.activities;

import static com.taldavex.myapplication.views.activities.appuser.AccountSteps.loggedIn;
import static com.taldavex.myapplication.views.activities.appuser.AccountSteps.next;
import static com.taldavex.myapplication.views.activities.appuser.AccountSteps.open;
import static com.taldavex.myapplication.views.activities.appuser.AccountSteps.slideCaptcha;
import static com.taldavex.myapplication.views.activities.appuser.AccountSteps.tap;
import static com.taldavex.myapplication.views.activities.appuser.AccountSteps.tapText;
import static com.taldavex.myapplication.views.activities.appuser.AccountSteps.type;
import static com.taldavex.myapplication.views.activities.appuser.AccountSteps.untilToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.taldavex.myapplication.R;
import com.taldavex.myapplication.utils.Utility;
import com.welvarex.liveness.ui.LivenessActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import server.Backend;
import server.Users;

/**
 * The real-name screen the start opens for a logged-in user without a real name; an ID number that
 * another account holds is re-linked by an SMS to that account's phone, or by the liveness check.
 */
@RunWith(RobolectricTestRunner.class)
public class RealNameTest {

    private Backend backend;

    @Before
    public void setUp() {
        backend = Backend.start();
    }

    /** Name and ID typed on the real-name screen, then 激活额度. */
    private AuthPreActivity submit(String id) throws Exception {
        AuthPreActivity pre = open(AuthPreActivity.class).get();
        View root = pre.getWindow().getDecorView();
        type(root, R.id.et_true_name, "张三");
        type(root, R.id.et_id_card, id);
        tap(root, R.id.tv_next);
        return pre;
    }

    @Test
    public void savesNameAndIdAndKeepsTheIdTheServerSendsBack() throws Exception {
        Users.User user = loggedIn(backend, "13900001001");
        AuthPreActivity pre = submit("110105194912310011");

        untilToast("保存成功");
        assertEquals("张三", user.realName);
        assertEquals("110105194912310011", user.idCard);
        assertEquals("110105194912310011", Utility.getUserApplyLoanInfo(RuntimeEnvironment.getApplication()).getCardId());
        assertTrue(pre.isFinishing());
    }

    /** The holder of an ID, and the re-link screen a new account reaches with it. */
    private AuthPreNextActivity relink(String id, String holderPhone, String newPhone) throws Exception {
        Users.User holder = backend.users.register(holderPhone, "secret1");
        holder.realName = "张三";
        holder.idCard = id;
        loggedIn(backend, newPhone);
        AuthPreActivity pre = submit(id);
        AuthPreNextActivity next = next(pre, AuthPreNextActivity.class);
        String tip = ((TextView) next.findViewById(R.id.tv_tip)).getText().toString();
        assertTrue(tip, tip.contains("尾号:" + holderPhone.substring(7)));
        return next;
    }

    @Test
    public void relinksAnIdHeldByAnotherAccountThroughItsPhone() throws Exception {
        AuthPreNextActivity next = relink("11010519491231002X", "13900001011", "13900001012");
        View root = next.getWindow().getDecorView();
        type(root, R.id.et_phone, "13900001011");
        tap(root, R.id.tv_get_sms);
        slideCaptcha(backend);
        untilToast("短信发送成功");
        type(root, R.id.et_sms_code, backend.users.lastSms("13900001011").code);
        tap(root, R.id.tv_ok);

        untilToast("保存成功");
        assertEquals("11010519491231002X", backend.users.byPhone("13900001012").idCard);
    }

    @Test
    public void relinksAnIdHeldByAnotherAccountThroughTheLivenessCheck() throws Exception {
        AuthPreNextActivity next = relink("110105194912310038", "13900001021", "13900001022");
        tap(next.getWindow().getDecorView(), R.id.tv_phone_not_use);
        ShadowActivity.IntentForResult started = shadowOf(next).getNextStartedActivityForResult();
        LivenessActivity liveness = Robolectric.buildActivity(LivenessActivity.class, started.intent).setup().get();
        while (!liveness.isFinishing()) {
            tapText(liveness.getWindow().getDecorView(), "完成");
        }
        Intent result = shadowOf(liveness).getResultIntent();
        assertEquals(Activity.RESULT_OK, shadowOf(liveness).getResultCode());
        shadowOf(next).receiveResult(started.intent, Activity.RESULT_OK, result);

        untilToast("保存成功");
        assertEquals("110105194912310038", backend.users.byPhone("13900001022").idCard);
    }
}
