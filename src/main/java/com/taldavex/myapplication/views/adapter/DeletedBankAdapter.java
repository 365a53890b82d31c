/*
 * Lists deleted bank entries. Each row shows a logo loaded by URL through GlideUtils and a name
 * from getBillName. Tapping a row passes its position, entry, 0 and holder to the inherited item
 * click listener when one is set.
 */
package com.taldavex.myapplication.views.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.taldavex.myapplication.R;
import com.taldavex.myapplication.constant.GlideUtils;
import com.taldavex.myapplication.models.bean.DeletedBank;

public class DeletedBankAdapter extends SimpleRecAdapter<DeletedBank, DeletedBankAdapter.ViewHolder> {

	public DeletedBankAdapter(Context context) {
		super(context);
	}

	@Override
	public ViewHolder newViewHolder(View convertView) {
		return new ViewHolder(convertView);
	}

	@Override
	public void onBindViewHolder(final ViewHolder holder, final int position) {
		final DeletedBank deletedBank = items.get(position);
		GlideUtils.loadImageWithPlaceholder(context,deletedBank.getLogo(),holder.logo);
		// Appending the empty string turns a null bill name into the text "null" instead of
		// passing null to setText.
		holder.bankName.setText(deletedBank.getBillName()+"");
		holder.itemView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (getItemClickListener() != null){
					getItemClickListener().onItemClick(position,deletedBank,0,holder);
				}
			}
		});
	}

	@Override
	public int getLayoutId() {
		return R.layout.listitem_deletedbank;
	}

	public static class ViewHolder extends RecyclerView.ViewHolder {

		@InjectView(R.id.icon)
		ImageView logo;   //发卡行logo
		@InjectView(R.id.text_bankname)
		TextView bankName;   //发卡行名称

		public ViewHolder(View view) {
			super(view);
			ButterKnife.inject(this, view);
		}
	}
}
