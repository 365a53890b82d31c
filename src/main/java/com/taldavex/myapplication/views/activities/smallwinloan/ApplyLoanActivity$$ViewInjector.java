/*
 * Binds the views of ApplyLoanActivity to its fields and attaches its two click handlers, in the
 * form ButterKnife uses for injectors. inject looks up each required view in source through the
 * Finder, casts it to the field's type and stores it on the target. The submit view fills a field
 * and also gets the clickNext handler, while the back view gets only the clickBack handler. reset
 * later nulls the eleven view fields again.
 */
package com.taldavex.myapplication.views.activities.smallwinloan;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.taldavex.myapplication.R;

/**
 * Typed on T rather than on ApplyLoanActivity itself, so the same injector also serves subclasses
 * of the activity.
 */
public class ApplyLoanActivity$$ViewInjector<T extends ApplyLoanActivity> implements ButterKnife.Injector<T>{

	/**
	 * findRequiredView throws if an id is missing from source, and the quoted description names
	 * the field in that error. A layout lacking any of these ids therefore fails here, at
	 * injection, rather than later.
	 */
	@Override 
	public void inject(ButterKnife.Finder finder, final T target, Object source) {
		View view;
		target.tvTitle = finder.castView((View) finder.findRequiredView(source, R.id.center, "field 'tvTitle'"), R.id.center, "field 'tvTitle'");
		target.tvWishMoney = finder.castView((View) finder.findRequiredView(source, R.id.tv_small_win_apply_loan_wish_money, "field 'tvWishMoney'"), R.id.tv_small_win_apply_loan_wish_money, "field 'tvWishMoney'");
		target.tvLoanMoney = finder.castView((View) finder.findRequiredView(source, R.id.tv_small_win_apply_loan_money, "field 'tvLoanMoney'"), R.id.tv_small_win_apply_loan_money, "field 'tvLoanMoney'");
		target.tvMouth = finder.castView((View) finder.findRequiredView(source, R.id.tv_small_win_apply_loan_mouth, "field 'tvMouth'"), R.id.tv_small_win_apply_loan_mouth, "field 'tvMouth'");
		target.tvPayMoney = finder.castView((View) finder.findRequiredView(source, R.id.tv_small_win_apply_loan_pay_money, "field 'tvPayMoney'"), R.id.tv_small_win_apply_loan_pay_money, "field 'tvPayMoney'");
		target.tvPayDate = finder.castView((View) finder.findRequiredView(source, R.id.tv_small_win_apply_loan_pay_date, "field 'tvPayDate'"), R.id.tv_small_win_apply_loan_pay_date, "field 'tvPayDate'");
		target.tvBankLastNum = finder.castView((View) finder.findRequiredView(source, R.id.tv_small_win_apply_loan_bank_last_num, "field 'tvBankLastNum'"), R.id.tv_small_win_apply_loan_bank_last_num, "field 'tvBankLastNum'");
		target.tvBankName = finder.castView((View) finder.findRequiredView(source, R.id.tv_small_win_apply_loan_bank_name, "field 'tvBankName'"), R.id.tv_small_win_apply_loan_bank_name, "field 'tvBankName'");
		// The submit view is looked up once and used twice, as tvSub and as the click source, so
		// its description names both the field and the method.
		view = (View) finder.findRequiredView(source, R.id.tv_small_win_apply_loan_sub, "field 'tvSub' and method 'clickNext'");
		target.tvSub = finder.castView(view, R.id.tv_small_win_apply_loan_sub, "field 'tvSub'");
		// The debouncing listener ignores further clicks until the main thread has handled the
		// first one, so a quick double tap on submit calls clickNext once.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View view) {
				target.clickNext();
			}
		});
		target.abCheck = finder.castView((View) finder.findRequiredView(source, R.id.ab_small_win_apply_loan, "field 'abCheck'"), R.id.ab_small_win_apply_loan, "field 'abCheck'");
		target.tvXieYi = finder.castView((View) finder.findRequiredView(source, R.id.tv_small_win_apply_loan_xieyi, "field 'tvXieYi'"), R.id.tv_small_win_apply_loan_xieyi, "field 'tvXieYi'");
        // The back view is not stored in any field; only its click handler is attached.
        view = (View) finder.findRequiredView(source, R.id.back, "method 'clickBack'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.clickBack();
            }
        });
	}

	/**
	 * Only the fields are cleared here; the click listeners stay attached to their views.
	 */
	@Override public void reset(T target) {
		target.tvTitle = null;
		target.tvWishMoney = null;
		target.tvLoanMoney = null;
		target.tvMouth = null;
		target.tvPayMoney = null;
		target.tvPayDate = null;
		target.tvBankLastNum = null;
		target.tvBankName = null;
		target.tvSub = null;
		target.abCheck = null;
		target.tvXieYi = null;
	}
}
