/*
 * Second step of password reset: reads the serial number and plain phone that ForgetPwdActivity
 * passed, checks two password entries and sends them to the reset endpoint. After trimming, both
 * entries must be 6 to 18 characters long and equal. The phone and both passwords are then each
 * RSA-encrypted with the server public key and posted with the serial number. On success it opens
 * ChangSuccessActivity, which finishes this screen through the static instance field; a failure
 * only shows a toast and leaves the screen open.
 */
package com.taldavex.myapplication.views.activities.appuser;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.alibaba.fastjson.JSONArray;
import com.zenlenix.baselibrary.common.request.AbRequestResultListener;
import com.zenlenix.baselibrary.common.request.RequestUtils;
import com.taldavex.myapplication.R;
import com.taldavex.myapplication.models.NewResultBean;
import com.taldavex.myapplication.utils.ToastUtil;
import com.umeng.analytics.MobclickAgent;
import com.lanmevel.littleboylibrary.LBManager;
import com.lanmevel.util.RSACodecUtil;

import java.util.HashMap;

/**
 * 忘记密码流程——重新设置新密码
 */

public class PwdResetActivity extends Activity {

    /**
     * Set in onCreate and cleared in onDestroy only while it still points at this object;
     * ChangSuccessActivity reads it to close this screen.
     */
    public static PwdResetActivity instance;

    private Context context;
    private EditText passwordEdit, confirmPasswordEdit;
    private Button resetButton;

    /**
     * smsSerialNo and phone come only from the intent; the password fields hold the trimmed input
     * from the last tap.
     */
    private String smsSerialNo, phone, password, confirmPassword;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        overridePendingTransition(R.anim.slide_to_left_enter, R.anim.slide_to_left_back);
        setContentView(R.layout.user_pwd_reset_activity);

        context = this;
        instance = this;

        findViews();

        // Must run before any tap on reset, because the click handler reads the serial number and
        // phone. It runs only in onCreate.
        readIntentExtras();

        setupListeners();
    }

    private void findViews() {
        passwordEdit = findViewById(R.id.et_pwd_pwd_reset);
        confirmPasswordEdit = findViewById(R.id.et_confirm_pwd_pwd_reset);
        resetButton = findViewById(R.id.btn_pwd_reset);
    }

    /**
     * 从 Intent 中读取参数
     */
    private void readIntentExtras() {
        smsSerialNo = getIntent().getStringExtra("smsSerialNo");
        phone = getIntent().getStringExtra("phone");
    }

    private void setupListeners() {
        resetButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                password = passwordEdit.getText().toString().trim();
                confirmPassword = confirmPasswordEdit.getText().toString().trim();

                // Length bounds are inclusive: "12345" (5 characters) is rejected, 6 to 18
                // characters pass and 19 is rejected. Trimming runs first, so surrounding spaces
                // do not count.
                if(TextUtils.isEmpty(password)||password.length()<6||password.length()>18){
                    ToastUtil.show2(context,"请正确输入6~18位的密码");
                    return;
                }

                if(TextUtils.isEmpty(confirmPassword)||confirmPassword.length()<6||confirmPassword.length()>18){
                    ToastUtil.show2(context,"请正确输入6~18位的密码");
                    return;
                }

                // The two entries are compared as plain text, before any encryption.
                if(!password.equals(confirmPassword)){
                    ToastUtil.show2(context,"两次密码不相同，请重新输入");
                    return;
                }

                // Each value is encrypted separately with the key from LBManager. The phone
                // arrives from the intent in plain form and is encrypted here.
                String phone2 = RSACodecUtil.encryptByPublicKey(phone,
                        LBManager.getInstance(context).getServerPublicKey());
                String pwd = RSACodecUtil.encryptByPublicKey(password,
                        LBManager.getInstance(context).getServerPublicKey());

                String pwdTwo = RSACodecUtil.encryptByPublicKey(confirmPassword,
                        LBManager.getInstance(context).getServerPublicKey());

                HashMap<String, Object> params = new HashMap<>();
                params.put("password", pwd);
                params.put("confirmPassword", pwdTwo);
                params.put("smsSerialNo", smsSerialNo);
                params.put("mobile", phone2);



                RequestUtils.getInstance().requestData("https://api.example/base-user-gateway/password/reset", params, null, true, 1,
                        "form", new AbRequestResultListener() {
                            @Override
                            public void transferSuccess(String url, String result) {
                                super.transferSuccess(url, result);

                                NewResultBean resultBean = JSONArray.parseObject(result, NewResultBean.class);
                                // On success the next screen opens without finishing this one;
                                // ChangSuccessActivity closes it later.
                                if(resultBean.isSuccess()){
                                    Intent intent = new Intent(context, ChangSuccessActivity.class);
                                    startActivity(intent);
                                }else {
                                    ToastUtil.show2(context,""+resultBean.getMessage());
                                }
                            }

                            @Override
                            public void errorData(String url, String errorCode, String content) {
                                super.errorData(url, errorCode, content);
                                // A server error shows its raw error code as a toast, and the form
                                // stays filled for another try.
                                ToastUtil.show2(context,""+errorCode);
                            }
                        });


            }
        });
    }

    /**
     * Public with a View parameter, the form Android's XML onClick attribute requires. Like the
     * back key, it finishes this screen with the slide-right animation and returns to the screen
     * below it.
     */
    public void back(View v){
        finish();
        overridePendingTransition(R.anim.slide_to_right_enter, R.anim.slide_to_right_back);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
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
        // Reports this screen's resume and pause to the Umeng analytics agent as a matched pair.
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
