/*
 * Wires three clickable views of a LoanUserContact screen to its saveClick, relationShipClick and
 * otherRelationShipClick methods. inject looks up each view by id through the Finder as a required
 * view, named by the method it triggers, and attaches a ButterKnife DebouncingOnClickListener,
 * which drops clicks that arrive in quick succession. reset does nothing because no fields are
 * bound.
 */
package com.taldavex.myapplication.views.activities.creditloan;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.taldavex.myapplication.R;

public class LoanUserContact$$ViewInjector<T extends LoanUserContact>
        implements ButterKnife.Injector<T> {
    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The same local is reused for each of the three views, since each is only needed long
        // enough to attach its listener.
        view = (View) finder.findRequiredView(source, R.id.btn_loan_user_information_contact_submit,
                "method 'saveClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.saveClick();
            }
        });
        view = (View) finder.findRequiredView(source, R.id.ll_loan_user_information_contact_relationship,
                "method 'relationShipClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.relationShipClick();
            }
        });
        view = (View) finder.findRequiredView(source, R.id.ll_loan_user_information_contact_other_relationship,
                "method 'otherRelationShipClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.otherRelationShipClick();
            }
        });
    }

    @Override
    public void reset(T target) {
    }
}
