/*
 * Feedback form that checks the text and phone fields and, when both pass, sends them through
 * FeedbackTask with the current order's merchant number, order number and order time. The order
 * data comes from CheckOrderTask.cardInfo, captured when the activity object is created, and also
 * pre-fills the phone field.
 */
package com.lanvilio.chinapay.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.lanvilio.chinapay.core.FeedbackTask;
import com.lanvilio.chinapay.core.CardInfo;
import com.lanvilio.chinapay.core.CheckOrderTask;
import com.lanvilio.chinapay.payment.AppConfig;
import com.lanvilio.chinapay.payment.ChinaPayUtils;

public class SubmitSujestion extends Activity implements View.OnClickListener {
	Button backButton;
	Button submitButton;
	
	EditText suggestionInput;
	EditText phoneInput;
	
	/**
	 * Read once at construction, so a later change to CheckOrderTask.cardInfo is not seen by this
	 * instance.
	 */
	CardInfo payInfo = CheckOrderTask.cardInfo;

	public void onClick(View v) {
		if (ChinaPayUtils.isFastClick())
			return;
		
		// After any branch, including back, the soft keyboard is hidden from the focused window.
		if (v.getId() == ChinaPayUtils.getResId(ChinaPayUtils.resPackage, 
				"id", "btn_back")) {
			finish();
			
		} else if (v.getId() == ChinaPayUtils.getResId(ChinaPayUtils.resPackage, 
				"id", "sujestion_submit")) {
			// Inputs are trimmed, so a field holding only spaces counts as empty.
			String suggestion = suggestionInput.getText().toString().trim();
			String phone = phoneInput.getText().toString().trim();
			
			// Checks run in order and only the first failure is shown: empty feedback, empty
			// phone, more than 500 characters (500 passes, 501 fails), then the phone format check
			// from InfoMain.isPhoneNumber.
			if (null == suggestion || "".equals(suggestion)) {
				Toast.makeText(this, "意见反馈内容不能为空！", Toast.LENGTH_SHORT).show();
				
			} else if (null == phone || "".equals(phone)) {
				Toast.makeText(this, "手机号码不能为空！", Toast.LENGTH_SHORT).show();
				
			} else if (suggestion.length() > 500) {
				Toast.makeText(this, "内容不能超过500字！", Toast.LENGTH_SHORT).show();
				
			} else if (InfoMain.isPhoneNumber(phone)) {
				new FeedbackTask(this, suggestion, payInfo.getMerchantNo(),
						payInfo.getOrderNo(), payInfo.getOrderTime(), phone)
				.execute(new Integer[0]);
				
			} else {
				Toast.makeText(this, "请输入有效的手机号码！", Toast.LENGTH_SHORT).show();
			}
		}
		
		((InputMethodManager)getSystemService(INPUT_METHOD_SERVICE))
				.hideSoftInputFromWindow(this.getCurrentFocus().getWindowToken(),
						InputMethodManager.HIDE_NOT_ALWAYS);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// Requested before the restore check, so the feature is set even when the method returns
		// early.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		
		if (savedInstanceState != null) {
			if ("".equals(AppConfig.payType)) {
				ChinaPayUtils.showMessage(this, "非法操作，请退出后重试");
				return;
			}
		}
		
		setContentView(ChinaPayUtils.getResId(ChinaPayUtils.resPackage, 
				"layout", "chinapay_sujestion_info"));
		
		backButton = (Button)findViewById(ChinaPayUtils.getResId(
				ChinaPayUtils.resPackage, "id", "btn_back"));
		backButton.setOnClickListener(this);
		
		submitButton = (Button)findViewById(ChinaPayUtils.getResId(
				ChinaPayUtils.resPackage, "id", "sujestion_submit"));
		submitButton.setOnClickListener(this);
		
		suggestionInput = (EditText)findViewById(ChinaPayUtils.getResId(
				ChinaPayUtils.resPackage, "id", "et_sujestion"));
		
		phoneInput = (EditText)findViewById(ChinaPayUtils.getResId(
				ChinaPayUtils.resPackage, "id", "et_phone"));
		
		// Pre-fills the phone only when the card info has a non-empty one; the user can still edit
		// it.
		if (null != payInfo.getPhone() && !"".equals(payInfo.getPhone())) {
			phoneInput.setText(payInfo.getPhone());
		}
	}
}
