/*
 * Collects a login name and password, prefilled from the launching intent, and requests a validate
 * code for them from a remote endpoint. The request carries an upper-cased MD5 signature over the
 * fields, a timestamp and the application's system key. A reply that counts as success opens
 * FindCodeSuccessActivity with the code, search time and expiry days in a bundle, then closes this
 * screen. Otherwise it either opens FindCodeFailueActivity or shows the server's message.
 * initViews must bind the views before it fills them or attaches listeners.
 */
package com.taldavex.myapplication.views.activities.morefunction;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.taldavex.myapplication.R;
import com.taldavex.myapplication.ZXApplication;
import com.taldavex.myapplication.interfaces.UpdateDataInterface;
import com.taldavex.myapplication.models.bean.output.FindCodeOutput;
import com.taldavex.myapplication.services.HttpUtil;
import com.taldavex.myapplication.utils.GetTimeStemp;
import com.taldavex.myapplication.utils.ToastUtil;
import com.taldavex.myapplication.utils.getMD5;
import com.taldavex.myapplication.views.activities.frame.BaseActivity;

import java.util.HashMap;

public class FindCodeActivity extends BaseActivity {
    private TextView titleView, backView;
    private Button submitButton;
    private EditText nameEdit, pwdEdit;
    private ImageView showPwdView;
    private Context context;
    private ZXApplication app;
    /**
     * Set from the trimmed inputs on each submit click and read by requestValidateCode, so they
     * always reflect the last click rather than the live text.
     */
    private String userName, password;
    /**
     * Starts false because the layout shows the password masked; the eye icon flips it together
     * with the transformation method.
     */
    private boolean pwdVisible = false;
    /**
     * The empty defaults are replaced by null when the launching intent lacks either extra.
     */
    private String intentUserName = "", intentPassWord = "";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_find_valicode_login;
    }

    @Override
    protected void initViews() {
        context = this;
        app = (ZXApplication) getApplication();
        intentUserName = getIntent().getStringExtra("UserName");
        intentPassWord = getIntent().getStringExtra("PassWord");
        // Views must be bound first; showInitialValues and bindListeners dereference them.
        bindViews();
        showInitialValues();
        bindListeners();
    }

    private void bindListeners() {
        backView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                closeWithAnimation();
            }
        });

        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Trimming makes whitespace-only input count as empty, e.g. "   " becomes "" and
                // triggers the name toast; the 6-20 length in the message is not checked here.
                userName = nameEdit.getText().toString().trim();
                password = pwdEdit.getText().toString().trim();
                if (TextUtils.isEmpty(userName)) {
                    ToastUtil.show2(context, "请输入您的登录名");
                } else if (TextUtils.isEmpty(password)) {
                    ToastUtil.show2(context, "请输入您的6-20位密码");
                } else {
                    requestValidateCode();
                }
            }
        });

        showPwdView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (pwdVisible) {
                    showPwdView.setImageResource(R.drawable.ic_eye_grey);
                    // Masked mode: the eye turns grey and characters are hidden.
                    pwdEdit.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    pwdVisible = false;
                } else {
                    showPwdView.setImageResource(R.drawable.ic_eye_orange);
                    // Plain mode: HideReturnsTransformationMethod leaves the characters readable.
                    pwdEdit.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    pwdVisible = true;
                }
            }
        });
    }

    private void showInitialValues() {
        titleView.setText("身份验证");
        nameEdit.setText(intentUserName);
        pwdEdit.setText(intentPassWord);
    }

    private void bindViews() {
        titleView = (TextView) findViewById(R.id.center);
        backView = (TextView) findViewById(R.id.back);
        submitButton = (Button) findViewById(R.id.btn_sub_find_code);
        nameEdit = (EditText) findViewById(R.id.et_find_code_name);
        pwdEdit = (EditText) findViewById(R.id.et_find_code_pwd);
        showPwdView = (ImageView) findViewById(R.id.img_pwd_show);
    }

    @Override
    public void closeWithAnimation() {
        finish();
        overridePendingTransition(R.anim.slide_to_right_enter, R.anim.slide_to_right_back);
    }

    private void requestValidateCode() {
        String timestamp = GetTimeStemp.getTimestamp();
        String userID = app.getUserID(context);
        StringBuffer sign_content = new StringBuffer();
        // The signed string is "0" + userID + userName + password + timestamp + key in that order;
        // the leading "0" is the same value sent as autoId, so changing either the order or that
        // value changes the sign.
        sign_content.append("0").append(userID).append(userName).append(password).append(timestamp).append(app.NiuniuPbSystemKey);
        // The MD5 hex digest is upper-cased before sending.
        String sign = getMD5.md5(sign_content.toString()).toUpperCase();
        //调用服务
        HashMap<String, Object> params = new HashMap<>();
        // The same timestamp goes into both the sign and the stamp parameter, so it is read once.
        params.put("sign", sign);
        params.put("stamp", timestamp);
        params.put("userId", userID);
        params.put("autoId", "0");
        params.put("userName", userName);
        params.put("passWord", password);
        HttpUtil.getPlain(context, "https://www.service.example/V16/GetPbValidateCode.ashx", params, true, new UpdateDataInterface() {

            @Override
            public void onDataUpdated(Object response) {
                FindCodeOutput findCodeOutput = new Gson().fromJson(response.toString(), FindCodeOutput.class);
                // Success is accepted on either condition, so code 0 with an empty validate code
                // still opens the success screen, just with an empty code.
                if (findCodeOutput.getCode() == 0 || !TextUtils.isEmpty(findCodeOutput.getValidateCode())) {
                    Intent intent = new Intent(context, FindCodeSuccessActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("valicode", findCodeOutput.getValidateCode());
                    bundle.putString("searchtime", findCodeOutput.getSearchTime());
                    bundle.putString("expireday", findCodeOutput.getExpireDay());
                    intent.putExtras(bundle);
                    startActivity(intent);
                    // This screen closes after the success screen starts, so going back from there
                    // skips the form.
                    closeWithAnimation();
                } else {
                    // This is true when the message contains the fixed text, or is empty or
                    // missing. Any other message is shown as a toast, and the form stays
                    // open.
                    String msg = findCodeOutput.getMsg();
                    if (TextUtils.isEmpty(msg) || msg.contains("获取失败")) {

                        Intent intent = new Intent(context, FindCodeFailueActivity.class);
                        // This screen is not finished here, so backing out of the failure screen
                        // returns to the filled form.
                        startActivity(intent);
                    } else {
                        ToastUtil.show2(context, findCodeOutput.getMsg());
                    }
                }
            }
        });
    }

}
