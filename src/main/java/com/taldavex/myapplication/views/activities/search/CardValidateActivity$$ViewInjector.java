package com.taldavex.myapplication.views.activities.search;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.taldavex.myapplication.R;

public class CardValidateActivity$$ViewInjector<T extends CardValidateActivity> implements ButterKnife.Injector<T> {
  @Override
  public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.center, "field 'titleTextView'");
    target.titleTextView = (TextView) finder.castView(view, R.id.center, "field 'titleTextView'");
    view = (View) finder.findRequiredView(source, R.id.tab_text_1, "field 'tabTextView1' and method 'clickTab1'");
    target.tabTextView1 = (TextView) finder.castView(view, R.id.tab_text_1, "field 'tabTextView1'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTab1Click();
      }
    });
    view = (View) finder.findRequiredView(source, R.id.tab_text_2, "field 'tabTextView2' and method 'clickTab2'");
    target.tabTextView2 = (TextView) finder.castView(view, R.id.tab_text_2, "field 'tabTextView2'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTab2Click();
      }
    });
    view = (View) finder.findRequiredView(source, R.id.tab_line_1, "field 'tabLineView1'");
    target.tabLineView1 = view;
    view = (View) finder.findRequiredView(source, R.id.tab_line_2, "field 'tabLineView2'");
    target.tabLineView2 = view;
    view = (View) finder.findRequiredView(source, R.id.card_validate_tip, "field 'tipTextView'");
    target.tipTextView = (TextView) finder.castView(view, R.id.card_validate_tip, "field 'tipTextView'");
    view = (View) finder.findRequiredView(source, R.id.count_layout, "field 'countLayout'");
    target.countLayout = (LinearLayout) finder.castView(view, R.id.count_layout, "field 'countLayout'");
    view = (View) finder.findRequiredView(source, R.id.back, "method 'clickBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClick();
      }
    });
  }

  public void reset(T target) {
    target.titleTextView = null;
    target.tabTextView1 = null;
    target.tabTextView2 = null;
    target.tabLineView1 = null;
    target.tabLineView2 = null;
    target.tipTextView = null;
    target.countLayout = null;
  }
}
