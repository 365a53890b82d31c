// Stand-in for MPAndroidChart 3.0's easing options (com.github.mikephil.charting.animation.Easing):
// the curve an animation's progress follows.
package com.github.mikephil.charting.animation;

public class Easing {

    public enum EasingOption {
        EaseInOutQuad;

        /** Eased progress for a linear progress t in [0, 1]. */
        public float getInterpolation(float t) {
            return t < 0.5f ? 2 * t * t : 1 - 2 * (1 - t) * (1 - t);
        }
    }
}
