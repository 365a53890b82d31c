package com.taldavex.myapplication.views.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

/**
 * The dots under a looping banner: one per item, the shown item's dot wider and white. The
 * banner's pager holds a copy of the last item before the first and of the first after the last,
 * so page 1 is item 0.
 */
public class WaterDropIndicator extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int itemNum, current;

    public WaterDropIndicator(Context context) {
        super(context);
    }

    public WaterDropIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setItemNum(int itemNum) {
        this.itemNum = itemNum;
        current = 0;
        invalidate();
    }

    public void setViewPager(ViewPager pager) {
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                current = itemNum > 1 ? (position - 1 + itemNum) % itemNum : 0;
                invalidate();
            }
        });
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float radius = getHeight() / 2f;
        float gap = radius * 3;
        float width = itemNum * gap + gap;
        float x = (getWidth() - width) / 2 + gap / 2;
        for (int i = 0; i < itemNum; i++) {
            paint.setColor(i == current ? Color.WHITE : Color.argb(128, 255, 255, 255));
            float extra = i == current ? radius : 0;
            canvas.drawRoundRect(x - extra, 0, x + 2 * radius + extra, 2 * radius, radius, radius, paint);
            x += gap + (i == current ? radius : 0);
        }
    }
}
