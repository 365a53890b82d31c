package com.taldavex.myapplication.utils.ChangeColorTitleBar;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * A title bar whose background fades in while the page scrolls: transparent up to startY,
 * opaque from endY on.
 */
public class CustomTitleBar extends RelativeLayout {

    private boolean scrollChange;
    private int startY, endY;

    public CustomTitleBar(Context context) {
        super(context);
    }

    public CustomTitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void initScrollChange(boolean enabled, int startY, int endY) {
        this.scrollChange = enabled;
        this.startY = startY;
        this.endY = endY;
        onScrollChanged(0);
    }

    public void onScrollChanged(int scrollY) {
        Drawable background = getBackground();
        if (!scrollChange || background == null) {
            return;
        }
        float part = (scrollY - startY) / (float) Math.max(1, endY - startY);
        background.mutate().setAlpha((int) (255 * Math.min(1f, Math.max(0f, part))));
    }
}
