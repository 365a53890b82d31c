/*
 * Binds the views of a TrueNameActivity to its fields and wires its click handlers, then clears
 * those fields again. inject looks up each view by id in the source through the Finder and casts
 * it into the matching target field. For clickable views it also attaches a
 * DebouncingOnClickListener that forwards the click to a handler method on the target. reset nulls
 * every field that inject assigned. inject has to run before the activity reads any of these
 * fields.
 */
package com.taldavex.myapplication.views.activities.smallwinloan;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.taldavex.myapplication.R;

// Generated code from Butter Knife. Do not modify!
public class TrueNameActivity$$ViewInjector<T extends com.taldavex.myapplication.views.activities.smallwinloan.TrueNameActivity> implements ButterKnife.Injector<T> {
  /**
   * findRequiredView throws if an id is absent from the source's layout, and the quoted
   * description names the field or method in that error message.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    // One local View is reused for every lookup, and each block reads it right after assigning it.
    View view;
    view = finder.findRequiredView(source, R.id.center, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.center, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.et_small_win_true_name_name, "field 'etName'");
    target.etName = finder.castView(view, R.id.et_small_win_true_name_name, "field 'etName'");
    view = finder.findRequiredView(source, R.id.et_small_win_true_name_id_card, "field 'etIdCard'");
    target.etIdCard = finder.castView(view, R.id.et_small_win_true_name_id_card, "field 'etIdCard'");
    view = finder.findRequiredView(source, R.id.et_small_win_true_name_address, "field 'etAddress'");
    target.etAddress = finder.castView(view, R.id.et_small_win_true_name_address, "field 'etAddress'");
    view = finder.findRequiredView(source, R.id.et_small_win_true_name_company, "field 'etCompany'");
    target.etCompany = finder.castView(view, R.id.et_small_win_true_name_company, "field 'etCompany'");
    view = finder.findRequiredView(source, R.id.et_small_win_true_name_company_phone, "field 'etCompanyNum'");
    target.etCompanyNum = finder.castView(view, R.id.et_small_win_true_name_company_phone, "field 'etCompanyNum'");
    view = finder.findRequiredView(source, R.id.tv_small_win_true_name_photo, "field 'tvTakePhoto' and method 'clickTakePhoto'");
    target.tvTakePhoto = finder.castView(view, R.id.tv_small_win_true_name_photo, "field 'tvTakePhoto'");
    // The listener is attached before view is reassigned by the next lookup; the anonymous class
    // calls through the final target, not through view. DebouncingOnClickListener drops extra
    // clicks that arrive in quick succession, so a double tap runs the handler once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View view) {
          target.onTakePhotoClick();
        }
      });
    view = finder.findRequiredView(source, R.id.tv_small_win_true_name_live_city, "field 'tvLiveCity' and method 'clickArea'");
    target.tvLiveCity = finder.castView(view, R.id.tv_small_win_true_name_live_city, "field 'tvLiveCity'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View view) {
          target.onAreaClick();
        }
      });
    view = finder.findRequiredView(source, R.id.tv_small_win_true_name_culture, "field 'tvCulture' and method 'cultureClick'");
    target.tvCulture = finder.castView(view, R.id.tv_small_win_true_name_culture, "field 'tvCulture'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View view) {
          target.onCultureClick();
        }
      });
    view = finder.findRequiredView(source, R.id.tv_small_win_true_name_marriage, "field 'tvMarriage' and method 'marriageClick'");
    target.tvMarriage = finder.castView(view, R.id.tv_small_win_true_name_marriage, "field 'tvMarriage'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View view) {
          target.onMarriageClick();
        }
      });
    view = finder.findRequiredView(source, R.id.tv_small_win_true_name_xieyi, "field 'tvXieYi' and method 'clickXieYi'");
    target.tvXieYi = finder.castView(view, R.id.tv_small_win_true_name_xieyi, "field 'tvXieYi'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View view) {
          target.onAgreementClick();
        }
      });
    view = finder.findRequiredView(source, R.id.tv_small_win_true_name_sub, "field 'tvSub' and method 'clickNext'");
    target.tvSub = finder.castView(view, R.id.tv_small_win_true_name_sub, "field 'tvSub'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View view) {
          target.onNextClick();
        }
      });
    // The three image views and the check box below are bound as fields only, with no listener.
    view = finder.findRequiredView(source, R.id.img_sw2, "field 'imgSw2'");
    target.imgSw2 = finder.castView(view, R.id.img_sw2, "field 'imgSw2'");
    view = finder.findRequiredView(source, R.id.img_sw3, "field 'imgSw3'");
    target.imgSw3 = finder.castView(view, R.id.img_sw3, "field 'imgSw3'");
    view = finder.findRequiredView(source, R.id.img_sw4, "field 'imgSw4'");
    target.imgSw4 = finder.castView(view, R.id.img_sw4, "field 'imgSw4'");
    view = finder.findRequiredView(source, R.id.ab_small_win_true_name, "field 'abCheck'");
    target.abCheck = finder.castView(view, R.id.ab_small_win_true_name, "field 'abCheck'");
    // The back view gets a listener but no field, so reset has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.back, "method 'clickBack'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View view) {
          target.onBackClick();
        }
      });
  }

  /**
   * Nulls the 16 fields that inject set; the click listeners stay attached to the views
   * themselves.
   */
  @Override public void reset(T target) {
    target.tvTitle = null;
    target.etName = null;
    target.etIdCard = null;
    target.etAddress = null;
    target.etCompany = null;
    target.etCompanyNum = null;
    target.tvTakePhoto = null;
    target.tvLiveCity = null;
    target.tvCulture = null;
    target.tvMarriage = null;
    target.tvXieYi = null;
    target.tvSub = null;
    target.imgSw2 = null;
    target.imgSw3 = null;
    target.imgSw4 = null;
    target.abCheck = null;
  }
}
