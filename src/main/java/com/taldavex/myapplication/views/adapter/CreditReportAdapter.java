/*
 * Lists credit report types. Each row shows a title, an icon loaded through GlideUtils, and a sign
 * image whose state comes from the item's render data and rate data. A row with a null item keeps
 * its last binding and gets no new click listener.
 */
package com.taldavex.myapplication.views.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.taldavex.myapplication.R;
import com.taldavex.myapplication.constant.GlideUtils;
import com.taldavex.myapplication.models.bean.UserRateDataBo;
import com.taldavex.myapplication.utils.UIUtils;

public class CreditReportAdapter extends SimpleRecAdapter<UserRateDataBo,CreditReportAdapter.ViewHolder> {

	public CreditReportAdapter(Context context) {
		super(context);
	}

	@Override
	public ViewHolder newViewHolder(View convertView) {
		return new ViewHolder(convertView);
	}

	@Override
	public void onBindViewHolder(final ViewHolder holder, final int position) {
		final UserRateDataBo userRateDataBo = items.get(position);
		if(userRateDataBo != null){
			// The empty-string prefix makes a null title show as the text "null".
			holder.creditText.setText(""+userRateDataBo.getUserRateRenderBO().getTitle());
			GlideUtils.loadImageWithPlaceholder(context,userRateDataBo.getUserRateRenderBO().getIcon(),holder.creditImg);
			// The sign is chosen in this order. A related BILL type hides it. An unrelated item of
			// any type shows the add icon. A related non-BILL item shows the refresh icon when an
			// update is suggested, hides the sign when status is empty, shows the notice icon for
			// the six listed status codes, and hides it otherwise. Example: related, no update
			// suggested and status "OD" gives the notice icon.
			if (userRateDataBo.getUserRateRenderBO().getType().equals("BILL") && userRateDataBo.getUserRateRenderBO().isRelation()){
				holder.signImg.setVisibility(View.INVISIBLE);
			} else if (!userRateDataBo.getUserRateRenderBO().isRelation()){
				holder.signImg.setVisibility(View.VISIBLE);
				holder.signImg.setImageResource(R.drawable.ic_global_add);
			} else {
				if (userRateDataBo.getRateData().isSuggestedUpdate()){
					holder.signImg.setVisibility(View.VISIBLE);
					holder.signImg.setImageResource(R.drawable.ic_global_refres);
				}else if (TextUtils.isEmpty(userRateDataBo.getRateData().getStatus())){
					holder.signImg.setVisibility(View.INVISIBLE);
				}else if (userRateDataBo.getRateData().getStatus().equals("CPO") || userRateDataBo.getRateData().getStatus().equals("CSE") || userRateDataBo.getRateData().getStatus().equals("PPO") || userRateDataBo.getRateData().getStatus().equals("PSE") || userRateDataBo.getRateData().getStatus().equals("INT") || userRateDataBo.getRateData().getStatus().equals("OD")){
					holder.signImg.setVisibility(View.VISIBLE);
					holder.signImg.setImageResource(R.drawable.ic_global_notice);
				}else{
					holder.signImg.setVisibility(View.INVISIBLE);
				}
			}

			holder.itemView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// The click reaches the listener only when a listener is set and
					// UIUtils.isRapidClick returns true for this row view.
					if(getItemClickListener() != null && UIUtils.isRapidClick(holder.itemView)){
						getItemClickListener().onItemClick(position, userRateDataBo, 0, holder);
					}
				}
			});

		}
	}

	@Override
	public int getLayoutId() {
		return R.layout.listitem_credittype;
	}

	public static final class ViewHolder extends RecyclerView.ViewHolder {

		@InjectView(R.id.img_type)
		ImageView creditImg;
		@InjectView(R.id.img_sign)
		ImageView signImg;
		@InjectView(R.id.text_type)
		TextView creditText;

		public ViewHolder(View view) {
			super(view);
			ButterKnife.inject(this, view);
		}
	}
}
