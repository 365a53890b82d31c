/*
 * Binds ReportExportActivity's title and email views by resource id and wires its back, export and
 * preview buttons to the activity's click methods. inject needs the layout to be in place, because
 * findRequiredView fails when a view is absent. reset nulls only the two view fields and leaves
 * the click listeners set on the views.
 */
package com.taldavex.myapplication.views.activities.home;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.taldavex.myapplication.R;

public class ReportExportActivity$$ViewInjector<T extends com.taldavex.myapplication.views.activities.home.ReportExportActivity> implements ButterKnife.Injector<T> {
  @Override public void reset(T target) {
    target.titleTextView = null;
    target.emailEditText = null;
  }

  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted description is what Butter Knife names in its error if the view is missing or has
    // the wrong type.
    view = finder.findRequiredView(source, R.id.center, "field 'titleTextView'");
    target.titleTextView = finder.castView(view, R.id.center, "field 'titleTextView'");
    view = finder.findRequiredView(source, R.id.email, "field 'emailEditText'");
    target.emailEditText = finder.castView(view, R.id.email, "field 'emailEditText'");
    view = finder.findRequiredView(source, R.id.back, "method 'clickBack'");
    // DebouncingOnClickListener swallows a rapid repeat click, so a fast double tap does not run
    // clickBack twice.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View v
        ) {
          target.clickBack();
        }
      });
    view = finder.findRequiredView(source, R.id.report_export, "method 'clickExport'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View v
        ) {
          target.clickExport();
        }
      });
    view = finder.findRequiredView(source, R.id.report_preview, "method 'clickPreview'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View v
        ) {
          target.clickPreview();
        }
      });
  }
}
