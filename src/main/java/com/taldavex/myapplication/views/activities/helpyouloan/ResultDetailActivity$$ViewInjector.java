/*
 * Binds the views of a ResultDetailActivity to its fields and wires the goNext click to reApply.
 * inject finds each view by resource id in the source through the Finder, casts it to the field's
 * type and stores it on the target. reset later clears the same fields. inject needs the layout
 * holding these ids to exist in the source already. reset undoes each assignment inject makes, so
 * the two lists must be kept in step when a field is added or removed.
 */
package com.taldavex.myapplication.views.activities.helpyouloan;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.taldavex.myapplication.R;

/**
 * Generic over T so one injector also serves subclasses of ResultDetailActivity. The fields it
 * writes are package-private there, which is why this class sits in the same package.
 */
public class ResultDetailActivity$$ViewInjector<T extends ResultDetailActivity> implements ButterKnife.Injector<T> {
    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView throws, quoting the given description, when the id is absent, and
        // castView does the same when the view is not of the field's type. A layout change
        // therefore fails here at injection time rather than as a null later on.
        target.tvBack = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.back, "field 'tvBack'"), R.id.back, "field 'tvBack'");
        target.tvCenter = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.center, "field 'tvCenter'"), R.id.center, "field 'tvCenter'");
        // goNext is looked up once and used both for the tvReLoan field and as the click target,
        // hence a single description naming a field and a method.
        View view = (View) finder.findRequiredView(source, R.id.goNext, "field 'tvReLoan' and method 'clickApply'");
        target.tvReLoan = (TextView) finder.castView(view, R.id.goNext, "field 'tvReLoan'");
        // DebouncingOnClickListener ignores clicks that arrive before the main thread has run the
        // reset posted by the first one, so rapid taps reach reApply once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.reApply();
            }
        });
        target.tvLoanMoney = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_loan_money, "field 'tvLoanMoney'"), R.id.tv_loan_money, "field 'tvLoanMoney'");
        target.tvJobType = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_loan_job_type, "field 'tvJobType'"), R.id.tv_loan_job_type, "field 'tvJobType'");
        target.tvLocation = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_loan_location, "field 'tvLocation'"), R.id.tv_loan_location, "field 'tvLocation'");
        target.tvTime = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_loan_time, "field 'tvTime'"), R.id.tv_loan_time, "field 'tvTime'");
        // imgUseFor is the only ImageView bound here; every other field is cast to TextView.
        target.imgUseFor = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.img_use_for, "field 'imgUseFor'"), R.id.img_use_for, "field 'imgUseFor'");
        target.tvUseFor = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_use_for, "field 'tvUseFor'"), R.id.tv_use_for, "field 'tvUseFor'");
        target.tvUserID = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.help_loan_user_id, "field 'tvUserID'"), R.id.help_loan_user_id, "field 'tvUserID'");
        target.tvMarriage = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.help_loan_user_marriage, "field 'tvMarriage'"), R.id.help_loan_user_marriage, "field 'tvMarriage'");
        target.tvQualifacation = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.help_loan_user_qualification, "field 'tvQualifacation'"), R.id.help_loan_user_qualification, "field 'tvQualifacation'");
        target.tvHouseHold = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.help_loan_user_household, "field 'tvHouseHold'"), R.id.help_loan_user_household, "field 'tvHouseHold'");
        target.tvUserJobType = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.loan_user_job_type, "field 'tvUserJobType'"), R.id.loan_user_job_type, "field 'tvUserJobType'");
        target.tvIncome = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.loan_user_income, "field 'tvIncome'"), R.id.loan_user_income, "field 'tvIncome'");
        target.tvPayroll = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.loan_user_payroll, "field 'tvPayroll'"), R.id.loan_user_payroll, "field 'tvPayroll'");
        target.tvWorktime = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.loan_user_worktime, "field 'tvWorktime'"), R.id.loan_user_worktime, "field 'tvWorktime'");
        target.tvSocitvalSecurity = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_loan_user_social_security, "field 'tvSocitvalSecurity'"), R.id.tv_loan_user_social_security, "field 'tvSocitvalSecurity'");
        target.tvProvidentfund = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_loan_user_provident_fund, "field 'tvProvidentfund'"), R.id.tv_loan_user_provident_fund, "field 'tvProvidentfund'");
        target.tvUserCredit = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_loan_user_credit, "field 'tvUserCredit'"), R.id.tv_loan_user_credit, "field 'tvUserCredit'");
        target.tvUserCar = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_loan_user_car, "field 'tvUserCar'"), R.id.tv_loan_user_car, "field 'tvUserCar'");
        target.tvUserHouse = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_loan_user_house, "field 'tvUserHouse'"), R.id.tv_loan_user_house, "field 'tvUserHouse'");
    }

    /**
     * Sets every field that inject assigned back to null, so the activity holds no view references
     * once released. The click listener set on the goNext view itself is not removed here.
     */
    public void reset(T target) {
        target.tvBack = null;
        target.tvCenter = null;
        target.tvReLoan = null;
        target.tvLoanMoney = null;
        target.tvJobType = null;
        target.tvLocation = null;
        target.tvTime = null;
        target.imgUseFor = null;
        target.tvUseFor = null;
        target.tvUserID = null;
        target.tvMarriage = null;
        target.tvQualifacation = null;
        target.tvHouseHold = null;
        target.tvUserJobType = null;
        target.tvIncome = null;
        target.tvPayroll = null;
        target.tvWorktime = null;
        target.tvSocitvalSecurity = null;
        target.tvProvidentfund = null;
        target.tvUserCredit = null;
        target.tvUserCar = null;
        target.tvUserHouse = null;
    }
}
