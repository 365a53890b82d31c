package com.taldavex.myapplication.views.adapter;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.taldavex.myapplication.R;

public class ServiceChoiceAdapter$ViewHolder$$ViewInjector<T extends ServiceChoiceAdapter.ViewHolder> implements ButterKnife.Injector<T> {
   public ServiceChoiceAdapter$ViewHolder$$ViewInjector() {
   }

   @Override
   public void inject(ButterKnife.Finder finder, T target, Object source) {
      // Fails when the row layout lacks iv_icon or that view is not an ImageView.
      target.ivImg = (ImageView)finder.castView((View)finder.findRequiredView(source, R.id.iv_icon, "field 'ivImg'"), R.id.iv_icon, "field 'ivImg'");
   }

   public void reset(T target) {
      target.ivImg = null;
   }
}
