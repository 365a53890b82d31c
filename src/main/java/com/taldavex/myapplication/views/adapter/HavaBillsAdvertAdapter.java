/*
 * Fills a BaseAdapter list with loan product rows, one per ProductMsgDetail. A row's view holder
 * is stored as its tag, so findViewById runs only when a row is first inflated and recycled rows
 * reuse it. Each bind sets the logo, name, maximum limit, fastest loan time, term range and first
 * tag of the product at that position.
 */
package com.taldavex.myapplication.views.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.taldavex.myapplication.R;
import com.taldavex.myapplication.constant.GlideUtils;
import com.taldavex.myapplication.models.bean.wealthBean.ProductMsgDetail;

import java.util.ArrayList;
import java.util.List;

/**
 * Description :        广告
 */

public class HavaBillsAdvertAdapter extends BaseAdapter {
	private Activity context;
	private List<ProductMsgDetail> products = null;

	public HavaBillsAdvertAdapter(Activity activity, List<ProductMsgDetail> products) {
		this.context = activity;
		// A null list is replaced by an empty one so getCount returns 0 instead of failing.
		this.products = products == null ? new ArrayList<ProductMsgDetail>() : products;
	}

	@Override
	public int getCount() {
		return products.size();
	}

	@Override
	public Object getItem(int position) {
		return getProduct(position);
	}

	/**
	 * Reads the list directly, so a position outside it throws IndexOutOfBoundsException.
	 */
	public ProductMsgDetail getProduct(int position) {
		return products.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = convertView;
		ProductMsgDetail productMsgDetail = products.get(position);
		viewHold holder;
		if(convertView == null) {
			holder = new viewHold();
			view = View.inflate(context, R.layout.fragment_bill_advert_item, null);
			holder.logoImg = (ImageView) view.findViewById(R.id.iv_product_logo);
			holder.nameText = (TextView) view.findViewById(R.id.tv_product_name);
			holder.moneyText = (TextView) view.findViewById(R.id.tv_money_value);
			holder.fastestTimeText = (TextView) view.findViewById(R.id.tv_fastest_time);
			holder.termText = (TextView) view.findViewById(R.id.tv_term);
			holder.tipText = (TextView) view.findViewById(R.id.tv_tip);
			holder.applyClickText = (TextView) view.findViewById(R.id.tv_apply_click);
			// The tag is what lets a recycled convertView skip the lookups on later binds.
			view.setTag(holder);
		} else {
			holder = (viewHold) view.getTag();
		}

		// Text is only written when both holder and product exist. The logo is cleared when
		// it is empty.
		if(holder != null && productMsgDetail != null) {
			if(!TextUtils.isEmpty(productMsgDetail.getLogo()))
					GlideUtils.loadImageWithPlaceholder(context, productMsgDetail.getLogo(), holder.logoImg);
			else
					holder.logoImg.setImageDrawable(null);
			holder.nameText.setText(productMsgDetail.getName());
			// The maximum limit is printed as a bare number with no unit.
			holder.moneyText.setText(productMsgDetail.getLoanLimitMax()+"");
			holder.fastestTimeText.setText("最快放款："+productMsgDetail.getLoanSpeed()+"小时");
			// Reads min～max followed by the interest unit; for example, a min of 1, a max of 12
			// and a unit u give 借款期限：1～12u.
			holder.termText.setText("借款期限："+productMsgDetail.getLoanTermMin() + "～" + productMsgDetail.getLoanTermMax() + productMsgDetail.getInterestTypeUnit());
			// Only the first tag is shown, and an empty or null tag list clears the text so a
			// recycled row drops its earlier tag.
			if(productMsgDetail.getLoanTagList() != null && productMsgDetail.getLoanTagList().size() > 0) {
				holder.tipText.setText(productMsgDetail.getLoanTagList().get(0).toString());
			} else {
				holder.tipText.setText("");
			}
		}

		return view;
	}

	static class viewHold {
		ImageView logoImg;			//icon
		TextView nameText;			//标题
		TextView moneyText;			//最高额度
		TextView fastestTimeText;	//最快放款
		TextView termText;			//借款期限
		TextView tipText;			//小标签
		TextView applyClickText;
	}

}
