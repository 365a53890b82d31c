/*
 * Binds the holder's title text and icon image fields to the views with ids tv_title and iv_icon
 * under the source, and reset nulls both fields again.
 */
package com.taldavex.myapplication.views.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.taldavex.myapplication.R;

/**
 *  服务中心--服务分类
 */

public class ServiceTagInfoAdapter$ViewHolder$$ViewInjector<T extends ServiceTagInfoAdapter.ViewHolder> implements ButterKnife.Injector<T> {
  @Override
  public void inject(ButterKnife.Finder finder, T target, Object source) {
    View view;
    // findRequiredView fails with this field description if the layout has no tv_title, so binding
    // stops at the first missing view.
    view = (View)finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = (TextView)finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = (View)finder.findRequiredView(source, R.id.iv_icon, "field 'ivImg'");
    target.ivImg = (ImageView)finder.castView(view, R.id.iv_icon, "field 'ivImg'");
  }

  public void reset(T target) {
    target.tvTitle = null;
    target.ivImg = null;
  }
}
