/*
 * Supplies ButterKnife with the view lookups for a MyOrderStateAdapter.ViewHolder. inject finds
 * each of the four views by id in the source and stores it in the matching holder field, and reset
 * clears the same four fields, so both methods must list the same set.
 */
package com.taldavex.myapplication.views.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.taldavex.myapplication.R;

public class MyOrderStateAdapter$ViewHolder$$ViewInjector<T extends MyOrderStateAdapter.ViewHolder>
		implements ButterKnife.Injector<T> {

	@Override
	public void inject(ButterKnife.Finder finder, T target, Object source) {
		// findRequiredView fails with an error quoting the field description when the id is
		// absent, and castView fails the same way if the view is not a LinearLayout.
		target.lyState = ((LinearLayout)finder.castView((View)finder.findRequiredView(source, R.id.ly_state, "field 'lyState'"), R.id.ly_state, "field 'lyState'"));
		target.ivState = ((ImageView)finder.castView((View)finder.findRequiredView(source, R.id.iv_state, "field 'ivState'"), R.id.iv_state, "field 'ivState'"));
		target.tvStateNews = ((TextView)finder.castView((View)finder.findRequiredView(source, R.id.tv_state_news, "field 'tvStateNews'"), R.id.tv_state_news, "field 'tvStateNews'"));
		target.tvStateTxt = ((TextView)finder.castView((View)finder.findRequiredView(source, R.id.tv_state_txt, "field 'tvStateTxt'"), R.id.tv_state_txt, "field 'tvStateTxt'"));
	}

	@Override
	public void reset(T target) {
		target.lyState = null;
		target.ivState = null;
		target.tvStateNews = null;
		target.tvStateTxt = null;
	}
}
