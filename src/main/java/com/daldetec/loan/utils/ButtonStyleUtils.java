package com.daldetec.loan.utils;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;

/**
 * Colours an SDK button with the host's primary colour (grey while disabled).
 */
public final class ButtonStyleUtils {

    private static final int DEFAULT_COLOR = 0xff3f8cff;

    private ButtonStyleUtils() {
    }

    public static void apply(View button, boolean enabled) {
        if (button == null) {
            return;
        }
        String primary = SdkConfig.getPrimaryColor(button.getContext());
        int color = DEFAULT_COLOR;
        if (!TextUtils.isEmpty(primary)) {
            try {
                color = Color.parseColor(primary);
            } catch (IllegalArgumentException e) {
                color = DEFAULT_COLOR;
            }
        }
        button.setEnabled(enabled);
        button.setBackgroundColor(enabled ? color : Color.LTGRAY);
    }
}
