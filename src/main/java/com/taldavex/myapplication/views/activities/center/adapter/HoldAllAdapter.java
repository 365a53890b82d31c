/*
 * Binds a list of WealthHotList products into rows that show the platform name and image. Rows are
 * inflated once and reused through a ViewHolder kept in the row tag. The list starts empty, so the
 * view shows no rows until setData supplies one.
 */
package com.taldavex.myapplication.views.activities.center.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.taldavex.myapplication.R;
import com.taldavex.myapplication.models.bean.WealthHotList;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class HoldAllAdapter extends BaseAdapter {

    private Context context;
    private List<WealthHotList> items = new ArrayList<WealthHotList>();

    public HoldAllAdapter(Context context) {
        this.context = context;
    }

    /** Shows the given products in place of the current ones. */
    public void setData(List<WealthHotList> items) {
        // Keeps the caller's list itself, so later changes to that list appear only after another
        // notifyDataSetChanged.
        this.items = items;
        notifyDataSetChanged();
    }

    private ViewHolder viewHolder;

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int i) {
        // getItem always returns null and getItemId always returns 0, so callers must look rows up
        // by position and not through these methods.
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {
        if (null == convertView) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.hold_all_center_item, null);
            //初始控件
            viewHolder.imageView = (ImageView) convertView.findViewById(R.id.img_hold_all);
            viewHolder.nameView = (TextView) convertView.findViewById(R.id.tv_hold_all_name);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        //赋值
        WealthHotList wealthHotList = items.get(i);
        viewHolder.nameView.setText(wealthHotList.getPlatformName());
        // No display options are passed here, so the loader's default options apply.
        ImageLoader.getInstance().displayImage(wealthHotList.getImgPath(), viewHolder.imageView);
        return convertView;
    }

    class ViewHolder {
        private ImageView imageView;
        private TextView nameView;
    }
}
