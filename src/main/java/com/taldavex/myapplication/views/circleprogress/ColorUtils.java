package com.taldavex.myapplication.views.circleprogress;

import android.graphics.Color;
import android.support.annotation.ColorInt;

/**
 * Utility class to aid in working with color values.
 */
public class ColorUtils {

    /**
     * Blend {@code color1} and {@code color2} using the given ratio.
     *
     * @param ratio of which to blend. 1.0 will return {@code color1}, 0.5 will give an even blend,
     *              0.0 will return {@code color2}.
     */
    public static int blendColors(@ColorInt int color1, @ColorInt int color2, float ratio) {
        int[] rgb = {
                interpolate(Color.red(color1), Color.red(color2), ratio),
                interpolate(Color.green(color1), Color.green(color2), ratio),
                interpolate(Color.blue(color1), Color.blue(color2), ratio)};
        return Color.argb(255, rgb[0], rgb[1], rgb[2]);
    }

    private static int interpolate(float a, float b, float proportion) {
        // The value is rounded to the nearest integer, so 63.75 becomes 64.
        return Math.round((a * proportion) + (b * (1.0f - proportion)));
    }
}
