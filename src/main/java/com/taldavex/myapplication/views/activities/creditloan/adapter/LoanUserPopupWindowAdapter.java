/*
 * Feeds strings into the rows of a popup list. A new row inflates popup_list_item once, caches its
 * TextView in a ViewHolder stored as the view's tag, and a recycled row reads that tag back before
 * it is given its string.
 */
package com.taldavex.myapplication.views.activities.creditloan.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.taldavex.myapplication.R;

import java.util.ArrayList;

public class LoanUserPopupWindowAdapter extends BaseAdapter {

    /**
     * Row data: getCount, getItem and getView all index this list, so a position must be below its
     * size.
     */
    private ArrayList<String> items = new ArrayList<String>();
    private Context context;
    /**
     * Holds the row bound last; getView reassigns it on every call, so it carries no state from
     * one row to the next.
     */
    private ViewHolder holder;

    public LoanUserPopupWindowAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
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
            LayoutInflater inflater = LayoutInflater.from(context);
            convertView = inflater.inflate(R.layout.popup_list_item, null);
            holder.textView = (TextView) convertView.findViewById(R.id.tv_content_popup);
            convertView.setTag(holder);
        } else {
        	holder = (ViewHolder) convertView.getTag();
        }
        holder.textView.setText(items.get(position));
        return convertView;
    }
    
    class ViewHolder {
    	TextView textView;
    }
}
