/*
 * Binds FaqActivity's title TextView from the center id, and gives the back view a debounced click
 * listener that calls onBackClick. reset clears only the title field, because the back view is
 * never stored on the target.
 */
package com.taldavex.myapplication.views.activities;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.taldavex.myapplication.R;

public class FaqActivity$$ViewInjector<T extends FaqActivity> implements ButterKnife.Injector<T> {

    @Override
    public void inject(ButterKnife.Finder finder, final T target, Object source) {
        target.titleTextView = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.center, "field 'titleTextView'"), R.id.center, "field 'titleTextView'");
        View view = (View) finder.findRequiredView(source, R.id.back, "method 'clickBack'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBackClick();
            }
        });
    }

    @Override
    public void reset(T target) {
        target.titleTextView = null;
    }
}
