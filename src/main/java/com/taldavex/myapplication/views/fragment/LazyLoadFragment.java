/*
 * Holds back a subclass's first load until the fragment both has a view and is visible to the
 * user, then reports later visibility changes. setUserVisibleHint and onViewCreated together
 * handle either order of events. A hint that arrives before the view exists is ignored at that
 * point and read back from getUserVisibleHint once the view is created. isFirstLoad makes
 * onLazyLoad run once per view. Destroying the view resets the flags, so the next view loads
 * again.
 */
package com.taldavex.myapplication.views.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.View;

public abstract class LazyLoadFragment extends Fragment {
    private boolean isVisibleToUser;
    private boolean isFirstLoad = true;
    private boolean keepView = true;
    private View rootView;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        if (rootView == null) {
            // Without a view there is nothing to load into yet; super has already stored the hint
            // for onViewCreated to read.
            return;
        }

        if (isFirstLoad && isVisibleToUser) {
            onLazyLoad();
            isFirstLoad = false;
        }

        // Each true hint reports visibility again, even if the fragment was already visible.
        if (isVisibleToUser) {
            this.isVisibleToUser = true;
            onVisibleChanged(this.isVisibleToUser);
        } else {
            // A hide is reported only after a show was reported, so repeated false hints trigger
            // no callback.
            if (this.isVisibleToUser) {
                this.isVisibleToUser = false;
                onVisibleChanged(this.isVisibleToUser);
            }
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // One view is kept at a time. It is released in onDestroyView so a new view is handled again.
        if (this.rootView == null) {
            this.rootView = view;
            boolean visible = getUserVisibleHint();
            if (visible) {
                if (isFirstLoad) {
                    onLazyLoad();
                    isFirstLoad = false;
                }
                onVisibleChanged(true);
                isVisibleToUser = true;
            }
        }

        // keepView is always true here, so super receives the view kept.
        super.onViewCreated(keepView ? this.rootView : view, savedInstanceState);
    }

    /**
     * Returns the flags to their starting values, so the next view behaves like the first one.
     */
    private void resetState() {
        isFirstLoad = true;
        keepView = true;
        isVisibleToUser = false;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        rootView = null;
        resetState();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        resetState();
    }

    /**
     * Subclasses override this hook to fetch their data. It runs once per view, the first time
     * that view is visible.
     */
    protected void onLazyLoad() {

    }

    protected void onVisibleChanged(boolean isVisible){

    }
}
