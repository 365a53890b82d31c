/*
 * Shows credit-card entries in a list: each row gets a bank icon and name, an activation status
 * tag, start and end times, and the credit and used limits, each split into an integer part and a
 * two-digit decimal part. The list starts empty and is swapped whole through setDetails. getCount,
 * getItem and getItemId treat a null or empty list as zero rows, so the list view asks getView for
 * no rows in that case.
 */
package com.taldavex.myapplication.views.activities.home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.taldavex.myapplication.R;
import com.taldavex.myapplication.models.bean.CreditDetail;
import com.taldavex.myapplication.utils.SearchImageView;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class CreditDetailAdapter extends BaseAdapter {
	private Context context;
	private List<CreditDetail> details = new ArrayList<CreditDetail>();
	private ViewHolder holder;

	public CreditDetailAdapter(Context context) {
		this.context = context;
	}

	/**
	 * Keeps the given list itself rather than a copy; notifyDataSetInvalidated tells the attached
	 * view that the old data is no longer valid.
	 */
	public void setDetails(List<CreditDetail> details) {
		this.details = details;
		this.notifyDataSetInvalidated();
	}

	@Override
	public int getCount() {
		if (details == null || details.size() == 0) {
			return 0;
		} else {
			return details.size();
		}
	}

	@Override
	public Object getItem(int position) {
		if (details == null || details.size() == 0) {
			return null;
		} else {
			return details.get(position);
		}
	}

	@Override
	public long getItemId(int position) {
		if (details == null || details.size() == 0) {
			return 0;
		} else {
			return position;
		}
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		CreditDetail d = details.get(position);
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(
					R.layout.credit_detail_item, null);
			holder.logoView = (ImageView) convertView
					.findViewById(R.id.img_credit_detail);
			holder.nameView = (TextView) convertView
					.findViewById(R.id.tv_credit_name);
			holder.beginTimeView = (TextView) convertView
					.findViewById(R.id.tv_credit_begintime);
			holder.endTimeView = (TextView) convertView
					.findViewById(R.id.tv_credit_endtime);
			holder.statusView = (TextView) convertView
					.findViewById(R.id.tv_credit_tag);
			holder.creditLimitIntView = (TextView) convertView
					.findViewById(R.id.number_all_1);
			holder.creditLimitDecView = (TextView) convertView
					.findViewById(R.id.number_all_2);
			holder.usedLimitIntView = (TextView) convertView
					.findViewById(R.id.number_limit_1);
			holder.usedLimitDecView = (TextView) convertView
					.findViewById(R.id.number_limit_2);
			holder.statusLayout = (LinearLayout) convertView
					.findViewById(R.id.ll_credit_detail);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		int bankIconResId = SearchImageView
				.getBankIconRes(d.getBankName(), 1);
		holder.logoView.setImageResource(bankIconResId);
		holder.nameView.setText(d.getBankName());
		// State 0 gets a blue tag and states 1 and 2 a gray one; only state 2 hides statusLayout.
		// Other values set none of these views, so a recycled row keeps the status it last showed.
		switch (d.getActivationState()) {
		case 0:
			holder.statusView.setText("在使用");
			holder.statusView.setTextColor(context.getResources().getColor(
					R.color.main_blue));
			holder.statusView.setBackgroundResource(R.drawable.option_community_kuang);
			holder.statusLayout.setVisibility(View.VISIBLE);
			break;
		case 1:
			holder.statusView.setText("未激活");
			holder.statusView.setTextColor(context.getResources().getColor(
					R.color.text_bbs_light_gray));
			holder.statusView.setBackgroundResource(R.drawable.option_credit_gray);
			holder.statusLayout.setVisibility(View.VISIBLE);
			break;
		case 2:
			holder.statusView.setText("已销户");
			holder.statusView.setTextColor(context.getResources().getColor(
					R.color.text_bbs_light_gray));
			holder.statusView.setBackgroundResource(R.drawable.option_credit_gray);
			holder.statusLayout.setVisibility(View.GONE);
			break;
		}

		holder.beginTimeView.setText(d.getBeginTime());
		holder.endTimeView.setText(d.getEndTime());

		// Locale.US fixes the decimal separator as a dot so the split below gives two parts; for
		// example 1234.5 formats as "1234.50", splits into "1234" and "50", and shows as "1234."
		// and "50".
		String credit = String.format(Locale.US, "%.2f", d.getCreditLimit());
		String use = String.format(Locale.US, "%.2f", d.getUsedLimit());
		String[] creditArr = credit.split("\\.");
		String[] useArr = use.split("\\.");

		// The dot is appended to the integer view, so the decimal view holds only the two digits.
		holder.creditLimitIntView.setText(creditArr[0] + ".");
		holder.creditLimitDecView.setText(creditArr[1]);
		holder.usedLimitIntView.setText(useArr[0] + ".");
		holder.usedLimitDecView.setText(useArr[1]);
		return convertView;
	}

	/**
	 * Caches the ten child views of one credit_detail_item row and is stored as that row's tag.
	 */
	class ViewHolder {
		private ImageView logoView;
		private TextView nameView;
		private TextView beginTimeView;
		private TextView endTimeView;
		private TextView statusView;
		private TextView creditLimitIntView;
		private TextView usedLimitIntView;
		private TextView creditLimitDecView;
		private TextView usedLimitDecView;
		private LinearLayout statusLayout;
	}

}
