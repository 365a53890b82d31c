/*
 * Binds ResultActivity's annotated view fields to the result layout's views and connects three
 * click targets to clickApply, clickDetail and clickBack. Each view is required, so a layout
 * without any of these ids fails during injection.
 */
package com.taldavex.myapplication.views.activities.helpyouloan;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.taldavex.myapplication.R;
import com.taldavex.myapplication.views.view.NoScrollGridView;
import com.taldavex.myapplication.views.view.NoScrollListView;

public class ResultActivity$$ViewInjector<T extends ResultActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    target.tvCenter = finder.castView(finder.findRequiredView(source, R.id.center, "field 'tvCenter'"), R.id.center, "field 'tvCenter'");
    View view;
    // The goNext view is both stored as tvReLoan and given the clickApply listener, so one lookup
    // covers both.
    view = finder.findRequiredView(source, R.id.goNext, "field 'tvReLoan' and method 'clickApply'");
    target.tvReLoan = finder.castView(view, R.id.goNext, "field 'tvReLoan'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.clickApply();
      }
    });
    target.tvResiltTime = finder.castView(finder.findRequiredView(source, R.id.tv_help_loan_result_time, "field 'tvResiltTime'"), R.id.tv_help_loan_result_time, "field 'tvResiltTime'");
    target.gvProduct = finder.castView(finder.findRequiredView(source, R.id.gv_help_loan_result_product, "field 'gvProduct'"), R.id.gv_help_loan_result_product, "field 'gvProduct'");
    target.llResultCompany = finder.castView(finder.findRequiredView(source, R.id.ll_result_company, "field 'llResultCompany'"), R.id.ll_result_company, "field 'llResultCompany'");
    target.llProduct = finder.castView(finder.findRequiredView(source, R.id.ll_product, "field 'llProduct'"), R.id.ll_product, "field 'llProduct'");
    target.ll_bottom = finder.castView(finder.findRequiredView(source, R.id.ll_bottom, "field 'll_bottom'"), R.id.ll_bottom, "field 'll_bottom'");
    // tv_result_detail and back have click handlers but no fields, so they are looked up here and
    // never stored.
    view = finder.findRequiredView(source, R.id.tv_result_detail, "method 'clickDetail'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.clickDetail();
      }
    });
    view = finder.findRequiredView(source, R.id.back, "method 'clickBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.clickBack();
      }
    });
  }

  /**
   * Only the seven fields are nulled. The three listeners remain attached to their views.
   */
  @Override public void reset(T target) {
    target.tvCenter = null;
    target.tvReLoan = null;
    target.tvResiltTime = null;
    target.gvProduct = null;
    target.llResultCompany = null;
    target.llProduct = null;
    target.ll_bottom = null;
  }
}
