/*
 * Binds QuestionActivity's views for ButterKnife. inject looks up the required views by id in the
 * source, casts them into the title and lvList fields, and puts a debounced click listener on the
 * back view that calls back(). reset nulls the two fields after the views go away.
 */
package com.taldavex.myapplication.views.activities.wealth;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.taldavex.myapplication.R;

public class QuestionActivity$$ViewInjector<T extends QuestionActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.center, "field 'title'");
    target.title = finder.castView(view, R.id.center, "field 'title'");
    view = finder.findRequiredView(source, R.id.lv_list, "field 'lvList'");
    target.lvList = finder.castView(view, R.id.lv_list, "field 'lvList'");
    view = finder.findRequiredView(source, R.id.back, "method 'back'");
    // ButterKnife's debouncing wrapper ignores rapid repeat clicks, so a quick double tap calls
    // back() once.
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.back();
      }
    });
  }

  /**
   * Only the fields are cleared here; the listener set in inject stays on the back view.
   */
  @Override public void reset(T target) {
    target.title = null;
    target.lvList = null;
  }
}
