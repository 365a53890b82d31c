/*
 * Binds CardTagAdapter's holder image field to the img_cardtag view in the row, and reset drops
 * that reference. findRequiredView fails when the row has no such id.
 */
package com.taldavex.myapplication.views.adapter;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.taldavex.myapplication.R;

public class CardTagAdapter$ViewHolder$$ViewInjector<T extends CardTagAdapter.ViewHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.img_cardtag, "field 'cardTag'");
    target.cardTag = finder.castView(view, R.id.img_cardtag, "field 'cardTag'");
  }

  @Override public void reset(T target) {
    target.cardTag = null;
  }
}
