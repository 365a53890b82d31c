/*
 * Closes the logged-in user's account after the password is entered again. The button handler
 * rejects an empty password, then closeAccount signs the request and sends it with the session
 * token. On a response with code 0, two application flags are set, OtherFunctionActivity is
 * finished if it is open, and this screen closes with the slide animation. The server message is
 * shown as a toast whatever the code.
 */
package com.taldavex.myapplication.views.activities.morefunction;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;
import com.taldavex.myapplication.R;
import com.taldavex.myapplication.ZXApplication;
import com.taldavex.myapplication.interfaces.UpdateDataInterface;
import com.taldavex.myapplication.models.bean.output.BaseTowOutput;
import com.taldavex.myapplication.services.HttpUtil;
import com.taldavex.myapplication.utils.GetTimeStemp;
import com.taldavex.myapplication.utils.ToastUtil;
import com.taldavex.myapplication.utils.getMD5;
import com.taldavex.myapplication.views.activities.frame.BaseActivity;
import com.taldavex.myapplication.views.activities.home.OtherFunctionActivity;

import java.util.HashMap;

/**
 * 销户页面
 */
public class CloseAccountActivity extends BaseActivity {

	private ZXApplication app;
	private Context context;
	private TextView backButton;
	private TextView titleView;
	private EditText passwordInput;
	private Button closeButton;

	private TextView accountNameView;

	@Override
	protected int getLayoutId() {
		return R.layout.close_account_activity;
	}

	@Override
	protected void initViews() {
		app = (ZXApplication) getApplication();
		context = this;
		findViews();
		initListeners();
		// Runs after findViews, because it writes into the title and account-name views looked up
		// there.
		initUserInfo();
	}

	private void initUserInfo() {
		titleView.setText("销户");
		accountNameView.setText(app.getLastLoginUserName(context));
	}

	private void initListeners() {
		backButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				closeWithAnimation();
			}
		});
		closeButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The password is not trimmed, so spaces are sent and signed exactly as typed.
				String password = passwordInput.getText().toString();
				if (TextUtils.isEmpty(password)) {
					ToastUtil.show2(context, "请输入密码");
					return;
				}
				closeAccount(password);
			}
		});
	}
	
	private void findViews() {
		backButton = (TextView) findViewById(R.id.back);
		passwordInput = (EditText) findViewById(R.id.et_confirm_paw);
		closeButton = (Button) findViewById(R.id.btn_close_account);
		accountNameView = (TextView) findViewById(R.id.tv_account_name);
		titleView = (TextView) findViewById(R.id.center);
	}

	private void closeAccount(String password) {
		String time = GetTimeStemp.createStamp();
		String sessionToken = app.getValidateCode().getSessionToken();
		String id = app.getAutoID(context);
		String userId = app.getUserID(context);
		HashMap<String, Object> params = new HashMap<String, Object>();
		params.put("stamp", time);
		params.put("password", password);
		params.put("userId", userId);
		params.put("autoId", id);
		// The signature is the upper-case MD5 hex of autoId, userId, password, stamp and the
		// application key, joined in that order.
		String sign = getMD5.encrypt(new StringBuffer().append(id).append(userId)
				.append(password).append(time).append(app.NiuniuPbSystemKey).toString())
				.toUpperCase();
		params.put("sessionToken", sessionToken);
		params.put("sign", sign);
		
		HttpUtil.getPlain(context, "https://www.service.example/V16/loginedCloseAccount.ashx", params,
				true, new UpdateDataInterface() {
					@Override
					public void onDataUpdated(Object data) {
						// The response JSON is parsed into BaseTowOutput. Only a code of 0 leads
						// to the account-closed steps below.
						BaseTowOutput output = new Gson().fromJson(
								data.toString(), BaseTowOutput.class);
						ToastUtil.show2(context, output.getMsg());
						if (output.getCode() == 0) {
							// 销户成功
							app.setIsResetReport(true);
							app.setIsGetAutoId(false);
							// The static instance is cleared after it is finished, so later null
							// checks elsewhere see no open screen.
							if (OtherFunctionActivity.instance != null) {
								OtherFunctionActivity.instance.finish();
								OtherFunctionActivity.instance = null;
							}
							closeWithAnimation();							
						}
					}
				});
	}
	
	@Override
	public void closeWithAnimation() {
		// finish comes before overridePendingTransition so that the slide-to-right animation
		// applies to this close.
		finish();
		overridePendingTransition(
				R.anim.slide_to_right_enter, R.anim.slide_to_right_back);
	}
}
