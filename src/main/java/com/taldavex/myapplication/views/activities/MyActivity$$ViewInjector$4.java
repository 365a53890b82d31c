package com.taldavex.myapplication.views.activities;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.ButterKnife.Finder;
import butterknife.internal.DebouncingOnClickListener;

/**
 * Click handler for the latest-version row. It forwards to openLastVersion, with repeated quick
 * clicks ignored.
 */
class MyActivity$$ViewInjector$4 extends DebouncingOnClickListener {
    final MyActivity$$ViewInjector injector;
    final MyActivity target;
    final Finder finder;

    MyActivity$$ViewInjector$4(MyActivity$$ViewInjector injector, MyActivity myActivity, Finder finder) {
        this.injector = injector;
        this.target = myActivity;
        this.finder = finder;
    }

    @Override
    public void doClick(View view) {
        // The clicked view must be a RelativeLayout to match openLastVersion's parameter, or
        // castParam fails.
        this.target.openLastVersion((RelativeLayout) this.finder.castParam(view, "doClick", 0, "rlLastVersionClick", 0));
    }
}
