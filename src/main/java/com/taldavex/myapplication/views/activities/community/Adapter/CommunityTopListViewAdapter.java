/*
 * Renders CommunityList rows for two screens chosen by viewType: 1 reads the home-page top and hot
 * flags, and 2 reads the category flags. A row's title bar is visible only for qualifying items,
 * and inside it at most one badge shows; when both flags are set, the hot badge wins. setLists
 * swaps the data and redraws, and getView reuses row views through a tagged holder. Any other
 * viewType leaves a reused row unchanged.
 */
package com.taldavex.myapplication.views.activities.community.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.taldavex.myapplication.R;
import com.taldavex.myapplication.models.bean.CommunityList;

import java.util.List;

public class CommunityTopListViewAdapter extends BaseAdapter {

	private int defaultState = 0;
	private int viewType;
	
	/**
	 * viewType:
	 * 1:首页列表
	 * 2:分类列表
	 */
	public CommunityTopListViewAdapter(Context c, int viewType) {
		this.context = c;
		this.viewType = viewType;
	}


	@Override
	public int getCount() {
		// A null list counts as empty, so getView never runs before setLists.
		return lists != null? lists.size():0;
	}
	
	
	public CommunityList getList(int i){
		return lists !=null? lists.get(i):null;
	}

	@Override
	public Object getItem(int i) {
		return getList(i);
	}

	@Override
	public long getItemId(int i) {
		return lists !=null? i:0;
	}

	public void setLists(List<CommunityList> lists) {
		this.lists = lists;
		this.notifyDataSetChanged();
	}

	@Override
	public View getView(int i, View convertView, ViewGroup viewGroup) {
		if(convertView == null) {
			holder = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.xlist_view_item_top_community,null);
			holder.title = (TextView) convertView.findViewById(R.id.tv_top_list_community);
			holder.topIcon = (TextView) convertView.findViewById(R.id.img_top_list_community);
			holder.hotIcon = (TextView) convertView.findViewById(R.id.img_hot_list_community);
			holder.topLayout = (LinearLayout) convertView.findViewById(R.id.ll_top_list);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// lists is non-null here, because getCount returns 0 while it is null.
		CommunityList list = lists.get(i);
		switch (viewType){
		case 1: //首页列表
			// On the home list, a row that is hot but not top still shows its title bar.
			if (list.getIsHomeTop() == 1 || list.getIsHomeHot() == 1){
				holder.topLayout.setVisibility(View.VISIBLE);
				holder.title.setText(list.getTitle());
			} else
				holder.topLayout.setVisibility(View.GONE);
			// When both flags are 1, only the hot badge is shown and the top badge is hidden.
			if (list.getIsHomeHot() == 1 && list.getIsHomeTop() == 1){
				holder.hotIcon.setVisibility(View.VISIBLE);
				holder.topIcon.setVisibility(View.GONE);	
			}else{
				if (list.getIsHomeHot() == 1)
					holder.hotIcon.setVisibility(View.VISIBLE);
				else
					holder.hotIcon.setVisibility(View.GONE);
					// This top-badge check runs after the hot check whatever its result; it is not
					// nested under the else, despite the indentation.
					if (list.getIsHomeTop() == 1)
						holder.topIcon.setVisibility(View.VISIBLE);
					else
						holder.topIcon.setVisibility(View.GONE);
			}
			break;
		case 2: //分类列表
			// In the category list only isTypeTop opens the title bar, so a row that is hot but
			// not top stays hidden, even though its hot badge is still set visible below.
			if (list.getIsTypeTop() == 1){
				holder.topLayout.setVisibility(View.VISIBLE);
				holder.title.setText(list.getTitle());
			} else
				holder.topLayout.setVisibility(View.GONE);
			if (list.getIsTypeHot() == 1 && list.getIsTypeTop() == 1){
				holder.hotIcon.setVisibility(View.VISIBLE);
				holder.topIcon.setVisibility(View.GONE);	
			}else{
				if (list.getIsTypeHot() == 1)
					holder.hotIcon.setVisibility(View.VISIBLE);
				else
					holder.hotIcon.setVisibility(View.GONE);
					if (list.getIsTypeTop() == 1)
						holder.topIcon.setVisibility(View.VISIBLE);
					else
						holder.topIcon.setVisibility(View.GONE);
			}
			break;
		}
		return convertView;
	}

	class ViewHolder {
		TextView title;
		TextView hotIcon;
		TextView topIcon;
		LinearLayout topLayout;
	}
	
	private ViewHolder holder;
	private Context context;
	private List<CommunityList> lists;

}
