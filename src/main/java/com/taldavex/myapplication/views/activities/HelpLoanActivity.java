/*
 * Hosts a HelpLoanFragment under a title bar, placed in the content container of activity_loan
 * when initView runs. The title bar's left and right clicks do nothing.
 */
package com.taldavex.myapplication.views.activities;

import android.support.v4.app.FragmentTransaction;

import com.taldavex.myapplication.R;
import com.taldavex.myapplication.views.activities.base.TitleBarActivity;
import com.taldavex.myapplication.views.fragment.HelpLoanFragment;

/**
 * 帮你贷页面
 *
 */
public class HelpLoanActivity extends TitleBarActivity {

	HelpLoanFragment loanFragment;
	
	@Override
	public void initTitle() {
		setCenterTitle("帮你贷");
	}

	@Override
	public void onLeftClick() {
		
	}

	@Override
	public void onRightClick() {
		
	}

	@Override
	public int getLayoutId() {
		return R.layout.activity_loan;
	}

	@Override
	public void initView() {
		showLoanFragment();
	}
	private void showLoanFragment(){
        android.support.v4.app.FragmentManager supportFragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = supportFragmentManager.beginTransaction();
        loanFragment = new HelpLoanFragment();
        // replace removes any fragment already in R.id.content, so only the new fragment remains
        // there; it is also kept in loanFragment.
        fragmentTransaction.replace(R.id.content,loanFragment);
        fragmentTransaction.commit();
    }
}
