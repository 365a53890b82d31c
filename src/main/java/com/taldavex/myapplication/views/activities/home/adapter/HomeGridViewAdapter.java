/*
 * Feeds a grid of WealthHotList cells, each showing a platform name, an image and an optional
 * ribbon, both images loaded with Universal Image Loader. The constructor pads the caller's own
 * list, so the cells the grid shows and the items the caller reads stay in step. Padding cells
 * have an empty name and image path, which getView renders as a blank cell with a hidden image.
 */
package com.taldavex.myapplication.views.activities.home.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.taldavex.myapplication.R;
import com.taldavex.myapplication.constant.Options;
import com.taldavex.myapplication.models.bean.WealthHotList;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class HomeGridViewAdapter extends BaseAdapter {
	private Context context;
	private List<WealthHotList> items;
	private ViewHolder holder;

	public HomeGridViewAdapter(Context context, List<WealthHotList> items) {
		this.context = context;
		this.items = items;
		// A list of four or more is padded once with blank cells to full rows of four; callers
		// read clicked cells from the same list.
		while (items.size() / 4 != 0 && items.size() % 4 != 0) {
			WealthHotList bank = new WealthHotList();
			bank.setPlatformName("");
			bank.setImgPath("");
			items.add(bank);
		}
	}

	@Override
	public Object getItem(int position) {
		return getWealthAt(position);
	}

	@Override
	public int getCount() {
		return items.size();
	}

	public WealthHotList getWealthAt(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(
					R.layout.grid_view_itim_home, null);
			holder.nameView = (TextView) convertView
					.findViewById(R.id.tv_new_home);
			holder.imageView = (ImageView) convertView
					.findViewById(R.id.img_new_home);
			holder.ribbonView = (ImageView) convertView
					.findViewById(R.id.img_gv_hot_new_home);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		WealthHotList bank = getWealthAt(position);
		holder.nameView.setText(bank.getPlatformName());
		// The image path must be non-null; an empty one hides the image with INVISIBLE, which
		// keeps its space so the cells stay aligned.
		if (!bank.getImgPath().equals("")) {
			holder.imageView.setVisibility(View.VISIBLE);
			ImageLoader.getInstance()
					.displayImage(
							bank.getImgPath(),
							holder.imageView,
							Options
									.createRoundedOptionsRadius0(R.drawable.ic_fail));
		} else {
			holder.imageView.setVisibility(View.INVISIBLE);
		}
		// The ribbon shows only when a ribbon type exists, its type is non-zero and its image URL
		// is non-empty; every other case hides it, so a recycled cell drops an old ribbon.
		if (bank.getRibbonType() != null
				&& bank.getRibbonType().getType() != 0) {
			String ribbonImageUrl = bank.getRibbonType().getImgSrc();
			if (!TextUtils.isEmpty(ribbonImageUrl)) {
				holder.ribbonView.setVisibility(View.VISIBLE);
				ImageLoader.getInstance().displayImage(ribbonImageUrl,
						holder.ribbonView);
			} else {
				holder.ribbonView.setVisibility(View.INVISIBLE);
			}
		} else {
			holder.ribbonView.setVisibility(View.INVISIBLE);
		}
		return convertView;
	}

	class ViewHolder {
		TextView nameView;
		ImageView imageView;
		ImageView ribbonView;
	}
}
