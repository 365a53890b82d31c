/*
 * Binds a list of report users, one row each, showing the real name, the credit account and either
 * a report count or a no-report label. Each row embeds a non-scrolling grid of that user's reports
 * through `ReportAdapter`. Tapping a grid cell logs an analytics event and opens `ReportActivity`
 * with that report's number and the user's autoId.
 */
package com.taldavex.myapplication.views.activities.newcenter.adapter;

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
import com.taldavex.myapplication.views.activities.center.adapter.ReportAdapter;
import com.taldavex.myapplication.views.view.NoScrollGridView;
import com.lanmevel.uamodule.util.UACountUtil;

import java.util.List;

/**
 * 我的报告页面ListView适配器
 *
 */
public class NewMyReportHistoryAdapter extends ArrayAdapter<ReportUser> {

	/**
	 * Holder for the row being bound; `getView` replaces it on every call.
	 */
	private ViewHolder holder;
	private int layoutRes;
	private Context context;
	private ZXApplication app;

	/**
	 * The `layoutRes` row layout must contain every view id that `getView` looks up.
	 */
	public NewMyReportHistoryAdapter(Context context, int layoutRes, List<ReportUser> objects) {
		super(context, layoutRes, objects);
		this.layoutRes = layoutRes;
		this.context = context;
		this.app = (ZXApplication)context.getApplicationContext();
	}

	@Override
	public View getView(int i, View row, ViewGroup parent) {
		// Item taken from the list given to the `ArrayAdapter` constructor.
		final ReportUser reportUser = getItem(i);
		//获取对应列的布局，并获取相应的控件后缓存
		if (row == null) {
			holder = new ViewHolder();
			LayoutInflater inflater = LayoutInflater.from(getContext());
			row = inflater.inflate(layoutRes, null);
			holder.trueName = (TextView) row.findViewById(R.id.true_name);
			holder.userName = (TextView) row.findViewById(R.id.user_name);
			holder.reportCount = (TextView) row.findViewById(R.id.report_count);
			holder.noReport = (TextView) row.findViewById(R.id.no_report);
			holder.reportCountTx = (TextView) row.findViewById(R.id.report_count_tx);
			holder.reportGrid = (NoScrollGridView) row.findViewById(R.id.grid_view);
			row.setTag(holder);
		} else {
			holder = (ViewHolder) row.getTag();
		}

		holder.trueName.setText(reportUser.getTrueName());
		holder.userName.setText("征信账号：" + reportUser.getUserName());
		// `getReportList()` is used without a null check, so each `ReportUser` needs a non-null
		// list.
		if (reportUser.getReportList().size() > 0) {
			holder.reportCount.setVisibility(View.VISIBLE);
			holder.reportCountTx.setVisibility(View.VISIBLE);
			holder.noReport.setVisibility(View.GONE);
			holder.reportCount.setText(reportUser.getReportList().size() + "");
		} else {
			holder.reportCount.setVisibility(View.GONE);
			holder.reportCountTx.setVisibility(View.GONE);
			holder.noReport.setVisibility(View.VISIBLE);
		}

		final List<Report> reportList = reportUser.getReportList();
		final ZXApplication applicationContext = (ZXApplication) context.getApplicationContext();
		// A new grid adapter is built on each bind, so a recycled row's grid shows this user's
		// reports instead of the previous ones.
		final ReportAdapter adapter = new ReportAdapter(context,R.layout.new_my_report_history_item_row,reportList);
		holder.reportGrid.setAdapter(adapter);
		holder.reportGrid.deferNotifyDataSetChanged();
		holder.reportGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
				UACountUtil.trackEvent("1060181000000","10","报告内容",context);
				Intent mIntent = new Intent(context, ReportActivity.class);
				Bundle mBundle = new Bundle();
				mBundle.putString("reportNo", reportList.get(i).getReportNo());
				// The autoId is sent as a string extra.
				mBundle.putString("autoId", reportUser.getAutoId() + "");
				mIntent.putExtras(mBundle);
				context.startActivity(mIntent);
			}
		});

		return row;
	}

	// 组件缓存类
	class ViewHolder {
		TextView trueName;
		TextView userName;
		TextView noReport;
		TextView reportCount;
		TextView reportCountTx;
		NoScrollGridView reportGrid;
	}

}
