/*
 * Supplies a view pager with a caller-owned list of fragments, so page n shows fragments.get(n)
 * and the page count is the list size.
 */
package com.taldavex.myapplication.views.activities.creditloan.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.util.Log;

import java.util.List;

public class CreditAnalycesAdapter extends FragmentPagerAdapter {  
    private List<Fragment> fragments;  
    public CreditAnalycesAdapter(FragmentManager fm, List<Fragment> fragments) {  
        super(fm);  
        // The list is kept by reference, not copied, so a caller that changes it must tell the
        // pager to refresh.
        this.fragments = fragments;  
    }  
    @Override  
    public Fragment getItem(int position) {  
        return fragments.get(position);  
    }  
    @Override  
    public int getCount() {  
    	Log.d("fragment",
				"fragmentsize=" + fragments.size());
        return fragments.size();  
    }  
}
