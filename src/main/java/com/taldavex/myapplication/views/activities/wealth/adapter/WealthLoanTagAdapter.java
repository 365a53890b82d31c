/*
 * Supplies the tag cells inside one loan row. WealthLoanAdapter builds a new instance for each
 * bound row, passing that item's tag strings. Each tag becomes a text cell from the shared tag
 * item layout, with its TextView cached in a holder on the view's tag.
 */
package com.taldavex.myapplication.views.activities.wealth.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.taldavex.myapplication.R;

import java.util.List;

public class WealthLoanTagAdapter extends BaseAdapter {

    /**
     * Reassigned on every getView call, so it only refers to the cell being bound during that
     * call.
     */
    private ViewHolder holder;

    private List<String> tags;

    private Context context;

    public WealthLoanTagAdapter(Context context, List<String> tags) {
        this.context = context;
        this.tags = tags;
    }

    @Override
    public int getCount() {
        // A null or empty list gives zero cells.
        return tags == null || tags.size() == 0 ? 0 : tags.size();
    }

    @Override
    public Object getItem(int position) {
        return tags == null || tags.size() == 0 ? null : tags.get(position);
    }

    @Override
    public long getItemId(int position) {
        return tags == null || tags.size() == 0 ? 0 : position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.wealth_fragment_tag_item, null);
            holder.tagText = (TextView) convertView.findViewById(R.id.tv_loan_tag);

            convertView.setTag(holder);

        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Positions stay below getCount, so the list is non-null whenever this runs.
        holder.tagText.setText(tags.get(position));

        return convertView;
    }

    class ViewHolder {
        TextView tagText;
    }
}
