/*
 * Binds the three view fields of LoanListActivity to their layout views by resource id and wires
 * the back view to close the screen. inject fills the fields and attaches the listener, and reset
 * clears the fields again.
 */
package com.taldavex.myapplication.views.activities.smallwinloan;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.taldavex.myapplication.R;
import com.taldavex.myapplication.views.view.XListView;

public class LoanListActivity$$ViewInjector<T extends com.taldavex.myapplication.views.activities.smallwinloan.LoanListActivity> implements ButterKnife.Injector<T> {
    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        // ButterKnife's findRequiredView throws when the id is not found in the source, so a
        // layout lacking any of these views fails here. castView casts the view to the field's
        // type, and the quoted names appear only in error messages.
        target.tvTitle = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.center, "field 'tvTitle'"), R.id.center, "field 'tvTitle'");
        target.xListView = (XListView) finder.castView((View) finder.findRequiredView(source, R.id.xListView_small_loan_list, "field 'xListView'"), R.id.xListView_small_loan_list, "field 'xListView'");
        target.creditWeb = (BridgeWebView) finder.castView((View) finder.findRequiredView(source, R.id.web_loan_credit, "field 'creditWeb'"), R.id.web_loan_credit, "field 'creditWeb'");
        ((View) finder.findRequiredView(source, R.id.back, "method 'clickBack'")).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The debouncing listener drops taps that arrive in quick succession, and each
                // accepted tap calls onBackClick.
                target.onBackClick();
            }
        });
    }

    /**
     * Only the three view fields are nulled, and the click listener stays attached to the back
     * view.
     */
    public void reset(T target) {
        target.tvTitle = null;
        target.xListView = null;
        target.creditWeb = null;
    }
}
