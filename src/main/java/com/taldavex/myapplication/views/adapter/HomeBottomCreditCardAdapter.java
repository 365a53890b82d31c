/*
 * Shows home-page credit cards in a RecyclerView, one row per card with a logo, a name, a
 * formatted maximum limit and a multi-line list of introductions. Each holder keeps the context of
 * the parent it was created in and uses it both for Glide loads and for string resources. Click
 * handling is attached when a holder is built, so the listener has to be set before the rows are
 * first created.
 */
package com.taldavex.myapplication.views.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.taldavex.myapplication.R;
import com.taldavex.myapplication.models.bean.homebean.CardMsgBOBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Description :  首页信用卡 适配器
 */

public class HomeBottomCreditCardAdapter extends RecyclerView.Adapter {

	private List<CardMsgBOBean.DataListBean> cardList = null;

	private OnItemClickListener onItemClickListener;	//item 点击事件
	public HomeBottomCreditCardAdapter(List<CardMsgBOBean.DataListBean> cardList) {
		// A null list becomes an empty one; the given list is kept by reference, so changes made
		// to it show only after a notify call.
		this.cardList = cardList == null ? new ArrayList<CardMsgBOBean.DataListBean>() : cardList;
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.home_creditcard_list_item, parent, false);
		return new ViewHold(view, parent.getContext());
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		CardMsgBOBean.DataListBean item = cardList.get(position);
		// A null item skips every setter, so a recycled row keeps whatever it last showed.
		if (item != null) {

			if (holder == null) return;

			ViewHold viewHold = (ViewHold) holder;
			//图片加载
			Glide.with(viewHold.context).load(item.getLogo()).into(viewHold.logoImg);
			//标题文字加载
			viewHold.nameText.setText(item.getName());
			//额度
			Resources resources = viewHold.context.getResources();
			// The maximum is turned into a string and fills the format argument of
			// creditcard_max_money.
			String maxMoney = resources.getString(R.string.creditcard_max_money, String.valueOf(item.getMaximum()));
			viewHold.moneyText.setText(maxMoney);
			//活动列表获取
			List<String> activitys = item.getIntroduceList();
			// Introductions are joined one per line with no trailing break. Example: ["a","b"]
			// gives "a\nb". An empty or missing list clears the tip.
			if(activitys != null && activitys.size() > 0)
			{
				StringBuffer buffer = new StringBuffer();
				int size = activitys.size();
				for (int i = 0; i < size; i++) {
					buffer.append(activitys.get(i));
					if(i != (size-1))buffer.append("\n");
				}
				viewHold.tipText.setText(buffer.toString());
			} else {
				viewHold.tipText.setText("");
			}
		}
	}

	@Override
	public int getItemCount() {
		return cardList == null ? 0 : cardList.size();
	}

	public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
		this.onItemClickListener = onItemClickListener;
	}

	class ViewHold extends RecyclerView.ViewHolder{

		ImageView logoImg;			//icon
		TextView nameText;			//标题
		TextView moneyText;			//额度
		TextView tipText;			//小标签
		Context context;

		public ViewHold(final View itemView, Context context) {
			super(itemView);

			this.context = context;
			logoImg = (ImageView) itemView.findViewById(R.id.iv_creditcard_item);
			tipText = (TextView) itemView.findViewById(R.id.tv_bankcard_tip);
			nameText = (TextView) itemView.findViewById(R.id.tv_bankcard_name);
			moneyText = (TextView) itemView.findViewById(R.id.tv_bankcard_money);

			// The listener is read once here, so holders built before setOnItemClickListener never
			// get a click handler.
			if (onItemClickListener != null) {
				itemView.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// getAdapterPosition is read at click time, so it follows inserts and
						// moves but can be RecyclerView.NO_POSITION (-1) while the row is being
						// removed.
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
