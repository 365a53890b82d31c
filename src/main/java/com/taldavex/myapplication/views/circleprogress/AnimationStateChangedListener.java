package com.taldavex.myapplication.views.circleprogress;

/**
 * Animation state changed listener interface, for use with `CircleProgressView`.
 */
public interface AnimationStateChangedListener {
    /**
     * Called when the animation state was changed.
     *
     * @param animationState new state
     */
    void onStateChanged(AnimationState animationState);
}
