/*
 * Sizes an image view's width from its height and the drawable's aspect ratio.
 */
package com.taldavex.myapplication.views.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

public class AutoHeightImageView extends ImageView{
    public AutoHeightImageView(Context context) {
        super(context);
    }

    public AutoHeightImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AutoHeightImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        Drawable drawable = getDrawable();
        if (drawable != null) {
            int w = drawable.getMinimumWidth();
            int h = drawable.getMinimumHeight();
            // Width becomes height × w/h and is forced EXACTLY; e.g. a 200 x 100 drawable with a
            // 60 px height spec gives width 120. With no drawable or a zero height the parent's
            // width spec is kept.
            if (h > 0) {
                float ww = (float) w / h;
                widthMeasureSpec = MeasureSpec.makeMeasureSpec((int) (ww * MeasureSpec.getSize(heightMeasureSpec)), MeasureSpec.EXACTLY);
            }
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
