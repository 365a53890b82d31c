/*
 * Binds the report screen's views and its one click handler onto a ReportActivity instance,
 * matching the @InjectView and @OnClick annotations declared there. inject looks up each view by
 * resource id in the source, casts it to the field's type and assigns it. It then attaches a
 * debouncing click listener to the goNext view that calls the activity's clickGoNext. reset sets
 * the eight view fields back to null.
 */
package com.taldavex.myapplication.views.activities;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.taldavex.myapplication.R;

public class ReportActivity$$ViewInjector<T extends com.taldavex.myapplication.views.activities.ReportActivity>
    implements ButterKnife.Injector<T> {

  @Override
  public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    // findRequiredView throws when the id is absent from the source, and castView throws when the
    // view is not of the field's type. The quoted text names the field in that error message.
    target.layoutCategories = (LinearLayout) finder.castView((View) finder.findRequiredView(source,
        R.id.layout_categories, "field 'layoutCategories'"), R.id.layout_categories, "field 'layoutCategories'");
    target.tvReportno = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_reportno,
        "field 'tvReportno'"), R.id.tv_reportno, "field 'tvReportno'");
    target.tvReportTime = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_report_time,
        "field 'tvReportTime'"), R.id.tv_report_time, "field 'tvReportTime'");
    target.trueNameTextView = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.true_name,
        "field 'trueNameTextView'"), R.id.true_name, "field 'trueNameTextView'");
    target.typeTextView = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.credential_type,
        "field 'typeTextView'"), R.id.credential_type, "field 'typeTextView'");
    target.idCardTextView = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.id_card,
        "field 'idCardTextView'"), R.id.id_card, "field 'idCardTextView'");
    target.maritalStatusTextView = (TextView) finder.castView((View) finder.findRequiredView(source,
        R.id.marital_status, "field 'maritalStatusTextView'"), R.id.marital_status, "field 'maritalStatusTextView'");
    target.tvReportNotice = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_report_notice,
        "field 'tvReportNotice'"), R.id.tv_report_notice, "field 'tvReportNotice'");
    // The click binding needs only a plain View, so there is no cast. The
    // DebouncingOnClickListener ignores repeat taps that arrive together, so one burst of taps
    // calls clickGoNext once.
    View clickView0 = (View) finder.findRequiredView(source, R.id.goNext, "method 'clickGoNext'");
    clickView0.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickGoNext();
      }
    });
  }

  @Override
  public void reset(T target) {
    // Only the view fields are cleared here; the click listener set on goNext by inject is left in
    // place.
    target.layoutCategories = null;
    target.tvReportno = null;
    target.tvReportTime = null;
    target.trueNameTextView = null;
    target.typeTextView = null;
    target.idCardTextView = null;
    target.maritalStatusTextView = null;
    target.tvReportNotice = null;
  }
}
