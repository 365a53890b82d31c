/*
 * Shows the loan application checklist with four steps: identity certification, bank card, basic
 * data and contact. At startup the step labels are filled from a server status query. Each step
 * opens a sub-screen, and onActivityResult marks the step done when that screen returns. Whether a
 * step is done is kept only in its TextView: the text is set once the step is complete, and only a
 * hint is shown otherwise. Submit checks those texts and the agreement checkbox, then posts the
 * application on a worker thread. On success it opens the loan detail page and closes the earlier
 * credit loan screens.
 */
package com.taldavex.myapplication.views.activities.creditloan;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.OnClick;

import com.taldavex.myapplication.R;
import com.taldavex.myapplication.ZXApplication;
import com.taldavex.myapplication.interfaces.AlertDialogInterface;
import com.taldavex.myapplication.interfaces.UpdateDataInterface;
import com.taldavex.myapplication.models.bean.output.CreditLoanSubInformationOutput;
import com.taldavex.myapplication.services.HttpUtil;
import com.taldavex.myapplication.utils.AlertDialogUtil;
import com.taldavex.myapplication.utils.HttpBaseUtil;
import com.taldavex.myapplication.utils.ScreenUtil;
import com.taldavex.myapplication.utils.ToastUtil;
import com.taldavex.myapplication.utils.Utility;
import com.taldavex.myapplication.views.activities.frame.BaseFActivity;
import com.taldavex.myapplication.views.activities.web.WebViewActivity;
import com.taldavex.myapplication.views.view.AnimCheckBox;
import com.taldavex.myapplication.views.view.LoadingView;
import com.taldavex.myapplication.views.view.PpdAgreementDialog;
import com.umeng.analytics.MobclickAgent;
import com.wangyal.util.GsonUtil;
import com.lanmevel.uamodule.util.UACountUtil;

import java.util.HashMap;

public class CreditLoanInformationNew extends BaseFActivity{
	private Context mContext;
	private RelativeLayout addBankCardLayout;
	private TextView certificationText, bankCardText, basicDataText, contactText , submitButton;
	private AnimCheckBox agreementCheckBox;
	/**
	 * Loan parameters read from the launching intent; they are forwarded to the sub-screens and
	 * sent with the final submit.
	 */
	private double rate;
	private String reportNo , inputMoney, term,autoId;
	private ZXApplication application;
	/**
	 * One Intent is shared by the certification, contact and basic data handlers; each sets its
	 * own target class and extras before launching.
	 */
	private Intent mIntent;
	/**
	 * The same Bundle is written by every click handler, so keys put in for one sub-screen are
	 * still present when another is launched.
	 */
	private Bundle extras;
	private PpdAgreementDialog agreementDialog;

	@Override
	protected int getLayoutId() {
		return R.layout.credit_loan_information_new;
	}

	@Override
	protected void initViews() {
		// findViews must run before loadLoanInfo and bindAddBankCardClick, because both use the
		// view fields.
		mContext = this ;
		application = (ZXApplication) getApplication();
		mIntent = new Intent();
		extras = getIntent().getExtras();
		findViews();
		this.loadIntentData();
		this.loadLoanInfo();
		bindAddBankCardClick();
	}

    /**
	 * 加载Intent里面的数据
	 */
	private void loadIntentData() {
		reportNo = extras.getString("reportNo");
		// rate is kept as a double here but sent to the add-card screen and the submit request as
		// its String form.
		rate = extras.getDouble("rate");
		inputMoney=extras.getString("inputmoney");
		term=extras.getString("month");
		autoId = extras.getString("autoId");

		//初始化协议对话框
		agreementDialog = new PpdAgreementDialog(this, R.style.MyDialog);
		Display screenDisplay = getWindowManager().getDefaultDisplay();
		WindowManager.LayoutParams agreementParams = agreementDialog
				.getWindow().getAttributes();
		// Moves the agreement dialog left by half the screen width and down by half its height,
		// and makes it as wide as the display; on a 1080x1920 screen x is -540 and y is 960.
		agreementParams.x = -(ScreenUtil.getInstance(this).getWidth() / 2);
		agreementParams.y = (ScreenUtil.getInstance(this).getHeight() / 2);
		agreementParams.width = screenDisplay.getWidth();
		agreementDialog.setAgreeListener(agreeClick);
		agreementDialog.getWindow().setAttributes(agreementParams);
		agreementDialog.setCanceledOnTouchOutside(true);
	}

	private PpdAgreementDialog.AgreeClick agreeClick = new PpdAgreementDialog.AgreeClick() {

		@Override
		public void onAgreementClick(int position) {
			agreementDialog.dismiss();
			String url = "", title = "";
			switch (position) {
				case 1:
					url = "https://mobileloan.lender.example/h5/ppd/agreement1.html ";
					title = "服务协议";
					break;
				case 2:
					url = "https://mobileloan.lender.example/h5/ppd/agreement2.html ";
					title = "借款服务协议";
					break;
				case 3:
					url = "https://mobileloan.lender.example/h5/ppd/agreement3.html ";
					title = "借款人注册协议";
					break;
				case 4:
					url = "https://mobileloan.lender.example/h5/ppd/agreement4.html ";
					title = "信息使用授权书";
					break;
				default:
					break;
			}
			if (5 !=position){
				Intent intent = new Intent(mContext, WebViewActivity.class);
				intent.putExtra("url", url);
				intent.putExtra("title", title);
				mContext.startActivity(intent);
			}

		}
	};
	/**
	 * 绑定添加银行卡点击事件
	 */
	private void bindAddBankCardClick() {
		addBankCardLayout.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Request code 2 is not read back; onActivityResult marks the bank card step done
				// from the result code the add-card screen returns.
				Intent intent = new Intent(mContext,AddCardActivity.class);
				extras.putString("reportNo", reportNo);
				extras.putString("autoId", autoId);
				extras.putString("money", inputMoney);
				extras.putString("rate", String.valueOf(rate));
				extras.putString("term", term);
				intent.putExtras(extras);
				startActivityForResult(intent, 2);
			}
		});
	}
	/**
	 * 查找控件
	 */
	private void findViews() {
		certificationText = (TextView) findViewById(R.id.tv_loan_user_information_new_certification);
		bankCardText = (TextView) findViewById(R.id.tv_loan_user_information_new_add_bank_card);
		basicDataText = (TextView) findViewById(R.id.tv_loan_user_information_new_basic_data);
		contactText = (TextView) findViewById(R.id.tv_loan_user_information_new_contact);
		agreementCheckBox = (AnimCheckBox) findViewById(R.id.acb_loan_user_information_new_check_xieyi);
		addBankCardLayout = (RelativeLayout) findViewById(R.id.rl_loan_user_information_new_add_bank_card);
		submitButton = (TextView) findViewById(R.id.btn_loan_user_information_new_submit);
	}

	private void loadLoanInfo() {
		// Asks the server for the status of the four steps for this reportNo. A parsed response
		// with flag true sets "已完成" as the text for each finished step and a prompt hint for each
		// open one; a null parse or a false flag leaves the labels unchanged.
		HashMap<String,Object> paramaMap = new HashMap<String,Object>();

		paramaMap.put("reportNo", reportNo);
		HttpUtil.getBaseLong(mContext, "https://mobileloan.lender.example//mobile/ppd/getLoanInfo.action", paramaMap, false, new UpdateDataInterface() {

			@Override
			public void onDataUpdated(Object result) {
				CreditLoanSubInformationOutput output = GsonUtil.fromJson(result.toString() , CreditLoanSubInformationOutput.class);
				if(output != null){
					if (output.getFlag()){
						if(output.isState1()){
							certificationText.setText("已完成");
						}else{
							// Only the hint is set, so the text stays empty and onSubmitClick
							// still treats this step as not done.
							certificationText.setHint("去认证");
						}

						if(output.isState2()){
							bankCardText.setText("已完成");
						}else{
							bankCardText.setHint("去填写");
						}

						if(output.isState3()){
							basicDataText.setText("已完成");
						}else{
							basicDataText.setHint("去完善");
						}

						if(output.isState4()){
							contactText.setText("已完成");
						}else{
							contactText.setHint("去填写");
						}
					}
				}
			}
		});
	}

	@OnClick(R.id.rl_loan_user_information_new_certification)
	public void onCertificationClick() {
		// Request code 1; the step is marked done only if LoanUserUploadIdCard returns result code
		// 1.
		mIntent.setClass(mContext, LoanUserUploadIdCard.class);
		extras.putString("reportNo", reportNo);
		extras.putString("autoId", autoId);
		mIntent.putExtras(extras);
		startActivityForResult(mIntent, 1);
	}

	@OnClick(R.id.rl_loan_user_information_new_contact)
	public void onContactClick() {
		mIntent.setClass(mContext, LoanUserContact.class);
		extras.putString("reportNo", reportNo);
		extras.putString("autoId", autoId);
		mIntent.putExtras(extras);
		startActivityForResult(mIntent, 4);
	}

	@OnClick(R.id.rl_loan_user_information_new_basic_data)
	public void onBasicDataClick() {
		mIntent.setClass(mContext, LoanUserInformation.class);
		extras.putString("reportNo", reportNo);
		extras.putString("autoId", autoId);
		mIntent.putExtras(extras);
		startActivityForResult(mIntent, 3);
	}

	@OnClick(R.id.btn_loan_user_information_new_submit)
	public void onSubmitClick() {
		// The steps are checked in the order contact, certification, bank card, basic data, and
		// only the first one with empty text is reported. A hint does not count as text.
		if ("".equals(contactText.getText().toString())) {
			ToastUtil.show2(mContext, "请添加联系人");
			return;
		}
		if ("".equals(certificationText.getText().toString())) {
			ToastUtil.show2(mContext, "请进行实名认证！");
			return;
		}
		if ("".equals(bankCardText.getText().toString())) {
			ToastUtil.show2(mContext, "请添加放款银行卡号！");
			return;
		}
		if ("".equals(basicDataText.getText().toString())) {
			ToastUtil.show2(mContext, "请填写基本资料！");
			return;
		}

		if (!agreementCheckBox.isChecked()) {
			AlertDialogUtil.getInstance().showOkDialog(mContext, "提示",
					"请同意相关借款协议", (AlertDialogInterface) null);
			return;
		}
		// Blocks a second submit while the request runs; each result branch in next() enables the
		// button again.
		submitButton.setEnabled(false);

		//申请下一步接口调用

		UACountUtil.trackButtonClick("x_d_s", mContext);//提交
		MobclickAgent.onEvent(mContext, "x_d_s");//提交
		next();

	}

	/**
	 * post请求
	 */
	private void next() {
		final HashMap<String, Object> paParams = new HashMap<String, Object>();
		paParams.put("money", inputMoney);
		paParams.put("rate", String.valueOf(rate));
		paParams.put("term", term);
		// step is always "5" for this final submission; the other values are the loan parameters
		// from the intent.
		paParams.put("step", "5");
		paParams.put("reportNo", reportNo);
		paParams.put("autoId", autoId);
		paParams.put("appId", Utility.getAccount(mContext).getUserId());

		final LoadingView loading = new LoadingView(mContext);
		loading.show();
		// The POST runs on a background thread, and every view change is posted back with
		// runOnUiThread. Three outcomes are handled: an empty response, a response that fails to
		// parse, and a parsed result.
		new Thread(new Runnable()
		{
			@Override
			public void run()
			{
				String str = HttpBaseUtil.sendPost("https://mobileloan.lender.example/mobile/ppd/submit.action", paParams, mContext).toString();
				if(!TextUtils.isEmpty(str)){
					final CreditLoanSubInformationOutput output = GsonUtil.fromJson(str , CreditLoanSubInformationOutput.class);
					if(output != null){
						runOnUiThread(new Runnable()
						{
							@Override
							public void run()
							{
								submitButton.setEnabled(true);
								// When flag is true, the detail page opens at the returned URL,
								// and this screen plus any still-open CreditLoanActivity and
								// CreditLoanInfoActivity instances are finished. The server
								// message is shown as a toast whether or not flag is true.
								if(output.getFlag()){
									Intent intent = new Intent(mContext, WebViewActivity.class);
									intent.putExtra("title", "贷款详情");
									intent.putExtra("url", output.getUrl());
									startActivity(intent);
									finish();
									if (null != CreditLoanActivity.instance){
										CreditLoanActivity.instance.finish();
									}
									if (null != CreditLoanInfoActivity.instance){
										CreditLoanInfoActivity.instance.finish();
									}
								}
								ToastUtil.show2(mContext, output.getMsg());
								if(loading != null && loading.isShowing()){
									loading.dismiss();
								}

							}
						});
					}else{
						runOnUiThread(new Runnable()
						{
							@Override
							public void run()
							{
								ToastUtil.show2(mContext, "网络不稳定，请稍后重试！");
								submitButton.setEnabled(true);
								if(loading != null && loading.isShowing()){
									loading.dismiss();
								}
							}
						});
					}
				}else{
					runOnUiThread(new Runnable()
					{
						@Override
						public void run()
						{
							ToastUtil.show2(mContext, "网络不稳定，请稍后重试！");
							submitButton.setEnabled(true);
							if(loading != null && loading.isShowing()){
								loading.dismiss();
							}
						}
					});
				}
			}
		}).start();
	}

	@OnClick(R.id.tv_loan_user_information_new_xieyi)
	public  void xieyiClick(){
		agreementDialog.show();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent intent) {
		super.onActivityResult(requestCode, resultCode, intent);
		// Switches on resultCode, not requestCode, so a sub-screen marks a step done by returning
		// 1 to 4; any other result, including a cancel, changes nothing.
		switch (resultCode) {
		case 1:
			certificationText.setText("已完成");
			break;

		case 2:
			bankCardText.setText("已完成");
			break;

		case 3:
			basicDataText.setText("已完成");
			break;

		case 4:
			contactText.setText("已完成");
			break;

		default:
			break;
		}
	}

	/**
	 * Takes a View so it can be used as a click handler; it simply closes this screen.
	 */
	public void back(View v) {
		finish();
	}

}
