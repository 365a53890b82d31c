/*
 * Supplies order-list fragments and their tab titles to a ViewPager through
 * FragmentStatePagerAdapter. setData has to be called before the pager queries the adapter. The
 * two lists must line up by index, because the page count comes from titles while getItem reads
 * fragments.
 */
package com.taldavex.myapplication.views.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.taldavex.myapplication.views.fragment.OrderListFragment;

import java.util.List;

public class OrderPagerAdapter extends FragmentStatePagerAdapter {
    private List<OrderListFragment> fragments;
    private List<String> titles;


    public OrderPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    public void setData(List<OrderListFragment> fragments, List<String> titles) {
        this.fragments = fragments;
        this.titles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        // An empty title list gives zero pages.
        return !titles.isEmpty() ? titles.size() : 0;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return !titles.isEmpty() ? titles.get(position) : "";
    }
}
