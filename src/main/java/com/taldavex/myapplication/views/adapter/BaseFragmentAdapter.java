/*
 * Pager adapter that pages through a list of LauncherBaseFragment instances. It hands the fragment
 * at each index to FragmentStatePagerAdapter and reports the list size as the page count.
 */
package com.taldavex.myapplication.views.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.taldavex.myapplication.views.activities.base.LauncherBaseFragment;

import java.util.List;

/**
 * Describe：Fragment适配器
 */
public class BaseFragmentAdapter extends FragmentStatePagerAdapter {
    private List<LauncherBaseFragment> fragments;

    public BaseFragmentAdapter(FragmentManager fmg, List<LauncherBaseFragment> fragments) {
        super(fmg);
        // The list is kept by reference, so the caller's later changes to it change what the pager
        // reads.
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int arg0) {
        return fragments.get(arg0);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
