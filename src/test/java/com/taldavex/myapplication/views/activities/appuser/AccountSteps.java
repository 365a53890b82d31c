package com.taldavex.myapplication.views.activities.appuser;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.provider.Telephony;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import com.taldavex.myapplication.R;
import com.taldavex.myapplication.models.Account;
import com.taldavex.myapplication.utils.ClickUtil;
import com.taldavex.myapplication.utils.Utility;
import com.zenlenix.baselibrary.common.request.RequestSetData;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.ByteArrayOutputStream;
import java.time.Duration;
import java.util.concurrent.Callable;

import server.Backend;
import server.Users;

/** What a user of the account screens does: wait for the screen, type, tap, slide the captcha, get a text message. */
public final class AccountSteps {

    private AccountSteps() {
    }

    /** An account of the stand-in, logged in on this device as a login leaves it. */
    public static Users.User loggedIn(Backend backend, String phone) {
        Users.User user = backend.users.register(phone, "secret1");
        RequestSetData.getInstance(RuntimeEnvironment.getApplication()).setToken(backend.users.login(user));
        Account account = new Account();
        account.setUserId(user.userId);
        account.setPhone(phone);
        Utility.saveAccount(RuntimeEnvironment.getApplication(), account);
        return user;
    }

    /** Lets the main looper run (requests answer on it) until the condition holds. */
    public static void until(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 30000;
        while (!condition.call()) {
            assertTrue("timed out; last toast: " + ShadowToast.getTextOfLatestToast(), System.currentTimeMillis() < end);
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
    }

    public static void untilToast(final String text) throws Exception {
        until(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** The activity the screen starts next, created and shown. */
    public static <T extends Activity> T next(Activity from, Class<T> type) throws Exception {
        until(() -> shadowOf(from).peekNextStartedActivity() != null);
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertTrue(type.getName() + " expected, got " + intent, intent != null
                && type.getName().equals(intent.getComponent().getClassName()));
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    public static <T extends Activity> ActivityController<T> open(Class<T> type) {
        return Robolectric.buildActivity(type, new Intent(RuntimeEnvironment.getApplication(), type)).setup();
    }

    public static void type(View root, int id, String text) {
        ((TextView) root.findViewById(id)).setText(text);
    }

    /** Taps the view showing text (a button the code makes without an id). */
    public static void tapText(View root, String text) {
        View view = find(root, text);
        assertTrue(text, view != null && view.performClick());
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static View find(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Taps as a user does, apart from the last tap (ClickUtil drops one within 0.5 s; its time outlives a test). */
    public static void tap(View root, int id) {
        ReflectionHelpers.setStaticField(ClickUtil.class, "lastClickTime", Long.MIN_VALUE / 2);
        assertTrue(root.findViewById(id).performClick());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Slides the captcha that shows to the gap the stand-in drew (as its viewer sees it). */
    public static void slideCaptcha(Backend backend) throws Exception {
        until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.sb_progress) != null && backend.captchas.lastAnswer() != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        View big = dialog.findViewById(R.id.image_big);
        View piece = dialog.findViewById(R.id.image_small);
        SeekBar bar = dialog.findViewById(R.id.sb_progress);
        until(() -> big.getWidth() > 0);
        double gap = backend.captchas.lastAnswer() * big.getWidth();
        bar.setProgress((int) Math.round(gap * 100 / (big.getWidth() - piece.getWidth())));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        shadowOf(bar).getOnSeekBarChangeListener().onStopTrackingTouch(bar);
    }

    /** The text message the phone receives (one GSM SMS-DELIVER part, UCS-2). */
    public static void receiveSms(String text) throws Exception {
        ByteArrayOutputStream pdu = new ByteArrayOutputStream();
        pdu.write(new byte[]{0x00, 0x04, 0x0B, (byte) 0x91, 0x68, 0x31, 0x08, 0x10, 0x00, (byte) 0xF5, 0x00, 0x08,
                0x42, 0x10, 0x21, 0x41, 0x02, 0x00, 0x23});
        byte[] body = text.getBytes("UTF-16BE");
        pdu.write(body.length);
        pdu.write(body);
        Intent sms = new Intent(Telephony.Sms.Intents.SMS_RECEIVED_ACTION)
                .putExtra("pdus", new Object[]{pdu.toByteArray()}).putExtra("format", "3gpp");
        RuntimeEnvironment.getApplication().sendBroadcast(sms);
        shadowOf(Looper.getMainLooper()).idle();
    }
}
