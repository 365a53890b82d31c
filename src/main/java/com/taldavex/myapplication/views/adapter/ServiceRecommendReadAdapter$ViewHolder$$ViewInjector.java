/*
 * Binds the article image, title, date and browse count views of
 * ServiceRecommendReadAdapter.ViewHolder by id when the holder is injected, and sets all four to
 * null in reset. The image must be a RoundedImageView in the layout, since castView throws on a
 * type mismatch, just as findRequiredView throws on a missing id.
 */
package com.taldavex.myapplication.views.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.taldavex.myapplication.R;
import com.makeramen.roundedimageview.RoundedImageView;

public class ServiceRecommendReadAdapter$ViewHolder$$ViewInjector<T extends ServiceRecommendReadAdapter.ViewHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
    target.articleImg = (RoundedImageView) finder.castView((View) finder.findRequiredView(source, R.id.img_artical, "field 'articleImg'"), R.id.img_artical, "field 'articleImg'");
    target.titleText = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.text_title, "field 'titleText'"), R.id.text_title, "field 'titleText'");
    target.decText = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.text_dec, "field 'decText'"), R.id.text_dec, "field 'decText'");
    target.lookNumText = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.text_looknum, "field 'lookNumText'"), R.id.text_looknum, "field 'lookNumText'");
  }

  @Override public void reset(T target) {
    target.articleImg = null;
    target.titleText = null;
    target.decText = null;
    target.lookNumText = null;
  }
}
