package com.wangyal.pulltorefreshview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A vertical layout whose content can be pulled down while it is scrolled to its top: a header
 * grows above it, and letting go past the header's full height starts a refresh that lasts until
 * onHeaderRefreshComplete. Pulling up to load more is off unless enabled, and nothing here loads
 * more.
 */
public class PullToRefreshView extends LinearLayout {

    private static final String PULL = "下拉刷新";
    private static final String RELEASE = "松开刷新";
    private static final String REFRESHING = "正在刷新...";

    private TextView headerView;
    private int headerHeight;
    private CharSequence lastUpdated = "";
    private boolean refreshing;
    private boolean pullLoadMoreEnabled = true;
    private float downY;
    private final int touchSlop;
    private OnHeaderRefreshListener onHeaderRefreshListener;

    public PullToRefreshView(Context context) {
        this(context, null);
    }

    public PullToRefreshView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        headerHeight = (int) (60 * context.getResources().getDisplayMetrics().density);
        headerView = new TextView(context);
        headerView.setGravity(Gravity.CENTER);
        addView(headerView, 0, new LayoutParams(LayoutParams.MATCH_PARENT, 0));
    }

    private View content() {
        return getChildCount() > 1 ? getChildAt(1) : null;
    }

    private void setHeader(int height, String state) {
        headerView.setText(lastUpdated.length() == 0 ? state : state + "\n" + lastUpdated);
        LayoutParams params = (LayoutParams) headerView.getLayoutParams();
        params.height = height;
        headerView.setLayoutParams(params);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            downY = event.getY();
        } else if (event.getAction() == MotionEvent.ACTION_MOVE && !refreshing) {
            View content = content();
            boolean atTop = content == null || !content.canScrollVertically(-1);
            return atTop && event.getY() - downY > touchSlop;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (refreshing) {
            return false;
        }
        int pulled = (int) Math.max(0, (event.getY() - downY) / 2);
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                setHeader(pulled, pulled >= headerHeight ? RELEASE : PULL);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (pulled >= headerHeight && event.getAction() == MotionEvent.ACTION_UP) {
                    refreshing = true;
                    setHeader(headerHeight, REFRESHING);
                    if (onHeaderRefreshListener != null) {
                        onHeaderRefreshListener.onHeaderRefresh(this);
                    }
                } else {
                    setHeader(0, PULL);
                }
                return true;
            default:
                return false;
        }
    }

    /**
     * Ends the refresh; the text (e.g. the time of this update) shows under the header from now on.
     */
    public void onHeaderRefreshComplete(CharSequence lastUpdated) {
        this.lastUpdated = lastUpdated == null ? "" : lastUpdated;
        refreshing = false;
        setHeader(0, PULL);
    }

    public void setEnablePullLoadMoreDataStatus(boolean enable) {
        pullLoadMoreEnabled = enable;
    }

    public void setOnHeaderRefreshListener(OnHeaderRefreshListener listener) {
        onHeaderRefreshListener = listener;
    }

    public interface OnHeaderRefreshListener {
        void onHeaderRefresh(PullToRefreshView view);
    }
}
