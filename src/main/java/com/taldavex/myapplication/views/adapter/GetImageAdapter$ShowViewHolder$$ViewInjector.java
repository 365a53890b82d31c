/*
 * Binds the three views of a picture row to a ShowViewHolder, looking each up by id in the source,
 * casting it where the field is narrower than View, and storing it on the target; reset clears the
 * same three fields.
 */
package com.taldavex.myapplication.views.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.taldavex.myapplication.R;

public class GetImageAdapter$ShowViewHolder$$ViewInjector<T extends GetImageAdapter.ShowViewHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView is the required lookup, so a row layout lacking any of these ids cannot be
    // bound, and the quoted field name goes into the error.
    view = (View) finder.findRequiredView(source, R.id.img_pick, "field 'pickImg'");
    target.pickImg = (ImageView) finder.castView(view, R.id.img_pick, "field 'pickImg'");

    view = (View) finder.findRequiredView(source, R.id.state_normal, "field 'normalView'");
    target.normalView = view;

    view = (View) finder.findRequiredView(source, R.id.text_picnum, "field 'picNum'");
    target.picNum = (TextView) finder.castView(view, R.id.text_picnum, "field 'picNum'");
  }

  @Override public void reset(T target) {
    target.pickImg = null;
    target.normalView = null;
    target.picNum = null;
  }
}
