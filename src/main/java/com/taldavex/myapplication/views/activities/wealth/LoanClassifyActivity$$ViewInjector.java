/*
 * Binds the six views of the loan category screen. inject looks up each view by id in the source,
 * fails when one is missing, casts it to the field's type and stores it on the target. reset sets
 * the same six fields back to null.
 */
package com.taldavex.myapplication.views.activities.wealth;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.taldavex.myapplication.R;
import com.taldavex.myapplication.views.view.AutoHeightListview;
import com.youth.banner.Banner;

public class LoanClassifyActivity$$ViewInjector<T extends LoanClassifyActivity> implements ButterKnife.Injector<T> {

    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The quoted field description identifies the field in the error raised when the id is
        // absent or the view has the wrong type.
        view = finder.findRequiredView(source, R.id.back, "field 'mTvBack'");
        target.mTvBack = (TextView) finder.castView(view, R.id.back, "field 'mTvBack'");
        view = finder.findRequiredView(source, R.id.center, "field 'mTvCenter'");
        target.mTvCenter = (TextView) finder.castView(view, R.id.center, "field 'mTvCenter'");
        view = finder.findRequiredView(source, R.id.loan_classify_listview, "field 'mListview'");
        target.mListview = (AutoHeightListview) finder.castView(view, R.id.loan_classify_listview, "field 'mListview'");
        view = finder.findRequiredView(source, R.id.rl_binding_info, "field 'mRlBindAll'");
        target.mRlBindAll = (RelativeLayout) finder.castView(view, R.id.rl_binding_info, "field 'mRlBindAll'");
        view = finder.findRequiredView(source, R.id.view_banner, "field 'viewBanner'");
        target.viewBanner = (Banner) finder.castView(view, R.id.view_banner, "field 'viewBanner'");
        view = finder.findRequiredView(source, R.id.iv_bind_info, "field 'mIvBindInfo'");
        target.mIvBindInfo = (ImageView) finder.castView(view, R.id.iv_bind_info, "field 'mIvBindInfo'");
    }

    @Override
    public void reset(T target) {
        // The fields cleared here must match those set in inject, or a view bound there would stay
        // referenced after reset.
        target.mTvBack = null;
        target.mTvCenter = null;
        target.mListview = null;
        target.mRlBindAll = null;
        target.viewBanner = null;
        target.mIvBindInfo = null;
    }
}
