/*
 * Lists the given strings as dialog rows, where the entry "添加用户" is styled as an add-user action:
 * its add icon is shown, the dot view hidden and its text blue, while every other entry shows the
 * dot in black. getItem and getItemId return no data, so callers work from positions into their
 * own array.
 */
package com.taldavex.myapplication.views.activities.home.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.taldavex.myapplication.R;

public class HomeDialogAdapter extends BaseAdapter {
	private LayoutInflater inflater;
	private String[] items;

	public HomeDialogAdapter(Context context, String[] items) {
		this.inflater = LayoutInflater.from(context);
		this.items = items;
	}
	
	@Override
	public int getCount() {
		return items.length;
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
	public View getView(final int postion, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = inflater.inflate(R.layout.dialog_adapter, null);
			holder.dianView = (TextView) convertView.findViewById(R.id.tv_dian_dialog);
			holder.nameView = (TextView) convertView.findViewById(R.id.tv_name_dialog);
			holder.addIconView = (ImageView) convertView.findViewById(R.id.img_add_dialog);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// Entries must be non-null, as equals is called on them. Both branches set every styled
		// view, since a recycled row may come from the other kind of entry.
		if(items[postion].equals("添加用户")){
			holder.addIconView.setVisibility(View.VISIBLE);
			holder.dianView.setVisibility(View.GONE);
			holder.nameView.setTextColor(Color.BLUE);
			holder.dianView.setTextColor(Color.BLUE);
		}else{
			holder.addIconView.setVisibility(View.GONE);
			holder.dianView.setVisibility(View.VISIBLE);
			holder.nameView.setTextColor(Color.BLACK);
			holder.dianView.setTextColor(Color.BLACK);
		}
		holder.nameView.setText(items[postion]);
		return convertView;
	}

	class ViewHolder{
		TextView dianView;
		TextView nameView;
		ImageView addIconView;
	}
	
}
