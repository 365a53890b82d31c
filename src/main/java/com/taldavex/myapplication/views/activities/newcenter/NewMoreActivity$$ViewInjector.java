/*
 * Generated binder that fills the activity's view fields from its layout and clears them again.
 * inject resolves each of the thirteen ids through the finder and casts the view to the field's
 * declared type. reset sets the same thirteen fields back to null.
 */
package com.taldavex.myapplication.views.activities.newcenter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.taldavex.myapplication.R;

/**
 * function: 更多的中间代理类
 */
public class NewMoreActivity$$ViewInjector<T extends NewMoreActivity> implements ButterKnife.Injector<T> {

	/**
	 * Each field follows the same two steps: findRequiredView looks the id up in source, then
	 * castView converts the view to the field's type. The quoted field name is passed to both
	 * calls so a failure names the field. Any view added to NewMoreActivity needs a matching pair
	 * here and a matching line in reset.
	 */
	@Override
	public void inject(ButterKnife.Finder finder, T target, Object source) {

		target.tvBack = finder.castView((View)finder.findRequiredView(source, R.id.back, "field 'tvBack'"),
				R.id.back, "field 'tvBack'");

		target.tvCenter = finder.castView((View)finder.findRequiredView(source, R.id.center, "field 'tvCenter'"),
				R.id.center, "field 'tvCenter'");

		target.llLicense = finder.castView((View)finder.findRequiredView(source, R.id.ll_user_license, "field 'llLicense'"),
				R.id.ll_user_license, "field 'llLicense'");

		target.llClearCash = finder.castView((View)finder.findRequiredView(source, R.id.ll_clear_cash, "field 'llClearCash'"),
				R.id.ll_clear_cash, "field 'llClearCash'");

		target.llVersion = finder.castView((View)finder.findRequiredView(source, R.id.ll_version, "field 'llVersion'"),
				R.id.ll_version, "field 'llVersion'");

		target.tvVersion = finder.castView((View)finder.findRequiredView(source, R.id.tv_version, "field 'tvVersion'"),
				R.id.tv_version, "field 'tvVersion'");

		target.tvCash = finder.castView((View)finder.findRequiredView(source, R.id.tv_cash, "field 'tvCash'"),
				R.id.tv_cash, "field 'tvCash'");

		target.llFeedBack = finder.castView((View)finder.findRequiredView(source, R.id.ll_feedback, "field 'llFeedBack'"),
				R.id.ll_feedback, "field 'llFeedBack'");

		target.llShare = finder.castView((View)finder.findRequiredView(source, R.id.ll_share, "field 'llShare'"),
				R.id.ll_share, "field 'llShare'");

		target.tvOutLogin = finder.castView((View)finder.findRequiredView(source, R.id.btn_outLogin_more, "field 'tvOutLogin'"),
				R.id.btn_outLogin_more, "field 'tvOutLogin'");

		target.helpCenter = finder.castView((View)finder.findRequiredView(source, R.id.rl_faq, "field 'helpCenter'"),
				R.id.rl_faq, "field 'helpCenter'");

		target.tvAboutUs = finder.castView((View)finder.findRequiredView(source, R.id.tx_about_us, "field 'tvAboutUs'"),
				R.id.tx_about_us, "field 'tvAboutUs'");

		target.lyAboutUs = finder.castView((View)finder.findRequiredView(source, R.id.ll_about_us, "field 'lyAboutUs'"),
				R.id.ll_about_us, "field 'lyAboutUs'");
	}

	/**
	 * Drops every view reference set by inject, in the same order, so the target no longer holds
	 * the old view tree.
	 */
	@Override
	public void reset(T target) {
		target.tvBack = null;
		target.tvCenter = null;
		target.llLicense = null;
		target.llClearCash = null;
		target.llVersion = null;
		target.tvVersion = null;
		target.tvCash = null;
		target.llFeedBack = null;
		target.llShare = null;
		target.tvOutLogin = null;
		target.helpCenter = null;
		target.tvAboutUs = null;
		target.lyAboutUs = null;
	}
}
