/*
 * Binds the single tag TextView of a ProRecTagAdapter row by id, failing with the quoted field
 * description if text_tag is missing; reset clears it.
 */
package com.taldavex.myapplication.views.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.taldavex.myapplication.R;

public class ProRecTagAdapter$ViewHolder$$ViewInjector<T extends ProRecTagAdapter.ViewHolder> implements ButterKnife.Injector<T> {
  public void reset(T target) {
    target.tag = null;
  }

  @Override
  public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.text_tag, "field 'tag'");
    target.tag = (TextView) finder.castView(view, R.id.text_tag, "field 'tag'");
  }
}
