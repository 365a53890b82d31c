/*
 * Adapter that shows each string of a tag list as a text label in its own reused view. setTags
 * replaces the list and requests a redraw. A null list shows nothing, because getCount then
 * returns 0.
 */
package com.taldavex.myapplication.views.activities.helpyouloan.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.taldavex.myapplication.R;

import java.util.List;

/**
 * 产品种类标签
 */
public class TagAdapter extends BaseAdapter {
	private Context context;
	private List<String> tags;
	private ViewHolder holder;

	public TagAdapter(Context context) {
		this.context = context;
	}

	/**
	 * ProductAdapter calls this right after setting this adapter on its horizontal tag list.
	 */
	public void setTags(List<String> tags) {
		this.tags = tags;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return tags != null ? tags.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		if (null == convertView) {
			holder = new ViewHolder();
			// Inflated with a null parent, so any layout attributes on the item layout's root are
			// ignored.
			convertView = LayoutInflater.from(context).inflate(
					R.layout.help_info_item, null, false);
			holder.label = (TextView) convertView.findViewById(R.id.tv_type);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		// tags is non-null here, since getCount returns 0 when it is null and no view is
		// requested.
		holder.label.setText(tags.get(position));
		return convertView;
	}

	class ViewHolder {
		private TextView label;
	}
}
