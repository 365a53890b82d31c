/*
 * Binds the views of NewMyCenterActivity's layout to that activity's package-private fields and
 * wires five of its click methods, following ButterKnife's Injector contract. The inject method
 * looks up each id under the given source through the Finder, casts it where the field has a
 * narrower type than View, and stores it on the target. It then attaches a debouncing click
 * listener to five layout rows, and each listener calls back into the target. The reset method
 * nulls the same fields, so inject must run before the activity touches any of them, and after
 * reset they are null again.
 */
package com.taldavex.myapplication.views.activities.newcenter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.taldavex.myapplication.R;
import com.taldavex.myapplication.grobas.view.PolygonImageView;
import com.taldavex.myapplication.views.view.NoScrollGridView;

/**
 * Generic over T so the same injector also serves subclasses of NewMyCenterActivity; the T bound
 * gives access to the activity's package-private fields.
 */
public class NewMyCenterActivity$$ViewInjector<T extends NewMyCenterActivity> implements ButterKnife.Injector<T> {
  @Override
  public void inject(ButterKnife.Finder finder, final T target, Object source) {
    // findRequiredView raises an error naming the field when the id is absent under source, and
    // castView raises one when the found view is not a NoScrollGridView, so a layout missing any
    // of these ids fails at injection rather than later with a null.
    target.gvHold = (NoScrollGridView) finder.castView((View) finder.findRequiredView(source, R.id.gv_new_my_center_hold, "field 'gvHold'"), R.id.gv_new_my_center_hold, "field 'gvHold'");
    target.llHold = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_new_my_center_hold, "field 'llHold'"), R.id.ll_new_my_center_hold, "field 'llHold'");
    target.llAboutUs = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_about_us, "field 'llAboutUs'"), R.id.ll_about_us, "field 'llAboutUs'");
    target.llMyMessage = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_my_message, "field 'llMyMessage'"), R.id.ll_my_message, "field 'llMyMessage'");
    target.rlUserInfo = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.rl_user_info, "field 'rlUserInfo'"), R.id.rl_user_info, "field 'rlUserInfo'");
    target.tvNickName = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.nick_name, "field 'tvNickName'"), R.id.nick_name, "field 'tvNickName'");
    target.llActivity = (LinearLayout) finder.castView((View)finder.findRequiredView(source, R.id.ll_activity, "field 'llActivity'"), R.id.ll_activity, "field 'llActivity'");
    target.imgAvater = (PolygonImageView) finder.castView((View) finder.findRequiredView(source, R.id.img_avater, "field 'imgAvater'"), R.id.img_avater, "field 'imgAvater'");
    target.tvReportCount = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_report_count, "field 'tvReportCount'"), R.id.tv_report_count, "field 'tvReportCount'");
    target.rlActive = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.rl_active, "field 'rlActive'"), R.id.rl_active, "field 'rlActive'");
    // No castView here because the field's declared type is plain View, so any view found under
    // this id fits.
    target.noticeRed = (View) finder.findRequiredView(source, R.id.notice_red, "field 'noticeRed'");
    target.activeRed = (View) finder.findRequiredView(source, R.id.active_red, "field 'activeRed'");
    target.rlFaq = (LinearLayout) finder.castView((View)finder.findRequiredView(source, R.id.rl_faq, "field 'rlFaq'"), R.id.rl_faq, "field 'rlFaq'");
    target.tvGrade = (TextView) finder.castView((View)finder.findRequiredView(source, R.id.tv_grade, "field 'tvGrade'"), R.id.tv_grade, "field 'tvGrade'");
    target.lyCenterInfo = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_new_my_center_info, "field 'lyCenterInfo'"), R.id.ll_new_my_center_info, "field 'lyCenterInfo'");
    target.lyCenterGrade = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_new_my_center_grade, "field 'lyCenterGrade'"), R.id.ll_new_my_center_grade, "field 'lyCenterGrade'");
    target.tvLoanCount = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_new_my_center_loan_for_my, "field 'tvLoanCount'"), R.id.tv_new_my_center_loan_for_my, "field 'tvLoanCount'");
    target.tvAuditCount = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_new_my_center_loan_for_audit, "field 'tvAuditCount'"), R.id.tv_new_my_center_loan_for_audit, "field 'tvAuditCount'");
    target.tvRefuseCount = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_new_my_center_loan_for_refuse, "field 'tvRefuseCount'"), R.id.tv_new_my_center_loan_for_refuse, "field 'tvRefuseCount'");
    target.view = (View) finder.findRequiredView(source,R.id.view,"field 'view'");
    target.llCreditApply = (LinearLayout) finder.castView((View)finder.findRequiredView(source,R.id.ll_credit_apply,"field 'llCreditApply'"),R.id.ll_credit_apply,"field 'llCreditApply'");
    ((View) finder.findRequiredView(source, R.id.ll_new_my_center_report_history, "method 'clickMyCenterReportHistory'")).setOnClickListener(
        new DebouncingOnClickListener() {
          // DebouncingOnClickListener ignores further clicks until the main thread has run the
          // re-enable it posts, so a quick double tap reaches doClick once.
          @Override
          public void doClick(View view) {
            // target is captured as final so the listener can call the activity method long after
            // inject has returned.
            target.clickMyCenterReportHistory();
          }
        });
    ((View) finder.findRequiredView(source, R.id.ll_new_my_center_user, "method 'clickMyCenterCreditUser'")).setOnClickListener(
        new DebouncingOnClickListener() {
          @Override
          public void doClick(View view) {
            target.clickMyCenterCreditUser();
          }
        });
    ((View) finder.findRequiredView(source, R.id.ll_new_my_center_loan_for_refuse, "method 'clickMyCenterLoanRefuse'")).setOnClickListener(
        new DebouncingOnClickListener() {
          @Override
          public void doClick(View view) {
            target.clickMyCenterLoanRefuse();
          }
        });
    ((View) finder.findRequiredView(source, R.id.ll_new_my_center_loan_for_audit, "method 'clickMyCenterLoanAudit'")).setOnClickListener(
        new DebouncingOnClickListener() {
          @Override
          public void doClick(View view) {
            target.clickMyCenterLoanAudit();
          }
        });
    ((View) finder.findRequiredView(source, R.id.ll_new_my_center_loan_for_my, "method 'clickMyCenterLoanMy'")).setOnClickListener(
        new DebouncingOnClickListener() {
          @Override
          public void doClick(View view) {
            target.clickMyCenterLoanMy();
          }
        });
  }

  /**
   * Nulls all 21 injected fields; the click listeners set in inject stay attached to their views.
   */
  @Override public void reset(T target) {
    target.gvHold = null;
    target.llHold = null;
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
    target.view = null;
    target.llCreditApply = null;
  }
}
