/*
 * Binds the six @InjectView fields of PrivateNotifyDialog. inject looks up each id in source
 * through the ButterKnife Finder, casts the view and assigns it straight to the matching field of
 * target. reset sets the same six fields back to null. Ids and field names here must stay in step
 * with the annotations on PrivateNotifyDialog, and those fields must stay visible within the
 * package so these assignments compile.
 */
package com.taldavex.myapplication.views;

import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.taldavex.myapplication.R;

public class PrivateNotifyDialog$$ViewInjector<T extends com.taldavex.myapplication.views.PrivateNotifyDialog> implements butterknife.ButterKnife.Injector<T> {
    @Override 
    public void inject(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with the quoted field description when the id is absent, so a
        // layout without one of these views fails here, not later as a null field.
        view = finder.castView((View) finder.findRequiredView(source, R.id.text_content, "field 'contentText'"), R.id.text_content, "field 'contentText'");
        target.contentText = (TextView) view;
        view = finder.castView((View) finder.findRequiredView(source, R.id.text_agree, "field 'agreeText'"), R.id.text_agree, "field 'agreeText'");
        target.agreeText = (TextView) view;
        view = finder.castView((View) finder.findRequiredView(source, R.id.text_sm, "field 'smText'"), R.id.text_sm, "field 'smText'");
        target.smText = (TextView) view;
        view = finder.castView((View) finder.findRequiredView(source, R.id.text_cancle, "field 'cancleText'"), R.id.text_cancle, "field 'cancleText'");
        target.cancleText = (TextView) view;
        view = finder.castView((View) finder.findRequiredView(source, R.id.text_ensure, "field 'ensureText'"), R.id.text_ensure, "field 'ensureText'");
        target.ensureText = (TextView) view;
        view = finder.castView((View) finder.findRequiredView(source, R.id.scrollView_content, "field 'contentLayout'"), R.id.scrollView_content, "field 'contentLayout'");
        target.contentLayout = (ScrollView) view;
    }

    /**
     * Mirrors inject field for field, so dialog code that runs after reset sees null views.
     */
    public void reset(T target) {
        target.contentText = null;
        target.agreeText = null;
        target.smText = null;
        target.cancleText = null;
        target.ensureText = null;
        target.contentLayout = null;
    }
}
