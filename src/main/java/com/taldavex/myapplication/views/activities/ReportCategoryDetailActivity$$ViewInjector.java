/*
 * Binds the five views of the category detail screen onto the activity's fields and clears them
 * again. inject looks up each id with ButterKnife's findRequiredView, which throws if the id is
 * missing and names the quoted field in the error. castView then casts the found view to the
 * field's type. reset nulls the same five fields so the activity stops holding these views.
 */
package com.taldavex.myapplication.views.activities;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.taldavex.myapplication.R;

public class ReportCategoryDetailActivity$$ViewInjector<T extends ReportCategoryDetailActivity> implements ButterKnife.Injector<T> {
  /**
   * Nulls every field that inject sets; call it only after inject has run on the same target.
   */
  public void reset(T target) {
    target.titleTextView = null;
    target.tvCategoryTitle = null;
    target.tvReportNo = null;
    target.layoutCategorySummary = null;
    target.layoutCategoryDetails = null;
  }

  /**
   * Here `view` is the root searched for ids and `source` is the activity whose fields are filled,
   * the reverse of the usual naming.
   */
  @Override public void inject(ButterKnife.Finder finder, T source, Object view) {
    View view2;
    view2 = (View) finder.findRequiredView(view, R.id.title, "field 'titleTextView'");
    source.titleTextView = (TextView) finder.castView(view2, R.id.title, "field 'titleTextView'");
    view2 = (View) finder.findRequiredView(view, R.id.tv_category_title, "field 'tvCategoryTitle'");
    source.tvCategoryTitle = (TextView) finder.castView(view2, R.id.tv_category_title, "field 'tvCategoryTitle'");
    view2 = (View) finder.findRequiredView(view, R.id.tv_reportno, "field 'tvReportNo'");
    source.tvReportNo = (TextView) finder.castView(view2, R.id.tv_reportno, "field 'tvReportNo'");
    view2 = (View) finder.findRequiredView(view, R.id.layout_category_summary, "field 'layoutCategorySummary'");
    source.layoutCategorySummary = (LinearLayout) finder.castView(view2, R.id.layout_category_summary, "field 'layoutCategorySummary'");
    view2 = (View) finder.findRequiredView(view, R.id.layout_category_details, "field 'layoutCategoryDetails'");
    source.layoutCategoryDetails = (LinearLayout) finder.castView(view2, R.id.layout_category_details, "field 'layoutCategoryDetails'");
  }
}
