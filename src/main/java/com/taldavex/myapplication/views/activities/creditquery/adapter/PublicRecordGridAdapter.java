/*
 * Shows public credit record categories in a grid, each cell with a name, a count string and a
 * status image. setRecords replaces the list and redraws. getView reuses cells through a holder,
 * and the count string also decides the image and the text colour.
 */
package com.taldavex.myapplication.views.activities.creditquery.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.taldavex.myapplication.R;
import com.taldavex.myapplication.models.bean.PublicCreditRecordTypeChild;

import java.util.ArrayList;
import java.util.List;

public class PublicRecordGridAdapter extends BaseAdapter {

	private Context context;
	/**
	 * Starts as an empty list rather than null, so getCount returns 0 before setRecords is called.
	 * setRecords stores the caller's own list, so later edits to it appear after the next notify.
	 */
	private List<PublicCreditRecordTypeChild> records;
	private ViewHolder viewHolder;

	public PublicRecordGridAdapter(Context context) {
		this.context = context;
		records = new ArrayList<PublicCreditRecordTypeChild>();
	}
	
	public void setRecords(List<PublicCreditRecordTypeChild> records) {
		this.records = records;
		this.notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return records.size();
	}

	/**
	 * getItem and getItemId return fixed values, so item lookups on the grid get null and 0 for
	 * every cell.
	 */
	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		// The three child views are looked up once when the cell is inflated and fetched from the
		// tag after that.
		if(view == null) {
			viewHolder = new ViewHolder();
			view = LayoutInflater.from(context).inflate(R.layout.grid_item_pubilc_records, null);
			viewHolder.nameText = (TextView) view.findViewById(R.id.tv_public_records_name);
			viewHolder.numText = (TextView) view.findViewById(R.id.tv_public_records_num);
			viewHolder.pictureView = (ImageView) view.findViewById(R.id.img_public_records);
			view.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) view.getTag();
		}
		PublicCreditRecordTypeChild temp = records.get(position);
		viewHolder.nameText.setText(temp.getName());
		// The value is shown as-is and compared as a string, so text such as "00" or " 0" takes
		// the red branch.
		viewHolder.numText.setText(temp.getValue());
		// Only a count of "0" gets the pass style, pass_credit in dark grey; any other count, such
		// as "3" or "10", shows worse in red.
		if(temp.getValue().equals("0")) {
			viewHolder.pictureView.setImageResource(R.drawable.pass_credit);
			viewHolder.numText.setTextColor(context.getResources().getColor(R.color.dark_grey));
		} else {
			viewHolder.pictureView.setImageResource(R.drawable.worse);
			viewHolder.numText.setTextColor(context.getResources().getColor(R.color.red));
		}
		return view;
	}

	class ViewHolder {
		TextView nameText;
		TextView numText;
		ImageView pictureView;
	}

}
