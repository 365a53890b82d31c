package com.taldavex.myapplication.views.activities.home;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.taldavex.myapplication.R;
import com.taldavex.myapplication.ZXApplication;
import com.taldavex.myapplication.models.bean.HomeUser;
import com.taldavex.myapplication.models.bean.output.LoginOutput;
import com.taldavex.myapplication.utils.AutoLoginInterface;
import com.taldavex.myapplication.utils.AutoLoginUtil;
import com.taldavex.myapplication.utils.ToastUtil;
import com.taldavex.myapplication.views.activities.FindBackUserNameActivity;
import com.taldavex.myapplication.views.activities.frame.BaseActivity;
import com.taldavex.myapplication.views.activities.morefunction.ChangePhoneActivity;
import com.taldavex.myapplication.views.activities.morefunction.CloseAccountActivity;
import com.taldavex.myapplication.views.activities.morefunction.FindCodeActivity;

/**
 * The other functions of a credit-centre account ("homeUser": its autoId, login name and password,
 * or none for the account logged in last): change its phone number and close it, both after the
 * account has been logged in again; get the identity code; recover a forgotten login name. The
 * screens it opens finish it through instance when they are done.
 */
public class OtherFunctionActivity extends BaseActivity implements View.OnClickListener {

    public static OtherFunctionActivity instance;

    private ZXApplication app;
    private HomeUser homeUser;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_other_function;
    }

    @Override
    protected void initViews() {
        instance = this;
        app = (ZXApplication) getApplication();
        homeUser = (HomeUser) getIntent().getSerializableExtra("homeUser");
        ((TextView) findViewById(R.id.center)).setText("更多功能");
        findViewById(R.id.back).setOnClickListener(this);
        findViewById(R.id.tv_change_phone).setOnClickListener(this);
        findViewById(R.id.tv_close_account).setOnClickListener(this);
        findViewById(R.id.tv_find_code).setOnClickListener(this);
        findViewById(R.id.tv_find_user_name).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                closeWithAnimation();
                break;
            case R.id.tv_change_phone:
                openLoggedIn(ChangePhoneActivity.class);
                break;
            case R.id.tv_close_account:
                openLoggedIn(CloseAccountActivity.class);
                break;
            case R.id.tv_find_code:
                Intent intent = new Intent(this, FindCodeActivity.class);
                if (homeUser != null) {
                    intent.putExtra("UserName", homeUser.getUserName());
                    intent.putExtra("PassWord", homeUser.getPassWord());
                }
                startActivity(intent);
                break;
            case R.id.tv_find_user_name:
                startActivity(new Intent(this, FindBackUserNameActivity.class));
                break;
        }
    }

    /** Opens the screen once the account is logged in, which gives the session it works in. */
    private void openLoggedIn(final Class<?> screen) {
        if (homeUser == null) {
            startActivity(new Intent(this, screen));
            return;
        }
        new AutoLoginUtil(app, this, homeUser.getUserName(), homeUser.getPassWord(), homeUser.getAutoId() + "", new AutoLoginInterface() {
            @Override
            public void onAutoLoginSuccess(LoginOutput output, String userName, String password, String autoId) {
                if (output.getCode() == 0) {
                    app.setValidateCode(output.getSession_token(), output.getPagetoken(), null);
                    app.getValidateCode().setAutoid(output.getAutoid());
                    app.storeLastLoginUserName(OtherFunctionActivity.this, userName);
                    app.storeLastLoginPassword(OtherFunctionActivity.this, password);
                    app.storeAutoID(OtherFunctionActivity.this, output.getAutoid() + "");
                    app.storegetIsLogin(OtherFunctionActivity.this, true);
                    startActivity(new Intent(OtherFunctionActivity.this, screen));
                } else {
                    ToastUtil.show2(OtherFunctionActivity.this, output.getMsg());
                }
            }

            @Override
            public void onAutoLoginFailed() {
                ToastUtil.show2(OtherFunctionActivity.this, getString(R.string.server_fail));
            }
        }).login();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (instance == this) {
            instance = null;
        }
    }
}
