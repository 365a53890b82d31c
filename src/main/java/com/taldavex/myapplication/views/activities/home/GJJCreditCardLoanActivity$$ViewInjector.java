/*
 * Connects GJJCreditCardLoanActivity to its layout through ButterKnife. inject looks up each
 * required view by id in the source, casts it to the field's type and stores it on the target. It
 * then makes the back view call onBackClick through a debouncing listener, and reset nulls the
 * three view fields again.
 */
package com.taldavex.myapplication.views.activities.home;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.taldavex.myapplication.R;
import com.taldavex.myapplication.views.view.XListView;

public class GJJCreditCardLoanActivity$$ViewInjector<T extends GJJCreditCardLoanActivity> implements ButterKnife.Injector<T> {
    @Override
    public void inject(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = (View)finder.findRequiredView(source, R.id.center, "field \'tvTitle\'");
        target.tvTitle = (TextView)finder.castView(view, R.id.center, "field \'tvTitle\'");
        view = (View)finder.findRequiredView(source, R.id.xListView_small_loan_list, "field \'xListView\'");
        target.xListView = (XListView)finder.castView(view, R.id.xListView_small_loan_list, "field \'xListView\'");
        view = (View)finder.findRequiredView(source, R.id.web_loan_credit, "field \'creditWeb\'");
        target.creditWeb = (BridgeWebView)finder.castView(view, R.id.web_loan_credit, "field \'creditWeb\'");
        ((View)finder.findRequiredView(source, R.id.back, "method \'clickBack\'")).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onBackClick();
            }
        });
    }

    /**
     * Only the field references are cleared; the click listener set on the back view stays
     * attached.
     */
    public void reset(T target) {
        target.tvTitle = null;
        target.xListView = null;
        target.creditWeb = null;
    }
}
