/*
 * Lists report history grouped by ReportUser. Each row shows the real name, the bracketed user
 * name, the report count and a non-scrolling grid of that user's reports. Every bind builds a
 * fresh ReportAdapter over the user's report list. It also sets a grid click listener that records
 * an analytics event and opens ReportActivity with the chosen report's number and the user's
 * autoId. The backing list is held by the ArrayAdapter superclass and is given at construction.
 */
package com.taldavex.myapplication.views.activities.center.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.taldavex.myapplication.R;
import com.taldavex.myapplication.ZXApplication;
import com.taldavex.myapplication.models.bean.Report;
import com.taldavex.myapplication.models.bean.ReportUser;
import com.taldavex.myapplication.views.activities.ReportActivity;
import com.taldavex.myapplication.views.view.NoScrollGridView;
import com.umeng.analytics.MobclickAgent;
import com.lanmevel.uamodule.util.UACountUtil;

import java.util.List;

// 信用报告历史记录适配器
public class MyReportHistoryAdapter extends ArrayAdapter<ReportUser> {
    /**
     * The layout inflated for every row; it is also passed to the ArrayAdapter constructor.
     */
    private int layoutResId;
    private Context context;

    private ViewHolder viewHolder;

    public MyReportHistoryAdapter(Context context, int layoutResId, List<ReportUser> items) {
        super(context, layoutResId, items);
        this.layoutResId = layoutResId;
        this.context = context;
    }

    public View getView(int position, View convertView, ViewGroup viewGroup) {
        // Read from the ArrayAdapter's list before any view work and declared final so the grid
        // listener can use it.
        final ReportUser reportUser = getItem(position);
        if (null == convertView) {
            viewHolder = new ViewHolder();
            //设置适配的布局
            convertView = LayoutInflater.from(getContext()).inflate(layoutResId, null);
            //初始化控件
            viewHolder.trueNameView = (TextView) convertView.findViewById(R.id.true_name);
            viewHolder.userNameView = (TextView) convertView.findViewById(R.id.user_name);
            viewHolder.reportCountView = (TextView) convertView.findViewById(R.id.report_count);
            viewHolder.gridView = (NoScrollGridView) convertView.findViewById(R.id.grid_view);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        //赋值
        viewHolder.trueNameView.setText(reportUser.getTrueName());
        // For example, user name "abc" with three reports shows "【abc】" and "3份".
        viewHolder.userNameView.setText("【" + reportUser.getUserName() + "】");
        viewHolder.reportCountView.setText(reportUser.getReportList().size() + "份");
        ZXApplication app = (ZXApplication) context.getApplicationContext();
        final List<Report> reports = reportUser.getReportList();
        // A new adapter on every bind means the grid always shows the current user's reports, even
        // after the row is reused for another user.
        ReportAdapter reportAdapter = new ReportAdapter(context, R.layout.my_report_history_item_row, reports);
        viewHolder.gridView.setAdapter(reportAdapter);
        viewHolder.gridView.deferNotifyDataSetChanged();
        viewHolder.gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                //友盟
                UACountUtil.countEvent("XYGJ-center-mybaogao-chakan", context);
                MobclickAgent.onEvent(context, "XYGJ-center-mybaogao-chakan");
                Intent intent = new Intent(context, ReportActivity.class);
                Bundle bundle = new Bundle();
                // The grid position i indexes the same reports list the ReportAdapter displays, so
                // it selects the tapped report. autoId is sent as a String by concatenating it
                // with an empty string.
                bundle.putString("reportNo", reports.get(i).getReportNo());
                bundle.putString("autoId", reportUser.getAutoId() + "");
                intent.putExtras(bundle);
                context.startActivity(intent);
            }
        });
        return convertView;
    }

    class ViewHolder {
        TextView trueNameView;
        TextView userNameView;
        TextView reportCountView;
        NoScrollGridView gridView;

    }
}
