/*
 * Binds the tool holder's image, name and description fields to the views img_tool, text_toolname
 * and text_tooldec under the source, and reset nulls all three.
 */
package com.taldavex.myapplication.views.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.taldavex.myapplication.R;

/**
 * 服务中心 --- 服务工具
 */
public class ServiceToolAdapter$ViewHolder$$ViewInjector<T extends ServiceToolAdapter.ViewHolder> implements ButterKnife.Injector<T> {
  @Override
  public void inject(ButterKnife.Finder finder, T target, Object source) {
    View view;
    // Each view is first found as a required view, then cast to the field's widget type, and the
    // string names the field in any error.
    view = (View)finder.findRequiredView(source, R.id.img_tool, "field 'toolImg'");
    target.toolImg = (ImageView)finder.castView(view, R.id.img_tool, "field 'toolImg'");
    view = (View)finder.findRequiredView(source, R.id.text_toolname, "field 'toolName'");
    target.toolName = (TextView)finder.castView(view, R.id.text_toolname, "field 'toolName'");
    view = (View)finder.findRequiredView(source, R.id.text_tooldec, "field 'toolDec'");
    target.toolDec = (TextView)finder.castView(view, R.id.text_tooldec, "field 'toolDec'");
  }

  /**
   * Clearing the references leaves the holder holding no views after reset.
   */
  public void reset(T target) {
    target.toolImg = null;
    target.toolName = null;
    target.toolDec = null;
  }
}
