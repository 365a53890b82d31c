/*
 * Runs the CircleProgressView animations as a state machine on the main looper: each message's
 * what is an AnimationMsg ordinal, and handleMessage picks the action from the view's
 * animationState together with that message. Value messages carry a float[]: setValueImmediate
 * reads index 0, animateToValue reads 0 as start and 1 as target, and the other animated paths
 * read only index 1. TICK messages advance the value or the spinning bar, schedule the next TICK
 * about frameDelayMillis later and invalidate the view. All results are written straight into the
 * view's fields, and state changes are reported to its listener.
 */
package com.taldavex.myapplication.views.circleprogress;

import android.animation.TimeInterpolator;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.DecelerateInterpolator;

import java.lang.ref.WeakReference;

/**
 * Handler to handle the calculations and animations of {@link CircleProgressView}.
 */
public class AnimationHandler extends Handler {
    /**
     * Weak so that queued messages do not keep the view alive; once it is collected, every message
     * is ignored.
     */
    private final WeakReference<CircleProgressView> viewRef;

    /**
     * spinDuration, spinStartTime and startValue drive the bar-length easing while spinning up or
     * down; spinDuration is in milliseconds, to match System.currentTimeMillis differences.
     */
    private double spinDuration;
    private long spinStartTime;
    private float startValue;

    /**
     * Start of the value animation, compared against System.currentTimeMillis in updateAnimation.
     */
    private long animationStartTime;

    private TimeInterpolator spinInterpolator = new DecelerateInterpolator();
    private TimeInterpolator animateInterpolator = new AccelerateDecelerateInterpolator();
    /**
     * Uptime at the start of the current message, so each TICK delay is shortened by the time
     * handling took: with frameDelayMillis 10 and 3 ms spent, the next TICK is due in 7 ms.
     */
    private long lastFrameTime = 0L;

    AnimationHandler(CircleProgressView view) {
        // The main looper makes every message, and the view changes it causes, run on the UI
        // thread.
        super(view.getContext().getMainLooper());
        viewRef = new WeakReference<CircleProgressView>(view);
    }

    /**
     * Sets the interpolator used for animations. Default is {@link AccelerateDecelerateInterpolator}.
     *
     * @param interpolator the interpolator to use for animations
     */
    public void setAnimateInterpolator(TimeInterpolator interpolator) {
        this.animateInterpolator = interpolator;
    }

    /**
     * Sets the interpolator used for animating spinning. Default is {@link DecelerateInterpolator}.
     *
     * @param interpolator the interpolator to use for spinning
     */
    public void setSpinInterpolator(TimeInterpolator interpolator) {
        this.spinInterpolator = interpolator;
    }

    @Override
    public void handleMessage(Message msg) {
        final CircleProgressView view = viewRef.get();
        if (view == null) {
            return;
        }

        // A what value outside the AnimationMsg ordinals throws ArrayIndexOutOfBoundsException
        // here.
        final AnimationMsg animationMsg = AnimationMsg.values()[msg.what];

        if (animationMsg == AnimationMsg.TICK) {
            // Removing queued TICKs before handling one means several scheduled tick chains merge
            // into a single one.
            removeMessages(AnimationMsg.TICK.ordinal());
        }

        lastFrameTime = SystemClock.uptimeMillis();

        switch (view.animationState) {
            case IDLE:
                switch (animationMsg) {
                    case TICK:
                        // In IDLE a tick schedules nothing, which is how every tick chain ends.
                        removeMessages(AnimationMsg.TICK.ordinal());
                        break;
                    case SET_VALUE:
                        setValueImmediate(msg, view);
                        break;
                    case SET_VALUE_ANIMATED:
                        animateToValue(msg, view);
                        break;
                    case STOP_SPINNING:
                        break;
                    case START_SPINNING:
                        startSpinning(view);
                        break;
                }
                break;

            case ANIMATING:
                switch (animationMsg) {
                    case TICK:

                        // When the duration has passed, the state returns to IDLE and currentValue
                        // is set exactly to valueTo, dropping any interpolation rounding.
                        boolean done = updateAnimation(view);
                        if (done) {
                            view.animationState = AnimationState.IDLE;
                            if (view.animationStateChangedListener != null) {
                                view.animationStateChangedListener.onStateChanged(AnimationState.IDLE);
                            }
                            view.currentValue = view.valueTo;

                        }

                        // A TICK is still scheduled after finishing; it arrives in IDLE and ends
                        // the chain there.
                        sendEmptyMessageDelayed(AnimationMsg.TICK.ordinal(), view.frameDelayMillis - (SystemClock.uptimeMillis() - lastFrameTime));

                        view.invalidate();
                        break;
                    case SET_VALUE:
                        setValueImmediate(msg, view);
                        break;
                    case SET_VALUE_ANIMATED:
                        // A new target during an animation restarts the clock from the current
                        // value, so the arc continues from where it is and the message's start
                        // value is ignored.
                        animationStartTime = System.currentTimeMillis();
                        view.valueFrom = view.currentValue;
                        view.valueTo = ((float[]) msg.obj)[1];
                        break;
                    case STOP_SPINNING:
                        break;
                    case START_SPINNING:
                        startSpinning(view);
                        break;
                }
                break;

            case SPINNING:
                switch (animationMsg) {
                    case TICK:

                        // The bar length eases from startValue toward spinningBarLength over
                        // spinDuration, growing or shrinking as needed, and once the two are less
                        // than 1 apart it snaps to spinningBarLength.
                        float diff = view.currentSpinningBarLength - view.spinningBarLength;
                        // Elapsed time over spinDuration, capped at 1: 150 ms into a 300 ms
                        // spin-up gives 0.5 before interpolation.
                        float reducing = (float) ((System.currentTimeMillis() - spinStartTime) / spinDuration);
                        float interpolatedRatio = reducing > 1f ? 1f : reducing;
                        float interpolated = spinInterpolator.getInterpolation(interpolatedRatio);
                        view.currentSpinningBarLength = Math.abs(diff) < 1 ? view.spinningBarLength : (view.currentSpinningBarLength < view.spinningBarLength ? (startValue + interpolated * (view.spinningBarLength - startValue)) : (startValue - interpolated * (startValue - view.spinningBarLength)));

                        // The head moves spinSpeed per tick and wraps back to 0 once past 360.
                        view.spinningPosition += view.spinSpeed;
                        if (view.spinningPosition > 360) {
                            view.spinningPosition = 0;
                        }


                        sendEmptyMessageDelayed(AnimationMsg.TICK.ordinal(), view.frameDelayMillis - (SystemClock.uptimeMillis() - lastFrameTime));

                        view.invalidate();
                        break;
                    case SET_VALUE:
                        setValueImmediate(msg, view);
                        break;
                    case SET_VALUE_ANIMATED:
                        // A new target while spinning first spins the bar down and then animates
                        // the value from 0.
                        beginEndSpinAnimation(view, msg);
                        break;
                    case STOP_SPINNING:
                        beginEndSpinning(view);
                        break;
                    case START_SPINNING:
                        break;
                }
                break;

            case END_SPINNING:
                switch (animationMsg) {
                    case TICK:
                        // The bar shrinks from startValue to 0 over spinDuration while the head
                        // keeps rotating; below 0.01 the state returns to IDLE and the next tick
                        // ends the chain.
                        float reducing = (float) ((System.currentTimeMillis() - spinStartTime) / spinDuration);
                        float interpolatedRatio = reducing > 1f ? 1f : reducing;
                        float interpolated = spinInterpolator.getInterpolation(interpolatedRatio);
                        view.currentSpinningBarLength = (1f - interpolated) * startValue;


                        view.spinningPosition += view.spinSpeed;

                        if (view.currentSpinningBarLength < 0.01f) {
                            view.animationState = AnimationState.IDLE;
                            if (view.animationStateChangedListener != null) {
                                view.animationStateChangedListener.onStateChanged(AnimationState.IDLE);
                            }

                        }


                        sendEmptyMessageDelayed(AnimationMsg.TICK.ordinal(), view.frameDelayMillis - (SystemClock.uptimeMillis() - lastFrameTime));

                        view.invalidate();
                        break;
                    case SET_VALUE:
                        setValueImmediate(msg, view);
                        break;
                    case SET_VALUE_ANIMATED:
                        beginEndSpinAnimation(view, msg);
                        break;
                    case STOP_SPINNING:
                        break;
                    case START_SPINNING:
                        // Spinning resumes without calling startSpinning, so length, position and
                        // the spin-down timing stay as they are for the next SPINNING tick.
                        view.animationState = AnimationState.SPINNING;
                        if (view.animationStateChangedListener != null) {
                            view.animationStateChangedListener.onStateChanged(AnimationState.SPINNING);
                        }
                        sendEmptyMessageDelayed(AnimationMsg.TICK.ordinal(), view.frameDelayMillis - (SystemClock.uptimeMillis() - lastFrameTime));
                        break;
                }
                break;

            case END_SPINNING_START_ANIMATING:
                switch (animationMsg) {
                    case TICK:

                        // Before the head passes 360 the bar only shrinks, and it stops shrinking
                        // once it is no longer longer than spinningBarLength.
                        if (view.currentSpinningBarLength > view.spinningBarLength && !view.animatingAfterSpin) {
                            float reducing = (float) ((System.currentTimeMillis() - spinStartTime) / spinDuration);
                            float interpolatedRatio = reducing > 1f ? 1f : reducing;
                            float interpolated = spinInterpolator.getInterpolation(interpolatedRatio);
                            view.currentSpinningBarLength = (1f - interpolated) * startValue;
                        }

                        view.spinningPosition += view.spinSpeed;
                        // Passing 360 starts the value animation: its clock and a fresh spin-down
                        // from the current length begin together, and animatingAfterSpin keeps
                        // this from running twice.
                        if (view.spinningPosition > 360 && !view.animatingAfterSpin) {
                            animationStartTime = System.currentTimeMillis();
                            view.animatingAfterSpin = true;
                            startSpinDown(view);
                            if (view.animationStateChangedListener != null) {
                                view.animationStateChangedListener.onStateChanged(AnimationState.START_ANIMATING_AFTER_SPINNING);
                            }
                        }

                        if (view.animatingAfterSpin) {
                            // While the value animates, the head stays pinned at 360,
                            // updateAnimation raises currentValue from valueFrom, and the bar
                            // length follows the spin-down curve toward 0.
                            view.spinningPosition = 360f;
                            view.currentSpinningBarLength = view.currentSpinningBarLength - view.spinSpeed;

                            updateAnimation(view);


                            float reducing = (float) ((System.currentTimeMillis() - spinStartTime) / spinDuration);
                            float interpolatedRatio = reducing > 1f ? 1f : reducing;
                            float interpolated = spinInterpolator.getInterpolation(interpolatedRatio);
                            view.currentSpinningBarLength = (1f - interpolated) * startValue;


                        }

                        // Once the bar is nearly gone the state becomes ANIMATING, whose ticks
                        // continue with the same animationStartTime; the bar length is reset to
                        // spinningBarLength for the next spin.
                        if (view.currentSpinningBarLength < 0.1) {
                            view.animationState = AnimationState.ANIMATING;
                            if (view.animationStateChangedListener != null) {
                                view.animationStateChangedListener.onStateChanged(AnimationState.ANIMATING);
                            }
                            view.invalidate();
                            view.animatingAfterSpin = false;
                            view.currentSpinningBarLength = view.spinningBarLength;

                        } else {
                            view.invalidate();
                        }

                        sendEmptyMessageDelayed(AnimationMsg.TICK.ordinal(), view.frameDelayMillis - (SystemClock.uptimeMillis() - lastFrameTime));
                        break;
                    case SET_VALUE:
                        view.animatingAfterSpin = false;
                        setValueImmediate(msg, view);
                        break;
                    case SET_VALUE_ANIMATED:

                        // A new target here restarts from 0 and only schedules a tick; the value
                        // clock and the spin-down timing are left as they are.
                        view.valueFrom = 0f;

                        view.valueTo = ((float[]) msg.obj)[1];

                        sendEmptyMessageDelayed(AnimationMsg.TICK.ordinal(), view.frameDelayMillis - (SystemClock.uptimeMillis() - lastFrameTime));
                        break;
                    case STOP_SPINNING:
                        break;
                    case START_SPINNING:
                        view.animatingAfterSpin = false;
                        startSpinning(view);
                        break;
                }
                break;
        }
    }

    /**
     * Starts a value animation from both values in msg.obj and begins the tick chain.
     */
    private void animateToValue(Message msg, CircleProgressView view) {

        view.valueFrom = ((float[]) msg.obj)[0];
        view.valueTo = ((float[]) msg.obj)[1];
        animationStartTime = System.currentTimeMillis();
        view.animationState = AnimationState.ANIMATING;
        if (view.animationStateChangedListener != null) {
            view.animationStateChangedListener.onStateChanged(AnimationState.ANIMATING);
        }
        sendEmptyMessageDelayed(AnimationMsg.TICK.ordinal(), view.frameDelayMillis - (SystemClock.uptimeMillis() - lastFrameTime));
    }

    /**
     * Enters the spin-down-then-animate state with the value going from 0 to the message's target;
     * spinDuration is not recomputed, so it keeps the value from the last startSpinning or
     * startSpinDown.
     */
    private void beginEndSpinAnimation(CircleProgressView view, Message msg) {
        view.animationState = AnimationState.END_SPINNING_START_ANIMATING;
        if (view.animationStateChangedListener != null) {
            view.animationStateChangedListener.onStateChanged(AnimationState.END_SPINNING_START_ANIMATING);
        }

        view.valueFrom = 0f;
        view.valueTo = ((float[]) msg.obj)[1];

        spinStartTime = System.currentTimeMillis();
        startValue = view.currentSpinningBarLength;

        sendEmptyMessageDelayed(AnimationMsg.TICK.ordinal(), view.frameDelayMillis - (SystemClock.uptimeMillis() - lastFrameTime));
    }

    /**
     * Enters END_SPINNING, timing the spin-down from the bar's current length.
     */
    private void beginEndSpinning(CircleProgressView view) {
        view.animationState = AnimationState.END_SPINNING;

        startSpinDown(view);

        if (view.animationStateChangedListener != null) {
            view.animationStateChangedListener.onStateChanged(AnimationState.END_SPINNING);
        }
        sendEmptyMessageDelayed(AnimationMsg.TICK.ordinal(), view.frameDelayMillis - (SystemClock.uptimeMillis() - lastFrameTime));
    }

    private void startSpinDown(CircleProgressView view) {
        // Lasts twice as long as shrinking by spinSpeed per frame would: length 90, spinSpeed 3
        // and frameDelayMillis 10 give 90 / 3 * 10 * 2 = 600 ms.
        spinDuration = (view.currentSpinningBarLength / view.spinSpeed) * view.frameDelayMillis * 2;
        spinStartTime = System.currentTimeMillis();
        startValue = view.currentSpinningBarLength;
    }

    private void startSpinning(CircleProgressView view) {
        view.animationState = AnimationState.SPINNING;
        if (view.animationStateChangedListener != null) {
            view.animationStateChangedListener.onStateChanged(AnimationState.SPINNING);
        }
        // Bar length and head both start at the angle of currentValue: currentValue 25 of maxValue
        // 100 gives 360 / 100 * 25 = 90.
        view.currentSpinningBarLength = (360f / view.maxValue) * view.currentValue;
        view.spinningPosition = (360f / view.maxValue) * view.currentValue;
        spinStartTime = System.currentTimeMillis();
        startValue = view.currentSpinningBarLength;

        // Spin-up time is based on the target spinningBarLength and uses the same doubling as
        // startSpinDown.
        spinDuration = (view.spinningBarLength / view.spinSpeed) * view.frameDelayMillis * 2;

        sendEmptyMessageDelayed(AnimationMsg.TICK.ordinal(), view.frameDelayMillis - (SystemClock.uptimeMillis() - lastFrameTime));
    }

    /**
     * Updates animations, returns true if the animation is finished.
     */
    private boolean updateAnimation(CircleProgressView view) {
        // Progress is elapsed time over animationDuration, capped at 1: 250 ms of 1000 ms gives
        // 0.25, which the default AccelerateDecelerate interpolator maps to about 0.146, so a 0 to
        // 80 animation shows about 11.7.
        float rawProgress = (float) ((System.currentTimeMillis() - animationStartTime) / view.animationDuration);
        rawProgress = rawProgress > 1f ? 1f : rawProgress;

        float interpolated = animateInterpolator.getInterpolation(rawProgress);

        view.currentValue = view.valueFrom + (interpolated * (view.valueTo - view.valueFrom));

        return rawProgress >= 1f;
    }

    private void setValueImmediate(Message msg, CircleProgressView view) {
        // Jumps to index 0 of msg.obj with no animation and keeps the old target in valueFrom;
        // queued TICKs stay, but arriving in IDLE they end the chain.
        view.valueFrom = view.valueTo;
        view.currentValue = view.valueTo = ((float[]) msg.obj)[0];
        view.animationState = AnimationState.IDLE;
        if (view.animationStateChangedListener != null) {
            view.animationStateChangedListener.onStateChanged(AnimationState.IDLE);
        }
        view.invalidate();
    }
}
