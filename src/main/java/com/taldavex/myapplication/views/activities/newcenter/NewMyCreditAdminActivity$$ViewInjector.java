/*
 * Binds three views of NewMyCreditAdminActivity and attaches click handlers to three more. inject
 * resolves the title, list and empty-text views into fields. It then sets a
 * DebouncingOnClickListener on the add, cancel-account and back views, which call addAccount,
 * removeAccount and onBackClick. reset sets only the three view fields to null, and the click
 * listeners stay on their views.
 */
package com.taldavex.myapplication.views.activities.newcenter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.taldavex.myapplication.R;
import com.taldavex.myapplication.views.view.NoScrollListView;

public class NewMyCreditAdminActivity$$ViewInjector<T extends NewMyCreditAdminActivity> implements ButterKnife.Injector<T> {
    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.center, "field 'tvTitle'");
        target.tvTitle = (TextView) finder.castView(view, R.id.center, "field 'tvTitle'");
        view = finder.findRequiredView(source, R.id.list_new_my_center_credit_admin, "field 'list'");
        target.list = (NoScrollListView) finder.castView(view, R.id.list_new_my_center_credit_admin, "field 'list'");
        view = finder.findRequiredView(source, R.id.tv_new_my_center_credit_admin, "field 'tvNoAdmin'");
        target.tvNoAdmin = (TextView) finder.castView(view, R.id.tv_new_my_center_credit_admin, "field 'tvNoAdmin'");
        // The quoted method names only appear in the error for a missing view. The listener itself
        // calls addAccount.
        view = finder.findRequiredView(source, R.id.ll_new_add_dialog, "method 'clickAddUser'");
        // DebouncingOnClickListener ignores a second click that arrives before the main thread
        // re-enables clicks, so a quick double tap calls the target once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.addAccount();
            }
        });
        view = finder.findRequiredView(source, R.id.tv_new_no_login_cancel_user, "method 'clickDelUser'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.removeAccount();
            }
        });
        view = finder.findRequiredView(source, R.id.back, "method 'clickBack'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onBackClick();
            }
        });
    }

    @Override
    public void reset(T target) {
        target.tvTitle = null;
        target.list = null;
        target.tvNoAdmin = null;
    }
}
