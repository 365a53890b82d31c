/*
 * Binds AuthPreActivity's four view fields to its layout. inject looks up each required view by
 * resource id in the given source, casts it to the field's type and assigns it; reset sets the
 * same fields back to null so the views can be released. A missing view makes findRequiredView
 * fail, and the quoted field description appears in that error.
 */
package com.taldavex.myapplication.views.activities;

import android.view.View;

import butterknife.ButterKnife;

import com.taldavex.myapplication.R;

public class AuthPreActivity$$ViewInjector<T extends AuthPreActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_true_name, "field 'etTrueName'");
    target.etTrueName = finder.castView(view, R.id.et_true_name, "field 'etTrueName'");
    view = finder.findRequiredView(source, R.id.et_id_card, "field 'etIdCard'");
    target.etIdCard = finder.castView(view, R.id.et_id_card, "field 'etIdCard'");
    view = finder.findRequiredView(source, R.id.tv_skip, "field 'tvSkip'");
    target.tvSkip = finder.castView(view, R.id.tv_skip, "field 'tvSkip'");
    view = finder.findRequiredView(source, R.id.tv_next, "field 'tvNext'");
    target.tvNext = finder.castView(view, R.id.tv_next, "field 'tvNext'");
  }

  @Override public void reset(T target) {
    target.etTrueName = null;
    target.etIdCard = null;
    target.tvSkip = null;
    target.tvNext = null;
  }
}
