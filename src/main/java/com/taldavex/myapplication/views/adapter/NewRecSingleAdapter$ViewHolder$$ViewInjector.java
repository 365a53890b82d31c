/*
 * Looks up the seven views of NewRecSingleAdapter.ViewHolder in a row layout, stores them in its
 * fields, and clears them on reset. inject and reset list the same fields, so a new holder field
 * needs a line in both.
 */
package com.taldavex.myapplication.views.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.taldavex.myapplication.R;

public class NewRecSingleAdapter$ViewHolder$$ViewInjector<T extends NewRecSingleAdapter.ViewHolder>
		implements
			ButterKnife.Injector<T> {

	@Override
	public void reset(T target) {

		target.ivMemberState = null;
		target.logoImg = null;
		target.nameText = null;
		target.decText = null;
		target.tagImg = null;
		target.rangeText = null;
		target.bottomView = null;
	}

	@Override
	public void inject(final ButterKnife.Finder finder, final T target, Object source) {

		target.ivMemberState = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_member_state,
				"field 'ivMemberState'"), R.id.iv_member_state,
				"field 'ivMemberState'");
		target.logoImg = (ImageView) finder.castView(
				(View) finder.findRequiredView(source, R.id.img_logo, "field 'logoImg'"),
				R.id.img_logo, "field 'logoImg'");
		target.nameText = (TextView) finder.castView(
				(View) finder.findRequiredView(source, R.id.text_name, "field 'nameText'"),
				R.id.text_name, "field 'nameText'");
		target.decText = (TextView) finder.castView(
				(View) finder.findRequiredView(source, R.id.text_dec, "field 'decText'"),
				R.id.text_dec, "field 'decText'");
		target.tagImg = (ImageView) finder.castView(
				(View) finder.findRequiredView(source, R.id.img_tag, "field 'tagImg'"), R.id.img_tag,
				"field 'tagImg'");
		target.rangeText = (TextView) finder.castView(
				(View) finder.findRequiredView(source, R.id.text_range, "field 'rangeText'"),
				R.id.text_range, "field 'rangeText'");
		target.bottomView = (View) finder.findRequiredView(source, R.id.view_bottom,
				"field 'bottomView'");
	}
}
