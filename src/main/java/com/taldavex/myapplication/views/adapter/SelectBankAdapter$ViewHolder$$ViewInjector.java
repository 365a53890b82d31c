/*
 * Binds the three views of a bank row onto the SelectBankAdapter.ViewHolder fields by resource id,
 * and clears those fields again in reset.
 */
package com.taldavex.myapplication.views.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.taldavex.myapplication.R;

public class SelectBankAdapter$ViewHolder$$ViewInjector<T extends SelectBankAdapter.ViewHolder> implements ButterKnife.Injector<T> {
   public SelectBankAdapter$ViewHolder$$ViewInjector() {
   }

   @Override
   public void inject(ButterKnife.Finder finder, T target, Object source) {
      target.indexTV = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.tv_index, "field 'indexTV'"), R.id.tv_index, "field 'indexTV'");
      target.nameTv = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.tv_name, "field 'nameTv'"), R.id.tv_name, "field 'nameTv'");
      target.iconImg = (ImageView)finder.castView((View)finder.findRequiredView(source, R.id.img_icon, "field 'iconImg'"), R.id.img_icon, "field 'iconImg'");
   }

   /**
    * Drops all three view references so the holder no longer holds the row's views.
    */
   public void reset(T target) {
      target.indexTV = null;
      target.nameTv = null;
      target.iconImg = null;
   }
}
