/*
 * Binds the views of HelpLoanFragment's layout to its fields, attaches its two click handlers, and
 * later clears those fields. inject looks up each view by id through the ButterKnife Finder and
 * casts it to the field's type. The quoted text names the field or method in the error raised if a
 * required view is missing or has the wrong type. reset sets the same sixteen view fields back to
 * null, so it belongs after inject, once the layout is no longer used. reset leaves the listeners
 * that inject attached on their views.
 */
package com.taldavex.myapplication.views.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.taldavex.myapplication.R;
import com.taldavex.myapplication.views.view.AutoHeightListview;
import com.taldavex.myapplication.views.view.Marquee.MarqueeView;

/**
 * The type parameter lets a subclass of HelpLoanFragment use these bindings too. Because the
 * fields are assigned directly, they must not be private, and this class must stay in the
 * fragment's package.
 */
public class HelpLoanFragment$$ViewInjector<T extends HelpLoanFragment> implements ButterKnife.Injector<T> {
    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView finds the view in source by id, and castView checks it against the
        // field's type. Each line below follows the same pattern, so a layout that lacks one of
        // these ids fails here, not later at first use.
        target.vmNative=(MarqueeView) finder.castView((View) finder.findRequiredView(source, R.id.vm_help_loan_main_native, "field 'vmNative'"), R.id.vm_help_loan_main_native, "field 'vmNative'");
        target.tvLoanNum=(TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_help_loan_main_loan_num, "field 'tvLoanNum'"), R.id.tv_help_loan_main_loan_num, "field 'tvLoanNum'");
        target.llNative=(LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_help_loan_main_native, "field 'llNative'"), R.id.ll_help_loan_main_native, "field 'llNative'");
        // One lookup serves both the field and the click listener, so the error text names both.
        View view = (View) finder.findRequiredView(source, R.id.tv_help_loan_main_sub, "field 'tvSub' and method 'clickSub'");
        target.tvSub=(TextView) finder.castView(view, R.id.tv_help_loan_main_sub, "field 'tvSub'");
        // DebouncingOnClickListener ignores a click that arrives right after one it has just
        // handled. A quick double tap therefore runs onApplyClick once and starts one apply flow.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onApplyClick();
            }
        });
        target.startApplicateLayout=(LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.line_startapplicate, "field 'startApplicateLayout'"), R.id.line_startapplicate, "field 'startApplicateLayout'");
        target.checkApplicateLayout=(RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.rel_checkapplicate, "field 'checkApplicateLayout'"), R.id.rel_checkapplicate, "field 'checkApplicateLayout'");
        target.nameText=(TextView) finder.castView((View) finder.findRequiredView(source, R.id.text_name, "field 'nameText'"), R.id.text_name, "field 'nameText'");
        target.stateText=(TextView) finder.castView((View) finder.findRequiredView(source, R.id.text_state, "field 'stateText'"), R.id.text_state, "field 'stateText'");
        target.moneyText=(TextView) finder.castView((View) finder.findRequiredView(source, R.id.text_money, "field 'moneyText'"), R.id.text_money, "field 'moneyText'");
        target.monthText=(TextView) finder.castView((View) finder.findRequiredView(source, R.id.text_month, "field 'monthText'"), R.id.text_month, "field 'monthText'");
        target.mAutoHeightListview=(AutoHeightListview) finder.castView((View) finder.findRequiredView(source, R.id.listview_loanintroduction, "field 'mAutoHeightListview'"), R.id.listview_loanintroduction, "field 'mAutoHeightListview'");
        target.headImg=(ImageView) finder.castView((View) finder.findRequiredView(source, R.id.image_head, "field 'headImg'"), R.id.image_head, "field 'headImg'");
        target.rollImage=(ImageView) finder.castView((View) finder.findRequiredView(source, R.id.image_roll, "field 'rollImage'"), R.id.image_roll, "field 'rollImage'");
        target.moneyUnit=(TextView) finder.castView((View) finder.findRequiredView(source, R.id.text_moneyunit, "field 'moneyUnit'"), R.id.text_moneyunit, "field 'moneyUnit'");
        target.monthUnit=(TextView) finder.castView((View) finder.findRequiredView(source, R.id.text_monthunit, "field 'monthUnit'"), R.id.text_monthunit, "field 'monthUnit'");
        target.stateImage=(ImageView) finder.castView((View) finder.findRequiredView(source, R.id.image_state, "field 'stateImage'"), R.id.image_state, "field 'stateImage'");
        ((View) finder.findRequiredView(source, R.id.text_checkapplicate, "method 'checkApplicate'")).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // The detail link has no field. Its view is looked up only to attach this
                // listener, so reset has nothing to clear for it.
                target.onDetailClick();
            }
        });
    }

    /**
     * Clears each field set by inject, in the same order. After this call, code that touches one
     * of these fields gets a NullPointerException until inject runs again.
     */
    public void reset(T target) {
        target.vmNative=null;
        target.tvLoanNum=null;
        target.llNative=null;
        target.tvSub=null;

        target.startApplicateLayout=null;
        target.checkApplicateLayout=null;
        target.nameText=null;
        target.stateText=null;
        target.moneyText=null;
        target.monthText=null;
        target.mAutoHeightListview=null;
        target.headImg=null;
        target.rollImage=null;
        target.moneyUnit=null;
        target.monthUnit=null;
        target.stateImage=null;
    }
}
