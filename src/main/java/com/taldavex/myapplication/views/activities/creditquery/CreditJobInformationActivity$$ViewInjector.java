/*
 * Binds the job-information screen's title text view and scroll view by resource ID, and attaches
 * a debounced click listener to the back view that calls the activity's goBack.
 */
package com.taldavex.myapplication.views.activities.creditquery;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.taldavex.myapplication.R;

public class CreditJobInformationActivity$$ViewInjector<T extends com.taldavex.myapplication.views.activities.creditquery.CreditJobInformationActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.center, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.center, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.scroll_job, "field 'scrollView'");
    target.scrollView = finder.castView(view, R.id.scroll_job, "field 'scrollView'");
    view = finder.findRequiredView(source, R.id.back, "method 'clickBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View view
      ) {
        target.goBack();
      }
    });
  }

  /**
   * Only the two bound fields are cleared; the click listener set on the back view in inject stays
   * attached.
   */
  @Override public void reset(T target) {
    target.tvTitle = null;
    target.scrollView = null;
  }
}
