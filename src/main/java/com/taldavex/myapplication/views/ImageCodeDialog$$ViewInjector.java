/*
 * Copies the image-code dialog's close frame, code input, code picture and confirm text from its
 * layout into the dialog's fields; reset clears the same four fields. findRequiredView fails when
 * an id is missing and castView checks the widget type, so the layout must keep these ids with
 * matching view classes.
 */
package com.taldavex.myapplication.views;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.taldavex.myapplication.R;

public class ImageCodeDialog$$ViewInjector<T extends ImageCodeDialog> implements ButterKnife.Injector<T> {
  @Override public void reset(T target) {
    target.closeFl = null;
    target.codeEdit = null;
    target.codeImg = null;
    target.doneText = null;
  }

  @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.fl_close, "field 'closeFl'");
    target.closeFl = (FrameLayout) finder.castView(view, R.id.fl_close, "field 'closeFl'");
    view = (View) finder.findRequiredView(source, R.id.edit_imagecode, "field 'codeEdit'");
    target.codeEdit = (EditText) finder.castView(view, R.id.edit_imagecode, "field 'codeEdit'");
    view = (View) finder.findRequiredView(source, R.id.img_code, "field 'codeImg'");
    target.codeImg = (ImageView) finder.castView(view, R.id.img_code, "field 'codeImg'");
    view = (View) finder.findRequiredView(source, R.id.text_done, "field 'doneText'");
    target.doneText = (TextView) finder.castView(view, R.id.text_done, "field 'doneText'");
  }
}
