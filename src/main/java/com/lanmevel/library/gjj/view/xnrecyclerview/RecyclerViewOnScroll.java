/*
 * Scroll listener that, on each scroll event, switches the owning PullLoadMoreRecyclerView's
 * swipe-to-refresh on or off and may start a load-more. It reads the first completely visible
 * position from whichever layout manager is attached. Swipe refresh is enabled only at the top,
 * meaning position 0 or -1, and only when pull refresh is allowed; otherwise it is disabled.
 * Load-more fires once the bottom of the viewport passes half of the scroll range while scrolling
 * forward. It is guarded by the owner's refresh, has-more and loading flags, so the owner must
 * clear its loading flag before another load can fire.
 */
package com.lanmevel.library.gjj.view.xnrecyclerview;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.Log;

public class RecyclerViewOnScroll extends RecyclerView.OnScrollListener {

    /**
     * Owner whose flags are read and whose callbacks are invoked; it is dereferenced on every
     * scroll event without a null check.
     */
    private PullLoadMoreRecyclerView pullLoadMoreRecyclerView;

    public RecyclerViewOnScroll(PullLoadMoreRecyclerView pullLoadMoreRecyclerView) {
        this.pullLoadMoreRecyclerView = pullLoadMoreRecyclerView;
    }

    /**
     * Refreshed at the start of every onScrolled call; offset plus extent gives the bottom edge of
     * the viewport in the units of computeVerticalScrollRange.
     */
    int verticalOffset = 0;
    int scrollExtent = 0;

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        verticalOffset = recyclerView.computeVerticalScrollOffset();
        scrollExtent = recyclerView.computeVerticalScrollExtent();
        // StaggeredGridLayoutManager is not a LinearLayoutManager, so only log for the latter
        if (recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
            Log.e("fistVisiblePostion", "" + ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition());
        }
        int firstVisibleItemPosition = 0;
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        layoutManager.getItemCount();

        // GridLayoutManager extends LinearLayoutManager, so it has to be tested before the linear
        // branch, which would otherwise also match it.
        if (layoutManager instanceof GridLayoutManager) {
            GridLayoutManager gridLayoutManager = (GridLayoutManager) layoutManager;
            firstVisibleItemPosition = gridLayoutManager.findFirstCompletelyVisibleItemPosition();
            if (gridLayoutManager.findLastCompletelyVisibleItemPosition() == -1) {
                gridLayoutManager.findLastVisibleItemPosition();
            }
        } else if (layoutManager instanceof LinearLayoutManager) {
            LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
            firstVisibleItemPosition = linearLayoutManager.findFirstCompletelyVisibleItemPosition();
            if (linearLayoutManager.findLastCompletelyVisibleItemPosition() == -1) {
                linearLayoutManager.findLastVisibleItemPosition();
            }
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            StaggeredGridLayoutManager staggeredGridLayoutManager = (StaggeredGridLayoutManager) layoutManager;
            int[] positions = new int[staggeredGridLayoutManager.getSpanCount()];
            staggeredGridLayoutManager.findLastCompletelyVisibleItemPositions(positions);
            findMax(positions);
            // Staggered grids use the first span's first visible position rather than a completely
            // visible one, and the positions array is reused as the output buffer.
            firstVisibleItemPosition = staggeredGridLayoutManager.findFirstVisibleItemPositions(positions)[0];
        }
        // A value of -1 means no item is completely visible, for example an empty list or one item
        // taller than the view, and it is treated like being at the top.
        if (firstVisibleItemPosition == 0 || firstVisibleItemPosition == -1) {

            if (pullLoadMoreRecyclerView.getPullRefreshEnable()) {
                pullLoadMoreRecyclerView.setSwipeRefreshEnable(true);
            }
        } else {
            pullLoadMoreRecyclerView.setSwipeRefreshEnable(false);
        }

        if (pullLoadMoreRecyclerView.getPushRefreshEnable()) {
            // Example: offset 900 plus extent 600 gives 1500, and range 3000 halves to 1500, so
            // the threshold is met; range 3001 also halves to 1500 by integer division.
            if (!pullLoadMoreRecyclerView.isRefresh() && pullLoadMoreRecyclerView.isHasMore() //是否还有更多
                    && (verticalOffset + scrollExtent) >= recyclerView.computeVerticalScrollRange() / 2  //是否滑到一半
                    && !pullLoadMoreRecyclerView.isLoadMore()) {  //是否正在加载更多
                // Only positive dx or dy, meaning scrolling toward the end, triggers a load, so
                // scrolling back up while past the threshold does not.
                if ((dx > 0 || dy > 0)) {  //是否在滑动
                    // The flag is set before loadMore so that further scroll events are blocked
                    // until the owner clears it.
                    pullLoadMoreRecyclerView.setIsLoadMore(true);
                    pullLoadMoreRecyclerView.loadMore();
                }

            }
        }
    }

    /**
     * Returns the largest entry; the array must have at least one element because index 0 is read
     * first.
     */
    private int findMax(int[] lastPositions) {
        int max = lastPositions[0];
        for (int value : lastPositions) {
            if (value > max) {
                max = value;
            }
        }
        return max;
    }
}
