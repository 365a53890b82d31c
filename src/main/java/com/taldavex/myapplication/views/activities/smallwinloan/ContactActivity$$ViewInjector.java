package com.taldavex.myapplication.views.activities.smallwinloan;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.taldavex.myapplication.R;

/**
 * Binds the annotated fields and click handlers of ContactActivity (no annotation processor runs in this build).
 */
public class ContactActivity$$ViewInjector<T extends ContactActivity> implements ButterKnife.Injector<T> {
   public void reset(T target) {
      target.tvTitle = null;
      target.imgSw3 = null;
      target.imgSw4 = null;
      target.etRelation = null;
      target.etName = null;
      target.etPhone = null;
      target.etOtherRelation = null;
      target.etOtherName = null;
      target.etOtherPhone = null;
      target.tvSub = null;
   }

   public void inject(final ButterKnife.Finder finder, final T target, Object source) {
      target.tvTitle = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.center, "field 'tvTitle'"), R.id.center, "field 'tvTitle'");
      target.imgSw3 = (ImageView)finder.castView((View)finder.findRequiredView(source, R.id.img_sw3, "field 'imgSw3'"), R.id.img_sw3, "field 'imgSw3'");
      target.imgSw4 = (ImageView)finder.castView((View)finder.findRequiredView(source, R.id.img_sw4, "field 'imgSw4'"), R.id.img_sw4, "field 'imgSw4'");
      target.etRelation = (EditText)finder.castView((View)finder.findRequiredView(source, R.id.et_small_win_contact_relation, "field 'etRelation'"), R.id.et_small_win_contact_relation, "field 'etRelation'");
      target.etName = (EditText)finder.castView((View)finder.findRequiredView(source, R.id.et_small_win_contact_name, "field 'etName'"), R.id.et_small_win_contact_name, "field 'etName'");
      target.etPhone = (EditText)finder.castView((View)finder.findRequiredView(source, R.id.et_small_win_contact_phone, "field 'etPhone'"), R.id.et_small_win_contact_phone, "field 'etPhone'");
      target.etOtherRelation = (EditText)finder.castView((View)finder.findRequiredView(source, R.id.et_small_win_contact_other_relation, "field 'etOtherRelation'"), R.id.et_small_win_contact_other_relation, "field 'etOtherRelation'");
      target.etOtherName = (EditText)finder.castView((View)finder.findRequiredView(source, R.id.et_small_win_contact_other_name, "field 'etOtherName'"), R.id.et_small_win_contact_other_name, "field 'etOtherName'");
      target.etOtherPhone = (EditText)finder.castView((View)finder.findRequiredView(source, R.id.et_small_win_contact_other_phone, "field 'etOtherPhone'"), R.id.et_small_win_contact_other_phone, "field 'etOtherPhone'");
      View view = (View)finder.findRequiredView(source, R.id.tv_small_win_contact_sub, "field 'tvSub' and method 'onNextClick'");
      target.tvSub = (TextView)finder.castView(view, R.id.tv_small_win_contact_sub, "field 'tvSub'");
      view.setOnClickListener(new DebouncingOnClickListener() {
         public void doClick(View view) {
            target.onNextClick();
         }
      });
      ((View)finder.findRequiredView(source, R.id.back, "method 'clickBack'")).setOnClickListener(new DebouncingOnClickListener() {
         public void doClick(View view) {
            target.clickBack();
         }
      });
   }
}
