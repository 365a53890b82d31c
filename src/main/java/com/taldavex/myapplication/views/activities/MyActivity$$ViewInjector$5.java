package com.taldavex.myapplication.views.activities;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.ButterKnife.Finder;
import butterknife.internal.DebouncingOnClickListener;

/**
 * Click handler for the FAQ row. It forwards to openFaq, which opens FaqActivity.
 */
class MyActivity$$ViewInjector$5 extends DebouncingOnClickListener {
    final MyActivity$$ViewInjector injector;
    final MyActivity target;
    final Finder finder;

    MyActivity$$ViewInjector$5(MyActivity$$ViewInjector injector, MyActivity myActivity, Finder finder) {
        this.injector = injector;
        this.target = myActivity;
        this.finder = finder;
    }

    @Override
    public void doClick(View view) {
        // The clicked view must be a RelativeLayout to match openFaq's parameter, or castParam
        // fails.
        this.target.openFaq((RelativeLayout) this.finder.castParam(view, "doClick", 0, "rlFaqClick", 0));
    }
}
