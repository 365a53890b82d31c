// Stand-in for the bill list's BDXRecyclerView (com.jcodecraeer.xrecyclerview, a fork of
// XRecyclerView): its refresh header shows an update message while refreshing (setUpdateMsg) and a
// chosen text when the refresh completes (setFinishText), and refresh() opens the header and calls
// onRefresh as a released pull does, while pull refresh is enabled.
package com.jcodecraeer.xrecyclerview;

import android.content.Context;
import android.util.AttributeSet;

public class BDXRecyclerView extends XRecyclerView {

    public interface LoadingListener extends XRecyclerView.LoadingListener {
    }

    public BDXRecyclerView(Context context) {
        super(context);
    }

    public BDXRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setUpdateMsg(String message) {
        refreshingText = message;
        if (refreshing) {
            refreshHeader.setText(message);
        }
    }

    public void setFinishText(String text) {
        finishText = text;
    }

    public void refresh() {
        if (pullRefreshEnabled && !refreshing) {
            startRefresh();
        }
    }
}
