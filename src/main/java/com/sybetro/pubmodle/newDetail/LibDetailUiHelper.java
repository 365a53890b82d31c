/*
 * Builds Android view animations (move, scale, fade) that carry a view between the screen
 * positions of two other views, and starts them. Each create method reads positions with
 * getLocationOnScreen, so the views must already be laid out. The isBackAmount flag picks the
 * direction: forward starts at offset 0 and ends at the computed offset, while back starts at that
 * offset and returns to 0. Every animation lasts 200 ms and keeps its end state. getInstance
 * returns one shared instance and stores a static application context that dp2px uses. Its weakly
 * held listener is told only when a set started through startMonthPayAnim ends.
 */
package com.sybetro.pubmodle.newDetail;

import android.content.Context;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import java.lang.ref.WeakReference;

public class LibDetailUiHelper {

    /**
     * Overwritten on every getInstance call, so dp2px inside the create methods uses the
     * application context of the context passed most recently.
     */
    private static Context context;
    /**
     * Starts as a reference to null, so get() returns null and onAnimationEnd skips the callback
     * until setAnimationListener has been called.
     */
    private WeakReference<AnimationListener> listener = new WeakReference<>(null);
    /**
     * Duration in milliseconds, shared by every animation and set built here.
     */
    private static final int ANIMATION_TIME = 200;

    private LibDetailUiHelper() {
    }

    /**
     * The instance is created when Holder is first loaded, which is on the first getInstance call,
     * and class initialisation makes that creation happen only once.
     */
    private static class Holder {
        private static final LibDetailUiHelper LIB_DETAIL_UI_HELPER = new LibDetailUiHelper();
    }

    /**
     * context must be non-null. Its application context is stored rather than the context itself,
     * so a passed Activity is not kept by the static field.
     */
    public static LibDetailUiHelper getInstance(Context context) {
        LibDetailUiHelper.context = context.getApplicationContext();
        return Holder.LIB_DETAIL_UI_HELPER;
    }

    /**
     * Offset is fromView's screen position minus toView's. Example: from at (100, 400) and to at
     * (40, 200) gives (60, 200). Forward moves from (0, 0) to (60, 200), and back moves from (60,
     * 200) to (0, 0).
     */
    public AnimationSet createAmountTitleAnim(TextView fromView, TextView toView, boolean isBackAmount) {
        int[] fromLocationInWindow = new int[2];
        int[] toLoactionInWindow = new int[2];
        fromView.getLocationOnScreen(fromLocationInWindow);
        toView.getLocationOnScreen(toLoactionInWindow);
        // false means the set does not impose one interpolator on its children, so each child
        // keeps its own.
        AnimationSet titleSet = new AnimationSet(false);

        float translationFromX;
        float translationToX;
        float translationFromY;
        float translationToY;

        if (isBackAmount) {
            translationFromX = fromLocationInWindow[0] - toLoactionInWindow[0];
            translationToX = 0;
            translationFromY = fromLocationInWindow[1] - toLoactionInWindow[1];
            translationToY = 0;
        } else {
            translationFromX = 0;
            translationToX = fromLocationInWindow[0] - toLoactionInWindow[0];
            translationFromY = 0;
            translationToY = fromLocationInWindow[1] - toLoactionInWindow[1];
        }

        TranslateAnimation translateAnimation = new TranslateAnimation(Animation.ABSOLUTE, translationFromX, Animation.ABSOLUTE, translationToX,
                Animation.ABSOLUTE, translationFromY, Animation.ABSOLUTE, translationToY);
        titleSet.addAnimation(translateAnimation);

        // Duration set on the set applies to each child added to it.
        titleSet.setDuration(ANIMATION_TIME);
        // Fill-after keeps the final transform once the animation ends, so the view stays at its
        // target until its animation is cleared.
        titleSet.setFillAfter(true);
        return titleSet;
    }

    public void startAmountTitleAnim(View view, Animation animation, boolean isBackAmount) {
        // Clearing first cancels any running or filled animation on the view, so the new one
        // starts from the view's laid-out position.
        view.clearAnimation();
        view.startAnimation(animation);
    }

    /***
     * 额度从上移动到中间缩放比例
     */
    public AnimationSet createAmountAnim(View fromView, View toView, boolean isBackAmount) {
        int[] fromLocationInWindow = new int[2];
        int[] toLocationInWindow = new int[2];
        fromView.getLocationOnScreen(fromLocationInWindow);
        toView.getLocationOnScreen(toLocationInWindow);
        AnimationSet amountSet = new AnimationSet(false);

        float translationFromX;
        float translationToX;
        float translationFromY;
        float translationToY;
        if (isBackAmount) {
            // Subtracting half the size difference shifts the target by the gap between the two
            // views' widths or heights. Example: from at x=100 with width 50, to at x=40 with
            // width 150 gives 100-40-(150-50)/2 = 10. The halving is integer division on int
            // sizes, so odd differences are truncated.
            translationFromX = fromLocationInWindow[0] - toLocationInWindow[0] - (toView.getWidth() - fromView.getWidth()) / 2;
            translationToX = 0;
            translationFromY = fromLocationInWindow[1] - toLocationInWindow[1] - (toView.getHeight() - fromView.getHeight()) / 2;
            translationToY = 0;
        } else {
            translationFromX = 0;
            translationToX = fromLocationInWindow[0] - toLocationInWindow[0] - (toView.getWidth() - fromView.getWidth()) / 2;
            translationFromY = 0;
            translationToY = fromLocationInWindow[1] - toLocationInWindow[1] - (toView.getHeight() - fromView.getHeight()) / 2;
        }
        // X and Y run as two separate translations in the same set, and their offsets add. Both
        // are linear, so the motion is a straight line at constant speed.
        TranslateAnimation translateAnimationX = new TranslateAnimation(Animation.ABSOLUTE, translationFromX, Animation.ABSOLUTE, translationToX,
                Animation.ABSOLUTE, 0, Animation.ABSOLUTE, 0);
        TranslateAnimation translateAnimationY = new TranslateAnimation(Animation.ABSOLUTE, 0, Animation.ABSOLUTE, 0,
                Animation.ABSOLUTE, translationFromY, Animation.ABSOLUTE, translationToY);
        translateAnimationX.setInterpolator(new LinearInterpolator());
        translateAnimationY.setInterpolator(new LinearInterpolator());
        amountSet.addAnimation(translateAnimationX);
        amountSet.addAnimation(translateAnimationY);


        float scaleFrom;
        float scaleTo;
        // The amount shrinks to 66% going forward and grows back to full size going back.
        if (isBackAmount) {
            scaleFrom = 0.66f;
            scaleTo = 1f;
        } else {
            scaleFrom = 1f;
            scaleTo = 0.66f;
        }
        // With only four arguments the pivot is the view's top-left corner (0, 0), so the view
        // shrinks toward that corner and not its centre.
        ScaleAnimation scaleAnimation = new ScaleAnimation(scaleFrom, scaleTo, scaleFrom, scaleTo);
        amountSet.addAnimation(scaleAnimation);

        amountSet.setDuration(ANIMATION_TIME);
        amountSet.setFillAfter(true);
        return amountSet;
    }

    public void startAmountAnim(View view, Animation animation, boolean isBackAmount) {
        // Same start sequence as startAmountTitleAnim: clear, then start.
        view.clearAnimation();
        view.startAnimation(animation);
    }

    /**
     * 额度单位
     **/
    public Animation createAmountUnitAnim(TextView fromView, TextView toView, boolean isBackAmount) {

        int[] fromLocationInWindow = new int[2];
        int[] toLocationInWindow = new int[2];
        fromView.getLocationOnScreen(fromLocationInWindow);
        toView.getLocationOnScreen(toLocationInWindow);
        AnimationSet amountUnitSet = new AnimationSet(false);

        float translationFromX;
        float translationToX;
        float translationFromY;
        float translationToY;

        if (isBackAmount) {
            // -(to - from + margin) equals from - to - margin, so the unit lands 4 dp left of and
            // 10 dp above the plain offset. Example at density 2: dp2px gives 8.5 and 20.5. With
            // from (300, 500) and to (200, 300), x is -(200-300+8.5) = 91.5 and y is
            // -(300-500+20.5) = 179.5.
            translationFromX = -(toLocationInWindow[0] - fromLocationInWindow[0] + dp2px(context, 4));
            translationToX = 0;
            translationFromY = -(toLocationInWindow[1] - fromLocationInWindow[1] + dp2px(context, 10));
            translationToY = 0;
        } else {
            translationFromX = 0;
            translationToX = -(toLocationInWindow[0] - fromLocationInWindow[0] + dp2px(context, 4));
            translationFromY = 0;
            translationToY = -(toLocationInWindow[1] - fromLocationInWindow[1] + dp2px(context, 10));
        }

        TranslateAnimation translateAnimationX = new TranslateAnimation(Animation.ABSOLUTE, translationFromX, Animation.ABSOLUTE, translationToX,
                Animation.ABSOLUTE, 0, Animation.ABSOLUTE, 0);
        TranslateAnimation translateAnimationY = new TranslateAnimation(Animation.ABSOLUTE, 0, Animation.ABSOLUTE, 0,
                Animation.ABSOLUTE, translationFromY, Animation.ABSOLUTE, translationToY);

        translateAnimationX.setInterpolator(new LinearInterpolator());
        translateAnimationY.setInterpolator(new LinearInterpolator());
        amountUnitSet.addAnimation(translateAnimationX);
        amountUnitSet.addAnimation(translateAnimationY);

        float scaleFrom;
        float scaleTo;
        if (isBackAmount) {
            // The unit scales between 80% and full size, again about its top-left corner.
            scaleFrom = 0.8f;
            scaleTo = 1f;
        } else {
            scaleFrom = 1f;
            scaleTo = 0.8f;
        }
        ScaleAnimation scaleAnimation = new ScaleAnimation(scaleFrom, scaleTo, scaleFrom, scaleTo);
        amountUnitSet.addAnimation(scaleAnimation);

        amountUnitSet.setDuration(ANIMATION_TIME);
        amountUnitSet.setFillAfter(true);
        return amountUnitSet;
    }

    public void startAmountUnitAnim(View view, Animation animation, boolean isBackAmount) {
        view.clearAnimation();
        view.startAnimation(animation);
    }


    /***
     * 月还款
     */
    public AnimationSet createMonthPayAnim(TextView fromView, TextView toView, boolean isBackAmount) {

        // Uses the same offsets as createAmountTitleAnim, but as separate linear X and Y
        // translations with no scaling.
        int[] fromLocationInWindow = new int[2];
        int[] toLocationInWindow = new int[2];
        fromView.getLocationOnScreen(fromLocationInWindow);
        toView.getLocationOnScreen(toLocationInWindow);
        AnimationSet monthPayAnimSet = new AnimationSet(false);

        float translationFromX;
        float translationToX;
        float translationFromY;
        float translationToY;
        if (isBackAmount) {
            translationFromX = fromLocationInWindow[0] - toLocationInWindow[0];
            translationToX = 0;
            translationFromY = fromLocationInWindow[1] - toLocationInWindow[1];
            translationToY = 0;

        } else {
            translationFromX = 0;
            translationToX = fromLocationInWindow[0] - toLocationInWindow[0];
            translationFromY = 0;
            translationToY = fromLocationInWindow[1] - toLocationInWindow[1];
        }

        TranslateAnimation translateAnimationX = new TranslateAnimation(Animation.ABSOLUTE, translationFromX, Animation.ABSOLUTE, translationToX,
                Animation.ABSOLUTE, 0, Animation.ABSOLUTE, 0);
        TranslateAnimation translateAnimationY = new TranslateAnimation(Animation.ABSOLUTE, 0, Animation.ABSOLUTE, 0,
                Animation.ABSOLUTE, translationFromY, Animation.ABSOLUTE, translationToY);
        translateAnimationX.setInterpolator(new LinearInterpolator());
        translateAnimationY.setInterpolator(new LinearInterpolator());
        monthPayAnimSet.addAnimation(translateAnimationX);
        monthPayAnimSet.addAnimation(translateAnimationY);


        monthPayAnimSet.setDuration(ANIMATION_TIME);
        monthPayAnimSet.setFillAfter(true);
        return monthPayAnimSet;

    }

    public void startMonthPayAnim(View view, AnimationSet animationSet, final boolean isBackAmount) {
        // Unlike the other start methods, this one does not clear the view's previous animation
        // first.
        view.startAnimation(animationSet);
        // The listener is attached right after starting, before any frame has run, so it is in
        // place for onAnimationEnd. Each call replaces the set's earlier listener.
        animationSet.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // The weak reference is read only when the set ends. If no listener was set, or
                // its owner has been collected, nothing is called.
                AnimationListener listener = LibDetailUiHelper.this.listener.get();
                if (listener != null) {
                    if (isBackAmount) {
                        listener.backAnimationEnd();
                    } else {
                        listener.forwardAnimationEnd();
                    }
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
    }

    /***
     * 透明度
     */
    public Animation createAlphaAnimation1to0() {
        // Fade out, which slows toward the end.
        AlphaAnimation alphaAnimation = new AlphaAnimation(1.0f, 0.0f);
        alphaAnimation.setInterpolator(new DecelerateInterpolator());
        alphaAnimation.setDuration(ANIMATION_TIME);
        alphaAnimation.setFillAfter(true);
        return alphaAnimation;
    }

    public Animation createAlphaAnimation0to1() {
        // Fade in, which speeds up toward the end.
        AlphaAnimation alphaAnimation = new AlphaAnimation(0.0f, 1.0f);
        alphaAnimation.setInterpolator(new AccelerateInterpolator());
        alphaAnimation.setDuration(ANIMATION_TIME);
        alphaAnimation.setFillAfter(true);
        return alphaAnimation;
    }

    public void startAlphaAnimation(Animation alphaAnimation, boolean isBackAmount, View... tvViews) {
        // Starts the same Animation object on each passed view in turn. Nothing happens if no
        // views are passed.
        for (View v : tvViews) {
            v.startAnimation(alphaAnimation);
        }
    }

    /***
     * 箭头动画
     */

    public AnimationSet createIvArrowAnim(ImageView ivArrow, boolean isBackAmount) {
        int[] fromLocationInWindow = new int[2];
        ivArrow.getLocationOnScreen(fromLocationInWindow);
        AnimationSet arrowSet = new AnimationSet(false);

        float translationFromY;
        float translationToY;
        // Back slides the arrow from its place down 140 dp while fading it out. Forward starts 140
        // dp below and rises into place while fading in.
        if (isBackAmount) {
            translationToY = dp2px(context, 140);
            translationFromY = 0;
        } else {
            translationFromY = dp2px(context, 140);
            translationToY = 0;
        }
        TranslateAnimation translateAnimation = new TranslateAnimation(Animation.ABSOLUTE, 0, Animation.ABSOLUTE, 0,
                Animation.ABSOLUTE, translationFromY, Animation.ABSOLUTE, translationToY);
        arrowSet.addAnimation(translateAnimation);

        // The fade runs in the same direction as the slide: visible at the arrow's own place,
        // transparent at the 140 dp offset.
        float alphaFrom = isBackAmount ? 1.0f : 0.0f;
        float alphaTo = isBackAmount ? 0.0f : 1.0f;
        AlphaAnimation alphaAnimation = new AlphaAnimation(alphaFrom, alphaTo);
        arrowSet.addAnimation(alphaAnimation);

        arrowSet.setDuration(ANIMATION_TIME);
        arrowSet.setFillAfter(true);
        return arrowSet;
    }

    public void startIvArrowAnim(View view, AnimationSet animationSet, boolean isBackAmount) {
        // Starts without clearing the view's previous animation first.
        view.startAnimation(animationSet);
    }

    /**
     * Only one listener is kept. A new one replaces the old, and the process-wide instance holds
     * it only weakly, so it does not keep its owner alive.
     */
    public void setAnimationListener(final AnimationListener listener) {
        this.listener = new WeakReference<>(listener);
    }

    public interface AnimationListener {
        void forwardAnimationEnd();

        void backAnimationEnd();
    }

    /**
     * The result is dp times screen density plus 0.5, which rounds correctly when a caller casts
     * it to int. Here it stays a float, so the 0.5 is added to the offset. Example at density 3: 4
     * dp gives 12.5.
     */
    public static float dp2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        return dpValue * scale + 0.5f;
    }
}
