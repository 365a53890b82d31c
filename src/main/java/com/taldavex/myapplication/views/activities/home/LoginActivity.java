package com.taldavex.myapplication.views.activities.home;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.EditText;

import com.google.gson.Gson;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.taldavex.myapplication.R;
import com.taldavex.myapplication.models.bean.output.LoginOutput;
import com.taldavex.myapplication.services.HttpUtil;
import com.taldavex.myapplication.services.WebApiClient;
import com.taldavex.myapplication.utils.DeviceInfo;
import com.taldavex.myapplication.utils.ToastUtil;
import com.taldavex.myapplication.utils.Utility;
import com.taldavex.myapplication.utils.getMD5;
import com.taldavex.myapplication.views.activities.BaseActivity;
import com.taldavex.myapplication.views.activities.FindBackUserNameActivity;
import com.taldavex.myapplication.views.activities.GetZxReportActivity;
import com.taldavex.myapplication.views.activities.search.ChooseActivity;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Logs in to the credit centre with its login name, password and the picture code it hands out
 * (hasacount/validatecode.ashx gives the session token and the picture, v2/login.ashx checks all).
 * A login that still needs the identity check goes on to ChooseActivity, which finishes this
 * screen through instance once the check is done; a login whose report waits for the identity
 * code goes on to GetZxReportActivity; a login whose account has its report closes this screen,
 * and the screen that opened it lists the account. "autoIdToLogin" names an account added before
 * whose password was refused.
 */
public class LoginActivity extends BaseActivity implements View.OnClickListener {

    public static LoginActivity instance;

    private EditText etLoginName;
    private EditText etPassword;
    private EditText etCode;

    private String autoId = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pboc_login);
        etLoginName = (EditText) findViewById(R.id.et_login_name);
        etPassword = (EditText) findViewById(R.id.et_login_password);
        etCode = (EditText) findViewById(R.id.et_code);
        for (int id : new int[]{R.id.tv_code_again, R.id.btn_login, R.id.tv_register, R.id.tv_find_user_name}) {
            findViewById(id).setOnClickListener(this);
        }
        instance = this;
        Bundle extras = getIntent().getExtras();
        if (extras != null && extras.getString("autoIdToLogin") != null) {
            autoId = extras.getString("autoIdToLogin");
        }
        etLoginName.setText(app.getLastLoginUserName(this));
        loadValidateCode();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (instance == this) {
            instance = null;
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_code_again:
                loadValidateCode();
                break;
            case R.id.btn_login:
                onLoginClick();
                break;
            case R.id.tv_register:
                startActivity(new Intent(this, RegisterActivity.class));
                break;
            case R.id.tv_find_user_name:
                startActivity(new Intent(this, FindBackUserNameActivity.class));
                break;
        }
    }

    private void onLoginClick() {
        if (!isNetworkAvailable()) {
            showToast(getString(R.string.network_connect_fail));
            return;
        }
        String name = etLoginName.getText().toString().trim();
        String password = etPassword.getText().toString();
        String code = etCode.getText().toString().trim();
        int resId = 0;
        if (name.length() == 0) {
            resId = R.string.login_name_blank;
        } else if (!isValidUsername(name)) {
            resId = R.string.login_name_wrong;
        } else if (password.length() == 0) {
            resId = R.string.password_blank;
        } else if (!isValidPassword(password)) {
            resId = R.string.password_wrong;
        } else if (code.length() == 0) {
            resId = R.string.code_blank;
        } else {
            login(name, password, code);
            return;
        }
        ToastUtil.show2(this, getString(resId));
    }

    /** Asks for a new session token and shows its picture code in the code field. */
    void loadValidateCode() {
        if (!isNetworkAvailable()) {
            showToast(getString(R.string.network_connect_fail));
            return;
        }
        app.cleanValidateCode();
        WebApiClient.get("hasacount/validatecode.ashx" + DeviceInfo.getDeviceQuery(this), null, new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                try {
                    if (getCode(response) == 0) {
                        app.getValidateCode().setDate(response.getString("date"));
                        app.getValidateCode().setSessionToken(response.getString("session_token"));
                        app.setValideImgUrl(response.getString("url"));
                        HttpUtil.fillValidateCode(LoginActivity.this, app.getValideImgUrl(), false, etCode);
                    } else {
                        ToastUtil.show2(LoginActivity.this, getMsg(response));
                    }
                } catch (JSONException e) {
                    ToastUtil.show2(LoginActivity.this, getString(R.string.json_exception));
                    Log.e("LoginActivity", "There was an error packaging JSON", e);
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                ToastUtil.show2(LoginActivity.this, getString(R.string.server_fail));
            }
        });
    }

    private void login(final String name, final String password, String code) {
        showProgress();
        String sessionId = Utility.getAccount(this).getSessionId();
        String sign = getMD5.md5(sessionId + app.key);
        RequestParams params = new RequestParams();
        params.put("username", name);
        params.put("password", password);
        String url = "v2/login.ashx?session_token=" + app.getValidateCode().getSessionToken() + "&sessionid=" + sessionId
                + "&date=" + app.getValidateCode().getDate() + "&user_id=" + Utility.getAccount(this).getUserId()
                + "&code=" + code + "&autoid=" + autoId;
        WebApiClient.postWithSession(url, sessionId, sign, params, new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                hideProgress();
                LoginOutput output = new Gson().fromJson(response.toString(), LoginOutput.class);
                if (output.getCode() == 0) {
                    app.setValidateCode(output.getSession_token(), output.getPagetoken(), null);
                    app.getValidateCode().setAutoid(output.getAutoid());
                    app.storeLastLoginUserName(LoginActivity.this, name);
                    app.storeLastLoginPassword(LoginActivity.this, password);
                    app.storeAutoID(LoginActivity.this, output.getAutoid() + "");
                    app.storegetIsLogin(LoginActivity.this, true);
                    app.setIsResetReport(true);
                    app.setFastSafetySelect(output.isFastSafetySelect());
                    onLoggedIn(output);
                } else {
                    ToastUtil.show2(LoginActivity.this, output.getMsg());
                    loadValidateCode();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                hideProgress();
                ToastUtil.show2(LoginActivity.this, getString(R.string.server_fail));
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                hideProgress();
                ToastUtil.show2(LoginActivity.this, getString(R.string.server_fail));
            }
        });
    }

    /** Goes on from a login the credit centre took, by what its message says is left to do. */
    protected void onLoggedIn(LoginOutput output) {
        String msg = output.getMsg();
        if (msg.contains("请选择问题进行验证")) {
            startActivity(new Intent(this, ChooseActivity.class));
        } else if (msg.contains("登录成功")) {
            setResult(Activity.RESULT_OK);
            finish();
        } else {
            Intent intent = new Intent(this, GetZxReportActivity.class);
            intent.putExtra("msg", msg);
            intent.putExtra("millisecond", output.getMillisecond());
            startActivity(intent);
            finish();
        }
    }
}
