/*
 * Grid adapter that shows agencies from an order-details result, each as a name and a logo. It
 * starts with an empty list, so the grid shows nothing until setAgencies supplies data and
 * requests a redraw. getView reuses item views through a holder stored in the view's tag and binds
 * the agency at the given position, handing the logo address to the shared ImageLoader.
 */
package com.taldavex.myapplication.views.activities.helpyouloan.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.taldavex.myapplication.R;
import com.taldavex.myapplication.constant.Options;
import com.taldavex.myapplication.models.bean.output.HYLOrderDetailsOutput;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class HelpProductGridViewAdapter extends BaseAdapter {

	private Context context;
	private ViewHolder holder;
	private List<HYLOrderDetailsOutput.agencyList> agencies;

	public HelpProductGridViewAdapter(Context context) {
		agencies=new ArrayList<>();
		this.context = context;
	}

	/**
	 * The list replaces the current one and must not be null, since getCount calls size on it.
	 */
	public void setAgencies(List<HYLOrderDetailsOutput.agencyList> agencies) {
		this.agencies = agencies;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return agencies.size();
	}

	@Override
	public Object getItem(int position) {
		// Every position gives a null item and id 0, so click handlers have to read the agency
		// from their own copy of the list.
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.grid_view_itim_help_produt, null);
			holder.nameView = (TextView) convertView.findViewById(R.id.tv_help_loan_product);
			holder.logoView = (ImageView) convertView
					.findViewById(R.id.img_help_loan_product);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		HYLOrderDetailsOutput.agencyList agency=agencies.get(position);
		holder.nameView.setText(agency.getName());
		// Called on every bind, so a recycled ImageView is given the current agency's logo rather
		// than keeping an earlier one; back_default is the drawable passed to the display options.
		ImageLoader.getInstance().displayImage(
				agency.getLogo(),
				holder.logoView,
				Options.createRoundedOptionsRadius0(R.drawable.back_default));

		return convertView;
	}

	class ViewHolder {
		TextView nameView;
		ImageView logoView;
	}
}
