package com.taldavex.myapplication.views.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.taldavex.myapplication.R;
import com.taldavex.myapplication.constant.GlideUtils;

public class SelectImageAdapter extends SimpleRecAdapter<String, SelectImageAdapter.ViewHolder> {
   public SelectImageAdapter(Context context) {
      super(context);
   }

   public SelectImageAdapter.ViewHolder newViewHolder(View view) {
      return new SelectImageAdapter.ViewHolder(view);
   }

   @Override
   public void onBindViewHolder(final SelectImageAdapter.ViewHolder holder, final int position) {
      final String url = this.data.get(position);
      GlideUtils.loadImageWithPlaceholder(this.context, url, holder.smallImg);
      // Rebinding replaces the listener, so a recycled row reports its current URL. Taps are
      // ignored while no listener is set.
      holder.itemView.setOnClickListener(new View.OnClickListener() {
         public void onClick(View view) {
            if (SelectImageAdapter.this.getRecItemClick() != null) {
               SelectImageAdapter.this.getRecItemClick().onItemClick(position, url, 0, holder);
            }

         }
      });
   }

   /**
    * Row layout; it must provide the smallimg view.
    */
   public int getLayoutId() {
      return R.layout.listitem_selectimage;
   }

   public class ViewHolder extends RecyclerView.ViewHolder {
      @InjectView(R.id.smallimg)
      ImageView smallImg;

      public ViewHolder(View view) {
         super(view);
         ButterKnife.inject(this, view);
      }
   }
}
