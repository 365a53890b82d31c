/*
 * Binds HelpActivity's views when ButterKnife injects it: the TextView with id center goes into
 * titleTextView, and a debounced click on the back view calls onBackClick.
 */
package com.taldavex.myapplication.views.activities;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.taldavex.myapplication.R;

public class HelpActivity$$ViewInjector<T extends HelpActivity> implements ButterKnife.Injector<T> {
    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView throws when the layout has no view with this id, so activity_help must
        // contain a TextView with id center.
        target.titleTextView = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.center, "field 'titleTextView'"), R.id.center, "field 'titleTextView'");
        ((View) finder.findRequiredView(source, R.id.back, "method 'clickBack'")).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onBackClick();
            }
        });
    }

    @Override
    public void reset(T target) {
        // Only the field is cleared; the click listener stays on the back view.
        target.titleTextView = null;
    }
}
