/*
 * Binds loan-platform entries to sb_listview_wealth_loan_item rows: name, lent count, reference
 * rate with its label, maximum amount, success rate, a logo loaded through GlideUtils and a
 * horizontal list of tags. The list arrives through setBeans and stays null until then; getCount,
 * getItem and getItemId treat null or empty as no rows. Each bind builds a new LoanTagAdapter for
 * that row's tags.
 */
package com.taldavex.myapplication.views.activities.home.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.taldavex.myapplication.R;
import com.taldavex.myapplication.constant.GlideUtils;
import com.taldavex.myapplication.models.bean.homebean.HomeSBLoanBean;
import com.taldavex.myapplication.views.view.HorizontialListView;

import java.util.List;

public class HomeSBLoanProjectAdapter extends BaseAdapter {
	private Context context;
	private List<HomeSBLoanBean>  beans;
	/**
	 * Reassigned on every getView call, so it refers to the holder of the row bound last.
	 */
	private ViewHolder holder;

	public HomeSBLoanProjectAdapter(Context context) {
		this.context = context;
	}

	/**
	 * Keeps the given list itself and redraws the rows from it. A null list gives zero rows.
	 */
	public void setBeans(List<HomeSBLoanBean> beans) {
		this.beans = beans;
		this.notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		if(beans == null || beans.size() ==0 ){
			return 0;
		}else{
			return beans.size();
		}
	}

	@Override
	public Object getItem(int position) {
		if(beans == null || beans.size() == 0){
			return null;
		}else{
			return beans.get(position);
		}
	}

	@Override
	public long getItemId(int position) {
		if(beans == null || beans.size() ==0){
			return 0;
		}else{
			return position;
		}
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if(convertView == null){
			holder = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(
					R.layout.sb_listview_wealth_loan_item, null);
			holder.tagList = (HorizontialListView) convertView.findViewById(R.id.hor_lv_loan_tag);
			holder.tagIconView = (ImageView) convertView.findViewById(R.id.img_tag);
			holder.hotTagView = (ImageView) convertView.findViewById(R.id.img_hot_tag);
			holder.titleLayout = (RelativeLayout) convertView.findViewById(R.id.rl_loan_title);
			holder.titleView = (TextView) convertView.findViewById(R.id.tv_loan_title);
			holder.successNumView = (TextView) convertView.findViewById(R.id.tv_success_num);
			holder.rateHotView = (TextView) convertView.findViewById(R.id.tv_rate_hot);
			holder.maxHotView = (TextView) convertView.findViewById(R.id.tv_max_hot);
			holder.hotLogoView = (ImageView) convertView.findViewById(R.id.img_hot_logo);
			holder.rateTypeView = (TextView) convertView.findViewById(R.id.tv_rate_type);
			holder.successRateView = (TextView) convertView.findViewById(R.id.tv_success_rate);
			holder.tagLayout = (LinearLayout) convertView.findViewById(R.id.ll_hor_lv_tag);
			convertView.setTag(holder);
		    // Set only when a row is first inflated; a recycled row keeps the software layer it
		    // got then.
		    convertView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
		}else{
			holder = (ViewHolder) convertView.getTag();
		}
	    // The entry must have non-null interest rate and maximum amount objects, since both are
	    // read without checks.
	    HomeSBLoanBean hp = beans.get(position);
	    // The hot tag is hidden for every row; nothing here shows it.
	    holder.hotTagView.setVisibility(View.GONE);
		holder.titleView.setText(hp.getPlatformName());
		// Concatenating with a string turns the count into text before it reaches setText.
		holder.successNumView.setText(hp.getNumOfLent()+"已放款");
		// Rate type 1 labels the value as a reference daily rate; any other type, 0 included,
		// labels it monthly.
		if(hp.getInterestRate().getType() != 1){
			holder.rateTypeView.setText("参考月利率");
		}else{
			holder.rateTypeView.setText("参考日利率");
		}
		holder.rateHotView.setText(hp.getInterestRate().getValue()+"");
		holder.maxHotView.setText(hp.getAmountMax().getName());
		holder.successRateView.setText(String.valueOf(hp.getSuccessRates()));
		// Nothing is loaded for an empty image path, and the logo view is cleared.
		if(!TextUtils.isEmpty(hp.getImgPath())){
			GlideUtils.loadImageWithPlaceholder(context,hp.getImgPath(), holder.hotLogoView);
		}else{
			holder.hotLogoView.setImageDrawable(null);
		}
		// A null or empty tag list hides the tag strip; otherwise a fresh adapter replaces the one
		// a recycled row had.
		if(hp.getTag() != null && hp.getTag().size() != 0){
			holder.tagList.setVisibility(View.VISIBLE);
			LoanTagAdapter adapter = new LoanTagAdapter(context, hp.getTag());
			holder.tagList.setAdapter(adapter);
		}else{
			holder.tagList.setVisibility(View.GONE);
		}
		return convertView;
	}

	class ViewHolder {
		HorizontialListView tagList;
		RelativeLayout titleLayout;
		ImageView tagIconView;
		ImageView hotTagView;
		TextView titleView;
		TextView successNumView;
		TextView rateTypeView;
		TextView rateHotView;
		TextView successRateView;
		TextView maxHotView;
		ImageView hotLogoView;
		LinearLayout tagLayout;
	}
}
