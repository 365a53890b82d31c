package com.taldavex.myapplication;

import static com.taldavex.myapplication.WebSteps.until;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.taldavex.myapplication.views.activities.XnMainActivity;

import org.greenrobot.eventbus.EventBus;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.util.List;
import java.util.Map;

import server.Backend;

/** What the user of the card bill screens does: open them, tap by text, answer dialogs. */
public final class BillSteps {

    private BillSteps() {
    }

    /**
     * A logged-in user who has used the app before starts it (from a link when given); the process-wide
     * event bus starts empty, as in a new process (screens of earlier tests stay registered with the old one).
     */
    public static XnMainActivity start(String phone, String link) throws Exception {
        Field bus = EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
        ZXApplication app = (ZXApplication) RuntimeEnvironment.getApplication();
        XnMainActivity main = (XnMainActivity) StartSteps.returning(phone, link);
        until(() -> "API".equals(app.getMoxieCurrentMode()));
        return main;
    }

    /** The screen the given one opens next, once it has, created and shown. */
    public static <T extends Activity> T opened(Activity from, Class<T> type) throws Exception {
        until(() -> shadowOf(from).peekNextStartedActivity() != null);
        return WebSteps.next(from, type);
    }

    /** The shown view (depth first) whose text is the given one. */
    public static View withText(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = withText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Taps the shown item of the screen that carries the text (the clickable row around a label). */
    public static void tapText(Activity screen, String text) {
        View view = withText(screen.getWindow().getDecorView(), text);
        while (view != null && !view.isClickable()) {
            view = (View) view.getParent();
        }
        WebSteps.tap(view);
    }

    /** Taps the button of the dialog showing now that carries the text. */
    public static void answer(String button) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        WebSteps.tap(withText(dialog.getWindow().getDecorView(), button));
    }

    /** The parameters of the last request the stand-in received for the path. */
    public static Map<String, String> lastRequest(String path) {
        List<Map<String, String>> received = Backend.received(path);
        return received.get(received.size() - 1);
    }

    public static <T extends Activity> T screen(Class<T> type, android.content.Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }
}
