/*
 * Binds MyCenterActivity's view fields and click handlers to the views of its layout, following
 * the ButterKnife injector contract. inject looks up each id in source through the Finder, which
 * fails when a required view is absent. It casts each found view to its field's type and stores it
 * on the target, then attaches debounced click listeners that forward to the activity's handler
 * methods. Where a handler takes a parameter, the clicked view is cast to that type first. reset
 * clears the stored view fields; it does not detach the listeners.
 */
package com.taldavex.myapplication.views.activities.center;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.taldavex.myapplication.R;

/**
 * T is bounded by MyCenterActivity so the target's package-private fields and handlers, declared
 * in the same package, can be written and called directly.
 */
public class MyCenterActivity$$ViewInjector<T extends MyCenterActivity> implements ButterKnife.Injector<T> {
  @Override
  public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    // One scratch reference is reused for every lookup, and each assignment replaces it, so a
    // listener set right after a lookup goes to the view just found.
    View view;
    // The description string is used only in the error raised when the id is not in the layout,
    // naming the field that needed it.
    view = finder.findRequiredView(source, R.id.tv_mobile, "field 'tvMobile'");
    target.tvMobile = finder.castView(view, R.id.tv_mobile, "field 'tvMobile'");
    view = finder.findRequiredView(source, R.id.nick_name_layout, "field 'nickNameLayout'");
    target.nickNameLayout = finder.castView(view, R.id.nick_name_layout, "field 'nickNameLayout'");
    view = finder.findRequiredView(source, R.id.nick_name, "field 'nickNameTextView'");
    target.nickNameTextView = finder.castView(view, R.id.nick_name, "field 'nickNameTextView'");
    // This id backs both a field and a handler, so the description names both; the no-argument
    // clickMyInfo is bound here, while rl_person_info below binds the overload that takes a
    // LinearLayout.
    view = finder.findRequiredView(source, R.id.my_info_btn, "field 'myInfoBtnTextView' and method 'clickMyInfo'");
    target.myInfoBtnTextView = finder.castView(view, R.id.my_info_btn, "field 'myInfoBtnTextView'");
    // DebouncingOnClickListener drops clicks that follow in quick succession, so a double tap
    // starts one screen rather than two.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View view) {
          target.clickMyInfo();
        }
      });
    view = finder.findRequiredView(source, R.id.iv_person, "field 'userPhotoImageView'");
    target.userPhotoImageView = finder.castView(view, R.id.iv_person, "field 'userPhotoImageView'");
    view = finder.findRequiredView(source, R.id.gesture_check_box, "field 'gestureCheckBox' and method 'clickGestureCheckBox'");
    target.gestureCheckBox = finder.castView(view, R.id.gesture_check_box, "field 'gestureCheckBox'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View view) {
          // castParam casts the clicked view to the handler's first parameter type, CheckBox here;
          // the string arguments only name the listener and handler in the error raised if the
          // cast fails.
          target.clickGestureCheckBox(
            (CheckBox) finder.castParam(view, "doClick", 0, "clickGestureCheckBox", 0));
        }
      });
    view = finder.findRequiredView(source, R.id.img_advert, "field 'advertImageView'");
    target.advertImageView = finder.castView(view, R.id.img_advert, "field 'advertImageView'");
    view = finder.findRequiredView(source, R.id.tv_my_center_loan, "field 'tvLoanCount'");
    target.tvLoanCount = finder.castView(view, R.id.tv_my_center_loan, "field 'tvLoanCount'");
    view = finder.findRequiredView(source, R.id.tv_my_center_credit, "field 'tvCreditCount'");
    target.tvCreditCount = finder.castView(view, R.id.tv_my_center_credit, "field 'tvCreditCount'");
    view = finder.findRequiredView(source, R.id.tv_my_center_report, "field 'tvReportCount'");
    target.tvReportCount = finder.castView(view, R.id.tv_my_center_report, "field 'tvReportCount'");
    view = finder.findRequiredView(source, R.id.tv_my_center_message, "field 'tvMessageCount'");
    target.tvMessageCount = finder.castView(view, R.id.tv_my_center_message, "field 'tvMessageCount'");
    view = finder.findRequiredView(source, R.id.ll_hold_all, "field 'llHold'");
    target.llHold = finder.castView(view, R.id.ll_hold_all, "field 'llHold'");
    ((View) finder.findRequiredView(source, R.id.ll_my_center_credit, "method 'clickCredit'"))
      .setOnClickListener(
        new DebouncingOnClickListener() {
          @Override
          public void doClick(View view) {
            // Views bound only to a method are looked up and given a listener but kept in no
            // field, so reset has nothing to clear for them.
            target.clickCredit(
              (LinearLayout) finder.castParam(view, "doClick", 0, "clickCredit", 0));
          }
        });
    ((View) finder.findRequiredView(source, R.id.rl_person_info, "method 'clickMyInfo'"))
      .setOnClickListener(
        new DebouncingOnClickListener() {
          @Override
          public void doClick(View view) {
            target.clickMyInfo(
              (LinearLayout) finder.castParam(view, "doClick", 0, "clickMyInfo", 0));
          }
        });
    ((View) finder.findRequiredView(source, R.id.ll_my_center_loan, "method 'clickMyCenterLoan'"))
      .setOnClickListener(
        new DebouncingOnClickListener() {
          @Override
          public void doClick(View view) {
            // Handlers without a parameter need no cast, so the view behind them can be any View
            // subclass.
            target.clickMyCenterLoan();
          }
        });
    ((View) finder.findRequiredView(source, R.id.ll_my_center_report, "method 'clickMyCenterReport'"))
      .setOnClickListener(
        new DebouncingOnClickListener() {
          @Override
          public void doClick(View view) {
            target.clickMyCenterReport();
          }
        });
    ((View) finder.findRequiredView(source, R.id.ll_my_message, "method 'clickMessage'"))
      .setOnClickListener(
        new DebouncingOnClickListener() {
          @Override
          public void doClick(View view) {
            target.clickMessage();
          }
        });
    ((View) finder.findRequiredView(source, R.id.rl_faq, "method 'clickFaq'"))
      .setOnClickListener(
        new DebouncingOnClickListener() {
          @Override
          public void doClick(View view) {
            target.clickFaq(
              (LinearLayout) finder.castParam(view, "doClick", 0, "clickFaq", 0));
          }
        });
    ((View) finder.findRequiredView(source, R.id.rl_about_us, "method 'clickAboutUs'"))
      .setOnClickListener(
        new DebouncingOnClickListener() {
          @Override
          public void doClick(View view) {
            target.clickAboutUs(
              (LinearLayout) finder.castParam(view, "doClick", 0, "clickAboutUs", 0));
          }
        });
    ((View) finder.findRequiredView(source, R.id.ll_my_more, "method 'clickMore'"))
      .setOnClickListener(
        new DebouncingOnClickListener() {
          @Override
          public void doClick(View view) {
            target.clickMore();
          }
        });
    ((View) finder.findRequiredView(source, R.id.btn_logout, "method 'clickLogout'"))
      .setOnClickListener(
        new DebouncingOnClickListener() {
          @Override
          public void doClick(View view) {
            target.clickLogout(
              (Button) finder.castParam(view, "doClick", 0, "clickLogout", 0));
          }
        });
  }


  /**
   * Nulls the twelve fields that inject set, one per bound field, so the activity stops holding
   * the views; the click listeners installed by inject remain on the views.
   */
  @Override public void reset(T target) {
    target.tvMobile = null;
    target.nickNameLayout = null;
    target.nickNameTextView = null;
    target.myInfoBtnTextView = null;
    target.userPhotoImageView = null;
    target.gestureCheckBox = null;
    target.advertImageView = null;
    target.tvLoanCount = null;
    target.tvCreditCount = null;
    target.tvReportCount = null;
    target.tvMessageCount = null;
    target.llHold = null;
  }
}
