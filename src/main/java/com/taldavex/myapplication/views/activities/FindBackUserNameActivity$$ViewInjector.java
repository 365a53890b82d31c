/*
 * Binds the user-name recovery screen's views into the activity's fields and routes taps on the
 * code image and the submit button to the activity's handlers. inject looks up each required view
 * by id in the source, casts it to the field's type and stores it on the target. reset sets those
 * fields back to null. Both click handlers are wrapped in ButterKnife's debouncing listener.
 */
package com.taldavex.myapplication.views.activities;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.taldavex.myapplication.R;

public class FindBackUserNameActivity$$ViewInjector<T extends FindBackUserNameActivity> implements ButterKnife.Injector<T> {
  @Override
  public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    target.etTrueName = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.et_true_name, "field 'etTrueName'"), R.id.et_true_name, "field 'etTrueName'");
    target.etIDCard = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.et_id_card, "field 'etIDCard'"), R.id.et_id_card, "field 'etIDCard'");
    target.etCode = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.et_code, "field 'etCode'"), R.id.et_code, "field 'etCode'");
    // The code image is looked up once, and that same view both fills ivCode and receives the
    // click listener.
    View view = (View) finder.findRequiredView(source, R.id.iv_code, "field 'ivCode' and method 'ivCodeClick'");
    target.ivCode = (ImageView) finder.castView(view, R.id.iv_code, "field 'ivCode'");
    // The listener forwards the clicked view, cast back to ImageView, to onValidateCodeClick,
    // which fetches a new code.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onValidateCodeClick((ImageView) finder.castParam(v, "doClick", 0, "ivCodeClick", 0));
      }
    });
    target.tvShowShouDong = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_show_shoudong, "field 'tvShowShouDong'"), R.id.tv_show_shoudong, "field 'tvShowShouDong'");
    ((View) finder.findRequiredView(source, R.id.btn_submit, "method 'btnLoginClick'")).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSubmitClick((Button) finder.castParam(v, "doClick", 0, "btnLoginClick", 0));
      }
    });
  }

  /**
   * Only the field references are cleared; the click listeners stay on their views.
   */
  public void reset(T target) {
    target.etTrueName = null;
    target.etIDCard = null;
    target.etCode = null;
    target.ivCode = null;
    target.tvShowShouDong = null;
  }
}
