package com.taldavex.myapplication.views.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.GridView;

/**
 * A grid inside a scrolling page: it measures all its rows, so it never scrolls itself. A touch
 * on empty space (no cell) goes to the OnTouchInvalidPositionListener, which may consume it.
 */
public class NoScrollGridView extends GridView {

    public interface OnTouchInvalidPositionListener {
        /** True when the touch was consumed. */
        boolean onTouchInvalidPosition(int motionEvent);
    }

    private OnTouchInvalidPositionListener invalidPositionListener;

    public NoScrollGridView(Context context) {
        super(context);
    }

    public NoScrollGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NoScrollGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setOnTouchInvalidPositionListener(OnTouchInvalidPositionListener listener) {
        invalidPositionListener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (invalidPositionListener != null && isEnabled()
                && pointToPosition((int) ev.getX(), (int) ev.getY()) == INVALID_POSITION) {
            return invalidPositionListener.onTouchInvalidPosition(ev.getActionMasked()) || super.onTouchEvent(ev);
        }
        return super.onTouchEvent(ev);
    }
}
