/*
 * Wires NewInfoActivity's three view fields to its layout: inject finds each required view by id
 * in the source, casts it to the field's type and assigns it to the target, and reset sets the
 * same three fields back to null.
 */
package com.taldavex.myapplication.views.activities.newcenter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.taldavex.myapplication.R;
import com.taldavex.myapplication.views.view.XListView;

public class NewInfoActivity$$ViewInjector<T extends NewInfoActivity> implements ButterKnife.Injector<T> {
  @Override 
  public void inject(ButterKnife.Finder finder, T target, Object source) {
    View view;
    // The string passed with each id names the field, so the finder can report which field failed
    // if the view is missing or has the wrong type.
    view = (View) finder.findRequiredView(source, R.id.back, "field 'tvBack'");
    target.tvBack = (TextView) finder.castView(view, R.id.back, "field 'tvBack'");
    view = (View) finder.findRequiredView(source, R.id.center, "field 'tvCenter'");
    target.tvCenter = (TextView) finder.castView(view, R.id.center, "field 'tvCenter'");
    view = (View) finder.findRequiredView(source, R.id.lv_info, "field 'lvInfo'");
    target.lvInfo = (XListView) finder.castView(view, R.id.lv_info, "field 'lvInfo'");
  }

  @Override public void reset(T target) {
    target.tvBack = null;
    target.tvCenter = null;
    target.lvInfo = null;
  }
}
