/*
 * Fills each grid cell of one user's report history with a 1-based sequence number, the report
 * number and the report time. The Report list comes from the constructor and is held by
 * ArrayAdapter. Rows are reused through a ViewHolder kept in the view tag.
 */
package com.taldavex.myapplication.views.activities.center.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.taldavex.myapplication.R;
import com.taldavex.myapplication.models.bean.Report;
import com.taldavex.myapplication.views.view.NoScrollGridView;

import java.util.List;

// 信用报告子Item适配器
public class ReportAdapter extends ArrayAdapter<Report> {

    private Context context;
    private ViewHolder viewHolder;

    /**
     * The layout supplied by the caller; it must contain the tv_order_id, tv_report_no and
     * tv_report_time TextViews, because those are looked up below and written on every bind.
     */
    private int layoutResId;

    public ReportAdapter(Context context, int layoutResId, List<Report> items) {
        super(context, layoutResId, items);
        this.layoutResId = layoutResId;
        this.context = context;
    }

    public View getView(int position, View convertView, ViewGroup viewGroup) {
        Report report = getItem(position);
        if (null == convertView) {
            viewHolder = new ViewHolder();
            //设置适配的布局
            convertView = LayoutInflater.from(getContext()).inflate(layoutResId, null);
            //初始化控件
            viewHolder.orderIdView = (TextView) convertView.findViewById(R.id.tv_order_id);
            viewHolder.reportNoView = (TextView) convertView.findViewById(R.id.tv_report_no);
            viewHolder.reportTimeView = (TextView) convertView.findViewById(R.id.tv_report_time);
            viewHolder.gridView = (NoScrollGridView) convertView.findViewById(R.id.grid_view);
            viewHolder.listView = (ListView) convertView.findViewById(R.id.lv_history_reports);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
		// Logs the same 1-based number at debug level under the tag "===".
		Log.d("===", "" + (position + 1));
        //赋值
        viewHolder.orderIdView.setText((position + 1) + "");
        viewHolder.reportNoView.setText(report.getReportNo());
        viewHolder.reportTimeView.setText(report.getReportTime());
        return convertView;
    }

    class ViewHolder {
        TextView orderIdView;
        TextView reportNoView;
        TextView reportTimeView;

        ListView listView;
        NoScrollGridView gridView;
    }
}
