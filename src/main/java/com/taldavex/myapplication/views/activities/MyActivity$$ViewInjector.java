package com.taldavex.myapplication.views.activities;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.Injector;

import com.taldavex.myapplication.R;

/**
 * Binds MyActivity's three view fields and six click handlers from the inflated layout.
 * ButterKnife.inject in onCreate reaches this class.
 */
public class MyActivity$$ViewInjector<T extends MyActivity> implements Injector<T> {
    @Override
    public void inject(Finder finder, T target, Object source) {
        // findRequiredView throws if the id is absent, so activity_my must contain every id used
        // here.
        target.nameView = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_name, "field 'tvName'"), R.id.tv_name, "field 'tvName'");
        target.mobileView = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_mobile, "field 'tvMobile'"), R.id.tv_mobile, "field 'tvMobile'");
        // One lookup serves both the logoutButton field and its click handler.
        View view = (View) finder.findRequiredView(source, R.id.btn_logout, "field 'btnLogout' and method 'btnLogoutClick'");
        target.logoutButton = (Button) finder.castView(view, R.id.btn_logout, "field 'btnLogout'");
        view.setOnClickListener(new MyActivity$$ViewInjector$1(this, target, finder));
        ((View) finder.findRequiredView(source, R.id.rl_report_records, "method 'rlReportRecordsClick'")).setOnClickListener(new MyActivity$$ViewInjector$2(this, target, finder));
        ((View) finder.findRequiredView(source, R.id.rl_user_feedback, "method 'rlUserFeedBackClick'")).setOnClickListener(new MyActivity$$ViewInjector$3(this, target, finder));
        ((View) finder.findRequiredView(source, R.id.rl_last_version, "method 'rlLastVersionClick'")).setOnClickListener(new MyActivity$$ViewInjector$4(this, target, finder));
        ((View) finder.findRequiredView(source, R.id.rl_faq, "method 'rlFaqClick'")).setOnClickListener(new MyActivity$$ViewInjector$5(this, target, finder));
        ((View) finder.findRequiredView(source, R.id.rl_about_us, "method 'rlAboutUsClick'")).setOnClickListener(new MyActivity$$ViewInjector$6(this, target, finder));
    }

    /**
     * Clears only the three view fields. The click listeners stay attached to their views.
     */
    public void reset(T target) {
        target.nameView = null;
        target.mobileView = null;
        target.logoutButton = null;
    }
}
