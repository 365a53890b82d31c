/*
 * Binds four views of a WebCardFragment to its fields by id. inject looks up each required view in
 * the source and casts it where the field has a narrower type than View; reset nulls the same
 * fields so the target no longer holds them.
 */
package com.taldavex.myapplication.views.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.taldavex.myapplication.R;

public class WebCardFragment$$ViewInjector<T extends WebCardFragment> implements ButterKnife.Injector<T> {
    @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
      View view;
      view = finder.findRequiredView(source, R.id.web_view, "field 'mBridgeWebView'");
      target.mBridgeWebView = finder.castView(view, R.id.web_view, "field 'mBridgeWebView'");
      view = finder.findRequiredView(source, R.id.view_top, "field 'view_top'");
      target.view_top = view;
      view = finder.findRequiredView(source, R.id.blank_loading, "field 'blankLoadingView'");
      target.blankLoadingView = view;
      view = finder.findRequiredView(source, R.id.title, "field 'titleText'");
      target.titleText = finder.castView(view, R.id.title, "field 'titleText'");
  }

    /**
     * Clears exactly the fields inject set, so a later inject can rebind them to a new view tree.
     */
    @Override public void reset(T target) {
      target.mBridgeWebView = null;
      target.view_top = null;
      target.blankLoadingView = null;
      target.titleText = null;
  }
  }
