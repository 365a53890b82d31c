/*
 * Binds the view with id pro_recyclerview into the fragment's proRecyclerView field during inject,
 * and fails there if it is missing. reset clears the field so the fragment no longer holds the
 * view.
 */
package com.taldavex.myapplication.views.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.taldavex.myapplication.R;

public class RecProFragment$$ViewInjector<T extends RecProFragment> implements ButterKnife.Injector<T> {
    @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.pro_recyclerview, "field 'proRecyclerView'");
        target.proRecyclerView = finder.castView(view, R.id.pro_recyclerview, "field 'proRecyclerView'");
    }

    @Override public void reset(T target) {
        target.proRecyclerView = null;
    }
}
