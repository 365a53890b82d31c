/*
 * Binds HelpDetailActivity's views for ButterKnife: the title, question and answer TextViews by
 * id, plus a debounced click on the back view that calls onBackClick.
 */
package com.taldavex.myapplication.views.activities;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.taldavex.myapplication.R;

public class HelpDetailActivity$$ViewInjector<T extends HelpDetailActivity> implements ButterKnife.Injector<T> {
    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        // Each findRequiredView throws when the id is absent, so the layout must contain all three
        // TextViews and the back view.
        target.titleTextView = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.center, "field 'titleTextView'"), R.id.center, "field 'titleTextView'");
        target.tvQuestion = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_question, "field 'tvQuestion'"), R.id.tv_question, "field 'tvQuestion'");
        target.tvAnswer = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_answer, "field 'tvAnswer'"), R.id.tv_answer, "field 'tvAnswer'");
        ((View) finder.findRequiredView(source, R.id.back, "method 'clickBack'")).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onBackClick();
            }
        });
    }

    @Override
    public void reset(T target) {
        // reset nulls the three fields so the activity keeps no references to these views; the
        // back listener stays on its view.
        target.titleTextView = null;
        target.tvQuestion = null;
        target.tvAnswer = null;
    }
}
