package com.taldavex.myapplication.views.activities;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.ButterKnife.Finder;
import butterknife.internal.DebouncingOnClickListener;

/**
 * Click handler for the report history row. It forwards to openReportHistory, which does its own
 * login check.
 */
class MyActivity$$ViewInjector$2 extends DebouncingOnClickListener {
    final MyActivity$$ViewInjector injector;
    final MyActivity target;
    final Finder finder;

    MyActivity$$ViewInjector$2(MyActivity$$ViewInjector injector, MyActivity myActivity, Finder finder) {
        this.injector = injector;
        this.target = myActivity;
        this.finder = finder;
    }

    @Override
    public void doClick(View view) {
        // The clicked view must be a RelativeLayout to match openReportHistory's parameter, or
        // castParam fails.
        this.target.openReportHistory((RelativeLayout) this.finder.castParam(view, "doClick", 0, "rlReportRecordsClick", 0));
    }
}
