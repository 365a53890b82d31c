/*
 * Shows bank card records as list rows. The adapter's mode, fixed at construction, decides what
 * the second column shows. Every row shows the icon, the account type in parentheses, the bank
 * name, the region when it is not empty, and the start date under a fixed label. A switch on mode
 * then fills the right-hand value and may relabel it. Rows are recycled through a ViewHolder kept
 * as the row's tag.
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

public class ReportXykJlAdapter extends ArrayAdapter<BankCard> {
	private Context context;
	private int layoutResId;
	/**
	 * Set once in the constructor and read on every bind. It selects the right-hand label and
	 * value in getView's switch.
	 */
	private int mode;

	public ReportXykJlAdapter(Context context, int layoutResourceId, int mode,
							  List<BankCard> data) {
		super(context, layoutResourceId, data);
		this.context = context;
		this.mode = mode;
		layoutResId = layoutResourceId;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View row = convertView;
		BankCard item = getItem(position);
		// Views are looked up only for a newly inflated row. A recycled row reuses the holder
		// stored in its tag.
		if (row == null) {
			holder = new ViewHolder();
			LayoutInflater inflater = LayoutInflater.from(getContext());
			row = inflater.inflate(layoutResId, null);
			holder.bankImage = (ImageView) row.findViewById(R.id.bank_img);
			holder.bankName = (TextView) row.findViewById(R.id.bank_name);
			holder.bankArea = (TextView) row.findViewById(R.id.bank_area);
			holder.leftText = (TextView) row.findViewById(R.id.bank_left);
			holder.rightText = (TextView) row.findViewById(R.id.bank_right);
			holder.dateLabel = (TextView) row.findViewById(R.id.bank_data);
			holder.accountType=(TextView)row
					.findViewById(R.id.bank_money);
			holder.changeLabel = (TextView) row.findViewById(R.id.data_change);
			row.setTag(holder);
		} else {
			holder = (ViewHolder) row.getTag();
		}

		holder.bankImage.setBackgroundResource(item.getImageId());
		// The account type is wrapped in parentheses, so a type X shows as "(X)".
		holder.accountType.setText("("+item.getAccountType()+")");
		holder.bankName.setText(item.getBankName());
		String area=item.getArea();
		// Visibility is set in both branches so that a recycled row never keeps the state left by
		// an earlier card.
		if(TextUtils.isEmpty(area)){
			holder.bankArea.setVisibility(View.GONE);
		}
		else{
			holder.bankArea.setVisibility(View.VISIBLE);
			holder.bankArea.setText(area);
		}

		// Both labels get their default text on every bind, before the switch. This restores the
		// credit-limit label on recycled rows before a mode changes it.
		holder.dateLabel.setText("发卡日期：");
		holder.leftText.setText(item.getBeginTime());
		holder.changeLabel.setText("信用额度：");

		// Modes 0, 3 and 4 show the credit limit with two decimals, for example 5000 becomes
		// "5000.00". Modes 1 and 5 relabel the column "销户日期：" and show the end time. Mode 2
		// relabels it "呆账日期：" and also shows the end time.
		switch (mode){
			case 0:
				holder.rightText.setText(String.format(Locale.US, "%.2f", item.getCreditLimit()));
				break;
			case 1:
				holder.changeLabel.setText("销户日期：");
				holder.rightText.setText(item.getEndTime());
				break;
			case 2:
				holder.changeLabel.setText("呆账日期：");
				holder.rightText.setText(item.getEndTime());
				break;
			case 3:
				holder.rightText.setText(String.format(Locale.US, "%.2f", item.getCreditLimit()));
				break;
			case 4:
				holder.rightText.setText(String.format(Locale.US, "%.2f", item.getCreditLimit()));
				break;
			case 5:
				holder.changeLabel.setText("销户日期：");
				holder.rightText.setText(item.getEndTime());
				break;
		}
		return row;
	}

	ViewHolder holder;

	class ViewHolder {
		ImageView bankImage;
		TextView bankName;
		TextView bankArea;
		TextView accountType;
		TextView leftText;
		TextView rightText;
		TextView dateLabel;
		TextView changeLabel;
	}
}
