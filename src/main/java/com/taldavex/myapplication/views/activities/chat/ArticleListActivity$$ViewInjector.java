/*
 * Wires an ArticleListActivity to its layout through ButterKnife. inject looks up each annotated
 * field's view by resource id, casts it to the field's type, and attaches debounced click
 * listeners for the back and search buttons. reset clears the same fields to null, so it is meant
 * to run after inject once the views are no longer needed.
 */
package com.taldavex.myapplication.views.activities.chat;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.daimajia.slider.library.SliderLayout;
import com.taldavex.myapplication.R;
import com.taldavex.myapplication.views.view.XListView;

public class ArticleListActivity$$ViewInjector<T extends ArticleListActivity> implements ButterKnife.Injector<T> {
  /**
   * Nulls every view field set by inject so the activity stops holding those views; the click
   * listeners set on the buttons are left in place.
   */
  public void reset(T target) {
    target.titleTextView = null;
    target.menuLayout = null;
    target.noDataTextView = null;
    target.xListView = null;
    target.viewPagerLayout = null;
    target.viewPager = null;
    target.sliderLayout = null;
  }

  @Override
  public void inject(ButterKnife.Finder finder, final T target, Object source) {
    // findRequiredView fails with an exception naming the field when the id is absent from the
    // layout, and castView does the same when the view's type does not match, so a layout change
    // shows up at inject time.
    target.titleTextView = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.center, "field 'titleTextView'"), R.id.center, "field 'titleTextView'");
    target.menuLayout = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.menu_layout, "field 'menuLayout'"), R.id.menu_layout, "field 'menuLayout'");
    target.noDataTextView = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_no_data, "field 'noDataTextView'"), R.id.tv_no_data, "field 'noDataTextView'");
    target.xListView = (XListView) finder.castView((View) finder.findRequiredView(source, R.id.xListView, "field 'xListView'"), R.id.xListView, "field 'xListView'");
    target.viewPagerLayout = (FrameLayout) finder.castView((View) finder.findRequiredView(source, R.id.view_pager_layout, "field 'viewPagerLayout'"), R.id.view_pager_layout, "field 'viewPagerLayout'");
    target.viewPager = (ViewPager) finder.castView((View) finder.findRequiredView(source, R.id.view_pager, "field 'viewPager'"), R.id.view_pager, "field 'viewPager'");
    target.sliderLayout = (SliderLayout) finder.castView((View) finder.findRequiredView(source, R.id.slider_layout, "field 'sliderLayout'"), R.id.slider_layout, "field 'sliderLayout'");
    View view = (View) finder.findRequiredView(source, R.id.back, "method 'clickBack'");
    // DebouncingOnClickListener drops a second click that arrives before the first one has been
    // handled, so a double tap closes the screen only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBackClick();
      }
    });
    // The same local variable is reused for the search button; each listener closes over target
    // rather than over the variable.
    view = (View) finder.findRequiredView(source, R.id.goNext, "method 'clickSearch'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSearchClick();
      }
    });
  }
}
