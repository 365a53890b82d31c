/*
 * Binds each view field of CreditValuationActivity to its layout view by id through ButterKnife's
 * Finder, and clears the same fields again. inject fills fourteen fields from source, and reset
 * sets those fourteen fields back to null so that the activity stops holding references to its
 * views once it is unbound.
 */
package com.taldavex.myapplication.views.activities.newhomesecond;

import android.view.View;

import butterknife.ButterKnife;

import com.taldavex.myapplication.R;

/**
 * The type bound T lets one injector also serve any subclass of CreditValuationActivity, because
 * it only writes the fields declared there.
 */
public class CreditValuationActivity$$ViewInjector<T extends CreditValuationActivity> implements ButterKnife.Injector<T> {
  @Override
  public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    target.rvData = finder.castView((View) finder.findRequiredView(source, R.id.rv_data, "field 'rvData'"), R.id.rv_data, "field 'rvData'");
    target.mToolbar = finder.castView((View) finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'"), R.id.toolbar, "field 'mToolbar'");
    target.textTitle = finder.castView((View) finder.findRequiredView(source, R.id.text_title, "field 'textTitle'"), R.id.text_title, "field 'textTitle'");
    target.tvAmountText = finder.castView((View) finder.findRequiredView(source, R.id.tv_amount_text, "field 'tvAmountText'"), R.id.tv_amount_text, "field 'tvAmountText'");
    target.tvAmount = finder.castView((View) finder.findRequiredView(source, R.id.tv_amount, "field 'tvAmount'"), R.id.tv_amount, "field 'tvAmount'");
    target.tvDesc = finder.castView((View) finder.findRequiredView(source, R.id.tv_desc, "field 'tvDesc'"), R.id.tv_desc, "field 'tvDesc'");
    target.tvWithdraw = finder.castView((View) finder.findRequiredView(source, R.id.tv_withdraw, "field 'tvWithdraw'"), R.id.tv_withdraw, "field 'tvWithdraw'");
    target.tvSuggest = finder.castView((View) finder.findRequiredView(source, R.id.tv_suggest, "field 'tvSuggest'"), R.id.tv_suggest, "field 'tvSuggest'");
    target.tvDescription = finder.castView((View) finder.findRequiredView(source, R.id.tv_description, "field 'tvDescription'"), R.id.tv_description, "field 'tvDescription'");
    target.rlToCheck = finder.castView((View) finder.findRequiredView(source, R.id.rl_to_check, "field 'rlToCheck'"), R.id.rl_to_check, "field 'rlToCheck'");
    target.ivAnalyse = finder.castView((View) finder.findRequiredView(source, R.id.iv_analyse, "field 'ivAnalyse'"), R.id.iv_analyse, "field 'ivAnalyse'");
    target.tvAnalyse = finder.castView((View) finder.findRequiredView(source, R.id.tv_analyse, "field 'tvAnalyse'"), R.id.tv_analyse, "field 'tvAnalyse'");
    target.tvAnalyseSubtitle = finder.castView((View) finder.findRequiredView(source, R.id.tv_analyse_subtitle, "field 'tvAnalyseSubtitle'"), R.id.tv_analyse_subtitle, "field 'tvAnalyseSubtitle'");
    target.tvToCheck = finder.castView((View) finder.findRequiredView(source, R.id.tv_to_check, "field 'tvToCheck'"), R.id.tv_to_check, "field 'tvToCheck'");
  }

  /**
   * Nulls exactly the fields that inject assigned, so a field added to inject must also be added
   * here.
   */
  public void reset(T target) {
    target.rvData = null;
    target.mToolbar = null;
    target.textTitle = null;
    target.tvAmountText = null;
    target.tvAmount = null;
    target.tvDesc = null;
    target.tvWithdraw = null;
    target.tvSuggest = null;
    target.tvDescription = null;
    target.rlToCheck = null;
    target.ivAnalyse = null;
    target.tvAnalyse = null;
    target.tvAnalyseSubtitle = null;
    target.tvToCheck = null;
  }
}
