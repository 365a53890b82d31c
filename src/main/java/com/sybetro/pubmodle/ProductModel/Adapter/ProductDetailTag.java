/*
 * Backs a ListView-style widget with a fixed list of tag strings, one text row per tag, reusing
 * recycled rows through a holder kept in the view tag.
 */
package com.sybetro.pubmodle.ProductModel.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.sybetro.pubmodle.R;

import java.util.List;

public class ProductDetailTag extends BaseAdapter {
    private List<String> tags;
    private Context mContext;

    /**
     * The list is kept by reference and cannot be replaced later; a null list gives zero rows.
     */
    public ProductDetailTag(Context context, List<String> tagList) {
        this.mContext = context;
        this.tags = tagList;
    }

    @Override
    public int getCount() {
        return tags == null || tags.size() == 0 ? 0 : tags.size();
    }

    @Override
    public Object getItem(int position) {
        return tags == null || tags.size() == 0 ? null : tags.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is simply the position, or 0 when there are no tags.
        return tags == null || tags.size() == 0 ? 0 : position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            // Inflated without a parent, so the layout's root params are ignored; the holder is
            // stored in the tag so recycled rows skip the lookup.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.ssd_product_details_item_tag, null);
            viewHolder.tvTag = convertView.findViewById(R.id.tv_product_tag);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        String str = tags.get(position);
        viewHolder.tvTag.setText(str);

        return convertView;
    }

    private class ViewHolder {
        private TextView tvTag;
    }
}
