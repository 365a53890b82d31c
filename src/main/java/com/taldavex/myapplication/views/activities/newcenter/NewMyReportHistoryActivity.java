/*
 * Lists the user's past credit reports. initViews reads an optional report-id filter from the
 * intent and requests the report list for the current account. On a non-empty reply it starts a
 * background task that copies either the matching report or all reports into reportList.
 * onPostExecute then builds the adapter and toggles between the list and the empty-state layout.
 * The query button opens the credit product through the SDK open mode.
 */
package com.taldavex.myapplication.views.activities.newcenter;

import android.content.Context;
import android.os.AsyncTask;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.taldavex.myapplication.R;
import com.taldavex.myapplication.ZXApplication;
import com.taldavex.myapplication.interfaces.UpdateDataInterface;
import com.taldavex.myapplication.models.bean.ReportUser;
import com.taldavex.myapplication.models.bean.output.ReportOutput;
import com.taldavex.myapplication.models.bean.wealthBean.ProductMsgDetail;
import com.taldavex.myapplication.services.HttpUtil;
import com.taldavex.myapplication.utils.LoanCommonUtil;
import com.taldavex.myapplication.utils.Utility;
import com.taldavex.myapplication.views.activities.frame.BaseMainFActivity;
import com.taldavex.myapplication.views.activities.newcenter.adapter.NewMyReportHistoryAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class NewMyReportHistoryActivity extends BaseMainFActivity {
	private Context context;
	@InjectView(R.id.center)
	TextView titleTextView;
	private  String historyTitle = "历史报告";
	@InjectView(R.id.ly_history_null)
	LinearLayout lyHistoryNull;
	@InjectView(R.id.btn_query)
	Button btnQuery;
	@InjectView(R.id.list_view)
	ListView listView;
	private NewMyReportHistoryAdapter adapter;
	private List<ReportUser> reportList = new ArrayList<ReportUser>();
	private ZXApplication app;
	/**
	 * Null when the launching intent has no "allOrOne" extra. An empty string or null selects all
	 * reports.
	 */
	private String autoIdFilter = "";

	@Override
	protected int getLayoutId() {
		return R.layout.new_my_report_history_activity;
	}


	@Override
	protected void initViews() {
		titleTextView.setText(historyTitle);
		app = (ZXApplication)getApplication();
		context = this;
		autoIdFilter = getIntent().getStringExtra("allOrOne");

		loadReportList();
	}

	@OnClick(R.id.back)
	public void onBackClicked() {
		closeWithAnimation();
	}

	@OnClick(R.id.btn_query)
	public void onQueryClicked() {
		// The product is built locally with only the open mode and SDK key set, and is then passed
		// to the shared opener.
		ProductMsgDetail detail = new ProductMsgDetail() ;
		detail.setOpenMode("SDK");
		detail.setSdkKey("CREDIT");
		LoanCommonUtil.openProduct(context, detail);
	}

	private void loadReportList() {
		HashMap<String, Object> map = new HashMap<String, Object>();
		// The request depends on the stored account, whose user id is the only parameter.
		map.put("user_id", Utility.getAccount(context).getUserId());

		HttpUtil.getPlain(this, "https://www.backend.example/V3/getappreportlist.ashx", map, true,
				new UpdateDataInterface() {
					@Override
					public void onDataUpdated(Object result) {
						ReportOutput output = new Gson().fromJson(
								result.toString(), ReportOutput.class);

						int code = output.getCode();
						output.getMsg();

						// A non-zero code or an empty content list shows the empty-state layout at
						// once, without starting the background task.
						if (code == 0 && output.getContent().size() > 0) {
							List<ReportUser> userReports = output.getContent();
							// The visibility set on the next lines is provisional; onPostExecute
							// sets it again from the filtered result.
							new getHistoryList(userReports).execute();//耗时操作
							lyHistoryNull.setVisibility(View.GONE);
							listView.setVisibility(View.VISIBLE);
						} else {
							lyHistoryNull.setVisibility(View.VISIBLE);
							listView.setVisibility(View.GONE);
						}
					}
				});
	}

	private class getHistoryList extends AsyncTask<List<String>, Void, Void> {
		List<ReportUser> reports ;
		public getHistoryList(List<ReportUser> userReports) {
			reports =  userReports;
		}

		@Override
		protected Void doInBackground(List<String>... params) {
			// Keep only the report whose autoId matches the filter, or all reports when no filter is set
			if (!"".equals(autoIdFilter)&&autoIdFilter!=null){
				for (ReportUser reportUser : reports) {
					// A non-numeric filter makes Integer.valueOf throw inside the background task.
					if (reportUser.getAutoId() == Integer.valueOf(autoIdFilter)) {
						reportList.add(reportUser);
					}
				}
			}else{
				// Without a filter, reportList becomes the server's list itself rather than a
				// copy.
				reportList = reports;
			}
			return null;
		}

		@Override
		protected void onPostExecute(Void aVoid) {
			super.onPostExecute(aVoid);
			adapter = new NewMyReportHistoryAdapter(NewMyReportHistoryActivity.this,
					R.layout.new_my_report_history_item,reportList);
			listView.setAdapter(adapter);
			// If the filter matched no report, the empty-state layout is shown even though the
			// server returned reports.
			lyHistoryNull.setVisibility(reportList.isEmpty() ? View.VISIBLE : View.GONE);
			listView.setVisibility(reportList.isEmpty() ? View.GONE : View.VISIBLE);
		}
	}
}
