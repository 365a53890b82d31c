/*
 * Lists the user's loan orders in a pull-to-refresh list, filtered by the screen that the intent's
 * title selects. initViews reads title and type, then findViews picks the UA ids, empty-view text
 * and status filter from the title before page 1 is requested. Each successful response either
 * replaces loanList (refresh) or appends to it (load more), as decided by isRefreshing, and
 * re-feeds the adapter. Tapping a row logs analytics events and opens the order's detail URL in
 * one of three activities, chosen from its thirdApiFlage and productType.
 */
package com.taldavex.myapplication.views.activities.newcenter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.taldavex.myapplication.R;
import com.taldavex.myapplication.ZXApplication;
import com.taldavex.myapplication.common.ConstantUA;
import com.taldavex.myapplication.common.ConstantURL;
import com.taldavex.myapplication.interfaces.UpdateDataInterface;
import com.taldavex.myapplication.models.bean.output.MyCenterAllLoanOutput;
import com.taldavex.myapplication.services.HttpUtil;
import com.taldavex.myapplication.utils.DateUtil;
import com.taldavex.myapplication.utils.ToastUtil;
import com.taldavex.myapplication.utils.Utility;
import com.taldavex.myapplication.views.activities.frame.BaseActivity;
import com.taldavex.myapplication.views.activities.newcenter.adapter.NewMyCenterAllLoanAdapter;
import com.taldavex.myapplication.views.activities.web.ResultWebViewActivity;
import com.taldavex.myapplication.views.activities.web.WebViewActivity;
import com.taldavex.myapplication.views.view.XListView;
import com.taldavex.myapplication.xhjsbridge.UI.MainActivity;
import com.tendcloud.tenddata.TCAgent;
import com.umeng.analytics.MobclickAgent;
import com.wangyal.util.GsonUtil;
import com.lanmevel.uamodule.util.UACountUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NewMyLoanActivity extends BaseActivity {
	private Context context;

	private TextView backButton;
	private TextView titleView;

	private XListView listView;
	private TextView emptyView;
	private NewMyCenterAllLoanAdapter adapter;
	private int currentPage = 1;
	private int totalPages = 1;
	public boolean isRefreshing = true;
	private int loanType = 0;
	private String title = "";
	/** UA统计代码 */
	private String uaCode = "";
	/** UA统计页面跳转ID */
	private String uaPageId = "";
	/** 状态筛选 */
	private String statusFilter = "";
	private ZXApplication app;

	private List<MyCenterAllLoanOutput.LoanDetail> loanList = new ArrayList<MyCenterAllLoanOutput.LoanDetail>();

	@Override
	protected int getLayoutId() {
		return R.layout.new_activity_my_center_loan;
	}

	@Override
	protected void initViews() {
		app = (ZXApplication) getApplicationContext();
		context = NewMyLoanActivity.this;

		// title must be read before findViews, which switches on it. A missing title extra leaves
		// it null, and both that switch and the later title.equals calls need it to be non-null.
		title = getIntent().getStringExtra("title");
		loanType = getIntent().getIntExtra("type", 0);

		findViews();
		initListView();
		initListeners();
		loadLoans(1);
	}

	private void initListeners() {

		backButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});

		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Intent intent = new Intent();
				// XListView counts its header rows in position, so they are subtracted to index
				// loanList.
				int index = position - listView.getHeaderViewsCount();
				// This visit is counted for every tapped row, including invalid orders that stop
				// below.
				UACountUtil.count(uaPageId + loanList.get(index).getId(), "10", "借款列表", context);
				
				//无效订单不可点击跳转
				
				if("无效订单".equals(loanList.get(index).getOrderStatus())){
					ToastUtil.showToast(context, "无效订单!");
					return;
				}
				// The row index is part of the event name, so each position is reported as its own
				// event.
				UACountUtil.countEvent("XYGJ-center-daikuanjilu-" + index, context);
				MobclickAgent.onEvent(context, "XYGJ-center-daikuanjilu-" + index);
				TCAgent.onEvent(context, "XYGJ-center-daikuanjilu-" + index);
				String thirdApiFlage = loanList.get(index).getThirdApiFlage();
                /* *
                 * 当thirdApiFlage=xhqb时，跳转xhjsbridge即可。
                 */
                if ("xhqb".equals(thirdApiFlage)) {
					intent.setClass(context, MainActivity.class);
					intent.putExtra("url", loanList.get(index).getDetailUrl() + "&lng=" + app.getLongitude() + "&lat=" + app.getLatitude());
                } else {
                    if (loanList.get(index).getProductType().equals("0")) {
                        intent.setClass(context, ResultWebViewActivity.class);
                        intent.putExtra("url", loanList.get(index).getDetailUrl());
                        intent.putExtra("title", loanList.get(index).getThirdApiName());
                    } else {
                        intent.setClass(context, WebViewActivity.class);
                        intent.putExtra("url", loanList.get(index).getDetailUrl());
                        intent.putExtra("title", loanList.get(index).getThirdApiName());
                    }
				}
				
				startActivity(intent);
			}
		});

	}

	private void loadLoans(final int pageno) {
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("pageno", pageno);
		map.put("phone_user_id", Utility.getUserInfo(context).getUserId());
		// status is sent only for the auditing and rejected screens, where findViews sets
		// statusFilter.
		if (!TextUtils.isEmpty(statusFilter)) {
			map.put("status", statusFilter);
		}
		map.put("phone", Utility.getUserInfo(context).getPhone());
		String url = ConstantURL.MY_LOAN_LIST_URL;
		HttpUtil.sendRequest(context, url, map, true, new UpdateDataInterface() {

			@Override
			public void onDataUpdated(Object json) {
				MyCenterAllLoanOutput output = GsonUtil.fromJson(json.toString(),
						MyCenterAllLoanOutput.class);
				// If parsing yields null, only the pull indicators are stopped and the list keeps
				// its rows.
				if (output == null) {
					stopRefresh();
					return;
				}
				if (output.getFlag()) {
					// On refresh the page number resets to 1 and the list is emptied before
					// adding, so the new rows replace the old ones. On load more after page 2, for
					// example, currentPage becomes 3 and the rows are appended.
					if (isRefreshing) {
						currentPage = 1;
						loanList.clear();
					} else {
						currentPage = pageno;
					}
					loanList.addAll(output.getDataRows());
					adapter.setLoans(loanList, loanType);
					totalPages = output.getAllPage();
					// The empty view is swapped for the list only here, when rows exist; each
					// matching title also logs its non-empty page view.
					if (loanList.size() > 0) {
						listView.setVisibility(View.VISIBLE);
						emptyView.setVisibility(View.GONE);
						if (title.equals("我的借款")) {
							UACountUtil.count("1060130000000", "13","我的借款页(非空)", context);
						} else if (title.equals("审核中")) {
							UACountUtil.count("1060150000000", "15","审核中页(非空)", context);
						} else if (title.equals("被拒借款")) {
							UACountUtil.count("1060160000000", "17", "被拒借款页(非空)",context);
						}
					}
				} else {
					ToastUtil.showToast(context, output.getMsg());
				}
				stopRefresh();
			}
		});
	}

	private void initListView() {
		// The list starts hidden behind the empty message until a response brings rows.
		listView.setVisibility(View.GONE);
		emptyView.setVisibility(View.VISIBLE);
		listView.setPullLoadEnable(true);
		listView.setPullRefreshEnable(true);
		titleView.setText(title);
		adapter = new NewMyCenterAllLoanAdapter(context);
		listView.setAdapter(adapter);
	}

	private void findViews() {
		backButton = (TextView) findViewById(R.id.back);
		titleView = (TextView) findViewById(R.id.center);

		listView = (XListView) findViewById(R.id.lv_my_center_loan);
		emptyView = (TextView) findViewById(R.id.tv_my_center_loan);

		emptyView.setText("您暂时没有申请的借款");

		// These defaults serve the 我的借款 screen and any other title; only the two cases below
		// change them and set a status filter.
		uaCode = ConstantUA.MY_LOAN;
		uaPageId = "1060130000000";

		switch (title) {
		
		case "审核中":
			uaCode = ConstantUA.LOAN_AUDITING;
			uaPageId = "1060141000000";
			emptyView.setText("您暂时没有需要审核的借款");
			statusFilter = title;
			break;
		case "被拒借款":
			uaCode = ConstantUA.LOAN_REJECTED;
			uaPageId = "1060161000000";
			emptyView.setText("您暂时没有借款被拒");
			statusFilter = "审核未通过";
			break;

		}
		// isRefreshing starts true so the first page-1 response replaces the list rather than
		// appending to it.
		isRefreshing = true;
		listView.setPullLoadEnable(true);
		listView.setPullRefreshEnable(true);
		listView.setXListViewListener(listViewListener);
	}

	XListView.IXListViewListener listViewListener = new XListView.IXListViewListener() {
		@Override
		public void onRefresh() {
			isRefreshing = true;
			loadLoans(1);
		}

		@Override
		public void onLoadMore() {
			isRefreshing = false;
			// currentPage advances only when a load-more response succeeds. With currentPage 2 and
			// totalPages 3, page 3 is loaded; at 3 the toast shows.
			if (currentPage < totalPages) {
				loadLoans(currentPage + 1);
			} else {
				ToastUtil.showToast(context,"亲，没有更多数据了！");
				// Load more stops the indicators here only when no request is sent; otherwise
				// stopRefresh runs in the response callback.
				stopRefresh();
			}
		}
	};

	private void stopRefresh() {
		listView.stopRefresh();
		listView.stopLoadMore();
		listView.setRefreshTime(DateUtil.getCurrentTime());
	}

	@Override
	public void onResume() {
		super.onResume();
	}

}
