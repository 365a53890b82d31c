/*
 * Lists public credit record details, each row with a case number, start and end times, case
 * state, court, reason, subject and amount. setDetails replaces the list and redraws. For each
 * row, getView picks one of two presentations based on whether the case number contains "电信". Rows
 * that match hide the time block and the state and rewrite the case number. All other rows show
 * those views and change one word in both time strings.
 */
package com.taldavex.myapplication.views.activities.creditquery.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.taldavex.myapplication.R;
import com.taldavex.myapplication.models.bean.PublicCreditRecordDetail;

import java.util.ArrayList;
import java.util.List;

public class PublicRecordListAdapter extends BaseAdapter {

	private Context context;
	private ViewHolder viewHolder;
	/**
	 * Starts as an empty list so that getCount returns 0 before setDetails is called.
	 */
	private List<PublicCreditRecordDetail> details;
	
	public PublicRecordListAdapter(Context context) {
		this.context = context;
		details = new ArrayList<PublicCreditRecordDetail>();
	}
	
	public void setDetails(List<PublicCreditRecordDetail> details) {
		this.details = details;
		this.notifyDataSetChanged();
	}
	
	@Override
	public int getCount() {
		return details.size();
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
		// All nine views are found once per inflated row and reused through the tag.
		if(view == null) {
			viewHolder = new ViewHolder();
			view = LayoutInflater.from(context).inflate(R.layout.list_item_public_records, null);
			viewHolder.caseNoText = (TextView) view.findViewById(R.id.tv_item_public_case_no);
			viewHolder.startTimeText = (TextView) view.findViewById(R.id.tv_item_public_start_time);
			viewHolder.overTimeText = (TextView) view.findViewById(R.id.tv_item_public_over_time);
			viewHolder.caseStateText = (TextView) view.findViewById(R.id.tv_item_public_case_state);
			viewHolder.courtText = (TextView) view.findViewById(R.id.tv_item_public_court);
			viewHolder.goReasonText = (TextView) view.findViewById(R.id.tv_item_public_go_reason);
			viewHolder.applySubjectText = (TextView) view.findViewById(R.id.tv_item_public_apply_subject);
			viewHolder.applySubjectMoneyText = (TextView) view.findViewById(R.id.tv_item_public_apply_subject_money);
			viewHolder.timeLayout = (LinearLayout) view.findViewById(R.id.ll_item_public_time);
			view.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) view.getTag();
		}
		PublicCreditRecordDetail temp = details.get(position);
		// A plain substring test on the case number decides which branch the row takes.
		if(temp.getCaseNo().contains("电信")) {
			// Every "--" is replaced, so "X--Y" is shown as "X中国电信Y".
			viewHolder.caseNoText.setText(temp.getCaseNo().replace("--", "中国电信"));
			// These are hidden here and shown again in the else branch, because a recycled row may
			// arrive in either state. The start and end time texts are not set here because their
			// layout is hidden.
			viewHolder.timeLayout.setVisibility(View.GONE);
			viewHolder.caseStateText.setVisibility(View.GONE);
			viewHolder.courtText.setText(temp.getCourt());
			viewHolder.goReasonText.setText(temp.getGoReason());
			viewHolder.applySubjectText.setText(temp.getApplySubject());
		} else {
			viewHolder.timeLayout.setVisibility(View.VISIBLE);
			viewHolder.caseStateText.setVisibility(View.VISIBLE);
			viewHolder.caseNoText.setText(temp.getCaseNo());
			// Every "时间" in both time strings becomes "日期", so "开始时间" is shown as "开始日期".
			viewHolder.startTimeText.setText(temp.getStartTime().replace("时间", "日期"));
			viewHolder.overTimeText.setText(temp.getOverTime().replace("时间", "日期"));
			viewHolder.caseStateText.setText(temp.getCaseState());
			viewHolder.courtText.setText(temp.getCourt());
			viewHolder.goReasonText.setText(temp.getGoReason());
			viewHolder.applySubjectText.setText(temp.getApplySubject());
		}
		// This sits outside both branches, so every row shows the amount.
		viewHolder.applySubjectMoneyText.setText(temp.getApplySubjectMoney());
		return view;
	}
	
	class ViewHolder {
		TextView caseNoText;
		TextView startTimeText;
		TextView overTimeText;
		TextView caseStateText;
		TextView courtText;
		TextView goReasonText;
		TextView applySubjectText;
		TextView applySubjectMoneyText;
		LinearLayout timeLayout;
	}

}
