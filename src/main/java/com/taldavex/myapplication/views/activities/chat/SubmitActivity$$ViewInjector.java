package com.taldavex.myapplication.views.activities.chat;

import android.view.View;

import butterknife.ButterKnife;

/**
 * ButterKnife injector for SubmitActivity. It writes the view fields directly, so they must not be
 * private.
 */
public class SubmitActivity$$ViewInjector<T extends SubmitActivity>
        implements ButterKnife.Injector<T> {
    public void inject(ButterKnife.Finder finder, final T target,
                       Object source) {
        View view;
        // findRequiredView fails if the layout lacks this id; the quoted field name is used only
        // in that error.
        view = (View) finder.findRequiredView(source, 2131493204, "field 'backTextView'");
        target.backTextView = finder.castView(view, 2131493204, "field 'backTextView'");
        view = (View) finder.findRequiredView(source, 2131493205, "field 'centerTextView'");
        target.centerTextView = finder.castView(view, 2131493205,
                "field 'centerTextView'");
        view = (View) finder.findRequiredView(source, 2131493006, "field 'nextTextView'");
        target.nextTextView = finder.castView(view, 2131493006,
                "field 'nextTextView'");
        view = (View) finder.findRequiredView(source, 2131493252, "field 'gridView'");
        target.gridView = finder.castView(view, 2131493252, "field 'gridView'");
        view = (View) finder.findRequiredView(source, 2131493273, "field 'imageView'");
        target.imageView = finder.castView(view, 2131493273, "field 'imageView'");
        view = (View) finder.findRequiredView(source, 2131493274, "field 'submitTextView'");
        target.submitTextView = finder.castView(view, 2131493274,
                "field 'submitTextView'");
        view = (View) finder.findRequiredView(source, 2131493271, "field 'titleEditText'");
        target.titleEditText = finder.castView(view, 2131493271, "field 'titleEditText'");
        view = (View) finder.findRequiredView(source, 2131493272, "field 'contentEditText'");
        target.contentEditText = finder.castView(view, 2131493272,
                "field 'contentEditText'");
    }

    /**
     * Clears every injected view so the activity holds no view references after reset.
     */
    public void reset(T target) {
        target.backTextView = null;
        target.centerTextView = null;
        target.nextTextView = null;
        target.gridView = null;
        target.imageView = null;
        target.submitTextView = null;
        target.titleEditText = null;
        target.contentEditText = null;
    }
}
