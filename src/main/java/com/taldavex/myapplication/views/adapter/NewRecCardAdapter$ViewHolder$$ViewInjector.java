/*
 * Binds the fourteen view fields of NewRecCardAdapter.ViewHolder to views found in a row layout,
 * and clears them again. ButterKnife calls inject when the holder runs ButterKnife.inject on its
 * item view, and it calls reset when that binding is released. Both methods cover the same fields,
 * so a field added to the holder needs a line in each.
 */
package com.taldavex.myapplication.views.adapter;

import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.taldavex.myapplication.R;

public class NewRecCardAdapter$ViewHolder$$ViewInjector<T extends NewRecCardAdapter.ViewHolder>
		implements
			ButterKnife.Injector<T> {

	@Override
	public void reset(T target) {

		target.name1 = null;
		target.name2 = null;
		target.name3 = null;
		target.dec1 = null;
		target.dec2 = null;
		target.dec3 = null;
		target.img1 = null;
		target.img2 = null;
		target.img3 = null;
		target.view0 = null;
		target.view3 = null;
		target.line1 = null;
		target.con1 = null;
		target.con2 = null;
	}

	@Override
	public void inject(final ButterKnife.Finder finder, final T target, Object source) {

		target.name1 = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.text_name1,
				"field 'name1'"), R.id.text_name1, "field 'name1'");
		target.name2 = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.text_name2,
				"field 'name2'"), R.id.text_name2, "field 'name2'");
		target.name3 = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.text_name3,
				"field 'name3'"), R.id.text_name3, "field 'name3'");
		target.dec1 = (TextView) finder.castView(
				(View) finder.findRequiredView(source, R.id.text_dec1, "field 'dec1'"),
				R.id.text_dec1, "field 'dec1'");
		target.dec2 = (TextView) finder.castView(
				(View) finder.findRequiredView(source, R.id.text_dec2, "field 'dec2'"),
				R.id.text_dec2, "field 'dec2'");
		target.dec3 = (TextView) finder.castView(
				(View) finder.findRequiredView(source, R.id.text_dec3, "field 'dec3'"),
				R.id.text_dec3, "field 'dec3'");
		target.img1 = (ImageView) finder.castView(
				(View) finder.findRequiredView(source, R.id.img_logo1, "field 'img1'"),
				R.id.img_logo1, "field 'img1'");
		target.img2 = (ImageView) finder.castView(
				(View) finder.findRequiredView(source, R.id.img_logo2, "field 'img2'"),
				R.id.img_logo2, "field 'img2'");
		target.img3 = (ImageView) finder.castView(
				(View) finder.findRequiredView(source, R.id.img_logo3, "field 'img3'"),
				R.id.img_logo3, "field 'img3'");
		// view0 and view3 are declared as plain View, so they are only looked up and skip the
		// castView step.
		target.view0 = (View) finder.findRequiredView(source, R.id.view0, "field 'view0'");
		target.view3 = (View) finder.findRequiredView(source, R.id.view3, "field 'view3'");
		target.line1 = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.line1, "field 'line1'"),
				R.id.line1, "field 'line1'");
		target.con1 = (ConstraintLayout) finder.castView((View) finder.findRequiredView(source, R.id.con_1, "field 'con1'"),
				R.id.con_1, "field 'con1'");
		target.con2 = (ConstraintLayout) finder.castView((View) finder.findRequiredView(source, R.id.con_2, "field 'con2'"),
				R.id.con_2, "field 'con2'");
	}
}
