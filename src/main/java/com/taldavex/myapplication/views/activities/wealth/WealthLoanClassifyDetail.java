/*
 * Shows one recommendation category's loan products as a paged list, with the category id and
 * title coming from the starting intent. loadData posts the current pageNo and category id; a
 * successful response replaces the rows on page 1 or appends them on later pages, and a failure or
 * false flag swaps the list for an error panel that retries on tap. Pull-to-refresh resets pageNo
 * to 1, and load-more advances it while it stays within allPage. An apply view sits in a list
 * footer that stays hidden until some rows exist, and tapping a row opens either its detail page
 * or the product directly.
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
import com.taldavex.myapplication.models.bean.WealthHotList;
import com.taldavex.myapplication.models.bean.output.WealthHotOutput;
import com.taldavex.myapplication.services.HttpUtil;
import com.taldavex.myapplication.utils.DateUtil;
import com.taldavex.myapplication.utils.ToastUtil;
import com.taldavex.myapplication.views.activities.frame.BaseActivity;
import com.taldavex.myapplication.views.activities.wealth.adapter.WealthLoanAdapter;
import com.taldavex.myapplication.views.view.XListView;
import com.umeng.analytics.MobclickAgent;
import com.lanmevel.uamodule.util.UACountUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class WealthLoanClassifyDetail extends BaseActivity {

    private ZXApplication app;
    private TextView titleView, backView;
    private int classifyId;// 分类id
    private WealthApplyView applyView; // 申请view
    private XListView listView;
    private WealthLoanAdapter adapter;
    private Context context;

    private View footerView;

    private LinearLayout errorView;// 网络错误

    /**
     * One-based page number; refresh sets it to 1 and load-more increments it before the request.
     */
    private int pageNo = 1;
    /**
     * Updated from each successful response; load-more requests a page only while pageNo does not
     * exceed it.
     */
    private int allPage = 0;// 总页数
    /**
     * Accumulates rows across pages and is handed to the adapter after every successful load.
     */
    private List<WealthHotList> dataList = new ArrayList<WealthHotList>();

    /**
     * With allPage 3, pages 1, 2 and 3 load; the fourth pull raises pageNo to 4, so only the
     * no-more-data toast shows.
     */
    XListView.IXListViewListener listener = new XListView.IXListViewListener() {
        @Override
        public void onRefresh() {
            pageNo = 1;
            loadData();
        }

        @Override
        public void onLoadMore() {
            pageNo++;
            if (pageNo <= allPage) {
                loadData();
            } else {
                ToastUtil.show2(context, "亲，没有更多数据了！");
                finishLoading();
            }
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.wealth_loan_recommdation_detail;
    }

    /**
     * Order matters: context must be set before findViews inflates the footer, and the views must
     * exist before initListView configures them and loadData fills them.
     */
    @Override
    protected void initViews() {
        //保存上下文
        context = this;
        app = (ZXApplication) getApplication();
        findViews();
        initListView();
        setListeners();
        loadData();
    }

    /**
     * 初始化视图
     */
    private void findViews() {
        titleView = (TextView) findViewById(R.id.center);
        backView = (TextView) findViewById(R.id.back);
        listView = (XListView) findViewById(R.id.lv_recommdation_detail);
        // The footer is inflated without a parent; applyView's own layout params come from its
        // parent inside that layout, which setViewMargins needs.
        footerView = LayoutInflater.from(context).inflate(R.layout.wealth_loan_apply_view, null);
        applyView = (WealthApplyView) footerView.findViewById(R.id.ll_apply);
        // setMargins takes pixel values, so these margins are not scaled by screen density.
        setViewMargins(applyView, 60, 100, 60, 20);
        errorView = (LinearLayout) findViewById(R.id.ll_wealth_error);
    }

    /**
     * 初始化listview
     */
    private void initListView() {
        Intent i = getIntent();
        // Defaults to 0 when the extra is missing; it is sent as recommendId on every request.
        classifyId = i.getIntExtra("classifyId", 0);
        String title = i.getStringExtra("title");
        titleView.setText(title);
        listView.setPullLoadEnable(true);// 设置加载更多可以使用
        listView.setPullRefreshEnable(true);
        listView.setXListViewListener(listener);
        adapter = new WealthLoanAdapter(context);
        // The footer is added before setAdapter, which older ListView versions require for
        // footers.
        listView.addFooterView(footerView);
        listView.setAdapter(adapter);
        // Hidden until the first load returns at least one row.
        footerView.setVisibility(View.GONE);//先设置不可见
    }

    /**
     * 设置监听器
     */
    private void setListeners() {
        backView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Removes header rows from the position; a result at or past the data size is the
                // footer, so the tap is ignored.
                int pos = position - listView.getHeaderViewsCount();
                if (pos >= dataList.size()) {
                    return;
                }
                // Both branches record the same click label; rows flagged for detail open by id,
                // others hand the whole row to openProduct.
                if (dataList.get(pos).isShowDetail()) {
                    UACountUtil.countClick("l_r_p_" + dataList.get(pos).getBllType(), context);
                    MobclickAgent.onEvent(context, dataList.get(pos).getBllType());
                    WealthUtil.openProductDetail(context, dataList.get(pos).getId(), "l_r_p_" + dataList.get(pos).getBllType(), "0", "0");
                } else {
                    UACountUtil.countClick("l_r_p_" + dataList.get(pos).getBllType(), context);
                    WealthUtil.openProduct(context, dataList.get(pos), dataList.get(pos).getBllType());
                }
            }
        });
        // Retries with the current pageNo, so a failed load-more is requested again at the same
        // page.
        errorView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadData();
            }
        });
    }

    /**
     * 加载数据
     */
    private void loadData() {
        HashMap<String, Object> map = new HashMap<String, Object>();
        map.put("pageNo", pageNo);
        map.put("recommendId", classifyId);
        HttpUtil.postBbs(context, "https://mobileloan.credit-service.example/mobile/product/recommend/products.action", map, true,
                new UpdateDataWithErrorInterface() {
                    @Override
                    public void onError() {
                        errorView.setVisibility(View.VISIBLE);
                        listView.setVisibility(View.GONE);
                    }

                    @Override
                    public void onDataUpdated(Object obj) {
                        // The response is parsed from its string form; a false flag is treated as
                        // a server-side error.
                        WealthHotOutput output = new Gson().fromJson(obj.toString(), WealthHotOutput.class);
                        if (output.getFlag()) {
                            errorView.setVisibility(View.GONE);
                            listView.setVisibility(View.VISIBLE);
                            // Page 1 replaces the rows, which covers a refresh after scrolling
                            // through later pages; other pages append.
                            if (pageNo == 1 && dataList.size() != 0) {
                                dataList.clear();
                            }
                            dataList.addAll(output.getDataRows());
                            allPage = output.getAllPage();
                            // The adapter receives the same list object each time, now holding
                            // every page loaded so far.
                            adapter.setItems(dataList);
                            // The footer is shown once and never hidden again by this method.
                            if (dataList.size() != 0 && footerView.getVisibility() == View.GONE) {
                                footerView.setVisibility(View.VISIBLE);
                            }
                        } else {
                            errorView.setVisibility(View.VISIBLE);
                            listView.setVisibility(View.GONE);
                            // The toast shows the message the server returned with the false flag.
                            ToastUtil.show2(context, output.getMsg());
                        }
                        // Runs after both the success and the false-flag branch, so the pull
                        // indicators stop either way.
                        finishLoading();
                    }
                });
    }

    /**
     * @param v      需要设置margins的view
     * @param left   左边距
     * @param top    上边距
     * @param right  右边距
     * @param bottom 下边距
     */
    public void setViewMargins(View v, int left, int top, int right, int bottom) {
        if (v.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams p = (ViewGroup.MarginLayoutParams) v.getLayoutParams();
            p.setMargins(left, top, right, bottom);
            v.requestLayout();
        }
    }

    /**
     * Stops both the refresh and load-more indicators whichever was active, and records the
     * current time as the last refresh.
     */
    private void finishLoading() {
        listView.stopRefresh();// 刷新结束
        listView.stopLoadMore();// 加载结束
        listView.setRefreshTime(DateUtil.getCurrentTime());// 设置刷新时间
    }
}
