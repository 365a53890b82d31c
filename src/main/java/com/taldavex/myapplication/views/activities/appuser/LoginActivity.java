package com.taldavex.myapplication.views.activities.appuser;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.igexin.sdk.PushManager;
import com.lanmevel.uamodule.UaManager;
import com.taldavex.myapplication.R;
import com.taldavex.myapplication.ZXApplication;
import com.taldavex.myapplication.models.Account;
import com.taldavex.myapplication.models.SaveGeTuiClientIdMsg;
import com.taldavex.myapplication.models.bean.LoginState;
import com.taldavex.myapplication.utils.Utility;
import com.taldavex.myapplication.views.activities.XnMainActivity;
import com.taldavex.myapplication.views.activities.base.BaseFragmentActivity;
import com.taldavex.myapplication.views.activities.web.WebViewActivity;
import com.taldavex.myapplication.views.adapter.LoginPagerAdapter;
import com.taldavex.myapplication.views.fragment.LoginByCodeFragment;
import com.taldavex.myapplication.views.fragment.LoginFragment;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Login: a pager with the SMS-code login and the password login, the page that the server's LOGIN_SET
 * names ("password", else the code) shown first, one login button for both, and the links to register and
 * to reset a forgotten password. A page hands on the phone as it is typed (onFragmentResult) and the
 * account's login info (onLoginResponse), which is kept before the screen closes with RESULT_OK. Extras:
 * "jumpUrl", a page to open once logged in; "toMainTab", back to the main screen once logged in (also
 * when no main screen is open, as after the start's pre-login).
 */
public class LoginActivity extends BaseFragmentActivity {

    /** The open login screen, so that screens finishing a flow can close it. */
    public static LoginActivity instance;

    private static final int REQUEST_REGISTER = 1;

    private ViewPager viewPager;
    private TextView codeTab, passwordTab;
    private Button loginButton;
    private final LoginByCodeFragment codeFragment = new LoginByCodeFragment();
    private final LoginFragment passwordFragment = new LoginFragment();

    @Override
    public int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    public void initViews() {
        instance = this;
        viewPager = findViewById(R.id.vp_login);
        codeTab = findViewById(R.id.tv_login_code);
        passwordTab = findViewById(R.id.tv_login_pwd);
        loginButton = findViewById(R.id.btn_login);
        List<Fragment> pages = new ArrayList<>();
        pages.add(codeFragment);
        pages.add(passwordFragment);
        viewPager.setAdapter(new LoginPagerAdapter(getSupportFragmentManager(), pages));
        int first = "password".equals(((ZXApplication) getApplication()).getDefaultLoginMethod()) ? 1 : 0;
        viewPager.setCurrentItem(first);
        showTab(first);
    }

    @Override
    public void initListeners() {
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showTab(position);
            }
        });
        codeTab.setOnClickListener(this);
        passwordTab.setOnClickListener(this);
        loginButton.setOnClickListener(this);
        findViewById(R.id.tv_register).setOnClickListener(this);
        findViewById(R.id.tv_find_pwd).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_login_code:
                viewPager.setCurrentItem(0);
                break;
            case R.id.tv_login_pwd:
                viewPager.setCurrentItem(1);
                break;
            case R.id.btn_login:
                if (viewPager.getCurrentItem() == 0) {
                    codeFragment.login();
                } else {
                    passwordFragment.login();
                }
                break;
            case R.id.tv_register:
                startActivityForResult(new Intent(this, RegisterActivity.class), REQUEST_REGISTER);
                break;
            case R.id.tv_find_pwd:
                startActivity(new Intent(this, ForgetPwdActivity.class));
                break;
        }
    }

    private void showTab(int position) {
        codeTab.setTextColor(ContextCompat.getColor(this, position == 0 ? R.color.main_blue : R.color.dark_grey));
        passwordTab.setTextColor(ContextCompat.getColor(this, position == 1 ? R.color.main_blue : R.color.dark_grey));
    }

    public void disableLoginButton() {
        loginButton.setEnabled(false);
    }

    public void enableLoginButton() {
        loginButton.setEnabled(true);
    }

    /** The phone typed on the page shown, given to the other page too. */
    public void onFragmentResult(String mobile) {
        if (viewPager.getCurrentItem() == 0) {
            passwordFragment.removeMobileWatcher();
            passwordFragment.setMobileText(mobile);
        } else {
            codeFragment.removeMobileWatcher();
            codeFragment.setMobileText(mobile);
        }
    }

    /** The answer of login_info.json (the account) after a page's login. */
    public void onLoginResponse(Object response) {
        keepLogin(this, String.valueOf(response));
        afterLogin();
    }

    /** Keeps the account whose login info is given, as registering does, and tells the app. */
    public static void keepLogin(Activity activity, String loginInfo) {
        ZXApplication app = (ZXApplication) activity.getApplication();
        app.dismissProgess();
        Account account = JSON.parseObject(loginInfo, Account.class);
        Utility.saveAccount(activity, account);
        if (!TextUtils.isEmpty(account.getdKey())) {
            Utility.saveBillKey(activity, account.getdKey());
        }
        if (!TextUtils.isEmpty(account.getSid())) {
            Utility.saveToken(activity, account.getSid());
        }
        app.storeUserID(activity, account.getUserId());
        app.setSidInvalidToLogin(false);
        PushManager.getInstance().bindAlias(activity, account.getUserId());
        UaManager.getInstance().setUserId(account.getUserId());
        UaManager.getInstance().setPhone(account.getPhone());
        EventBus.getDefault().post(new LoginState(account.getUserId()));
        EventBus.getDefault().post(new SaveGeTuiClientIdMsg(true));
        activity.sendBroadcast(new Intent("com.login.do"));
    }

    private void afterLogin() {
        String jumpUrl = getIntent().getStringExtra("jumpUrl");
        if (!TextUtils.isEmpty(jumpUrl)) {
            startActivity(new Intent(this, WebViewActivity.class).putExtra("url", jumpUrl));
        } else if (getIntent().getBooleanExtra("toMainTab", false) || XnMainActivity.instance == null) {
            startActivity(new Intent(this, XnMainActivity.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
        }
        setResult(RESULT_OK);
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Registering logs the new account in.
        if (requestCode == REQUEST_REGISTER && resultCode == RESULT_OK) {
            afterLogin();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (instance == this) {
            instance = null;
        }
    }
}
