/*
 * Help screen that routes taps on four rows and a back button through one onClick, which
 * dispatches by comparing the view id with ids looked up by name through getResId. Two rows open
 * other screens, one asks for confirmation before dialing the support number shown in
 * telNumberView, and one overlays a WebView with a bundled HTML page. The companyInfoShown flag
 * ties that overlay to both the on-screen back button and the hardware back key, so either one
 * first closes the page and only then leaves the screen.
 */
package com.lanvilio.chinapay.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanvilio.chinapay.core.DialogClickListener;
import com.lanvilio.chinapay.payment.AppConfig;
import com.lanvilio.chinapay.payment.ChinaPayUtils;

public class HelpMain extends Activity implements View.OnClickListener {
	Button backButton;

	public TextView telNumberView;

	WebView webView;

	RelativeLayout companyInfoLayout;
	RelativeLayout supportBankLayout;
	RelativeLayout suggestionLayout;
	RelativeLayout telLayout;
	
	/**
	 * True while the company info page is visible; onClick and onKeyDown both read it to choose
	 * between hiding the page and finishing.
	 */
	boolean companyInfoShown;
	
	private void hideCompanyInfo() {
		webView.setVisibility(View.GONE);
		companyInfoShown = false;
	}
	
	
	@Override
	public void onClick(View v) {
		// Taps that isFastClick rejects are dropped before any id is compared.
		if (ChinaPayUtils.isFastClick())
			return;
		
		Intent intent;
		
		if (v.getId() == ChinaPayUtils.getResId(ChinaPayUtils.resPackage, 
				"id", "sujestion")) {
			intent = new Intent(this, SubmitSujestion.class);
			startActivity(intent);
			
		} else if (v.getId() == ChinaPayUtils.getResId(ChinaPayUtils.resPackage,
				"id", "support_bank")) {
			intent = new Intent(this, SustainBankList.class);
			startActivity(intent);
		} else if (v.getId() == ChinaPayUtils.getResId(ChinaPayUtils.resPackage,
				"id", "company_info")) {
			webView.loadUrl("file:///android_asset/chinapay_company_info.html");
			webView.setVisibility(View.VISIBLE);
			companyInfoShown = true;
			
		} else if (v.getId() == ChinaPayUtils.getResId(ChinaPayUtils.resPackage,
				"id", "tel")) {
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
	        builder.setTitle("提示");

	        // The number is read and trimmed at tap time, so the dialog shows whatever tel_number
	        // currently displays.
	        builder.setMessage("您将拨打24小时客服电话:"
	        		+ telNumberView.getText().toString().trim());
	        builder.setPositiveButton("确定",
	        		new DialogClickListener(this));
	        
	        builder.setNegativeButton("取消", null);
	        builder.show();
	        
		} else if (v.getId() == ChinaPayUtils.getResId(ChinaPayUtils.resPackage,
				"id", "btn_back")) {
			// Back from the overlay only hides it; a second back finishes the activity.
			if (companyInfoShown) {
				hideCompanyInfo();
			} else {
				finish();	
			}
		}
		
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// A recreated instance with an empty payType shows a message and returns before
		// setContentView, so no views are bound and no listeners are set.
		if (savedInstanceState != null) {
			if ("".equals(AppConfig.payType)) {
				ChinaPayUtils.showMessage(this, "非法操作，请退出后重试");
				return;
			}
		}
		
		// Must come before setContentView, since Android rejects window features requested after
		// content is added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(ChinaPayUtils.getResId(ChinaPayUtils.resPackage, 
				"layout", "chinapay_help_main"));

		companyInfoLayout = (RelativeLayout)findViewById(
				ChinaPayUtils.getResId(ChinaPayUtils.resPackage,
						"id", "company_info"));
		companyInfoLayout.setOnClickListener(this);
		
		supportBankLayout = (RelativeLayout)findViewById(
				ChinaPayUtils.getResId(ChinaPayUtils.resPackage,
						"id", "support_bank"));
		supportBankLayout.setOnClickListener(this);
		
		suggestionLayout = (RelativeLayout)findViewById(
				ChinaPayUtils.getResId(ChinaPayUtils.resPackage,
						"id", "sujestion"));
		suggestionLayout.setOnClickListener(this);
		
		telLayout = (RelativeLayout)findViewById(ChinaPayUtils.getResId(
				ChinaPayUtils.resPackage, "id", "tel"));
		telLayout.setOnClickListener(this);

		telNumberView = (TextView)findViewById(
				ChinaPayUtils.getResId(ChinaPayUtils.resPackage, 
						"id", "tel_number"));
		
		backButton = (Button)findViewById(
				ChinaPayUtils.getResId(ChinaPayUtils.resPackage,
						"id", "btn_back"));
		backButton.setOnClickListener(this);

		webView = (WebView)findViewById(
				ChinaPayUtils.getResId(ChinaPayUtils.resPackage,
						"id", "company_info_web"));
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Consumes the back key only while the overlay is shown; otherwise default handling
		// applies.
		if (keyCode == KeyEvent.KEYCODE_BACK && companyInfoShown) {
			hideCompanyInfo();
			return true;	
		}
		
		return super.onKeyDown(keyCode, event);
	}
}
