// Stand-in for TwinklingRefreshLayout's listener (com.lcodecore.tkrefreshlayout.RefreshListenerAdapter):
// told when the user pulled far enough to refresh, or (with a footer) to load more.
package com.lcodecore.tkrefreshlayout;

public abstract class RefreshListenerAdapter {

    public void onRefresh(TwinklingRefreshLayout refreshLayout) {
    }

    public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
    }
}
