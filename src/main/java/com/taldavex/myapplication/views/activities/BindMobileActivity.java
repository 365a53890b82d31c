/*
 * Binds a phone number to the logged-in account using an SMS code. The user requests a code, which
 * starts a 60-second countdown that disables the send-code text. The user then enters the number
 * and a 4-digit code, and bindPhone posts them with device details and the stored user id. On
 * success the number is saved in the application and in the stored Account, and the next step
 * depends on where the binding was started from. The checkbox enables or disables the bind button.
 */
package com.taldavex.myapplication.views.activities;

import android.content.Context;
import android.content.Intent;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.taldavex.myapplication.R;
import com.taldavex.myapplication.ZXApplication;
import com.taldavex.myapplication.interfaces.UpdateDataInterface;
import com.taldavex.myapplication.models.Account;
import com.taldavex.myapplication.services.HttpUtil;
import com.taldavex.myapplication.utils.AlertDialogUtil;
import com.taldavex.myapplication.utils.CommonUtil;
import com.taldavex.myapplication.utils.DeviceInfo;
import com.taldavex.myapplication.utils.ToastUtil;
import com.taldavex.myapplication.utils.Utility;
import com.taldavex.myapplication.views.activities.frame.BaseMainFActivity;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 账号绑定手机
 */
public class BindMobileActivity extends BaseMainFActivity {

	@InjectView(R.id.center)
	TextView titleTextView;
	@InjectView(R.id.et_mobile)
	EditText etMobile;
	@InjectView(R.id.et_mobile_code)
	EditText etMobileCode;
	@InjectView(R.id.tv_mobile_code)
	TextView tvMobileCode;
	@InjectView(R.id.can_use)
	TextView canUse;
	@InjectView(R.id.check_box)
	CheckBox checkBox;
	@InjectView(R.id.btn_bind)
	Button loginButton;

	private String titleString = "快速登录";
	private ZXApplication application;
	private Context context;
	private MyCount countDownTimer;
	/**
	 * The countdown's ticks clear this flag and its finish sets it again. While it is false, taps
	 * on the send-code text do nothing.
	 */
	private boolean codeSendable = true;

	@Override
	protected int getLayoutId() {
		return R.layout.activity_bind_mobile;
	}
	

	@Override
	protected void initViews() {
		application = (ZXApplication) getApplication();
		context = this;
		titleTextView.setText(titleString);
		// The extra defaults to true, so canUse stays visible only when a caller passes
		// canuse=false.
		if(getIntent().getBooleanExtra("canuse", true)) {
			canUse.setVisibility(View.GONE);
		}
	}

	@OnClick(R.id.back)
	public void onBackClick() {
		closeWithAnimation();
	}

	@OnClick(R.id.btn_bind)
	public void onBindClick(Button button) {
		String mobile = etMobile.getText().toString().trim();
		String mobileCode = etMobileCode.getText().toString().trim();

		// Checks stop at the first failure, so only one message is shown. For example, a valid
		// number with code 123 fails the length test and shows the 4-digit error. Only when all
		// checks pass is the request sent, and the return skips the toast.
		String message = "";
		if (TextUtils.isEmpty(mobile)) {
			message = getString(R.string.mobile_blank);
		} else if (!CommonUtil.isMobile(mobile)) {
			message = "手机号码格式不正确";
		} else if (TextUtils.isEmpty(mobileCode)) {
			message = "请输入4位短信验证码";
		} else if (mobileCode.length() != 4) {
			message = "验证码错误，请输入4位短信验证码";
		} else {
			bindPhone(mobile, mobileCode);
			return;
		}
		ToastUtil.show2(this, message);
	}

	@OnClick(R.id.tv_mobile_code)
	public void onSendCodeClick(TextView textView) {
		if (codeSendable) {
			String mobile = etMobile.getText().toString();
			if (TextUtils.isEmpty(mobile)) {
				ToastUtil.show2(this, getString(R.string.mobile_blank));
			} else if (!CommonUtil.isMobile(mobile)) {
				ToastUtil.show2(this, "手机号码格式不正确");
			} else {
				requestSmsCode(mobile);
			}
		}
	}

	@OnClick(R.id.user_license)
	public void openUserLicense() {
		Intent intent = new Intent(this, LicenseActivity.class);
		startActivity(intent);
	}
	
	@OnClick(R.id.check_box)
	public void onCheckBoxChanged(CheckBox checkBox) {
		if (checkBox.isChecked()) {
			loginButton.setEnabled(true);
		}else {
			loginButton.setEnabled(false);
		}
	}

	private void bindPhone(final String phoneNumber, String smsCode) {
		HashMap<String, Object> params = new HashMap<>();
		params.put("deviceId", DeviceInfo.getUniqueId(this));
		params.put("phoneType", DeviceInfo.getPhoneModel());
		params.put("phoneSystem", DeviceInfo.getSdkVersion());
		params.put("phoneNumber", phoneNumber);
		// The request sends an empty password, and the user id is read from the Account saved on
		// the device.
		params.put("pwd", "");
		params.put("validCode", smsCode);
		params.put("user_id", Utility.getAccount(context).getUserId());

		HttpUtil.getPlain(this, "https://www.api-service.example/V3/bindphonenum.ashx", params, true, new
				UpdateDataInterface() {
					@Override
					public void onDataUpdated(Object result) {
						try {
							JSONObject resultJson = new JSONObject(result.toString());
							int code = resultJson.getInt("code");
							String msg = resultJson.getString("msg");

							// A code of 0 means success; any other code shows the server's msg.
							// Parse errors are only printed, which leaves the page as it was.
							if (code == 0) {
								ToastUtil.show2(BindMobileActivity.this, "登录成功");
								// 存储手机号码
								application.storeTel(BindMobileActivity.this, phoneNumber);
								// 存储Account对象
								Account account = Utility.getAccount(context);
								account.setPhone(phoneNumber);
								Utility.saveAccount(context, account);
                                // myCenter returns result code 11 to the caller, and losePwd opens
                                // XnMainActivity and clears the lock preferences. Any other origin
                                // just finishes.
                                String backFromWhere=application.getBindMobileFrom();
                                if ("myCenter".equals(backFromWhere)) {
									BindMobileActivity.this.setResult(11, null);
                                }else  if ("losePwd".equals(backFromWhere)){
                                    Intent intent = new Intent(BindMobileActivity.this, XnMainActivity.class);
                                    startActivity(intent);
									getSharedPreferences("lock", Context.MODE_PRIVATE).edit().clear().commit();
                                }
								finish();
							} else {
								ToastUtil.show2(BindMobileActivity.this, msg);
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}
				});
	}

	void requestSmsCode(String mobile) {
		// The countdown starts before the request is sent, so the send-code text locks even if the
		// request fails.
		startCountDown();
		HashMap<String, Object> params = new HashMap<>();
		params.put("tel", mobile);
		HttpUtil.getPlain(this, "https://www.api-service.example/V3/phonevalid.ashx", params, true,
				new UpdateDataInterface() {
					@Override
					public void onDataUpdated(Object result) {
						try {
							JSONObject resultJson = new JSONObject(result.toString());
							int code = resultJson.getInt("code");
							String msg = resultJson.getString("msg");
							if (code == 0) {
								ToastUtil.show2(BindMobileActivity.this, "短信验证码已发到您的手机");
							} else {
                                AlertDialogUtil.getInstance().showDialog(BindMobileActivity.this, getString(R.string.alert_dialog_title), msg);
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}
				});
	}

	class MyCount extends CountDownTimer {

		public MyCount(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);
		}

		@Override
		public void onFinish() {
			tvMobileCode.setText("获取动态码");
			codeSendable = true;
			tvMobileCode.setEnabled(true);
		}

		@Override
		public void onTick(long millisUntilFinished) {
			// Shows whole seconds left, taken modulo 60; for example, 42500 ms left gives 42.
			long sec = (millisUntilFinished / 1000 % 60);
			tvMobileCode.setText(sec + "秒后获取");
			codeSendable = false;
			tvMobileCode.setEnabled(false);
		}
	}

	private void startCountDown() {
		countDownTimer = new MyCount(60000, 1000);
		countDownTimer.start();
	}

	@Override
	protected void onDestroy() {
		// Cancelling keeps further ticks from touching tvMobileCode after the activity is
		// destroyed. The timer is null if no code was ever requested.
		if (countDownTimer != null) {
			countDownTimer.cancel();
		}
		super.onDestroy();
	}

}
