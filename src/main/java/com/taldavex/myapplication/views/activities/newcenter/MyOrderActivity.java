/*
 * Fetches the list of order tabs from a remote endpoint and builds one OrderListFragment per
 * entry, keyed by its orderStatusCode. The fragments go into a ViewPager shown through a
 * CustomTabLayout. The tab whose code matches the ORDER_TYPE extra is preselected. Selecting a tab
 * records it as currentFragment and logs a tracking event. Each onResume after the first resets
 * that fragment's state.
 */
package com.taldavex.myapplication.views.activities.newcenter;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.taldavex.myapplication.R;
import com.taldavex.myapplication.interfaces.DataResponseIsHaveInterface;
import com.taldavex.myapplication.utils.OkHttpClientUtils;
import com.taldavex.myapplication.views.activities.base.BaseFragmentActivity;
import com.taldavex.myapplication.views.adapter.OrderPagerAdapter;
import com.taldavex.myapplication.views.fragment.OrderListFragment;
import com.taldavex.myapplication.views.view.custtablayout.CustomTabLayout;
import com.lanmevel.library.gjj.utils.MyLog;
import com.lanmevel.uamodule.util.UACountUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 我的订单Activity
 */
public class MyOrderActivity extends BaseFragmentActivity {
    CustomTabLayout tabLayout;
    ViewPager viewPager;
    TextView backView;

    OrderPagerAdapter pagerAdapter;
    private List<OrderListFragment> fragments; //Fragment集合
    private List<String> tabTitles; //标签名
    private OrderListFragment currentFragment; //当前fragment
    /**
     * Despite the name, it starts false and becomes true after the first onResume, so only later
     * resumes reset the current fragment.
     */
    boolean firstResume = false; //标志，是否第一次进入此页面，如果是，就在onresume方法中不刷新数据

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_order;
    }

    @Override
    public void afterViewsReady() {
    }


    @Override
    public void bindViews() {
        backView = (TextView) findViewById(R.id.tv_back);
        tabLayout = (CustomTabLayout) findViewById(R.id.tab_layout);
        viewPager = (ViewPager) findViewById(R.id.view_pager);
    }

    @Override
    public void initData() {
        // Tab config is fetched on each initData. When the request fails a message is shown and
        // the tabs are not set up.
        OkHttpClientUtils.getWithCallback(MyOrderActivity.this, "https://api.service.example/mdurian/loanOrder/queryTabConfigList.json", new HashMap(), false, new DataResponseIsHaveInterface() {

            @Override
            public void onError(String error) {

            }

            // Only the no-data case shows a toast; the error callback leaves the pager empty with
            // no message.
            @Override
            public void onNoData() {
                Toast.makeText(MyOrderActivity.this, "网络不稳定，请稍后重试！", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(String response) {

                setupTabs(response);
            }
        });
    }

    /**
     * 初始化标签
     */
    private void setupTabs(String response) {
        // Both lists are rebuilt per response and kept the same length, so a tab position indexes
        // a fragment and its title alike.
        tabTitles = new ArrayList<String>();
        fragments = new ArrayList<OrderListFragment>();
        // Defaults to the first tab when ORDER_TYPE is absent or matches no entry.
        int itemIndex = 0;
        try
        {
            String goPos = getIntent().getStringExtra("ORDER_TYPE");

            // The response is expected to be a JSON array of objects, each holding orderStatusCode
            // and name.
            JSONArray jSONArray = new JSONArray(response);

            for (int i = 0; i < jSONArray.length(); i++)
            {
                JSONObject jSONObjectDetail = jSONArray.getJSONObject(i);

                if (jSONObjectDetail != null)
                {

                    // getString throws JSONException on a missing key; the catch below then ends
                    // the loop, keeping the tabs parsed so far.
                    String orderStatusCode = jSONObjectDetail.getString("orderStatusCode");
                    String name = jSONObjectDetail.getString("name");
                    fragments.add(OrderListFragment.newInstance(orderStatusCode));
                    tabTitles.add(name);
                    // E.g. ORDER_TYPE "2" with codes "0", "1", "2" gives itemIndex 2; with
                    // duplicate codes the last match wins.
                    if (goPos != null && goPos.equals(orderStatusCode))
                    {
                        itemIndex = i;
                    }
                }
            }

        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }
       

        tabLayout.addOnTabSelectedListener(new CustomTabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(CustomTabLayout.Tab tab) {
                int currentItemIndex = tab.getPosition();
                // Relies on tab positions following the order of fragments and tabTitles as handed
                // to the adapter.
                currentFragment =  fragments.get(currentItemIndex);
                String orderName=tabTitles.get(currentItemIndex);
                MyLog.d("TAG", orderName+"onTabSelected--->" + currentItemIndex);
                // The event id joins a fixed prefix, a literal plus sign and the tab name, e.g.
                // name "A" gives "1060121200000+A".
                UACountUtil.trackEvent("1060121200000+" + orderName, "", "我的订单");
            }

            @Override
            public void onTabUnselected(CustomTabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(CustomTabLayout.Tab tab) {

            }
        });
        pagerAdapter = new OrderPagerAdapter(getSupportFragmentManager());
        pagerAdapter.setData(fragments, tabTitles);
        viewPager.setAdapter(pagerAdapter);
        tabLayout.setupWithViewPager(viewPager);
        // getTabAt can return null, e.g. when no entries were parsed, so selection is guarded.
        CustomTabLayout.Tab selectedTab=tabLayout.getTabAt(itemIndex);
        if(selectedTab!=null) {
            selectedTab.select();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // currentFragment stays null until a tab is selected, so an early resume does nothing.
        if (firstResume && currentFragment != null) {
            currentFragment.resetState();
        }
        firstResume = true;
    }

    @Override
    public void bindListeners() {
        backView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes without the slide transition the validate-code screens use.
                finish();
            }
        });
    }


}
