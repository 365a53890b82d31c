package com.taldavex.myapplication.views.adapter;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.taldavex.myapplication.R;

public class SelectImageAdapter$ViewHolder$$ViewInjector<T extends SelectImageAdapter.ViewHolder> implements ButterKnife.Injector<T> {
   public SelectImageAdapter$ViewHolder$$ViewInjector() {
   }

   @Override
   public void inject(ButterKnife.Finder finder, T target, Object source) {
      // Fails when the row layout has no smallimg view or that view is not an ImageView.
      target.smallImg = (ImageView)finder.castView((View)finder.findRequiredView(source, R.id.smallimg, "field 'smallImg'"), R.id.smallimg, "field 'smallImg'");
   }

   public void reset(T target) {
      target.smallImg = null;
   }
}
