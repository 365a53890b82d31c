package com.taldavex.myapplication.views.activities.chat;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import android.support.v4.view.ViewPager;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.taldavex.myapplication.R;
import com.taldavex.myapplication.views.view.NoScrollGridView;
import com.taldavex.myapplication.views.view.XListView;

/**
 * ButterKnife injector for PostListActivity (the one its @InjectView and @OnClick fields need; the build runs no
 * annotation processor).
 */
public class PostListActivity$$ViewInjector<T extends PostListActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.goNext, "field 'nextTextView'");
    target.nextTextView = (TextView) finder.castView(view, R.id.goNext, "field 'nextTextView'");
    view = (View) finder.findRequiredView(source, R.id.post_msg, "field 'msgTextView'");
    target.msgTextView = (TextView) finder.castView(view, R.id.post_msg, "field 'msgTextView'");
    view = (View) finder.findRequiredView(source, R.id.xListView, "field 'xListView'");
    target.xListView = (XListView) finder.castView(view, R.id.xListView, "field 'xListView'");
    view = (View) finder.findRequiredView(source, R.id.tv_no_data, "field 'noDataTextView'");
    target.noDataTextView = (TextView) finder.castView(view, R.id.tv_no_data, "field 'noDataTextView'");
    view = (View) finder.findRequiredView(source, R.id.img_hot, "field 'myMsgImageView'");
    target.myMsgImageView = (ImageView) finder.castView(view, R.id.img_hot, "field 'myMsgImageView'");
    view = (View) finder.findRequiredView(source, R.id.view_pager_layout, "field 'viewPagerLayout'");
    target.viewPagerLayout = (FrameLayout) finder.castView(view, R.id.view_pager_layout, "field 'viewPagerLayout'");
    view = (View) finder.findRequiredView(source, R.id.view_pager, "field 'viewPager'");
    target.viewPager = (ViewPager) finder.castView(view, R.id.view_pager, "field 'viewPager'");
    view = (View) finder.findRequiredView(source, R.id.service_top_layout, "field 'serviceTopLayout'");
    target.serviceTopLayout = (LinearLayout) finder.castView(view, R.id.service_top_layout, "field 'serviceTopLayout'");
    view = (View) finder.findRequiredView(source, R.id.service_layout, "field 'serviceLayout'");
    target.serviceLayout = (LinearLayout) finder.castView(view, R.id.service_layout, "field 'serviceLayout'");
    view = (View) finder.findRequiredView(source, R.id.service_layout2, "field 'serviceLayout2'");
    target.serviceLayout2 = (LinearLayout) finder.castView(view, R.id.service_layout2, "field 'serviceLayout2'");
    view = (View) finder.findRequiredView(source, R.id.service_image, "field 'serviceImageView'");
    target.serviceImageView = (ImageView) finder.castView(view, R.id.service_image, "field 'serviceImageView'");
    view = (View) finder.findRequiredView(source, R.id.service_name, "field 'serviceNameTextView'");
    target.serviceNameTextView = (TextView) finder.castView(view, R.id.service_name, "field 'serviceNameTextView'");
    view = (View) finder.findRequiredView(source, R.id.service_desc, "field 'serviceDescTextView'");
    target.serviceDescTextView = (TextView) finder.castView(view, R.id.service_desc, "field 'serviceDescTextView'");
    view = (View) finder.findRequiredView(source, R.id.service_image2, "field 'serviceImageView2'");
    target.serviceImageView2 = (ImageView) finder.castView(view, R.id.service_image2, "field 'serviceImageView2'");
    view = (View) finder.findRequiredView(source, R.id.service_name2, "field 'serviceNameTextView2'");
    target.serviceNameTextView2 = (TextView) finder.castView(view, R.id.service_name2, "field 'serviceNameTextView2'");
    view = (View) finder.findRequiredView(source, R.id.service_desc2, "field 'serviceDescTextView2'");
    target.serviceDescTextView2 = (TextView) finder.castView(view, R.id.service_desc2, "field 'serviceDescTextView2'");
    view = (View) finder.findRequiredView(source, R.id.grid_view, "field 'gridView'");
    target.gridView = (NoScrollGridView) finder.castView(view, R.id.grid_view, "field 'gridView'");
    view = (View) finder.findRequiredView(source, R.id.scroll_grid_view, "field 'gridViewScroll'");
    target.gridViewScroll = (GridView) finder.castView(view, R.id.scroll_grid_view, "field 'gridViewScroll'");
    view = (View) finder.findRequiredView(source, R.id.img_advert, "field 'advertImageView'");
    target.advertImageView = (ImageView) finder.castView(view, R.id.img_advert, "field 'advertImageView'");
    view = (View) finder.findRequiredView(source, R.id.scroll_view, "field 'horizontalScrollView'");
    target.horizontalScrollView = (HorizontalScrollView) finder.castView(view, R.id.scroll_view, "field 'horizontalScrollView'");
    view = (View) finder.findRequiredView(source, R.id.submitLayout, "method 'onSubmitClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onSubmitClick();
      }
    });
    view = (View) finder.findRequiredView(source, R.id.post_msg, "method 'onMessageClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onMessageClick();
      }
    });
  }

  @Override public void reset(T target) {
    target.nextTextView = null;
    target.msgTextView = null;
    target.xListView = null;
    target.noDataTextView = null;
    target.myMsgImageView = null;
    target.viewPagerLayout = null;
    target.viewPager = null;
    target.serviceTopLayout = null;
    target.serviceLayout = null;
    target.serviceLayout2 = null;
    target.serviceImageView = null;
    target.serviceNameTextView = null;
    target.serviceDescTextView = null;
    target.serviceImageView2 = null;
    target.serviceNameTextView2 = null;
    target.serviceDescTextView2 = null;
    target.gridView = null;
    target.gridViewScroll = null;
    target.advertImageView = null;
    target.horizontalScrollView = null;
  }
}
