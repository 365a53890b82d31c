/*
 * Binds a list of label/value bill detail items into RecyclerView rows of the item_havabills_info
 * layout. onBindViewHolder takes the item at the position from the inherited items list, hides the
 * divider only on the last row, colors both texts from the item's color or fixed grays, then sets
 * the label and value text.
 */
package com.taldavex.myapplication.views.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.taldavex.myapplication.R;
import com.taldavex.myapplication.models.billbean.BillsListBean;

public class BillslistInfoDownAdapter extends SimpleRecAdapter<BillsListBean.BillListBean.ItemListBean , BillslistInfoDownAdapter.ViewHolder> {
	public BillslistInfoDownAdapter(Context context) {
		super(context);
	}

	@Override
	public ViewHolder newViewHolder(View convertView) {
		return new ViewHolder(convertView);
	}

	@Override
	public void onBindViewHolder(ViewHolder holder, int position) {
		BillsListBean.BillListBean.ItemListBean itemListBean = items.get(position);
		// With 3 items, positions 0 and 1 show the divider and position 2 hides it. The else
		// branch makes it visible again on a recycled holder that last showed the final row.
		if (position == items.size()-1){
			holder.lineView.setVisibility(View.GONE);
		}else{
			holder.lineView.setVisibility(View.VISIBLE);
		}
		// One item color tints both label and value. A non-empty value that Color.parseColor
		// cannot read throws IllegalArgumentException.
		if (!TextUtils.isEmpty(itemListBean.getItemColor())){
			holder.tvDownText.setTextColor(Color.parseColor(itemListBean.getItemColor()));
			holder.tvDownValue.setTextColor(Color.parseColor(itemListBean.getItemColor()));
		}else{
			holder.tvDownText.setTextColor(Color.parseColor("#999999"));
			holder.tvDownValue.setTextColor(Color.parseColor("#333333"));
		}
		holder.tvDownText.setText(itemListBean.getItemText());
		holder.tvDownValue.setText(itemListBean.getItemValue());
	}

	@Override
	public int getLayoutId() {
		return R.layout.item_havabills_info;
	}

	public static class ViewHolder extends RecyclerView.ViewHolder {
		@InjectView(R.id.tv_down_text)
		TextView tvDownText;
		@InjectView(R.id.tv_down_value)
		TextView tvDownValue;
		@InjectView(R.id.view_line)
		View lineView;
		public ViewHolder(View view) {
			super(view);
			ButterKnife.inject(this, view);
		}
	}
}
