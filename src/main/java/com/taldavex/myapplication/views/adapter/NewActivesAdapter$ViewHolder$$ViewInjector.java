/*
 * Fills a NewActivesAdapter.ViewHolder's three view fields from the source by id and casts each to
 * its field type. inject fails with an error naming the field if a view is missing or of another
 * type, and reset nulls the same three fields.
 */
package com.taldavex.myapplication.views.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.taldavex.myapplication.R;
import com.taldavex.myapplication.views.view.RoundedImageView;

public class NewActivesAdapter$ViewHolder$$ViewInjector<T extends NewActivesAdapter.ViewHolder>
		implements ButterKnife.Injector<T> {

	@Override
	public void inject(ButterKnife.Finder finder, T target, Object source) {
		// The field tvActiveContent is bound to the tv_active_count id, so the layout must provide
		// a TextView under that id.
		target.tvActiveContent = ((TextView)finder.castView((View)finder.findRequiredView(source, R.id.tv_active_count, "field 'tvActiveContent'"), R.id.tv_active_count, "field 'tvActiveContent'"));
		target.imgActiveTag = ((ImageView)finder.castView((View)finder.findRequiredView(source, R.id.img_active_tag, "field 'imgActiveTag'"), R.id.img_active_tag, "field 'imgActiveTag'"));
		target.imgEvent = ((RoundedImageView)finder.castView((View)finder.findRequiredView(source, R.id.img_event, "field 'imgEvent'"), R.id.img_event, "field 'imgEvent'"));
	}

	@Override
	public void reset(T target) {
		target.tvActiveContent = null;
		target.imgActiveTag = null;
		target.imgEvent = null;
	}
}
