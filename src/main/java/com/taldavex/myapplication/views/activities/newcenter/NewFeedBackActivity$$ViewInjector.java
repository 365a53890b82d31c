/*
 * Binds NewFeedBackActivity's title bar views and its two input fields by id, and clears them
 * again. inject resolves each required view from source and casts it to TextView or EditText to
 * match the field. reset sets all five fields to null.
 */
package com.taldavex.myapplication.views.activities.newcenter;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.taldavex.myapplication.R;

public class NewFeedBackActivity$$ViewInjector<T extends NewFeedBackActivity> implements ButterKnife.Injector<T> {
    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.back, "field 'tvBack'");
        target.tvBack = (TextView) finder.castView(view, R.id.back, "field 'tvBack'");
        view = finder.findRequiredView(source, R.id.center, "field 'tvCenter'");
        target.tvCenter = (TextView) finder.castView(view, R.id.center, "field 'tvCenter'");
        view = finder.findRequiredView(source, R.id.goNext, "field 'tvNext'");
        target.tvNext = (TextView) finder.castView(view, R.id.goNext, "field 'tvNext'");
        // The content and phone inputs are cast to EditText, so a layout with another view type
        // under these ids fails at this cast.
        view = finder.findRequiredView(source, R.id.et_feed_content, "field 'etFeedContent'");
        target.etFeedContent = (EditText) finder.castView(view, R.id.et_feed_content, "field 'etFeedContent'");
        view = finder.findRequiredView(source, R.id.et_mobile_phone, "field 'etMobilePhone'");
        target.etMobilePhone = (EditText) finder.castView(view, R.id.et_mobile_phone, "field 'etMobilePhone'");
    }

    @Override
    public void reset(T target) {
        target.tvBack = null;
        target.tvCenter = null;
        target.tvNext = null;
        target.etFeedContent = null;
        target.etMobilePhone = null;
    }
}
