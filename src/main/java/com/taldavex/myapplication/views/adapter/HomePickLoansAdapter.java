/*
 * Binds loan products into rows of the shared CommenAdapter, setting the name, a corner badge, a
 * logo with rounded corners and the product's tags joined one per line. No context or list is
 * given to the base class, so the context for image loading comes from the bound view on each
 * call.
 */
package com.taldavex.myapplication.views.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.taldavex.myapplication.R;
import com.taldavex.myapplication.constant.GlideUtils;
import com.taldavex.myapplication.models.bean.wealthBean.ProductMsgDetail;

import java.util.List;

public class HomePickLoansAdapter extends CommenAdapter<ProductMsgDetail>
{

	private Context context44;

	@Override
	public void bindItem(ViewHolder holder, ProductMsgDetail productMsgDetail)
	{
		// A null product returns early and leaves the row as it was.
		if (productMsgDetail==null) return;
		//借贷产品名称设置
		holder.getTextView(R.id.tv_name).setText(productMsgDetail.getName());

		//设置角标
		ImageView cornerView = holder.getImageView(R.id.iv_tip);
		// The context comes from the bound view because the constructor passes none to the base
		// class, and it is reassigned on every bind.
		context44 = cornerView.getContext();
		Glide.with(context44).load(productMsgDetail.getCorner()).into(cornerView);

		//借款产品图标设置
		ImageView loanIconView = holder.getImageView(R.id.img_loan_icon);
		GlideUtils.loadRoundImage(context44,productMsgDetail.getLogo(),loanIconView,6,0);

		//设置借款产品说明
		TextView tipView = holder.getTextView(R.id.tv_tip);

		List<String> activitys = productMsgDetail.getLoanTagList();
		// Loan tags are joined one per line with no trailing break. With no tag the tip is
		// cleared.
		if(activitys != null && activitys.size() > 0)
		{
			StringBuffer buffer = new StringBuffer();
			int size = activitys.size();
			for (int i = 0; i < size; i++) {
				buffer.append(activitys.get(i));
				if(i != (size-1))buffer.append("\n");
			}
			tipView.setText(buffer);
		} else {
			tipView.setText("");
		}
	}

	/**
	 * Calls the base constructor with a null context, a null list and resource id 0; being
	 * protected, it can be called only from this package or a subclass.
	 */
	protected HomePickLoansAdapter(){
		super(null, null, 0);
	}
}
