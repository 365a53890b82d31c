/*
 * Binds InformationActivity's three TextViews for ButterKnife by id: tv_information to
 * tvInformation, back to mTvBack and center to mTvCenter. No click handler is bound here; the
 * activity sets its own back listener.
 */
package com.taldavex.myapplication.views.activities;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.taldavex.myapplication.R;

public class InformationActivity$$ViewInjector<T extends InformationActivity> implements ButterKnife.Injector<T> {
    @Override
    public void inject(ButterKnife.Finder finder, T target, Object source) {
        // Each lookup throws when the layout lacks the id or, through castView, when the view
        // found is not a TextView.
        target.tvInformation = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_information, "field 'tvInformation'"),
                R.id.tv_information,
                "field 'tvInformation'");

        target.mTvBack = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.back, "field 'mTvBack'"),
                R.id.back, "field 'mTvBack'");

        target.mTvCenter = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.center, "field 'mTvCenter'"),
                R.id.center, "field 'mTvCenter'");
    }

    @Override
    public void reset(T target) {
        target.tvInformation = null;
        target.mTvBack = null;
        target.mTvCenter = null;
    }
}
