/*
 * Binds and clears PerMissionDialog's four TextView fields for ButterKnife. inject looks each view
 * up by id in the source and casts it, and reset sets every field back to null. These fields are
 * usable only after ButterKnife.inject has run on the dialog.
 */
package com.taldavex.myapplication.views.view;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.taldavex.myapplication.R;

public class PerMissionDialog$$ViewInjector<T extends PerMissionDialog> implements ButterKnife.Injector<T> {

	@Override
	public void inject(ButterKnife.Finder finder, final T target, Object source) {
		// findRequiredView fails with a message naming the field when the id is missing, so every
		// id here must exist in the inflated layout.
		target.text_permission = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.text_permission, "field 'text_permission'"), R.id.text_permission, "field 'text_permission'");
		target.text_help = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.text_help, "field 'text_help'"), R.id.text_help, "field 'text_help'");
		target.text_cancle = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.text_cancle, "field 'text_cancle'"), R.id.text_cancle, "field 'text_cancle'");
		target.text_gosetting = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.text_gosetting, "field 'text_gosetting'"), R.id.text_gosetting, "field 'text_gosetting'");
	}

	@Override
	public void reset(T target) {
		target.text_permission = null;
		target.text_help = null;
		target.text_cancle = null;
		target.text_gosetting = null;
	}

}
