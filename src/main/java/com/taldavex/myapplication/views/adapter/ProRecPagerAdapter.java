/*
 * Serves a list of RecProFragment pages with matching tab titles to a ViewPager through
 * FragmentPagerAdapter. setPages and setTitles must both be called before the pager queries it,
 * because getCount, getItem and getPageTitle read the lists directly. titles needs at least as
 * many entries as pages.
 */
package com.taldavex.myapplication.views.adapter;

import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.taldavex.myapplication.views.fragment.RecProFragment;

import java.util.List;

/**
 * 推荐产品Fragment适配器
 */
public class ProRecPagerAdapter extends FragmentPagerAdapter{

    List<RecProFragment> pages;
    List<String> titles;

    public ProRecPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        return pages.get(position);
    }

    @Override
    public int getCount() {
        return pages.size();
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }

    public void setPages(List<RecProFragment> pages) {
        this.pages = pages;
    }


    public void setTitles(List<String> titles) {
        this.titles = titles;
    }

}
