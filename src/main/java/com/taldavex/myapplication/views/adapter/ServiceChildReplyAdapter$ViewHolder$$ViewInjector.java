package com.taldavex.myapplication.views.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.taldavex.myapplication.R;

public class ServiceChildReplyAdapter$ViewHolder$$ViewInjector<T extends ServiceChildReplyAdapter.ViewHolder> implements ButterKnife.Injector<T> {
   public ServiceChildReplyAdapter$ViewHolder$$ViewInjector() {
   }

   @Override
   public void inject(ButterKnife.Finder finder, T target, Object source) {
      // Fails if the row layout lacks text_comment or that view is not a TextView.
      target.commentText = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.text_comment, "field 'commentText'"), R.id.text_comment, "field 'commentText'");
   }

   public void reset(T target) {
      target.commentText = null;
   }
}
