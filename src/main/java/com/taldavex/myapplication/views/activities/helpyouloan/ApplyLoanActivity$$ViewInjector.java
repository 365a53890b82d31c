/*
 * Connects the apply-loan screen's view fields and click handlers to its layout. inject looks up
 * each required view by id in the source, casts it to the field's declared type and assigns it to
 * the target. It then sets debouncing click listeners on the back, submit and clear views, and
 * each listener forwards to the matching method on the target. reset nulls the six view fields
 * again.
 */
package com.taldavex.myapplication.views.activities.helpyouloan;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.taldavex.myapplication.R;
import com.taldavex.myapplication.utils.ClearEditTextUtil.ClearEditText;
import com.taldavex.myapplication.views.view.NoScrollGridView;

public class ApplyLoanActivity$$ViewInjector<T extends com.taldavex.myapplication.views.activities.helpyouloan.ApplyLoanActivity> implements ButterKnife.Injector<T>{

    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for every lookup. Each value is consumed at once by castView or
        // setOnClickListener before the next lookup overwrites it.
        View view;
        // The description string names the field in the error ButterKnife raises when the id is
        // not found in the source.
        view = (View) finder.findRequiredView(source, R.id.center, "field 'tvTitle'");
        target.tvTitle = (TextView) finder.castView(view, R.id.center, "field 'tvTitle'");
        view = (View) finder.findRequiredView(source, R.id.text_loan, "field 'loanText'");
        target.loanText = (TextView) finder.castView(view, R.id.text_loan, "field 'loanText'");
        view = (View) finder.findRequiredView(source, R.id.et_help_loan_apply_loan_money, "field 'etLoanMoney'");
        target.etLoanMoney = (ClearEditText) finder.castView(view, R.id.et_help_loan_apply_loan_money, "field 'etLoanMoney'");
        view = (View) finder.findRequiredView(source, R.id.gv_help_loan_apply_loan_data, "field 'gvLoanData'");
        target.gvLoanData = (NoScrollGridView) finder.castView(view, R.id.gv_help_loan_apply_loan_data, "field 'gvLoanData'");
        view = (View) finder.findRequiredView(source, R.id.gv_help_loan_apply_loan_use, "field 'gvLoanUse'");
        target.gvLoanUse = (NoScrollGridView) finder.castView(view, R.id.gv_help_loan_apply_loan_use, "field 'gvLoanUse'");
        view = (View) finder.findRequiredView(source, R.id.rl_help_apply_nativie, "field 'rlNative'");
        target.rlNative = (RelativeLayout) finder.castView(view, R.id.rl_help_apply_nativie, "field 'rlNative'");
        view = (View) finder.findRequiredView(source,  R.id.back, "method 'clickBack'");
        // DebouncingOnClickListener ignores further clicks until the current one has been handled,
        // so a quick double tap calls the target method only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickBack();
            }
        });
        // The submit button goes through the same debounce, so a double tap starts one validation
        // and one server request rather than two.
        view = (View) finder.findRequiredView(source,  R.id.tv_help_loan_apply_sub, "method 'clickSub'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickSub();
            }
        });
        view = (View) finder.findRequiredView(source,  R.id.img_help_apply_clear, "method 'clickClear'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickClear();
            }
        });
    }

    /**
     * Only the injected fields are cleared. The click listeners stay attached to their views, so
     * they still refer to the target until those views are released.
     */
    @Override
    public void reset(T target) {
        target.tvTitle = null;
        target.loanText = null;
        target.etLoanMoney = null;
        target.gvLoanData = null;
        target.gvLoanUse = null;
        target.rlNative = null;
    }
}
