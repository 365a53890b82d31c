package com.taldavex.myapplication;

import static com.taldavex.myapplication.WebSteps.until;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.app.Service;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.taldavex.myapplication.models.Account;
import com.taldavex.myapplication.services.BaiduLocationService;
import com.taldavex.myapplication.services.MoxieUpdataService;
import com.taldavex.myapplication.utils.Utility;
import com.taldavex.myapplication.views.PermissionDialogFragment;
import com.taldavex.myapplication.views.PrivateNotifyDialog;
import com.taldavex.myapplication.views.activities.WelcomActivity;
import com.taldavex.myapplication.views.activities.XnMainActivity;
import com.zenlenix.baselibrary.common.request.RequestSetData;

import org.greenrobot.eventbus.EventBus;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.locks.LockSupport;

import okhttp3.Dispatcher;

import server.Backend;
import server.Users;

/** The user starting the app from its icon or a link, and what a screen shows. */
public final class StartSteps {

    private StartSteps() {
    }

    /** A fresh process: the app's process-wide state as a new start finds it, and the stand-in running. */
    public static void newProcess() {
        earlierRequestsAnswered();
        Backend.start();
        ZXApplication.isStarted = false;
        XnMainActivity.instance = null;
        XnMainActivity.resumedInstance = null;
        // Screens of an earlier start stay registered on the default bus; a new process has none.
        ReflectionHelpers.setStaticField(EventBus.class, "defaultInstance", null);
        // The host binds services: Robolectric answers a bind with the binder it is given for the service.
        for (Class<? extends Service> service : Arrays.asList(BaiduLocationService.class, MoxieUpdataService.class)) {
            Intent bind = new Intent(RuntimeEnvironment.getApplication(), service);
            shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindServiceForIntent(bind, bind.getComponent(),
                    Robolectric.buildService(service, bind).create().get().onBind(bind));
        }
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /**
     * A new process has none of the earlier start's screens: the answers they still wait for land first (handled
     * as they come, the clock not moved on), so that none of their requests crosses the new start's session renewal,
     * which ends the token they carry. Each test ends with this too, so that no answer lands in the next test.
     */
    static void earlierRequestsAnswered() {
        List<Dispatcher> clients = Arrays.asList(com.zhy.http.okhttp.OkHttpUtils.getInstance().getOkHttpClient().dispatcher(),
                com.zenlenix.xnnetworklibrary.utils.OkHttpUtils.getInstance().getOkHttpClient().dispatcher());
        long end = System.currentTimeMillis() + 30000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            int calls = 0;
            for (Dispatcher client : clients) {
                calls += client.runningCallsCount() + client.queuedCallsCount();
            }
            if (calls == 0 && shadowOf(Looper.getMainLooper()).isIdle()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError(calls + " requests of the earlier start still unanswered");
            }
            LockSupport.parkNanos(10_000_000L);
        }
    }

    /** Taps the app's icon (or a link when uri is given) and agrees to what the start screen asks; returns it. */
    public static WelcomActivity launch(String uri) {
        newProcess();
        Intent intent = new Intent(Intent.ACTION_MAIN);
        if (uri != null) {
            intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
        }
        WelcomActivity welcome = Robolectric.buildActivity(WelcomActivity.class, intent).setup().get();
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog instanceof PrivateNotifyDialog && dialog.isShowing()) {
            WebSteps.tap(dialog.findViewById(R.id.text_ensure));
            WebSteps.tap(ShadowDialog.getLatestDialog().findViewById(R.id.btn_per_ok));
        }
        return welcome;
    }

    /** The screen the start screen opens once it is done, created and shown. */
    public static Activity reached(WelcomActivity welcome) throws Exception {
        until(() -> shadowOf(welcome).peekNextStartedActivity() != null);
        Intent next = shadowOf(welcome).getNextStartedActivity();
        return Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
    }

    /** The app used before (no guide) starts with the user logged in, from the link when given; returns the screen reached. */
    public static Activity returning(String phone, String uri) throws Exception {
        ZXApplication app = (ZXApplication) RuntimeEnvironment.getApplication();
        app.getIsFirst(app);
        loggedIn(phone);
        return reached(launch(uri));
    }

    /** An account of the stand-in, logged in on this device (as the login screen leaves it), with its real name and ID number set. */
    public static Users.User loggedIn(String phone) {
        Users users = Backend.start().users;
        Users.User user = users.byPhone(phone) != null ? users.byPhone(phone) : users.register(phone, "pass1234");
        user.realName = "张三";
        user.idCard = "110101" + phone + "X";
        Account account = new Account();
        account.setUserId(user.userId);
        account.setUnionUserId(user.userId);
        account.setPhone(phone);
        Utility.saveAccount(RuntimeEnvironment.getApplication(), account);
        ((ZXApplication) RuntimeEnvironment.getApplication()).storeUserID(RuntimeEnvironment.getApplication(), user.userId);
        RequestSetData.getInstance(RuntimeEnvironment.getApplication()).setToken(users.login(user));
        return user;
    }

    /** The texts the view shows (visible text views, depth first). */
    public static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        if (view.getVisibility() != View.VISIBLE) {
            return texts;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }

    /** The view showing this text (depth first), or null. */
    public static View withText(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = withText(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The texts of the screen and of the dialog over it, if one shows. */
    public static List<String> shown(Activity screen) {
        List<String> texts = texts(screen.getWindow().getDecorView());
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing() && !(dialog instanceof PermissionDialogFragment)) {
            texts.addAll(texts(dialog.getWindow().getDecorView()));
        }
        return texts;
    }
}
