/*
 * Supplies a ViewPager with fragments and tab titles taken from two lists given through setters.
 * Both lists must be set before the pager asks for pages, and titles needs an entry for every
 * fragment index.
 */
package com.taldavex.myapplication.views.adapter;

import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

public class NewsCenterAdapter extends FragmentPagerAdapter {

    List<Fragment> fragments;

    List<String> titles;

    public void setFragments(List<Fragment> fragments) {
        this.fragments = fragments;
    }

    public void setTitles(List<String> titles) {
        this.titles = titles;
    }

    public NewsCenterAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        // The page count comes from fragments alone, so a shorter titles list makes getPageTitle
        // throw for the extra pages.
        return fragments.size();
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }
}
