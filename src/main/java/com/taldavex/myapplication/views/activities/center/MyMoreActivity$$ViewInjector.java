/*
 * Binds MyMoreActivity's views and click handlers for ButterKnife. inject looks up three text
 * views by id and stores them in the activity's fields, then gives six more views a debounced
 * click listener that forwards to one activity method each. reset nulls only the three fields and
 * leaves the listeners on the views.
 */
package com.taldavex.myapplication.views.activities.center;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.taldavex.myapplication.R;

public class MyMoreActivity$$ViewInjector<T extends MyMoreActivity> implements ButterKnife.Injector<T> {

  public void reset(T target) {
    target.titleTextView = null;
    target.cacheTextView = null;
    target.versionTextView = null;
  }

  public void inject(ButterKnife.Finder finder, final T target, Object source) {
    // findRequiredView throws if the id is absent from source, and castView throws if the view
    // found is not a TextView. The quoted description is the text those errors report.
    target.titleTextView = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.center, "field 'titleTextView'"), R.id.center, "field 'titleTextView'");
    target.cacheTextView = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_more_cache, "field 'cacheTextView'"), R.id.tv_more_cache, "field 'cacheTextView'");
    target.versionTextView = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_more_version, "field 'versionTextView'"), R.id.tv_more_version, "field 'versionTextView'");
    ((View) finder.findRequiredView(source, R.id.btn_outLogin_more, "method 'clickLoginOut'")).setOnClickListener(new DebouncingOnClickListener() {
      // A DebouncingOnClickListener drops a click that arrives before the reset posted by the
      // previous click has run, so a quick double tap calls the handler only once.
      public void doClick(View view) {
        target.clickLoginOut();
      }
    });
    ((View) finder.findRequiredView(source, R.id.back, "method 'clickBack'")).setOnClickListener(new DebouncingOnClickListener() {
      public void doClick(View view) {
        target.clickBack();
      }
    });
    ((View) finder.findRequiredView(source, R.id.ll_more_cache, "method 'clickCleanCache'")).setOnClickListener(new DebouncingOnClickListener() {
      public void doClick(View view) {
        target.clickCleanCache();
      }
    });
    ((View) finder.findRequiredView(source, R.id.ll_more_user_license, "method 'clickUserLicense'")).setOnClickListener(new DebouncingOnClickListener() {
      public void doClick(View view) {
        target.clickUserLicense();
      }
    });
    ((View) finder.findRequiredView(source, R.id.ll_more_share, "method 'clickShare'")).setOnClickListener(new DebouncingOnClickListener() {
      public void doClick(View view) {
        target.clickShare();
      }
    });
    ((View) finder.findRequiredView(source, R.id.rl_last_version, "method 'clickVersionUpdate'")).setOnClickListener(new DebouncingOnClickListener() {
      public void doClick(View view) {
        // castParam casts the clicked view to LinearLayout for the handler's first parameter. If
        // the view at rl_last_version is some other type, it throws an error naming both methods
        // and parameter positions.
        target.clickVersionUpdate((LinearLayout) finder.castParam(view, "doClick", 0, "clickVersionUpdate", 0));
      }
    });
  }
}
