package com.sybetro.pubmodle.utils;

import android.content.Context;
import android.content.res.Resources;

/**
 * dp to pixels.
 */
public class UnitUtil {

    public static float dp2Px(Context context, float dp) {
        return dpToPx(dp, context.getResources());
    }

    public static int dpToPx(float dp, Resources resources) {
        return (int) (dp * resources.getDisplayMetrics().density + 0.5f);
    }
}
