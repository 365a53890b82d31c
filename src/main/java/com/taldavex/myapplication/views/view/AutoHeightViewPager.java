/*
 * Lets a ViewPager take the height of its current page and optionally ignore swipes. onMeasure
 * looks up the page stored in childViews under currentItem, measures it with unbounded height and
 * hands that height to ViewPager as an exact spec. The scrollable flag set by setScrollble gates
 * both touch handlers.
 */
package com.taldavex.myapplication.views.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.HashMap;
import java.util.LinkedHashMap;

public class AutoHeightViewPager extends ViewPager {
    private int measuredHeight = 0;
    /**
     * Pages keyed by position; onMeasure treats a map size above currentItem as an entry being
     * present, so keys are expected to run consecutively from 0.
     */
    private HashMap<Integer, View> childViews = new LinkedHashMap<Integer, View>();
    private int currentItem;
    //标志是否可滑动
    private boolean scrollable = true;

    public AutoHeightViewPager(Context context) {
        super(context);
    }

    public AutoHeightViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // 下面的代码实现了高度的自适应
        if (this.childViews.size() > this.currentItem) {
            View view = childViews.get(currentItem);
            // UNSPECIFIED height lets the page report its full natural height, which then becomes
            // the pager's exact height.
            view.measure(widthMeasureSpec, View.MeasureSpec.makeMeasureSpec(0,
                    View.MeasureSpec.UNSPECIFIED));
            measuredHeight = view.getMeasuredHeight();
        } else {
            // If no page is stored for currentItem, the height given by the parent is used.
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }

        super.onMeasure(widthMeasureSpec,
                View.MeasureSpec.makeMeasureSpec(measuredHeight,
                        MeasureSpec.EXACTLY));
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!scrollable) {
            // Consuming the event without calling super keeps the pager from paging.
            return true;
        } else {
            return super.onTouchEvent(ev);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // When scrolling is off, touches are left to the page's child views.
        if (!scrollable) {
            return false;
        } else {
            return super.onInterceptTouchEvent(ev);
        }
    }

    public void setScrollble(boolean scrollable) {
        this.scrollable = scrollable;
    }
}
