/*
 * Generated ButterKnife binder that finds the required list view by id in the source, casts it to
 * XListView and assigns it to the activity's field; reset clears that field.
 */
package com.taldavex.myapplication.views.activities.web;

import android.view.View;

import butterknife.ButterKnife;

import com.taldavex.myapplication.R;
import com.taldavex.myapplication.views.view.XListView;

public class CardChannelActivity$$ViewInjector<T extends CardChannelActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.xListView, "field 'xListView'");
    target.xListView = (XListView) finder.castView(view, R.id.xListView, "field 'xListView'");
  }

  @Override public void reset(T target) {
    target.xListView = null;
  }
}
