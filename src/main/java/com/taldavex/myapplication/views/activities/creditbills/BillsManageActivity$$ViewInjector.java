/*
 * Looks up each view the bills management screen uses by resource id in the given source and
 * stores it, cast to its widget type, in the matching field of the target activity. reset sets
 * each of those fields back to null. The ButterKnife Finder does the lookup and the cast, and the
 * quoted description it receives names the field in its error message. findRequiredView makes
 * every id mandatory, so a layout that lacks one of them makes injection throw instead of leaving
 * a null field. inject has to run before the activity touches these fields.
 */
package com.taldavex.myapplication.views.activities.creditbills;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.taldavex.myapplication.R;
import com.kyleduo.switchbutton.SwitchButton;

/**
 * Generic over T, so the same binding works for BillsManageActivity and any subclass. The fields
 * are assigned directly, so they cannot be private.
 */
public class BillsManageActivity$$ViewInjector<T extends BillsManageActivity> implements ButterKnife.Injector<T> {
  @Override
  public void inject(ButterKnife.Finder finder, final T target, Object source) {
    // One scratch variable is reused for every lookup. Each pair of lines finds the view, then
    // casts it to the field's declared type.
    View view;
    view = (View) finder.findRequiredView(source, R.id.tv_back, "field 'mTvBack'");
    target.mTvBack = (TextView) finder.castView(view, R.id.tv_back, "field 'mTvBack'");
    
    view = (View) finder.findRequiredView(source, R.id.rl_title_view, "field 'mRlTitleView'");
    target.mRlTitleView = (RelativeLayout) finder.castView(view, R.id.rl_title_view, "field 'mRlTitleView'");
    
    view = (View) finder.findRequiredView(source, R.id.tv_center, "field 'mTvCenter'");
    target.mTvCenter = (TextView) finder.castView(view, R.id.tv_center, "field 'mTvCenter'");
    
    view = (View) finder.findRequiredView(source, R.id.tv_more, "field 'mTvMore'");
    target.mTvMore = (TextView) finder.castView(view, R.id.tv_more, "field 'mTvMore'");
    
    view = (View) finder.findRequiredView(source, R.id.tv_manage_push, "field 'mTvManagePush'");
    target.mTvManagePush = (TextView) finder.castView(view, R.id.tv_manage_push, "field 'mTvManagePush'");
    
    // The switch ids and field names do not match: switch_znts goes to push_switch and switch_rlts
    // to rl_switch. A rename must keep these pairings as written.
    view = (View) finder.findRequiredView(source, R.id.switch_znts, "field 'push_switch'");
    target.push_switch = (SwitchButton) finder.castView(view, R.id.switch_znts, "field 'push_switch'");
    
    view = (View) finder.findRequiredView(source, R.id.switch_rlts, "field 'rl_switch'");
    target.rl_switch = (SwitchButton) finder.castView(view, R.id.switch_rlts, "field 'rl_switch'");
    
    view = (View) finder.findRequiredView(source, R.id.rl_add_card_bill, "field 'rlAddCardBill'");
    target.rlAddCardBill = (RelativeLayout) finder.castView(view, R.id.rl_add_card_bill, "field 'rlAddCardBill'");
    
    view = (View) finder.findRequiredView(source, R.id.rl_add_loan_bill, "field 'mRlAddLoanBill'");
    target.mRlAddLoanBill = (RelativeLayout) finder.castView(view, R.id.rl_add_loan_bill, "field 'mRlAddLoanBill'");
    
    view = (View) finder.findRequiredView(source, R.id.rl_apply_new_card, "field 'rlApplyNewCard'");
    target.rlApplyNewCard = (RelativeLayout) finder.castView(view, R.id.rl_apply_new_card, "field 'rlApplyNewCard'");
    
    view = (View) finder.findRequiredView(source, R.id.rl_manage_push, "field 'rlManagePush'");
    target.rlManagePush = (RelativeLayout) finder.castView(view, R.id.rl_manage_push, "field 'rlManagePush'");
    
    view = (View) finder.findRequiredView(source, R.id.rl_deleted_bill, "field 'rlDeletedBill'");
    target.rlDeletedBill = (RelativeLayout) finder.castView(view, R.id.rl_deleted_bill, "field 'rlDeletedBill'");
    
    view = (View) finder.findRequiredView(source, R.id.pop_more_all, "field 'popMoreAll'");
    target.popMoreAll = (LinearLayout) finder.castView(view, R.id.pop_more_all, "field 'popMoreAll'");
    
    view = (View) finder.findRequiredView(source, R.id.iv_bg, "field 'ivBg'");
    target.ivBg = (ImageView) finder.castView(view, R.id.iv_bg, "field 'ivBg'");
    
    view = (View) finder.findRequiredView(source, R.id.rl_error, "field 'rlError'");
    target.rlError = (RelativeLayout) finder.castView(view, R.id.rl_error, "field 'rlError'");
    
    view = (View) finder.findRequiredView(source, R.id.tv_reload, "field 'tvErrorRefresh'");
    target.tvErrorRefresh = (TextView) finder.castView(view, R.id.tv_reload, "field 'tvErrorRefresh'");
    
    // These two fields are declared as plain View, so no cast step is needed.
    view = (View) finder.findRequiredView(source, R.id.view_dot, "field 'topDotView'");
    target.topDotView = view;
    
    view = (View) finder.findRequiredView(source, R.id.view_dot_bottom, "field 'bottomDotView'");
    target.bottomDotView = view;
    
  }

  /**
   * Nulls every field that inject assigned, so the activity holds no view references afterwards.
   * Any use of these fields then throws NullPointerException until inject runs again.
   */
  public void reset(T target) {
    target.mTvBack = null;
    target.mRlTitleView = null;
    target.mTvCenter = null;
    target.mTvMore = null;
    target.mTvManagePush = null;
    target.push_switch = null;
    target.rl_switch = null;
    target.rlAddCardBill = null;
    target.mRlAddLoanBill = null;
    target.rlApplyNewCard = null;
    target.rlManagePush = null;
    target.rlDeletedBill = null;
    target.popMoreAll = null;
    target.ivBg = null;
    target.rlError = null;
    target.tvErrorRefresh = null;
    target.topDotView = null;
    target.bottomDotView = null;
  }
}
