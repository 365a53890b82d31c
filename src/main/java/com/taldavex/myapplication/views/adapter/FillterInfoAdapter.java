/*
 * Shows filter conditions in a RecyclerView. Items are held as Object so loan categories, loan
 * terms and plain strings can share one list. A tap anywhere on the row reports its position to
 * the CloseListener set through setCloseListener, not to the inherited item click listener.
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
import com.taldavex.myapplication.models.LoanFillterCondition;

public class FillterInfoAdapter extends SimpleRecAdapter<Object, FillterInfoAdapter.ViewHolder> {

	/**
	 * Null until setCloseListener is called, and taps are ignored while it is null.
	 */
	CloseListener closeListener;

	public FillterInfoAdapter(Context context) {
		super(context);
	}

	@Override
	public ViewHolder newViewHolder(View convertView) {
		return new ViewHolder(convertView);
	}

	@Override
	public void onBindViewHolder(ViewHolder holder, final int position) {
		Object obj = items.get(position);
		// The item's type picks the text. Category and term beans give their name, and a String
		// gives itself. Any other type leaves the recycled text unchanged.
		if (obj instanceof LoanFillterCondition.LoanCategoryBOListBean){
			holder.nameText.setText(((LoanFillterCondition.LoanCategoryBOListBean) obj).getName());
		}else if (obj instanceof LoanFillterCondition.LoanTermBOListBean){
			holder.nameText.setText(((LoanFillterCondition.LoanTermBOListBean) obj).getName());
		}else if (obj instanceof String) {
			holder.nameText.setText(obj.toString());
		}
		holder.itemView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (closeListener != null){
					closeListener.onClose(position);
				}
			}
		});
	}

	@Override
	public int getLayoutId() {
		return R.layout.listitem_fillterinfo;
	}

	public void setCloseListener(CloseListener closeListener) {
		this.closeListener = closeListener;
	}

	public class ViewHolder extends RecyclerView.ViewHolder {

		@InjectView(R.id.text_name)
		TextView nameText;

		@InjectView(R.id.img_close)
		ImageView closeImg;

		public ViewHolder(View view) {
			super(view);
			ButterKnife.inject(this, view);
		}
	}

	public interface CloseListener{
		void onClose(int position);
	}
}
