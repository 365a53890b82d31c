package com.taldavex.myapplication.views.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.taldavex.myapplication.R;

public class ServiceClassifyAdapter$ViewHolder$$ViewInjector<T extends ServiceClassifyAdapter.ViewHolder> implements ButterKnife.Injector<T> {
   public ServiceClassifyAdapter$ViewHolder$$ViewInjector() {
   }

   @Override
   public void inject(ButterKnife.Finder finder, T target, Object source) {
      target.tvTitle = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'"), R.id.tv_title, "field 'tvTitle'");
      // The underline is kept as a plain View, so it is looked up without a type cast.
      target.line = (View)finder.findRequiredView(source, R.id.view_line, "field 'line'");
   }

   public void reset(T target) {
      target.tvTitle = null;
      target.line = null;
   }
}
