/*
 * Binds the report history activity's title, empty-state layout, query button and list view by id.
 * It attaches debounced click listeners: the query button calls onQueryClicked and the back view
 * calls onBackClicked. reset nulls the four bound fields.
 */
package com.taldavex.myapplication.views.activities.newcenter;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.taldavex.myapplication.R;

public class NewMyReportHistoryActivity$$ViewInjector<T extends NewMyReportHistoryActivity>
		implements ButterKnife.Injector<T> {

	@Override
	public void inject(ButterKnife.Finder finder, final T target, Object source) {
		View view = null;

		target.titleTextView = finder.castView((View) finder.findRequiredView(source, R.id.center, "field 'titleTextView'"),
				R.id.center, "field 'titleTextView'");
		target.lyHistoryNull = finder.castView((View) finder.findRequiredView(source, R.id.ly_history_null, "field 'lyHistoryNull'"),
				R.id.ly_history_null, "field 'lyHistoryNull'");
		// The query button is looked up once and used both for the btnQuery field and for its
		// click listener.
		view = (View) finder.findRequiredView(source, R.id.btn_query, "field 'btnQuery' and method 'clickQuery'");
		target.btnQuery = finder.castView(view, R.id.btn_query, "field 'btnQuery'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clicked) {
				target.onQueryClicked();
			}
		});
		target.listView = finder.castView((View) finder.findRequiredView(source, R.id.list_view, "field 'listView'"),
				R.id.list_view, "field 'listView'");
		// The back view is found but kept in no field, so reset does not touch it.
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
		target.titleTextView = null;
		target.lyHistoryNull = null;
		target.btnQuery = null;
		target.listView = null;
	}
}
