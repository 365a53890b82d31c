/*
 * Lists suggestion groups, each row showing a group name above a nested grid of child options.
 * Every getView builds a new JobTypeAdapter for the row, fills it with that group's children and
 * attaches a click listener. A tap records its position in a list shared by all rows and uses the
 * last two taps to decide whether the highlight stays on. It then tells the row's adapter to
 * redraw with that selection and appends a ChildrenForItem for the group and chosen option to
 * selectedChildren.
 */
package com.taldavex.myapplication.views.activities.creditquery.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.custom.vg.list.CustomListView;
import com.custom.vg.list.OnItemClickListener;
import com.taldavex.myapplication.R;
import com.taldavex.myapplication.models.bean.AppraiseItemDetail;
import com.taldavex.myapplication.models.bean.ChildrenForItem;

import java.util.ArrayList;
import java.util.List;

public class SuggestListAdapter extends BaseAdapter {

	private Context context;
	private JobTypeAdapter jobAdapter;
	private List<AppraiseItemDetail> items;
	private ViewHolder viewHolder;
    /**
     * Shared by all rows, so two taps in different groups count as a pair; it holds at most one
     * entry between taps because it is cleared on reaching two.
     */
    private ArrayList<Integer> clickedPositions = new ArrayList<Integer>();
	/**
	 * A single flag that every row's listener writes.
	 */
	private boolean selectionActive;
	
	/**
	 * Each tap adds one entry, and this class never clears the list.
	 */
	private List<ChildrenForItem> selectedChildren = new ArrayList<ChildrenForItem>();
	
	
	@Override
	public int getCount() {
		return items.size();
	}

	public SuggestListAdapter(Context context) {
		this.context = context;
		items = new ArrayList<AppraiseItemDetail>();
	}

	public void addItems(List<AppraiseItemDetail> items) {
		this.items.addAll(items);
		notifyDataSetChanged();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(final int position, View view, ViewGroup parent) {
		if (view == null) {
			viewHolder = new ViewHolder();
			view = LayoutInflater.from(context).inflate(R.layout.item_suggest_list, null);
			viewHolder.nameText = (TextView) view.findViewById(R.id.tv_item_suggest_name);
			viewHolder.gridView = (CustomListView) view.findViewById(R.id.gv_item_suggest);
			view.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) view.getTag();
		}
		// A fresh adapter is made on every bind, and jobAdapter keeps only the one made last.
		jobAdapter = new JobTypeAdapter(context);
		// the row's own adapter, so clicks update this row and not the last one built
		final JobTypeAdapter rowAdapter = jobAdapter;
		final AppraiseItemDetail temp = items.get(position);
		viewHolder.nameText.setText(temp.getName());
		viewHolder.gridView.setAdapter(jobAdapter);
		jobAdapter.addItems(temp.getChildren());
        viewHolder.gridView.setOnItemClickListener(new OnItemClickListener() {
			
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
				clickedPositions.add(pos); // 将事件的position存储到ArrayList里
                // A second tap settles the state. Two different positions keep the highlight on,
                // while the same position twice, such as 2 then 2, turns it off, and the list is
                // then cleared. A lone first tap always turns it on.
                if (clickedPositions.size()  ==  2) {
                    selectionActive = clickedPositions.get(0) != clickedPositions.get(1);
                    clickedPositions.clear();
                } else {
                    selectionActive = true;
                }
                // Passing false for reset keeps resetStyle off, so JobTypeAdapter does not
                // override the selected style.
                rowAdapter.setSelection(selectionActive,pos, false); // 将点中的事件的postion存进去
                rowAdapter.notifyDataSetChanged();
                // name holds the group's name and value the chosen option's name, so each entry
                // records which option was picked in which group.
                ChildrenForItem selectedChild = new ChildrenForItem();
                selectedChild.setName(temp.getName());
                selectedChild.setValue(temp.getChildren().get(pos).getName());
                selectedChild.setChild(temp.getChildren().get(pos).getChild());
                
                selectedChildren.add(selectedChild);
			}
		});
		return view;
	}
	
	class ViewHolder {
		TextView nameText;
		CustomListView gridView;
	}

}
