/*
 * Binds the help icon of the loan screen to the activity: inject finds the required view by id and
 * gives it a debouncing click listener that calls showExpectedAmountTip on the target, while reset
 * does nothing.
 */
package com.taldavex.myapplication.views.activities.smallwinloan;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.taldavex.myapplication.R;

public class SmallWinLoanInfoActivity$$ViewInjector<T extends SmallWinLoanInfoActivity> implements ButterKnife.Injector<T> {
    public void reset(T target) {
    }

    @Override
    public void inject(ButterKnife.Finder finder, final T target, Object source) {
        ((View) finder.findRequiredView(source, R.id.img_small_win_loan_info_help, "method 'clickHelp'")).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.showExpectedAmountTip();
            }
        });
    }
}
