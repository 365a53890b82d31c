/*
 * Binds three views of HomeSBLoanListActivity to its fields and sends clicks on the back view to
 * onBackClick. inject looks each view up by id in source and fails with the quoted field name if
 * that view is missing. reset clears the same fields afterward.
 */
package com.taldavex.myapplication.views.activities.home;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.taldavex.myapplication.R;
import com.taldavex.myapplication.views.view.XListView;

public class HomeSBLoanListActivity$$ViewInjector<T extends HomeSBLoanListActivity> implements ButterKnife.Injector<T> {
    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.castView((View) finder.findRequiredView(source, R.id.center, "field 'tvTitle'"), R.id.center, "field 'tvTitle'");
        target.tvTitle = (TextView) view;
        view = finder.castView((View) finder.findRequiredView(source, R.id.xListView_small_loan_list, "field 'xListView'"), R.id.xListView_small_loan_list, "field 'xListView'");
        target.xListView = (XListView) view;
        view = finder.castView((View) finder.findRequiredView(source, R.id.web_loan_credit, "field 'creditWeb'"), R.id.web_loan_credit, "field 'creditWeb'");
        target.creditWeb = (BridgeWebView) view;
        // The back view is not stored in a field. It only gets a debouncing listener, which
        // filters rapid repeat taps before calling the target.
        view = finder.findRequiredView(source, R.id.back, "method 'clickBack'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onBackClick();
            }
        });
    }

    /**
     * Only the three fields are nulled; the listener on the back view stays attached.
     */
    @Override
    public void reset(T target) {
        target.tvTitle = null;
        target.xListView = null;
        target.creditWeb = null;
    }

}
