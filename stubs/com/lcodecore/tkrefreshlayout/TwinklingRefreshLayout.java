// Stand-in for TwinklingRefreshLayout (com.lcodecore.tkrefreshlayout): a frame around one scrolling child.
// Pulling the child down from its top shows the header view above it; let go past the header's height it
// refreshes (the header animates and the listener's onRefresh runs) until finishRefreshing(). Pulling up
// from its bottom does the same with the footer and onLoadMore / finishLoadmore(). startRefresh() refreshes
// as a full pull would.
package com.lcodecore.tkrefreshlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

public class TwinklingRefreshLayout extends FrameLayout {

    private IHeaderView header;
    private IBottomView bottom;
    private RefreshListenerAdapter listener;
    private final int touchSlop;
    private float downY;
    private float pulled;
    private boolean refreshing;

    public TwinklingRefreshLayout(Context context) {
        this(context, null);
    }

    public TwinklingRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setHeaderView(IHeaderView header) {
        this.header = header;
        addView(header.getView(), 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.TOP));
        header.getView().setVisibility(GONE);
    }

    public void setBottomView(IBottomView bottom) {
        this.bottom = bottom;
        addView(bottom.getView(), 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        bottom.getView().setVisibility(GONE);
    }

    public void setOnRefreshListener(RefreshListenerAdapter listener) {
        this.listener = listener;
    }

    private View content() {
        return getChildAt(getChildCount() - 1);
    }

    private float maxPull() {
        return getHeight() / 3f;
    }

    private float viewHeight(View view) {
        return view.getHeight() > 0 ? view.getHeight() : Math.max(1, maxPull() / 2);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            downY = event.getY();
            return false;
        }
        float dy = event.getY() - downY;
        return !refreshing && event.getAction() == MotionEvent.ACTION_MOVE && Math.abs(dy) > touchSlop
                && (dy > 0 ? header != null && !content().canScrollVertically(-1)
                : bottom != null && !content().canScrollVertically(1));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (refreshing) {
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_MOVE:
                pulled = Math.max(-maxPull(), Math.min(maxPull(), (event.getY() - downY) / 2));
                content().setTranslationY(pulled);
                if (pulled > 0 && header != null) {
                    header.getView().setVisibility(VISIBLE);
                    header.onPullingDown(pulled / viewHeight(header.getView()), maxPull(), pulled);
                } else if (pulled < 0 && bottom != null) {
                    bottom.getView().setVisibility(VISIBLE);
                    bottom.onPullingUp(pulled / viewHeight(bottom.getView()), maxPull(), -pulled);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (pulled > 0 && header != null) {
                    header.onPullReleasing(pulled / viewHeight(header.getView()), maxPull(), pulled);
                    if (pulled >= viewHeight(header.getView())) {
                        startRefresh();
                    } else {
                        finishRefreshing();
                    }
                } else if (pulled < 0 && bottom != null) {
                    bottom.onPullReleasing(pulled / viewHeight(bottom.getView()), maxPull(), -pulled);
                    if (-pulled >= viewHeight(bottom.getView())) {
                        refreshing = true;
                        bottom.startAnim(maxPull(), -pulled);
                        if (listener != null) {
                            listener.onLoadMore(this);
                        }
                    } else {
                        finishLoadmore();
                    }
                }
                pulled = 0;
                return true;
            default:
                return true;
        }
    }

    /** Refreshes as a full pull would. */
    public void startRefresh() {
        refreshing = true;
        if (header != null) {
            header.getView().setVisibility(VISIBLE);
            content().setTranslationY(viewHeight(header.getView()));
            header.startAnim(maxPull(), viewHeight(header.getView()));
        }
        if (listener != null) {
            listener.onRefresh(this);
        }
    }

    public void finishRefreshing() {
        if (header == null) {
            refreshing = false;
            return;
        }
        header.onFinish(new OnAnimEndListener() {
            @Override
            public void onAnimEnd() {
                refreshing = false;
                content().setTranslationY(0);
                header.getView().setVisibility(GONE);
                header.reset();
            }
        });
    }

    public void finishLoadmore() {
        refreshing = false;
        content().setTranslationY(0);
        if (bottom != null) {
            bottom.onFinish();
            bottom.getView().setVisibility(GONE);
            bottom.reset();
        }
    }
}
