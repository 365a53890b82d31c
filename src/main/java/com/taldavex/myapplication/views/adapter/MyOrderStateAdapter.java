/*
 * Shows a list of LoanOrderConfig entries, each as an icon, a name and an optional count badge,
 * and forwards row taps to the adapter's item-click listener. The SimpleRecAdapter base supplies
 * data, context and getRecItemClick. createViewHolder builds holders through newViewHolder, whose
 * constructor injects the views, and onBindViewHolder hands each position to bindItem.
 */
package com.taldavex.myapplication.views.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.taldavex.myapplication.R;
import com.taldavex.myapplication.constant.GlideUtils;
import com.taldavex.myapplication.models.LoanOrderConfig;

public class MyOrderStateAdapter extends SimpleRecAdapter<LoanOrderConfig, MyOrderStateAdapter.ViewHolder> {

    @Override
    public MyOrderStateAdapter.ViewHolder createViewHolder(View view) {
        return newViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyOrderStateAdapter.ViewHolder holder, int i) {
        bindItem(holder, i);
    }

    public MyOrderStateAdapter(Context context) {
        super(context);
    }

    public void bindItem(final ViewHolder holder, final int position) {

        final LoanOrderConfig msg = data.get(position);
        // The badge shows the count only when it is above zero; otherwise it is hidden, so a
        // recycled row does not keep an old number.
        if (msg.getCount() > 0) {
            holder.tvStateNews.setVisibility(View.VISIBLE);
            holder.tvStateNews.setText("" + msg.getCount());
        } else {
            holder.tvStateNews.setVisibility(View.GONE);
        }
        // The last row never shows a badge. With three items, position 2 hides it even when its
        // count is positive, overriding the branch above.
        if (position == data.size() - 1) {
            holder.tvStateNews.setVisibility(View.GONE);
        }
        holder.tvStateTxt.setText("" + msg.getName());
        GlideUtils.loadImageWithPlaceholder(context, msg.getIcon() + "", holder.ivState);

        // Each bind replaces the row's listener. The new listener reports the bind-time position
        // and item with 0 as the third argument, and does nothing while no item-click listener is
        // set.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (getRecItemClick() != null) {
                    getRecItemClick().onItemClick(position, msg, 0, holder);
                }
            }
        });
    }


    public MyOrderStateAdapter.ViewHolder newViewHolder(View view) {
        return new MyOrderStateAdapter.ViewHolder(view);
    }


    public class ViewHolder extends RecyclerView.ViewHolder {
        @InjectView(R.id.ly_state)
        LinearLayout lyState;

        @InjectView(R.id.iv_state)
        ImageView ivState;

        @InjectView(R.id.tv_state_news)
        TextView tvStateNews;


        @InjectView(R.id.tv_state_txt)
        TextView tvStateTxt;


        public ViewHolder(View view) {
            super(view);
                    ButterKnife.inject(this, view);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_order_state;

    }
}
