/*
 * Binds each query record of a credit report to one list row, showing the time label with the
 * query time, the querying party and a bank icon chosen from that party. Rows are inflated once
 * and then recycled. Their child views are cached in a ViewHolder stored as the row's tag, so
 * getView looks views up only for new rows.
 */
package com.taldavex.myapplication.views.activities.home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.taldavex.myapplication.R;
import com.taldavex.myapplication.models.bean.HomeUser;
import com.taldavex.myapplication.utils.SearchImageView;

import java.util.List;

public class ReportSearchDetailAdapter extends ArrayAdapter<HomeUser.SearchDetail> {

	private Context context;
	private int layoutResId;
	/**
	 * Text placed before the full-width colon and each record's query time: a label X and a time T
	 * show as "X：T".
	 */
	private String timeLabel;

	public ReportSearchDetailAdapter(Context context, int layoutResourceId, List<HomeUser.SearchDetail> data,String timeLabel) {
		super(context, layoutResourceId, data);
		this.context = context;
		layoutResId = layoutResourceId;
		this.timeLabel = timeLabel;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View row = convertView;
		HomeUser.SearchDetail item = getItem(position);
		// A null convertView means no recycled row is available, so a row is inflated and its
		// views are looked up and cached once. Otherwise the cached holder is read back from the
		// tag.
		if (row == null) {
			holder = new ViewHolder();
			LayoutInflater inflater = LayoutInflater.from(getContext());
			row = inflater.inflate(layoutResId, null);
			holder.operatorView = (TextView) row
					.findViewById(R.id.search_operator);
			holder.timeView = (TextView) row.findViewById(R.id.search_time);
			holder.bankImage = (ImageView) row.findViewById(R.id.img_bank_report);
			row.setTag(holder);
		} else {
			holder = (ViewHolder) row.getTag();
		}
		holder.timeView.setText(timeLabel+"："+item.getSearchtime());

		// The literal "本人" gets "查询" appended and looks up its icon with flag 0. Any other party
		// is shown as is and uses flag 1.
		if (item.getSearchoperator().equals("本人")) {
			holder.operatorView.setText(item.getSearchoperator()+"查询");
			holder.bankImage.setBackgroundResource(SearchImageView.getBankIconRes(item.getSearchoperator(), 0));
		}else {
			holder.operatorView.setText(item.getSearchoperator());

			String bankname = item.getSearchoperator();

			// Only the text before the first slash is used for the icon, so "ABC/Branch" looks up
			// "ABC" while the row still shows the full text.
			if (bankname.contains("/"))
				bankname = bankname.substring(0,bankname.indexOf("/"));
			holder.bankImage.setBackgroundResource(SearchImageView.getBankIconRes(bankname, 1));
		}
		return row;
	}

	ViewHolder holder;

	class ViewHolder {
		TextView operatorView;
		TextView timeView;
		ImageView bankImage;
	}
}
