/*
 * Binds the four fields of a RePayInfoAdapter row holder by id. The line is stored as a plain
 * View, while the title, ask image and content are cast to their types. A missing id makes
 * findRequiredView fail with the quoted field description, and reset nulls each field.
 */
package com.taldavex.myapplication.views.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.taldavex.myapplication.R;

public class RePayInfoAdapter$ViewHolder$$ViewInjector<T extends RePayInfoAdapter.ViewHolder> implements ButterKnife.Injector<T> {
  public void reset(T target) {
    target.lineView = null;
    target.titleText = null;
    target.askImg = null;
    target.contentText = null;
  }

  @Override
  public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.line, "field 'lineView'");
    target.lineView = view;
    view = finder.findRequiredView(source, R.id.text_title, "field 'titleText'");
    target.titleText = (TextView) finder.castView(view, R.id.text_title, "field 'titleText'");
    view = finder.findRequiredView(source, R.id.img_ask, "field 'askImg'");
    target.askImg = (ImageView) finder.castView(view, R.id.img_ask, "field 'askImg'");
    view = finder.findRequiredView(source, R.id.text_content, "field 'contentText'");
    target.contentText = (TextView) finder.castView(view, R.id.text_content, "field 'contentText'");
  }
}
