/*
 * Shows bank names with their icons, one row per AddBankName, and caches each row's two views in a
 * ViewHolder kept as the view tag. setDatas swaps in a new list and redraws. getView sets the name
 * and hands the icon address to the Universal Image Loader singleton, which loads it into the
 * row's ImageView.
 */
package com.sybetro.pubmodle.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.sybetro.pubmodle.Model.AddBankName;
import com.sybetro.pubmodle.R;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class bankNameAdapter extends BaseAdapter {
    private Context context;
    private List<AddBankName> list = new ArrayList<>();
    private ViewHolder viewHolder;

    public bankNameAdapter(Context context) {
        this.context = context;
    }

    public void setDatas(List<AddBankName> list){
        // The list is kept by reference and getCount calls size() on it, so callers must pass a
        // non-null list.
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.ssd_bank_name_item, null);
            viewHolder.imgIcon = (ImageView) convertView.findViewById(R.id.img_bank_name_icon);
            viewHolder.tvName = (TextView) convertView.findViewById(R.id.img_bank_name_name);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        AddBankName addBankName = list.get(position);
        viewHolder.tvName.setText(addBankName.getName());
        // Runs on every bind, so a recycled row's ImageView is given the icon of the row it now
        // shows.
        ImageLoader.getInstance().displayImage(addBankName.getIcon(), viewHolder.imgIcon);
        return convertView;
    }

    class ViewHolder {
        ImageView imgIcon;
        TextView tvName;
    }
}
