/*
 * Shows a list of short text labels, one TextView per row, and colours each row according to its
 * text. setLabels swaps in a new list and redraws; until it is first called, the adapter reports
 * no rows.
 */
package com.taldavex.myapplication.views.activities.community.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.taldavex.myapplication.R;

import java.util.List;

public class UserLabelAdapter extends BaseAdapter {

    private List<String> labels;
    private Context context;
    private ViewHolder holder;

    public UserLabelAdapter(Context context) {
        this.context = context;
    }
    /**
     * Keeps the caller's list as given; a null list is allowed and yields zero rows.
     */
    public void setLabels(List<String> labels){
        this.labels = labels;
        notifyDataSetChanged();
    }
    @Override
    public int getCount() {
        return labels != null ? labels.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return labels != null ? labels.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        // The id is simply the row position.
        return labels != null ? position : 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if(convertView == null){
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.user_label_adapter_item,null);
            holder.labelView = convertView.findViewById(R.id.tv_office_tag);
            convertView.setTag(holder);
        }
        else{
            holder = (ViewHolder) convertView.getTag();
        }

        holder.labelView.setText(labels.get(position));
        // A label equal to this one fixed string gets the orange rounded background, and any other
        // label gets the blue one. A background is set in both branches, so a recycled view never
        // keeps the previous label's colour.
        if ("\u697c\u4e3b".equals(labels.get(position))) {
            holder.labelView.setBackgroundResource(R.drawable.orange_has_corner_rectangle);
        } else {
            holder.labelView.setBackgroundResource(R.drawable.blue_has_coner_rectangle);
        }
        return convertView;
    }

    class ViewHolder{
        private TextView labelView;
    }
}
