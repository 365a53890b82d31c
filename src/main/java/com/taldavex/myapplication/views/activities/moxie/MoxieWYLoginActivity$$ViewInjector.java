/*
 * Binds the login screen's view fields to the views in its layout and later releases them. inject
 * walks a fixed list of layout ids, and for each one it finds the view in source, casts it to the
 * declared field type and stores it on the target. reset clears the same fields, so the target
 * stops referencing the views. Each description string names the field it fills, and the Finder
 * uses it to report which binding failed.
 */
package com.taldavex.myapplication.views.activities.moxie;

import android.view.View;

import butterknife.ButterKnife;

import com.taldavex.myapplication.R;

/**
 * Works for MoxieWYLoginActivity or any subclass, because it only writes fields that the activity
 * declares with package access.
 */
public class MoxieWYLoginActivity$$ViewInjector<T extends MoxieWYLoginActivity> implements ButterKnife.Injector<T> {
  /**
   * Each binding is a pair of calls. findRequiredView fails with an error naming the field when
   * the id is absent from source, and castView fails when the found view is not the field's
   * declared type. An activity whose layout lacks any of these ids therefore cannot be injected.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // One local is reused for every lookup, since each view is cast and stored before the next
    // lookup replaces it.
    view = (View) finder.findRequiredView(source, R.id.tv_title_right, "field 'tvTitleRight'");
    target.tvTitleRight = finder.castView(view, R.id.tv_title_right, "field 'tvTitleRight'");
    view = (View) finder.findRequiredView(source, R.id.iv_back, "field 'ivBack'");
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
    // tvTitle must be bound before the activity's initIntentData runs, because that method writes
    // the bank name into it.
    view = (View) finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = (View) finder.findRequiredView(source, R.id.ly_choose_login_way, "field 'lyChooseLoginWay'");
    target.lyChooseLoginWay = finder.castView(view, R.id.ly_choose_login_way, "field 'lyChooseLoginWay'");
    view = (View) finder.findRequiredView(source, R.id.tv_login_way_one, "field 'tvLoginWayOne'");
    target.tvLoginWayOne = finder.castView(view, R.id.tv_login_way_one, "field 'tvLoginWayOne'");
    view = (View) finder.findRequiredView(source, R.id.tv_login_way_two, "field 'tvLoginWayTwo'");
    target.tvLoginWayTwo = finder.castView(view, R.id.tv_login_way_two, "field 'tvLoginWayTwo'");
    view = (View) finder.findRequiredView(source, R.id.tv_login_way_three, "field 'tvLoginWayThree'");
    target.tvLoginWayThree = finder.castView(view, R.id.tv_login_way_three, "field 'tvLoginWayThree'");
    view = (View) finder.findRequiredView(source, R.id.tv_login_way_four, "field 'tvLoginWayFour'");
    target.tvLoginWayFour = finder.castView(view, R.id.tv_login_way_four, "field 'tvLoginWayFour'");
    view = (View) finder.findRequiredView(source, R.id.tv_login_way_five, "field 'tvLoginWayFive'");
    target.tvLoginWayFive = finder.castView(view, R.id.tv_login_way_five, "field 'tvLoginWayFive'");
    view = (View) finder.findRequiredView(source, R.id.ly_edit_account, "field 'lyEditAccount'");
    target.lyEditAccount = finder.castView(view, R.id.ly_edit_account, "field 'lyEditAccount'");
    view = (View) finder.findRequiredView(source, R.id.et_account, "field 'etAccount'");
    target.etAccount = finder.castView(view, R.id.et_account, "field 'etAccount'");
    view = (View) finder.findRequiredView(source, R.id.tv_account_remind, "field 'tvAccountRemind'");
    target.tvAccountRemind = finder.castView(view, R.id.tv_account_remind, "field 'tvAccountRemind'");
    view = (View) finder.findRequiredView(source, R.id.ly_edit_account1, "field 'lyEditAccount1'");
    target.lyEditAccount1 = finder.castView(view, R.id.ly_edit_account1, "field 'lyEditAccount1'");
    view = (View) finder.findRequiredView(source, R.id.et_account1, "field 'etAccount1'");
    target.etAccount1 = finder.castView(view, R.id.et_account1, "field 'etAccount1'");
    view = (View) finder.findRequiredView(source, R.id.tv_account1_remind, "field 'tvAccount1Remind'");
    target.tvAccount1Remind = finder.castView(view, R.id.tv_account1_remind, "field 'tvAccount1Remind'");
    // The field really is called getLyEditPassword despite its getter-like name, and the
    // description string repeats that exact name.
    view = (View) finder.findRequiredView(source, R.id.ly_edit_password, "field 'getLyEditPassword'");
    target.getLyEditPassword = finder.castView(view, R.id.ly_edit_password, "field 'getLyEditPassword'");
    view = (View) finder.findRequiredView(source, R.id.rl_eyes, "field 'rlEyes'");
    target.rlEyes = finder.castView(view, R.id.rl_eyes, "field 'rlEyes'");
    view = (View) finder.findRequiredView(source, R.id.et_password, "field 'etPassword'");
    target.etPassword = finder.castView(view, R.id.et_password, "field 'etPassword'");
    view = (View) finder.findRequiredView(source, R.id.iv_eyes, "field 'ivEyes'");
    target.ivEyes = finder.castView(view, R.id.iv_eyes, "field 'ivEyes'");
    view = (View) finder.findRequiredView(source, R.id.tv_password_remind, "field 'tvPasswordRemind'");
    target.tvPasswordRemind = finder.castView(view, R.id.tv_password_remind, "field 'tvPasswordRemind'");
    // The activity's text watchers enable and disable this button and change its background.
    view = (View) finder.findRequiredView(source, R.id.btn_login, "field 'btnLogin'");
    target.btnLogin = finder.castView(view, R.id.btn_login, "field 'btnLogin'");
    view = (View) finder.findRequiredView(source, R.id.tv_agreement, "field 'tvAgreement'");
    target.tvAgreement = finder.castView(view, R.id.tv_agreement, "field 'tvAgreement'");
    view = (View) finder.findRequiredView(source, R.id.tv_register, "field 'tvRegister'");
    target.tvRegister = finder.castView(view, R.id.tv_register, "field 'tvRegister'");
    view = (View) finder.findRequiredView(source, R.id.tv_forget_name, "field 'tvForgetName'");
    target.tvForgetName = finder.castView(view, R.id.tv_forget_name, "field 'tvForgetName'");
    view = (View) finder.findRequiredView(source, R.id.tv_find_pwd, "field 'tvFindPwd'");
    target.tvFindPwd = finder.castView(view, R.id.tv_find_pwd, "field 'tvFindPwd'");
    // The target field is a MarqueTextView, so castView checks for that subclass rather than a
    // plain TextView.
    view = (View) finder.findRequiredView(source, R.id.tv_notice, "field 'tvNotice'");
    target.tvNotice = finder.castView(view, R.id.tv_notice, "field 'tvNotice'");
  }

  /**
   * Sets all 26 fields that inject filled back to null. Any listener or callback that touches one
   * of these fields after reset will see null.
   */
  @Override public void reset(T target) {
    target.tvTitleRight = null;
    target.ivBack = null;
    target.tvTitle = null;
    target.lyChooseLoginWay = null;
    target.tvLoginWayOne = null;
    target.tvLoginWayTwo = null;
    target.tvLoginWayThree = null;
    target.tvLoginWayFour = null;
    target.tvLoginWayFive = null;
    target.lyEditAccount = null;
    target.etAccount = null;
    target.tvAccountRemind = null;
    target.lyEditAccount1 = null;
    target.etAccount1 = null;
    target.tvAccount1Remind = null;
    target.getLyEditPassword = null;
    target.rlEyes = null;
    target.etPassword = null;
    target.ivEyes = null;
    target.tvPasswordRemind = null;
    target.btnLogin = null;
    target.tvAgreement = null;
    target.tvRegister = null;
    target.tvForgetName = null;
    target.tvFindPwd = null;
    target.tvNotice = null;
  }
}
