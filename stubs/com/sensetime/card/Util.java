// Stand-in for the SenseTime card SDK's unit helper (com.sensetime.card.Util).
package com.sensetime.card;

import android.content.Context;

public class Util {

    public static int dip2px(Context context, int dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
