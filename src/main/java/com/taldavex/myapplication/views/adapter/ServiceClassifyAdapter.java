package com.taldavex.myapplication.views.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.taldavex.myapplication.R;
import com.taldavex.myapplication.models.ServiceClassifyAndChoice;

public class ServiceClassifyAdapter extends SimpleRecAdapter<ServiceClassifyAndChoice.ClassifyListBean, ServiceClassifyAdapter.ViewHolder> {


   public ServiceClassifyAdapter(Context context) {
      super(context);
   }

   @Override
   public ViewHolder newViewHolder(View itemView) {
      return new ViewHolder(itemView);
   }

   @Override
   public void onBindViewHolder(final ViewHolder holder, final int position) {
      final ServiceClassifyAndChoice.ClassifyListBean classify = data.get(position);
      holder.tvTitle.setText(classify.getName());
      // Checked rows get a visible underline and a 16sp bold black title. Other rows hide the line
      // with INVISIBLE, which keeps its space so titles do not shift, and use a 15sp normal grey
      // title. Both branches set every property because holders are recycled.
      if (classify.isChecked()) {
         holder.line.setVisibility(View.VISIBLE);
         holder.tvTitle.setTextSize(16);
         holder.tvTitle.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
         holder.tvTitle.setTextColor(context.getResources().getColor(R.color.black));
      } else {
         holder.line.setVisibility(View.INVISIBLE);
         holder.tvTitle.setTextSize(15);
         holder.tvTitle.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
         holder.tvTitle.setTextColor(context.getResources().getColor(R.color.cl_4A4A4A));
      }

      holder.itemView.setOnClickListener(new View.OnClickListener() {


         @Override
         public void onClick(View v) {
            // The selection changes only while a listener is set. It is updated before the
            // listener runs, so the listener already sees the new checked flags.
            if (getRecItemClick() != null){
               selectItem(position);
               getRecItemClick().onItemClick(position , classify,  0, holder);
            }
         }
      });

   }

   // Marks only the given position as checked and refreshes the list
   private void selectItem(int checked) {
      // Example: with three entries and checked 1, the flags become false, true, false. A checked
      // value outside the range clears all of them.
      for (int i = 0; i < data.size(); i++) {
         if (i == checked) {
            data.get(i).setChecked(true);
         } else {
            data.get(i).setChecked(false);
         }
      }
      // A full refresh is needed because the previously checked row, wherever it is, must be
      // rebound with unchecked styling.
      notifyDataSetChanged();
   }

   @Override
   public int getLayoutId() {
      return R.layout.item_service_screen;
   }

   public class ViewHolder extends RecyclerView.ViewHolder {

      @InjectView(R.id.tv_title)
      TextView tvTitle;
      @InjectView(R.id.view_line)
      View line;

      public ViewHolder(View v) {
         super(v);
         ButterKnife.inject(this, v);
      }

   }
}
