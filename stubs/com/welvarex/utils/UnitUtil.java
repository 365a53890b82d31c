// Stand-in for the welvarex SDK's unit helper (com.welvarex.utils.UnitUtil).
package com.welvarex.utils;

import android.content.Context;

public class UnitUtil {

    public static int dp2Px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
