package com.taldavex.myapplication.views.activities.home;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.EditText;

import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.taldavex.myapplication.R;
import com.taldavex.myapplication.services.HttpUtil;
import com.taldavex.myapplication.services.WebApiClient;
import com.taldavex.myapplication.utils.DeviceInfo;
import com.taldavex.myapplication.utils.ToastUtil;
import com.taldavex.myapplication.views.activities.BaseActivity;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Opens an account at the credit centre: real name, ID number, login name, password twice, mobile
 * number and the picture code of hasacount/validatecode.ashx go to v2/register.ashx; once the
 * account is made, its login opens with the name filled in.
 */
public class RegisterActivity extends BaseActivity implements View.OnClickListener {

    private EditText etTrueName;
    private EditText etIdCard;
    private EditText etLoginName;
    private EditText etPassword;
    private EditText etPasswordAgain;
    private EditText etPhone;
    private EditText etCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pboc_register);
        etTrueName = (EditText) findViewById(R.id.et_true_name);
        etIdCard = (EditText) findViewById(R.id.et_id_card);
        etLoginName = (EditText) findViewById(R.id.et_login_name);
        etPassword = (EditText) findViewById(R.id.et_login_password);
        etPasswordAgain = (EditText) findViewById(R.id.et_password_again);
        etPhone = (EditText) findViewById(R.id.et_phone);
        etCode = (EditText) findViewById(R.id.et_code);
        findViewById(R.id.tv_code_again).setOnClickListener(this);
        findViewById(R.id.btn_register).setOnClickListener(this);
        loadValidateCode();
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.tv_code_again) {
            loadValidateCode();
        } else {
            onRegisterClick();
        }
    }

    private void onRegisterClick() {
        if (!isNetworkAvailable()) {
            showToast(getString(R.string.network_connect_fail));
            return;
        }
        String trueName = etTrueName.getText().toString().trim();
        String idCard = etIdCard.getText().toString().trim();
        String name = etLoginName.getText().toString().trim();
        String password = etPassword.getText().toString();
        String phone = etPhone.getText().toString().trim();
        String code = etCode.getText().toString().trim();
        int resId = 0;
        if (trueName.length() == 0) {
            resId = R.string.true_name_blank;
        } else if (idCard.length() != 18) {
            resId = R.string.id_card_wrong;
        } else if (!isValidUsername(name)) {
            resId = R.string.login_name_wrong;
        } else if (!isValidPassword(password)) {
            resId = R.string.password_wrong;
        } else if (!password.equals(etPasswordAgain.getText().toString())) {
            resId = R.string.password_not_same;
        } else if (phone.length() != 11) {
            resId = R.string.phone_wrong;
        } else if (code.length() == 0) {
            resId = R.string.code_blank;
        } else {
            register(trueName, idCard, name, password, phone, code);
            return;
        }
        ToastUtil.show2(this, getString(resId));
    }

    void loadValidateCode() {
        app.cleanValidateCode();
        WebApiClient.get("hasacount/validatecode.ashx" + DeviceInfo.getDeviceQuery(this), null, new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                try {
                    if (getCode(response) == 0) {
                        app.setValidateCode(response.getString("session_token"), null, response.getString("date"));
                        app.setValideImgUrl(response.getString("url"));
                        HttpUtil.fillValidateCode(RegisterActivity.this, app.getValideImgUrl(), false, etCode);
                    } else {
                        ToastUtil.show2(RegisterActivity.this, getMsg(response));
                    }
                } catch (JSONException e) {
                    Log.e("RegisterActivity", "There was an error packaging JSON", e);
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                ToastUtil.show2(RegisterActivity.this, getString(R.string.server_fail));
            }
        });
    }

    private void register(String trueName, String idCard, final String name, String password, String phone, String code) {
        showProgress();
        // The typed values go as params, which the client encodes; it decodes the url itself.
        RequestParams params = new RequestParams();
        params.put("truename", trueName);
        params.put("idcard", idCard);
        params.put("username", name);
        params.put("password", password);
        params.put("tel", phone);
        params.put("code", code);
        String url = "v2/register.ashx?" + app.getValidateCode().getString();
        WebApiClient.get(url, params, new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                hideProgress();
                if (getCode(response) == 0) {
                    app.storeLastLoginUserName(RegisterActivity.this, name);
                    showConfirmDialog(getString(R.string.alert_dialog_title), getMsg(response), new DialogCallBack() {
                        @Override
                        public void onConfirm() {
                            startActivity(new Intent(RegisterActivity.this, LoginActivity.class));
                            finish();
                        }
                    });
                } else {
                    ToastUtil.show2(RegisterActivity.this, getMsg(response));
                    loadValidateCode();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                hideProgress();
                ToastUtil.show2(RegisterActivity.this, getString(R.string.server_fail));
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                hideProgress();
                ToastUtil.show2(RegisterActivity.this, getString(R.string.server_fail));
            }
        });
    }
}
