/*
 * Binds the views and click handlers of a HomeReportDetailActivity. inject looks up each view in
 * source through the Finder and stores the four views the activity reads into its fields. It also
 * attaches debounced click listeners that call the activity's handlers, and reset clears those
 * four fields again. The credit score view gets both a field and a listener, while the other three
 * clickable views only get a listener.
 */
package com.taldavex.myapplication.views.activities.home;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.taldavex.myapplication.R;
import com.sybetro.pubmodle.wangyal.view.CreditScoreView;

public class HomeReportDetailActivity$$ViewInjector<T extends HomeReportDetailActivity> implements ButterKnife.Injector<T> {
    /**
     * Each findRequiredView call throws for an id that is not in source, using the quoted
     * description in its message, and castView then converts the view to the field's type. The
     * target is final so that the anonymous listeners can call back into it.
     */
    @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.center, "field 'titleTextView'");
        target.titleTextView = finder.castView(view, R.id.center, "field 'titleTextView'");
        view = finder.findRequiredView(source, R.id.tv_user_name, "field 'userNameTv'");
        target.userNameTv = finder.castView(view, R.id.tv_user_name, "field 'userNameTv'");
        // This one view both fills creditScoreView and gets a click listener, so the description
        // names both the field and the method.
        view = finder.findRequiredView(source, R.id.credit_score_view, "field 'creditScoreView' and method 'clickProgress'");
        target.creditScoreView = finder.castView(view, R.id.credit_score_view, "field 'creditScoreView'");
        // DebouncingOnClickListener ignores further clicks until the first one has been handled,
        // so a double tap calls the handler once.
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override public void doClick(
                            View p0
                    ) {
                        target.clickProgress();
                    }
                });
        view = finder.findRequiredView(source, R.id.search_time, "field 'searchTimeTextView'");
        target.searchTimeTextView = finder.castView(view, R.id.search_time, "field 'searchTimeTextView'");
        view = finder.findRequiredView(source, R.id.home_detail_credit, "method 'clickDetailCredit'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override public void doClick(
                            View p0
                    ) {
                        target.clickDetailCredit();
                    }
                });
        view = finder.findRequiredView(source, R.id.home_detail_loan, "method 'clickDetailLoan'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override public void doClick(
                            View p0
                    ) {
                        target.clickDetailLoan();
                    }
                });
        view = finder.findRequiredView(source, R.id.img_more_report, "method 'clickTab'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override public void doClick(
                            View p0
                    ) {
                        target.clickTab();
                    }
                });
    }

    /**
     * Only the four view fields are nulled. The listeners stay attached to the views themselves.
     */
    @Override public void reset(T target) {
        target.titleTextView = null;
        target.userNameTv = null;
        target.creditScoreView = null;
        target.searchTimeTextView = null;
    }
}
