package com.taldavex.myapplication.views.activities;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.ButterKnife.Finder;
import butterknife.internal.DebouncingOnClickListener;

/**
 * Click handler for the feedback row. It forwards to openFeedback, which starts the customer
 * service chat.
 */
class MyActivity$$ViewInjector$3 extends DebouncingOnClickListener {
    final MyActivity$$ViewInjector injector;
    final MyActivity target;
    final Finder finder;

    MyActivity$$ViewInjector$3(MyActivity$$ViewInjector injector, MyActivity myActivity, Finder finder) {
        this.injector = injector;
        this.target = myActivity;
        this.finder = finder;
    }

    @Override
    public void doClick(View view) {
        // The clicked view must be a RelativeLayout to match openFeedback's parameter, or
        // castParam fails.
        this.target.openFeedback((RelativeLayout) this.finder.castParam(view, "doClick", 0, "rlUserFeedBackClick", 0));
    }
}
