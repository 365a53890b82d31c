/*
 * Changes the logged-in user's phone number in two steps sent to one endpoint. Step 1 asks for an
 * SMS code for the new number and starts a two-minute resend countdown. Step 2 sends the number
 * together with the received code. actionType is set by whichever button was tapped and is read by
 * the request builder, the response callback and onDestroy. A step-1 response with code 0 replaces
 * the application's session token, which the step-2 request then sends. After a successful step 2,
 * leaving the screen also finishes OtherFunctionActivity.
 */
package com.taldavex.myapplication.views.activities.morefunction;

import android.content.Context;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.taldavex.myapplication.R;
import com.taldavex.myapplication.ZXApplication;
import com.taldavex.myapplication.interfaces.UpdateDataInterface;
import com.taldavex.myapplication.models.bean.output.ChangePhoneOutPut;
import com.taldavex.myapplication.services.HttpUtil;
import com.taldavex.myapplication.utils.GetTimeStemp;
import com.taldavex.myapplication.utils.ToastUtil;
import com.taldavex.myapplication.utils.getMD5;
import com.taldavex.myapplication.views.activities.frame.BaseActivity;
import com.taldavex.myapplication.views.activities.home.OtherFunctionActivity;
import com.lanmevel.uamodule.util.UACountUtil;

import java.util.HashMap;

/**
 * 修改手机号的页面
 */
public class ChangePhoneActivity extends BaseActivity {
    private TextView backButton;
    private TextView titleView;
    private TextView getCodeButton;
    private Button changeButton;
    private EditText newPhoneInput;
    private EditText oldCodeInput;
    private Context context;
    private ZXApplication app;
    private RelativeLayout successLayout;
    /**
     * 1 when requesting a code and 2 when submitting the change. It stays 0 until a button is
     * tapped.
     */
    private int actionType;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_change_phone;
    }

    @Override
    protected void initViews() {
        context = this;
        app = (ZXApplication) getApplication();
        findViews();
        initTitle();
        initListeners();
    }

    private void initTitle() {
        titleView.setText("修改手机号码");
    }

    private void initListeners() {
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeWithAnimation();
            }
        });
        getCodeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                actionType = 1;
                requestChangePhone();
            }
        });
        changeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                actionType = 2;
                requestChangePhone();
            }
        });
    }

    private void findViews() {
        backButton = (TextView) findViewById(R.id.back);
        titleView = (TextView) findViewById(R.id.center);
        newPhoneInput = (EditText) findViewById(R.id.et_new_phone);
        oldCodeInput = (EditText) findViewById(R.id.et_old_phone_code);
        changeButton = (Button) findViewById(R.id.btn_change_phone);
        getCodeButton = (TextView) findViewById(R.id.tv_get_code_change_phone);
        successLayout = (RelativeLayout) findViewById(R.id.rl_change_success);
    }

    /**
     * Runs for 120 seconds with one tick per second. The code button stays disabled and grey while
     * it counts, and onFinish re-enables it and restores its colours.
     */
    private CountDownTimer countDownTimer = new CountDownTimer(2 * 60 * 1000,
            1 * 1000) {
        @Override
        public void onTick(long num) {
            // Integer division drops the leftover milliseconds, so 59999 ms shows "59秒后重发".
            getCodeButton.setText((num / 1000) + "秒后重发");
            getCodeButton.setTextColor(getResources()
                    .getColor(R.color.white));
            getCodeButton
                    .setBackgroundResource(R.color.dark_grey);
        }

        @Override
        public void onFinish() {
            getCodeButton.setEnabled(true);
            getCodeButton.setText("获取验证码");
            getCodeButton
                    .setTextColor(getResources().getColor(R.color.text_blue));
            getCodeButton.setBackgroundResource(R.color.white);
        }
    };

    private void requestChangePhone() {
        String phone = newPhoneInput.getText().toString().trim();
        // The trimmed number must be exactly 11 characters long, otherwise nothing is sent.
        if (TextUtils.isEmpty(phone) || phone.length() != 11) {
            ToastUtil.show2(context, "请正确输入您的手机号");
            return;
        }
        // Only step 2 needs the SMS code. Step 1 goes ahead with the number alone.
        if (actionType == 2 && (TextUtils.isEmpty(oldCodeInput.getText().toString().trim()))) {
            ToastUtil.show2(context, "请输入您获取到的短信验证码");
            return;
        }
        // On step 1 the countdown starts and the button is disabled before the request goes out,
        // so the button cannot be tapped again until onFinish runs.
        if (actionType == 1) {
            countDownTimer.start();
            getCodeButton.setEnabled(false);
        }

        // The signature is the upper-case MD5 hex of autoId, userId, phone, stamp and the
        // application key, joined in that order with no separators.
        StringBuffer sb = new StringBuffer();
        String stamp = GetTimeStemp.createStamp();
        String autoId = app.getAutoID(context);
        String userId = app.getUserID(context);
        String session = app.getValidateCode().getSessionToken();
        sb.append(autoId).append(userId).append(phone).append(stamp).append(app.NiuniuPbSystemKey);
        String sign = getMD5.encrypt(sb.toString()).toUpperCase();
        HashMap<String, Object> map = new HashMap<String, Object>();
        map.put("sign", sign);
        map.put("stamp", stamp);
        map.put("autoId", autoId);
        map.put("sessionToken", session);
        map.put("userId", userId);
        // The step is sent as text, "1" or "2".
        map.put("step", "" + actionType);
        if (actionType == 2) {
            map.put("validcode", oldCodeInput.getText().toString().trim());
        }
        map.put("phoneNumber", phone);

        HttpUtil.getPlain(context, "https://www.service.example/V16/modifyPhoneNum.ashx", map,
                true, new UpdateDataInterface() {

                    @Override
                    public void onDataUpdated(Object data) {
                        // The response JSON is parsed into ChangePhoneOutPut, and its message is
                        // shown whatever the code.
                        ChangePhoneOutPut output = new Gson().fromJson(
                                data.toString(), ChangePhoneOutPut.class);
                        ToastUtil.show2(context, output.getMsg());
                        if (output.getCode() == 0) {
                            if (actionType == 2) {
                                // The success panel appears only when the code is 0 and the
                                // message contains "成功". onDestroy checks this visibility.
                                if (output.getMsg().contains("成功")) {
                                    successLayout.setVisibility(View.VISIBLE);
                                    UACountUtil.countEvent("1060191210000", "10", "修改成功", context);
                                }
                            } else {
                                // Step 1 stores the returned token so that the following step-2
                                // request sends it as sessionToken.
                                app.getValidateCode().setSessionToken(output.getSession_token());
                            }

                        }
                    }
                });
    }

    @Override
    public void closeWithAnimation() {
        finish();
        overridePendingTransition(R.anim.slide_to_right_enter,
                R.anim.slide_to_right_back);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops further ticks from updating the button once the screen is gone.
        countDownTimer.cancel();
        // OtherFunctionActivity is finished only after a successful change. Its static reference
        // is then cleared so later null checks skip it.
        if (actionType == 2 && successLayout.getVisibility() == View.VISIBLE
                && OtherFunctionActivity.instance != null) {
            OtherFunctionActivity.instance.finish();
            OtherFunctionActivity.instance = null;
        }
    }
}
