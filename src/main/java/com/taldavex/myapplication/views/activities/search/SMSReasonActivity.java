/*
 * Shows a page of reasons an SMS may not have arrived, titled from smsReason, with a back button
 * and a button to search again. clickSearchAgain opens FastSearchActivity or ChooseActivity
 * depending on the application's isFastSafetySelect flag. A static field holds the most recent
 * instance until that instance is destroyed.
 */
package com.taldavex.myapplication.views.activities.search;

import android.content.Intent;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.taldavex.myapplication.R;
import com.taldavex.myapplication.ZXApplication;
import com.taldavex.myapplication.views.activities.frame.BaseMainFActivity;
import com.taldavex.myapplication.views.activities.home.FastSearchActivity;

/**
 * 未收到短信原因页
 		*/

public class SMSReasonActivity extends BaseMainFActivity {
	
	public static SMSReasonActivity instance;
	
	/**
	 * Filled by the generated injector; initViews dereferences it, so injection must happen before
	 * initViews runs.
	 */
	@InjectView(R.id.center) TextView titleTextView;
	
	private String smsReason = "未收到短信原因";
	private ZXApplication app;
	
	@Override
	protected void initViews() {
		
		titleTextView.setText(smsReason);
		
		app = (ZXApplication) getApplication();
		
		instance = this;
		
	}
	@Override
	protected int getLayoutId() {
		return R.layout.sms_reason_activity;
	}

	@Override
	protected void onDestroy() {
		// Clears the static reference only when it still points at this screen, so a newer
		// instance set in the meantime is kept.
		if (instance == this) {
			instance = null;
		}
		super.onDestroy();
	}

	@OnClick(R.id.back)
	public void clickBack(){
		closeWithAnimation();
	}
	@OnClick(R.id.btn_get_search_code)
	public void clickSearchAgain(){
		Intent intent = new Intent();
		intent.setClass(this, app.isFastSafetySelect() ? FastSearchActivity.class : ChooseActivity.class);
		startActivity(intent);
	}
}
