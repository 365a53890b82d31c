package com.taldavex.myapplication.views.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.taldavex.myapplication.R;
import com.taldavex.myapplication.constant.GlideUtils;
import com.taldavex.myapplication.models.bean.BankBean;

public class SelectBankAdapter extends SimpleRecAdapter<BankBean, SelectBankAdapter.ViewHolder> {
   public SelectBankAdapter(Context context) {
      super(context);
   }

   public SelectBankAdapter.ViewHolder newViewHolder(View view) {
      return new SelectBankAdapter.ViewHolder(view);
   }

   @Override
   public void onBindViewHolder(final SelectBankAdapter.ViewHolder holder, final int position) {
      // Example: indexes A, A, B give a visible "A" heading at position 0, none at 1 and a visible
      // "B" at 2. Position 0 always shows its heading because it has no predecessor.
      final BankBean bank = this.data.get(position);
      // The index letter is only shown on the first bank of each group
      if (position != 0 && this.data.get(position - 1).getIndex().equals(bank.getIndex())) {
         holder.indexTV.setVisibility(View.GONE);
      } else {
         // Both branches set the visibility because a recycled holder keeps the previous row's
         // state.
         holder.indexTV.setVisibility(View.VISIBLE);
         holder.indexTV.setText(bank.getIndex() + "");
      }

      holder.nameTv.setText(bank.getName() + "");
      GlideUtils.loadImageWithPlaceholder(this.context, bank.getLogoUrl(), holder.iconImg);
      // The listener is replaced on every bind and captures this bind's position and bank, so a
      // tap reports the item bound last. Taps do nothing while no listener is set.
      holder.itemView.setOnClickListener(new View.OnClickListener() {
         public void onClick(View view) {
            if (SelectBankAdapter.this.getRecItemClick() != null) {
               SelectBankAdapter.this.getRecItemClick().onItemClick(position, bank, 0, holder);
            }

         }
      });
   }

   /**
    * Item layout resource; it must contain every id that the ViewHolder injects.
    */
   public int getLayoutId() {
      return R.layout.listitem_bankitem;
   }

   public class ViewHolder extends RecyclerView.ViewHolder {
      @InjectView(R.id.img_icon)
      ImageView iconImg;
      @InjectView(R.id.tv_index)
      TextView indexTV;
      @InjectView(R.id.tv_name)
      TextView nameTv;

      /**
       * ButterKnife.inject fills the annotated fields inside the constructor, so they are usable
       * by the first bind.
       */
      public ViewHolder(View view) {
         super(view);
         ButterKnife.inject(this, view);
      }
   }
}
