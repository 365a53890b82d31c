/*
 * Binds PostAskListActivity's views and click handlers from a view source through ButterKnife's
 * Finder. inject looks up three required views by id, casts them and stores them in the activity's
 * fields, then attaches debouncing click listeners to three more ids that call the activity's
 * back, next and message methods. reset clears only the three view fields, so the listeners stay
 * on their views.
 */
package com.taldavex.myapplication.views.activities.chat;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.taldavex.myapplication.R;
import com.taldavex.myapplication.views.view.XListView;

public class PostAskListActivity$$ViewInjector<T extends PostAskListActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the given description when the id is absent, so every listed id
    // must exist in the inflated layout.
    view = finder.findRequiredView(source, R.id.tv_no_data, "field 'noDataTextView'");
    target.noDataTextView = (TextView) finder.castView(view, R.id.tv_no_data, "field 'noDataTextView'");
    view = finder.findRequiredView(source, R.id.xListView, "field 'xListView'");
    target.xListView = (XListView) finder.castView(view, R.id.xListView, "field 'xListView'");
    view = finder.findRequiredView(source, R.id.img_hot, "field 'myMsgImageView'");
    target.myMsgImageView = (ImageView) finder.castView(view, R.id.img_hot, "field 'myMsgImageView'");
    view = finder.findRequiredView(source, R.id.back, "method 'clickBack'");
    // DebouncingOnClickListener ignores a click that follows another too closely, so a quick
    // double tap runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
          @Override public void doClick(View p0) {
            target.clickBack();
          }
        });
    view = finder.findRequiredView(source, R.id.goNext, "method 'clickGoNext'");
    view.setOnClickListener(new DebouncingOnClickListener() {
          @Override public void doClick(View p0) {
            target.clickGoNext();
          }
        });
    view = finder.findRequiredView(source, R.id.post_msg, "method 'clickMsg'");
    view.setOnClickListener(new DebouncingOnClickListener() {
          @Override public void doClick(View p0) {
            target.clickMsg();
          }
        });
  }

  @Override public void reset(T target) {
    target.noDataTextView = null;
    target.xListView = null;
    target.myMsgImageView = null;
  }
}
