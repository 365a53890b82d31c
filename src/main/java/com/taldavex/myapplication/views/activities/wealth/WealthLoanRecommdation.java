/*
 * Shows a paged list of loan classification entries from a recommendation request, with
 * pull-to-refresh and pull-to-load-more on an XListView. initViews finds the views, sets up the
 * list and listeners, and then sends the first request. The scroll callbacks change pageNo and
 * call loadData. The response handler either replaces the list (page 1) or appends to it, records
 * allPage and passes the whole list to the adapter. pageNo, allPage and dataList are shared by the
 * callbacks and the handler. Tapping a row opens the detail screen for that classification, and
 * tapping the error layout retries the current page.
 */
package com.taldavex.myapplication.views.activities.wealth;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.taldavex.myapplication.R;
import com.taldavex.myapplication.ZXApplication;
import com.taldavex.myapplication.interfaces.UpdateDataWithErrorInterface;
import com.taldavex.myapplication.models.bean.WealthClassifyList;
import com.taldavex.myapplication.models.bean.output.WealthClassifyListOutput;
import com.taldavex.myapplication.services.HttpUtil;
import com.taldavex.myapplication.utils.DateUtil;
import com.taldavex.myapplication.utils.ToastUtil;
import com.taldavex.myapplication.views.activities.frame.BaseActivity;
import com.taldavex.myapplication.views.activities.wealth.adapter.WealthClassifyAdapter;
import com.taldavex.myapplication.views.view.XListView;
import com.umeng.analytics.MobclickAgent;
import com.lanmevel.uamodule.util.UACountUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class WealthLoanRecommdation extends BaseActivity {

    private TextView init, backView;
    private Context context;
    private XListView listView;
    private WealthClassifyAdapter adapter;
    /**
     * Page number sent with each request, starting at 1. A refresh resets it to 1 and each
     * load-more adds one.
     */
    private int pageNo = 1;

    private ZXApplication app;
    private View footerView;
    private WealthApplyView applyView;
    /**
     * Rows from every loaded page, in order. A list position minus the header count is an index
     * into this list.
     */
    private List<WealthClassifyList> dataList = new ArrayList<WealthClassifyList>();
    /**
     * Total page count from the last successful response. It stays 0 until one arrives, and
     * onLoadMore checks against it.
     */
    private int allPage = 0;
    private LinearLayout errorLayout;

    @Override
    protected void initViews() {
        app = (ZXApplication) getApplicationContext();
        context = this;
        app = (ZXApplication) getApplication();
        findViews();
        initListView();
        bindListeners();
        // Runs last because the response handler uses the adapter and footerView that initListView
        // sets up.
        loadData();
    }

    private void bindListeners() {
        backView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view,
                                    int i, long l) {
                // The footer counts as a list item, so a tap on it also reaches this listener.
                // Returning here stops its position from being used to index dataList.
                if (view == footerView)
                    return;
                // Position i includes header rows. With one header view, i = 1 maps to dataList
                // index 0.
                int position = i - listView.getHeaderViewsCount();
                int classifyId = dataList.get(position).getId();
                String excellence = dataList.get(position).getName();

                // The tap is recorded under a key built from the id, so id 7 gives "l_r_7". The id
                // is also sent as an analytics event.
                UACountUtil.trackButtonClick("l_r_" + classifyId, context);
                MobclickAgent.onEvent(context, classifyId + "");
                Intent intent = new Intent();
                intent.setClass(context, WealthLoanClassifyDetail.class);
                intent.putExtra("classifyId", classifyId);
                intent.putExtra("title", excellence);
                startActivity(intent);

            }
        });
        errorLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retries with whatever pageNo currently holds.
                loadData();
            }
        });

    }

    private void initListView() {
        init.setText("贷款推荐");
        listView.setPullLoadEnable(true);
        listView.setPullRefreshEnable(true);
        listView.setXListViewListener(listViewListener);
        adapter = new WealthClassifyAdapter(context);
        // The footer is added before setAdapter and stays hidden until the first non-empty page
        // arrives.
        listView.addFooterView(footerView);
        listView.setAdapter(adapter);
        footerView.setVisibility(View.GONE);
    }

    private void findViews() {
        init = (TextView) findViewById(R.id.center);
        backView = (TextView) findViewById(R.id.back);
        listView = (XListView) findViewById(R.id.lv_wealth_classify);
        footerView = LayoutInflater.from(context).inflate(R.layout.wealth_loan_apply_view, null);
        applyView = (WealthApplyView) footerView.findViewById(R.id.ll_apply);
        // setMargins takes pixel values, so these are pixels, not dp.
        setViewMargin(applyView, 60, 250, 60, 20);
        errorLayout = (LinearLayout) findViewById(R.id.ll_wealth_error);
    }


    /**
     * Changes margins only when the view's layout params support them; otherwise it does nothing.
     * requestLayout makes the new margins take effect.
     */
    public void setViewMargin(View view, int left, int top, int right, int bottom) {

        if (view.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ((ViewGroup.MarginLayoutParams) view.getLayoutParams()).setMargins(left, top, right, bottom);
            view.requestLayout();
        }
    }

    XListView.IXListViewListener listViewListener = new XListView.IXListViewListener() {
        @Override
        public void onRefresh() {
            // When the response handler sees pageNo == 1, it clears dataList instead of appending.
            pageNo = 1;
            loadData();
        }

        @Override
        public void onLoadMore() {
            // Advances first and only requests if the page exists. With allPage 3 and pageNo 3,
            // pageNo becomes 4, so no request is sent and the indicators stop.
            pageNo++;
            if (pageNo > allPage) {
                ToastUtil.show2(context, "亲，没有更多数据了！");
                onLoadComplete();
                return;
            }
            loadData();

        }

    };

    private void loadData() {
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("pageNo", pageNo);
        HttpUtil.postBbs(context, "https://api.loans.example/mobile/product/recommend.action", params, false, new UpdateDataWithErrorInterface() {
            @Override
            public void onError() {
                errorLayout.setVisibility(View.VISIBLE);
                listView.setVisibility(View.GONE);
            }

            @Override
            public void onDataUpdated(Object obj) {
                WealthClassifyListOutput output = new Gson().fromJson(obj.toString(), WealthClassifyListOutput.class);
                if (output.getFlag()) {
                    errorLayout.setVisibility(View.GONE);
                    listView.setVisibility(View.VISIBLE);
                    // A page-1 response replaces the list and any later page appends to it.
                    if (pageNo == 1 && dataList.size() != 0)
                        dataList.clear();
                    allPage = output.getAllPage();
                    List<WealthClassifyList> tempList = output.getDataRows();
                    dataList.addAll(tempList);
                    adapter.setData(dataList);
                    // Shows the footer once there is at least one row; this handler never hides it
                    // again.
                    if (dataList.size() != 0 && footerView.getVisibility() == View.GONE) {
                        footerView.setVisibility(View.VISIBLE);
                    }
                } else {
                    // When flag is false, the error layout replaces the list and the server's
                    // message is shown.
                    errorLayout.setVisibility(View.VISIBLE);
                    listView.setVisibility(View.GONE);
                    ToastUtil.show2(context, output.getMsg());
                }

                // Stops both refresh and load-more indicators, whichever branch ran.
                onLoadComplete();
            }
        });
    }

    private void onLoadComplete() {
        listView.stopRefresh();
        listView.stopLoadMore();
        listView.setRefreshTime(DateUtil.getCurrentTime());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.wealth_recommdation;
    }
}
