/*
 * Binds the five views of the report history screen onto the activity and wires the back button.
 * inject looks up each required id, casts it to the field's type and stores it. For the back view
 * it only attaches a DebouncingOnClickListener that calls clickBack. reset nulls the five fields,
 * but the back listener stays on the view.
 */
package com.taldavex.myapplication.views.activities;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.taldavex.myapplication.R;

public class ReportHistoryActivity$$ViewInjector<T extends ReportHistoryActivity> implements ButterKnife.Injector<T> {
  public void reset(T target) {
    target.titleTextView = null;
    target.lvHistoryReports = null;
    target.tvName = null;
    target.historyTips = null;
    target.tvReportCount = null;
  }

  /**
   * In this injector `target` is the activity and `source` is the root searched for ids.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.center, "field 'titleTextView'");
    target.titleTextView = (TextView) finder.castView(view, R.id.center, "field 'titleTextView'");
    view = (View) finder.findRequiredView(source, R.id.lv_history_reports, "field 'lvHistoryReports'");
    target.lvHistoryReports = (ListView) finder.castView(view, R.id.lv_history_reports, "field 'lvHistoryReports'");
    view = (View) finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = (TextView) finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = (View) finder.findRequiredView(source, R.id.history_tips, "field 'historyTips'");
    target.historyTips = (TextView) finder.castView(view, R.id.history_tips, "field 'historyTips'");
    view = (View) finder.findRequiredView(source, R.id.tv_report_count, "field 'tvReportCount'");
    target.tvReportCount = (TextView) finder.castView(view, R.id.tv_report_count, "field 'tvReportCount'");
    // The back view is looked up only to attach the click handler and is not kept in a field.
    view = (View) finder.findRequiredView(source, R.id.back, "method 'clickBack'");
    // DebouncingOnClickListener drops a click that arrives too soon after one it has just handled,
    // so a quick double tap calls clickBack once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickBack();
      }
    });
  }
}
