package com.taldavex.myapplication.views.view.JumpingBean;

import android.animation.ValueAnimator;
import android.text.TextPaint;
import android.text.style.SuperscriptSpan;
import android.widget.TextView;

import java.lang.ref.WeakReference;

/**
 * Makes its characters hop: within each period the text rises by dotScale of its size and falls
 * back, starting position * interval ms into the period. The animation stops once the text view
 * is gone.
 */
final class JumpingBeansSpan extends SuperscriptSpan implements ValueAnimator.AnimatorUpdateListener {

    private final WeakReference<TextView> textView;
    private final float dotScale;
    private int shift;
    private ValueAnimator animator;

    JumpingBeansSpan(TextView textView, int period, int position, int interval, float dotScale) {
        this.textView = new WeakReference<>(textView);
        this.dotScale = dotScale;
        animator = ValueAnimator.ofFloat(0f, 1f, 0f, 0f);
        animator.setDuration(period);
        animator.setStartDelay((long) position * interval);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.addUpdateListener(this);
        animator.start();
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        TextView view = textView.get();
        if (view == null) {
            animation.cancel();
            return;
        }
        shift = -(int) ((Float) animation.getAnimatedValue() * view.getTextSize() * dotScale);
        view.invalidate();
    }

    @Override
    public void updateMeasureState(TextPaint tp) {
    }

    @Override
    public void updateDrawState(TextPaint tp) {
        tp.baselineShift += shift;
    }
}
