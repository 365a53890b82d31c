/*
 * First step of password reset: the user enters an 11-character phone number, passes a slide-image
 * check, receives an SMS code and submits it. Tapping get-code runs requestSlideCode, whose dialog
 * passes the slide value to requestSmsCode. A successful SMS request starts a 60-second resend
 * countdown and stores the smsSerialNo the server returns. Submitting sends the code, that serial
 * number and the RSA-encrypted phone for checking, then opens PwdResetActivity with the serial
 * number and the plain phone. The phone, serial number and slide-code bean live in fields shared
 * by these callbacks, and the static instance lets later screens finish this one.
 */
package com.taldavex.myapplication.views.activities.appuser;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.zenlenix.baselibrary.common.request.AbRequestResultListener;
import com.zenlenix.baselibrary.common.request.RequestUtils;
import com.taldavex.myapplication.R;
import com.taldavex.myapplication.common.Constant;
import com.taldavex.myapplication.models.NewResultBean;
import com.taldavex.myapplication.models.ResultBean;
import com.taldavex.myapplication.models.SlideCodeBean;
import com.taldavex.myapplication.utils.ClickUtil;
import com.taldavex.myapplication.utils.ToastUtil;
import com.taldavex.myapplication.views.ImageCodeDialog;
import com.taldavex.myapplication.views.SlideImageCodeDialog;
import com.gyf.barlibrary.ImmersionBar;
import com.umeng.analytics.MobclickAgent;
import com.lanmevel.library.gjj.utils.MyLog;
import com.lanmevel.littleboylibrary.LBManager;
import com.lanmevel.uamodule.util.UACountUtil;
import com.lanmevel.util.RSACodecUtil;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 忘记密码流程活动——输入手机号和获取验证码
 */

public class ForgetPwdActivity extends Activity {

    /**
     * Set in onCreate and cleared in onDestroy only while it still points at this object, so an
     * older screen's teardown cannot unset a newer one; ChangSuccessActivity reads it to close
     * this screen.
     */
    public static ForgetPwdActivity instance = null;

    private Context context;
    private EditText phoneEdit, codeEdit;
    private Button submitButton;
    private TextView getCodeText;

    /**
     * phone is overwritten on each click; smsSerialNo stays null until an SMS request succeeds
     * with one in its data, and submit requires it.
     */
    private String phone, smsCode, smsSerialNo;

    SlideImageCodeDialog slideCodeDialog;
    ImageCodeDialog imageCodeDialog;

    /**
     * Latest slide-captcha data; the dialog listener reads this field when the slide stops, so it
     * sends the imgId of the most recently fetched code.
     */
    SlideCodeBean slideCodeBean;
    public ImmersionBar immersionBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        overridePendingTransition(R.anim.slide_to_left_enter, R.anim.slide_to_left_back);
        setContentView(R.layout.user_forget_pwd_activity);

        context = this;
        instance = this;

        findViews();

        setupListeners();

        immersionBar = ImmersionBar.with(this);
        // With dark-font support the blue status bar gets dark icons; otherwise it gets light
        // icons and a 0.3 alpha.
        if (ImmersionBar.isSupportStatusBarDarkFont()) {
            immersionBar.statusBarColor(R.color.text_blue)
                    .fitsSystemWindows(true)
                    .statusBarDarkFont(true);
        } else {
            immersionBar.statusBarColor(R.color.text_blue)
                    .fitsSystemWindows(true)
                    .statusBarDarkFont(false)
                    .statusBarAlpha(0.3f);
        }
        // Applies the chained settings, which have no effect until init runs.
        immersionBar.init();
    }

    private void findViews() {
        phoneEdit = findViewById(R.id.et_phone_forget_pwd);
        codeEdit = findViewById(R.id.et_code_forget_pwd);
        submitButton = findViewById(R.id.btn_forget_pwd);
        getCodeText = findViewById(R.id.tv_get_code_forget_pwd);
    }

    private void setupListeners() {
        getCodeText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                phone = phoneEdit.getText().toString().trim();
                // Only the length is checked. For example, "1380013800" has 10 characters and is
                // rejected, and the characters need not be digits.
                if(TextUtils.isEmpty(phone)||phone.length()!=11){
                    ToastUtil.show2(context,"请正确输入您的手机号");
                    return;
                }

                // The SMS is not requested here; the request waits for the slide check in the
                // dialog that requestSlideCode shows.
                requestSlideCode();
            }
        });

        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Returns early when ClickUtil reports a fast repeat tap, so a burst of taps sends
                // one verification request.
                if (ClickUtil.isFastClick()) return;
                phone = phoneEdit.getText().toString().trim();
                smsCode = codeEdit.getText().toString().trim();
                if (TextUtils.isEmpty(phone) || phone.length() != 11) {
                    ToastUtil.show2(context, "请正确输入您的手机号");
                    return;
                }

                if (TextUtils.isEmpty(smsCode)) {
                    ToastUtil.show2(context, "请正确输入短信验证码");
                    return;
                }

                // A serial number exists only after requestSmsCode has succeeded and its data
                // carried one.
                if(TextUtils.isEmpty(smsSerialNo)){
                    MyLog.debug("短信码为空");
                    ToastUtil.show2(context, "请获取短信验证码");
                    return;
                }
                // The phone is sent RSA-encrypted with the server public key held by LBManager;
                // the plain value stays in the field for the next screen.
                String loginPhone = RSACodecUtil.encryptByPublicKey(phone,
                        LBManager.getInstance(context).getServerPublicKey());

                HashMap<String, Object> params = new HashMap<>();
                params.put("smsCode", smsCode);
                params.put("smsSerialNo", smsSerialNo);
                params.put("mobile", loginPhone);




                RequestUtils.getInstance().requestData("https://api.example/base-user-gateway/password/reset/sms/verify", params, null, true,
                        1, "form", new AbRequestResultListener() {
                    @Override
                    public void transferSuccess(String url, String result) {
                        super.transferSuccess(url, result);
                        NewResultBean resultBean = JSONArray.parseObject(result,NewResultBean.class);
                        // The uaPrefix click event is tracked only when verification succeeds.
                        // PwdResetActivity receives the plain phone and the serial number that its
                        // reset request needs.
                        if(resultBean.isSuccess()){
                            //事件统计
                            UACountUtil.trackButtonClick(Constant.uaPrefix + "login-forgetpwd-submit", context);
                            Intent intent = new Intent(context, PwdResetActivity.class);
                            intent.putExtra("smsSerialNo",smsSerialNo);
                            intent.putExtra("phone",phone);
                            startActivity(intent);
                        }else {
                            // A failed check loads a fresh slide code, so the user must pass the
                            // slide again before another SMS is sent.
                            requestSlideCode();
                            ToastUtil.show2(context,""+resultBean.getMessage());
                        }
                    }
                });

            }
        });
    }

    /**
     * value is the slide offset from the dialog and id is the slide code's image id. phone comes
     * from the field set by the last get-code click, not from the edit box as it is now.
     */
    private void requestSmsCode(final String value,final String id) {


        String loginPhone = RSACodecUtil.encryptByPublicKey(phone,
                LBManager.getInstance(context).getServerPublicKey());
        HashMap<String, Object> params = new HashMap<>();
        params.put("imgCode", value);
        params.put("imgId", id);
        params.put("imgType", 1);
        params.put("mobile", loginPhone);

        RequestUtils.getInstance().requestData("https://api.example/base-user-gateway/password/reset/sms", params, null, true,
                1, "form", new AbRequestResultListener() {
            @Override
            public void transferSuccess(String url, String result) {
                super.transferSuccess(url, result);
                NewResultBean resultBean = JSONArray.parseObject(result, NewResultBean.class);
                if (resultBean.isSuccess()) {
                    ToastUtil.show2(context, "短信发送成功！");
                    // The dialog is reset and closed only if it is on screen.
                    if (slideCodeDialog != null && slideCodeDialog.isShowing()){
                        slideCodeDialog.resetSeekBar();
                        slideCodeDialog.dismiss();
                    }
                    // Starts the 60-second countdown and disables the code link until onFinish
                    // enables it again.
                    countDownTimer.start();
                    getCodeText.setEnabled(false);
                    if (!TextUtils.isEmpty(resultBean.getData())){
                        try {
                            JSONObject data = new JSONObject(resultBean.getData());
                            // getString throws if the key is missing, and the catch then keeps the
                            // previous serial number; an empty value also keeps the old one.
                            if (!TextUtils.isEmpty(data.getString("smsSerialNo"))){
                                smsSerialNo = data.getString("smsSerialNo");
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                } else {
                    ToastUtil.show2(context,""+resultBean.getMessage());
                    // After a refused SMS request the slider is reset for another try.
                    slideCodeDialog.resetSeekBar();
                    // For code "415" the dialog closes and no new slide code is fetched; any other
                    // failure loads a new code into the dialog.
                    if ("415".equals(resultBean.getCode())){
                        slideCodeDialog.dismiss();
                        return;
                    }
                    requestSlideCode();

                }
            }

            @Override
            public void errorData(String url, String errorCode, String content) {
                super.errorData(url, errorCode, content);
                ToastUtil.show2(context,""+errorCode);
                //请求失败时通知正在显示的滑块验证码弹窗
                if (slideCodeDialog != null && slideCodeDialog.isShowing()){
                    // The open dialog shows the failure; the countdown has not started, so the
                    // get-code link stays enabled.
                    slideCodeDialog.showError();
                }
            }

            @Override
            public void noNetwork(String url) {
                super.noNetwork(url);
                // With no network, taps on the get-code link are allowed again.
                getCodeText.setClickable(true);
            }

        });
    }

    /**
     * 短信验证码重发倒计时
     */
    private CountDownTimer countDownTimer = new CountDownTimer(60000, 1000) {
        // Ticks every second for 60 seconds. With 45000 ms left it shows "45秒后可重发" on grey;
        // integer division drops the fraction, so 45999 ms also shows 45.
        @Override
        public void onTick(long millisUntilFinished) {
            getCodeText.setText(millisUntilFinished / 1000 + "秒后可重发");
            getCodeText.setBackgroundResource(R.color.dark_grey);
        }

        @Override
        public void onFinish() {
            // Restores the link text, white background and blue text so the user can request
            // another code.
            getCodeText.setEnabled(true);
            getCodeText.setText("获取验证码");
            getCodeText.setBackgroundResource(R.color.white);
            getCodeText.setTextColor(getResources().getColor(R.color.main_blue));
        }
    };

    /**
     * Fetches slide-captcha data with an empty form and shows it. The first success creates the
     * dialog and its listener; later successes swap the new bean into the existing dialog.
     */
    private void requestSlideCode() {
        HashMap<String, Object> params = new HashMap<>();

        RequestUtils.getInstance().requestData("https://api.example/base-user-gateway/auth/getSlideCode.do", params, null,
                true, 1, "form", new AbRequestResultListener() {
                    @Override
                    public void transferSuccess(String url, String result) {
                        super.transferSuccess(url, result);
                        ResultBean resultBean = JSONArray.parseObject(result, ResultBean.class);
                        // Returns silently, with no toast, when the result is unsuccessful or
                        // carries no data.
                        if (!resultBean.getResult().isSuccess()) {
                            return;
                        }
                        if (resultBean.getData() == null) {
                            return;
                        }

                        slideCodeBean = JSON.parseObject(resultBean.getData(), SlideCodeBean.class);

                        // Closes the image-code dialog if it is open, so only the slide dialog is
                        // on screen.
                        if (imageCodeDialog != null && imageCodeDialog.isShowing()) {
                            imageCodeDialog.dismiss();
                        }

                        // The listener is attached only once. A stopped slide sends an SMS
                        // request, and a refresh fetches a new slide code through this same
                        // method.
                        if (slideCodeDialog == null) {
                            slideCodeDialog = new SlideImageCodeDialog(context, slideCodeBean);
                            slideCodeDialog.setListener(new SlideImageCodeDialog.SlideImageListener() {
                                @Override
                                public void onSlideStopped(double value) {
                                    requestSmsCode(value + "", slideCodeBean.getImgId());
                                }

                                @Override
                                public void onRefreshRequested() {
                                    requestSlideCode();
                                }
                            });
                        } else {
                            slideCodeDialog.setCodeBean(slideCodeBean);
                            // An open dialog just receives the new bean; show() runs only when the
                            // dialog is hidden.
                            if (slideCodeDialog.isShowing()) {
                                return;
                            }
                        }

                        slideCodeDialog.show();
                    }

                    @Override
                    public void errorData(String url, String errorCode, String content) {
                        super.errorData(url, errorCode, content);
                        ToastUtil.show2(context,errorCode);
                    }

                    @Override
                    public void error(String url, int errorLevel) {
                        super.error(url, errorLevel);
                        // A transport error is shown on an open dialog; its refresh requests again.
                        if (slideCodeDialog != null && slideCodeDialog.isShowing()) {
                            slideCodeDialog.showError();
                        }
                    }
                });

    }

    /**
     * Public with a View parameter, the form Android's XML onClick attribute requires; it behaves
     * like the back key.
     */
    public void back(View v){
        finish();
        overridePendingTransition(R.anim.slide_to_right_enter, R.anim.slide_to_right_back);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key finishes the screen with the slide-right exit animation and consumes the
        // event; other keys get the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            overridePendingTransition(R.anim.slide_to_right_enter, R.anim.slide_to_right_back);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        if (instance == this) {
            instance = null;
        }
        super.onDestroy();
    }
}
