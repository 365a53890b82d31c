/*
 * Binds the photo activity's layout to its field and click handlers. inject looks up each required
 * view by id from the source and stores the LinearLayout in llTrueName. It then attaches a
 * debouncing click listener to the back button, the three photo areas, their three close icons and
 * the next button, and each listener forwards to one activity method. reset undoes only the field
 * assignment.
 */
package com.taldavex.myapplication.views.activities.smallwinloan;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.taldavex.myapplication.R;

public class TrueNameTakePhotoActivity$$ViewInjector<T extends TrueNameTakePhotoActivity> implements ButterKnife.Injector<T> {
  public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description when the id is absent, so every id listed
    // here must exist in the layout passed as source; castView then checks the view's type.
    view = (View) finder.findRequiredView(source, R.id.ll_true_name, "field 'llTrueName'");
    target.llTrueName = (LinearLayout) finder.castView(view, R.id.ll_true_name, "field 'llTrueName'");
    view = (View) finder.findRequiredView(source, R.id.back, "method 'backClick'");
    // The debouncing listener ignores repeat clicks fired in quick succession, so a fast double
    // tap does not run the handler twice.
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
          View p0
      ) {
        target.onBackClick();
      }
    });
    // The fm area calls takeFrontPhoto and the zm area calls takeBackPhoto. Wiring goes by id, so
    // the quoted descriptions only appear in error text and need not match the method names.
    view = (View) finder.findRequiredView(source, R.id.rl_loan_user_information_id_card_fm, "method 'fmClick'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
          View p0
      ) {
        target.takeFrontPhoto();
      }
    });
    view = (View) finder.findRequiredView(source, R.id.rl_loan_user_information_id_card_zm, "method 'zmClick'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
          View p0
      ) {
        target.takeBackPhoto();
      }
    });
    view = (View) finder.findRequiredView(source, R.id.rl_loan_user_information_id_card_sc, "method 'scClick'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
          View p0
      ) {
        target.takeHandheldPhoto();
      }
    });
    // Each close icon clears the slot with the same prefix: the fm close icon calls clearBackPhoto
    // and the zm close icon calls clearFrontPhoto.
    view = (View) finder.findRequiredView(source, R.id.img_loan_user_information_id_card_fm_close, "method 'fmCloseClick'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
          View p0
      ) {
        target.clearBackPhoto();
      }
    });
    view = (View) finder.findRequiredView(source, R.id.img_loan_user_information_id_card_zm_close, "method 'zmCloseClick'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
          View p0
      ) {
        target.clearFrontPhoto();
      }
    });
    view = (View) finder.findRequiredView(source, R.id.img_loan_user_information_id_card_sc_close, "method 'scCloseClick'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
          View p0
      ) {
        target.clearHandheldPhoto();
      }
    });
    view = (View) finder.findRequiredView(source, R.id.tv_next, "method 'saveClick'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
          View p0
      ) {
        target.submit();
      }
    });
  }

  /**
   * Only the injected field is cleared; the click listeners set in inject stay attached to their
   * views.
   */
  public void reset(T target) {
    target.llTrueName = null;
  }
}
