/*
 * Sizes an image view's height from its width and the drawable's aspect ratio.
 */
package com.taldavex.myapplication.views.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

public class AutoWidthImageView extends AppCompatImageView {
    public AutoWidthImageView(Context context) {
        super(context);
    }

    public AutoWidthImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AutoWidthImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        Drawable drawable = getDrawable();
        // Height becomes width × h/w and is forced EXACTLY; e.g. a 100 x 50 drawable in a 300 px
        // width spec gives height 150. Without a drawable or with zero width the parent's height
        // spec is kept.
        if (drawable != null && drawable.getMinimumWidth() > 0) {
            int w = drawable.getMinimumWidth();
            int h = drawable.getMinimumHeight();
            float hh = (float) h / w;
            heightMeasureSpec = MeasureSpec.makeMeasureSpec((int) (hh * MeasureSpec.getSize(widthMeasureSpec)), MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
