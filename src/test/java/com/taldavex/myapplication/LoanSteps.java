package com.taldavex.myapplication;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.taldavex.myapplication.models.Account;
import com.taldavex.myapplication.utils.Utility;
import com.taldavex.myapplication.views.activities.LoanActivity;
import com.taldavex.myapplication.views.activities.XnMainActivity;
import com.taldavex.myapplication.views.view.InputUserApplyDialog;
import com.zenlenix.baselibrary.common.request.RequestSetData;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import server.Backend;
import server.Users;

/** What a user of the loan screens does and sees: log in, wait, tap, read. */
public final class LoanSteps {

    private LoanSteps() {
    }

    /** An account of the stand-in, logged in on this device as the login screen leaves it. */
    public static Users.User loggedIn(String phone) {
        Users users = Backend.start().users;
        Users.User user = users.byPhone(phone) != null ? users.byPhone(phone) : users.register(phone, "pass1234");
        Account account = new Account();
        account.setUserId(user.userId);
        account.setPhone(phone);
        Utility.saveAccount(RuntimeEnvironment.getApplication(), account);
        RequestSetData.getInstance(RuntimeEnvironment.getApplication()).setToken(users.login(user));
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

    public static void tap(View view) {
        assertTrue(view.performClick());
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    public static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    /** A photo as a camera writes it: a small JPEG in the file; its path. */
    public static String photo(File file) throws IOException {
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file.getPath();
    }

    /** The texts the view shows (visible text views, depth first). */
    public static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        if (view == null || view.getVisibility() != View.VISIBLE) {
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

    /** The first visible view under root that shows the text. */
    public static View withText(View root, String text) {
        if (root.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = withText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The row of a list (recycler or list view) that shows the text. */
    public static View row(View list, String text) {
        View view = withText(list, text);
        assertTrue(text + " not shown", view != null);
        while (view.getParent() != list) {
            view = (View) view.getParent();
        }
        return view;
    }

    /** The loan screen with the loan market in it (as the credit screens open it), once its products show. */
    public static LoanActivity openMarket() throws Exception {
        Backend.start();
        LoanActivity screen = Robolectric.buildActivity(LoanActivity.class).setup().get();
        until(() -> texts(screen.getWindow().getDecorView()).contains("闪银借款"));
        return screen;
    }

    /** Taps the market's product and applies for it with a name and ID number in its apply dialog, until the dialog closes. */
    public static void applyFor(LoanActivity market, String product) throws Exception {
        tapProduct(market, product);
        until(() -> dialog() instanceof InputUserApplyDialog);
        Dialog apply = dialog();
        ((TextView) apply.findViewById(R.id.dialog_et_name)).setText("张三");
        ((TextView) apply.findViewById(R.id.dialog_et_idcard)).setText("110101199001011234");
        tap(apply.findViewById(R.id.dialog_btn_gonext));
        until(() -> !apply.isShowing());
    }

    /** The screen started next from the activity, created and shown. */
    public static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertTrue(type.getName() + " expected, got " + intent, intent != null
                && type.getName().equals(intent.getComponent().getClassName()));
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** The dialog showing now, or null. */
    public static Dialog dialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() ? dialog : null;
    }

    /** The parameters of the last request the stand-in received for the path. */
    public static Map<String, String> lastReceived(String path) {
        List<Map<String, String>> received = Backend.received(path);
        assertTrue("nothing received at " + path, !received.isEmpty());
        return received.get(received.size() - 1);
    }

    /** Taps the main screen's loan tab; its product list, once the products show (on a tall screen). */
    public static android.support.v7.widget.RecyclerView loanTab(XnMainActivity main) throws Exception {
        tap(main.findViewById(R.id.line_loan));
        View list = main.getTabManager().getFragments().get("loan").getView().findViewById(R.id.pro_recyclerview);
        until(() -> withText(list, "闪银借款") != null);
        return (android.support.v7.widget.RecyclerView) list;
    }

    /** Scrolls the market's product list until the product shows (down, then back up) and taps it. */
    public static void tapProduct(LoanActivity market, String name) {
        tapProduct((android.support.v7.widget.RecyclerView) market.findViewById(R.id.pro_recyclerview), name);
    }

    /** The same in the product list given (the main screen's loan tab, say). */
    public static void tapProduct(android.support.v7.widget.RecyclerView list, String name) {
        for (int i = 0; withText(list, name) == null && i < 30; i++) {
            list.scrollBy(0, i < 10 ? 300 : -300);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        tap(row(list, name));
    }
}
