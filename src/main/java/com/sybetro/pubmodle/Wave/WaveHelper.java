package com.sybetro.pubmodle.Wave;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.view.animation.LinearInterpolator;

/**
 * Keeps a WaveView's wave moving.
 */
public class WaveHelper {

    private final ObjectAnimator shift;

    public WaveHelper(WaveView waveView) {
        shift = ObjectAnimator.ofFloat(waveView, "waveShiftRatio", 0f, 1f);
        shift.setRepeatCount(ValueAnimator.INFINITE);
        shift.setDuration(1500);
        shift.setInterpolator(new LinearInterpolator());
    }

    public void start() {
        shift.start();
    }
}
