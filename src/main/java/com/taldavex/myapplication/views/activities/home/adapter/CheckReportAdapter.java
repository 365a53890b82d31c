/*
 * Binds a list of UserRateDataBo entries to check_report_item rows, each with a title, an icon
 * loaded through GlideUtils and a red dot. The list is held by reference, so the row count follows
 * whatever the caller's list holds when the view asks. getView reuses a row's ViewHolder from the
 * view tag and rebinds every field, so a recycled row does not keep a stale dot.
 */
package com.taldavex.myapplication.views.activities.home.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.taldavex.myapplication.R;
import com.taldavex.myapplication.constant.GlideUtils;
import com.taldavex.myapplication.models.bean.UserRateDataBo;
import com.taldavex.myapplication.views.view.guideview.GuideBuilder;

import java.util.ArrayList;

public class CheckReportAdapter extends BaseAdapter {
	private Context context;
	private ArrayList<UserRateDataBo> rateList;
	/**
	 * Overwritten on each getView call, so it only holds the holder of the row bound last.
	 */
	private ViewHolder holder;

	public CheckReportAdapter(Context context, ArrayList<UserRateDataBo> rateList) {
		this.context = context;
		this.rateList = rateList;
	}

	@Override
	public Object getItem(int position) {
		return getUserRateAt(position);
	}
	
	@Override
	public int getCount() {
		return rateList.size();
	}

	public UserRateDataBo getUserRateAt(int position) {
		return rateList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			// On a row's first use the child views are looked up once and kept in the tag, so
			// later binds skip findViewById.
			holder = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(
					R.layout.check_report_item, null);
			holder.titleView = (TextView) convertView
					.findViewById(R.id.check_credit_tv);
			holder.iconView = (ImageView) convertView
					.findViewById(R.id.check_credit_iv);
			holder.redDotView = convertView
					.findViewById(R.id.view_tip_red);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		
		holder.titleView.setText(rateList.get(position).getUserRateRenderBO()
				.getTitle());
		
		GlideUtils.loadImageWithPlaceholder(context,rateList.get(position).getUserRateRenderBO()
				.getIcon(), holder.iconView);
		
		if(position == 2){
			Log.e("isHasRedHot", String.valueOf(rateList.get(position).getRateData().isHasRedHot()));
		}
		// Both branches set the visibility, because a recycled row may still show the dot from its
		// previous item.
		if (rateList.get(position).getRateData().isHasRedHot()) {
			holder.redDotView.setVisibility(View.VISIBLE);
		}
		else {
			holder.redDotView.setVisibility(View.GONE);
		}

		return convertView;
	}
	
	class ViewHolder {
		TextView titleView;
		ImageView iconView;
		View redDotView;
	}

	/**
	 * Both callbacks do nothing, for places that need a visibility listener but no reaction to it.
	 */
	static class EmptyGuideVisibilityListener
		implements GuideBuilder.OnVisibilityChangedListener
	{
		@Override
		public void onShown()
		{
		}

		@Override
		public void onDismiss()
		{
		}
	}
}
