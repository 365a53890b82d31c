/*
 * Binds the views and click handlers of MyActivity's layout to the activity. inject looks up each
 * view by resource id in source and stores three of them in the activity's package-private fields.
 * It also attaches one debouncing click listener per button or row. Each listener holds the
 * activity and the Finder and forwards the click to a single public MyActivity method, first
 * casting the clicked view to that method's parameter type. reset nulls the stored fields, and
 * inject must run after the layout is set because every lookup is required.
 */
package com.taldavex.myapplication.views.activities;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.Injector;
import butterknife.internal.DebouncingOnClickListener;

import com.taldavex.myapplication.R;

/**
 * T is bounded by MyActivity so the package-private fields and handler methods used below are
 * reachable on target.
 */
public class MyActivity$$ViewInjector<T extends MyActivity> implements Injector<T> {
    @Override
    public void inject(Finder finder, T target, Object source) {
        // findRequiredView fails with the quoted description when the id is absent from source,
        // and castView fails with the same text if the view is not a TextView, so a layout change
        // surfaces at inject time rather than as a later null field.
        target.nameView = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_name, "field 'tvName'"), R.id.tv_name, "field 'tvName'");
        target.mobileView = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_mobile, "field 'tvMobile'"), R.id.tv_mobile, "field 'tvMobile'");
        // The logout view is looked up once and used twice, cast into the field and given the
        // click listener, which is why its description names both the field and the method.
        View view = (View) finder.findRequiredView(source, R.id.btn_logout, "field 'btnLogout' and method 'btnLogoutClick'");
        target.logoutButton = (Button) finder.castView(view, R.id.btn_logout, "field 'btnLogout'");
        view.setOnClickListener(new LogoutClick(this, target, finder));
        ((View) finder.findRequiredView(source, R.id.rl_report_records, "method 'rlReportRecordsClick'")).setOnClickListener(new ReportRecordsClick(this, target, finder));
        ((View) finder.findRequiredView(source, R.id.rl_user_feedback, "method 'rlUserFeedBackClick'")).setOnClickListener(new UserFeedbackClick(this, target, finder));
        ((View) finder.findRequiredView(source, R.id.rl_last_version, "method 'rlLastVersionClick'")).setOnClickListener(new LastVersionClick(this, target, finder));
        ((View) finder.findRequiredView(source, R.id.rl_faq, "method 'rlFaqClick'")).setOnClickListener(new FaqClick(this, target, finder));
        ((View) finder.findRequiredView(source, R.id.rl_about_us, "method 'rlAboutUsClick'")).setOnClickListener(new AboutUsClick(this, target, finder));
    }

    /**
     * Only the three fields are nulled; the click listeners set in inject stay attached to their
     * views.
     */
    public void reset(T target) {
        target.nameView = null;
        target.mobileView = null;
        target.logoutButton = null;
    }

    /**
     * Every click class below follows one pattern: DebouncingOnClickListener filters rapid repeat
     * clicks and then calls doClick, which casts the view and calls one MyActivity method. The
     * classes differ only in the target method and the cast type.
     */
    static class LogoutClick extends DebouncingOnClickListener {
        final MyActivity$$ViewInjector injector;
        final MyActivity target;
        final Finder finder;

        LogoutClick(MyActivity$$ViewInjector injector, MyActivity myActivity, Finder finder) {
            this.injector = injector;
            this.target = myActivity;
            this.finder = finder;
        }

        @Override
        public void doClick(View view) {
            // castParam casts the clicked view to Button; the strings and zeros name the listener
            // method, the handler method and the parameter positions for the error raised if the
            // cast fails.
            this.target.confirmLogout((Button) this.finder.castParam(view, "doClick", 0, "btnLogoutClick", 0));
        }
    }

    static class ReportRecordsClick extends DebouncingOnClickListener {
        final MyActivity$$ViewInjector injector;
        final MyActivity target;
        final Finder finder;

        ReportRecordsClick(MyActivity$$ViewInjector injector, MyActivity myActivity, Finder finder) {
            this.injector = injector;
            this.target = myActivity;
            this.finder = finder;
        }

        @Override
        public void doClick(View view) {
            // The rows are cast to RelativeLayout, so each of these ids must name a RelativeLayout
            // in the layout, or the click fails inside castParam.
            this.target.openReportHistory((RelativeLayout) this.finder.castParam(view, "doClick", 0, "rlReportRecordsClick", 0));
        }
    }

    static class UserFeedbackClick extends DebouncingOnClickListener {
        final MyActivity$$ViewInjector injector;
        final MyActivity target;
        final Finder finder;

        UserFeedbackClick(MyActivity$$ViewInjector injector, MyActivity myActivity, Finder finder) {
            this.injector = injector;
            this.target = myActivity;
            this.finder = finder;
        }

        @Override
        public void doClick(View view) {
            this.target.openFeedback((RelativeLayout) this.finder.castParam(view, "doClick", 0, "rlUserFeedBackClick", 0));
        }
    }

    static class LastVersionClick extends DebouncingOnClickListener {
        final MyActivity$$ViewInjector injector;
        final MyActivity target;
        final Finder finder;

        LastVersionClick(MyActivity$$ViewInjector injector, MyActivity myActivity, Finder finder) {
            this.injector = injector;
            this.target = myActivity;
            this.finder = finder;
        }

        @Override
        public void doClick(View view) {
            this.target.openLastVersion((RelativeLayout) this.finder.castParam(view, "doClick", 0, "rlLastVersionClick", 0));
        }
    }

    static class FaqClick extends DebouncingOnClickListener {
        final MyActivity$$ViewInjector injector;
        final MyActivity target;
        final Finder finder;

        FaqClick(MyActivity$$ViewInjector injector, MyActivity myActivity, Finder finder) {
            this.injector = injector;
            this.target = myActivity;
            this.finder = finder;
        }

        @Override
        public void doClick(View view) {
            this.target.openFaq((RelativeLayout) this.finder.castParam(view, "doClick", 0, "rlFaqClick", 0));
        }
    }

    static class AboutUsClick extends DebouncingOnClickListener {
        final MyActivity$$ViewInjector injector;
        final MyActivity target;
        final Finder finder;

        /**
         * One instance is built per inject call, and holding target keeps the activity referenced
         * from its own view's listener for as long as that view exists.
         */
        AboutUsClick(MyActivity$$ViewInjector injector, MyActivity myActivity, Finder finder) {
            this.injector = injector;
            this.target = myActivity;
            this.finder = finder;
        }

        @Override
        public void doClick(View view) {
            this.target.openAboutUs((RelativeLayout) this.finder.castParam(view, "doClick", 0, "rlAboutUsClick", 0));
        }
    }
}
