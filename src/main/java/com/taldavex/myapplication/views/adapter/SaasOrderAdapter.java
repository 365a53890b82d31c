/*
 * Shows other orders as RecyclerView rows with a logo, title, content, formatted creation time and
 * a red-dot marker. bindItem reads the order at the position from the inherited items list, fills
 * the holder and forwards row clicks to the item callback with action id 0.
 */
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
import com.taldavex.myapplication.models.SaasOrder;
import com.taldavex.myapplication.utils.DateUtil;

/**
 * 其他订单
 */
public class SaasOrderAdapter extends SimpleRecAdapter<SaasOrder, SaasOrderAdapter.ViewHolder> {
    public SaasOrderAdapter(Context context) {
        super(context);
    }

    @Override
    public ViewHolder createViewHolder(View view) {
        return newViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int position) {
        bindItem(viewHolder, position);
    }

    public ViewHolder newViewHolder(View view) {
        return new ViewHolder(view);
    }

    public void bindItem(final ViewHolder holder, final int position) {
        final SaasOrder order = items.get(position);
        // Appending "" turns a null logo into the string "null" instead of passing null.
        GlideUtils.loadImageWithPlaceholder(context, order.getLogo() + "", holder.logo);
        holder.title.setText(order.getTitle() + "");
        holder.content.setText(order.getContent() + "");
        // gmtCreate must be parseable by Long.valueOf, or binding throws NumberFormatException.
        holder.time.setText(DateUtil.formatTime(Long.valueOf(order.getGmtCreate()))+"");
        // The dot is hidden when isHaveRed is true and shown otherwise. Both branches set
        // visibility, so a recycled row is always reset.
        if (order.isHaveRed()) {
            holder.redDot.setVisibility(View.GONE);
        } else {
            holder.redDot.setVisibility(View.VISIBLE);
        }
        /**
         * 点击项时回调
         */
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // position and order are the values captured at bind time; each bind replaces the
                // row's listener.
                if (getItemCallback() != null) {
                    getItemCallback().onItemClick(position, order, 0, holder);
                }
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.listitem_saasorder;
    }

    /**
     * The constructor fills the fields through SaasOrderAdapter$ViewHolder$$ViewInjector by
     * calling ButterKnife.inject.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        @InjectView(R.id.img_logo)
        ImageView logo;
        @InjectView(R.id.text_time)
        TextView time;
        @InjectView(R.id.text_title)
        TextView title;
        @InjectView(R.id.text_content)
        TextView content;
        @InjectView(R.id.view_reddot)
        View redDot;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.inject(this, itemView);
        }
    }
}
