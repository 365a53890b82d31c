/*
 * Generic ListView adapter base. Subclasses give a row layout id and fill each row in bindItem.
 * getView gets a ViewHolder for the position from ViewHolder.get, passing the recycled convertView
 * and layoutId, and returns that holder's convert view.
 */
package com.taldavex.myapplication.views.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

public abstract class CommenAdapter<T> extends BaseAdapter {

	protected List<T> items;
	private LayoutInflater inflater;
	private int layoutId;

	protected Context context;
	/**
	 * Swaps in a fresh empty list rather than emptying the current one. A list obtained earlier
	 * from getItems or passed to the constructor keeps its contents.
	 */
	public void clear(){
		items = new ArrayList<>();
		notifyDataSetChanged();
	}
	public CommenAdapter(Context context , List<T> items , int layoutId){
		this.context = context;
		this.items = items != null ? items : new ArrayList<T>();
		this.layoutId = layoutId;
		inflater = LayoutInflater.from(context);
	}
	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public T getItem(int i) {
		return items.get(i);
	}

	@Override
	public long getItemId(int i) {
		return i;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = ViewHolder.get(context, convertView, parent, layoutId, position);

		bindItem(holder, getItem(position));

		return holder.getConvertView();
	}

	public abstract void bindItem(ViewHolder holder, T t);

	/**
	 * 获取ListView对应的ListDate
	 * @return
	 */
	public List<T> getItems(){
		return items;
	}
}
