// Stand-in for the galsanex tool library's PullToRefreshWebView
// (com.galsanex.treefinancetools.pulltorefresh): a PDLWebView that a pull from its top reloads.
package com.galsanex.treefinancetools.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;

import com.galsanex.treefinancetools.widget.PDLWebView;

public class PullToRefreshWebView extends PullToRefreshBase<PDLWebView> {

    public PullToRefreshWebView(Context context) {
        this(context, null);
    }

    public PullToRefreshWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected PDLWebView createRefreshableView(Context context, AttributeSet attrs) {
        return new PDLWebView(context);
    }

    @Override
    protected boolean isReadyForPullStart() {
        return getRefreshableView().getScrollY() == 0;
    }

    @Override
    protected void onRefreshStarted() {
        getRefreshableView().reload();
    }
}
