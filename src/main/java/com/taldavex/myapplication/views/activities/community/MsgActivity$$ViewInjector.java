/*
 * Binds MsgActivity's xListContent field to the xList_msg_community view; reset clears that field
 * again.
 */
package com.taldavex.myapplication.views.activities.community;

import android.view.View;

import butterknife.ButterKnife;

import com.taldavex.myapplication.R;
import com.taldavex.myapplication.views.view.XListView;

public class MsgActivity$$ViewInjector<T extends MsgActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // If the layout has no such id, findRequiredView fails with this description instead of
    // leaving the field null.
    view = finder.findRequiredView(source, R.id.xList_msg_community, "field 'xListContent'");
    target.xListContent = (XListView) finder.castView(view, R.id.xList_msg_community, "field 'xListContent'");
  }

  @Override public void reset(T target) {
    target.xListContent = null;
  }
}
