// Stand-in for Banner 1.4's inner pager (com.youth.banner.view.BannerViewPager): the ViewPager that
// a Banner pages its images in, found under R.id.bannerViewPager.
package com.youth.banner.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

public class BannerViewPager extends ViewPager {

    public BannerViewPager(Context context) {
        super(context);
    }

    public BannerViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
