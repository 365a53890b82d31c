/*
 * Binds MyArticleActivity's three view fields and its back button for ButterKnife. inject finds
 * each required view by id in the source, casts it, stores it on the target, and then wires the
 * back view's debounced click to clickBack. reset nulls the three fields again. Each description
 * string names the field or method that a failed lookup belongs to.
 */
package com.taldavex.myapplication.views.activities.center;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.taldavex.myapplication.R;
import com.taldavex.myapplication.views.view.XListView;

public class MyArticleActivity$$ViewInjector<T extends MyArticleActivity> implements ButterKnife.Injector<T> {

    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        target.titleTextView = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.center, "field 'titleTextView'"), R.id.center, "field 'titleTextView'");
        target.noDataTextView = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_no_data, "field 'noDataTextView'"), R.id.tv_no_data, "field 'noDataTextView'");
        target.xListView = (XListView) finder.castView((View) finder.findRequiredView(source, R.id.xListView, "field 'xListView'"), R.id.xListView, "field 'xListView'");
        View view;
        // The back view is not stored in a field; only its click listener keeps a reference to the
        // target, and reset leaves that listener attached.
        view = (View) finder.findRequiredView(source, R.id.back, "method 'clickBack'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.clickBack();
            }
        });
    }

    @Override
    public void reset(T target) {
        target.titleTextView = null;
        target.noDataTextView = null;
        target.xListView = null;
    }
}
