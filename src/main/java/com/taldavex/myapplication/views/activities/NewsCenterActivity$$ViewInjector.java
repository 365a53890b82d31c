package com.taldavex.myapplication.views.activities;

import android.view.View;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.taldavex.myapplication.R;

public class NewsCenterActivity$$ViewInjector<T extends NewsCenterActivity> implements ButterKnife.Injector<T> {
    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        target.ivBack = (View) finder.castView((View) finder.findRequiredView(source, R.id.iv_back, "field 'ivBack'"), R.id.iv_back, "field 'ivBack'");
        target.tvAllRead = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_right, "field 'tvAllRead'"), R.id.tv_right, "field 'tvAllRead'");
        target.viewPager = (ViewPager) finder.castView((View) finder.findRequiredView(source, R.id.news_viewpager, "field 'viewPager'"), R.id.news_viewpager, "field 'viewPager'");
        target.tabSystem = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_tab_system, "field 'tabSystem'"), R.id.tv_tab_system, "field 'tabSystem'");
        target.tabActivity = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_tab_activity, "field 'tabActivity'"), R.id.tv_tab_activity, "field 'tabActivity'");
        target.tabOrder = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_tab_order, "field 'tabOrder'"), R.id.tv_tab_order, "field 'tabOrder'");
        target.countSystem = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_count_system, "field 'countSystem'"), R.id.tv_count_system, "field 'countSystem'");
        target.countActivity = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_count_activity, "field 'countActivity'"), R.id.tv_count_activity, "field 'countActivity'");
        target.countOrder = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_count_order, "field 'countOrder'"), R.id.tv_count_order, "field 'countOrder'");
    }

    @Override
    public void reset(T target) {
        target.ivBack = null;
        target.tvAllRead = null;
        target.viewPager = null;
        target.tabSystem = null;
        target.tabActivity = null;
        target.tabOrder = null;
        target.countSystem = null;
        target.countActivity = null;
        target.countOrder = null;
    }
}
