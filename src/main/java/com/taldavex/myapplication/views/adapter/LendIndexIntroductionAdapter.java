/*
 * Binds loan introduction entries into listitem_loadintroduction rows through CommenAdapter,
 * setting a title, an introduction text and an icon loaded from its URL.
 */
package com.taldavex.myapplication.views.adapter;

import android.content.Context;

import com.taldavex.myapplication.R;
import com.taldavex.myapplication.models.LendIndexHome;

import java.util.List;

/**
 * description : 借款介绍适配器
 */

public class LendIndexIntroductionAdapter extends CommenAdapter<LendIndexHome.LendIntroductionMsgBOListBean> {
	public LendIndexIntroductionAdapter(Context context, List<LendIndexHome.LendIntroductionMsgBOListBean> list) {
		super(context, list, R.layout.listitem_loadintroduction);
	}

	@Override
	public void bindItem(ViewHolder holder, LendIndexHome.LendIntroductionMsgBOListBean lendIntroductionMsgBOListBean) {

		holder.setText2(R.id.text_title,lendIntroductionMsgBOListBean.getTitle());
		holder.setText2(R.id.text_content,lendIntroductionMsgBOListBean.getIntroduction());
		// context is not declared in this class, so it is the one inherited from CommenAdapter,
		// set from the constructor argument.
		holder.setImageUrl(R.id.image_logo,lendIntroductionMsgBOListBean.getIconUrl(),context);
	}
}
