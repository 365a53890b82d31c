/*
 * Binds the credit report detail activity's five view fields to views found by id in the given
 * source, and wires the back view to the activity's back handler through a debounced click
 * listener. reset nulls those five fields again. inject needs the layout to be in place first,
 * because each lookup is required and a missing id makes the finder throw, naming the quoted
 * field.
 */
package com.taldavex.myapplication.views.activities.newcenter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.taldavex.myapplication.R;

public class NewMyCreditReportDetailAcitivity$$ViewInjector<T extends NewMyCreditReportDetailAcitivity>
		implements ButterKnife.Injector<T> {

	@Override
	public void inject(ButterKnife.Finder finder, final T target, Object source) {
		View view = null;

		// The id passed to castView repeats the lookup id so that a wrong view type is reported
		// against the same id and field name.
		target.titleTextView = finder.castView((View) finder.findRequiredView(source, R.id.center, "field 'titleTextView'"),
				R.id.center, "field 'titleTextView'");
		target.tvCategoryTitle = finder.castView((View) finder.findRequiredView(source, R.id.tv_category_title, "field 'tvCategoryTitle'"),
				R.id.tv_category_title, "field 'tvCategoryTitle'");
		target.tvReportNo = finder.castView((View) finder.findRequiredView(source, R.id.tv_reportno, "field 'tvReportNo'"),
				R.id.tv_reportno, "field 'tvReportNo'");
		target.layoutCategorySummary = finder.castView((View) finder.findRequiredView(source, R.id.layout_category_summary, "field 'layoutCategorySummary'"),
				R.id.layout_category_summary, "field 'layoutCategorySummary'");
		target.layoutCategoryDetails = finder.castView((View) finder.findRequiredView(source, R.id.layout_category_details, "field 'layoutCategoryDetails'"),
				R.id.layout_category_details, "field 'layoutCategoryDetails'");
		// The back view is not stored in any field, so only its listener keeps a reference to the
		// target.
		view = (View) finder.findRequiredView(source, R.id.back, "method 'clickBack'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clicked) {
				target.onBackClicked();
			}
		});
	}

	@Override
	public void reset(T target) {
		// Only the field references are cleared; the back view keeps the listener set in inject.
		target.titleTextView = null;
		target.tvCategoryTitle = null;
		target.tvReportNo = null;
		target.layoutCategorySummary = null;
		target.layoutCategoryDetails = null;
	}
}
