package com.taldavex.myapplication.views.view.RatingLib;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * Five stars, filled up to the rating (halves and other parts too); taps change nothing.
 */
public class RatingBar extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float star;

    public RatingBar(Context context) {
        this(context, null);
    }

    public RatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextSize(UnitUtil.dpToPx(context, 16));
    }

    public void setStar(float star) {
        this.star = Math.max(0, Math.min(5, star));
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float starWidth = paint.measureText("★");
        setMeasuredDimension(resolveSize((int) (starWidth * 5), widthMeasureSpec),
                resolveSize((int) (paint.getTextSize() * 1.2f), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float starWidth = paint.measureText("★");
        float baseline = paint.getTextSize();
        for (int i = 0; i < 5; i++) {
            paint.setColor(Color.LTGRAY);
            canvas.drawText("★", i * starWidth, baseline, paint);
            float filled = Math.max(0, Math.min(1, star - i));
            if (filled > 0) {
                canvas.save();
                canvas.clipRect(i * starWidth, 0, i * starWidth + starWidth * filled, getHeight());
                paint.setColor(Color.parseColor("#FFA800"));
                canvas.drawText("★", i * starWidth, baseline, paint);
                canvas.restore();
            }
        }
    }
}
