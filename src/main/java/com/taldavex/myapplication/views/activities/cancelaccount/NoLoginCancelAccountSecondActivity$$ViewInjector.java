/*
 * Binds the question row of NoLoginCancelAccountSecondActivity and routes its clicks to goToThird
 * through a debouncing listener; reset clears the bound field.
 */
package com.taldavex.myapplication.views.activities.cancelaccount;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.taldavex.myapplication.R;

public class NoLoginCancelAccountSecondActivity$$ViewInjector<T extends NoLoginCancelAccountSecondActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    // The same looked-up view is used for both the field and the listener, and a missing id fails
    // with the quoted description.
    View view = (View) finder.findRequiredView(source, R.id.layout_question, "field 'llQuestion' and method 'chooseQuestion'");
    target.llQuestion = (LinearLayout) finder.castView(view, R.id.layout_question, "field 'llQuestion'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.goToThird();
      }
    });
  }

  public void reset(T target) {
    target.llQuestion = null;
  }
}
