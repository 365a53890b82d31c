/*
 * Swipe-refresh listener that forwards pull-down gestures to PullLoadMoreRecyclerView, setting its
 * refresh flag first so that repeated onRefresh calls are ignored until the owner clears that
 * flag.
 */
package com.lanmevel.library.gjj.view.xnrecyclerview;

import android.support.v4.widget.SwipeRefreshLayout;

public class SwipeRefreshLayoutOnRefresh implements SwipeRefreshLayout.OnRefreshListener {

    private PullLoadMoreRecyclerView pullLoadMoreRecyclerView;

    public SwipeRefreshLayoutOnRefresh(PullLoadMoreRecyclerView pullLoadMoreRecyclerView) {
        this.pullLoadMoreRecyclerView = pullLoadMoreRecyclerView;
    }

    @Override
    public void onRefresh() {
        if (!pullLoadMoreRecyclerView.isRefresh()) {
            pullLoadMoreRecyclerView.setIsRefresh(true);
            pullLoadMoreRecyclerView.refresh();
        }
    }
}
