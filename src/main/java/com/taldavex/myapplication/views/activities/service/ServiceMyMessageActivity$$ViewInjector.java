/*
 * Binds the message screen's six view fields. inject looks up each required view by resource id in
 * the given source and casts it to the type its field declares. reset nulls the same fields so the
 * activity no longer holds the views. The quoted strings name the field in the error ButterKnife
 * raises when a required view is absent.
 */
package com.taldavex.myapplication.views.activities.service;

import android.view.View;

import butterknife.ButterKnife;

import com.taldavex.myapplication.R;

public class ServiceMyMessageActivity$$ViewInjector<T extends com.taldavex.myapplication.views.activities.service.ServiceMyMessageActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The iv_back id is bound to the field named tvBack, so the back control is cast to whatever
    // type that field declares.
    view = finder.findRequiredView(source, R.id.iv_back, "field 'tvBack'");
    target.tvBack = finder.castView(view, R.id.iv_back, "field 'tvBack'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tv_mycollect, "field 'tvMycollect'");
    target.tvMycollect = finder.castView(view, R.id.tv_mycollect, "field 'tvMycollect'");
    view = finder.findRequiredView(source, R.id.rl_myreply, "field 'rlMyreply'");
    target.rlMyreply = finder.castView(view, R.id.rl_myreply, "field 'rlMyreply'");
    view = finder.findRequiredView(source, R.id.tv_myreply_red, "field 'tvMyreplyRed'");
    target.tvMyreplyRed = finder.castView(view, R.id.tv_myreply_red, "field 'tvMyreplyRed'");
    view = finder.findRequiredView(source, R.id.tv_service, "field 'tvService'");
    target.tvService = finder.castView(view, R.id.tv_service, "field 'tvService'");
  }

  /**
   * reset must clear exactly the fields inject sets, so a field added to inject needs a matching
   * null here.
   */
  @Override public void reset(T target) {
    target.tvBack = null;
    target.tvTitle = null;
    target.tvMycollect = null;
    target.rlMyreply = null;
    target.tvMyreplyRed = null;
    target.tvService = null;
  }
}
