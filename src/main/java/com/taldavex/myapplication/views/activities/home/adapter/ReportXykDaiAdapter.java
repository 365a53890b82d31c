/*
 * Fills one list row per bank card record with the bank name, end time, region, icon, balance
 * under a fixed label, start time and credit limit. Rows are inflated only when no recycled row is
 * passed in. The child views are cached in a ViewHolder kept as the row's tag and reused on later
 * binds.
 */
package com.taldavex.myapplication.views.activities.home.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.taldavex.myapplication.R;
import com.taldavex.myapplication.models.bean.BankCard;

import java.util.List;
import java.util.Locale;

public class ReportXykDaiAdapter extends ArrayAdapter<BankCard> {

	private Context context;
	private int layoutResId;

	public ReportXykDaiAdapter(Context context, int layoutResourceId, List<BankCard> data) {
		super(context, layoutResourceId, data);
		this.context = context;
		layoutResId = layoutResourceId;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View row = convertView;
		BankCard item = getItem(position);
		// New row: inflate the layout and look up each child view once. A recycled row skips this
		// and reads its holder back from the tag.
		if (row == null) {
			holder = new ViewHolder();
			LayoutInflater inflater = LayoutInflater.from(getContext());
			row = inflater.inflate(layoutResId, null);
			holder.bankImage = (ImageView) row.findViewById(R.id.bank_img);
			holder.bankName = (TextView) row.findViewById(R.id.bank_name);
			holder.bankArea= (TextView) row.findViewById(R.id.bank_area);
			holder.balanceView = (TextView) row.findViewById(R.id.num);
			holder.balanceLabel = (TextView) row.findViewById(R.id.text);
			holder.beginTime = (TextView) row
					.findViewById(R.id.bank_begin_time);
			holder.creditLimit = (TextView) row.findViewById(R.id.bank_limit);
			holder.usage = (TextView) row.findViewById(R.id.bank_use);
			holder.endTime= (TextView) row.findViewById(R.id.bank_endTime);
			row.setTag(holder);
		} else {
			holder = (ViewHolder) row.getTag();
		}
		holder.bankName.setText(item.getBankNameString());
		holder.endTime.setText(item.getEndTime());
		String area=item.getArea();
		// Both branches set the visibility because a recycled row may have hidden the region for
		// an earlier card. An empty or null region hides the view.
		if(TextUtils.isEmpty(area)){
			holder.bankArea.setVisibility(View.GONE);
		}
		else{
			holder.bankArea.setVisibility(View.VISIBLE);
			holder.bankArea.setText(area);
		}
		holder.bankImage.setBackgroundResource(item.getImageId());
		// Amounts use two decimals in Locale.US, so the decimal separator is a dot whatever the
		// device locale. For example, 1234.5 becomes "1234.50".
		holder.balanceView.setText(String.format(Locale.US, "%.2f", item.getBalance()));
		// The balance label is written on every bind, not read from the record.
		holder.balanceLabel.setText("发生呆账后的余额");
		holder.beginTime.setText(item.getBeginTime());
		holder.creditLimit.setText(String.format(Locale.US, "%.2f", item.getCreditLimit()));
		return row;
	}

	ViewHolder holder;

	class ViewHolder {
		ImageView bankImage;
		TextView bankName;
		TextView bankArea;
		TextView balanceView;
		TextView balanceLabel;
		TextView beginTime;
		TextView creditLimit;
		TextView usage;
		TextView endTime;
	}
}
