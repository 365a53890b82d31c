/*
 * Binds the bill row's 31 child views onto the matching fields of a
 * BillsAnalysisListAdapter.ViewHolder, and clears them again. The ViewHolder constructor calls
 * ButterKnife.inject for rows tagged type 1; ButterKnife then runs inject here with a finder and
 * the row view as source. Each field is filled in two steps: look the view up by resource id, then
 * cast it to the field's declared widget type. reset nulls the same 31 fields, so inject and reset
 * must list identical fields whenever the holder gains or loses an annotated view.
 */
package com.taldavex.myapplication.views.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.taldavex.myapplication.R;

/**
 * The type bound T limits this injector to BillsAnalysisListAdapter.ViewHolder and its subclasses,
 * so every target.field assignment below compiles against that holder's package-private fields.
 */
public class BillsAnalysisListAdapter$ViewHolder$$ViewInjector<T extends BillsAnalysisListAdapter.ViewHolder>
        implements ButterKnife.Injector<T> {
    /**
     * Runs once per holder construction. If any id is missing from the inflated layout, it stops
     * at that id and the remaining fields stay null.
     */
    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        // A single scratch variable is reused for every lookup. It only carries the found view
        // from findRequiredView into castView for the same id.
        View view;
        // findRequiredView treats absence as an error and does not return null. The quoted "field
        // 'name'" text is only used to name the field in the failure message, and castView uses
        // the same text if the found view is not the expected widget class.
        view = (View) finder.findRequiredView(source, R.id.iv_repay_problem, "field 'ivRepayProblem'");
        target.ivRepayProblem = (ImageView) finder.castView(view, R.id.iv_repay_problem, "field 'ivRepayProblem'");
        view = (View) finder.findRequiredView(source, R.id.tv_affect_zx, "field 'tvAffectZx'");
        target.tvAffectZx = (TextView) finder.castView(view, R.id.tv_affect_zx, "field 'tvAffectZx'");
        view = (View) finder.findRequiredView(source, R.id.iv_bank_logo, "field 'ivBankLogo'");
        target.ivBankLogo = (ImageView) finder.castView(view, R.id.iv_bank_logo, "field 'ivBankLogo'");
        view = (View) finder.findRequiredView(source, R.id.tv_bank_name, "field 'tvBankName'");
        target.tvBankName = (TextView) finder.castView(view, R.id.tv_bank_name, "field 'tvBankName'");
        view = (View) finder.findRequiredView(source, R.id.tv_current_money_value, "field 'tvCurrentMoneyValue'");
        target.tvCurrentMoneyValue = (TextView) finder.castView(view, R.id.tv_current_money_value, "field 'tvCurrentMoneyValue'");
        view = (View) finder.findRequiredView(source, R.id.tv_current_date, "field 'tvCurrentDate'");
        target.tvCurrentDate = (TextView) finder.castView(view, R.id.tv_current_date, "field 'tvCurrentDate'");
        view = (View) finder.findRequiredView(source, R.id.tv_current_date_remind, "field 'tvCurrentDateRemind'");
        target.tvCurrentDateRemind = (TextView) finder.castView(view, R.id.tv_current_date_remind, "field 'tvCurrentDateRemind'");
        view = (View) finder.findRequiredView(source, R.id.rl_current_date_remind, "field 'rlCurrentDateRemind'");
        target.rlCurrentDateRemind = (RelativeLayout) finder.castView(view, R.id.rl_current_date_remind, "field 'rlCurrentDateRemind'");
        view = (View) finder.findRequiredView(source, R.id.tv_need_update_text, "field 'tvNeedUpdateText'");
        target.tvNeedUpdateText = (TextView) finder.castView(view, R.id.tv_need_update_text, "field 'tvNeedUpdateText'");
        view = (View) finder.findRequiredView(source, R.id.tv_surplus_quota, "field 'tvSurplusQuota'");
        target.tvSurplusQuota = (TextView) finder.castView(view, R.id.tv_surplus_quota, "field 'tvSurplusQuota'");
        view = (View) finder.findRequiredView(source, R.id.tv_free_day, "field 'tvFreeDay'");
        target.tvFreeDay = (TextView) finder.castView(view, R.id.tv_free_day, "field 'tvFreeDay'");
        // The field name and the id differ here: tvBindingContent is filled from
        // R.id.tv_binding_wy_title. The adapter writes mail-bill tip HTML into this field, so a
        // layout change must keep this id on that text view.
        view = (View) finder.findRequiredView(source, R.id.tv_binding_wy_title, "field 'tvBindingContent'");
        target.tvBindingContent = (TextView) finder.castView(view, R.id.tv_binding_wy_title, "field 'tvBindingContent'");
        view = (View) finder.findRequiredView(source, R.id.tv_update_click, "field 'tvUpdateClick'");
        target.tvUpdateClick = (TextView) finder.castView(view, R.id.tv_update_click, "field 'tvUpdateClick'");
        view = (View) finder.findRequiredView(source, R.id.rl_update, "field 'rlUpdate'");
        target.rlUpdate = (RelativeLayout) finder.castView(view, R.id.rl_update, "field 'rlUpdate'");
        view = (View) finder.findRequiredView(source, R.id.tv_update_tip, "field 'tvUpdateTip'");
        target.tvUpdateTip = (TextView) finder.castView(view, R.id.tv_update_tip, "field 'tvUpdateTip'");
        view = (View) finder.findRequiredView(source, R.id.rl_binding_wy, "field 'rlBindingWy'");
        target.rlBindingWy = (RelativeLayout) finder.castView(view, R.id.rl_binding_wy, "field 'rlBindingWy'");
        view = (View) finder.findRequiredView(source, R.id.rl_close, "field 'rlClose'");
        target.rlClose = (RelativeLayout) finder.castView(view, R.id.rl_close, "field 'rlClose'");
        view = (View) finder.findRequiredView(source, R.id.tv_update_tip_content, "field 'tvUpdateTipContent'");
        target.tvUpdateTipContent = (TextView) finder.castView(view, R.id.tv_update_tip_content, "field 'tvUpdateTipContent'");
        view = (View) finder.findRequiredView(source, R.id.rl_update_tip, "field 'rlUpdateTip'");
        target.rlUpdateTip = (RelativeLayout) finder.castView(view, R.id.rl_update_tip, "field 'rlUpdateTip'");
        view = (View) finder.findRequiredView(source, R.id.rl_update_tipinfo, "field 'rlUpdateTipInfo'");
        target.rlUpdateTipInfo = (RelativeLayout) finder.castView(view, R.id.rl_update_tipinfo, "field 'rlUpdateTipInfo'");
        // The three "Updata" fields (layout, text, bar) form the progress block for an existing
        // bill's sync. The "Add" fields at ly_add_progress, tv_add_progress and pb_add_progress
        // form the separate progress block for the placeholder row.
        view = (View) finder.findRequiredView(source, R.id.ly_update_progress, "field 'lyUpdataProgress'");
        target.lyUpdataProgress = (LinearLayout) finder.castView(view, R.id.ly_update_progress, "field 'lyUpdataProgress'");
        view = (View) finder.findRequiredView(source, R.id.tv_update_progress, "field 'tvUpdataProgress'");
        target.tvUpdataProgress = (TextView) finder.castView(view, R.id.tv_update_progress, "field 'tvUpdataProgress'");
        view = (View) finder.findRequiredView(source, R.id.pb_update_progress, "field 'pbUpdataProgress'");
        target.pbUpdataProgress = (ProgressBar) finder.castView(view, R.id.pb_update_progress, "field 'pbUpdataProgress'");
        view = (View) finder.findRequiredView(source, R.id.ly_add_progress, "field 'lyAddProgress'");
        target.lyAddProgress = (LinearLayout) finder.castView(view, R.id.ly_add_progress, "field 'lyAddProgress'");
        view = (View) finder.findRequiredView(source, R.id.tv_add_progress, "field 'tvAddProgress'");
        target.tvAddProgress = (TextView) finder.castView(view, R.id.tv_add_progress, "field 'tvAddProgress'");
        view = (View) finder.findRequiredView(source, R.id.pb_add_progress, "field 'pbAddProgress'");
        target.pbAddProgress = (ProgressBar) finder.castView(view, R.id.pb_add_progress, "field 'pbAddProgress'");
        view = (View) finder.findRequiredView(source, R.id.rl_hypothesis, "field 'rlHypothesis'");
        target.rlHypothesis = (RelativeLayout) finder.castView(view, R.id.rl_hypothesis, "field 'rlHypothesis'");
        view = (View) finder.findRequiredView(source, R.id.rl_card_info, "field 'rlCardInfo'");
        target.rlCardInfo = (RelativeLayout) finder.castView(view, R.id.rl_card_info, "field 'rlCardInfo'");
        view = (View) finder.findRequiredView(source, R.id.rl_auto_update, "field 'rlAutoUpdate'");
        target.rlAutoUpdate = (RelativeLayout) finder.castView(view, R.id.rl_auto_update, "field 'rlAutoUpdate'");
        view = (View) finder.findRequiredView(source, R.id.tv_auto_update_txt, "field 'tvAutoUpdateTxt'");
        target.tvAutoUpdateTxt = (TextView) finder.castView(view, R.id.tv_auto_update_txt, "field 'tvAutoUpdateTxt'");
        view = (View) finder.findRequiredView(source, R.id.iv_auto_update, "field 'ivAutoUpdate'");
        target.ivAutoUpdate = (ImageView) finder.castView(view, R.id.iv_auto_update, "field 'ivAutoUpdate'");
    }

    /**
     * Releases every bound view reference from the holder. After reset, any adapter code that
     * dereferences these fields on that holder would hit nulls, so it must run only when the
     * holder is no longer bound.
     */
    @Override
    public void reset(T target) {
        // The fields are cleared in the same order they are bound in inject, one line per field,
        // which makes a missing counterpart easy to spot when editing either method.
        target.ivRepayProblem = null;
        target.tvAffectZx = null;
        target.ivBankLogo = null;
        target.tvBankName = null;
        target.tvCurrentMoneyValue = null;
        target.tvCurrentDate = null;
        target.tvCurrentDateRemind = null;
        target.rlCurrentDateRemind = null;
        target.tvNeedUpdateText = null;
        target.tvSurplusQuota = null;
        target.tvFreeDay = null;
        target.tvBindingContent = null;
        target.tvUpdateClick = null;
        target.rlUpdate = null;
        target.tvUpdateTip = null;
        target.rlBindingWy = null;
        target.rlClose = null;
        target.tvUpdateTipContent = null;
        target.rlUpdateTip = null;
        target.rlUpdateTipInfo = null;
        target.lyUpdataProgress = null;
        target.tvUpdataProgress = null;
        target.pbUpdataProgress = null;
        target.lyAddProgress = null;
        target.tvAddProgress = null;
        target.pbAddProgress = null;
        target.rlHypothesis = null;
        target.rlCardInfo = null;
        target.rlAutoUpdate = null;
        target.tvAutoUpdateTxt = null;
        target.ivAutoUpdate = null;
    }
}
