/*
 * Binds the message list, title text and no-data text from the layout into a
 * PostMessageListActivity, and wires the back view to clickBack. The inject method must run after
 * the layout is set. The reset method nulls the three fields again.
 */
package com.taldavex.myapplication.views.activities.chat;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.taldavex.myapplication.R;
import com.taldavex.myapplication.views.view.XListView;

public class PostMessageListActivity$$ViewInjector<T extends PostMessageListActivity> implements ButterKnife.Injector<T> {
  @Override public void reset(T target) {
    target.listView = null;
    target.titleTextView = null;
    target.noDataTextView = null;
  }

  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails, naming the field in its message, if the layout has no view with this
    // id, so a renamed id breaks the screen at startup rather than later.
    view = (View) finder.findRequiredView(source, R.id.listview, "field 'listView'");
    target.listView = (XListView) finder.castView(view, R.id.listview, "field 'listView'");
    view = (View) finder.findRequiredView(source, R.id.center, "field 'titleTextView'");
    target.titleTextView = (TextView) finder.castView(view, R.id.center, "field 'titleTextView'");
    view = (View) finder.findRequiredView(source, R.id.tv_no_data, "field 'noDataTextView'");
    target.noDataTextView = (TextView) finder.castView(view, R.id.tv_no_data, "field 'noDataTextView'");
    view = (View) finder.findRequiredView(source, R.id.back, "method 'clickBack'");
    // The debouncing listener ignores a second click that arrives while a first one is still being
    // handled, so a double tap closes the screen once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View v
      ) {
        target.clickBack();
      }
    });
  }
}
