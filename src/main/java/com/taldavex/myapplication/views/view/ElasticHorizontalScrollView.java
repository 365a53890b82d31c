/*
 * Horizontal scroll view that lets its first child be pulled past either end and springs it back
 * on release. Edge state is captured on touch-down and during moves, drags beyond an edge shift
 * the child's layout by 30% of the finger distance, and resetPosition restores the layout recorded
 * in onLayout with a short animation.
 */
package com.taldavex.myapplication.views.view;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.HorizontalScrollView;

public class ElasticHorizontalScrollView extends HorizontalScrollView {
    private static final String TAG = ElasticHorizontalScrollView.class.getName();

    private ViewGroup content;
    private Rect originalRect = new Rect();


    private boolean atLeftEdge = false;
    private boolean atRightEdge = false;
    private boolean moved = false;
    private float downX;

    public ElasticHorizontalScrollView(Context context) {
        super(context);
    }

    public ElasticHorizontalScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Only the first child is moved; with no child every touch falls through to the normal
        // handling.
        if (getChildCount() > 0)
            content = (ViewGroup) getChildAt(0);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        if (content == null) return;

        // The resting position that pulls are measured against and restored to.
        originalRect.set(content.getLeft(), content.getTop(), content.getRight(), content.getBottom());
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (content == null) return super.dispatchTouchEvent(ev);
        boolean consume = true;

        // Outside the view's width the event is consumed without reaching the scroll view, and any
        // pull is released.
        if ((ev.getX() >= getWidth())
                || ev.getX() <= 0) {
            //手指移出控件范围时回弹
            if (moved)
                resetPosition();
        } else {
            switch (ev.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    atLeftEdge = isAtLeftEdge();
                    atRightEdge = isAtRightEdge();
                    downX = ev.getX();
                    break;
                case MotionEvent.ACTION_MOVE:
                    // Until an edge is reached, the start point keeps following the finger, so the
                    // pull distance counts only from where the edge was hit.
                    if (!atLeftEdge && !atRightEdge) {
                        downX = ev.getX();
                        atLeftEdge = isAtLeftEdge();
                        atRightEdge = isAtRightEdge();
                    } else {
                        int deltaX = (int) (ev.getX() - downX);
                        // Both flags are true when the content is narrower than the view, so it
                        // can be pulled either way.
                        if ((atLeftEdge && deltaX > 0) || (atRightEdge && deltaX < 0) || (atRightEdge && atLeftEdge)) {
                            // E.g. a 100-pixel drag past the left edge moves the content 30 pixels
                            // right.
                            deltaX = (int) (deltaX * 0.3f);
                            content.layout(originalRect.left + deltaX, originalRect.top, originalRect.right + deltaX, originalRect.bottom);
                            moved = true;
                        }

                    }
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    resetPosition();
                    break;
            }
            consume = super.dispatchTouchEvent(ev);
        }
        return consume;
    }

    private void resetPosition() {
        if (!moved) return;
        TranslateAnimation animation = new TranslateAnimation(content.getLeft(), originalRect.left, 0, 0);
        animation.setDuration(300);
        animation.setInterpolator(new AccelerateDecelerateInterpolator());
        // The child is laid back first; the animation, built from the pulled left, draws it easing
        // into place over 300 ms.
        content.layout(originalRect.left, originalRect.top, originalRect.right, originalRect.bottom);
        content.startAnimation(animation);
        atLeftEdge = atRightEdge = false;
        moved = false;
    }

    private boolean isAtLeftEdge() {
        return getScrollX() == 0 || content.getWidth() < getWidth() + getScrollX();
    }

    private boolean isAtRightEdge() {
        return getWidth() + getScrollX() >= content.getWidth();
    }
}
