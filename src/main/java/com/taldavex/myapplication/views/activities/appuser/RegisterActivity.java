/*
 * Runs phone-number registration. Tapping get-code first fetches a slide captcha; the dialog's
 * stop position is sent with the phone number to request an SMS, and the reply supplies the
 * smsSerialNo that registration requires. Registering posts the encrypted phone and password with
 * the SMS code and serial, stores the returned token, then chains fetchLoginInfo,
 * checkRealNameExist and finishRegistration, each started from the previous request's callback.
 * finishRegistration saves the account data, reports the registration and finishes with RESULT_OK.
 * The phone, smsCode, password and smsSerialNo fields carry state between these steps, and a
 * 60-second countdown locks the get-code button after an SMS is sent.
 */
package com.taldavex.myapplication.views.activities.appuser;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.zenlenix.baselibrary.common.request.AbRequestResultListener;
import com.zenlenix.baselibrary.common.request.RequestSetData;
import com.zenlenix.baselibrary.common.request.RequestUtils;
import com.taldavex.myapplication.R;
import com.taldavex.myapplication.ZXApplication;
import com.taldavex.myapplication.common.Commit;
import com.taldavex.myapplication.common.Constant;
import com.taldavex.myapplication.common.LocationAddress;
import com.taldavex.myapplication.models.Account;
import com.taldavex.myapplication.models.NewCheatSwitchBean;
import com.taldavex.myapplication.models.NewResultBean;
import com.taldavex.myapplication.models.ResultBean;
import com.taldavex.myapplication.models.SaveGeTuiClientIdMsg;
import com.taldavex.myapplication.models.SlideCodeBean;
import com.taldavex.myapplication.services.HttpUtil;
import com.taldavex.myapplication.utils.ClickUtil;
import com.taldavex.myapplication.utils.CommonUtil;
import com.taldavex.myapplication.utils.DeviceInfo;
import com.taldavex.myapplication.utils.HttpBaseUtil;
import com.lanmevel.library.gjj.utils.RSAUtil;
import com.taldavex.myapplication.utils.ToastUtil;
import com.taldavex.myapplication.utils.Utility;
import com.taldavex.myapplication.views.ImageCodeDialog;
import com.taldavex.myapplication.views.SlideImageCodeDialog;
import com.taldavex.myapplication.views.activities.web.WebViewActivity;
import com.gyf.barlibrary.ImmersionBar;
import com.igexin.sdk.PushManager;
import com.meituan.android.walle.WalleChannelReader;
import com.umeng.analytics.MobclickAgent;
import com.lanmevel.library.gjj.utils.MyLog;
import com.lanmevel.littleboylibrary.LBManager;
import com.lanmevel.uamodule.UaManager;
import com.lanmevel.uamodule.util.UACountUtil;
import com.lanmevel.util.RSACodecUtil;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class RegisterActivity extends Activity {

    @InjectView(R.id.et_phone_register)
    EditText phoneEditText;
    @InjectView(R.id.et_code_register)
    EditText codeEditText;
    @InjectView(R.id.et_pwd_register)
    EditText pwdEditText;
    @InjectView(R.id.tv_get_code_register)
    TextView getCodeTextView;
    @InjectView(R.id.tv_agree_register)
    TextView agreeTextView;
    @InjectView(R.id.btn_register)
    Button registerBtn;
    @InjectView(R.id.img_show_pwd_register)
    ImageView showPwd;
    @InjectView(R.id.iv_image_code)
	ImageView ivImageCode;

    private Context context;
    /**
     * Tracks which transformation pwdEditText currently uses; only onShowPwdClick changes it.
     */
    private boolean passwordVisible = false;
    private ZXApplication app;
    private String phone;
    private String smsCode;
    private String password;
    /**
     * Set only from a successful SMS response; registerUser refuses to run while it is empty, so
     * an SMS must be requested in this activity instance first.
     */
    private String smsSerialNo;
    /**
     * Created on the first successful slide-code response and reused for every later one.
     */
    SlideImageCodeDialog slideImageDialog;
    SlideCodeBean slideCodeBean;
    public ImmersionBar immersionBar;
    ImageCodeDialog imageCodeDialog;
	/**
	 * Counts 60000 ms in 1000 ms ticks. The button is re-enabled only by onFinish or by the
	 * noNetwork callback in requestSmsCode.
	 */
	private CountDownTimer countDownTimer = new CountDownTimer(60000,1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division truncates, e.g. 42500 ms left shows "42秒后重发".
            getCodeTextView.setText( (millisUntilFinished / 1000) + "秒后重发");
            getCodeTextView.setTextColor(getResources().getColor(R.color.white));
            getCodeTextView.setBackgroundResource(R.color.dark_grey);
        }

        @Override
        public void onFinish() {
            // Restores the enabled state, label and colours that onTick and requestSmsCode
            // changed.
            getCodeTextView.setEnabled(true);
            getCodeTextView.setText("点击获取验证码");
            getCodeTextView.setTextColor(getResources().getColor(R.color.text_blue));
            getCodeTextView.setBackgroundResource(R.color.white);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        overridePendingTransition(R.anim.slide_to_left_enter, R.anim.slide_to_left_back);
        setContentView(R.layout.user_register_activity);
        context = this;
        // Must follow setContentView, because the finder looks the ids up in the inflated layout.
        ButterKnife.inject(this);
        app = (ZXApplication) getApplication();

        immersionBar = ImmersionBar.with(this);
        // Uses a dark status-bar font on a white bar when the device supports it; otherwise it
        // falls back to a light font with 0.3 status-bar alpha.
        if(ImmersionBar.isSupportStatusBarDarkFont())  immersionBar.statusBarColor(R.color.white).fitsSystemWindows(true).statusBarDarkFont(true).init();
        else immersionBar.statusBarColor(R.color.white).fitsSystemWindows(true).statusBarDarkFont(false).statusBarAlpha(0.3f).init();

		String key = "d7uaSjxt+OJhGu76+0sxXlQmU+ZNQqJwpOzlE/RQe+nIFWajJeBWvBxA6Bi1lxUK2ujcNE0GnHjVgbw7+SF9g/XAg7PGu14JKrSFlCWinKGmHekM31f6YtWTfOv4xJ2e1y4hDtm02/kUXEmuwi1L76EFa6KPqPKVgnnnep0Fet+L5oSJ8xsABjChTHc4/PlXSOXzlOUc7V7N+tGjDIaSXeuAI1JM6iXa0L38unkAldcbJS9ZcqSzNuMbHvfAvXvrUCS9sT1OxD3sWr0gCKN2Z176ewsrykTh2fK10iu73jScOLbEkPc8YDhvVFMR8pVn097aLJD594zMKaaO+JrcwA==";
		RSACodecUtil.decrypt(key, LBManager.getInstance(context).getDecryptKey());
    }

	@OnClick(R.id.btn_register)
	public void onRegisterClick() {
		// Returns without reading the fields when ClickUtil reports a fast repeated tap.
		if (ClickUtil.isFastDoubleClick()) {
			return;
		}

		phone = phoneEditText.getText().toString().trim();
		smsCode = codeEditText.getText().toString().trim();
		password = pwdEditText.getText().toString().trim();

		// Rules are checked in order and only the first failure is shown: the phone must be
		// exactly 11 characters after trim, the SMS code must be non-empty, and the password must
		// be 6 to 18 characters. For example, a 5-character password fails the third rule.
		if (TextUtils.isEmpty(phone) || phone.length() != 11) {
			ToastUtil.show2(context, "请正确输入您的手机号");
		} else if (TextUtils.isEmpty(smsCode)) {
			ToastUtil.show2(context, "请输入短信验证码");
		} else if (TextUtils.isEmpty(password) || password.length() < 6 || password.length() > 18) {
			ToastUtil.show2(context, "请正确输入6~18位的密码");
		} else {
			//注册
			registerUser();
		}

	}

	@OnClick(R.id.check_box)
	public void onCheckBoxClick(CheckBox checkBox) {
		boolean checked = checkBox.isChecked();
		// The register button's enabled state follows the check box on each click; before any
		// click it keeps whatever state the layout gives it.
		registerBtn.setEnabled(checked);
	}

	@OnClick(R.id.tv_agree_register)
	public void onAgreeClick() {
		// The same event name is counted in both analytics libraries before the agreement page
		// opens.
		UACountUtil.countEvent(Constant.uaPrefix + "login-register-protocol", context);
		MobclickAgent.onEvent(context, Constant.uaPrefix + "login-register-protocol");
		Intent intent = new Intent(RegisterActivity.this, WebViewActivity.class);
		// The agreement page address and title are passed as extras to WebViewActivity.
		intent.putExtra("url", "https://www.portal.example/SuggestionHtml/agreement.html");
		intent.putExtra("title", "信用管家用户协议");
		startActivity(intent);
	}

	@OnClick(R.id.tv_get_code_register)
	public void onGetCodeClick() {
		phone = phoneEditText.getText().toString().trim();
		// Same 11-character phone check as registration, so a captcha is only fetched once a
		// plausible number is entered.
		if (TextUtils.isEmpty(phone) || phone.length() != 11) {
			ToastUtil.show2(context, "请正确输入您的手机号");
			return;
		}

		requestSlideCode();
	}

    
    /**
     * Called from the slide dialog's onSlideStopped with the slider position as text and the
     * current image id. Uses the phone field that onGetCodeClick set.
     */
    public void requestSmsCode(String captcha,String imgId){
		
		UACountUtil.countEvent(Constant.uaPrefix + "login-register-dx",context);
		
		// The phone is encrypted with the key from LBManager; the captcha answer, image id and
		// imgType 1 are sent unencrypted.
		String mobile = RSACodecUtil.encrypt(phone, LBManager.getInstance(context).getEncryptKey());

		HashMap<String, Object> params = new HashMap<>();
		params.put("imgCode", captcha);
		params.put("imgId", imgId);
		params.put("imgType", 1);
		params.put("mobile", mobile);

		RequestUtils.getInstance().requestData("https://api.gateway.example/base-user-gateway/register/sms", params, null,true, 1, "form", new AbRequestResultListener() {
			@Override
			public void transferSuccess(String requestCode, String content) {
				super.transferSuccess(requestCode,content);

				NewResultBean newResultBean = JSON.parseObject(content, NewResultBean.class);

				// On failure the message is shown and the slider reset. Code "415" closes the
				// dialog, while any other failure fetches a new slide code so the user retries on
				// a fresh image.
				if (!newResultBean.isSuccess()){
					ToastUtil.show2(RegisterActivity.this, ""+ newResultBean.getMessage());
					slideImageDialog.resetSeekBar();
					if ("415".equals(newResultBean.getCode())) {
						slideImageDialog.dismiss();
					} else {
						requestSlideCode();
					}
					return;
				}

				ToastUtil.show2(RegisterActivity.this, "短信发送成功！");
				if (slideImageDialog != null && slideImageDialog.isShowing()) {
					slideImageDialog.resetSeekBar();
					slideImageDialog.dismiss();
				}

				// The countdown starts and the button is disabled only after a successful send.
				countDownTimer.start();
				getCodeTextView.setEnabled(false);

				// With empty data no serial number is saved, so registration stays blocked until a
				// later request returns one.
				if (TextUtils.isEmpty(newResultBean.getData())) {
					return;
				}

				try {
					JSONObject object = new JSONObject(newResultBean.getData());
					// getString throws JSONException when the key is absent; that is caught below
					// and leaves any earlier smsSerialNo unchanged.
					if (!TextUtils.isEmpty(object.getString("smsSerialNo"))) {
						smsSerialNo = object.getString("smsSerialNo");
					}

				} catch (JSONException e) {
					e.printStackTrace();
				}

			}

			@Override
			public void errorData(String requestCode, String message, String code) {
				super.errorData(requestCode, message, code);
				ToastUtil.show2(context, "" + message);
			}

			@Override
			public void noNetwork(String requestCode){
				super.noNetwork(requestCode);
				// Re-enables the get-code button when there is no network.
				getCodeTextView.setEnabled(true);
			}
			
		});
	}

	@OnClick(R.id.img_show_pwd_register)
	public void onShowPwdClick() {
		// Flips between masked and plain password display, swapping the eye icon to match.
		if (passwordVisible) {
			showPwd.setImageResource(R.drawable.notsee);
			pwdEditText.setTransformationMethod(PasswordTransformationMethod.getInstance()); //密码不可见 
			passwordVisible = false;
		} else {
			showPwd.setImageResource(R.drawable.see);
			pwdEditText.setTransformationMethod(HideReturnsTransformationMethod.getInstance()); //密码可见 
			passwordVisible = true;
		}
	}

	private void registerUser() {
		// Precondition: a serial number from requestSmsCode is required, even when every field
		// passed validation.
		if (TextUtils.isEmpty(smsSerialNo)) {
			ToastUtil.show2(RegisterActivity.this, "请获取短信验证码");
			return;
		}
		HashMap<String, Object> params = new HashMap<>();
		// Phone and password are both encrypted with the same LBManager key; the SMS code and
		// serial number are sent as entered.
		String mobile = RSACodecUtil.encrypt(phone, LBManager.getInstance(context).getEncryptKey());
		String pwd = RSACodecUtil.encrypt(password, LBManager.getInstance(context).getEncryptKey());
		params.put("mobile", mobile);
		params.put("password", pwd);
		params.put("smsCode", smsCode);
		params.put("smsSerialNo", smsSerialNo);

		RequestUtils.getInstance().requestData("https://api.gateway.example/base-user-gateway/register", params, null,true, 1, "form", new AbRequestResultListener() {
			@Override
			public void transferSuccess(String requestCode, String content) {
				super.transferSuccess(requestCode,content);

				NewResultBean newResultBean = com.alibaba.fastjson.JSONArray.parseObject(content, NewResultBean.class);
				// Continues only when the call succeeded and returned non-empty data. A success
				// with empty data falls to the else branch and shows the server message.
				if (newResultBean.isSuccess() && !TextUtils.isEmpty(newResultBean.getData())) {

					try {
						JSONObject object = new JSONObject(newResultBean.getData());
						if(!TextUtils.isEmpty(object.getString("token"))) {
							String newToken = object.getString("token");

							// The token is stored before fetchLoginInfo, which is the next request
							// in the chain.
							RequestSetData.getInstance(context).setToken(newToken);

							fetchLoginInfo();
						}else{
							if(context != null){
								ToastUtil.show2(context, "注册失败！");
							}
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}

				}else {
					// Shows the server's message, or "null" text if it has none, because of the
					// string concatenation.
					ToastUtil.show2(RegisterActivity.this, ""+ newResultBean.getMessage());
				}
			}

			@Override
			public void errorData(String requestCode, String message, String code) {
				super.errorData(requestCode, message, code);
				ToastUtil.show2(context, "" + message);
			}
		});

	}

	private void fetchLoginInfo() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("loginType", 2);

        // Uses a different requestData overload from the other calls, passing loginType 2 as the
        // only parameter.
        RequestUtils.getInstance().requestData("https://api.gateway.example/mapi/cspuser/phone_user/login_info.json", params, 2,new AbRequestResultListener() {
        	
			@Override
			public void success(String requestCode, String content) {
				 super.success(requestCode,content);
                Account account = com.alibaba.fastjson.JSONArray.parseObject(content, Account.class);

                // The account is saved before the chain continues. finishRegistration and
                // bindPushAlias later read the phone and user id back through Utility.getAccount.
                Utility.saveAccount(context, account);
                checkRealNameExist(account);

					
			}
			
			@Override
			public void errorData(String requestCode, String message, String code) {
				super.errorData(requestCode, message, code);
				ToastUtil.show2(context, "" + message);
			}
		});

    }

    /**
     * 向个推服务器绑定别名
     */
    private void bindPushAlias() {
        //绑定别名
        boolean result = PushManager.getInstance().bindAlias(context, Utility.getAccount(context).getUserId());
        // The bind result is only logged; registration continues either way.
        if (result) {
            MyLog.debug("个推绑定别名成功");
        } else {
            MyLog.debug("个推绑定别名失败");
        }
    }

    /**
     * Closes the screen with the same right-slide exit animation as the back key.
     */
    public void back(View view) {
        finish();
        overridePendingTransition(R.anim.slide_to_right_enter, R.anim.slide_to_right_back);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Consumes the back key by returning true, so the default back handling and its animation
        // do not run; other keys go to the superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            RegisterActivity.this.finish();
            overridePendingTransition(R.anim.slide_to_right_enter, R.anim.slide_to_right_back);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

	private void requestSlideCode() {
		HashMap<String, Object> params = new HashMap<>();
		// Requests a new slide captcha with no parameters; it is used both for the first request
		// and for refreshes.
		RequestUtils.getInstance().requestData("https://api.gateway.example/base-user-gateway/auth/getSlideCode.do", params, null, true,1, "form",new AbRequestResultListener() {
			@Override
			public void transferSuccess(String requestCode, String content) {
				super.transferSuccess(requestCode,content);
				
				ResultBean resultBean = com.alibaba.fastjson.JSONArray.parseObject(content, ResultBean.class);

				// On failure or missing data it returns without any message or dialog.
				if (!resultBean.getResult().isSuccess() || resultBean.getData() == null) {
					return;
				}

				slideCodeBean = JSON.parseObject(resultBean.getData(), SlideCodeBean.class);

				// Any open image-code dialog is closed before the slide dialog is shown.
				if (imageCodeDialog != null && imageCodeDialog.isShowing()) {
					imageCodeDialog.dismiss();
				}

				// The listener reads the slideCodeBean field when a slide stops, not when the
				// listener is created, so after a refresh the latest imgId is sent.
				if (slideImageDialog == null) {
					slideImageDialog = new SlideImageCodeDialog(RegisterActivity.this, slideCodeBean);
					slideImageDialog.setListener(new SlideImageCodeDialog.SlideImageListener() {
						@Override
						public void onSlideStopped(double position) {
							requestSmsCode(position + "", slideCodeBean.getImgId());
						}
						
						@Override
						public void onRefreshRequested() {
							requestSlideCode();
						}
					});

					slideImageDialog.show();
				} else {
					// An existing dialog gets the new bean; if it is already showing, it just
					// keeps displaying it.
					slideImageDialog.setCodeBean(slideCodeBean);
					if (slideImageDialog.isShowing()) {
						return;
					}

					slideImageDialog.show();
				}
				
			}
			
			@Override
			public void errorData(String requestCode, String message, String code) {
				super.errorData(requestCode, message, code);
				ToastUtil.show2(context,message);
			}
			
			@Override
			public void error(String requestCode, int type) {
				super.error(requestCode,type);
				// A transport error is reported; the user can request a new slide code again.
				ToastUtil.show2(context, "网络异常，请稍后重试");
			}
		});
	}
    
    
	/**
	 * Builds the activation record as JSON, encrypts it with RSAUtil, and posts it on a new
	 * thread, logging the response's string form.
	 */
	private void reportActivation() {
		String channel = CommonUtil.getChannel(context);
		HashMap<String, Object> params = new HashMap<String, Object>();
		HashMap<String, String> xnadcMap = new HashMap<>();
		xnadcMap.put("appType", "android");
		xnadcMap.put("transformType", "ACTIVITE");
		xnadcMap.put("appId", Constant.thirdPartyAppId);
		xnadcMap.put("imei", DeviceInfo.getUniqueId(context));
		xnadcMap.put("version", CommonUtil.getVersionName(context));
		xnadcMap.put("channel", channel);
		xnadcMap.put("appname", "zhengxindaikuan");

		String xnadcData = HttpUtil.toJsonString(xnadcMap);
		String xnadc = RSAUtil.encrypt(xnadcData);
		// Strips newlines and turns '+' into '-', e.g. "ab+c\n" becomes "ab-c".
		xnadc = xnadc.replace("\n", "");
		xnadc = xnadc.replace("+", "-");

		params.put("xnadc", xnadc);


		// Final reference so the anonymous Runnable can capture the parameter map.
		final HashMap<String, Object> finalParams = params;
		new Thread(new Runnable() {
			@Override
			public void run() {
				Log.v("info----",HttpBaseUtil.sendPost("https://api.gateway.example/xnadchannel/activate/register", finalParams, context).toString());
			}
		}).start();
	}


	@Override
	public void onResume() {
		super.onResume();
		// Keeps MobclickAgent session tracking paired with the activity lifecycle.
		MobclickAgent.onResume(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onDestroy() {
		// Cancels the countdown so onTick and onFinish do not update views after the activity is
		// destroyed.
		countDownTimer.cancel();
		super.onDestroy();
	}

    //判断是否有实名
    private void checkRealNameExist(Account account){

        HashMap<String, Object> params = new HashMap<>();

        // Sets the application's auth flag only when the response has "exist"; a missing key or a
        // JSON error leaves it unchanged. endRequest then continues the chain.
        RequestUtils.getInstance().requestData("https://api.gateway.example/mdurian/user/v2/realName/exist.json", params, new AbRequestResultListener() {
			@Override
			public void success(String requestCode, String content) {
				super.success(requestCode,content);
				try {
					JSONObject object = new JSONObject(content);
					if(object.has("exist")) {
						boolean isAuthExist = object.getBoolean("exist");
						app.setAuthExist(isAuthExist);

					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
				
			}

			@Override
			public void endRequest(String requestCode) {
				super.endRequest(requestCode);
				// finishRegistration is started from endRequest rather than success, so the chain
				// continues even when the real-name check response could not be parsed.
				finishRegistration(account);
			}
		});
    }

	private void finishRegistration(final Account account) {

		HashMap<String, Object> params = new HashMap<>();
		// A null district is sent as an empty string, and an empty channel from WalleChannelReader
		// becomes "channelvalue".
		String loc = LocationAddress.district == null ? "" : LocationAddress.district;
		params.put("location", loc);
		String channel = WalleChannelReader.getChannel(context);
		channel = TextUtils.isEmpty(channel) ? "channelvalue" : channel;
		params.put("appChannel", channel);
		// mobile is added only when a saved account exists.
		if (Utility.getAccount(context) != null) {
			params.put("mobile", Utility.getAccount(context).getPhone());
		}

		RequestUtils.getInstance().requestData("https://api.gateway.example/mapi/bsappconfig/appCheat/applyLoanCheat.json", params, null, true, 2, "form", new AbRequestResultListener() {
			@Override
			public void transferSuccess(String requestCode, String content) {
				super.transferSuccess(requestCode,content);
				try {
					NewCheatSwitchBean result = com.alibaba.fastjson.JSONObject.parseObject(content,NewCheatSwitchBean.class);
					// The switch is set true only when the result exists, is successful and its
					// cheat value equals "true". Every other outcome, including an exception such
					// as null data, sets it false.
					if (result.getResult() != null && result.getResult().isSuccess()) {
						if("true".equals(result.getData().getCheat())) {
							app.setCheatSwitchState(true);
						}else {
							app.setCheatSwitchState(false);
						}

					} else {
						app.setCheatSwitchState(false);
					}
				} catch (Exception e) {
					e.printStackTrace();
					app.setCheatSwitchState(false);
				}

			}

			@Override
			public void endRequest(String requestCode) {
				super.endRequest(requestCode);

				// dKey and sid are saved only when non-empty, and the user id is always stored.
				if (!TextUtils.isEmpty(account.getdKey())) {
					Utility.saveBillKey(context, account.getdKey());
				}


				if (!TextUtils.isEmpty(account.getSid())) {
					Utility.saveToken(context, account.getSid());
				}

				//保存用户ID
				app.storeUserID(context, account.getUserId());

				try {
					app.setBbsServer("http://" + account.getBbsServer() + "/");
				} catch (Exception e) {
					e.printStackTrace();
				}

				//向推送服务器绑定别名
				bindPushAlias();

				//上传激活记录
				reportActivation();

			    // The final steps run in order: the analytics action, the EventBus message, the
			    // "com.login.do" broadcast, the UaManager identity, and the registration callback
			    // report.
			    UACountUtil.countAction("1060421000000","10", "注册成功",context);
				EventBus.getDefault().post(new SaveGeTuiClientIdMsg(true));
				//发送登录成功广播
				Intent loginSccessIntent = new Intent("com.login.do");
				sendBroadcast(loginSccessIntent);
				UaManager.getInstance().setUserId(Utility.getAccount(context).getUserId());
				UaManager.getInstance().setPhone(Utility.getAccount(context).getPhone());
				Commit.reportAppCallback(RegisterActivity.this,"register");
				// RESULT_OK is set just before finish, so the calling screen only sees success
				// after every step above has run.
				setResult(RESULT_OK);
				RegisterActivity.this.finish();
			}
		});
	}



}
