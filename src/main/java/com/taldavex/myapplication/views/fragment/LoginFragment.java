package com.taldavex.myapplication.views.fragment;

import android.app.Activity;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.alibaba.fastjson.JSON;
import com.lanmevel.littleboylibrary.LBManager;
import com.lanmevel.util.RSACodecUtil;
import com.taldavex.myapplication.R;
import com.taldavex.myapplication.ZXApplication;
import com.taldavex.myapplication.models.NewResultBean;
import com.taldavex.myapplication.utils.ToastUtil;
import com.taldavex.myapplication.views.activities.appuser.LoginActivity;
import com.taldavex.myapplication.views.activities.base.BaseFragment;
import com.zenlenix.baselibrary.common.request.AbRequestResultListener;
import com.zenlenix.baselibrary.common.request.RequestSetData;
import com.zenlenix.baselibrary.common.request.RequestUtils;

import java.util.HashMap;

/**
 * Password login page: phone and password, both sent RSA-encrypted, then the account's login info. In
 * LoginActivity the activity's button starts login(), phone edits go to its onFragmentResult and the login
 * info to its onLoginResponse; in another host (the old AuthActivity) the page shows its own button and
 * keeps the account itself before closing the host with RESULT_OK.
 */
public class LoginFragment extends BaseFragment implements TextWatcher {

    private EditText phoneEdit, passwordEdit;
    private Button loginButton;
    private ZXApplication app;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_login;
    }

    @Override
    public void initViews() {
        app = (ZXApplication) getActivity().getApplication();
        phoneEdit = rootView.findViewById(R.id.et_phone);
        passwordEdit = rootView.findViewById(R.id.et_password);
        loginButton = rootView.findViewById(R.id.btn_pwd_login);
        if (getActivity() instanceof LoginActivity) {
            loginButton.setVisibility(View.GONE);
            phoneEdit.addTextChangedListener(this);
        }
        loginButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                login();
            }
        });
    }

    /** As LoginByCodeFragment.setMobileText. */
    public void setMobileText(String mobile) {
        if (phoneEdit != null) {
            phoneEdit.setText(mobile);
            phoneEdit.setSelection(mobile.length());
            phoneEdit.addTextChangedListener(this);
        }
    }

    public void removeMobileWatcher() {
        if (phoneEdit != null) {
            phoneEdit.removeTextChangedListener(this);
        }
    }

    public void login() {
        String phone = phoneEdit.getText().toString().trim();
        String password = passwordEdit.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            ToastUtil.show2(mActivity, "请输入手机号");
            return;
        }
        if (TextUtils.isEmpty(password)) {
            ToastUtil.show2(mActivity, "请输入密码");
            return;
        }
        String key = LBManager.getInstance(mActivity).getServerPublicKey();
        HashMap<String, Object> param = new HashMap<>();
        param.put("loginType", "PASSWORD");
        param.put("mobile", RSACodecUtil.encryptByPublicKey(phone, key));
        param.put("password", RSACodecUtil.encryptByPublicKey(password, key));
        RequestUtils.getInstance().requestData("https://api.sample.example/base-user-gateway/v2/login",
                param, null, true, 1, "form", new Step() {
                    @Override
                    public void startRequest(String url) {
                        setLoginEnabled(false);
                        app.showProgess(-1, true, getActivity());
                    }

                    @Override
                    public void transferSuccess(String url, String object) {
                        NewResultBean resultBean = JSON.parseObject(object, NewResultBean.class);
                        String token = resultBean.isSuccess() ? JSON.parseObject(resultBean.getData()).getString("token") : null;
                        if (TextUtils.isEmpty(token)) {
                            fail(resultBean.isSuccess() ? "登录失败！" : resultBean.getMessage());
                            return;
                        }
                        RequestSetData.getInstance(getActivity()).setToken(token);
                        requestLoginInfo();
                    }
                });
    }

    private void requestLoginInfo() {
        HashMap<String, Object> param = new HashMap<>();
        param.put("loginType", 1);
        RequestUtils.getInstance().requestData("https://api.sample.example/mapi/cspuser/phone_user/login_info.json",
                param, 2, new Step() {
                    @Override
                    public void success(String url, String object) {
                        Activity host = getActivity();
                        if (host instanceof LoginActivity) {
                            ((LoginActivity) host).onLoginResponse(object);
                        } else if (host != null) {
                            LoginActivity.keepLogin(host, object);
                            host.setResult(Activity.RESULT_OK);
                            host.finish();
                        }
                    }
                });
    }

    /** A login step whose failures give the button back and say why. */
    private class Step extends AbRequestResultListener {
        @Override
        public void errorData(String url, String message, String code) {
            fail(message);
        }

        @Override
        public void error(String url, int httpCode) {
            fail(null);
        }

        @Override
        public void noNetwork(String url) {
            fail(null);
        }

        void fail(String message) {
            app.dismissProgess();
            setLoginEnabled(true);
            if (message != null && getActivity() != null) {
                ToastUtil.show2(getActivity(), message);
            }
        }
    }

    private void setLoginEnabled(boolean enabled) {
        if (getActivity() instanceof LoginActivity) {
            if (enabled) {
                ((LoginActivity) getActivity()).enableLoginButton();
            } else {
                ((LoginActivity) getActivity()).disableLoginButton();
            }
        } else if (loginButton != null) {
            loginButton.setEnabled(enabled);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        ((LoginActivity) getActivity()).onFragmentResult(s.toString());
    }
}
