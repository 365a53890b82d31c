/*
 * Supplies the option cells of a grid from ChildrenForItem entries and marks one of them as
 * chosen. A caller records the choice with setSelection and then asks for a redraw. getView then
 * compares each cell's name with the name at selectedPosition to choose white text on the selected
 * background or black text on the plain one. When resetStyle is set it overrides that choice, and
 * an entry whose value is "default" is hidden.
 */
package com.taldavex.myapplication.views.activities.creditquery.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.custom.vg.list.CustomAdapter;
import com.taldavex.myapplication.R;
import com.taldavex.myapplication.models.bean.ChildrenForItem;

import java.util.ArrayList;
import java.util.List;

public class JobTypeAdapter extends CustomAdapter{

	private Context context;
	private List<ChildrenForItem> items;
	private ViewHolder viewHolder;
	/**
	 * These public flags are read on every getView, so a change only shows once the grid redraws.
	 */
	public boolean hasSelection = false; // 是否点中
	public boolean resetStyle = true;
	public int selectedPosition = -1; // 点中位置

	public JobTypeAdapter(Context content) {
		this.context = content;
		items = new ArrayList<ChildrenForItem>();
	}

	/**
	 * Only stores the state; the caller must notify the adapter before any cell changes.
	 */
	public void setSelection(boolean active, final int position, boolean reset) {
		this.hasSelection = active;
		this.selectedPosition = position;
		resetStyle = reset;
	}
	
	/**
	 * Appends to the existing list rather than replacing it, and does not notify.
	 */
	public void addItems(List<ChildrenForItem> items) {
		this.items.addAll(items);
	}

	@Override
	public int getCount() {
		if (items != null && items.size() != 0) {
			return items.size();
		}
		return 0;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		if(view == null) {
			viewHolder = new ViewHolder();
			view = LayoutInflater.from(context).inflate(R.layout.grid_item_job, null);
			viewHolder.nameText = (TextView) view.findViewById(R.id.tv_job_type_community);
			view.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) view.getTag();
		}
		final ChildrenForItem temp = items.get(position);
        // Matching is by name, so every cell that shares the selected cell's name is drawn as
        // selected, not just the one at selectedPosition.
        if (hasSelection && 
        		items.get(selectedPosition).getName().equals(temp.getName())) {
			viewHolder.nameText.setTextColor(Color.WHITE);
			viewHolder.nameText.setBackgroundResource(R.drawable.option_job_type_selet);
		} else {
			viewHolder.nameText.setTextColor(Color.BLACK);
			viewHolder.nameText.setBackgroundResource(R.drawable.option_job_type);
		}

		viewHolder.nameText.setText(temp.getName());
        // This runs after the selection styling, so with resetStyle true the selected look is
        // undone and every cell shows black text on option_job_type.
        if (resetStyle) {
        	viewHolder.nameText.setVisibility(View.VISIBLE);
        	viewHolder.nameText.setTextColor(Color.BLACK);
        	viewHolder.nameText.setBackgroundResource(R.drawable.option_job_type);
        }
        // This check runs last, so a "default" entry stays hidden even after the reset above makes
        // the cell visible; visibility goes back to VISIBLE only in the resetStyle branch.
        if(temp.getValue().equals("default")) {
        	viewHolder.nameText.setVisibility(View.GONE);
        }
		return view;
	}

	class ViewHolder {
		TextView nameText;
	}

}
