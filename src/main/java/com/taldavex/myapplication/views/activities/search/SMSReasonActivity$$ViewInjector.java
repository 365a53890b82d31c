/*
 * Binds SMSReasonActivity's views for ButterKnife. The R.id.center view is cast into
 * titleTextView, and clicks on the back and btn_get_search_code views call clickBack and
 * clickSearchAgain through debouncing listeners that ignore rapid repeat taps.
 */
package com.taldavex.myapplication.views.activities.search;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.taldavex.myapplication.R;

public class SMSReasonActivity$$ViewInjector<T extends SMSReasonActivity> implements ButterKnife.Injector<T>{

  @Override 
  public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails, citing the quoted description, if the layout lacks the id, so each
    // id used here must exist in the layout.
    view = (View) finder.findRequiredView(source, R.id.center, "field 'titleTextView'");
    target.titleTextView = (TextView) finder.castView(view, R.id.center, "field 'titleTextView'");
    view = (View) finder.findRequiredView(source, R.id.back, "method 'clickBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View v
      ) {
        target.clickBack();
      }
    });
    view = (View) finder.findRequiredView(source, R.id.btn_get_search_code, "method 'clickSearchAgain'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View v
      ) {
        target.clickSearchAgain();
      }
    });
  }

  @Override 
  public void reset(T target) {
    // Only the field is cleared; the click listeners stay attached to their views.
    target.titleTextView = null;
  }
}
