/*
 * Shows credit managers for a city in a pull-to-refresh, load-more XListView. View binding happens
 * in onCreateView, and the rest of the setup waits for onActivityCreated because it needs the host
 * WealthActivity and its application object. The city starts as the application's located city and
 * can be replaced through CityActivity, whose result also empties the list and marks the next load
 * as a refresh. The listener callbacks share isRefresh and the currentPage/totalPage pair, and
 * onActivityCreated also stores this fragment in the static instance field.
 */
package com.taldavex.myapplication.views.activities.wealth;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.taldavex.myapplication.R;
import com.taldavex.myapplication.ZXApplication;
import com.taldavex.myapplication.models.City;
import com.taldavex.myapplication.models.bean.CreditManager;
import com.taldavex.myapplication.utils.DateUtil;
import com.taldavex.myapplication.utils.ToastUtil;
import com.taldavex.myapplication.views.activities.city.CityActivity;
import com.taldavex.myapplication.views.view.XListView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * Desc 预约信贷员Fragment
 */
public class WealthBookingFragment extends Fragment {

    private WealthActivity activity;
    private ZXApplication app;
    /**
     * Assigned in onActivityCreated, so it holds the most recently set up fragment.
     */
    public static WealthBookingFragment instance;
    private City city;
    /**
     * Not injected: it belongs to the activity's layout and is looked up there.
     */
    TextView cityTextView;
    @InjectView(R.id.xListView)
    XListView xListView;
    @InjectView(R.id.tv_no_data)
    TextView noDataTextView;
    private List<CreditManager> creditManagers;
    /**
     * True for a pull-down refresh, false for load-more.
     */
    public boolean isRefresh = true;//判断是否为刷新
    @InjectView(R.id.search_result)
    TextView searchResult;
    /**
     * The same value starts CityActivity and is matched in onActivityResult.
     */
    private int requestCode = 1;

    /**
     * Both pages start at 1, so the first load-more finds 1 >= 1 and reports no more data.
     */
    private int currentPage = 1;//当前页
    private int totalPage = 1;//总页数

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.wealth_booking_fg, container, false);
        ButterKnife.inject(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The cast fails if the fragment is hosted by any other activity type.
        activity = (WealthActivity) getActivity();
        app = (ZXApplication) activity.getApplication();
        instance = this;
        // 获取当前定位城市
        city = app.getCity();
        cityTextView = (TextView) activity.findViewById(R.id.city_tv);
        creditManagers = new ArrayList<CreditManager>();
        isRefresh = true;
        xListView.setPullLoadEnable(true);
        xListView.setPullRefreshEnable(true);
        xListView.setXListViewListener(listener);
        xListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {//item点击

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position is shifted by one, so row 1 maps to creditManagers element 0.
                CreditManager ca = creditManagers.get(position - 1);
                Intent intent = new Intent(activity, CreditManagerActivity.class);
                intent.putExtra("manager", ca);
                startActivity(intent);
            }
        });
    }

    @OnClick(R.id.change_city)
    public void clickChangeCity(){
        Intent intent = new Intent(activity, CityActivity.class);
        intent.putExtra("comeFrom", "wealthBooking");
        startActivityForResult(intent, requestCode);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 11 from the city request is handled; other results leave the city
        // unchanged.
        if (requestCode == this.requestCode
                && resultCode == 11) {
            if (data != null) {
                city = (City) data.getSerializableExtra("city");

                // Clearing the list and setting isRefresh makes the next load start over for the
                // new city.
                creditManagers.clear();
                isRefresh = true;
            }
        }
    }

    /**
     * Ends both the refresh and the load-more indicators and stamps the refresh time.
     */
    private void stopRefresh() {
        xListView.stopRefresh();
        xListView.stopLoadMore();
        xListView.setRefreshTime(DateUtil.getCurrentTime());
    }

    @Override
    public void onResume() {
        super.onResume();
        // Paired with onPageEnd in onPause so analytics records the time this page is visible.
        MobclickAgent.onPageStart("WealthBookingFragment");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("WealthBookingFragment");
    }

    XListView.IXListViewListener listener = new XListView.IXListViewListener() {
        @Override
        public void onLoadMore() {// 上拉加载更多回调
            isRefresh = false;
            // Example: currentPage 3 and totalPage 3 show the toast and stop the footer at once.
            if (currentPage >= totalPage) {
                ToastUtil.show2(activity, "亲，没有更多数据了！");
                stopRefresh();
                return;
            }
        }

        @Override
        public void onRefresh() {// 下拉刷新回调
            isRefresh = true;
        }
    };
}
