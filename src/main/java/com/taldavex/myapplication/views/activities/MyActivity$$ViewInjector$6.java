package com.taldavex.myapplication.views.activities;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.ButterKnife.Finder;
import butterknife.internal.DebouncingOnClickListener;

/**
 * Click handler for the about-us row. It forwards to openAboutUs, which opens AboutUsActivity.
 */
class MyActivity$$ViewInjector$6 extends DebouncingOnClickListener {
    final MyActivity$$ViewInjector injector;
    final MyActivity target;
    final Finder finder;

    MyActivity$$ViewInjector$6(MyActivity$$ViewInjector injector, MyActivity myActivity, Finder finder) {
        this.injector = injector;
        this.target = myActivity;
        this.finder = finder;
    }

    @Override
    public void doClick(View view) {
        // The clicked view must be a RelativeLayout to match openAboutUs's parameter, or castParam
        // fails.
        this.target.openAboutUs((RelativeLayout) this.finder.castParam(view, "doClick", 0, "rlAboutUsClick", 0));
    }
}
