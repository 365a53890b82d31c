/*
 * Binds the single title TextView of ServiceQuestionListAdapter.ViewHolder by id, throwing with
 * the field name if tv_title is missing or not a TextView, and clears it in reset.
 */
package com.taldavex.myapplication.views.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.taldavex.myapplication.R;

public class ServiceQuestionListAdapter$ViewHolder$$ViewInjector<T extends ServiceQuestionListAdapter.ViewHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
    target.tvTitle = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'"), R.id.tv_title, "field 'tvTitle'");
  }

  @Override public void reset(T target) {
    target.tvTitle = null;
  }
}
