/*
 * Binds HelpLoanMainActivity's annotated view fields to the views in its inflated layout, and
 * wires the submit text view's click to the activity's clickSub. inject fills the fields and reset
 * sets them back to null.
 */
package com.taldavex.myapplication.views.activities.helpyouloan;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.taldavex.myapplication.R;
import com.taldavex.myapplication.views.view.Marquee.MarqueeView;

public class HelpLoanMainActivity$$ViewInjector<T extends HelpLoanMainActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    target.vmNative = finder.castView(finder.findRequiredView(source, R.id.vm_help_loan_main_native, "field 'vmNative'"), R.id.vm_help_loan_main_native, "field 'vmNative'");
    target.tvLoanNum = finder.castView(finder.findRequiredView(source, R.id.tv_help_loan_main_loan_num, "field 'tvLoanNum'"), R.id.tv_help_loan_main_loan_num, "field 'tvLoanNum'");
    target.llNative = finder.castView(finder.findRequiredView(source, R.id.ll_help_loan_main_native, "field 'llNative'"), R.id.ll_help_loan_main_native, "field 'llNative'");
    View view;
    // A single lookup serves both the tvSub field and its click listener; the description string
    // names both, so an error for a missing view mentions both uses.
    view = finder.findRequiredView(source, R.id.tv_help_loan_main_sub, "field 'tvSub' and method 'clickSub'");
    target.tvSub = finder.castView(view, R.id.tv_help_loan_main_sub, "field 'tvSub'");
    // DebouncingOnClickListener delivers doClick instead of onClick, which cuts down on repeated
    // taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.clickSub();
      }
    });
  }

  /**
   * Only the four fields are cleared. The click listener stays on the view.
   */
  @Override public void reset(T target) {
    target.vmNative = null;
    target.tvLoanNum = null;
    target.llNative = null;
    target.tvSub = null;
  }
}
