/*
 * Supplies one text cell per tag string to a list-style view. Each new cell inflates the tag item
 * layout and caches its TextView in a holder kept as the view's tag, so recycled cells skip the
 * lookup. The tag list is fixed when the adapter is built.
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

public class WealthFragmentTagAdapter extends BaseAdapter {
    /**
     * Reassigned on every getView call, so it only refers to the cell being bound during that
     * call.
     */
    private ViewHolder holder;

    private List<String> tags;

    private Context context;

    public WealthFragmentTagAdapter(Context context, List<String> tags) {
        this.context = context;
        this.tags = tags;
    }

    @Override
    public int getCount() {
        // A null list counts as zero cells, so the view shows nothing instead of failing.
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
        // Reads the list directly; the view only asks for positions below getCount, which is
        // nonzero only for a non-null list.
        holder.tagText.setText(tags.get(position));
        return convertView;
    }

    class ViewHolder {
        TextView tagText;
    }

}
