/*
 * Shows a grid of images, one per HelpTopicImageBean, loading each image path through GlideUtils
 * with a placeholder into a recycled item view.
 */
package com.taldavex.myapplication.views.activities.newcommunity.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.taldavex.myapplication.R;
import com.taldavex.myapplication.constant.GlideUtils;
import com.taldavex.myapplication.views.activities.chat.imgbrowse.HelpTopicImageBean;

import java.util.ArrayList;

public class GridViewAdapter extends BaseAdapter{
    private Context context;
    /**
     * Only the holder of the latest getView call; each item view keeps its own holder in its tag.
     */
    private ViewHolder holder;
    private ArrayList<HelpTopicImageBean> images = new ArrayList<HelpTopicImageBean>();

    public GridViewAdapter(Context context,ArrayList<HelpTopicImageBean> images) {
        this.context = context;
        this.images = images;
    }

    public int getCount() {
        return null != images ? images.size() : 0;
    }

    public Object getItem(int position) {
        // Returns the position itself, not the image bean.
        return position;
    }

    public long getItemId(int position) {
        return position;
    }


    public View getView(int position, View convertView, ViewGroup parent) {

        // A new view is inflated and given a holder only when there is no recycled view to reuse.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.view_image_item, parent,false);
            holder.imageView = (ImageView) convertView.findViewById(R.id.iv_img);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        GlideUtils.loadImageWithPlaceholder(context, images.get(position).getImagePath(), holder.imageView);

        return convertView;
    }

    class ViewHolder {
        ImageView imageView;
    }
}
