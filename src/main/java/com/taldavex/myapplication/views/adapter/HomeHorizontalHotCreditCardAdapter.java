/*
 * Shows hot credit cards as logo-only cells in a RecyclerView, sizing every logo to the width and
 * height given to the constructor. Holders keep their parent's context for image loading and
 * attach a click handler at creation only if a listener is already set.
 */
package com.taldavex.myapplication.views.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.taldavex.myapplication.R;
import com.taldavex.myapplication.constant.GlideUtils;
import com.taldavex.myapplication.models.bean.homebean.LexiconBOBean;

import java.util.List;

/**
 * Description : 首页热门卡适配器
 */

public class HomeHorizontalHotCreditCardAdapter extends RecyclerView.Adapter{

	private List<LexiconBOBean.DataListBean> cardList;

	private OnItemClickListener onItemClickListener;	//item 点击事件
	private int itemWidth;
	private int itemHeight;

	public HomeHorizontalHotCreditCardAdapter(List<LexiconBOBean.DataListBean> cardList, int itemWidth, int itemHeight) {
		// The list is not null-checked here, so binding and getItemCount need a non-null list.
		this.cardList = cardList;
		this.itemWidth = itemWidth;
		this.itemHeight = itemHeight;
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View view = View.inflate(parent.getContext(), R.layout.home_horizontal_hot_creditcard_list_item, null);
		return new ViewHold(view, parent.getContext());
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		LexiconBOBean.DataListBean item = cardList.get(position);
		ViewHold viewHold = (ViewHold) holder;
		// Only the logo is bound; a null item leaves a recycled cell showing its earlier image.
		if(item != null) {
			GlideUtils.loadImageWithPlaceholder(viewHold.context, item.getLogo(), viewHold.logoImg);
		}
	}

	@Override
	public int getItemCount() {
		return cardList.size();
	}

	public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
		this.onItemClickListener = onItemClickListener;
	}

	class ViewHold extends RecyclerView.ViewHolder{

		ImageView logoImg;			//icon
		Context context;

		public ViewHold(final View itemView, Context context) {
			super(itemView);

			if (onItemClickListener != null) {
				itemView.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						onItemClickListener.onItemClick(itemView, getAdapterPosition());
					}
				});
			}
			this.context = context;
			logoImg = (ImageView) itemView.findViewById(R.id.iv_hot_creditcard_item);
			//更改显示图片大小  (适配)
			RelativeLayout.LayoutParams imgParams = (RelativeLayout.LayoutParams) logoImg.getLayoutParams();
			imgParams.width = itemWidth;
			imgParams.height = itemHeight;
			//赋值设置
			logoImg.setLayoutParams(imgParams);
		}
	}

	public interface OnItemClickListener {
		void onItemClick(View view, int position);
	}
}
