/*
 * Connects MyInfoUpdateActivity to its layout through ButterKnife. inject looks up each required
 * view by id in source, casts it into the target's field, and attaches debounced listeners that
 * call clickGoNext, clickBack and clickClear. reset then nulls the three stored view fields.
 */
package com.taldavex.myapplication.views.activities.center;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.taldavex.myapplication.R;

public class MyInfoUpdateActivity$$ViewInjector<T extends MyInfoUpdateActivity> implements ButterKnife.Injector<T> {
    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.center, "field 'titleTextView'");
        target.titleTextView = finder.castView(view, R.id.center, "field 'titleTextView'");
        // The goNext view is used both as a field and as a click target, so one lookup serves
        // both, and the description names both uses for the missing-view error.
        view = finder.findRequiredView(source, R.id.goNext, "field 'goNextTextView' and method 'clickGoNext'");
        target.goNextTextView = finder.castView(view, R.id.goNext, "field 'goNextTextView'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View views) {
                target.clickGoNext();
            }
        });
        view = finder.findRequiredView(source, R.id.edit_value, "field 'editText'");
        target.editText = finder.castView(view, R.id.edit_value, "field 'editText'");
        // The back and clear views only get click listeners and are not stored on the target,
        // which is why reset clears just three fields.
        view = finder.findRequiredView(source, R.id.back, "method 'clickBack'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View views) {
                target.clickBack();
            }
        });
        view = finder.findRequiredView(source, R.id.img_clear, "method 'clickClear'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View views) {
                target.clickClear();
            }
        });
    }

    @Override
    public void reset(T target) {
        target.titleTextView = null;
        target.goNextTextView = null;
        target.editText = null;
    }
}
