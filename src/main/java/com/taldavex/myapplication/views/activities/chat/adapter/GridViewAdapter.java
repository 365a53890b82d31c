/*
 * Fills a grid with BbsMenu entries, one cell per menu, showing the menu's name and an image
 * loaded through Universal Image Loader. Cells are recycled, with a ViewHolder kept in each cell's
 * tag.
 */
package com.taldavex.myapplication.views.activities.chat.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.taldavex.myapplication.R;
import com.taldavex.myapplication.constant.Options;
import com.taldavex.myapplication.models.bean.BbsMenu;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class GridViewAdapter extends BaseAdapter {

	List<BbsMenu> menus;
	
	Context context;
	
	/**
	 * Overwritten on every getView call; only refers to the cell being bound.
	 */
	private ViewHolder viewHolder;
	
	public GridViewAdapter(Context context, List<BbsMenu> menus) {
		this.menus = menus;
		this.context = context;
	}

	@Override
	public int getCount() {
		// One cell per menu; an empty list gives an empty grid.
		return menus.size();
	}

	@Override
	public Object getItem(int position) {
		return menus.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Ids are just positions, so they are not stable if the menu list changes.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			viewHolder = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.item_grid_view_scroll, null);
			
			viewHolder.nameView = (TextView)convertView.findViewById(R.id.service_image);
			viewHolder.imageView = (ImageView)convertView.findViewById(R.id.service_name);
			
			convertView.setTag(viewHolder);
		} else {
			// A recycled cell already holds its child views in the tag, so findViewById is not
			// repeated.
			viewHolder = (ViewHolder)convertView.getTag();     
		}
		
		BbsMenu menu = menus.get(position);
		viewHolder.nameView.setText(menu.getName());
		
		// The image is requested again on every bind, so a recycled cell gets the current menu's
		// picture.
		ImageLoader.getInstance().displayImage(menu.getImage(), viewHolder.imageView, Options.createRoundedOptionsRadius0(R.drawable.friends_sends_pictures_no));
		
		return convertView;
	}
	
	class ViewHolder {
		
		TextView nameView;
		
		ImageView imageView;
		
	}

}
