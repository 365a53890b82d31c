/*
 * Copies the slide-captcha dialog's views from its layout into the dialog's package-visible
 * fields, and clears them again. inject looks up each id in the source through the ButterKnife
 * finder. findRequiredView fails when an id is absent and castView checks the view type, so any
 * layout change must keep these ids and widget classes. reset nulls the same six fields.
 */
package com.taldavex.myapplication.views;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.taldavex.myapplication.R;
import com.taldavex.myapplication.views.view.VerificationSeekBar;

public class FQDSlideImageCodeDialog$$ViewInjector<T extends FQDSlideImageCodeDialog> implements ButterKnife.Injector<T> {
  @Override public void reset(T target) {
    target.mSeekBar = null;
    target.closeFl = null;
    target.bigImage = null;
    target.smallImg = null;
    target.emptyView = null;
    target.refreshImage = null;
  }

  @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.sb_progress, "field 'mSeekBar'");
    target.mSeekBar = (VerificationSeekBar) finder.castView(view, R.id.sb_progress, "field 'mSeekBar'");
    view = (View) finder.findRequiredView(source, R.id.fl_close, "field 'closeFl'");
    target.closeFl = (FrameLayout) finder.castView(view, R.id.fl_close, "field 'closeFl'");
    view = (View) finder.findRequiredView(source, R.id.image_big, "field 'bigImage'");
    target.bigImage = (ImageView) finder.castView(view, R.id.image_big, "field 'bigImage'");
    view = (View) finder.findRequiredView(source, R.id.image_small, "field 'smallImg'");
    target.smallImg = (ImageView) finder.castView(view, R.id.image_small, "field 'smallImg'");
    view = (View) finder.findRequiredView(source, R.id.img_empty, "field 'emptyView'");
    // No cast here, because the field is declared as a plain View.
    target.emptyView = view;
    view = (View) finder.findRequiredView(source, R.id.img_refresh, "field 'refreshImage'");
    target.refreshImage = (ImageView) finder.castView(view, R.id.img_refresh, "field 'refreshImage'");
  }
}
