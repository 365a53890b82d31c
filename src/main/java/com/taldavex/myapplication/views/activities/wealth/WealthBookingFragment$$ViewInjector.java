/*
 * Binds the booking fragment's fields to views found under the given source and wires the
 * change-city view to the fragment's click method, while reset drops the bound references. The
 * fragment calls ButterKnife.inject(this, view) in onCreateView, so these fields are set before
 * any later lifecycle method reads them.
 */
package com.taldavex.myapplication.views.activities.wealth;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.taldavex.myapplication.R;
import com.taldavex.myapplication.views.view.XListView;

public class WealthBookingFragment$$ViewInjector<T extends com.taldavex.myapplication.views.activities.wealth.WealthBookingFragment>
		implements ButterKnife.Injector<T> {

	@Override
	public void inject(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		//找到R.id.search_result并且赋值给变量:searchResult
		view = finder.findRequiredView(source, R.id.search_result, "field 'searchResult'");
		target.searchResult = (TextView) finder.castView(view, R.id.search_result, "field 'searchResult'");
		//找到R.id.tv_no_data并且赋值给变量:noDataTextView
		view = finder.findRequiredView(source, R.id.tv_no_data, "field 'noDataTextView'");
		target.noDataTextView = (TextView) finder.castView(view, R.id.tv_no_data, "field 'noDataTextView'");
		//找到R.id.xListView并且赋值给变量:xListView
		view = finder.findRequiredView(source, R.id.xListView, "field 'xListView'");
		target.xListView = (XListView) finder.castView(view, R.id.xListView, "field 'xListView'");
		//找到R.id.change_city并且添加点击动作:clickChangeCity
		view = finder.findRequiredView(source, R.id.change_city, "method 'clickChangeCity'");
		// The change-city view is not kept in a field; only its listener is attached, and the
		// debouncing listener drops rapid repeat clicks.
		view.setOnClickListener(
				new DebouncingOnClickListener() {
					@Override public void doClick(
							View view) {
						target.clickChangeCity();
					}
				});
	}

	@Override
	public void reset(T target) {
		// Only the three bound fields are cleared; the listener attached during inject is left on
		// its view.
		target.searchResult = null;
		target.noDataTextView = null;
		target.xListView = null;
	}
}
