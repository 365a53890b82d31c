/*
 * Binds the views of NoLoginCancelAccountForthActivity. Each required view is looked up in source
 * by id, cast to its widget type and stored on the target. The code label and the submit button
 * also get click listeners. reset clears the same four fields, so the target holds no view
 * references after unbinding.
 */
package com.taldavex.myapplication.views.activities.cancelaccount;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.taldavex.myapplication.R;

public class NoLoginCancelAccountForthActivity$$ViewInjector<T extends NoLoginCancelAccountForthActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    target.etPhoneNum = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.et_no_login_cancel_account_phone_number, "field 'etPhoneNum'"), R.id.et_no_login_cancel_account_phone_number, "field 'etPhoneNum'");
    target.etCode = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.et_no_login_cancel_account_code, "field 'etCode'"), R.id.et_no_login_cancel_account_code, "field 'etCode'");
    // The same looked-up view is used for both the field and the click listener, and
    // findRequiredView fails with the quoted description if the id is missing from the layout.
    View view = (View) finder.findRequiredView(source, R.id.tv_get_code_no_login_cancel_account, "field 'tvGetCode' and method 'getCode'");
    target.tvGetCode = (TextView) finder.castView(view, R.id.tv_get_code_no_login_cancel_account, "field 'tvGetCode'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.sendCode();
      }
    });
    view = (View) finder.findRequiredView(source, R.id.btn_no_login_cancel_account_phone_code, "field 'btnSubmit' and method 'submitPhoneCode'");
    target.btnSubmit = (Button) finder.castView(view, R.id.btn_no_login_cancel_account_phone_code, "field 'btnSubmit'");
    // DebouncingOnClickListener suppresses rapid repeated taps, so a quick double tap on submit
    // runs submitCode once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.submitCode();
      }
    });
  }

  public void reset(T target) {
    target.etPhoneNum = null;
    target.etCode = null;
    target.tvGetCode = null;
    target.btnSubmit = null;
  }
}
