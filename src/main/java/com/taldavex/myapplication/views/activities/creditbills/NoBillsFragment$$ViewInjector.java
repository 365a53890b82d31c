/*
 * Binds the three views of NoBillsFragment, namely the guide pager, its indicator strip and the
 * refresh label, to its fields by resource id; findRequiredView throws when an id is missing.
 * reset nulls the same three fields.
 */
package com.taldavex.myapplication.views.activities.creditbills;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.taldavex.myapplication.R;

public class NoBillsFragment$$ViewInjector<T extends NoBillsFragment> implements ButterKnife.Injector<T> {

    @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        target.mViewPager = (ViewPager) finder.castView((View) finder.findRequiredView(source, R.id.bills_guide_vp, "field 'mViewPager'"), R.id.bills_guide_vp, "field 'mViewPager'");
        target.mBillsGuideIndicator = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.bills_guide_indicator, "field 'mBillsGuideIndicator'"), R.id.bills_guide_indicator, "field 'mBillsGuideIndicator'");
        target.tvRefresh = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_refresh, "field 'tvRefresh'"), R.id.tv_refresh, "field 'tvRefresh'");
    }

    /**
     * Clears every field inject set, so the fragment keeps no reference to its old views.
     */
    public void reset(T target) {
        target.mViewPager = null;
        target.mBillsGuideIndicator = null;
        target.tvRefresh = null;
    }
}
