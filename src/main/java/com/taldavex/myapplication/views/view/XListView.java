package com.taldavex.myapplication.views.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

/**
 * A list that refreshes when pulled down past its header and loads more when it reaches its end
 * (or its footer is tapped), and reports both to its IXListViewListener. The header counts as a
 * list header, so item positions are offset by getHeaderViewsCount().
 */
public class XListView extends ListView implements AbsListView.OnScrollListener {

    public interface IXListViewListener {
        void onRefresh();

        void onLoadMore();
    }

    private static final String FOOTER_HINT = "点击加载更多";

    private final LinearLayout header;
    private final TextView headerHint, headerTime;
    private final TextView footer;
    private final int triggerHeight;
    private IXListViewListener listener;
    private OnScrollListener clientScrollListener;
    private boolean refreshEnabled = true, loadEnabled = true, showFoot = true;
    private boolean refreshing, loading, footerAdded;
    private float lastY = -1;

    public XListView(Context context) {
        this(context, null);
    }

    public XListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        triggerHeight = (int) (60 * context.getResources().getDisplayMetrics().density);
        header = new LinearLayout(context);
        header.setOrientation(LinearLayout.VERTICAL);
        header.setGravity(Gravity.CENTER);
        headerHint = new TextView(context);
        headerTime = new TextView(context);
        header.addView(headerHint);
        header.addView(headerTime);
        header.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
        addHeaderView(header, null, false);
        footer = new TextView(context);
        footer.setGravity(Gravity.CENTER);
        footer.setPadding(0, triggerHeight / 4, 0, triggerHeight / 4);
        footer.setText(FOOTER_HINT);
        footer.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                startLoadMore();
            }
        });
        super.setOnScrollListener(this);
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        if (!footerAdded) {
            addFooterView(footer, null, false);
            footerAdded = true;
        }
        super.setAdapter(adapter);
    }

    public void setXListViewListener(IXListViewListener listener) {
        this.listener = listener;
    }

    public void setPullRefreshEnable(boolean enable) {
        refreshEnabled = enable;
    }

    public void setPullLoadEnable(boolean enable) {
        loadEnabled = enable;
        updateFooter();
    }

    public void setRefreshTime(String time) {
        headerTime.setText(time);
    }

    public boolean isRefreshing() {
        return refreshing;
    }

    public boolean isLoading() {
        return loading;
    }

    public void stopRefresh() {
        refreshing = false;
        setHeaderHeight(0);
    }

    public void stopLoadMore() {
        loading = false;
        footer.setText(FOOTER_HINT);
    }

    /** The footer's text while there is more to load. */
    public void setFooterHint(String hint) {
        footer.setText(hint);
    }

    /** Shows text in the footer in place of the load-more hint. */
    public void showFooterText(String text) {
        showFoot = true;
        footer.setText(text);
        footer.setVisibility(VISIBLE);
    }

    /** Whether reaching the end loads more. */
    public void setShowFoot(boolean show) {
        showFoot = show;
    }

    public void restoreFooter() {
        showFoot = true;
        footer.setText(FOOTER_HINT);
        updateFooter();
    }

    private void updateFooter() {
        footer.setVisibility(loadEnabled ? VISIBLE : GONE);
    }

    private void setHeaderHeight(int height) {
        ViewGroup.LayoutParams params = header.getLayoutParams();
        params.height = Math.max(0, height);
        header.setLayoutParams(params);
        headerHint.setText(refreshing ? "正在刷新..." : params.height >= triggerHeight ? "松开刷新" : "下拉刷新");
    }

    /** Starts a refresh as a pull would. */
    public void startRefresh() {
        if (refreshEnabled && !refreshing) {
            refreshing = true;
            setHeaderHeight(triggerHeight);
            if (listener != null) {
                listener.onRefresh();
            }
        }
    }

    /** Starts loading more as reaching the end would. */
    public void startLoadMore() {
        if (loadEnabled && showFoot && !loading && !refreshing) {
            loading = true;
            footer.setText("正在加载...");
            if (listener != null) {
                listener.onLoadMore();
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastY = ev.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                float delta = ev.getRawY() - lastY;
                lastY = ev.getRawY();
                if (refreshEnabled && !refreshing && getFirstVisiblePosition() == 0
                        && (header.getHeight() > 0 || delta > 0)) {
                    setHeaderHeight((int) (header.getLayoutParams().height + delta / 1.8f));
                    return true;
                }
                break;
            default:
                lastY = -1;
                if (!refreshing && header.getLayoutParams().height >= triggerHeight) {
                    startRefresh();
                } else if (!refreshing) {
                    setHeaderHeight(0);
                }
                break;
        }
        return super.onTouchEvent(ev);
    }

    @Override
    public void setOnScrollListener(OnScrollListener l) {
        clientScrollListener = l;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (scrollState == SCROLL_STATE_IDLE && getLastVisiblePosition() >= getCount() - 1) {
            startLoadMore();
        }
        if (clientScrollListener != null) {
            clientScrollListener.onScrollStateChanged(view, scrollState);
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (clientScrollListener != null) {
            clientScrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
        }
    }
}
