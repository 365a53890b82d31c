/*
 * Binds the add-card screen's layout views into the fields of an AddCardActivity and wires its
 * click handlers. inject finds each view by resource id in the given source, casts it to the
 * field's type and assigns it. Where a handler method is tied to the same view, it also attaches a
 * debounced listener that calls that method. reset later clears the field references. inject has
 * to run after the layout exists, because every lookup is required.
 */
package com.taldavex.myapplication.views.activities.smallwinloan;

import android.view.View;

import butterknife.ButterKnife;

import com.taldavex.myapplication.R;

/**
 * Bounding T by AddCardActivity lets this binder serve that class or any subclass. It writes the
 * activity's package-private fields directly because it is declared in the same package.
 */
public class AddCardActivity$$ViewInjector<T extends com.taldavex.myapplication.views.activities.smallwinloan.AddCardActivity> implements ButterKnife.Injector<T> {
  /**
   * Each lookup goes through the finder, which resolves the id against source. The quoted text
   * names the field or method and is used to describe a failed lookup or cast.
   */
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.center, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.center, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.et_small_win_card_bank_num, "field 'etBankNum'");
    target.etBankNum = finder.castView(view, R.id.et_small_win_card_bank_num, "field 'etBankNum'");
    view = finder.findRequiredView(source, R.id.et_small_win_card_phone_num, "field 'etPhoneNum'");
    target.etPhoneNum = finder.castView(view, R.id.et_small_win_card_phone_num, "field 'etPhoneNum'");
    view = finder.findRequiredView(source, R.id.et_small_win_card_code, "field 'etPassword'");
    target.etPassword = finder.castView(view, R.id.et_small_win_card_code, "field 'etPassword'");
    view = finder.findRequiredView(source, R.id.tv_small_win_card_title_detail, "field 'tvTitleDetail'");
    target.tvTitleDetail = finder.castView(view, R.id.tv_small_win_card_title_detail, "field 'tvTitleDetail'");
    // One view serves as both the tvCode field and the clickGetCode trigger, so the listener is
    // attached to the looked-up view right after the field is set.
    view = finder.findRequiredView(source, R.id.tv_small_win_card_code, "field 'tvCode' and method 'clickGetCode'");
    target.tvCode = finder.castView(view, R.id.tv_small_win_card_code, "field 'tvCode'");
    // The debouncing listener drops clicks that arrive in quick succession, so a fast double tap
    // on the code button does not run clickGetCode twice.
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.clickGetCode();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_small_win_card_notice, "field 'tvNotice'");
    target.tvNotice = finder.castView(view, R.id.tv_small_win_card_notice, "field 'tvNotice'");
    view = finder.findRequiredView(source, R.id.tv_small_win_card_bank_area, "field 'tvBankArea' and method 'clickBankArea'");
    target.tvBankArea = finder.castView(view, R.id.tv_small_win_card_bank_area, "field 'tvBankArea'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.clickBankArea();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_small_win_card_bank, "field 'tvBank' and method 'clickBank'");
    target.tvBank = finder.castView(view, R.id.tv_small_win_card_bank, "field 'tvBank'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.clickBank();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_small_win_card_sub, "field 'tvSub' and method 'clickNext'");
    target.tvSub = finder.castView(view, R.id.tv_small_win_card_sub, "field 'tvSub'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.clickNext();
      }
    });
    view = finder.findRequiredView(source, R.id.ll_small_win_card_bank_area, "field 'rlBankArea'");
    target.rlBankArea = finder.castView(view, R.id.ll_small_win_card_bank_area, "field 'rlBankArea'");
    view = finder.findRequiredView(source, R.id.ab_small_win_card, "field 'abCheck'");
    target.abCheck = finder.castView(view, R.id.ab_small_win_card, "field 'abCheck'");
    view = finder.findRequiredView(source, R.id.tv_small_win_card_xieyi, "field 'tvXieYi' and method 'clickXieYi'");
    target.tvXieYi = finder.castView(view, R.id.tv_small_win_card_xieyi, "field 'tvXieYi'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.clickXieYi();
      }
    });
    // The back view has no field, only a click binding, which is why reset has nothing to clear
    // for it.
    view = finder.findRequiredView(source, R.id.back, "method 'clickBack'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.clickBack();
      }
    });
  }

  /**
   * Nulls only the view fields, so the activity stops holding those views. The listeners set
   * during inject stay on the views themselves.
   */
  @Override public void reset(T target) {
    target.tvTitle = null;
    target.etBankNum = null;
    target.etPhoneNum = null;
    target.etPassword = null;
    target.tvTitleDetail = null;
    target.tvCode = null;
    target.tvNotice = null;
    target.tvBankArea = null;
    target.tvBank = null;
    target.tvSub = null;
    target.rlBankArea = null;
    target.abCheck = null;
    target.tvXieYi = null;
  }
}
