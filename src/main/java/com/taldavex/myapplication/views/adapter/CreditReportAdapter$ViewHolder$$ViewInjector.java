/*
 * Binds CreditReportAdapter's holder fields from a row view: the type image, the sign image and
 * the type label, each found by id and cast to the field's type. reset clears all three
 * references. A missing id makes findRequiredView fail.
 */
package com.taldavex.myapplication.views.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.taldavex.myapplication.R;

public class CreditReportAdapter$ViewHolder$$ViewInjector<T extends CreditReportAdapter.ViewHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.img_type, "field 'creditImg'");
    target.creditImg = finder.castView(view, R.id.img_type, "field 'creditImg'");
    view = finder.findRequiredView(source, R.id.img_sign, "field 'signImg'");
    target.signImg = finder.castView(view, R.id.img_sign, "field 'signImg'");
    view = finder.findRequiredView(source, R.id.text_type, "field 'creditText'");
    target.creditText = finder.castView(view, R.id.text_type, "field 'creditText'");
  }

  @Override public void reset(T target) {
    target.creditImg = null;
    target.signImg = null;
    target.creditText = null;
  }
}
