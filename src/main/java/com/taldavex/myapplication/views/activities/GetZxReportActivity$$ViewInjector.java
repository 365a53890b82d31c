package com.taldavex.myapplication.views.activities;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.taldavex.myapplication.R;

public class GetZxReportActivity$$ViewInjector<T extends GetZxReportActivity> implements ButterKnife.Injector<T> {
  @Override
  public void reset(T target) {
    target.step_img = null;
    target.layout_search = null;
    target.layout_wait = null;
    target.layout_again = null;
    target.waitLayout = null;
    target.waitTimeTextView = null;
    target.waitStrTextView = null;
    target.etCode = null;
    target.tvCodeAgain = null;
    target.tvMsg = null;
    target.llCard = null;
    target.btnSearch = null;
    target.btnGetSearch = null;
  }

  @Override
  public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    target.step_img = finder.castView((View) finder.findRequiredView(source, R.id.step_img, "field 'step_img'"), R.id.step_img, "field 'step_img'");
    target.layout_search = finder.castView((View) finder.findRequiredView(source, R.id.query_state_layout_search, "field 'layout_search'"), R.id.query_state_layout_search, "field 'layout_search'");
    target.layout_wait = finder.castView((View) finder.findRequiredView(source, R.id.query_state_layout_wait, "field 'layout_wait'"), R.id.query_state_layout_wait, "field 'layout_wait'");
    target.layout_again = finder.castView((View) finder.findRequiredView(source, R.id.query_state_layout_again, "field 'layout_again'"), R.id.query_state_layout_again, "field 'layout_again'");
    target.waitLayout = finder.castView((View) finder.findRequiredView(source, R.id.query_wait_ll, "field 'waitLayout'"), R.id.query_wait_ll, "field 'waitLayout'");
    target.waitTimeTextView = finder.castView((View) finder.findRequiredView(source, R.id.query_wait_time, "field 'waitTimeTextView'"), R.id.query_wait_time, "field 'waitTimeTextView'");
    target.waitStrTextView = finder.castView((View) finder.findRequiredView(source, R.id.query_wait_str, "field 'waitStrTextView'"), R.id.query_wait_str, "field 'waitStrTextView'");
    target.etCode = finder.castView((View) finder.findRequiredView(source, R.id.et_code, "field 'etCode'"), R.id.et_code, "field 'etCode'");
    view = (View) finder.findRequiredView(source, R.id.tv_code_again, "field 'tvCodeAgain' and method 'clickCodeAgain'");
    target.tvCodeAgain = finder.castView(view, R.id.tv_code_again, "field 'tvCodeAgain'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCodeAgainClick();
      }
    });
    target.tvMsg = finder.castView((View) finder.findRequiredView(source, R.id.tv_msg, "field 'tvMsg'"), R.id.tv_msg, "field 'tvMsg'");
    target.llCard = finder.castView((View) finder.findRequiredView(source, R.id.id_card_layout, "field 'llCard'"), R.id.id_card_layout, "field 'llCard'");
    view = (View) finder.findRequiredView(source, R.id.btn_search, "field 'btnSearch' and method 'btnSearchClick'");
    target.btnSearch = finder.castView(view, R.id.btn_search, "field 'btnSearch'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSearchClick(finder.castParam(p0, "doClick", 0, "btnSearchClick", 0));
      }
    });
    view = (View) finder.findRequiredView(source, R.id.btn_get_search_code, "field 'btnGetSearch' and method 'tvGetSearchCodeClick'");
    target.btnGetSearch = finder.castView(view, R.id.btn_get_search_code, "field 'btnGetSearch'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onGetSearchCodeClick(finder.castParam(p0, "doClick", 0, "tvGetSearchCodeClick", 0));
      }
    });
    ((View) finder.findRequiredView(source, R.id.btn_validate_again, "method 'clickSearchAgain'")).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSwitchSearchClick();
      }
    });
  }
}
