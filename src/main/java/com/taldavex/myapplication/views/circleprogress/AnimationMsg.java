package com.taldavex.myapplication.views.circleprogress;

/**
 * Animation messages used by `AnimationHandler`.
 */
enum AnimationMsg {
    /**
     * AnimationHandler sends and decodes these by ordinal, so reordering them changes what each
     * queued message means.
     */
    START_SPINNING,
    STOP_SPINNING,
    SET_VALUE,
    SET_VALUE_ANIMATED,
    TICK
}
