/*
 * Binds the four views that BillsAnalysisFragment marks with @InjectView. inject looks up each id
 * in the source through ButterKnife's Finder, casts the view to the field's type and stores it on
 * the target. reset nulls the same four fields. Every lookup is required, so a layout lacking any
 * of these ids fails when binding instead of leaving a null field.
 */
package com.taldavex.myapplication.views.activities.creditbills;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.taldavex.myapplication.R;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

public class BillsAnalysisFragment$$ViewInjector<T extends BillsAnalysisFragment> implements ButterKnife.Injector<T> {

	@Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
		target.mXRecyclerView = (XRecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.bills_listview, "field 'mXRecyclerView'"), R.id.bills_listview, "field 'mXRecyclerView'");
		target.rlPrompt = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.rl_prompt, "field 'rlPrompt'"), R.id.rl_prompt, "field 'rlPrompt'");
		target.tvPrompt = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_prompt, "field 'tvPrompt'"), R.id.tv_prompt, "field 'tvPrompt'");
		target.rlCanclePrompt = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.rl_cancle_prompt, "field 'rlCanclePrompt'"), R.id.rl_cancle_prompt, "field 'rlCanclePrompt'");
	}

	@Override public void reset(T target) {
		target.mXRecyclerView = null;
		target.rlPrompt = null;
		target.tvPrompt = null;
		target.rlCanclePrompt = null;
	}
}
