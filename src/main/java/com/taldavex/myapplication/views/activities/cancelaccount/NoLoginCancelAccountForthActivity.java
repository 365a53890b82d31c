/*
 * Final input step of the no-login account cancellation flow, where the user enters a phone
 * number, requests a code, then submits the code to close the account. Requesting a code starts a
 * 60-second lockout on the code label and posts the quiz answers with the session and question
 * tokens received from the question screen. The parsed reply is kept in answerResult. Submitting
 * is allowed only once that reply exists; it asks for confirmation and then posts a signed request
 * carrying answerResult's session and date tokens. When the reply message reports the application
 * as submitted, the fifth screen opens and the earlier screens are finished through their static
 * instance fields.
 */
package com.taldavex.myapplication.views.activities.cancelaccount;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.taldavex.myapplication.R;
import com.taldavex.myapplication.ZXApplication;
import com.taldavex.myapplication.interfaces.AlertDialogDoubleInterface;
import com.taldavex.myapplication.interfaces.UpdateDataInterface;
import com.taldavex.myapplication.models.bean.ZxGetAnswer;
import com.taldavex.myapplication.services.HttpUtil;
import com.taldavex.myapplication.utils.AlertDialogUtil;
import com.taldavex.myapplication.utils.ToastUtil;
import com.taldavex.myapplication.utils.getMD5;
import com.taldavex.myapplication.views.activities.frame.BaseFActivity;
import com.wangyal.util.GsonUtil;
import com.lanmevel.uamodule.util.UACountUtil;

import java.sql.Timestamp;
import java.util.HashMap;

public class NoLoginCancelAccountForthActivity extends BaseFActivity{

    @InjectView(R.id.et_no_login_cancel_account_phone_number)
    EditText etPhoneNum;

    @InjectView(R.id.et_no_login_cancel_account_code)
    EditText etCode;

    @InjectView(R.id.tv_get_code_no_login_cancel_account)
    TextView tvGetCode;

    @InjectView(R.id.btn_no_login_cancel_account_phone_code)
    Button btnSubmit;

    private Context context4;
    private String timestamp;
    private ZXApplication app;
    private Bundle extras;
    private String sessionToken;
    private String questionToken;
    private String answers;
    private ZxGetAnswer submitResult;
    private ZxGetAnswer answerResult;
    private String userId;
    private String phoneNumber;
    private String verifyCode;

    /**
     * Drives the resend lockout: 60 seconds in total with a tick each second. The label shows the
     * remaining whole seconds and is re-enabled in onFinish.
     */
    private CountDownTimer countDownTimer = new CountDownTimer(60000, 1000) {

        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division drops the fraction, so 42750 ms remaining shows as 42.
            tvGetCode.setText(millisUntilFinished / 1000 + "秒后重发");
            tvGetCode.setTextColor(getResources().getColor(R.color.white));
            tvGetCode.setBackgroundResource(R.color.dark_grey);
        }

        @Override
        public void onFinish() {
            // Re-enables the label that sendCode disabled, allowing a new code request.
            tvGetCode.setEnabled(true);
            tvGetCode.setText("点击获取验证码");
            tvGetCode.setTextColor(getResources().getColor(R.color.white));
            tvGetCode.setBackgroundResource(R.color.btn_blue_normal);
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_no_login_cancel_account_fore;
    }

    @Override
    protected void initViews() {
        context4 = this;
        app = (ZXApplication) getApplication();
        // Taken once per screen, so both the answers request and the cancellation request send and
        // sign the same stamp. Timestamp.getTime returns the same milliseconds as
        // currentTimeMillis.
        timestamp = String.valueOf(new Timestamp(System.currentTimeMillis()).getTime());
        userId = app.getUserID(context4);
        extras = getIntent().getExtras();
        // All three values come from the bundle built by the question screen. getExtras returns
        // null when the intent carried no extras, which would fail here.
        sessionToken = extras.getString("sessionToken");
        questionToken = extras.getString("questionToken");
        answers = extras.getString("answers");
    }

    /**
     * 获取验证码
     */
    @OnClick(R.id.tv_get_code_no_login_cancel_account)
    public void sendCode(){
        // A number counts as valid when the trimmed text is non-empty and exactly 11 characters
        // long; only the length is checked.
        phoneNumber = etPhoneNum.getText().toString().trim();
        if (TextUtils.isEmpty(phoneNumber) || phoneNumber.length() != 11){
            ToastUtil.show2(context4, "请输入正确的手机号！");
        }else{
            // The lockout starts before the request is sent, and nothing re-enables the label
            // early, so it stays disabled for the full minute whatever the reply.
            countDownTimer.start();
            tvGetCode.setEnabled(false);
            submitAnswers();
        }
    }

    /**
     * 提交验证码
     */
    @OnClick(R.id.btn_no_login_cancel_account_phone_code)
    public void submitCode(){
        verifyCode = etCode.getText().toString().trim();
        phoneNumber = etPhoneNum.getText().toString().trim();

        if (TextUtils.isEmpty(phoneNumber) || phoneNumber.length() != 11){
            ToastUtil.show2(context4, "请输入正确的手机号！");
        }else{
            if (TextUtils.isEmpty(verifyCode)){
                ToastUtil.show2(context4, "请输入手机动态码！");
            }else{
                // answerResult is set only when the answers reply parses to an object. Without it,
                // the code is reported as not obtained and no dialog appears.
                if (answerResult != null){
                    AlertDialogUtil.getInstance().showDoubleDialog(context4, "提醒", "提交后将注销您所有的征信账号，该过程无法取消，是否确认?", new AlertDialogDoubleInterface() {
                        @Override
                        public void onPositive(Object result) {
                            submitCancellation();
                        }

                        @Override
                        public void onNegative(Object result) {

                        }
                    });
                }else{
                    ToastUtil.show2(context4, "获取手机验证码失败，请重新获取！");
                }
            }
        }
    }

    /**
     * 提交注销申请
     */
    private void submitCancellation(){
        // The signature is the MD5 of userId, phone, code, stamp and the application's key,
        // concatenated with no separators and then upper-cased.
        String jsonStr = new StringBuffer().append(userId).append(phoneNumber).append(verifyCode).append(timestamp).append(app.NiuniuPbSystemKey).toString();
        final HashMap<String, Object> map = new HashMap<>();
        map.put("sign", getMD5.encode(jsonStr).toUpperCase());
        map.put("stamp", timestamp);
        map.put("verifyCode", verifyCode);
        // These tokens come from the answers reply, not from the intent extras.
        map.put("sessionToken", answerResult.getSessionToken());
        map.put("dateToken", answerResult.getDateToken());
        map.put("userId", userId);
        map.put("phoneNumber", phoneNumber);
        HttpUtil.getBaseLong(context4, "https://api.example//V16/ClostAccountCodeLastSubmit.ashx", map, true, new UpdateDataInterface() {
            @Override
            public void onDataUpdated(Object result) {
                submitResult = GsonUtil.fromJson(result.toString(), ZxGetAnswer.class);
                if (submitResult != null){
                    // Success is detected by a substring of the reply message. Any other message
                    // is shown as a toast, and the user stays on this screen.
                    if (submitResult.getMsg().contains("销户申请已提交")){
                        //查询  已提交到下一界面
                        Intent intent = new Intent(context4, NoLoginCancelAccountFivthActivity.class);
                        startActivity(intent);
                        // Each earlier step stores itself in a static instance field. Finishing
                        // and nulling them removes those screens and drops the static references.
                        if (NoLoginCancelAccountFirstActivity.instance != null){
                            NoLoginCancelAccountFirstActivity.instance.finish();
                            NoLoginCancelAccountFirstActivity.instance = null;
                        }
                        if (NoLoginCancelAccountSecondActivity.instance != null){
                            NoLoginCancelAccountSecondActivity.instance.finish();
                            NoLoginCancelAccountSecondActivity.instance = null;
                        }
                        if (NoLoginCancelAccountThirdActivity.instance != null){
                            NoLoginCancelAccountThirdActivity.instance.finish();
                            NoLoginCancelAccountThirdActivity.instance = null;
                        }
                        UACountUtil.trackEventWithRecommend("1060191110000", "10", "销户成功", context);
                        // Finishing this screen last leaves the fifth screen on top.
                        finish();
                    }else{
                        ToastUtil.show2(context4, submitResult.getMsg());
                    }
                }
            }
        });
    }

    /**
     * 提交问题
     */
    private void submitAnswers(){
        // Signed like the cancellation request but without the verify code: the MD5 of userId,
        // phone, stamp and a literal key, upper-cased.
        String jsonStr = new StringBuffer().append(userId).append(phoneNumber).append(timestamp).append("SIGN_KEY_PLACEHOLDER").toString();
        final HashMap<String, Object> map = new HashMap<>();
        map.put("sign", getMD5.encode(jsonStr).toUpperCase());
        map.put("stamp", timestamp);
        map.put("answers", answers);
        map.put("sessionToken", sessionToken);
        map.put("questionToken", questionToken);
        map.put("userId", userId);
        map.put("phoneNumber", phoneNumber);
        HttpUtil.getBaseLong(context4, "https://api.example//V16/ClostAccountSubmitAnswers.ashx", map, true, new UpdateDataInterface() {
            @Override
            public void onDataUpdated(Object result) {
                // Overwritten on every code request. If parsing yields null, submitCode stays
                // blocked until a later request succeeds.
                answerResult = GsonUtil.fromJson(result.toString(), ZxGetAnswer.class);
                if (answerResult != null){
                    ToastUtil.show2(context4, answerResult.getMsg());
                }
            }
        });
    }

    public void back(View view){
        finish();
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops further ticks from touching tvGetCode after the screen is gone.
        countDownTimer.cancel();
        super.onDestroy();
    }
}
