/*
 * Binds VoteActivity's annotated fields by looking up each view id in `source` and casting it to
 * the field's type. It also attaches debounced click listeners to the goNext and back views, and
 * both listeners call the target's onClick. reset clears the four view fields.
 */
package com.taldavex.myapplication.views.activities.newcommunity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.taldavex.myapplication.R;

public class VoteActivity$$ViewInjector<T extends VoteActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.rv_choose, "field 'rv_choose'");
    target.rv_choose = (RecyclerView) finder.castView(view, R.id.rv_choose, "field 'rv_choose'");
    view = (View) finder.findRequiredView(source, R.id.center, "field 'center'");
    target.center = (TextView) finder.castView(view, R.id.center, "field 'center'");
    view = (View) finder.findRequiredView(source, R.id.et_title, "field 'et_title'");
    target.et_title = (EditText) finder.castView(view, R.id.et_title, "field 'et_title'");
    // The goNext view fills both the tv_done field and a click binding, so one lookup serves both.
    view = (View) finder.findRequiredView(source, R.id.goNext, "field 'tv_done' and method 'onClick'");
    target.tv_done = (TextView) finder.castView(view, R.id.goNext, "field 'tv_done'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View v) {
          target.onClick(v);
        }
      });
    ((View) finder.findRequiredView(source, R.id.back, "method 'onClick'")).setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View v) {
          target.onClick(v);
        }
      });
  }

  /**
   * Only the fields are cleared, and the listeners stay on their views.
   */
  @Override public void reset(T target) {
    target.rv_choose = null;
    target.center = null;
    target.et_title = null;
    target.tv_done = null;
  }
}
