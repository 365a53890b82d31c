/*
 * Binds FillterInfoAdapter's holder fields, putting text_name into nameText and img_close into
 * closeImg, each found by id and cast to the field's type. reset clears both. A row lacking either
 * id makes findRequiredView fail.
 */
package com.taldavex.myapplication.views.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.taldavex.myapplication.R;

public class FillterInfoAdapter$ViewHolder$$ViewInjector<T extends FillterInfoAdapter.ViewHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.text_name, "field 'nameText'");
    target.nameText = finder.castView(view, R.id.text_name, "field 'nameText'");
    view = finder.findRequiredView(source, R.id.img_close, "field 'closeImg'");
    target.closeImg = finder.castView(view, R.id.img_close, "field 'closeImg'");
  }

  @Override public void reset(T target) {
    target.nameText = null;
    target.closeImg = null;
  }
}
