/*
 * Supplies a Gallery with one full-size, black-backed MyImageView per bean, filled with the bitmap
 * at the same index. The count comes from beans, so bitmaps must hold at least as many entries,
 * nulls allowed, or ArrayList.get throws in getView.
 */
package com.taldavex.myapplication.views.activities.chat.imgbrowse;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.Gallery;

import java.util.ArrayList;

public class GalleryAdapter extends BaseAdapter {
	private ArrayList<HelpTopicImageBean> beans = new ArrayList<HelpTopicImageBean>();
	private ArrayList<Bitmap> bitmaps = new ArrayList<Bitmap>();
	private Context context;

	public GalleryAdapter() {
	}

	public GalleryAdapter(Context context, ArrayList<HelpTopicImageBean> beans, ArrayList<Bitmap> bitmaps) {
		this.context = context;
		this.beans = beans;
		this.bitmaps = bitmaps;
	}
	
	@Override
	public int getCount() {
		return beans.size();
	}

	@Override
	public Object getItem(int position) {
		// The item is the position itself, boxed as an Integer, not the bean.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A new view is built on every call and convertView is never reused.
		MyImageView imageView = new MyImageView(context);
		imageView.setBackgroundColor(0xFF000000);
		imageView.setLayoutParams(new Gallery.LayoutParams(FrameLayout.LayoutParams.FILL_PARENT, FrameLayout.LayoutParams.FILL_PARENT));
		// A null entry leaves the view showing only the black background.
		if(bitmaps.get(position) != null){
			imageView.setImageBitmap(bitmaps.get(position));
		}
		
		return imageView;
	}
	
}
