/*
 * Binds the title view of CreditEvaluationActivity and wires the back and submit views to its
 * onBackClick and onSubmitClick; reset clears only the title, the one bound field.
 */
package com.taldavex.myapplication.views.activities.creditquery;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.taldavex.myapplication.R;

/**
 * Generic over T so subclasses of CreditEvaluationActivity can reuse it.
 */
public class CreditEvaluationActivity$$ViewInjector<T extends CreditEvaluationActivity> implements ButterKnife.Injector<T> {

	@Override
	public void inject(final ButterKnife.Finder finder, final T target, Object source) {
		target.tvTitle = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.center, "field 'tvTitle'"), R.id.center, "field 'tvTitle'");
		((View) finder.findRequiredView(source, R.id.back, "method 'clickBack'")).setOnClickListener(new DebouncingOnClickListener() {
			@Override public void doClick(View p0) {
				target.onBackClick();
			}
		});
		
		((View) finder.findRequiredView(source, R.id.tv_evaluation_sub, "method 'clickSub'")).setOnClickListener(new DebouncingOnClickListener() {
			// Submit goes through the debouncing listener, so a fast double tap starts the next
			// screen only once.
			@Override public void doClick(View p0) {
				target.onSubmitClick();
			}
		});
		
	}

	/**
	 * Only tvTitle is a field here, and the click listeners stay on their views.
	 */
	@Override
	public void reset(T target) {
		target.tvTitle = null;
	}
}
