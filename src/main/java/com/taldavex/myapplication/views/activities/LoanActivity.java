/*
 * Hosts a NewLoanFragment in the content container of activity_loan, added when initView runs. The
 * back-listener, intent-extra and right-click hooks do nothing.
 */
package com.taldavex.myapplication.views.activities;

import android.support.v4.app.FragmentTransaction;

import com.taldavex.myapplication.R;
import com.taldavex.myapplication.views.activities.base.BaseFragmentActivity;
import com.taldavex.myapplication.views.fragment.NewLoanFragment;

/**
 * 我要借款页面
 *
 */
public class LoanActivity extends BaseFragmentActivity {

    NewLoanFragment loanFragment;
    private String detail = "";
    @Override
    public void initView() {
        // getStringExtra returns null when the caller sets no detail extra, and that null replaces
        // the empty default.
        detail = getIntent().getStringExtra("detail");
        showLoanFragment();
    }
    private void showLoanFragment(){
        android.support.v4.app.FragmentManager supportFragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = supportFragmentManager.beginTransaction();
        loanFragment = new NewLoanFragment();
        // replace swaps out any fragment already in R.id.content, and commit schedules the change
        // rather than running it at once.
        fragmentTransaction.replace(R.id.content,loanFragment);
        fragmentTransaction.commit();
    }
    @Override
    public void setBackListener() {

    }

    @Override
    public void readIntentExtras() {

    }

    @Override
    public void onRightClick() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_loan;
    }
}
