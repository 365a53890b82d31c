/*
 * Binds the registration screen's views to fields on the RegisterActivity target and attaches its
 * click handlers, looking each id up through ButterKnife's Finder in the given source. inject
 * fills the fields and listeners. reset later clears the fields.
 */
package com.taldavex.myapplication.views.activities.appuser;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.taldavex.myapplication.R;

public class RegisterActivity$$ViewInjector<T extends com.taldavex.myapplication.views.activities.appuser.RegisterActivity> implements ButterKnife.Injector<T> {

  @Override 
  public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails, using the description string, if the id is not in the inflated
    // layout. castView then casts the view to the field's declared type, so every id here must
    // exist with a matching widget type.
    view = finder.findRequiredView(source, R.id.et_phone_register, "field 'phoneEditText'");
    target.phoneEditText = finder.castView(view, R.id.et_phone_register, "field 'phoneEditText'");
    view = finder.findRequiredView(source, R.id.et_code_register, "field 'codeEditText'");
    target.codeEditText = finder.castView(view, R.id.et_code_register, "field 'codeEditText'");
    view = finder.findRequiredView(source, R.id.et_pwd_register, "field 'pwdEditText'");
    target.pwdEditText = finder.castView(view, R.id.et_pwd_register, "field 'pwdEditText'");
    view = finder.findRequiredView(source, R.id.tv_get_code_register, "field 'getCodeTextView' and method 'clickGetCode'");
    target.getCodeTextView = finder.castView(view, R.id.tv_get_code_register, "field 'getCodeTextView'");
    // ButterKnife's DebouncingOnClickListener filters rapid repeated clicks before forwarding to
    // the activity's handler method.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onGetCodeClick();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_agree_register, "field 'agreeTextView' and method 'clickAgree'");
    target.agreeTextView = finder.castView(view, R.id.tv_agree_register, "field 'agreeTextView'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onAgreeClick();
      }
    });
    view = finder.findRequiredView(source, R.id.btn_register, "field 'registerBtn' and method 'clickRegister'");
    target.registerBtn = finder.castView(view, R.id.btn_register, "field 'registerBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onRegisterClick();
      }
    });
    view = finder.findRequiredView(source, R.id.img_show_pwd_register, "field 'showPwd' and method 'clickShowPwd'");
    target.showPwd = finder.castView(view, R.id.img_show_pwd_register, "field 'showPwd'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onShowPwdClick();
      }
    });
    view = finder.findRequiredView(source, R.id.iv_image_code, "field 'ivImageCode'");
    target.ivImageCode = finder.castView(view, R.id.iv_image_code, "field 'ivImageCode'");
    // check_box has no field; only its listener is bound. castParam casts the clicked view to the
    // CheckBox parameter of onCheckBoxClick and fails if the view is not one.
    view = finder.findRequiredView(source, R.id.check_box, "method 'clickCheckBox'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onCheckBoxClick(
          finder.castParam(view, "doClick", 0, "clickCheckBox", 0));
      }
    });
  }

  /**
   * Only the injected fields are nulled here; the click listeners set in inject stay attached to
   * their views, and check_box has no field to clear.
   */
  @Override public void reset(T target) {
    target.phoneEditText = null;
    target.codeEditText = null;
    target.pwdEditText = null;
    target.getCodeTextView = null;
    target.agreeTextView = null;
    target.registerBtn = null;
    target.showPwd = null;
    target.ivImageCode = null;
  }
}
