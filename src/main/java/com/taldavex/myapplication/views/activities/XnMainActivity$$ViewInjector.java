/*
 * Binds XnMainActivity's layout views to its fields through ButterKnife: inject looks up each
 * required view by resource id, casts it and assigns it, and reset clears the same eleven fields
 * so the activity keeps no view references afterward.
 */
package com.taldavex.myapplication.views.activities;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.taldavex.myapplication.R;

public class XnMainActivity$$ViewInjector<T extends XnMainActivity> implements ButterKnife.Injector<T> {
    @Override
    public void inject(ButterKnife.Finder finder, T target, Object source) {
        // findRequiredView fails with the quoted field description when the id is absent from the
        // source, and castView fails with it when the view has a different type.
        target.checkLayout = (LinearLayout) finder.castView(finder.findRequiredView(source, R.id.line_check, "field 'checkLayout'"), R.id.line_check, "field 'checkLayout'");
        target.loanLayout = (LinearLayout) finder.castView(finder.findRequiredView(source, R.id.line_loan, "field 'loanLayout'"), R.id.line_loan, "field 'loanLayout'");
        target.askLayout = (LinearLayout) finder.castView(finder.findRequiredView(source, R.id.line_ask, "field 'askLayout'"), R.id.line_ask, "field 'askLayout'");
        target.helpLoanLayout = (LinearLayout) finder.castView(finder.findRequiredView(source, R.id.line_helploan, "field 'helpLoanLayout'"), R.id.line_helploan, "field 'helpLoanLayout'");
        target.myLayout = (LinearLayout) finder.castView(finder.findRequiredView(source, R.id.line_my, "field 'myLayout'"), R.id.line_my, "field 'myLayout'");
        target.mainLayout = (LinearLayout) finder.castView(finder.findRequiredView(source, R.id.line_main, "field 'mainLayout'"), R.id.line_main, "field 'mainLayout'");
        target.adverLayout = (LinearLayout) finder.castView(finder.findRequiredView(source, R.id.rl_advert, "field 'adverLayout'"), R.id.rl_advert, "field 'adverLayout'");
        target.adverImage = (ImageView) finder.castView(finder.findRequiredView(source, R.id.img_advert, "field 'adverImage'"), R.id.img_advert, "field 'adverImage'");
        target.adverText = (TextView) finder.castView(finder.findRequiredView(source, R.id.tv_speed, "field 'adverText'"), R.id.tv_speed, "field 'adverText'");
        target.baseLayout = (LinearLayout) finder.castView(finder.findRequiredView(source, R.id.line_base, "field 'baseLayout'"), R.id.line_base, "field 'baseLayout'");
        target.imgRemindWen = (ImageView) finder.castView(finder.findRequiredView(source, R.id.img_remind_wen, "field 'imgRemindWen'"), R.id.img_remind_wen, "field 'imgRemindWen'");
    }

    /**
     * Every field set in inject is nulled here, so any field added to inject must also be added
     * here.
     */
    public void reset(T target) {
        target.checkLayout = null;
        target.loanLayout = null;
        target.askLayout = null;
        target.helpLoanLayout = null;
        target.myLayout = null;
        target.mainLayout = null;
        target.adverLayout = null;
        target.adverImage = null;
        target.adverText = null;
        target.baseLayout = null;
        target.imgRemindWen = null;
    }
}
