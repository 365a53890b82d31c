/*
 * Shows one row per lexicon entry, each with the image from the entry's getLogo URL loaded through
 * GlideUtils into a single image view. Tapping a row hands its position, entry and holder to the
 * inherited item click listener, with 0 as the third argument.
 */
package com.taldavex.myapplication.views.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.taldavex.myapplication.R;
import com.taldavex.myapplication.constant.GlideUtils;
import com.taldavex.myapplication.models.bean.homebean.LexiconBOBean;

public class CardTagAdapter extends SimpleRecAdapter<LexiconBOBean.DataListBean, CardTagAdapter.ViewHolder> {
	public CardTagAdapter(Context context) {
		super(context);
	}

	@Override
	public ViewHolder newViewHolder(View convertView) {
		return new ViewHolder(convertView);
	}

	@Override
	public void onBindViewHolder(final ViewHolder holder, final int position) {
		final LexiconBOBean.DataListBean dataListBean = items.get(position);
		// A null entry skips all image work, so the holder keeps the image it last showed. The
		// click listener is still set, and a tap then passes null as the entry.
		if (dataListBean != null){
			// With no logo the load is skipped and the recycled holder's image is cleared.
			if (!TextUtils.isEmpty(dataListBean.getLogo())){
				GlideUtils.loadImageWithPlaceholder(context,dataListBean.getLogo(),holder.cardTag);
			} else {
				holder.cardTag.setImageDrawable(null);
			}
		}
		// The listener closes over the position and entry from this bind.
		holder.itemView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (getItemClickListener() != null){
					getItemClickListener().onItemClick(position, dataListBean, 0, holder);
				}
			}
		});
	}

	@Override
	public int getLayoutId() {
		return R.layout.listitem_cardtag;
	}

	public static final class ViewHolder extends RecyclerView.ViewHolder {

		@InjectView(R.id.img_cardtag)
		ImageView cardTag;

		public ViewHolder(View view) {
			super(view);
			ButterKnife.inject(this, view);
		}
	}
}
