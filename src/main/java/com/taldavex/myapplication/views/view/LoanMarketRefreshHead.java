package com.taldavex.myapplication.views.view;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;

/**
 * The loan market's pull-to-refresh header: a line of text that follows the refresh state.
 */
public class LoanMarketRefreshHead extends TextView implements RefreshHeader {

    public LoanMarketRefreshHead(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
        setPadding(0, pad, 0, pad);
        setText("下拉刷新");
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState) {
        switch (newState) {
            case ReleaseToRefresh:
                setText("释放立即刷新");
                break;
            case Refreshing:
                setText("正在刷新...");
                break;
            case RefreshFinish:
                setText("刷新完成");
                break;
            default:
                setText("下拉刷新");
                break;
        }
    }
}
