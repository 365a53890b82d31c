/*
 * Binds MyFragment's view fields and click handlers from a lookup source, and clears those fields
 * again. inject looks up each view by resource id through the Finder. Where the field is not a
 * plain View, it casts the view to the field's declared type before storing it on the target. It
 * then attaches debouncing click listeners that forward to five no-argument methods on the target.
 * reset nulls the same set of fields that inject assigned, but does not touch the listeners.
 */
package com.taldavex.myapplication.views.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.taldavex.myapplication.R;

/**
 * The type parameter T lets the injector write MyFragment's package-private fields directly, for
 * MyFragment or any subclass. The quoted description passed with each id is the text the Finder
 * uses in its error when that view is missing or has the wrong type.
 */
public class MyFragment$$ViewInjector<T extends com.taldavex.myapplication.views.fragment.MyFragment> implements ButterKnife.Injector<T> {
  /**
   * Every lookup here is required and runs in sequence. If an id is absent from source, injection
   * stops with an exception partway through, leaving the earlier fields assigned and the later
   * ones still null.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup. Each find-and-assign pair overwrites it, so nothing
    // depends on its value between pairs.
    View view;
    view = finder.findRequiredView(source, R.id.gv_new_my_center_hold, "field 'gvHold'");
    // castView converts the found view to the field's declared type, here a NoScrollGridView. On a
    // mismatch it reports the failure using the same field description rather than a bare cast
    // error.
    target.gvHold = finder.castView(view, R.id.gv_new_my_center_hold, "field 'gvHold'");
    view = finder.findRequiredView(source, R.id.ll_new_my_center_hold, "field 'llHold'");
    target.llHold = finder.castView(view, R.id.ll_new_my_center_hold, "field 'llHold'");
    view = finder.findRequiredView(source, R.id.ll_my_viewrecord, "field 'viewRecordLayout'");
    target.viewRecordLayout = finder.castView(view, R.id.ll_my_viewrecord, "field 'viewRecordLayout'");
    view = finder.findRequiredView(source, R.id.ll_about_us, "field 'llAboutUs'");
    target.llAboutUs = finder.castView(view, R.id.ll_about_us, "field 'llAboutUs'");
    view = finder.findRequiredView(source, R.id.ll_my_message, "field 'llMyMessage'");
    target.llMyMessage = finder.castView(view, R.id.ll_my_message, "field 'llMyMessage'");
    view = finder.findRequiredView(source, R.id.rl_user_info, "field 'rlUserInfo'");
    target.rlUserInfo = finder.castView(view, R.id.rl_user_info, "field 'rlUserInfo'");
    view = finder.findRequiredView(source, R.id.nick_name, "field 'tvNickName'");
    target.tvNickName = finder.castView(view, R.id.nick_name, "field 'tvNickName'");
    view = finder.findRequiredView(source, R.id.ll_activity, "field 'llActivity'");
    target.llActivity = finder.castView(view, R.id.ll_activity, "field 'llActivity'");
    view = finder.findRequiredView(source, R.id.img_avater, "field 'imgAvater'");
    target.imgAvater = finder.castView(view, R.id.img_avater, "field 'imgAvater'");
    view = finder.findRequiredView(source, R.id.tv_report_count, "field 'tvReportCount'");
    target.tvReportCount = finder.castView(view, R.id.tv_report_count, "field 'tvReportCount'");
    view = finder.findRequiredView(source, R.id.rl_active, "field 'rlActive'");
    target.rlActive = finder.castView(view, R.id.rl_active, "field 'rlActive'");
    view = finder.findRequiredView(source, R.id.notice_red, "field 'noticeRed'");
    // noticeRed, activeRed and txView are declared as plain View fields, so the found view is
    // stored without a castView step.
    target.noticeRed = view;
    view = finder.findRequiredView(source, R.id.active_red, "field 'activeRed'");
    target.activeRed = view;
    view = finder.findRequiredView(source, R.id.rl_faq, "field 'rlFaq'");
    target.rlFaq = finder.castView(view, R.id.rl_faq, "field 'rlFaq'");
    view = finder.findRequiredView(source, R.id.tv_grade, "field 'tvGrade'");
    target.tvGrade = finder.castView(view, R.id.tv_grade, "field 'tvGrade'");
    view = finder.findRequiredView(source, R.id.ll_new_my_center_info, "field 'lyCenterInfo'");
    target.lyCenterInfo = finder.castView(view, R.id.ll_new_my_center_info, "field 'lyCenterInfo'");
    view = finder.findRequiredView(source, R.id.ll_new_my_center_grade, "field 'lyCenterGrade'");
    target.lyCenterGrade = finder.castView(view, R.id.ll_new_my_center_grade, "field 'lyCenterGrade'");
    view = finder.findRequiredView(source, R.id.tv_new_my_center_loan_for_my, "field 'tvLoanCount'");
    target.tvLoanCount = finder.castView(view, R.id.tv_new_my_center_loan_for_my, "field 'tvLoanCount'");
    view = finder.findRequiredView(source, R.id.tv_new_my_center_loan_for_audit, "field 'tvAuditCount'");
    target.tvAuditCount = finder.castView(view, R.id.tv_new_my_center_loan_for_audit, "field 'tvAuditCount'");
    view = finder.findRequiredView(source, R.id.tv_new_my_center_loan_for_refuse, "field 'tvRefuseCount'");
    target.tvRefuseCount = finder.castView(view, R.id.tv_new_my_center_loan_for_refuse, "field 'tvRefuseCount'");
    view = finder.findRequiredView(source, R.id.ll_credit_apply, "field 'llCreditApply'");
    target.llCreditApply = finder.castView(view, R.id.ll_credit_apply, "field 'llCreditApply'");
    view = finder.findRequiredView(source, R.id.ll_creditcard_tx, "field 'credit_tx_lauout'");
    target.credit_tx_lauout = finder.castView(view, R.id.ll_creditcard_tx, "field 'credit_tx_lauout'");
    view = finder.findRequiredView(source, R.id.view_tx, "field 'txView'");
    target.txView = view;
    // The last five ids are not stored in any field. They only receive click listeners, which is
    // why their descriptions name a method instead of a field.
    view = finder.findRequiredView(source, R.id.ll_new_my_center_report_history, "method 'clickMyCenterReportHistory'");
    // DebouncingOnClickListener drops repeat clicks that arrive in quick succession, so a fast
    // double tap calls the target method once. The clicked view p0 is ignored because the target
    // methods take no arguments.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          // target is final so that the anonymous listener can capture it. The listener therefore
          // keeps the fragment reachable for as long as the view holds the listener.
          target.clickMyCenterReportHistory();
        }
      });
    view = finder.findRequiredView(source, R.id.ll_new_my_center_user, "method 'clickMyCenterCreditUser'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.clickMyCenterCreditUser();
        }
      });
    view = finder.findRequiredView(source, R.id.ll_new_my_center_loan_for_refuse, "method 'clickMyCenterLoanRefuse'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.clickMyCenterLoanRefuse();
        }
      });
    view = finder.findRequiredView(source, R.id.ll_new_my_center_loan_for_audit, "method 'clickMyCenterLoanAudit'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.clickMyCenterLoanAudit();
        }
      });
    view = finder.findRequiredView(source, R.id.ll_new_my_center_loan_for_my, "method 'clickMyCenterLoanMy'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.clickMyCenterLoanMy();
        }
      });
  }

  /**
   * Nulls exactly the 23 fields that inject assigned, so the target stops referencing those views.
   * Click listeners set by inject stay on their views and still point at target.
   */
  @Override public void reset(T target) {
    target.gvHold = null;
    target.llHold = null;
    target.viewRecordLayout = null;
    target.llAboutUs = null;
    target.llMyMessage = null;
    target.rlUserInfo = null;
    target.tvNickName = null;
    target.llActivity = null;
    target.imgAvater = null;
    target.tvReportCount = null;
    target.rlActive = null;
    target.noticeRed = null;
    target.activeRed = null;
    target.rlFaq = null;
    target.tvGrade = null;
    target.lyCenterInfo = null;
    target.lyCenterGrade = null;
    target.tvLoanCount = null;
    target.tvAuditCount = null;
    target.tvRefuseCount = null;
    target.llCreditApply = null;
    target.credit_tx_lauout = null;
    target.txView = null;
  }
}
