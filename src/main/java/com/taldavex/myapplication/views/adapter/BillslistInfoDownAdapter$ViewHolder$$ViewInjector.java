package com.taldavex.myapplication.views.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.taldavex.myapplication.R;

public class BillslistInfoDownAdapter$ViewHolder$$ViewInjector<T extends BillslistInfoDownAdapter.ViewHolder> implements ButterKnife.Injector<T> {
  /**
   * Binds the three holder fields from the row view by layout id, reusing the local view for each.
   * lineView is a plain View, so it takes the found view as it is.
   */
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_down_text, "field 'tvDownText'");
    target.tvDownText = finder.castView(view, R.id.tv_down_text, "field 'tvDownText'");
    view = finder.findRequiredView(source, R.id.tv_down_value, "field 'tvDownValue'");
    target.tvDownValue = finder.castView(view, R.id.tv_down_value, "field 'tvDownValue'");
    view = finder.findRequiredView(source, R.id.view_line, "field 'lineView'");
    target.lineView = view;
  }

  /**
   * Nulls every field set by inject, so the holder keeps no view references.
   */
  @Override public void reset(T target) {
    target.tvDownText = null;
    target.tvDownValue = null;
    target.lineView = null;
  }
}
