/*
 * Lists query records, each row with an image loaded from a URL, a name and a time. setRecords
 * replaces the list and redraws. getView reuses rows through a holder and passes the image URL to
 * the shared Universal Image Loader instance.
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
import com.taldavex.myapplication.constant.Options;
import com.taldavex.myapplication.models.bean.InQuire;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class QueryRecordListAdapter extends BaseAdapter {

	private Context context;
	private ViewHolder viewHolder;
	/**
	 * Empty until setRecords is called, so getCount starts at 0.
	 */
	private List<InQuire> records;

	public QueryRecordListAdapter(Context context) {
		this.context = context;
		records = new ArrayList<InQuire>();
	}

	public void setRecords(List<InQuire> records) {
		this.records = records;
		this.notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return records.size();
	}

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
		// Views are found only when the row is inflated; recycled rows get them back from the tag.
		if (view == null) {
			viewHolder = new ViewHolder();
			view = LayoutInflater.from(context).inflate(R.layout.list_item_query_records, null);
			viewHolder.imageView = (ImageView) view.findViewById(R.id.img_query_item);
			viewHolder.nameText = (TextView) view.findViewById(R.id.tv_query_item_name);
			viewHolder.timeText = (TextView) view.findViewById(R.id.tv_query_item_time);
			view.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) view.getTag();
		}
		InQuire temp = records.get(position);
		viewHolder.nameText.setText(temp.getName());
		viewHolder.timeText.setText(temp.getTime());
		// The library loads the image in the background. The display options are built again on
		// every bind by calling Options with an argument of 0.
		ImageLoader.getInstance().displayImage(temp.getImgUrl(), viewHolder.imageView,
				Options.createRoundedOptionsRadius0(0));
		return view;
	}

	class ViewHolder {
		private ImageView imageView;
		private TextView nameText;
		private TextView timeText;
	}

}
