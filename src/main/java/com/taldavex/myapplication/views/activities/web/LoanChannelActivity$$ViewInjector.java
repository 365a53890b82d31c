/*
 * Binds the target's xListView field to the view with id xListView, with the finder failing when
 * that view is missing, and sets the field back to null on reset.
 */
package com.taldavex.myapplication.views.activities.web;

import android.view.View;

import butterknife.ButterKnife;

import com.taldavex.myapplication.R;
import com.taldavex.myapplication.views.view.XListView;

public class LoanChannelActivity$$ViewInjector<T extends LoanChannelActivity>
		implements ButterKnife.Injector<T> {
	@Override
	public void inject(ButterKnife.Finder finder, final T target, Object source) {
		View view;
		view = (View) finder.findRequiredView(source, R.id.xListView, "field 'xListView'");
		target.xListView = (XListView) finder.castView(view, R.id.xListView,
				"field 'xListView'");
	}

	@Override
	public void reset(T target) {
		target.xListView = null;
	}
}
