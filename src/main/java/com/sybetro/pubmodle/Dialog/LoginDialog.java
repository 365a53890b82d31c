/*
 * Runs a phone-number login with an SMS verification code. The send-code link checks the phone,
 * starts a 60-second countdown and requests a code. The confirm button checks the agreement box,
 * phone and code, then sends the login request and hands the parsed result to the caller's
 * callback. findViews binds the views and the cancel, send-code and agreement links, but the
 * confirm button only works after login(...) attaches its listener. The phone field is shared: the
 * send-code click writes it and getMessage reads it.
 */
package com.sybetro.pubmodle.Dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.sybetro.pubmodle.Common.ConstantURL;
import com.sybetro.pubmodle.Interface.LoginSuccessInterface;
import com.sybetro.pubmodle.Interface.UpdateDataInterface;
import com.taldavex.myapplication.models.bean.output.BaseTowOutput;
import com.sybetro.pubmodle.Model.Output.LoginOutPut;
import com.sybetro.pubmodle.R;
import com.taldavex.myapplication.views.view.AnimCheckBox;
import com.sybetro.pubmodle.services.HttpUtil;
import com.sybetro.pubmodle.utils.BaseDialog;
import com.taldavex.myapplication.utils.ToastUtil;
import com.sybetro.pubmodle.web.SSDWebViewActivity;
import com.google.gson.Gson;

import java.util.HashMap;

public class LoginDialog extends BaseDialog {

    private Context mContext;
    private TextView tvNegative;
    private TextView tvPositive;
    private TextView tvXieYi;
    private AnimCheckBox abXieYi;
    private TextView tvGetMessage;
    private EditText etPhone;
    private EditText etMessage;
    /**
     * Holds the number captured by the last send-code click; getMessage sends this value, not the
     * current input text.
     */
    private String phone;

    /**
     * Counts down 60 s in 1 s ticks while the send-code link is disabled. Integer division of the
     * remaining milliseconds gives the seconds shown, e.g. 59400 / 1000 = 59.
     */
    private CountDownTimer timer = new CountDownTimer(60000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            tvGetMessage.setText(millisUntilFinished / 1000 + "秒后重发");
        }

        @Override
        public void onFinish() {
            // Only this callback re-enables the link, so it stays disabled for the full 60 s
            // whatever the request's outcome.
            tvGetMessage.setEnabled(true);
            tvGetMessage.setText("获取验证码");
        }
    };

    public LoginDialog(Context context) {
        super(context);
        mContext = context;
    }

    public LoginDialog(Context context, int themeResId) {
        super(context, themeResId);
        mContext = context;
    }

    public LoginDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        mContext = context;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ssd_login_dialog;
    }

    @Override
    protected void findViews() {
        tvXieYi = findViewById(R.id.tv_login_user_xieyi);
        abXieYi = findViewById(R.id.acb_login_user_xieyi);
        tvPositive = findViewById(R.id.positiveButton);
        tvNegative = findViewById(R.id.negativeButton);
        tvGetMessage = findViewById(R.id.tv_get_message);
        etPhone = findViewById(R.id.et_phone);
        etMessage = findViewById(R.id.et_get_message);

        tvNegative.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        tvGetMessage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                phone = etPhone.getText().toString().trim();
                // Only the length is checked: exactly 11 characters after trimming passes, and the
                // characters themselves are not validated.
                if (TextUtils.isEmpty(phone) || phone.length() != 11) {
                    ToastUtil.show(mContext, "请输入正确的手机号格式");
                    return;
                }
                // The countdown starts and the link is disabled before the response arrives, which
                // blocks repeat requests during the wait.
                timer.start();
                getMessage();
                tvGetMessage.setEnabled(false);
            }
        });

        // Opens the user-agreement page in the in-app web activity, passing its title and URL as
        // the "title" and "url" extras.
        tvXieYi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext, SSDWebViewActivity.class);
                intent.putExtra("title", "用户服务协议");
                intent.putExtra("url", ConstantURL.USER_XIEYI);
                mContext.startActivity(intent);
            }
        });
    }

    /**
     * 登录
     */
    public void login(LoginSuccessInterface loginSuccessInterface) {
        // Needs tvPositive to be bound by findViews first. Each call replaces the earlier
        // listener, so only the latest callback is used.
        tvPositive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String message = etMessage.getText().toString().trim();
                String phone = etPhone.getText().toString().trim();
                // Checks run in a fixed order: the agreement box, then the phone length, then a
                // non-empty code. Only the first failure is reported.
                if (!abXieYi.isChecked()) {
                    ToastUtil.show(mContext, "请同意用户协议！");
                } else if (TextUtils.isEmpty(phone) || phone.length() != 11) {
                    ToastUtil.show(mContext, "请输入正确的手机号!");
                } else {
                    if (!TextUtils.isEmpty(message)) {
                        getLogin(loginSuccessInterface, message, phone);
                    } else {
                        ToastUtil.show(mContext, "请输入验证码");
                    }
                }
            }
        });
    }


    private void getLogin(LoginSuccessInterface loginSuccessInterface, String message, String phone) {
        HashMap<String, Object> params = new HashMap<>();
        // The phone sent is read again from the input field when the request is built.
        params.put("phone", etPhone.getText().toString().trim());
        params.put("code", message);
        com.sybetro.pubmodle.services.HttpUtil.baseGet(mContext, ConstantURL.APP_LOGIN, params, false, new UpdateDataInterface() {
            @Override
            public void updateData(Object pObj) {
                // The response object's string form is parsed as JSON, and its flag selects
                // between handing over the data and showing the server message.
                String s = pObj.toString();
                LoginOutPut loginOutPut = new Gson().fromJson(s, LoginOutPut.class);
                if (loginOutPut.getFlag()) {
                    loginSuccessInterface.loginSuccess(loginOutPut.getData());
                    // The dialog is dismissed only after the callback has received the login data.
                    dismiss();
                } else {
                    ToastUtil.show(mContext, loginOutPut.getMsg());
                }
            }
        });
    }

    @Override
    protected void setWindowParam() {
        // Centred on screen, and it can't be dismissed by tapping outside, so cancel or a
        // successful login closes it.
        setWindowParams(Gravity.CENTER);
        setCanceledOnTouchOutside(false);
    }

    /**
     * 获取短信
     */
    private void getMessage() {
        HashMap<String, Object> params = new HashMap<>();
        // Reads the phone field set by the send-code click, so this call must follow that
        // assignment.
        params.put("phone", phone);
        com.sybetro.pubmodle.services.HttpUtil.baseGet(mContext, ConstantURL.GET_VALICODE, params, false, new UpdateDataInterface() {
            @Override
            public void updateData(Object pObj) {
                String s = pObj.toString();
                BaseTowOutput towOutput = new Gson().fromJson(s, BaseTowOutput.class);
                ToastUtil.show(mContext, towOutput.getMsg());
            }
        });
    }
}
