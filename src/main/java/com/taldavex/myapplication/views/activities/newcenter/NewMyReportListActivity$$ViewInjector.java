/*
 * Binds the report list screen's views and its back button from a layout source using
 * ButterKnife's Finder, and clears those bindings again. inject looks up each required view by id
 * and casts it into the matching field on the target. It then attaches a debouncing click listener
 * to the back view that calls onBackClicked. reset nulls the four view fields that inject filled.
 */
package com.taldavex.myapplication.views.activities.newcenter;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.taldavex.myapplication.R;

public class NewMyReportListActivity$$ViewInjector<T extends NewMyReportListActivity>
        implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.center, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.center, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.center_down, "field 'tvTitleName'");
    target.tvTitleName = finder.castView(view, R.id.center_down, "field 'tvTitleName'");
    view = finder.findRequiredView(source, R.id.history_tips, "field 'historyTips'");
    target.historyTips = finder.castView(view, R.id.history_tips, "field 'historyTips'");
    view = finder.findRequiredView(source, R.id.gv_my_report_list, "field 'gvList'");
    target.gvList = finder.castView(view, R.id.gv_my_report_list, "field 'gvList'");
    // The back view is only looked up, not stored on the target. Its listener keeps a reference to
    // the final target.
    view = finder.findRequiredView(source, R.id.back, "method 'clickBack'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View view) {
          target.onBackClicked();
        }
      });
  }

  /**
   * Only the field references are cleared here. The click listener stays attached to the back
   * view.
   */
  @Override public void reset(T target) {
    target.tvTitle = null;
    target.tvTitleName = null;
    target.historyTips = null;
    target.gvList = null;
  }
}
