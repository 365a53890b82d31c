/*
 * Binds the eight view fields of a SubmitActivity to the views with matching ids found through a
 * ButterKnife finder, and clears them again in reset. Each quoted field name is passed to the
 * finder as the description for its error messages. inject has to run before SubmitActivity's own
 * setup code, which dereferences these fields directly.
 */
package com.taldavex.myapplication.views.activities.chat;

import android.view.View;

import butterknife.ButterKnife;

import com.taldavex.myapplication.R;

public class SubmitActivity$$ViewInjector<T extends SubmitActivity>
        implements ButterKnife.Injector<T> {
    /**
     * Each id goes through findRequiredView, which fails instead of returning null when the id is
     * absent from source. castView then casts the view to the field's declared type, so a layout
     * view of a different type also fails here, at bind time.
     */
    public void inject(ButterKnife.Finder finder, final T target,
                       Object source) {
        // One local is reused for every lookup; only the cast result is stored on the target.
        View view;
        view = (View) finder.findRequiredView(source, R.id.back, "field 'backTextView'");
        target.backTextView = finder.castView(view, R.id.back, "field 'backTextView'");
        view = (View) finder.findRequiredView(source, R.id.center, "field 'centerTextView'");
        target.centerTextView = finder.castView(view, R.id.center,
                "field 'centerTextView'");
        view = (View) finder.findRequiredView(source, R.id.next, "field 'nextTextView'");
        target.nextTextView = finder.castView(view, R.id.next,
                "field 'nextTextView'");
        view = (View) finder.findRequiredView(source, R.id.grid_view, "field 'gridView'");
        target.gridView = finder.castView(view, R.id.grid_view, "field 'gridView'");
        view = (View) finder.findRequiredView(source, R.id.upload_camera, "field 'imageView'");
        target.imageView = finder.castView(view, R.id.upload_camera, "field 'imageView'");
        view = (View) finder.findRequiredView(source, R.id.submitArticle, "field 'submitTextView'");
        target.submitTextView = finder.castView(view, R.id.submitArticle,
                "field 'submitTextView'");
        view = (View) finder.findRequiredView(source, R.id.post_title, "field 'titleEditText'");
        target.titleEditText = finder.castView(view, R.id.post_title, "field 'titleEditText'");
        view = (View) finder.findRequiredView(source, R.id.post_content, "field 'contentEditText'");
        target.contentEditText = finder.castView(view, R.id.post_content,
                "field 'contentEditText'");
    }

    /**
     * Drops the target's references to the bound views without touching the views themselves.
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
