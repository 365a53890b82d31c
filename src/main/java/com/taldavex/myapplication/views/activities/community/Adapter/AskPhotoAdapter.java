/*
 * Binds a list of image paths to grid cells. Each cell shows one image loaded through GlideUtils
 * and is kept square. The constructor builds a parallel list of HelpTopicImageBean objects once,
 * one per path in the same order. A tap on a cell can then open PictureViewFra with the whole list
 * and the tapped position as extras. The holder field is reused across getView calls and only
 * points at the most recently bound row's views.
 */
package com.taldavex.myapplication.views.activities.community.Adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.taldavex.myapplication.R;
import com.taldavex.myapplication.constant.GlideUtils;
import com.taldavex.myapplication.views.activities.chat.imgbrowse.HelpTopicImageBean;
import com.taldavex.myapplication.views.activities.chat.imgbrowse.PictureViewFra;
import com.lanmevel.library.gjj.utils.MyLog;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class AskPhotoAdapter extends BaseAdapter {

    /**
     * Must be non-null, because the constructor iterates it and getCount reads its size. The bean
     * list built from it is not rebuilt if this list changes later.
     */
    private List<String> imagePaths;
    private List<HelpTopicImageBean> imageBeans = new ArrayList<>();
    private Context context;
    private ViewHolder holder;

    class ViewHolder {
        ImageView image;
    }

    public AskPhotoAdapter(Context context, List<String> imagePaths) {
        this.context = context;
        this.imagePaths = imagePaths;
        for (String path : imagePaths) {
            HelpTopicImageBean imageBean = new HelpTopicImageBean();
            imageBean.setImagePath(path);
            imageBeans.add(imageBean);
        }
    }

    @Override
    public int getCount() {
        return imagePaths.size();
    }

    @Override
    public Object getItem(int position) {
        return imagePaths.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.ask_detail_grid_photo_adapter, null);
            holder.image = (ImageView) convertView.findViewById(R.id.img_ask_photo);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        String path = imagePaths.get(position);
        GlideUtils.loadImageAsBitmap(context, path, holder.image);
        // Copies the layout width into the height, so a cell with a fixed width of, say, 100px
        // becomes 100 by 100. A constant width such as MATCH_PARENT is copied into the height as
        // the same constant.
        RelativeLayout.LayoutParams stringLayoutParams = (RelativeLayout.LayoutParams) holder.image.getLayoutParams();
        stringLayoutParams.height = stringLayoutParams.width;
        MyLog.debugTagged("AskPhotoAdapter", "===" + convertView.getWidth());
        holder.image.setLayoutParams(stringLayoutParams);
        holder.image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, PictureViewFra.class);
                Bundle bundle = new Bundle();
                // Sends every bean, not just the tapped one, with the captured position as the
                // starting index for the viewer.
                bundle.putSerializable("helpTopicImage", (Serializable) imageBeans);
                bundle.putSerializable("position", position);
                intent.putExtras(bundle);
                context.startActivity(intent);
            }
        });
        return convertView;
    }
}
