/*
 * Inner product list shown inside each row of the outer rule list. getView reuses item views:
 * initHolder looks up the child views once per inflated view, and fillHolder binds the product at
 * each position. Binding sets a new TagAdapter on the horizontal tag list, loads the image through
 * GlideUtils, and shows the name and amount range. Clicks on the item area or on any tag call
 * WealthUtil.openProduct with the same product.
 */
package com.taldavex.myapplication.views.activities.helpyouloan.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.taldavex.myapplication.R;
import com.taldavex.myapplication.constant.GlideUtils;
import com.taldavex.myapplication.models.bean.WealthDetail;
import com.taldavex.myapplication.views.activities.wealth.WealthUtil;
import com.taldavex.myapplication.views.view.NoScollHorizontialListView;

import java.util.List;

public class ProductAdapter extends BaseAdapter {
	private Context context;
	private List<WealthDetail> items;
	private ProductViewHolder holder;

	public ProductAdapter(Context context) {
		this.context = context;
	}

	/**
	 * A null list is accepted and shows no products, because getCount then returns 0.
	 */
	public void setItems(List<WealthDetail> items) {
		this.items = items;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return items != null ? items.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			holder = new ProductViewHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.help_product_item, parent, false);
			initHolder(convertView, holder);
			convertView.setTag(holder);
		} else {
			holder = (ProductViewHolder) convertView.getTag();
		}
		fillHolder(holder, position);
		return convertView;
	}

	/**
	 * Runs only when a view is newly inflated; the filled holder is then kept in the view's tag
	 * for later reuse.
	 */
	public void initHolder(View convertView, ProductViewHolder holder) {
		holder.image = (ImageView) convertView.findViewById(R.id.iv_product);
		holder.nameView = (TextView) convertView.findViewById(R.id.tv_name);
		holder.nameView = (TextView) convertView.findViewById(R.id.tv_name);
		holder.priceView = (TextView) convertView.findViewById(R.id.tv_price);
		holder.kindList = (NoScollHorizontialListView) convertView.findViewById(R.id.ll_kind);
		holder.totalLayout = (LinearLayout) convertView.findViewById(R.id.ll_total);
	}

	/**
	 * The product is final so both listeners capture the one bound now; rebinding replaces them
	 * with listeners for the new product.
	 */
	public void fillHolder(ProductViewHolder holder, final int position) {
		final WealthDetail item=items.get(position);
		// A fresh TagAdapter per bind keeps a recycled view from showing the tags of a product
		// bound to it before.
		TagAdapter adapter = new TagAdapter(context);
		holder.kindList.setAdapter(adapter);
		adapter.setTags(item.getTag());
		GlideUtils.loadImageWithPlaceholder(context, item.getImgPath(), holder.image);
		holder.nameView.setText(item.getPlatformName());
		// Joins the two amount values with a tilde, for example a minimum of 1000 and a maximum of
		// 5000 give "额度：1000~5000". Both amount objects must be non-null.
		holder.priceView.setText("额度：" + item.getAmountMin().getValue() + "~" + item.getAmountMax().getValue());
		holder.totalLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Passes this item's id and type, with "0" for both remaining arguments.
				WealthUtil.openProduct(context,item.getId(),item.getBllType(),"0","0");
			}
		});
		// Tag clicks are handled separately and open the same product as a click on the item area.
		holder.kindList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
				WealthUtil.openProduct(context,item.getId(),item.getBllType(),"0","0");
			}
		});
	}


	class ProductViewHolder{
		ImageView image;
		TextView nameView;
		TextView priceView;
		NoScollHorizontialListView kindList;
		LinearLayout totalLayout;
	}
}
