/*
 * Binds the toolbox activity's title text view and list view by id, and routes clicks on the back
 * view to the activity's back handler through a debounced listener. reset clears the two bound
 * fields.
 */
package com.taldavex.myapplication.views.activities.newcenter;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.taldavex.myapplication.R;

public class NewMyHoldActivity$$ViewInjector<T extends NewMyHoldActivity>
		implements ButterKnife.Injector<T> {

	@Override
	public void inject(ButterKnife.Finder finder, final T target, Object source) {
		View view = null;

		target.tvTitle = finder.castView((View) finder.findRequiredView(source, R.id.center, "field 'tvTitle'"),
				R.id.center, "field 'tvTitle'");
		target.myHoldLv = finder.castView((View) finder.findRequiredView(source, R.id.my_hold_listview, "field 'myHoldLv'"),
				R.id.my_hold_listview, "field 'myHoldLv'");
		// The back view is required but not stored in a field; its listener alone refers to the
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
		// The back listener is not removed here, only the field references.
		target.tvTitle = null;
		target.myHoldLv = null;
	}
}
