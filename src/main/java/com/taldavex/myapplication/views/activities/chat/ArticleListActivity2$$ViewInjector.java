/*
 * Binds the article list screen's views onto its fields and wires its back button. inject looks up
 * each view by id in source, casts it to the field's type and assigns it, then attaches a
 * debounced click listener that calls clickBack. reset sets the four view fields back to null.
 */
package com.taldavex.myapplication.views.activities.chat;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.taldavex.myapplication.R;
import com.taldavex.myapplication.views.view.XListView;

public class ArticleListActivity2$$ViewInjector<T extends ArticleListActivity2>
		implements ButterKnife.Injector<T> {
	/**
	 * Every lookup is a required one, so a layout missing any of these ids fails here with the
	 * quoted field or method name in the message instead of leaving a field null.
	 */
	@Override
	public void inject(ButterKnife.Finder finder, final T target, Object source) {
		target.titleTextView = ((TextView) finder.castView(
				(View) finder.findRequiredView(source, R.id.center, "field 'titleTextView'"),
				R.id.center, "field 'titleTextView'"));
		target.menuLayout = ((LinearLayout) finder.castView(
				(View) finder.findRequiredView(source, R.id.menu_layout, "field 'menuLayout'"),
				R.id.menu_layout, "field 'menuLayout'"));
		target.noDataTextView = ((TextView) finder.castView(
				(View) finder.findRequiredView(source, R.id.tv_no_data,
						"field 'noDataTextView'"), R.id.tv_no_data,
				"field 'noDataTextView'"));
		target.xListView = ((XListView) finder.castView(
				(View) finder.findRequiredView(source, R.id.xListView, "field 'xListView'"),
				R.id.xListView, "field 'xListView'"));
		((View) finder.findRequiredView(source, R.id.back, "method 'clickBack'"))
				.setOnClickListener(new DebouncingOnClickListener() {
					@Override
					public void doClick(View p0) {
						target.clickBack();
					}
				});
	}

	public void reset(T target) {
		target.titleTextView = null;
		target.menuLayout = null;
		target.noDataTextView = null;
		target.xListView = null;
	}
}
