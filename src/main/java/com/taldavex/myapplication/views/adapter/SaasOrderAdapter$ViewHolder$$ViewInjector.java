/*
 * Binds the five fields of a SaasOrderAdapter row holder by id: the logo image, the time, title
 * and content texts, and the red-dot view, which is kept as a plain View without a cast.
 * findRequiredView fails with the quoted field description when an id is missing, and reset sets
 * each field back to null.
 */
package com.taldavex.myapplication.views.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.taldavex.myapplication.R;

public class SaasOrderAdapter$ViewHolder$$ViewInjector<T extends SaasOrderAdapter.ViewHolder> implements ButterKnife.Injector<T> {
  public void reset(T target) {
    target.logo = null;
    target.time = null;
    target.title = null;
    target.content = null;
    target.redDot = null;
  }

  @Override
  public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.img_logo, "field 'logo'");
    target.logo = (ImageView) finder.castView(view, R.id.img_logo, "field 'logo'");
    view = finder.findRequiredView(source, R.id.text_time, "field 'time'");
    target.time = (TextView) finder.castView(view, R.id.text_time, "field 'time'");
    view = finder.findRequiredView(source, R.id.text_title, "field 'title'");
    target.title = (TextView) finder.castView(view, R.id.text_title, "field 'title'");
    view = finder.findRequiredView(source, R.id.text_content, "field 'content'");
    target.content = (TextView) finder.castView(view, R.id.text_content, "field 'content'");
    view = finder.findRequiredView(source, R.id.view_reddot, "field 'redDot'");
    target.redDot = view;
  }
}
