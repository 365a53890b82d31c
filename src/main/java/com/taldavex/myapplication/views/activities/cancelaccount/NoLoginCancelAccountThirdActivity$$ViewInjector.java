/*
 * Binds the question container, timer label and submit button of
 * NoLoginCancelAccountThirdActivity, and sends submit clicks to submit through a debouncing
 * listener. reset nulls the three bound fields.
 */
package com.taldavex.myapplication.views.activities.cancelaccount;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.taldavex.myapplication.R;

public class NoLoginCancelAccountThirdActivity$$ViewInjector<T extends NoLoginCancelAccountThirdActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    // The container is required because the activity inflates one row per question into it.
    target.llQuestionDate = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_no_login_cancel_account_questions, "field 'llQuestionDate'"), R.id.ll_no_login_cancel_account_questions, "field 'llQuestionDate'");
    View view = (View) finder.findRequiredView(source, R.id.btn_no_login_cancel_account_question, "field 'btnSubmit' and method 'setBtnSubmit'");
    target.btnSubmit = (Button) finder.castView(view, R.id.btn_no_login_cancel_account_question, "field 'btnSubmit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.submit();
      }
    });
    // tvTime receives the countdown text written by the activity's timer and the reset text when
    // time runs out.
    target.tvTime = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_no_login_cancel_account_time, "field 'tvTime'"), R.id.tv_no_login_cancel_account_time, "field 'tvTime'");
  }

  public void reset(T target) {
    target.llQuestionDate = null;
    target.btnSubmit = null;
    target.tvTime = null;
  }
}
