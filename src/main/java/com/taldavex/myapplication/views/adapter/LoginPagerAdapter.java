/*
 * Pages through a fixed list of fragments for a ViewPager. getCount reports the list size and
 * getItem returns the fragment at that index, using the list the caller supplies at construction.
 */
package com.taldavex.myapplication.views.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

public class LoginPagerAdapter extends FragmentPagerAdapter {

    private List<Fragment> fragments;


    /**
     * The list is kept by reference, so its order is the page order.
     */
    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    public LoginPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }
}
