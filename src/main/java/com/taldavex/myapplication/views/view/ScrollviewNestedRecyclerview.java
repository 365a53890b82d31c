/*
 * A NestedScrollView that takes over a touch gesture from its children once the finger has moved
 * vertically more than the system touch slop since the down event. The down position is recorded
 * in raw screen coordinates, and horizontal movement is not checked.
 */
package com.taldavex.myapplication.views.view;

import android.content.Context;
import android.support.v4.widget.NestedScrollView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

public class ScrollviewNestedRecyclerview extends NestedScrollView {
    private int downRawX;
    private int downRawY;
    private int touchSlop;

    public ScrollviewNestedRecyclerview(Context context) {
        super(context);
        // The slop is scaled for screen density. Each constructor loads it, since they do not
        // chain to one another.
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public ScrollviewNestedRecyclerview(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public ScrollviewNestedRecyclerview(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }


    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {

        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downRawX = (int) ev.getRawX();
                downRawY = (int) ev.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                int moveRawY = (int) ev.getRawY();
                // 裁决竖向滑动
                if(Math.abs(moveRawY - downRawY) > touchSlop) {
                    // Returning true takes the rest of the gesture away from the child, which then
                    // receives a cancel. With a 24px slop, a move 30px from the down point is
                    // taken over, while a 20px move is left to the child.
                    return true;
                }
                break;
            default:
                break;
        }
        // Other actions and smaller moves fall back to NestedScrollView's own interception logic.
        return super.onInterceptTouchEvent(ev);

    }
}
