/*
 * Shows the outcome of a payment or card check and stores it in ChinaPayUtils.resultXml. onCreate
 * reads resultCode and resultDesc from the intent extras. Partner mode fills a short success or
 * failure layout, while the normal layout also shows merchant, product, amount, time and order
 * number from CheckOrderTask.cardInfo and AppConfig. In both layouts "0000" means success, an
 * empty code becomes 11111 with the unknown-reason text, and an empty description keeps the code
 * with that text. onSaveInstanceState saves resultXml so a recreated instance can restore it and
 * close.
 */
package com.lanvilio.chinapay.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.lanvilio.chinapay.core.CardInfo;
import com.lanvilio.chinapay.core.CheckOrderTask;
import com.lanvilio.chinapay.payment.AppConfig;
import com.lanvilio.chinapay.payment.ChinaPayUtils;

/**
 * Result screen. It writes ChinaPayUtils.resultXml as
 * "<respCode>..</respCode><respDesc>..</respDesc>" and uses one of two layouts, chosen by
 * isHtfMode.
 */
public class ResultInfo extends Activity implements View.OnClickListener {
	Button helpButton;
	Button returnButton;
	
	TextView titleText;
	TextView merchantNameText;
	TextView productText;
	TextView amountText;
	TextView timeText;
	TextView orderNumberText;
	TextView reasonText;
	TextView resultText;

	TextView successText;
	TextView failText;

	LinearLayout moneyLayout;
	LinearLayout merchantZoneLayout;

	RelativeLayout successInfoLayout;
	RelativeLayout failInfoLayout;
	
	ImageView resultImage;
	TableRow reasonRow;
	
	Bundle intentExtras;
	
	private String resultCode;
	private String resultDesc;

	/**
	 * Taken from the static CheckOrderTask.cardInfo; the normal layout dereferences it without a
	 * null check, so it must be set before this screen opens.
	 */
	CardInfo payInfo;

	public void onClick(View v) {
		if (ChinaPayUtils.isFastClick())
			return;
		
		if (v.getId() == ChinaPayUtils.getResId(ChinaPayUtils.resPackage,
				"id", "btn_help")) {
			Intent intent = new Intent(this, HelpMain.class);
			startActivity(intent);
			
		} else if (v.getId() == ChinaPayUtils.getResId(ChinaPayUtils.resPackage,
				"id", "btn_return")) {
			// The return button also clears the shared card info, which onBackPressed does not do.
			finish();
			CheckOrderTask.cardInfo = null;
			
		}
	}

	@Override
	public void onBackPressed() {
		finish();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// A recreated instance with an empty payType restores the saved result string, when
		// present, and closes without drawing anything.
		if (savedInstanceState != null) {
			if ("".equals(AppConfig.payType)) {
				if (savedInstanceState.getString("payresult") != null) {
					ChinaPayUtils.resultXml = savedInstanceState.getString("payresult");
				}
				
				finish();
				return;
			}
		}

		requestWindowFeature(Window.FEATURE_NO_TITLE);
		String layoutId;
		// partnerMode selects the layout here and again below, so the two checks must stay in
		// step.
		if (ChinaPayUtils.partnerMode) {
			layoutId = "htf_verify_succeed";
			
		} else {
			layoutId = "chinapay_result_info";
		}
		setContentView(ChinaPayUtils.getResId(ChinaPayUtils.resPackage,
				"layout", layoutId));

		intentExtras = getIntent().getExtras();
		resultCode = intentExtras.getString("resultCode");
		resultDesc = intentExtras.getString("resultDesc");
		payInfo = CheckOrderTask.cardInfo;

		if (ChinaPayUtils.partnerMode) {
			titleText = (TextView)findViewById(ChinaPayUtils.getResId(
					ChinaPayUtils.resPackage, "id", "title_actionbar"));
			
			returnButton = (Button)findViewById(
					ChinaPayUtils.getResId(ChinaPayUtils.resPackage,
							"id", "btn_return"));
			returnButton.setOnClickListener(this);
			
			resultImage = (ImageView)findViewById(ChinaPayUtils.getResId(
					ChinaPayUtils.resPackage, "id", "result_img"));
			resultText = (TextView)findViewById(ChinaPayUtils.getResId(
					ChinaPayUtils.resPackage, "id", "result_text"));

			reasonText = (TextView)findViewById(ChinaPayUtils.getResId(
					ChinaPayUtils.resPackage, "id", "result_reason"));
			
			reasonRow = (TableRow)findViewById(ChinaPayUtils.getResId(
					ChinaPayUtils.resPackage, "id", "result_reason_zone"));

			// Only the exact string "0000" counts as success; null or any other code takes the
			// failure path.
			if ("0000".equals(resultCode)) {
				titleText.setText("添加银行卡成功");
				reasonRow.setVisibility(View.GONE);
				resultImage.setImageResource(ChinaPayUtils.getResId(
						ChinaPayUtils.resPackage, "drawable", "ic_succeed"));
				ChinaPayUtils.resultXml = "<respCode>0000</respCode>";
				resultText.setText("认证成功!");

			} else {
				titleText.setText("添加银行卡失败");
				reasonRow.setVisibility(View.VISIBLE);
				resultImage.setImageResource(ChinaPayUtils.getResId(
						ChinaPayUtils.resPackage, "drawable", "ic_failed"));
				resultText.setText("认证失败!");

				// With no code at all, the reason row stays visible but its text is not set, and
				// the result gets the fixed code 11111 with the unknown-reason string.
				if (null == resultCode || "".equals(resultCode)) {
					ChinaPayUtils.resultXml = 
							"<respCode>11111</respCode><respDesc>" 
							+ getString(ChinaPayUtils.getResId(ChinaPayUtils.resPackage,
									"string", "cp_reason_unknow")) 
							+ "</respDesc>";
					
					return;
				}

				if (null == resultDesc || "".equals(resultDesc)) {
					// setText with an int treats it as a string resource id, so the row shows the
					// unknown-reason text.
					reasonText.setText(ChinaPayUtils.getResId(
							ChinaPayUtils.resPackage, "string", 
							"cp_reason_unknow"));	
					
					ChinaPayUtils.resultXml = 
							"<respCode>" + resultCode + "</respCode>" +
							"<respDesc>" + getString(ChinaPayUtils.getResId(
									ChinaPayUtils.resPackage, "string", "cp_reason_unknow")) +
							"</respDesc>";
					
					return;
				} else {
					// Code and description are joined by a bar; code 5001 with description
					// "timeout" displays "5001|timeout" and yields resultXml
					// "<respCode>5001</respCode><respDesc>timeout</respDesc>".
					reasonText.setText(resultCode + "|" + resultDesc);	
				}

				ChinaPayUtils.resultXml = 
						"<respCode>" + resultCode + "</respCode>" +
						"<respDesc>" + resultDesc + "</respDesc>";
			}
			
			// Partner mode ends here; none of the normal layout's views are looked up.
			return;
		}
		
		moneyLayout = (LinearLayout)findViewById(
				ChinaPayUtils.getResId(ChinaPayUtils.resPackage, 
						"id", "moneymoney"));

		returnButton = (Button)findViewById(
				ChinaPayUtils.getResId(ChinaPayUtils.resPackage,
						"id", "btn_return"));
		returnButton.setOnClickListener(this);
		
		successText = (TextView)findViewById(ChinaPayUtils.getResId(
				ChinaPayUtils.resPackage, "id", "result_success_text"));
		failText = (TextView)findViewById(ChinaPayUtils.getResId(
				ChinaPayUtils.resPackage, "id", "result_text"));

		// 初始化商户名称
		merchantNameText = (TextView)findViewById(ChinaPayUtils.getResId(
				ChinaPayUtils.resPackage, "id", "tv_shanghu_name"));

		// 初始化商品
		productText = (TextView)findViewById(ChinaPayUtils.getResId(
				ChinaPayUtils.resPackage, "id", "tv_shangpin"));

		// 初始化交易金额
		amountText = (TextView)findViewById(ChinaPayUtils.getResId(
				ChinaPayUtils.resPackage, "id", "tv_money"));

		failInfoLayout = (RelativeLayout)findViewById(ChinaPayUtils.getResId(
				ChinaPayUtils.resPackage, "id", "result_fail_info"));
		successInfoLayout = (RelativeLayout)findViewById(ChinaPayUtils.getResId(
				ChinaPayUtils.resPackage, "id", "result_success_info"));

		// 初始化失败原因
		reasonText = (TextView)findViewById(ChinaPayUtils.getResId(
				ChinaPayUtils.resPackage, "id", "result_reason"));

		// 初始化时间
		timeText = (TextView)findViewById(ChinaPayUtils.getResId(
				ChinaPayUtils.resPackage, "id", "tv_time"));

		// 初始化订单号
		orderNumberText = (TextView)findViewById(ChinaPayUtils.getResId(
				ChinaPayUtils.resPackage, "id", "tv_order_number"));

		helpButton = (Button)findViewById(ChinaPayUtils.getResId(
				ChinaPayUtils.resPackage, "id", "btn_help"));
		helpButton.setOnClickListener(this);
		
		merchantZoneLayout = (LinearLayout)findViewById(ChinaPayUtils.getResId(
				ChinaPayUtils.resPackage, "id", "merchant_zone"));
		
		// Order time and id come from AppConfig, while merchant name, product and amount come from
		// the card info.
		merchantNameText.setText(payInfo.getMerchantName());
		timeText.setText(ChinaPayUtils.formatDateTime(AppConfig.merchantOrderTime));
		orderNumberText.setText(AppConfig.merchantOrderId);
		
		// 填充商品
		if (null != payInfo.getProductName() && !"".equals(payInfo.getProductName())) {
			productText.setText(payInfo.getProductName());
		} else {
			productText.setText("无");
		}
		
		amountText.setText(ChinaPayUtils.formatAmount(payInfo.getAmount())
    			+ "元");
		
		if ("0000".equals(resultCode)) {
			ChinaPayUtils.resultXml = "<respCode>0000</respCode>";
			
			// On success payType "1" hides the amount and merchant rows, "2" swaps in the payment
			// success text, and other values keep the layout defaults.
			if (AppConfig.payType.equals("1")) {
				moneyLayout.setVisibility(View.GONE);
				merchantZoneLayout.setVisibility(View.GONE);
				
			} else if (AppConfig.payType.equals("2")) {
				successText.setText(ChinaPayUtils.getResId(
						ChinaPayUtils.resPackage, 
						"string", "cp_pay_sucess"));	
				
			}
			
			// The help button is shown only on failure.
			helpButton.setVisibility(View.GONE);
			
		} else {
			successInfoLayout.setVisibility(View.GONE);
			failInfoLayout.setVisibility(View.VISIBLE);
			helpButton.setVisibility(View.VISIBLE);
			
			// On failure payType "1" hides the amount and merchant rows and shows the auth failure
			// text, while "2" shows the payment failure text.
			if (AppConfig.payType.equals("1")) {
				moneyLayout.setVisibility(View.GONE);
				
				failText.setText(ChinaPayUtils.getResId(ChinaPayUtils.resPackage, 
						"string", "cp_oauth_failed"));	
				
				
				merchantZoneLayout.setVisibility(View.GONE);
				
			} else if (AppConfig.payType.equals("2")) {
				failText.setText(ChinaPayUtils.getResId(ChinaPayUtils.resPackage, 
						"string", "cp_pay_failed"));	
				
			}
			
			// Same fallback as the partner branch: an empty code reports 11111 and leaves the
			// reason text untouched.
			if (null == resultCode || "".equals(resultCode)) {
				ChinaPayUtils.resultXml = 
						"<respCode>11111</respCode><respDesc>" 
						+ getString(ChinaPayUtils.getResId(ChinaPayUtils.resPackage, "string", 
								"cp_reason_unknow")) 
						+ "</respDesc>";
				
				return;
			}

			if (null == resultDesc || "".equals(resultDesc)) {
				reasonText.setText(ChinaPayUtils.getResId(ChinaPayUtils.resPackage, 
						"string", "cp_reason_unknow"));	
				
				ChinaPayUtils.resultXml = 
						"<respCode>" + resultCode + "</respCode>" +
						"<respDesc>" + getString(ChinaPayUtils.getResId(
								ChinaPayUtils.resPackage,
								"string", "cp_reason_unknow")) +
						"</respDesc>";
				
				return;
			} else {
				reasonText.setText(resultCode + "|" + resultDesc);	
			}

			ChinaPayUtils.resultXml = 
					"<respCode>" + resultCode + "</respCode>" +
					"<respDesc>" + resultDesc + "</respDesc>";
		}
	}

    @Override
    protected void onSaveInstanceState(Bundle outState) {
    	super.onSaveInstanceState(outState);
    	
    	// Key "payresult" is the one onCreate reads back when restoring.
    	outState.putString("payresult", ChinaPayUtils.resultXml);
    }
}
