/*
 * Binds the fragment's two injected fields, the list and the no-data text, by looking each one up
 * by resource id in the source. reset sets both fields back to null.
 */
package com.taldavex.myapplication.views.activities.wealth;

import android.view.View;

import butterknife.ButterKnife;

import com.taldavex.myapplication.R;

public class WealthCardFragment$$ViewInjector<T extends WealthCardFragment> implements ButterKnife.Injector<T> {

  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails if the layout lacks this id, so the layout must keep both ids.
    view = finder.findRequiredView(source, R.id.xListView, "field 'xListView'");
    target.xListView = finder.castView(view, R.id.xListView, "field 'xListView'");
    view = finder.findRequiredView(source, R.id.tv_no_data, "field 'noDataTextView'");
    target.noDataTextView = finder.castView(view, R.id.tv_no_data, "field 'noDataTextView'");
  }

  @Override public void reset(T target) {
    target.xListView = null;
    target.noDataTextView = null;
  }
}
