/*
 * Shows a paged list of loan officers for one city, with pull-to-refresh and pull-to-load-more
 * driving loadBookingList. Each request fetches one page of 15 for the current city; the response
 * callback either replaces the list (refresh) or appends to it (load more), updates the result
 * header and stops the list's loading indicators. The isRefreshing flag set just before each
 * request tells the callback which of these to do, and currentPage and totalPage decide whether
 * another page may be requested. Picking a new city through the city screen clears the list and
 * reloads from page 0.
 */
package com.taldavex.myapplication.views.activities.wealth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.taldavex.myapplication.R;
import com.taldavex.myapplication.ZXApplication;
import com.taldavex.myapplication.interfaces.DataResponseIsHaveInterface;
import com.taldavex.myapplication.models.City;
import com.taldavex.myapplication.models.XDYBean;
import com.taldavex.myapplication.models.XdyListRp;
import com.taldavex.myapplication.utils.DateUtil;
import com.taldavex.myapplication.utils.OkHttpClientUtils;
import com.taldavex.myapplication.utils.ToastUtil;
import com.taldavex.myapplication.views.activities.city.CityActivity;
import com.taldavex.myapplication.views.activities.frame.BaseFActivity;
import com.taldavex.myapplication.views.activities.wealth.adapter.CreditManagerAdapter;
import com.taldavex.myapplication.views.view.XListView;
import com.umeng.analytics.MobclickAgent;
import com.lanmevel.uamodule.util.UACountUtil;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONException;

/**
 * 预约信贷员
 */

public class WealthLoanBooking extends BaseFActivity {
    @InjectView(R.id.search_result)
    TextView searchResult;
    @InjectView(R.id.ll_no_data)
    LinearLayout noDataTextView;
    @InjectView(R.id.tv_search_other_loan)
    TextView tvSearchOther;
    @InjectView(R.id.xLixListViewstView)
    XListView xListView;
    @InjectView(R.id.center)
    TextView tvTitle;
    @InjectView(R.id.back)
    TextView tvBack;
    TextView cityTv;
    private Context context;
    private ZXApplication application;
    private City city; // 城市
    /**
     * Set before every request and read in the response callback, which clears and rebuilds the
     * list only when it is true.
     */
    public boolean isRefreshing = true; // 是否是刷新
    private ArrayList<XDYBean> bookingList;// 预约信贷员列表
    private XdyListRp xdyListRp;
    /**
     * Passed to the city picker and checked again in onActivityResult to recognise its result.
     */
    private int cityRequestCode = 1;// 传给城市的requestCode，
    private CreditManagerAdapter adapter;// 预约信贷员适配器
    /**
     * Zero-based page index; advanced by onLoadMore, reset to 0 after a successful refresh and
     * stepped back when a request fails.
     */
    private int currentPage = 0; // 当前页数
    /**
     * Taken from the last non-empty response; onLoadMore compares against it, so while it is 0 no
     * further page is requested.
     */
    private int totalPage = 0; // 总页数

    @Override
    protected int getLayoutId() {
        return R.layout.wealth_booking_activity;
    }

    @Override
    protected void initViews() {
        context = this;
        application = (ZXApplication) getApplication();
        city = application.getCity();
        tvTitle.setText("预约信贷员");

        cityTv = (TextView) findViewById(R.id.city_tv);
        bookingList = new ArrayList<XDYBean>();
        isRefreshing = true;
        // The first load runs with isRefreshing true, so the response callback creates the adapter
        // before any load-more can append.
        loadBookingList(0, city);
        xListView.setPullLoadEnable(true);
        xListView.setPullRefreshEnable(true);
        xListView.setXListViewListener(listener);
        xListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Subtracts one from the clicked position, so position 1 maps to bookingList index
                // 0.
                int positon = position - 1;
                // The event id is the fixed prefix joined with the clicked officer's user id.
                UACountUtil.countEvent("1030601000000+" + bookingList.get(positon).getOfficerUserId(), "xygj-daikuan-xdylb", "信贷员列表点击", context);
                XDYBean xdyBean = bookingList.get(positon);
                Intent intent = new Intent(context, CreditManagerActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("id", xdyBean.getOfficerUserId());
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });
    }

    /**
     * Starts the city picker for a result; the "comeFrom" extra marks this screen as the caller.
     */
    @OnClick(R.id.change_city)
    public void clickChangeCity() {
        Intent i = new Intent(context, CityActivity.class);
        i.putExtra("comeFrom", "wealthBooking");
        startActivityForResult(i, cityRequestCode);
    }

    @OnClick(R.id.tv_search_other_loan)
    public void clickFinish() {
        finish();
    }

    @OnClick(R.id.back)
    public void clickBack() {
        finish();
    }

    /**
     * Pages are zero-based: with totalPage 3, pages 0, 1 and 2 load, and the next pull raises
     * currentPage to 3, which fails the check and shows the no-more-data toast.
     */
    XListView.IXListViewListener listener = new XListView.IXListViewListener() {
        @Override
        public void onRefresh() {
            isRefreshing = true;
            loadBookingList(0, city);
        }

        @Override
        public void onLoadMore() {
            isRefreshing = false;
            currentPage++;
            if (currentPage < totalPage) {
                loadBookingList(currentPage, city);
            } else {
                ToastUtil.show2(context, "亲，没有更多数据了！");
                finishLoading();
            }
        }
    };

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 11 carrying data is taken as a city pick; any other result keeps the
        // current city and list.
        if (requestCode == cityRequestCode && resultCode == 11 && data != null) {
            city = (City) data.getSerializableExtra("city");
            // Clearing and notifying before the request empties the visible list while the new
            // city's page is fetched.
            bookingList.clear();
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
            isRefreshing = true;
            loadBookingList(0, city);
        }
    }

    /**
     * 根据城市加载信贷员列表
     *
     * @param currentPage
     * @param city
     */
    private void loadBookingList(final int currentPage, final City city) {
        // With no city no request is sent; the prompt to choose an area is shown with the no-data
        // panel instead.
        if (city == null) {
            searchResult.setText(Html.fromHtml("定位失败，请手动选择区域"));
            noDataTextView.setVisibility(View.VISIBLE);
        } else {
            String cityName = city.getName();
            HashMap<String, String> map = new HashMap<String, String>();
            map.put("pageIndex", String.valueOf(currentPage));
            map.put("pageSize", "15");
            map.put("city", cityName);
            OkHttpClientUtils.getWithCallback((Activity) context, "https://api.loan-service.example/mapi/csofficer/certification/queryPage.json", map, true, new DataResponseIsHaveInterface() {
                @Override
                public void onResponse(String response) throws JSONException {
                    xdyListRp = JSON.parseObject(response, XdyListRp.class);
                    String resultText;// 搜索结果
                    int totalCount = 0;// 信贷员总数
                    // Empty or missing results during a load-more with rows already shown only
                    // stop the indicator and return, keeping the list and header as they were;
                    // otherwise the no-data panel replaces the list.
                    if (null == xdyListRp || xdyListRp.getResultObj().size() <= 0) {// 没有搜索到信贷员
                        if (!isRefreshing && !bookingList.isEmpty()) {
                            finishLoading();
                            return;
                        }
                        noDataTextView.setVisibility(View.VISIBLE);
                        xListView.setVisibility(View.GONE);
                    } else {
                        // A refresh builds a fresh adapter over the cleared list; a load-more
                        // appends to the list the existing adapter already wraps.
                        if (isRefreshing) {
                            WealthLoanBooking.this.currentPage = 0;
                            bookingList.clear();
                            adapter = new CreditManagerAdapter(context, R.layout.wealth_booking_item_list, bookingList);
                            xListView.setAdapter(adapter);
                        }
                        bookingList.addAll(xdyListRp.getResultObj());
                        // totalPage and the header count come from every non-empty response, so a
                        // later page can update them.
                        totalPage = xdyListRp.getTotalPage();
                        adapter.notifyDataSetChanged();
                        noDataTextView.setVisibility(View.GONE);
                        xListView.setVisibility(View.VISIBLE);
                        totalCount = xdyListRp.getTotalCount();
                    }
                    // The header is HTML with the city and count in colored font tags; it uses the
                    // city passed to this request, and the count stays 0 when no officers came
                    // back.
                    resultText = "为您搜索到<font color=\"#00aaee\">" + city.getName() + "</font>有<font color=\"#00aaee\">" + totalCount + "位" + "</font>信贷经理为您服务";
                    searchResult.setText(Html.fromHtml(resultText));
                    finishLoading();
                }

                @Override
                public void onNoData() {
                    // A response with no data is handled exactly like a failure.
                    onError(null);
                }

                @Override
                public void onError(String errorMsg) {
                    // Uses the page this request asked for: a failed load of page 2 sets
                    // currentPage back to 1, so the next pull asks for page 2 again; a failed page
                    // 0 changes nothing.
                    if (currentPage > 0) {
                        WealthLoanBooking.this.currentPage = currentPage - 1;
                    }
                    finishLoading();
                    ToastUtil.show2(context, "网络不稳定，请稍后重试！");
                }
            });
        }
    }

    /**
     * Stops both indicators whichever one is running, then stamps the current time as the refresh
     * time.
     */
    private void finishLoading() {
        xListView.stopRefresh();// 刷新结束
        xListView.stopLoadMore();// 加载结束
        xListView.setRefreshTime(DateUtil.getCurrentTime());// 设置刷新时间
    }

    @Override
    public void onResume() {
        super.onResume();
        // Paired with onPageEnd in onPause under the same page name so analytics times each visit.
        MobclickAgent.onPageStart("WealthLoanBooking"); // 统计页面
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("WealthLoanBooking");
    }
}
