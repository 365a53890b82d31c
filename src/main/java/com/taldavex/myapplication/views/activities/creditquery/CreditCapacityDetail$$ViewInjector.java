/*
 * Binds eight views of the credit-detail layout onto the activity's fields with one required
 * lookup per field, and reset clears all of them. Each lookup fails with the quoted field name if
 * its id is missing from the layout or the view has another type. No click handlers are wired
 * here; the activity attaches the back listener itself.
 */
package com.taldavex.myapplication.views.activities.creditquery;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.taldavex.myapplication.R;
import com.taldavex.myapplication.views.circleprogress.CircleProgressView;
import com.sybetro.pubmodle.wangyal.view.NumberTextView;

public class CreditCapacityDetail$$ViewInjector<T extends CreditCapacityDetail> implements ButterKnife.Injector<T> {
    @Override
    public void inject(ButterKnife.Finder finder, T target, Object view) {
        target.tvCreditContent = (TextView) finder.castView((View)finder.findRequiredView(view, R.id.tv_content, "field \'tvCreditContent\'"), R.id.tv_content, "field \'tvCreditContent\'");
        target.circleCreditProgress = (CircleProgressView) finder.castView((View)finder.findRequiredView(view, R.id.circleView, "field \'circleCreditProgress\'"), R.id.circleView, "field \'circleCreditProgress\'");
        target.tvGrade = (NumberTextView) finder.castView((View)finder.findRequiredView(view, R.id.tv_grade, "field \'tvGrade\'"), R.id.tv_grade, "field \'tvGrade\'");
        target.lvCreditDetail = (ListView) finder.castView((View)finder.findRequiredView(view, R.id.lv_credit_detail, "field \'lvCreditDetail\'"), R.id.lv_credit_detail, "field \'lvCreditDetail\'");
        target.tvCenter = (TextView) finder.castView((View)finder.findRequiredView(view, R.id.center, "field \'tvCenter\'"), R.id.center, "field \'tvCenter\'");
        // The back control is bound as a plain field so that the activity can set its own listener
        // on it.
        target.tvBack = (TextView) finder.castView((View)finder.findRequiredView(view, R.id.back, "field \'tvBack\'"), R.id.back, "field \'tvBack\'");
        target.tvTag = (TextView) finder.castView((View)finder.findRequiredView(view, R.id.tv_tag, "field \'tvTag\'"), R.id.tv_tag, "field \'tvTag\'");
        target.tvShuoMing = (TextView) finder.castView((View)finder.findRequiredView(view, R.id.tv_shuoming, "field \'tvShuoMing\'"), R.id.tv_shuoming, "field \'tvShuoMing\'");
    }
    
    /**
     * Nulling the fields drops the activity's references to the views once the screen is torn
     * down.
     */
    @Override public void reset(T target) {
        target.tvCreditContent = null;
        target.circleCreditProgress = null;
        target.tvGrade = null;
        target.lvCreditDetail = null;
        target.tvCenter = null;
        target.tvBack = null;
        target.tvTag = null;
        target.tvShuoMing = null;
    }
}
