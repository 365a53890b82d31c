/*
 * Connects the loan user information screen's clickable rows and its submit button to the
 * activity's handler methods. Each of the seven views is looked up as required in the given
 * source. A debouncing click listener is then attached that calls the matching method on the
 * target, so this class only forwards clicks and holds no state of its own.
 */
package com.taldavex.myapplication.views.activities.creditloan;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.taldavex.myapplication.R;

public class LoanUserInformation$$ViewInjector<T extends LoanUserInformation> implements ButterKnife.Injector<T> {
    /**
     * Runs the seven lookups in a fixed order, and a missing id stops injection at that point. The
     * quoted string passed with each lookup only describes the binding for error reporting and is
     * not what gets called: the marriage row, for example, calls selectMarriage.
     */
    @Override
    public void inject(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.rl_loan_user_information_marriage, "method 'marriageClick'");
        // DebouncingOnClickListener drops taps that arrive before the previous one has been
        // handled, so a quick double tap opens a single picker.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.selectMarriage();
            }
        });
        view = (View) finder.findRequiredView(source, R.id.rl_loan_user_information_money_from, "method 'moneyFromClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.selectMoneyFrom();
            }
        });
        view = (View) finder.findRequiredView(source, R.id.rl_loan_user_information_culture, "method 'cultureClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.selectCulture();
            }
        });
        view = (View) finder.findRequiredView(source, R.id.rl_loan_user_information_work, "method 'workClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.selectWork();
            }
        });
        view = (View) finder.findRequiredView(source, R.id.rl_loan_user_information_address, "method 'addressLiveClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.selectLiveAddress();
            }
        });
        view = (View) finder.findRequiredView(source, R.id.rl_loan_user_information_work_address, "method 'addressWorkClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.selectWorkAddress();
            }
        });
        // The submit button calls submit, which validates the whole form before any request is
        // sent.
        view = (View) finder.findRequiredView(source, R.id.btn_loan_user_information_submit, "method 'nextClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.submit();
            }
        });
    }

    @Override
    public void reset(T target) {

    }
}
