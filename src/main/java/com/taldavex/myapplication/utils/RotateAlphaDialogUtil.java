/*
 * Shows a Dialog and, once its content view has a size, plays an entrance animation on it. The
 * animation combines a scale from 0.5 to 1, a 3D rotation from 45 to 0 degrees and a fade from 0
 * to 1, each lasting 500 ms. The window animation style is set before show(), so the window's own
 * animation applies together with these.
 */
package com.taldavex.myapplication.utils;

import android.app.Dialog;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;

import com.taldavex.myapplication.R;

public class RotateAlphaDialogUtil {
    private float fromDegrees = 45f;
    private float toDegrees = 0f;
    private int rotateDuration = 500;

    private float alphaFrom = 0F;
    private float alphaTo = 1F;
    private int alphaDuration = 500;

    private int scaleDuration = 500;
    private float scaleFromX = 0.5F;
    private float scaleToX = 1.0F;
    private float scaleFromY = 0.5F;
    private float scaleToY = 1.0F;

    /**
     * Window animation set on the dialog in showWithAnimation. These fields are not changed
     * anywhere in this class.
     */
    private int windowAnimationStyle = R.style.dialog_animation_bot_enter_right_out;
    private Dialog dialog;
    /**
     * Cached content size; 0 means not measured yet. Each value is only filled while it is still
     * 0, so the first nonzero measurement is kept.
     */
    private int contentWidth;
    private int contentHeight;

    public RotateAlphaDialogUtil(Dialog dialog) {
        this.dialog = dialog;
    }

    public void showWithAnimation() {
        // Set before show() so the style is in place when the window appears.
        dialog.getWindow().setWindowAnimations(windowAnimationStyle);

        if (!dialog.isShowing()) {
            dialog.show();
        }

        // Looked up after show(), once the dialog's content view is installed.
        final View contentView = dialog.findViewById(android.R.id.content);
        ViewTreeObserver observer = contentView.getViewTreeObserver();
        // The animation waits for a layout pass, because width and height are 0 before the view is
        // measured. The listener is removed on the first pass with a nonzero size, so the animation
        // starts only once.
        final ViewTreeObserver.OnGlobalLayoutListener listener = new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                int measuredWidth = contentView.getWidth();
                int measuredHeight = contentView.getHeight();

                // false lets each child keep its own interpolator and duration instead of sharing
                // one.
                AnimationSet animationSet = new AnimationSet(false);
                if (contentWidth == 0) {
                    contentWidth = measuredWidth;
                }
                if (contentHeight == 0) {
                    contentHeight = measuredHeight;
                }
                if (contentWidth == 0 || contentHeight == 0) {
                    return;
                }
                contentView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                // scale 动画
                ScaleAnimation scaleAnimation = new ScaleAnimation(scaleFromX, scaleToX, scaleFromY, scaleToY);
                scaleAnimation.setDuration(scaleDuration);

                // 3D 翻转动画
                Rotate3dAnimation rotateAnimation = new Rotate3dAnimation(fromDegrees, toDegrees, contentWidth / 2, contentHeight, 0.0f, true);
                rotateAnimation.setDuration(rotateDuration);
                // setFillAfter keeps the final angle and opacity once the 500 ms have passed,
                // instead of snapping back.
                rotateAnimation.setFillAfter(true);
                rotateAnimation.setInterpolator(new AccelerateInterpolator());

                // alpha 动画
                AlphaAnimation alphaAnimation = new AlphaAnimation(alphaFrom, alphaTo);
                alphaAnimation.setDuration(alphaDuration);
                alphaAnimation.setFillAfter(true);
                alphaAnimation.setInterpolator(new AccelerateInterpolator());

                animationSet.addAnimation(scaleAnimation);
                animationSet.addAnimation(rotateAnimation);
                animationSet.addAnimation(alphaAnimation);

                contentView.startAnimation(animationSet);
                // Keeps a reference to the layout listener, because inside the AnimationListener
                // below "this" means that listener instead.
                final ViewTreeObserver.OnGlobalLayoutListener self = this;
                animationSet.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        // Removes the layout listener once more when the animation ends.
                        contentView.getViewTreeObserver().removeOnGlobalLayoutListener(self);
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });
            }
        };
        observer.addOnGlobalLayoutListener(listener);
    }
}
