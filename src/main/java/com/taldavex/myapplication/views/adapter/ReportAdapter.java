/*
 * ArrayAdapter that shows each ServiceUtil as a title and a count, painting the count red when it
 * is above zero. getView reuses convertView and the ViewHolder tagged on it. The count view's
 * original colours are saved when the row is first inflated, so a reused row can return to them.
 */
package com.taldavex.myapplication.views.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.taldavex.myapplication.R;
import com.taldavex.myapplication.models.ServiceUtil;

import java.util.List;

/**
 * 信息报告
 *
 */

public class ReportAdapter extends ArrayAdapter<ServiceUtil> {

    private int layoutResId;
    /**
     * Holds the row last bound; getView reassigns it on every call, so it is meaningful only
     * within that call.
     */
    private ViewHolder holder;
    private Context context;

    public ReportAdapter(Context context, int resource, List<ServiceUtil> data){
        super(context, resource,data);
        layoutResId = resource;
        this.context = context;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent){
        ServiceUtil data = getItem(position);
        if (convertView == null){
            holder = new ViewHolder();
            convertView = LayoutInflater.from(getContext()).inflate(layoutResId,null);
            holder.titleView = (TextView) convertView.findViewById(R.id.tv_item_title);
            holder.countView = (TextView) convertView.findViewById(R.id.tv_item_count);
            // This is captured before any setTextColor call, so it holds the layout's own colours
            // rather than red.
            holder.countColors = holder.countView.getTextColors();
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder)convertView.getTag();
        }

        String title = data.getName();
        String count = data.getValue();
        holder.titleView.setText(title);
        holder.countView.setText(count);

        if ("逾期数".equals(title)||"欠税记录".equals(title)
                ||"民事判决记录".equals(title)||"强制执行记录".equals(title)
                ||"行政处罚记录".equals(title)
                ||"电信欠费记录".equals(title)){
        }

        // count must parse as an int. "2" turns red, "0" or "-1" restores the saved colours, and a
        // non-numeric or null string throws NumberFormatException.
        if (Integer.parseInt(count)>0) {
            holder.countView.setTextColor(Color.RED);
        } else {
            holder.countView.setTextColor(holder.countColors);
        }
        return convertView;
    }
    class ViewHolder{
        TextView countView;
        TextView titleView;
        ColorStateList countColors;
    }
}
