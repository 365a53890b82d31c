package me.andpay.ma.fastpay.sdk.util;

import android.content.Context;
import android.util.DisplayMetrics;

public class SystemUtil {

    /** 短边不足 360dp 的小屏。 */
    public static boolean isSmallScreen(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return Math.min(metrics.widthPixels, metrics.heightPixels) / metrics.density < 360;
    }
}
