/*
 * Binds MyPostActivity's title, empty-state label and XListView to its fields, and sends debounced
 * clicks on the back view to clickBack. reset nulls the three fields but leaves the listener on
 * the view.
 */
package com.taldavex.myapplication.views.activities.center;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.taldavex.myapplication.R;
import com.taldavex.myapplication.views.view.XListView;

public class MyPostActivity$$ViewInjector<T extends MyPostActivity> implements ButterKnife.Injector<T> {

  public void reset(T target) {
    target.titleTextView = null;
    target.noDataTextView = null;
    target.xListView = null;
  }

  public void inject(ButterKnife.Finder finder, final T target, Object source) {
    target.titleTextView = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.center, "field 'titleTextView'"), R.id.center, "field 'titleTextView'");
    target.noDataTextView = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_no_data, "field 'noDataTextView'"), R.id.tv_no_data, "field 'noDataTextView'");
    // castView throws if the view at this id is not an XListView, and findRequiredView throws if
    // the id is absent.
    target.xListView = (XListView) finder.castView((View) finder.findRequiredView(source, R.id.xListView, "field 'xListView'"), R.id.xListView, "field 'xListView'");
    ((View) finder.findRequiredView(source, R.id.back, "method 'clickBack'")).setOnClickListener(new DebouncingOnClickListener() {
      public void doClick(View view) {
        target.clickBack();
      }
    });
  }
}
