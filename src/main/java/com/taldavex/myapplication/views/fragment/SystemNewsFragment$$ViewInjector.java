/*
 * Binds the view with id lv_info into SystemNewsFragment's mXRecyclerView field during inject, and
 * fails if it is missing. reset nulls the field, so the fragment no longer holds the view.
 */
package com.taldavex.myapplication.views.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.taldavex.myapplication.R;

public class SystemNewsFragment$$ViewInjector<T extends SystemNewsFragment> implements ButterKnife.Injector<T> {
    @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.lv_info, "field 'mXRecyclerView'");
        target.mXRecyclerView = finder.castView(view, R.id.lv_info, "field 'mXRecyclerView'");
    }

    @Override public void reset(T target) {
        target.mXRecyclerView = null;
    }
}
