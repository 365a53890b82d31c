/*
 * Binds Advert items into rows showing title, first description and picture, recycling rows
 * through a ViewHolder in each row's tag. The drawable handed to the image options depends only on
 * the row position, not on the advert.
 */
package com.taldavex.myapplication.views.activities.chat.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.taldavex.myapplication.R;
import com.taldavex.myapplication.constant.Options;
import com.taldavex.myapplication.models.bean.Advert;
import com.nostra13.universalimageloader.core.ImageLoader;

public class ServeAdapter extends ArrayAdapter<Advert> {
	private int layoutResource;
	private ViewHolder viewHolder;

	protected ServeAdapter() {
		super(null, 0);
	}

	/**
	 * No items are passed in, so the adapter starts empty and is filled through ArrayAdapter's add
	 * or addAll.
	 */
	public ServeAdapter(Context context, int layoutResource) {
		super(context, layoutResource);
		this.layoutResource = layoutResource;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		// A fresh row is inflated and its three views cached in the tag; a recycled row reuses
		// that tag.
		if (convertView == null) {
			viewHolder = new ViewHolder();
			convertView = LayoutInflater.from(getContext()).inflate(
					layoutResource, null);
			viewHolder.name = (TextView) convertView
					.findViewById(R.id.service_name);
			viewHolder.desc = (TextView) convertView
					.findViewById(R.id.service_desc);
			viewHolder.image = (ImageView) convertView.findViewById(R.id.service_image);
			
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		
		// For example, position 0 uses ic_serve_card, position 1 uses ic_serve_loan, and position
		// 5 uses ic_my_default_photo.
		int resId =R.drawable.ic_serve_loan;
		if (position == 0) {
			resId = R.drawable.ic_serve_card;
		}else if(position == 1){
			resId = R.drawable.ic_serve_loan;
		}else{
			resId = R.drawable.ic_my_default_photo;
		}
		
		// getItem reads from ArrayAdapter's own storage, filled through add or addAll.
		Advert advert = getItem(position);
		viewHolder.name.setText(advert.getTitle());
		viewHolder.desc.setText(advert.getDesc1());
		
		
		ImageLoader.getInstance().displayImage(
			advert.getPicture(),
				viewHolder.image,
				Options.createRoundedOptionsRadius0(resId));


		return convertView;
	}

	class ViewHolder {
		TextView name;
		TextView desc;
		ImageView image;
	}
}
