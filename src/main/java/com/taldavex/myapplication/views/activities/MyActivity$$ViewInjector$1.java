package com.taldavex.myapplication.views.activities;

import android.view.View;
import android.widget.Button;

import butterknife.ButterKnife.Finder;
import butterknife.internal.DebouncingOnClickListener;

/**
 * Click handler for the logout button. DebouncingOnClickListener ignores clicks in quick
 * succession, so one tap burst opens one dialog.
 */
class MyActivity$$ViewInjector$1 extends DebouncingOnClickListener {
    final MyActivity$$ViewInjector injector;
    final MyActivity target;
    final Finder finder;

    MyActivity$$ViewInjector$1(MyActivity$$ViewInjector injector, MyActivity myActivity, Finder finder) {
        this.injector = injector;
        this.target = myActivity;
        this.finder = finder;
    }

    @Override
    public void doClick(View view) {
        // castParam casts the clicked view to confirmLogout's Button parameter. The string
        // arguments only feed its failure message.
        this.target.confirmLogout((Button) this.finder.castParam(view, "doClick", 0, "btnLogoutClick", 0));
    }
}
