package com.taldavex.myapplication;

import static com.taldavex.myapplication.StartSteps.shown;
import static com.taldavex.myapplication.WebSteps.tap;
import static com.taldavex.myapplication.WebSteps.until;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.view.ViewPager;

import com.taldavex.myapplication.views.activities.WelcomActivity;
import com.taldavex.myapplication.views.activities.guide.WelcomeGuideActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * The start command (README "Start"): the host's part only. It starts the backend stand-in and the app from its
 * manifest in Robolectric, lets the user agree to what the start screen asks and step through the first-run
 * guide, and prints each screen the app reaches with what it shows. Run: mvn -q test -Dtest=StartLauncher
 */
@RunWith(RobolectricTestRunner.class)
public class StartLauncher {

    private static void print(Activity screen) {
        System.out.println("== " + screen.getClass().getSimpleName() + ": " + String.join(" | ", shown(screen)));
    }

    @Test
    public void start() throws Exception {
        StartSteps.newProcess();
        WelcomActivity welcome = Robolectric.buildActivity(WelcomActivity.class).setup().get();
        print(welcome);
        Dialog privacy = ShadowDialog.getLatestDialog();
        if (privacy != null && privacy.isShowing()) {
            tap(privacy.findViewById(R.id.text_ensure));
            tap(ShadowDialog.getLatestDialog().findViewById(R.id.btn_per_ok));
        }
        Activity screen = StartSteps.reached(welcome);
        print(screen);
        if (screen instanceof WelcomeGuideActivity) {
            ((ViewPager) screen.findViewById(R.id.vp_guide)).setCurrentItem(2);
            tap(screen.findViewById(R.id.btn_guide_start));
            Intent next = shadowOf(screen).getNextStartedActivity();
            screen = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next)
                    .setup().get();
        }
        final Activity reached = screen;
        long settle = System.currentTimeMillis() + 3000;
        until(() -> System.currentTimeMillis() > settle);
        print(reached);
    }
}
