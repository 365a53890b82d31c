package com.taldavex.myapplication.views.activities;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.InjectView;

import com.taldavex.myapplication.R;
import com.taldavex.myapplication.views.activities.base.BaseFragmentActivity;
import com.taldavex.myapplication.views.adapter.NewsCenterAdapter;
import com.taldavex.myapplication.views.fragment.ActivityCenterFragment;
import com.taldavex.myapplication.views.fragment.SaasOederFragment;
import com.taldavex.myapplication.views.fragment.SystemNewsFragment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Message centre: pages of system notices, activities and order messages, each tab with the unread count its
 * fragment reports; "all read" marks the activities and order messages read.
 */
public class NewsCenterActivity extends BaseFragmentActivity {

    @InjectView(R.id.iv_back)
    View ivBack;
    @InjectView(R.id.tv_right)
    TextView tvAllRead;
    @InjectView(R.id.news_viewpager)
    ViewPager viewPager;
    @InjectView(R.id.tv_tab_system)
    TextView tabSystem;
    @InjectView(R.id.tv_tab_activity)
    TextView tabActivity;
    @InjectView(R.id.tv_tab_order)
    TextView tabOrder;
    @InjectView(R.id.tv_count_system)
    TextView countSystem;
    @InjectView(R.id.tv_count_activity)
    TextView countActivity;
    @InjectView(R.id.tv_count_order)
    TextView countOrder;

    private ActivityCenterFragment activityFragment;
    private SaasOederFragment orderFragment;

    @Override
    public int getLayoutId() {
        return R.layout.activity_news_center;
    }

    @Override
    public void initView() {
        activityFragment = new ActivityCenterFragment();
        orderFragment = new SaasOederFragment();
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(new SystemNewsFragment());
        fragments.add(activityFragment);
        fragments.add(orderFragment);
        NewsCenterAdapter adapter = new NewsCenterAdapter(getSupportFragmentManager());
        adapter.setFragments(fragments);
        adapter.setTitles(Arrays.asList(tabSystem.getText().toString(), tabActivity.getText().toString(), tabOrder.getText().toString()));
        viewPager.setOffscreenPageLimit(2);
        viewPager.setAdapter(adapter);
        selectTab(0);
    }

    @Override
    public void initListeners() {
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        final TextView[] tabs = {tabSystem, tabActivity, tabOrder};
        for (int i = 0; i < tabs.length; i++) {
            final int page = i;
            tabs[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    viewPager.setCurrentItem(page);
                }
            });
        }
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                selectTab(position);
            }
        });
        tvAllRead.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (activityFragment.isAdded()) {
                    activityFragment.markAllRead();
                }
                if (orderFragment.isAdded()) {
                    orderFragment.markAllAsRead();
                }
            }
        });
    }

    private void selectTab(int position) {
        TextView[] tabs = {tabSystem, tabActivity, tabOrder};
        for (int i = 0; i < tabs.length; i++) {
            tabs[i].setSelected(i == position);
        }
    }

    public void setSystemCount(int count) {
        showCount(countSystem, count);
    }

    public void setActivityCount(int count) {
        showCount(countActivity, count);
    }

    public void setOrderCount(int count) {
        showCount(countOrder, count);
    }

    private void showCount(TextView badge, int count) {
        badge.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
        badge.setText(String.valueOf(count));
    }
}
