/*
 * Fills BillChoseMoXie's five view fields by finding each id in the source and casting the view to
 * the field's type. The quoted field name is what findRequiredView and castView report when a view
 * is missing or has the wrong type. reset nulls the same five fields so the activity stops holding
 * the views.
 */
package com.taldavex.myapplication.views.activities.creditbills;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.taldavex.myapplication.R;

public class BillChoseMoXie$$ViewInjector<T extends BillChoseMoXie> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View v;
    // The back id feeds toBack and the center id feeds titleTextView; the three rl_ ids feed the
    // import-option rows.
    v = (View) finder.findRequiredView(source, R.id.back, "field 'toBack'");
    target.toBack = (TextView) finder.castView(v, R.id.back, "field 'toBack'");
    v = (View) finder.findRequiredView(source, R.id.center, "field 'titleTextView'");
    target.titleTextView = (TextView) finder.castView(v, R.id.center, "field 'titleTextView'");
    v = (View) finder.findRequiredView(source, R.id.rl_wangying, "field 'llWangYing'");
    target.llWangYing = (RelativeLayout) finder.castView(v, R.id.rl_wangying, "field 'llWangYing'");
    v = (View) finder.findRequiredView(source, R.id.rl_youxiang, "field 'llYouXiang'");
    target.llYouXiang = (RelativeLayout) finder.castView(v, R.id.rl_youxiang, "field 'llYouXiang'");
    v = (View) finder.findRequiredView(source, R.id.rl_shoudong, "field 'llShouDong'");
    target.llShouDong = (RelativeLayout) finder.castView(v, R.id.rl_shoudong, "field 'llShouDong'");
  }

  /**
   * reset clears exactly the fields that inject set.
   */
  @Override public void reset(T target) {
    target.toBack = null;
    target.titleTextView = null;
    target.llWangYing = null;
    target.llYouXiang = null;
    target.llShouDong = null;
  }
}
