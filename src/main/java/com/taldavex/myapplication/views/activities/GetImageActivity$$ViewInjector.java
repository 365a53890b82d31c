/*
 * Binds the picker screen's toolbar, title text, menu text and image grid into the activity's
 * fields by looking up each required view id in the source and casting it. reset nulls the same
 * four fields.
 */
package com.taldavex.myapplication.views.activities;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.taldavex.myapplication.R;

public class GetImageActivity$$ViewInjector<T extends GetImageActivity> implements ButterKnife.Injector<T> {
  @Override
  public void inject(ButterKnife.Finder finder, T target, Object source) {
    target.mToolbar = (Toolbar) finder.castView((View) finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'"), R.id.toolbar, "field 'mToolbar'");
    target.titleText = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.text_title, "field 'titleText'"), R.id.text_title, "field 'titleText'");
    target.menuText = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.text_menu, "field 'menuText'"), R.id.text_menu, "field 'menuText'");
    target.mRecyclerView = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.imagelistview, "field 'mRecyclerView'"), R.id.imagelistview, "field 'mRecyclerView'");
  }

  /**
   * Clears the four references that inject set.
   */
  public void reset(T target) {
    target.mToolbar = null;
    target.titleText = null;
    target.menuText = null;
    target.mRecyclerView = null;
  }
}
