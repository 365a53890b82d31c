package com.taldavex.myapplication.views.activities.gesture;

import static com.taldavex.myapplication.WebSteps.next;
import static com.taldavex.myapplication.WebSteps.tap;
import static com.taldavex.myapplication.WebSteps.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Color;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.TextView;

import com.taldavex.myapplication.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Set the gesture lock, verify it, turn it off, as the lock screen's user draws on the dots. */
@RunWith(RobolectricTestRunner.class)
public class GestureLockTest {

    /** Draws through the dots (row * 3 + column) with one finger. */
    private static void draw(Activity screen, int... dots) throws Exception {
        LockPatternView view = screen.findViewById(R.id.lock_pattern);
        until(() -> view.getWidth() > 0);
        long t = SystemClock.uptimeMillis();
        for (int i = 0; i < dots.length; i++) {
            float x = (dots[i] % 3 + 0.5f) * view.getWidth() / 3;
            float y = (dots[i] / 3 + 0.5f) * view.getHeight() / 3;
            int action = i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE;
            view.dispatchTouchEvent(MotionEvent.obtain(t, t, action, x, y, 0));
            if (i == dots.length - 1) {
                view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, x, y, 0));
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String savedLock(Activity screen) {
        return screen.getSharedPreferences("lock", 0).getString("lock_key", null);
    }

    @Test
    public void setVerifyAndTurnOff() throws Exception {
        GestureActivity gesture = Robolectric.buildActivity(GestureActivity.class).setup().get();
        tap(gesture.findViewById(R.id.lock_layout));
        LockSetupActivity setup = next(gesture, LockSetupActivity.class);
        draw(setup, 0, 1, 2, 4);
        assertEquals("0124", savedLock(gesture));
        assertTrue(setup.isFinishing());

        tap(gesture.findViewById(R.id.lock_layout));
        LockActivity verify = next(gesture, LockActivity.class);
        TextView tip = verify.findViewById(R.id.lock_tip);
        assertEquals("确认已保存的图案", tip.getText().toString());
        draw(verify, 0, 1, 2);
        assertEquals(verify.getString(R.string.lockpattern_error), tip.getText().toString());
        assertEquals(Color.RED, tip.getCurrentTextColor());
        draw(verify, 0, 1, 2, 4);
        next(verify, LockSetupActivity.class);

        tap(gesture.findViewById(R.id.unlock_layout));
        LockActivity close = next(gesture, LockActivity.class);
        draw(close, 0, 1, 2, 4);
        assertNull(savedLock(gesture));
        assertEquals("取消手势锁成功", ShadowToast.getTextOfLatestToast());
        assertTrue(close.isFinishing());
    }

    @Test
    public void turningOffWithoutALockSaysSo() throws Exception {
        GestureActivity gesture = Robolectric.buildActivity(GestureActivity.class).setup().get();
        tap(gesture.findViewById(R.id.unlock_layout));

        assertEquals("您还没有设置手势锁", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(gesture).getNextStartedActivity());
    }
}
