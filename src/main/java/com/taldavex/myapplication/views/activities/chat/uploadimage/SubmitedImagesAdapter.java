package com.taldavex.myapplication.views.activities.chat.uploadimage;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;

import com.taldavex.myapplication.R;
import com.taldavex.myapplication.constant.GlideUtils;

import java.util.List;

/**
 * The grid of images chosen for a post or reply, one cell per local path, drawn with the cell layout the
 * compose screen names (its image view is iv_submited_image).
 */
public class SubmitedImagesAdapter extends ArrayAdapter<String> {

    private final int layoutId;

    public SubmitedImagesAdapter(Context context, int layoutId, List<String> paths) {
        super(context, layoutId, paths);
        this.layoutId = layoutId;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(layoutId, parent, false);
        }
        GlideUtils.loadImageAsBitmap(getContext(), getItem(position), (ImageView) convertView.findViewById(R.id.iv_submited_image));
        return convertView;
    }
}
