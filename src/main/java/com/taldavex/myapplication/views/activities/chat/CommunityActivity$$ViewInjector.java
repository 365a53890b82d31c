/*
 * Binds CommunityActivity's view fields and click handlers to views found in the given source.
 * inject looks up each id with findRequiredView, casts the view to the field's type where there is
 * a field, and attaches a DebouncingOnClickListener that forwards to the matching target method
 * where there is a handler. reset afterwards clears the field references. Because every lookup is
 * required, the layout holding all eleven ids must already be present in the source.
 */
package com.taldavex.myapplication.views.activities.chat;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.daimajia.slider.library.SliderLayout;
import com.taldavex.myapplication.R;
import com.wangyal.pulltorefreshview.PullToRefreshView;

public class CommunityActivity$$ViewInjector<T extends CommunityActivity> implements ButterKnife.Injector<T> {
 @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
  // Reused for each id that also gets a click listener, so the listener goes on the view that was
  // just looked up and cast.
  View view;
  // The text names the field and method, for the error raised when the id is not found.
  view = (View) finder.findRequiredView(source, R.id.ll_notice, "field 'noticeLL' and method 'clickNotice'");
  target.noticeLL = (LinearLayout) finder.castView(view, R.id.ll_notice, "field 'noticeLL'");
  // A debouncing listener drops a second click that arrives before the first has been handled, so
  // a quick double tap calls clickNotice once.
  view.setOnClickListener(new DebouncingOnClickListener() {
   @Override public void doClick(View p0) {
    target.clickNotice();
   }
  });
  // Ids with a field but no handler are looked up and cast in a single step, without keeping the
  // view.
  target.noticeTV = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_notice, "field 'noticeTV'"), R.id.tv_notice, "field 'noticeTV'");
  view = (View) finder.findRequiredView(source, R.id.img_advert, "field 'advertImageView' and method 'clickAdvert'");
  target.advertImageView = (ImageView) finder.castView(view, R.id.img_advert, "field 'advertImageView'");
  view.setOnClickListener(new DebouncingOnClickListener() {
   @Override public void doClick(View p0) {
    target.clickAdvert();
   }
  });
  target.mPullToRefreshView = (PullToRefreshView) finder.castView((View) finder.findRequiredView(source, R.id.main_pull_refresh_view, "field 'mPullToRefreshView'"), R.id.main_pull_refresh_view, "field 'mPullToRefreshView'");
  target.viewPagerLayout = (FrameLayout) finder.castView((View) finder.findRequiredView(source, R.id.view_pager_layout, "field 'viewPagerLayout'"), R.id.view_pager_layout, "field 'viewPagerLayout'");
  target.viewPager = (ViewPager) finder.castView((View) finder.findRequiredView(source, R.id.view_pager, "field 'viewPager'"), R.id.view_pager, "field 'viewPager'");
  target.sliderLayout = (SliderLayout) finder.castView((View) finder.findRequiredView(source, R.id.slider_layout, "field 'sliderLayout'"), R.id.slider_layout, "field 'sliderLayout'");
  // The four column rows have only a click method and no field, so they are found and given
  // listeners but never stored on the target.
  view = (View) finder.findRequiredView(source, R.id.ll_s_ww, "method 'clickLl1'");
  view.setOnClickListener(new DebouncingOnClickListener() {
   @Override public void doClick(View p0) {
    target.clickLl1();
   }
  });
  view = (View) finder.findRequiredView(source, R.id.ll_s_bkgl, "method 'clickLl2'");
  view.setOnClickListener(new DebouncingOnClickListener() {
   @Override public void doClick(View p0) {
    target.clickLl2();
   }
  });
  view = (View) finder.findRequiredView(source, R.id.ll_s_dkrm, "method 'clickLl3'");
  view.setOnClickListener(new DebouncingOnClickListener() {
   @Override public void doClick(View p0) {
    target.clickLl3();
   }
  });
  view = (View) finder.findRequiredView(source, R.id.ll_s_zx, "method 'clickLl4'");
  view.setOnClickListener(new DebouncingOnClickListener() {
   @Override public void doClick(View p0) {
    target.clickLl4();
   }
  });
 }

 /**
  * Clears only the seven stored fields; the click listeners stay attached to their views.
  */
 @Override public void reset(T target) {
  target.noticeLL = null;
  target.noticeTV = null;
  target.advertImageView = null;
  target.mPullToRefreshView = null;
  target.viewPagerLayout = null;
  target.viewPager = null;
  target.sliderLayout = null;
 }
}
