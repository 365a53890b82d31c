/*
 * Binds AdviceActivity's views: inject finds the title text view and web view by id and assigns
 * them to the target's package-visible fields. It then attaches click listeners that send the
 * close view to clickBack and the goback view to clickGoBack. reset nulls only the two view fields
 * and leaves both listeners on their views.
 */
package com.taldavex.myapplication.views.activities.home;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.taldavex.myapplication.R;

/**
 * Class AdviceActivity$$ViewInjector
 */
public class AdviceActivity$$ViewInjector<T extends AdviceActivity> implements ButterKnife.Injector<T> {
  
  @Override
  public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The R.id.center view is the title text that initViews later fills with the screen title.
    view = finder.findRequiredView(source, R.id.center, "field 'titleTextView'");
    target.titleTextView = finder.castView(view, R.id.center, "field 'titleTextView'");
    view = finder.findRequiredView(source, R.id.web_view, "field 'webView'");
    target.webView = finder.castView(view, R.id.web_view, "field 'webView'");
    view = finder.findRequiredView(source, R.id.close, "method 'clickBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View v
      ) {
        target.clickBack();
      }
    });
    view = finder.findRequiredView(source, R.id.goback, "method 'clickGoBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View v
      ) {
        target.clickGoBack();
      }
    });
  }

  @Override
  public void reset(T target) {
    target.titleTextView = null;
    target.webView = null;
  }
}
