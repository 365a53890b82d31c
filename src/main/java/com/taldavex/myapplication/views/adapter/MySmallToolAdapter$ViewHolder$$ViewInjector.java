/*
 * Binds a MySmallToolAdapter.ViewHolder's logo and name by looking up img_logo and text_toolname
 * in the source view and casting each to its field type. reset sets both fields back to null.
 */
package com.taldavex.myapplication.views.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.taldavex.myapplication.R;

public class MySmallToolAdapter$ViewHolder$$ViewInjector<T extends MySmallToolAdapter.ViewHolder>
		implements ButterKnife.Injector<T> {

	@Override
	public void inject(ButterKnife.Finder finder, T target, Object source) {
		target.logo = ((ImageView)finder.castView((View)finder.findRequiredView(source, R.id.img_logo, "field 'logo'"), R.id.img_logo, "field 'logo'"));
		target.name = ((TextView)finder.castView((View)finder.findRequiredView(source, R.id.text_toolname, "field 'name'"), R.id.text_toolname, "field 'name'"));
	}

	@Override
	public void reset(T target) {
		target.logo = null;
		target.name = null;
	}
}
