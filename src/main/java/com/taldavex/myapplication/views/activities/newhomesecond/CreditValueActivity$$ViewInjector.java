/*
 * Binds and clears CreditValueActivity's lvCreditRecommend. inject finds R.id.lv_credit_recommend
 * in the source as a required view and casts it to the field's type, and reset sets the field back
 * to null.
 */
package com.taldavex.myapplication.views.activities.newhomesecond;

import android.view.View;

import butterknife.ButterKnife;

import com.taldavex.myapplication.R;

public class CreditValueActivity$$ViewInjector<T extends CreditValueActivity> implements ButterKnife.Injector<T> {

    public void reset(T target) {
        target.lvCreditRecommend = null;
    }

    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        target.lvCreditRecommend = finder.castView((View) finder.findRequiredView(source, R.id.lv_credit_recommend, "field 'lvCreditRecommend'"), R.id.lv_credit_recommend, "field 'lvCreditRecommend'");
    }
}
