// Stand-in for SmartRefreshLayout 1.x's header/footer base (com.scwang.smartrefresh.layout.api):
// the view the layout shows, told each change of the layout's refresh state.
package com.scwang.smartrefresh.layout.api;

import android.view.View;

import com.scwang.smartrefresh.layout.constant.RefreshState;

public interface RefreshInternal {

    View getView();

    void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState);
}
