package com.taldavex.myapplication.views.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * The letter index at a list's side: touching or sliding over a letter reports it; the letter of
 * the list's top row is shown in blue.
 */
public class WaveSideBar extends View {

    public interface OnSelectIndexItemListener {
        void onSelectIndexItem(String index);
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private String[] indexItems = new String[0];
    private String selected;
    private OnSelectIndexItemListener listener;

    public WaveSideBar(Context context) {
        this(context, null);
    }

    public WaveSideBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(12 * context.getResources().getDisplayMetrics().scaledDensity);
    }

    public void setIndexItems(String[] items) {
        indexItems = items;
        invalidate();
    }

    public void setSelectposition(String index) {
        selected = index;
        invalidate();
    }

    public void setOnSelectIndexItemListener(OnSelectIndexItemListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (indexItems.length == 0) {
            return;
        }
        float row = getHeight() / (float) indexItems.length;
        for (int i = 0; i < indexItems.length; i++) {
            paint.setColor(indexItems[i].equals(selected) ? Color.parseColor("#3884FF") : Color.GRAY);
            canvas.drawText(indexItems[i], getWidth() / 2f, row * i + row / 2 + paint.getTextSize() / 3, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (indexItems.length == 0) {
            return false;
        }
        int i = (int) (event.getY() / getHeight() * indexItems.length);
        i = Math.max(0, Math.min(indexItems.length - 1, i));
        if (!indexItems[i].equals(selected) || event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            setSelectposition(indexItems[i]);
            if (listener != null) {
                listener.onSelectIndexItem(indexItems[i]);
            }
        }
        return true;
    }
}
