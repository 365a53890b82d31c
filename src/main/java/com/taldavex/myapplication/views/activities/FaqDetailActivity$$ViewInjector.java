/*
 * Binds FaqDetailActivity's title, question and answer TextViews by id through ButterKnife's
 * Finder, casting each one to TextView. It also attaches a debounced click listener to the back
 * view that calls onBackClick. Each lookup carries the field's name, so a failure can say which
 * binding broke.
 */
package com.taldavex.myapplication.views.activities;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.taldavex.myapplication.R;

public class FaqDetailActivity$$ViewInjector<T extends FaqDetailActivity> implements ButterKnife.Injector<T> {

    @Override
    public void inject(ButterKnife.Finder finder, final T target, Object source) {
        target.titleTextView = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.center, "field 'titleTextView'"), R.id.center, "field 'titleTextView'");
        target.tvQuestion = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_question, "field 'tvQuestion'"), R.id.tv_question, "field 'tvQuestion'");
        target.tvAnswer = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_answer, "field 'tvAnswer'"), R.id.tv_answer, "field 'tvAnswer'");
        // The back view is only looked up to attach its listener and is never stored on the
        // target, which is why reset does not touch it.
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
        // Clears the same three fields that inject sets.
        target.titleTextView = null;
        target.tvQuestion = null;
        target.tvAnswer = null;
    }
}
