/*
 * Binds tool entries into rows of the shared CommenAdapter, each row showing the product's logo,
 * loaded through Glide, and its name.
 */
package com.taldavex.myapplication.views.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.taldavex.myapplication.R;
import com.taldavex.myapplication.models.bean.wealthBean.ProductMsgDetail;

import java.util.List;

/**
 * Description : 小工具适配器
 */

public class HomeSmallToolsAdapter extends CommenAdapter<ProductMsgDetail> {
	private Context context45;
	public HomeSmallToolsAdapter(Context context, List<ProductMsgDetail> list, int resId) {
		super(context, list, resId);
		// Kept here so bindItem can pass it to Glide.
		context45=context;
	}

	@Override
	public void bindItem(ViewHolder holder, ProductMsgDetail productMsgDetail) {
		ImageView imgHold = holder.getImageView(R.id.img_new_my_center_hold);
		Glide.with(context45).load(productMsgDetail.getLogo()).into(imgHold);
		holder.getTextView(R.id.tv_new_my_center_hold).setText(productMsgDetail.getName());
	}
}
