package com.taldavex.myapplication.utils;

import android.content.Context;

public class PxUtils {

    public static int dpToPx(int dp, Context context) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int dp2px(int dp, Context context) {
        return dpToPx(dp, context);
    }
}
