/*
 * Connects the inflated layout to WorkInformationActivity. inject looks up each required view in
 * source by its id, casts it to the type of the matching activity field and stores it there. It
 * then attaches debounced click handlers that forward the back and submit taps to onBackClick and
 * onNextClick. reset clears the nine view fields again, and the click listeners stay on the views.
 */
package com.taldavex.myapplication.views.activities.helpyouloan;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.taldavex.myapplication.R;
import com.taldavex.myapplication.utils.ClearEditTextUtil.ClearEditText;
import com.taldavex.myapplication.views.view.NoScrollGridView;

/**
 * 工作信息信息
 */
public class WorkInformationActivity$$ViewInjector<T extends WorkInformationActivity> implements ButterKnife.Injector<T> {

    /**
     * Each lookup carries a description such as "field 'tvTitle'", which ButterKnife uses in its
     * error when a required id is missing from the layout. A removed or renamed id therefore fails
     * here, not later as a null field.
     */
    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.center, "field 'tvTitle'");
        target.tvTitle = (TextView) finder.castView(view, R.id.center, "field 'tvTitle'");

        // This uses its own local variable instead of reusing view, but the lookup and cast work
        // as they do for every other field.
        View workTextView = (View)finder.findRequiredView(source, R.id.text_work, "field 'workText'");
        target.workText = (TextView) finder.castView(workTextView, R.id.text_work, "field 'workText'");

        view = (View) finder.findRequiredView(source, R.id.et_help_loan_work_work_name, "field 'etWorkName'");
        target.etWorkName = (ClearEditText) finder.castView(view, R.id.et_help_loan_work_work_name, "field 'etWorkName'");

        view = (View) finder.findRequiredView(source, R.id.gv_help_loan_work_work_type, "field 'gvWorkType'");
        target.gvWorkType = (NoScrollGridView) finder.castView(view, R.id.gv_help_loan_work_work_type, "field 'gvWorkType'");

        view = (View) finder.findRequiredView(source, R.id.gv_help_loan_work_mouth_money, "field 'gvMouthMoney'");
        target.gvMouthMoney = (NoScrollGridView) finder.castView(view, R.id.gv_help_loan_work_mouth_money, "field 'gvMouthMoney'");

        view = (View) finder.findRequiredView(source, R.id.gv_help_loan_work_money_type, "field 'gvMoneyType'");
        target.gvMoneyType = (NoScrollGridView) finder.castView(view, R.id.gv_help_loan_work_money_type, "field 'gvMoneyType'");

        view = (View) finder.findRequiredView(source, R.id.gv_help_loan_work_work_time, "field 'gvWorkTime'");
        target.gvWorkTime = (NoScrollGridView) finder.castView(view, R.id.gv_help_loan_work_work_time, "field 'gvWorkTime'");

        view = (View) finder.findRequiredView(source, R.id.img_hy2, "field 'imgHy2'");
        target.imgHy2 = (ImageView) finder.castView(view, R.id.img_hy2, "field 'imgHy2'");

        view = (View) finder.findRequiredView(source, R.id.img_hy3, "field 'imgHy3'");
        target.imgHy3 = (ImageView) finder.castView(view, R.id.img_hy3, "field 'imgHy3'");

        // DebouncingOnClickListener drops clicks that arrive before the previous one has been
        // released on the main thread, so a quick double tap calls onBackClick once.
        view = (View) finder.findRequiredView(source, R.id.back, "method 'clickBack'");
        view.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View view) {
                target.onBackClick();
            }
        });

        // The same debounce applies here, where a tap can start a save request in onNextClick, so
        // a fast second tap does not send it again.
        view = (View) finder.findRequiredView(source, R.id.gv_help_loan_work_sub, "method 'clickSub'");
        view.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View view) {
                target.onNextClick();
            }
        });
    }

    /**
     * This only nulls the fields. The views and the listeners set in inject are left as they are,
     * so those handlers can still reach the activity after reset.
     */
    @Override
    public void reset(T target) {
        target.tvTitle = null;
        target.workText = null;
        target.etWorkName = null;
        target.gvWorkType = null;
        target.gvMouthMoney = null;
        target.gvMoneyType = null;
        target.gvWorkTime = null;
        target.imgHy2 = null;
        target.imgHy3 = null;
    }
}
