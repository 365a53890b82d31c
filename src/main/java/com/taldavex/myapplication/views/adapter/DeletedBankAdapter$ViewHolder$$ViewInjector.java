/*
 * Binds DeletedBankAdapter's holder fields by id, putting the icon view into logo and
 * text_bankname into bankName, each cast to the field's type. reset nulls both. findRequiredView
 * fails if either id is missing from the row.
 */
package com.taldavex.myapplication.views.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.taldavex.myapplication.R;

public class DeletedBankAdapter$ViewHolder$$ViewInjector<T extends DeletedBankAdapter.ViewHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.icon, "field 'logo'");
    target.logo = finder.castView(view, R.id.icon, "field 'logo'");
    view = finder.findRequiredView(source, R.id.text_bankname, "field 'bankName'");
    target.bankName = finder.castView(view, R.id.text_bankname, "field 'bankName'");
  }

  @Override public void reset(T target) {
    target.logo = null;
    target.bankName = null;
  }
}
