/*
 * Outer list where each row holds a rule name with a level icon above a nested product list.
 * setRows supplies the rows and triggers a redraw; a null list shows no rows. For each row,
 * getView builds a new ProductAdapter for that row's data rows and sets the level icon. It also
 * attaches a click listener that records an analytics event through UACountUtil for the clicked
 * product.
 */
package com.taldavex.myapplication.views.activities.helpyouloan.Adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.taldavex.myapplication.R;
import com.taldavex.myapplication.ZXApplication;
import com.taldavex.myapplication.common.ConstantUA;
import com.taldavex.myapplication.models.bean.BYLBean.BYLInfoBean;
import com.taldavex.myapplication.views.view.NoScrollListView;
import com.lanmevel.uamodule.util.UACountUtil;

import java.util.ArrayList;
import java.util.List;

public class ListAdapter extends BaseAdapter {
	private Context context;
	private List<BYLInfoBean.Row> rows;
	private ViewHolder holder;
	/**
	 * Icon resources indexed by level: 0 red, 1 blue, 2 yellow, in the order added below.
	 */
	private List<Integer> icons=new ArrayList<>();
	private int level=0;
	private ZXApplication app;
	public ListAdapter(Context context, ZXApplication app) {
		super();
		this.context = context;
		this.app = app;
		icons.add(R.drawable.ic_funline_matching_red);
		icons.add(R.drawable.ic_funline_matching_bule);
		icons.add(R.drawable.ic_funline_matching_yellow);
		// Integer division over the three icons added above gives 3 / 3 = 1, so setLevelIcon picks
		// icons.get(1), the blue icon, for every row.
		level=icons.size()/3;
	}

	public void setRows(List<BYLInfoBean.Row> rows) {
		this.rows = rows;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return rows != null ? rows.size() : 0;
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
			holder = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(
					R.layout.list_item, parent, false);
			holder.list = (NoScrollListView) convertView.findViewById(R.id.ll_list);
			holder.levelView = (TextView) convertView.findViewById(R.id.tv_level);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// A new inner adapter on each bind means a recycled row never keeps the previous row's
		// products.
		ProductAdapter adapter = new ProductAdapter(context);
		holder.list.setAdapter(adapter);
		adapter.setItems(rows.get(position).getDataRows());
		holder.levelView.setText(rows.get(position).getRuleName());
		setLevelIcon(level,holder.levelView);
		// The listener captures this bind's position and reads rows when clicked, so it reports
		// the product of the row currently shown; rebinding the row replaces the listener.
		holder.list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
				// Items from getDataRows must be WealthDetail. The event id is the
				// prefix joined to the product id, e.g. "1050100000000+42".
				UACountUtil.countEvent("1050100000000+" + rows.get(position).getDataRows().get(i).getId() ,
						ConstantUA.bankDetailUa, "匹配度高,一般,低",context);
			}
		});

		return convertView;
	}

	class ViewHolder {
		NoScrollListView list;
		TextView levelView;
	}

	/**
	 * Only levels 0, 1 and 2 set an icon; any other value leaves the TextView's current left
	 * drawable as it is.
	 */
	public void setLevelIcon(int level,TextView levelIcon){
		switch (level){
			case 0:
				Drawable drawable1= context.getResources().getDrawable(icons.get(0));
				showDrawable(drawable1,levelIcon);
				break;
			case 1:
				Drawable drawable2= context.getResources().getDrawable(icons.get(1));
				showDrawable(drawable2,levelIcon);
				break;
			case 2:
				Drawable drawable3= context.getResources().getDrawable(icons.get(2));
				showDrawable(drawable3,levelIcon);
				break;
		}
	}

	/**
	 * Puts the drawable at the left of the text at its minimum width and height and clears the
	 * top, right and bottom drawables.
	 */
	public void showDrawable(Drawable drawable,TextView levelIcon){
		// 这一步必须要做,否则不会显示.
		drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
		levelIcon.setCompoundDrawables(drawable, null, null, null);
	}

}
