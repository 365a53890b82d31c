/*
 * Feeds a grid with CommunityGrid items and draws every cell from one shared layout, in one of
 * three modes fixed at construction by viewType. Mode 0 shows a header item with icon, name and
 * hot badge. Mode 1 shows a category chip whose colours mark the selected item or the
 * last-position item. Mode 2 shows only an image. setGrids replaces the list and redraws, but
 * setSelection only stores state, so its effect appears on the next redraw; any other viewType
 * leaves a recycled cell exactly as it was.
 */
package com.taldavex.myapplication.views.activities.community.Adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.taldavex.myapplication.R;
import com.taldavex.myapplication.constant.Options;
import com.taldavex.myapplication.models.bean.CommunityGrid;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class CommunityTopGridViewAdapter extends BaseAdapter {

	private List<CommunityGrid> grids;
	private Context context;
	//0:头部项，1:分类项，2:图片项
	private int viewType;
	//选中项
	private boolean hasSelection = false;
	//是否高亮最后一项
	private boolean highlightLast = true;
	/**
	 * Read only in mode 1, and only while hasSelection is true; it must then be a valid index into
	 * grids, because the selected item is fetched by this index.
	 */
	private int selectedPosition = -1;
	/**
	 * Holds a 1-based position that is compared with i + 1, so a value of 3 highlights index 2; a
	 * value of 0 turns the last-item highlight off.
	 */
	private int lastPosition;

	public CommunityTopGridViewAdapter(Context c, int viewType, int lastNewsPosition) {
		context = c;
		this.viewType = viewType;
		lastPosition = lastNewsPosition;
	}
	
	public void setGrids(List<CommunityGrid> grids) {
		this.grids = grids;
		this.notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		// A null list counts as empty, so getView is never asked for a cell before setGrids
		// supplies data.
		return grids != null? grids.size():0;
	}


	public CommunityGrid getGrid(int i){
		// Returns null only when no list is set; an index outside a set list still throws from
		// List.get.
		return grids != null? grids.get(i):null;
	}

	public void setSelection(boolean hasSelection, int selectedPosition, boolean highlightLast){
		this.hasSelection = hasSelection;
		this.selectedPosition = selectedPosition;
		this.highlightLast = highlightLast;
	}

	@Override
	public Object getItem(int i) {
		return getGrid(i);
	}

	@Override
	public long getItemId(int i) {
		// The id is simply the position, so ids are not stable across list changes.
		return grids != null? i:0;
	}

	@Override
	public View getView(int i, View convertView, ViewGroup viewGroup) {
		if(convertView == null) {
			holder = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.grid_view_item_top_community,null);
			holder.title = (TextView) convertView.findViewById(R.id.tv_gv_top_community);
			holder.typeText = (TextView) convertView.findViewById(R.id.tv_ask_type_community);
			holder.topIcon = (ImageView) convertView.findViewById(R.id.img_gv_top_community);
			holder.hotIcon = (ImageView) convertView.findViewById(R.id.img_gv_hot_community);
			holder.contentImage = (ImageView) convertView.findViewById(R.id.img_gv_content_item);
			holder.topLayout = (LinearLayout) convertView.findViewById(R.id.ll_ask_top_grid_item);
			holder.typeLayout = (LinearLayout) convertView.findViewById(R.id.ll_ask_type_item);
			convertView.setTag(holder);
		} else{
			holder = (ViewHolder) convertView.getTag();
		}
		// grids is non-null here, because getCount returns 0 while it is null.
		CommunityGrid grid =  grids.get(i);
		switch (viewType){
			case 0:
				// Each mode sets the visibility of all three sections, so a cell shows only its
				// own section even when its view is reused.
				holder.topLayout.setVisibility(View.VISIBLE);
				holder.typeLayout.setVisibility(View.GONE);
				holder.contentImage.setVisibility(View.GONE);
				holder.title.setText(grid.getName());
				ImageLoader.getInstance().displayImage( grid.getImg(), holder.topIcon,
						Options.createRoundedOptionsRadius0(R.drawable.ic_fail));
				if (grid.getIsHot() == 1)  //根据类型是否热门显示热门标志
					holder.hotIcon.setVisibility(View.VISIBLE);
				else
					holder.hotIcon.setVisibility(View.GONE);
				break;
			case 1:
				holder.topLayout.setVisibility(View.GONE);
				holder.typeLayout.setVisibility(View.VISIBLE);
				holder.contentImage.setVisibility(View.GONE);
				// The selection is matched by name, not by position, so every chip whose name
				// equals the selected item's name is highlighted. Both branches reset colour and
				// background, which keeps a reused chip from carrying an old highlight.
				if(hasSelection && grids.get(selectedPosition).getName().equals(grid.getName())){
					holder.typeText.setTextColor(Color.WHITE);
					holder.typeText.setBackgroundResource(R.drawable.option_community_ask_selet);
				} else {
					holder.typeText.setTextColor(Color.BLACK);
					holder.typeText.setBackgroundResource(R.drawable.option_community_ask);
				}
				// A nonzero notOpen still draws the chip, but with empty text.
				if (grid.getNotOpen() == 0)
					holder.typeText.setText(grid.getName());
				else
					holder.typeText.setText("");
                // This check runs after the selection check and overrides its colours. With
                // lastPosition 4 and highlightLast true, the chip at index 3 turns white on the
                // selected background whether or not it is selected.
                if (lastPosition != 0 && (i+1) == lastPosition && highlightLast) {
                    holder.typeText.setTextColor(Color.WHITE);
                    holder.typeText.setBackgroundResource(R.drawable.option_community_ask_selet);
                }
				break;
			case 2:
				holder.topLayout.setVisibility(View.GONE);
				holder.typeLayout.setVisibility(View.GONE);
				holder.contentImage.setVisibility(View.VISIBLE);
				ImageLoader.getInstance().displayImage( grid.getImg(), holder.contentImage,
						Options.createRoundedOptionsRadius0(0));
				break;
		}
		return convertView;
	}
	

	class ViewHolder {
		TextView title;
		TextView typeText;
		ImageView topIcon;
		ImageView hotIcon;
		ImageView contentImage;
		LinearLayout topLayout;
		LinearLayout typeLayout;
	}
	/**
	 * A single holder field is overwritten on every getView call and is only valid within that
	 * call.
	 */
	private ViewHolder holder;

}
