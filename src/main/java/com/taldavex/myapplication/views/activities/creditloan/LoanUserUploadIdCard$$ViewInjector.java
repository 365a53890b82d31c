/*
 * Wires seven views of the upload screen to activity methods: the three photo tiles start a
 * capture, the three close icons clear a captured photo, and the save button starts submission.
 * Each lookup uses findRequiredView, so every id must exist in the inflated layout. Each listener
 * is a DebouncingOnClickListener, so rapid repeated taps are collapsed into one call.
 */
package com.taldavex.myapplication.views.activities.creditloan;

import android.view.View;

import butterknife.ButterKnife;

import com.taldavex.myapplication.R;

public class LoanUserUploadIdCard$$ViewInjector<T extends LoanUserUploadIdCard> implements ButterKnife.Injector<T>{
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The string passed with each lookup only labels the view in the error raised when the id is
    // missing; the handler that actually runs is the one called inside doClick.
    view = finder.findRequiredView(source, R.id.rl_loan_user_information_id_card_fm, "method 'fmClick'");
    view.setOnClickListener(
        new butterknife.internal.DebouncingOnClickListener() {
          @Override public void doClick(
            android.view.View p0
          ) {
            target.takeBackPhoto();
          }
        });
    view = finder.findRequiredView(source, R.id.rl_loan_user_information_id_card_zm, "method 'zmClick'");
    view.setOnClickListener(
        new butterknife.internal.DebouncingOnClickListener() {
          @Override public void doClick(
            android.view.View p0
          ) {
            target.takeFrontPhoto();
          }
        });
    view = finder.findRequiredView(source, R.id.rl_loan_user_information_id_card_sc, "method 'scClick'");
    view.setOnClickListener(
        new butterknife.internal.DebouncingOnClickListener() {
          @Override public void doClick(
            android.view.View p0
          ) {
            target.takeHandheldPhoto();
          }
        });
    view = finder.findRequiredView(source, R.id.img_loan_user_information_id_card_fm_close, "method 'fmCloseClick'");
    view.setOnClickListener(
        new butterknife.internal.DebouncingOnClickListener() {
          @Override public void doClick(
            android.view.View p0
          ) {
            target.clearBackPhoto();
          }
        });
    view = finder.findRequiredView(source, R.id.img_loan_user_information_id_card_zm_close, "method 'zmCloseClick'");
    view.setOnClickListener(
        new butterknife.internal.DebouncingOnClickListener() {
          @Override public void doClick(
            android.view.View p0
          ) {
            target.clearFrontPhoto();
          }
        });
    view = finder.findRequiredView(source, R.id.img_loan_user_information_id_card_sc_close, "method 'scCloseClick'");
    view.setOnClickListener(
        new butterknife.internal.DebouncingOnClickListener() {
          @Override public void doClick(
            android.view.View p0
          ) {
            target.clearHandheldPhoto();
          }
        });
    // The save button goes to submit, which checks all three photo paths before anything is
    // uploaded.
    view = finder.findRequiredView(source, R.id.tv_loan_user_information_id_card_save, "method 'saveClick'");
    view.setOnClickListener(
        new butterknife.internal.DebouncingOnClickListener() {
          @Override public void doClick(
            android.view.View p0
          ) {
            target.submit();
          }
        });
  }

  /**
   * No views are kept in fields of the target, so there is nothing to unbind here.
   */
  @Override public void reset(T target) {
  }
}
