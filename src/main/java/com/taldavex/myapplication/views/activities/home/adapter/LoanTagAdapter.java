/*
 * Shows a list of loan tag strings, one TextView per row. Rows are recycled through a ViewHolder
 * kept in the view tag.
 */
package com.taldavex.myapplication.views.activities.home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.taldavex.myapplication.R;

import java.util.List;

/**
 * 贷款列表标签
 */
public class LoanTagAdapter extends BaseAdapter {

    public Context context;
    private List<String> tags;
    /**
     * Reassigned on every getView call, so it refers only to the row currently being bound.
     */
    private ViewHolder holder;

    public LoanTagAdapter(Context context, List<String> tags) {
        this.context = context;
        this.tags = tags;
    }

    @Override
    public int getCount() {
        // A null or empty list counts as zero items, so getView is never asked for a row in that
        // case.
        if (tags != null && tags.size() != 0) {
            return tags.size();
        } else {
            return 0;
        }
    }

    @Override
    public Object getItem(int position) {
        return tags != null && tags.size() != 0 ? tags.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return tags != null && tags.size() != 0 ? position : 0;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        View convertView = view;
        if (view == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.lv_loan_tag_item, null);
            holder.tagText = (TextView) convertView.findViewById(R.id.tv_loan_tag);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Relies on tags being non-null, which holds whenever getCount reported at least one row.
        holder.tagText.setText(tags.get(position));
        return convertView;
    }

    class ViewHolder {
        TextView tagText;
    }
}
