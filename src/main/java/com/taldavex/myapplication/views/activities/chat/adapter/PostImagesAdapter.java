/*
 * Shows a list of picture URLs as image cells and opens PictureViewFra when one is tapped. It
 * passes the whole set of pictures and the tapped position so the viewer can start at that
 * picture. The constructor wraps each URL in a HelpTopicImageBean once, so the wrapped list
 * matches the URLs given at construction, not later changes made through the ArrayAdapter.
 */
package com.taldavex.myapplication.views.activities.chat.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;

import com.taldavex.myapplication.R;
import com.taldavex.myapplication.constant.Options;
import com.taldavex.myapplication.views.activities.chat.imgbrowse.HelpTopicImageBean;
import com.taldavex.myapplication.views.activities.chat.imgbrowse.PictureViewFra;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 点评图片列表
 *
 */
public class PostImagesAdapter extends ArrayAdapter<String> {

	private int textViewResourceId;
	
	private Context context;
	
	/**
	 * Filled once in the constructor, in the same order as the URLs, so a list position also
	 * indexes this list.
	 */
	private List<HelpTopicImageBean> helpTopicImages = new ArrayList<HelpTopicImageBean>();
	
	public PostImagesAdapter(Context context, int textViewResourceId,
			 List<String> objects) {
		super(context, textViewResourceId, objects);
		this.textViewResourceId = textViewResourceId;
		this.context = context;
		
		for (String pictureUrl : objects) {
			helpTopicImages.add(new HelpTopicImageBean(pictureUrl));
		}
	}
	
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		String url = getItem(position);
		
		if (convertView == null) {
			// A recycled cell is reused as is; only new cells are inflated.
			convertView = LayoutInflater.from(getContext()).inflate(textViewResourceId, null );
		}
		
		// No holder is kept, so the image view is looked up on every bind.
		ImageView image = (ImageView)convertView.findViewById(R.id.image);
		
		// The listener is replaced on every bind, so a recycled cell opens the viewer at its
		// current position.
		image.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The context must be an Activity, or this cast throws when the image is tapped.
				Intent intent = new Intent((Activity) context,PictureViewFra.class);
				Bundle bundle = new Bundle();
				bundle.putSerializable("helpTopicImage",(Serializable)helpTopicImages);
				// The position is autoboxed to an Integer so it can be stored as a Serializable.
				bundle.putSerializable("position",position);
				intent.putExtras(bundle);
				((Activity)getContext()).startActivity(intent);
			}
		});
		
		ImageLoader.getInstance().displayImage(url, image, Options.createRoundedOptionsRadius5(R.drawable.appkefu_card_photofail));
		
		return convertView;
	}
	
}
