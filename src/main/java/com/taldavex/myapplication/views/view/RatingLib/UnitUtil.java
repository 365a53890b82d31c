package com.taldavex.myapplication.views.view.RatingLib;

import android.content.Context;
import android.util.TypedValue;

public class UnitUtil {

    public static float dpToPx(Context context, float dp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }
}
