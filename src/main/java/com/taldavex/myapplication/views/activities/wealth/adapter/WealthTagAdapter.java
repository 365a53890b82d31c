/*
 * Displays a list of image URLs, one ImageView per entry, with Glide loading each string into the
 * cached view. setTags replaces the list and notifies attached views. A null list gives zero
 * cells.
 */
package com.taldavex.myapplication.views.activities.wealth.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.taldavex.myapplication.R;

import java.util.List;

public class WealthTagAdapter extends BaseAdapter {

    private Context context;

    private List<String> tags;

    public WealthTagAdapter(Context context) {
        this.context = context;
    }

    public void setTags(List<String> tags) {
        this.tags = tags;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return tags != null ? tags.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        // Returns the position, not the URL string.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            // Inflating against the parent with attachToRoot false keeps the root's XML layout
            // attributes.
            convertView = LayoutInflater.from(context).inflate(R.layout.wealth_img_tag_item, parent, false);
            holder.imageView = (ImageView) convertView.findViewById(R.id.iv_img);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Logs each bound URL at info level on every bind, so scrolling produces one line per cell
        // shown.
        Log.i("123123","getView: " + tags.get(position));

        // Glide ties the load to the context's lifecycle and cancels any earlier request on the
        // same ImageView, so a recycled cell shows only its current image.
        Glide.with(context).load(tags.get(position))
                .into(holder.imageView);
        return convertView;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    class ViewHolder {
        ImageView imageView;
    }
}
