/*
 * Binds the nine view fields of AuthPreNextActivity from its layout and later clears them. inject
 * looks up each view by resource id through the ButterKnife finder in the given source, casts it
 * to the field's widget type and assigns it. reset sets the same fields back to null, so the two
 * methods must change together whenever a field is added or removed.
 */
package com.taldavex.myapplication.views.activities;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.taldavex.myapplication.R;

public class AuthPreNextActivity$$ViewInjector<T extends com.taldavex.myapplication.views.activities.AuthPreNextActivity> implements ButterKnife.Injector<T> {
  @Override 
  public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    // findRequiredView receives the quoted field name so that a missing id is reported against
    // that field. castView then checks the view against the declared type; for example,
    // R.id.toolbar must be a Toolbar.
    target.textTitle = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.text_title, "field 'textTitle'"), R.id.text_title, "field 'textTitle'");
    target.textMenu = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.text_menu, "field 'textMenu'"), R.id.text_menu, "field 'textMenu'");
    target.mToolbar = (Toolbar) finder.castView((View) finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'"), R.id.toolbar, "field 'mToolbar'");
    target.tvTip = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_tip, "field 'tvTip'"), R.id.tv_tip, "field 'tvTip'");
    target.etPhone = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.et_phone, "field 'etPhone'"), R.id.et_phone, "field 'etPhone'");
    target.etSmsCode = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.et_sms_code, "field 'etSmsCode'"), R.id.et_sms_code, "field 'etSmsCode'");
    target.tvGetSms = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_get_sms, "field 'tvGetSms'"), R.id.tv_get_sms, "field 'tvGetSms'");
    target.tvOk = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_ok, "field 'tvOk'"), R.id.tv_ok, "field 'tvOk'");
    target.tvPhoneNotUse = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_phone_not_use, "field 'tvPhoneNotUse'"), R.id.tv_phone_not_use, "field 'tvPhoneNotUse'");
  }

  @Override public void reset(T target) {
    // Clearing every reference lets the views be released once the activity no longer holds them.
    // A field left out here would keep its view referenced.
    target.textTitle = null;
    target.textMenu = null;
    target.mToolbar = null;
    target.tvTip = null;
    target.etPhone = null;
    target.etSmsCode = null;
    target.tvGetSms = null;
    target.tvOk = null;
    target.tvPhoneNotUse = null;
  }
}
