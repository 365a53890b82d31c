/*
 * Binds the reply list screen's seven view fields: the back control, the title, the XRecyclerView
 * list, and the error panel with its image, message and reload button. inject finds each view by
 * id in source and casts it to the field's declared type, failing with the quoted field name if an
 * id is absent. reset nulls every one of them.
 */
package com.taldavex.myapplication.views.activities.service;

import android.view.View;

import butterknife.ButterKnife;

import com.taldavex.myapplication.R;

public class ServiceMyReplyActivity$$ViewInjector<T extends com.taldavex.myapplication.views.activities.service.ServiceMyReplyActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_back, "field 'tvBack'");
    target.tvBack = finder.castView(view, R.id.iv_back, "field 'tvBack'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.service_replay_recyclerview, "field 'mXRecyclerView'");
    target.mXRecyclerView = finder.castView(view, R.id.service_replay_recyclerview, "field 'mXRecyclerView'");
    view = finder.findRequiredView(source, R.id.rl_error, "field 'rlError'");
    target.rlError = finder.castView(view, R.id.rl_error, "field 'rlError'");
    view = finder.findRequiredView(source, R.id.iv_error, "field 'ivError'");
    target.ivError = finder.castView(view, R.id.iv_error, "field 'ivError'");
    view = finder.findRequiredView(source, R.id.tv_error, "field 'tvError'");
    target.tvError = finder.castView(view, R.id.tv_error, "field 'tvError'");
    view = finder.findRequiredView(source, R.id.tv_reload, "field 'tvReload'");
    target.tvReload = finder.castView(view, R.id.tv_reload, "field 'tvReload'");
  }

  /**
   * This drops the target's references to the views. Keep this list in step with the fields set in
   * inject.
   */
  @Override public void reset(T target) {
    target.tvBack = null;
    target.tvTitle = null;
    target.mXRecyclerView = null;
    target.rlError = null;
    target.ivError = null;
    target.tvError = null;
    target.tvReload = null;
  }
}
