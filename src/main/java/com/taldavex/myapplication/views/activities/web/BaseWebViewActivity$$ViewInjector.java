/*
 * Generated ButterKnife binder that looks up the web view and the hidden overlay layout by id in
 * the source and assigns them to the activity's package-private fields, while reset clears both
 * references. findRequiredView throws when either id is absent, so the layout must contain both.
 */
package com.taldavex.myapplication.views.activities.web;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.taldavex.myapplication.R;

public class BaseWebViewActivity$$ViewInjector<T extends BaseWebViewActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.web_view, "field 'webView'");
    target.webView = finder.castView(view, R.id.web_view, "field 'webView'");
    view = finder.findRequiredView(source, R.id.img_gone, "field 'imgGone'");
    target.imgGone = finder.castView(view, R.id.img_gone, "field 'imgGone'");
  }

  @Override public void reset(T target) {
    target.webView = null;
    target.imgGone = null;
  }
}
