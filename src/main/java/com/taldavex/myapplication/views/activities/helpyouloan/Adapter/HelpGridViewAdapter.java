/*
 * Grid adapter that shows each string from the list as a label and highlights at most one text
 * value. setSelection stores three flags and triggers a redraw. getView reuses item views through
 * a holder kept in the view's tag, then colours each cell from those flags. A cell is white on the
 * selected background only when selected is true, resetAll is false, and its text equals the entry
 * at selectedIndex.
 */
package com.taldavex.myapplication.views.activities.helpyouloan.Adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.taldavex.myapplication.R;

import java.util.List;

public class HelpGridViewAdapter extends BaseAdapter {
	private Context context;
	private List<String> items;
	private ViewHolder holder;
	public boolean selected=false;
	public boolean resetAll=true;
	/**
	 * Must be a valid index into items whenever selected is true and resetAll is false, since
	 * getView reads that element.
	 */
	public int selectedIndex=-1;

	public HelpGridViewAdapter(Context context, List<String> items) {
		this.items=items;
		this.context = context;
	}

	/**
	 * notifyDataSetChanged makes the grid rebind every visible cell with the new flags; resetAll
	 * true greys every cell whatever the other two arguments are.
	 */
	public void setSelection(boolean visible, int index, boolean resetAll) {
		selected = visible;
		selectedIndex = index;
		this.resetAll=resetAll;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		// A new view is inflated only when none is recycled; otherwise the holder stored in its
		// tag avoids repeating findViewById.
		if (convertView == null) {
			holder=new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(
					R.layout.grid_view_item_help_loan, null);
			holder.nameView= (TextView) convertView.findViewById(R.id.tv_help_loan_name);
			holder.itemLayout= (LinearLayout) convertView.findViewById(R.id.ll_help_loan_item);
			convertView.setTag(holder);
		}else{
			holder= (ViewHolder) convertView.getTag();
		}

		// The highlight test compares text, not position, so if the list holds the same string
		// twice both cells are highlighted.
		String kind=items.get(position);
		holder.nameView.setText(kind);
			/* 设置选中效果 */
		if (selected&&!resetAll&&items.get(selectedIndex).equals(kind)) {
			holder.nameView.setTextColor(Color.parseColor("#ffffff"));
			holder.itemLayout.setBackgroundResource(R.drawable.applicate_loan_sel);
		}else{
			holder.nameView.setTextColor(Color.parseColor("#9b9b9b"));
			holder.itemLayout.setBackgroundResource(R.drawable.applicate_loan_nor);
		}
		// Applied after the branch above, so with resetAll true every cell ends grey on the normal
		// background.
		if(resetAll){
			holder.nameView.setTextColor(Color.parseColor("#9b9b9b"));
			holder.itemLayout.setBackgroundResource(R.drawable.applicate_loan_nor);
		}



		return convertView;
	}

	class ViewHolder{
		TextView nameView;
		LinearLayout itemLayout;
	}
}
