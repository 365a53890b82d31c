/*
 * States that AnimationHandler stores on CircleProgressView and reports to the state listener.
 */
package com.taldavex.myapplication.views.circleprogress;

/**
 * Animation states for `CircleProgressView`.
 */
public enum AnimationState {
    IDLE,
    SPINNING,
    END_SPINNING,
    END_SPINNING_START_ANIMATING,
    /**
     * Only ever reported to the listener; the handler never stores it as the view's state.
     */
    START_ANIMATING_AFTER_SPINNING,
    ANIMATING
}
