package com.taldavex.myapplication.views.activities.chat;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.taldavex.myapplication.R;
import com.taldavex.myapplication.views.view.XListView;

/**
 * Binds the list and title views of PostRepliesActivity and routes the back and reply buttons to
 * clickBack and clickReply.
 */
public class PostRepliesActivity$$ViewInjector<T extends PostRepliesActivity> implements ButterKnife.Injector<T> {
  @Override public void reset(T target) {
    // Clears only the view fields. The two click listeners set in inject stay attached.
    target.listView = null;
    target.titleTextView = null;
  }

  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.listview, "field 'listView'");
    target.listView = (XListView) finder.castView(view, R.id.listview, "field 'listView'");
    view = (View) finder.findRequiredView(source, R.id.center, "field 'titleTextView'");
    target.titleTextView = (TextView) finder.castView(view, R.id.center, "field 'titleTextView'");
    view = (View) finder.findRequiredView(source, R.id.back, "method 'clickBack'");
    // Debouncing keeps a quick double tap from calling clickBack twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View v
      ) {
        target.clickBack();
      }
    });
    view = (View) finder.findRequiredView(source, R.id.layout_reply, "method 'clickReply'");
    // Debouncing keeps a quick double tap from starting clickReply twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View v
      ) {
        target.clickReply();
      }
    });
  }
}
