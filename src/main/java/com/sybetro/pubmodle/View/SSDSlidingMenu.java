package com.sybetro.pubmodle.View;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;

/**
 * The home screen's sliding menu: a row of the menu (the first child of its one child, 70% of the screen
 * wide) and the content (screen wide). It starts closed; toggle() slides the menu in or out. A drag that
 * starts on the horizontal list given to setHorizontialListView scrolls that list, not the menu.
 */
public class SSDSlidingMenu extends HorizontalScrollView {

    private int menuWidth;
    private boolean open;
    private View horizontialListView;

    public SSDSlidingMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
    }

    public void setHorizontialListView(View view) {
        horizontialListView = view;
    }

    public void toggle() {
        open = !open;
        smoothScrollTo(open ? 0 : menuWidth, 0);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        ViewGroup row = (ViewGroup) getChildAt(0);
        int screen = getResources().getDisplayMetrics().widthPixels;
        menuWidth = screen * 7 / 10;
        row.getChildAt(0).getLayoutParams().width = menuWidth;
        row.getChildAt(1).getLayoutParams().width = screen;
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        if (changed) {
            scrollTo(open ? 0 : menuWidth, 0);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (horizontialListView != null && horizontialListView.isShown()) {
            Rect rect = new Rect();
            horizontialListView.getGlobalVisibleRect(rect);
            if (rect.contains((int) ev.getRawX(), (int) ev.getRawY())) {
                return false;
            }
        }
        return super.onInterceptTouchEvent(ev);
    }
}
