/*
 * Binds an IDCardActivity target to its layout: it looks up the title and save TextViews, stores
 * them in the target's fields, and attaches click listeners that send each tapped view to the
 * matching target method. The Finder decides where views are looked up, with source as the root.
 * inject must run after the layout is set and before the target reads tvTitle or goNext; reset
 * clears those two fields afterwards.
 */
package com.taldavex.myapplication.views.activities.smallwinloan;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.taldavex.myapplication.R;

public class IDCardActivity$$ViewInjector<T extends com.taldavex.myapplication.views.activities.smallwinloan.IDCardActivity> implements ButterKnife.Injector<T> {
    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with an exception naming the quoted description if the id is
        // absent from the layout, so a missing view cannot bind silently as null.
        target.tvTitle = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.center, "field 'tvTitle'"), R.id.center, "field 'tvTitle'");
        // One lookup serves two purposes: the view is stored as goNext and also gets the listener
        // that routes taps to click.
        view = (View) finder.findRequiredView(source, R.id.goNext, "field 'goNext' and method 'click'");
        target.goNext = (TextView) finder.castView(view, R.id.goNext, "field 'goNext'");
        // Debouncing listeners drop a repeat tap that arrives while the previous one is still
        // being handled, so rapid double taps reach click only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.back, "method 'click'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        // The three card areas go to captureFm, captureZm and captureSc, and the three close icons
        // further down go to clearFm, clearZm and clearSc.
        view = (View) finder.findRequiredView(source, R.id.rl_loan_user_information_id_card_fm, "method 'fmClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.captureFm();
            }
        });
        view = (View) finder.findRequiredView(source, R.id.rl_loan_user_information_id_card_zm, "method 'zmClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.captureZm();
            }
        });
        view = (View) finder.findRequiredView(source, R.id.rl_loan_user_information_id_card_sc, "method 'scClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.captureSc();
            }
        });
        view = (View) finder.findRequiredView(source, R.id.img_loan_user_information_id_card_fm_close, "method 'fmCloseClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clearFm();
            }
        });
        view = (View) finder.findRequiredView(source, R.id.img_loan_user_information_id_card_zm_close, "method 'zmCloseClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clearZm();
            }
        });
        view = (View) finder.findRequiredView(source, R.id.img_loan_user_information_id_card_sc_close, "method 'scCloseClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clearSc();
            }
        });
    }

    @Override
    public void reset(T target) {
        target.tvTitle = null;
        target.goNext = null;
    }
}
