/*
 * Shows the user's loan orders in a list that supports pull-to-refresh and load-more. initViews
 * finds the views, attaches the adapter and list listener, and loads page 1. The listener either
 * reloads page 1 or asks for the next page while pageNo is below totalPages. loadPage's callback
 * uses the shared refreshing flag to decide whether to replace or extend loanList, updates
 * totalPages, and stops the loading indicators. Tapping a row opens one of three web screens,
 * chosen by the order's third-party flag and product type, unless the order has the invalid
 * status.
 */
package com.taldavex.myapplication.views.activities.center;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.sybetro.pubmodle.web.SSDWebViewForProductActivity;
import com.taldavex.myapplication.R;
import com.taldavex.myapplication.ZXApplication;
import com.taldavex.myapplication.interfaces.UpdateDataInterface;
import com.taldavex.myapplication.models.bean.output.MyCenterAllLoanOutput;
import com.taldavex.myapplication.services.HttpUtil;
import com.taldavex.myapplication.utils.DateUtil;
import com.taldavex.myapplication.utils.ToastUtil;
import com.taldavex.myapplication.utils.Utility;
import com.taldavex.myapplication.views.activities.center.adapter.MyCenterAllLoanAdapter;
import com.taldavex.myapplication.views.activities.frame.BaseActivity;
import com.taldavex.myapplication.views.activities.web.ResultWebViewActivity;
import com.taldavex.myapplication.views.view.XListView;
import com.taldavex.myapplication.xhjsbridge.UI.MainActivity;
import com.umeng.analytics.MobclickAgent;
import com.wangyal.util.GsonUtil;
import com.lanmevel.uamodule.util.UACountUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 我的贷款
 */
public class MyLoanActivity extends BaseActivity {
    private TextView backButton;
    private TextView titleTextView;
    private XListView listView;
    private TextView emptyTipsView;

    /**
     * Receives the whole accumulated loanList after each successful page, not only the new rows.
     */
    private MyCenterAllLoanAdapter adapter;

    private Context context;
    private ZXApplication app;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_center_loan;
    }

    @Override
    protected void initViews() {

        // The application object supplies the longitude and latitude appended to detail URLs for
        // one kind of order.
        app = (ZXApplication) getApplicationContext();
        context = MyLoanActivity.this;

        findViews();
        setupAdapter();
        setListeners();
        // pageNo is 1 here and findViews has set refreshing to true, so the first response
        // replaces the list.
        loadPage(pageNo);
    }

    private void setListeners() {
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // XListView counts its header rows in position, so subtracting them gives the
                // loanList index; with one header, position 1 maps to the first order.
                position = position - listView.getHeaderViewsCount();
                if (!"无效订单".equals(loanList.get(position).getOrderStatus())) //无效订单不可点击进入
                {
                    // The event name carries the adjusted index, so tapping the third order logs
                    // the suffix 2.
                    UACountUtil.countEvent("XYGJ-center-daikuanjilu-" + position, MyLoanActivity.this.context);
                    MobclickAgent.onEvent(context, "XYGJ-center-daikuanjilu-" + position);
                    String thirdFlag = loanList.get(position).getThirdApiFlage();
                    Intent intent = new Intent();
                    // Orders flagged "xhqb" open MainActivity with lng and lat appended to the
                    // URL; product type "0" opens ResultWebViewActivity; any other type opens the
                    // product web view, which also gets the third-party name as its title.
                    if ("xhqb".equals(thirdFlag)) {

                        intent.setClass(context, MainActivity.class);
                        intent.putExtra("url", loanList.get(position).getDetailUrl() + "&lng=" + app.getLongitude() + "&lat=" + app.getLatitude());
                    } else if (loanList.get(position).getProductType().equals("0")) {
                        intent.setClass(context, ResultWebViewActivity.class);
                        intent.putExtra("url", loanList.get(position).getDetailUrl());
                    } else {
                        intent.setClass(context, SSDWebViewForProductActivity.class);
                        intent.putExtra("url", loanList.get(position).getDetailUrl());
                        intent.putExtra("title", loanList.get(position).getThirdApiName());
                    }
                    MyLoanActivity.this.startActivity(intent);
                } else {
                    ToastUtil.show2(context, "无效订单!");
                }
            }
        });
    }

    /**
     * pageNo is the last page requested and totalPages is the page count from the latest
     * successful response; refreshing tells the response handler whether to replace (true) or
     * append (false).
     */
    private int pageNo = 1;
    private int totalPages = 1;
    public boolean refreshing = true;
    private List<MyCenterAllLoanOutput.LoanDetail> loanList = new ArrayList<>();

    XListView.IXListViewListener listViewListener = new XListView.IXListViewListener() {

        @Override
        public void onRefresh() {
            // A refresh always restarts at page 1, whatever pageNo was before.
            refreshing = true;
            loadPage(1);
        }

        @Override
        public void onLoadMore() {
            refreshing = false;
            // pageNo is pre-incremented, so it already names the page in flight; with pageNo 2 and
            // totalPages 3, page 3 is requested, and the next load-more shows the no-more toast.
            if (pageNo < totalPages) {
                loadPage(++pageNo);
            } else {
                ToastUtil.show2(context, "亲，没有更多数据了！");
                stopListViewLoading();
            }
        }
    };


    /**
     * The parameter shadows the field: the request uses the argument, while the callback changes
     * the field through MyLoanActivity.this.
     */
    private void loadPage(int pageNo) {
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("pageno", pageNo);
        params.put("phone_user_id", Utility.getAccount(context).getUserId());
        HttpUtil.getBaseLong(context, "https://orders.loan-platform.example/mobile/allorder/userAllorderlist.do", params, true, new UpdateDataInterface() {
            @Override
            public void onDataUpdated(Object results) {
                MyCenterAllLoanOutput loanOutput = GsonUtil.fromJson(results.toString(), MyCenterAllLoanOutput.class);
                if (loanOutput != null) {
                    if (loanOutput.getFlag()) {

                        if (refreshing) {
                            // A refresh resets the counter and drops old rows before adding page
                            // 1, so reloaded rows do not appear twice.
                            MyLoanActivity.this.pageNo = 1;
                            loanList.clear();
                        }
                        loanList.addAll(loanOutput.getDataRows());
                        adapter.setLoanDetails(loanList);
                        totalPages = loanOutput.getAllPage();
                        // Switches from the empty tip to the list once at least one row exists.
                        if (loanList.size() > 0) {
                            listView.setVisibility(View.VISIBLE);
                            emptyTipsView.setVisibility(View.GONE);
                        }
                    } else {
                        ToastUtil.show2(context, loanOutput.getMsg());
                    }

                    stopListViewLoading();
                } else {
                    // If the response cannot be parsed during load-more, pageNo steps back so the
                    // next load-more asks for the same page again; a failed request for page 3
                    // leaves pageNo at 2.
                    if (!refreshing) {
                        MyLoanActivity.this.pageNo--;
                    }
                    stopListViewLoading();
                }
            }
        });
    }

    /**
     * The list starts hidden behind the empty tip until the first rows arrive.
     */
    private void setupAdapter() {
        listView.setVisibility(View.GONE);
        emptyTipsView.setVisibility(View.VISIBLE);
        listView.setPullLoadEnable(true);
        listView.setPullRefreshEnable(true);
        titleTextView.setText("我的贷款");
        adapter = new MyCenterAllLoanAdapter(context);
        listView.setAdapter(adapter);
    }

    private void findViews() {
        backButton = (TextView) findViewById(R.id.back);
        titleTextView = (TextView) findViewById(R.id.center);
        listView = (XListView) findViewById(R.id.lv_my_center_loan);
        emptyTipsView = (TextView) findViewById(R.id.tv_my_center_loan);
        // Marks the first load as a refresh so its response replaces rather than appends.
        refreshing = true;
        listView.setPullLoadEnable(true);
        listView.setPullRefreshEnable(true);
        listView.setXListViewListener(listViewListener);
    }

    /**
     * Called on every response path so that both indicators stop, whichever gesture started the
     * load, and the header shows the time of this update.
     */
    private void stopListViewLoading() {
        listView.stopRefresh();// 停止刷新
        listView.stopLoadMore();// 停止加载更多
        listView.setRefreshTime(DateUtil.getCurrentTime());// 设置刷新时间
    }

    @Override
    public void onResume() {

        super.onResume();

    }

}
