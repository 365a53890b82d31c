/*
 * ButterKnife injector that binds the activitylist view to mXRecyclerView in inject and sets the
 * field back to null in reset.
 */
package com.taldavex.myapplication.views.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.taldavex.myapplication.R;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

public class ActivityCenterFragment$$ViewInjector<T extends ActivityCenterFragment> implements ButterKnife.Injector<T> {
  public void inject(ButterKnife.Finder finder, T target, Object source) {
    // findRequiredView fails with the quoted field name when the source view lacks activitylist,
    // so the fragment layout must contain it.
    target.mXRecyclerView = (XRecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.activitylist, "field 'mXRecyclerView'"), R.id.activitylist, "field 'mXRecyclerView'");
  }

  public void reset(T target) {
    target.mXRecyclerView = null;
  }
}
