/*
 * Switches one container between a login fragment and a register fragment, and currentTab (0 for
 * login, 1 for register) records which one is visible. onCreate adds the starting fragment from
 * the launch extras. On recreation it instead reuses the fragments the manager restored under the
 * tags "login" and "register". After that, the radio buttons and the text button hide one fragment
 * and show the other, adding it first if it was never added. registerBtnText names the tab that is
 * not shown, and currentTab is saved so recreation returns to the same tab.
 */
package com.taldavex.myapplication.views.activities;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import com.taldavex.myapplication.R;
import com.taldavex.myapplication.views.fragment.LoginFragment;
import com.taldavex.myapplication.views.fragment.RegisterFragment;

import info.hoang8f.android.segmented.SegmentedGroup;

public class AuthActivity extends BaseActivity implements View.OnClickListener {

  /**
   * Set to the most recently created instance. Cleared when that instance is destroyed.
   */
  public static AuthActivity instance;
  private LoginFragment loginFragment;
  private RegisterFragment registerFragment;
  private FragmentTransaction fragmentTransaction;
  private RadioButton loginRadio;
  private RadioButton registerRadio;
  private Bundle arguments;
  private TextView registerBtnText;

  /**
   * 0： 登陆页面， 1：注册页面
   */
  int currentTab = 0;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_auth);
    instance = this;
    arguments = getIntent().getExtras();
    // Bundle.getInt returns 0 when the key is absent, so the login tab is the default.
    currentTab = arguments.getInt("currentTab");
    loginRadio = (RadioButton) findViewById(R.id.rb_login);
    registerRadio = (RadioButton) findViewById(R.id.rb_register);
    SegmentedGroup group = (SegmentedGroup) findViewById(R.id.segmented_auth);
    group.setTintColor(getResources().getColor(R.color.main_blue));
    // Fresh instances are made each time. On recreation, the restored ones found by tag replace
    // them, so later hide, show and isAdded calls act on the fragments the manager really holds
    // and not on unattached copies.
    loginFragment = new LoginFragment();
    registerFragment = new RegisterFragment();
    if (savedInstanceState != null) {
      LoginFragment restoredLogin = (LoginFragment) getSupportFragmentManager().findFragmentByTag("login");
      RegisterFragment restoredRegister = (RegisterFragment) getSupportFragmentManager().findFragmentByTag("register");
      if (restoredLogin != null) {
        loginFragment = restoredLogin;
      }
      if (restoredRegister != null) {
        registerFragment = restoredRegister;
      }
      currentTab = savedInstanceState.getInt("currentTab", currentTab);
    } else if (currentTab == 0) {
      // Only the login fragment receives the launch extras, both here and whenever it is added
      // later.
      loginFragment.setArguments(arguments);
      getSupportFragmentManager().beginTransaction().add(R.id.fragment_container, loginFragment, "login").show(loginFragment).commit();
      loginRadio.setChecked(true);
    } else {
      getSupportFragmentManager().beginTransaction().add(R.id.fragment_container, registerFragment, "register").show(registerFragment).commit();
      registerRadio.setChecked(true);
    }
    registerBtnText = (TextView)findViewById(R.id.tv_register_btn);
    registerBtnText.setOnClickListener(this);
  }

  @Override
  protected void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
    // Written under the same key that onCreate reads back when savedInstanceState is not null.
    outState.putInt("currentTab", currentTab);
  }

  @Override
  protected void onDestroy() {
    // A newer instance may already have replaced the static reference. Clearing it only when it
    // still points here keeps that newer reference.
    if (instance == this) {
      instance = null;
    }
    super.onDestroy();
  }

  public void onRadioButtonClicked(View view) {
    // The transaction is begun before the checks; on the early returns it is never committed and
    // so has no effect.
    fragmentTransaction = getSupportFragmentManager().beginTransaction();
    switch (view.getId()) {
      case R.id.rb_login:
        // Clicking the tab that is already shown does nothing, which avoids adding or showing a
        // fragment twice.
        if (currentTab == 0) {
          return;
        } else {
          if(loginFragment.isAdded()){
            fragmentTransaction.hide(registerFragment).show(loginFragment).commit();
          }else{
            loginFragment.setArguments(arguments);
            fragmentTransaction.add(R.id.fragment_container, loginFragment, "login");
            fragmentTransaction.hide(registerFragment).show(loginFragment).commit();
          }

          currentTab = 0;
          registerBtnText.setText("注册");
        }
        break;
      case R.id.rb_register:
        if (currentTab == 1) {
          return;
        } else {
          if (registerFragment.isAdded()) {
            fragmentTransaction.hide(loginFragment).show(registerFragment).commit();
          } else {
            fragmentTransaction.add(R.id.fragment_container, registerFragment, "register");
            fragmentTransaction.hide(loginFragment).show(registerFragment).commit();
          }
          currentTab = 1;
          registerBtnText.setText("登录");
        }
        break;
    }
  }

  @Override
  public void onClick(View v) {
    switch (v.getId()) {
      case R.id.tv_register_btn:
        fragmentTransaction = getSupportFragmentManager().beginTransaction();
        // Toggles to the other tab with the same steps as onRadioButtonClicked (add if needed,
        // hide, show), then flips the label.
        if (currentTab == 0) {
          if (registerFragment.isAdded()) {
            fragmentTransaction.hide(loginFragment).show(registerFragment).commit();
          } else {
            fragmentTransaction.add(R.id.fragment_container, registerFragment, "register");
            fragmentTransaction.hide(loginFragment).show(registerFragment).commit();
          }
          currentTab = 1;
          registerBtnText.setText("登录");
        } else if(currentTab == 1) {
          if(loginFragment.isAdded()){
            fragmentTransaction.hide(registerFragment).show(loginFragment).commit();
          }else{
            loginFragment.setArguments(arguments);
            fragmentTransaction.add(R.id.fragment_container, loginFragment, "login");
            fragmentTransaction.hide(registerFragment).show(loginFragment).commit();
          }
          currentTab = 0;
          registerBtnText.setText("注册");
        }
        break;
    }
  }
}
