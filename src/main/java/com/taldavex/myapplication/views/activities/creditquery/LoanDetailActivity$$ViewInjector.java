/*
 * Copies view references from a layout source into a LoanDetailActivity and wires up its back
 * button. inject looks up each id through the ButterKnife Finder, which requires the view to exist
 * and casts it to the field's declared type. Each lookup passes a "field 'name'" label that
 * appears in the failure message. After the fields are set, inject installs a debounced click
 * listener on the back view that forwards to the activity's onBackClick. reset undoes the field
 * assignments so the activity no longer holds the views, but the back view keeps its listener.
 */
package com.taldavex.myapplication.views.activities.creditquery;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.taldavex.myapplication.R;
import com.taldavex.myapplication.views.circleprogress.CircleProgressView;

/**
 * The bound T extends LoanDetailActivity lets inject and reset write the activity's
 * package-visible view fields directly. Those fields therefore can't be private, and they must
 * keep the types they are cast to here.
 */
public class LoanDetailActivity$$ViewInjector<T extends LoanDetailActivity> implements ButterKnife.Injector<T> {

    /**
     * source is whatever the Finder searches, such as an activity or a view, and every lookup in
     * this method goes through it. The first id the layout lacks stops injection with an error,
     * which leaves all later fields unset.
     */
    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        // Each line looks the id up once so that a missing view fails there. castView then checks
        // the type: a view at R.id.center that is not a TextView fails with the same label naming
        // tvTitle.
        target.tvTitle = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.center, "field 'tvTitle'"), R.id.center, "field 'tvTitle'");
        target.tvAllLoanNum = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_credit_detail_all_loan_num, "field 'tvAllLoanNum'"), R.id.tv_credit_detail_all_loan_num, "field 'tvAllLoanNum'");
        target.tvCancelLoanNum = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_credit_detail_cancel_loan_num, "field 'tvCancelLoanNum'"), R.id.tv_credit_detail_cancel_loan_num, "field 'tvCancelLoanNum'");
        target.tvAllMoney = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_credit_detail_all_money, "field 'tvAllMoney'"), R.id.tv_credit_detail_all_money, "field 'tvAllMoney'");
        target.tvUseMoney = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_credit_detail_use_money, "field 'tvUseMoney'"), R.id.tv_credit_detail_use_money, "field 'tvUseMoney'");
        target.tvSeriousOverdueNum = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_credit_detail_serious_overdue_num, "field 'tvSeriousOverdueNum'"), R.id.tv_credit_detail_serious_overdue_num, "field 'tvSeriousOverdueNum'");
        target.tvAccumulateOverdueNum = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_credit_detail_accumulate_overdue_num_overdue_num, "field 'tvAccumulateOverdueNum'"), R.id.tv_credit_detail_accumulate_overdue_num_overdue_num, "field 'tvAccumulateOverdueNum'");
        target.tvBadDebtNum = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_credit_detail_bad_debt_num, "field 'tvBadDebtNum'"), R.id.tv_credit_detail_bad_debt_num, "field 'tvBadDebtNum'");
        target.tvNowOverdueNum = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_credit_detail_now_overdue_num, "field 'tvNowOverdueNum'"), R.id.tv_credit_detail_now_overdue_num, "field 'tvNowOverdueNum'");
        target.imgSeriousOverdue = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.img_credit_detail_serious_overdue, "field 'imgSeriousOverdue'"), R.id.img_credit_detail_serious_overdue, "field 'imgSeriousOverdue'");
        target.imgAccumulateOverdue = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.img_credit_detail_accumulate_overdue, "field 'imgAccumulateOverdue'"), R.id.img_credit_detail_accumulate_overdue, "field 'imgAccumulateOverdue'");
        target.imgBadDebt = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.img_credit_detail_bad_debt, "field 'imgBadDebt'"), R.id.img_credit_detail_bad_debt, "field 'imgBadDebt'");
        target.imgNowOverdue = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.img_credit_detail_now_overdue, "field 'imgNowOverdue'"), R.id.img_credit_detail_now_overdue, "field 'imgNowOverdue'");
        target.llOverdueLoan = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_credit_detail_overdue_loan, "field 'llOverdueLoan'"), R.id.ll_credit_detail_overdue_loan, "field 'llOverdueLoan'");
        target.llNotOverdueLoan = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_credit_detail_not_overdue_loan, "field 'llNotOverdueLoan'"), R.id.ll_credit_detail_not_overdue_loan, "field 'llNotOverdueLoan'");
        target.llGuarantee = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_credit_detail_guarantee_loan, "field 'llGuarantee'"), R.id.ll_credit_detail_guarantee_loan, "field 'llGuarantee'");
        target.listOverLoan = (ListView) finder.castView((View) finder.findRequiredView(source, R.id.list_credit_detail_overdue_loan, "field 'listOverLoan'"), R.id.list_credit_detail_overdue_loan, "field 'listOverLoan'");
        target.listNotOverLoan = (ListView) finder.castView((View) finder.findRequiredView(source, R.id.list_credit_detail_not_overdue_loan, "field 'listNotOverLoan'"), R.id.list_credit_detail_not_overdue_loan, "field 'listNotOverLoan'");
        target.listGuarantee = (ListView) finder.castView((View) finder.findRequiredView(source, R.id.list_credit_detail_guarantee_loan, "field 'listGuarantee'"), R.id.list_credit_detail_guarantee_loan, "field 'listGuarantee'");
        // The ring is cast to the app's own CircleProgressView, so the layout must place that
        // class at credit_detail_circleView.
        target.circleView = (CircleProgressView) finder.castView((View) finder.findRequiredView(source, R.id.credit_detail_circleView, "field 'circleView'"), R.id.credit_detail_circleView, "field 'circleView'");
        ((View) finder.findRequiredView(source, R.id.back, "method 'clickBack'")).setOnClickListener(new DebouncingOnClickListener() {
            // doClick runs only for clicks that the debouncing base class lets through. Taps that
            // arrive while an earlier one is still being handled are dropped.
            @Override
            public void doClick(View view) {
                // target is captured as final, so the listener closes the same activity that was
                // injected, through its onBackClick.
                target.onBackClick();
            }
        });
    }

    /**
     * Clears every view field in the same order inject assigned them. After this call, any code
     * touching these fields gets null until inject runs again.
     */
    public void reset(T target) {
        target.tvTitle = null;
        target.tvAllLoanNum = null;
        target.tvCancelLoanNum = null;
        target.tvAllMoney = null;
        target.tvUseMoney = null;
        target.tvSeriousOverdueNum = null;
        target.tvAccumulateOverdueNum = null;
        target.tvBadDebtNum = null;
        target.tvNowOverdueNum = null;
        target.imgSeriousOverdue = null;
        target.imgAccumulateOverdue = null;
        target.imgBadDebt = null;
        target.imgNowOverdue = null;
        target.llOverdueLoan = null;
        target.llNotOverdueLoan = null;
        target.llGuarantee = null;
        target.listOverLoan = null;
        target.listNotOverLoan = null;
        target.listGuarantee = null;
        target.circleView = null;
    }
}
