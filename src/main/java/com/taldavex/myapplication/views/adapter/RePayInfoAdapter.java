/*
 * Lists the line items of a bill detail, one row per BillDetail.ItemListBean, with a title, a
 * value with an optional unit, an optional image and a divider between rows. bindItem reads the
 * bean at the position from the inherited items list. It sets visibility and text colours on both
 * branches, so recycled rows do not keep a previous item's state.
 */
package com.taldavex.myapplication.views.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.taldavex.myapplication.R;
import com.taldavex.myapplication.models.billbean.BillDetail;

public class RePayInfoAdapter extends SimpleRecAdapter<BillDetail.ItemListBean, RePayInfoAdapter.ViewHolder> {

    public RePayInfoAdapter(Context context) {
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

    public void bindItem(ViewHolder holder, int position) {
        final BillDetail.ItemListBean bean = items.get(position);
        // Only the last row drops its divider line.
        if (position == items.size() - 1) {
            holder.lineView.setVisibility(View.GONE);
        } else {
            holder.lineView.setVisibility(View.VISIBLE);
        }
        holder.titleText.setText(bean.getItemText() + "");
        // Only status "3" shows the ask image. getItemStatus must not be null, or equals throws.
        if (bean.getItemStatus().equals("3")) {
            holder.askImg.setVisibility(View.VISIBLE);
        } else {
            holder.askImg.setVisibility(View.GONE);
        }
        // Example: value 120 with unit % gives "120%"; a null or empty unit adds nothing.
        holder.contentText.setText(bean.getItemValue() + (TextUtils.isEmpty(bean.getItemUnit()) ? "" : bean.getItemUnit()));
        if (!TextUtils.isEmpty(bean.getRealItemColor())) {
            holder.titleText.setTextColor(Color.parseColor(bean.getItemColor()));
            holder.contentText.setTextColor(Color.parseColor(bean.getItemColor()));
        } else {
            // Without a colour, both texts fall back to white, which overwrites any colour left by
            // a recycled row.
            holder.titleText.setTextColor(Color.parseColor("#ffffff"));
            holder.contentText.setTextColor(Color.parseColor("#ffffff"));
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.listitem_repayinfo;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        @InjectView(R.id.text_title)
        TextView titleText;
        @InjectView(R.id.text_content)
        TextView contentText;
        @InjectView(R.id.line)
        View lineView;
        @InjectView(R.id.img_ask)
        ImageView askImg;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.inject(this, itemView);
        }
    }
}
