/*
 * Binds ChooseActivity's views for ButterKnife. It looks up the title TextView and three clickable
 * views by id in the given source. It then wires the back, card and question views to the matching
 * target handlers through debouncing listeners.
 */
package com.taldavex.myapplication.views.activities.search;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.taldavex.myapplication.R;

public class ChooseActivity$$ViewInjector<T extends ChooseActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent from the layout. The quoted text only names the
    // field or method in that failure message.
    view = finder.findRequiredView(source, R.id.center, "field 'titleTextView'");
    target.titleTextView = finder.castView(view, R.id.center, "field 'titleTextView'");
    view = finder.findRequiredView(source, R.id.back, "method 'clickBack'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View v
        ) {  target.onBackClick(); 
        }
      });
    view = finder.findRequiredView(source, R.id.layout_card, "method 'clickCard'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View v
        ) {  target.onCardClick(); 
        }
      });
    view = finder.findRequiredView(source, R.id.layout_question, "method 'clickQuestion'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View v
        ) {  target.onQuestionClick(); 
        }
      });
  }

  @Override public void reset(T target) {
    // Only the field is cleared; the listeners set in inject stay on their views.
    target.titleTextView = null;
  }
}
