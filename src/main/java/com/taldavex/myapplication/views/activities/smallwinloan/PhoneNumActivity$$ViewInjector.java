/*
 * Binds PhoneNumActivity's views and click handlers for ButterKnife. inject looks up each view by
 * resource id in the source, casts it to its field's type and stores it on the target. It then
 * attaches debounced listeners that call the target's handler methods. reset undoes only the field
 * half.
 */
package com.taldavex.myapplication.views.activities.smallwinloan;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.taldavex.myapplication.R;
import com.taldavex.myapplication.views.view.AnimCheckBox;

public class PhoneNumActivity$$ViewInjector<T extends PhoneNumActivity> implements ButterKnife.Injector<T> {
   /**
    * Nulls exactly the seven fields inject assigns. The help and back bindings have no field, so
    * nothing here touches them, and the listeners stay on their views.
    */
   public void reset(T target) {
      target.tvTitle = null;
      target.tvPhoneNum = null;
      target.etPassword = null;
      target.abCheck = null;
      target.imgSw4 = null;
      target.tvXieYi = null;
      target.tvSub = null;
   }

   public void inject(final ButterKnife.Finder finder, final T target, Object source) {
      // A required lookup fails here, naming the quoted field, rather than leaving the field null
      // when the id is absent. castView then checks the view against the field's type.
      target.tvTitle = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.center, "field 'tvTitle'"), R.id.center, "field 'tvTitle'");
      target.tvPhoneNum = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.tv_small_win_phone_num, "field 'tvPhoneNum'"), R.id.tv_small_win_phone_num, "field 'tvPhoneNum'");
      target.etPassword = (EditText)finder.castView((View)finder.findRequiredView(source, R.id.et_small_win_phone_password, "field 'etPassword'"), R.id.et_small_win_phone_password, "field 'etPassword'");
      target.abCheck = (AnimCheckBox)finder.castView((View)finder.findRequiredView(source, R.id.ab_small_win_phone, "field 'abCheck'"), R.id.ab_small_win_phone, "field 'abCheck'");
      target.imgSw4 = (ImageView)finder.castView((View)finder.findRequiredView(source, R.id.img_sw4, "field 'imgSw4'"), R.id.img_sw4, "field 'imgSw4'");
      // The view is fetched once into a local because it serves both the field and the click
      // listener. The description names both bindings, so a failure points at either one.
      View view = (View)finder.findRequiredView(source, R.id.tv_small_win_phone_xieyi, "field 'tvXieYi' and method 'clickXieYi'");
      target.tvXieYi = (TextView)finder.castView(view, R.id.tv_small_win_phone_xieyi, "field 'tvXieYi'");
      // The target is captured as final, so each click calls the handler on the injected activity.
      // The debouncing base drops a repeat click that arrives right after another.
      view.setOnClickListener(new DebouncingOnClickListener() {
         public void doClick(View view) {
            target.clickXieYi();
         }
      });
      View view1 = (View)finder.findRequiredView(source, R.id.tv_small_win_phone_sub, "field 'tvSub' and method 'clickNext'");
      target.tvSub = (TextView)finder.castView(view1, R.id.tv_small_win_phone_sub, "field 'tvSub'");
      view1.setOnClickListener(new DebouncingOnClickListener() {
         public void doClick(View view) {
            target.clickNext();
         }
      });
      ((View)finder.findRequiredView(source, R.id.img_small_win_phone_help, "method 'forgetServicePasswordClick'")).setOnClickListener(new DebouncingOnClickListener() {
         public void doClick(View view) {
            target.forgetServicePasswordClick();
         }
      });
      ((View)finder.findRequiredView(source, R.id.back, "method 'clickBack'")).setOnClickListener(new DebouncingOnClickListener() {
         public void doClick(View view) {
            target.clickBack();
         }
      });
   }
}
