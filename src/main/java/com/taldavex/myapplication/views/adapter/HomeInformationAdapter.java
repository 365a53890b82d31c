/*
 * Lists home-page articles in a RecyclerView, each row showing the first attachment image, a title
 * and a summary. The list starts null and comes in through setArticleList, which rebinds every
 * row; until then getItemCount reports no items. Row clicks reach the listener with the holder's
 * current adapter position, provided the listener was set before that holder was created.
 */
package com.taldavex.myapplication.views.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.taldavex.myapplication.R;
import com.taldavex.myapplication.models.bean.homebean.HomeInformationBean;

import java.util.List;

/**
 * Description : 首页资讯适配器
 */

public class HomeInformationAdapter extends RecyclerView.Adapter {

	private List<HomeInformationBean.ArticleMsgBOPageBean.ResultObjBean> articleList;
	private OnItemClickListener onItemClickListener;	//item 点击事件

	public HomeInformationAdapter(){

	}

	/**
	 * Replaces the list and refreshes all rows; passing null makes the adapter report zero items.
	 */
	public void setArticleList(List<HomeInformationBean.ArticleMsgBOPageBean.ResultObjBean> articleList) {
		this.articleList = articleList;
		notifyDataSetChanged();
	}

	public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
		this.onItemClickListener = onItemClickListener;
	}
	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.home_information_list_item, parent, false);
		return new ViewHold(view, parent.getContext());
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		HomeInformationBean.ArticleMsgBOPageBean.ResultObjBean item = articleList.get(position);
		// A null item skips every setter, so a recycled row keeps its earlier text and image.
		if (item != null) {
			if (holder == null) return;

			ViewHold viewHold = (ViewHold) holder;
			//图片加载
			if (item.getAttachmentMsgBOList() != null && item.getAttachmentMsgBOList().size() > 0) {
				Glide.with(viewHold.context).load(item.getAttachmentMsgBOList().get(0).getPath()).into(viewHold.logoImg);
			}
			//标题文字加载
			viewHold.titleText.setText(item.getTitle());

			viewHold.contentText.setText(item.getSummary());

		}

	}

	@Override
	public int getItemCount() {
		return articleList == null ? 0 : articleList.size();
	}

	/**
	 * ViewHolder
	 */
	class ViewHold extends RecyclerView.ViewHolder{

		ImageView logoImg;			//icon
		TextView titleText;			//标题
		TextView contentText;		//内容
		Context context;

		public ViewHold(final View itemView, Context context) {
			super(itemView);

			this.context = context;
			logoImg = (ImageView) itemView.findViewById(R.id.iv_logo);
			titleText = (TextView) itemView.findViewById(R.id.tv_title);
			contentText = (TextView) itemView.findViewById(R.id.tv_content);

			// The listener is read once at holder creation, so it must be set before rows are
			// first created.
			if (onItemClickListener != null) {
				itemView.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						onItemClickListener.onItemClick(itemView, getAdapterPosition());
					}
				});
			}
		}
	}

	public interface OnItemClickListener {
		void onItemClick(View view, int position);
	}
}
