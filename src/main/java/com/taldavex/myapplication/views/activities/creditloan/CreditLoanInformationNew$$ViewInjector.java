/*
 * Connects five views of a CreditLoanInformationNew screen to its click handlers. inject looks up
 * each view by resource id through the ButterKnife Finder and gives it a DebouncingOnClickListener
 * that calls the matching method on the target. reset is empty.
 */
package com.taldavex.myapplication.views.activities.creditloan;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.taldavex.myapplication.R;

public class CreditLoanInformationNew$$ViewInjector<T extends CreditLoanInformationNew>
		implements ButterKnife.Injector<T> {

	/**
	 * findRequiredView fails if the id is not present in the source, and the quoted description
	 * string is used only to name the binding in that failure message.
	 */
	@Override
	public void inject(final ButterKnife.Finder finder, final T target, Object source) {
		((View) finder.findRequiredView(source,
				R.id.rl_loan_user_information_new_certification,
				"method 'idCardClick'"))
				.setOnClickListener(new DebouncingOnClickListener() {
					@Override
					public void doClick(View view) {
						target.onCertificationClick();
					}
				});
		((View) finder.findRequiredView(source,
				R.id.rl_loan_user_information_new_contact,
				"method 'contactClick'")).setOnClickListener(
				new DebouncingOnClickListener() {
					@Override
					public void doClick(View view) {
						target.onContactClick();
					}
				});
		((View) finder.findRequiredView(source,
				R.id.rl_loan_user_information_new_basic_data,
				"method 'basicDataClick'")).setOnClickListener(
				new DebouncingOnClickListener() {
					@Override
					public void doClick(View view) {
						target.onBasicDataClick();
					}
				});
		((View) finder.findRequiredView(source,
				R.id.btn_loan_user_information_new_submit, "method 'nextClick'"))
				.setOnClickListener(new DebouncingOnClickListener() {
					@Override
					public void doClick(View view) {
						target.onSubmitClick();
					}
				});
		((View) finder.findRequiredView(source,
				R.id.tv_loan_user_information_new_xieyi, "method 'xieyiClick'"))
				.setOnClickListener(new DebouncingOnClickListener() {
					@Override
					public void doClick(View view) {
						target.xieyiClick();
					}
				});
	}

	/**
	 * The target has no bound view fields here and the listeners stay on the views, so reset has
	 * nothing to clear.
	 */
	@Override
	public void reset(T target) {
	}
}
