/*
 * Binds a list of recent orders, plus a trailing "see more" row, into a RecyclerView built on
 * SimpleRecAdapter. Each order row shows an icon, name, apply time and status, and up to three
 * action buttons taken from the order's button list. Each button is styled by its highlight flag.
 * A tap on a button records an event, then opens either a product screen or a web page. Row taps
 * and "see more" taps go to the OnItemClickListener set through setOnItemClickListener. The holder
 * tells order rows from the "see more" row by an Integer tag on the item view.
 */
package com.taldavex.myapplication.views.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.taldavex.myapplication.R;
import com.taldavex.myapplication.models.OrderItemBo;
import com.taldavex.myapplication.views.activities.wealth.WealthUtil;
import com.taldavex.myapplication.views.activities.web.WebViewActivity;
import com.lanmevel.uamodule.util.UACountUtil;

import java.util.List;

/**
 * 我的最近订单
 */

public class OrderItemListAdapter extends SimpleRecAdapter<OrderItemBo.ResultObjBean, OrderItemListAdapter.MyViewHolder> {
    /**
     * Receives row taps and "see more" taps. While it is null, those taps do nothing.
     */
    private OnItemClickListener listener;

    /**
     * Delegates to buildHolder, so holder creation stays in one public method.
     */
    @Override
    public MyViewHolder createViewHolder(View itemView) {
        return buildHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        bindItem(holder, position);
    }

    public OrderItemListAdapter(Context context) {
        super(context);
    }


    /**
     * Which fields get filled depends on the view's tag; see MyViewHolder.
     */
    public MyViewHolder buildHolder(View view) {
        return new MyViewHolder(view);
    }

    /**
     * Order positions are filled from data.get(position), while footer positions only get the "see
     * more" tap wired. Holders are recycled, so each button-count branch sets the visibility of
     * all three buttons and the divider. Without that, a row could keep buttons from the order it
     * showed before.
     */
    public void bindItem(final MyViewHolder holder, final int position) {
        if (!isFooterPosition(position)) {
            final OrderItemBo.ResultObjBean bean = data.get(position);
            Glide.with(holder.icon.getContext()).load(bean.getIcon()).into(holder.icon);
            holder.name.setText(bean.getName());
            holder.applyTime.setText("申请时间:" + bean.getApplyTime());
            holder.status.setText(bean.getOrderStatus());

            // Only the first three buttons can be shown; a list of five binds indices 0 to 2. An
            // empty list hides the whole button row.
            List<OrderItemBo.ButtonsBean> list = bean.getButtons();
            int size = list.size();
            if (size >= 3) {
                OrderItemBo.ButtonsBean tag1 = list.get(0);
                OrderItemBo.ButtonsBean tag2 = list.get(1);
                OrderItemBo.ButtonsBean tag3 = list.get(2);

                styleTagButton(holder.tag1, tag1.getName(), tag1.isHighlight());
                styleTagButton(holder.tag2, tag2.getName(), tag2.isHighlight());
                styleTagButton(holder.tag3, tag3.getName(), tag3.isHighlight());

                bindButtonClick(bean.getOrderId(), holder.tag1, tag1);
                bindButtonClick(bean.getOrderId(), holder.tag2, tag2);
                bindButtonClick(bean.getOrderId(), holder.tag3, tag3);

                holder.tag1.setVisibility(View.VISIBLE);
                holder.tag2.setVisibility(View.VISIBLE);
                holder.tag3.setVisibility(View.VISIBLE);
                holder.line.setVisibility(View.VISIBLE);

            } else if (size == 2) {
                OrderItemBo.ButtonsBean tag1 = list.get(0);
                OrderItemBo.ButtonsBean tag2 = list.get(1);

                styleTagButton(holder.tag1, tag1.getName(), tag1.isHighlight());
                styleTagButton(holder.tag2, tag2.getName(), tag2.isHighlight());

                bindButtonClick(bean.getOrderId(), holder.tag1, tag1);
                bindButtonClick(bean.getOrderId(), holder.tag2, tag2);

                holder.tag1.setVisibility(View.VISIBLE);
                holder.tag2.setVisibility(View.VISIBLE);
                // With two buttons, the third slot is hidden and the divider stays visible.
                holder.tag3.setVisibility(View.GONE);
                holder.line.setVisibility(View.VISIBLE);
            } else if (size == 1) {
                OrderItemBo.ButtonsBean tag1 = list.get(0);
                styleTagButton(holder.tag1, tag1.getName(), tag1.isHighlight());
                bindButtonClick(bean.getOrderId(), holder.tag1, tag1);
                holder.tag1.setVisibility(View.VISIBLE);
                holder.tag2.setVisibility(View.GONE);
                holder.tag3.setVisibility(View.GONE);
                holder.line.setVisibility(View.VISIBLE);
            } else {
                // With no buttons, the divider is hidden too, unlike the one- to three-button
                // cases.
                holder.line.setVisibility(View.GONE);
                holder.tag1.setVisibility(View.GONE);
                holder.tag2.setVisibility(View.GONE);
                holder.tag3.setVisibility(View.GONE);
            }

            // The listener field is read when the tap happens, so a listener set after binding
            // still gets the call.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null)
                        listener.onItemClick(bean, position);
                }
            });
        } else {
            //查看更多
            if (null != holder.lookMore) {
                // lookMore is only looked up for non-order holders, so the null check above skips
                // holders built for order rows.
                holder.lookMore.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null)
                            listener.onMoreClick();
                    }
                });
            }
        }


    }

    /**
     * 渲染按钮的背景颜色
     */
    private void styleTagButton(TextView tv, String name, boolean isHighlight) {
        // Highlighted buttons get bg_order_blue with main_blue text. All other buttons get
        // bg_order_9aa5b8 with text_bbs text.
        tv.setText(name);
        if (isHighlight) {
            tv.setBackgroundResource(R.drawable.bg_order_blue);
            tv.setTextColor(ContextCompat.getColor(context, R.color.main_blue));
        } else {
            tv.setBackgroundResource(R.drawable.bg_order_9aa5b8);
            tv.setTextColor(ContextCompat.getColor(context, R.color.text_bbs));
        }
    }

    /**
     * 给按钮设置点击事件
     */
    private void bindButtonClick(final String orderId, final TextView tv, final OrderItemBo.ButtonsBean button) {
        // Replaces the slot's previous listener on each bind, so a recycled slot acts for the
        // current order only.
        tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The event key joins a fixed prefix, the order id and the button name with "+".
                // For example, order A1 and button Pay give the prefix followed by "+A1+Pay".
                UACountUtil.countEvent("1060121400000+" + orderId
                                + "+" + button.getName(),
                        "我的订单", "各按钮点击");
                // Only a type of exactly "product" takes this branch. Any other type, including
                // null, opens WebViewActivity with the button's url.
                if ("product".equals(button.getType())) {
                    // An empty product id makes the tap record the event and do nothing else.
                    if (!TextUtils.isEmpty(button.getProductId())) {
                        // The cast requires the adapter's context to be an Activity.
                        WealthUtil.openProduct((Activity) context, button.getProductId(), 0);

                    }
                } else {
                    Intent intent = new Intent(context, WebViewActivity.class);
                    intent.putExtra("url", button.getUrl());
                    intent.putExtra("rightOpen", false);
                    context.startActivity(intent);
                }
            }
        });
    }


    /**
     * Holds either the order-row views or the "see more" view, and the other group stays null.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {

        ImageView icon;
        TextView name;
        TextView applyTime;
        TextView status;
        TextView tag1;
        TextView tag2;
        TextView tag3;
        View line;

        View lookMore;

        public MyViewHolder(View view) {
            super(view);

            // Whoever inflates the item view must set an Integer tag on it. The value 1 selects
            // the order-row views, and any other value selects the "see more" view.
            Integer flag = (Integer) view.getTag();
            if (flag == 1) {
                icon = (ImageView) view.findViewById(R.id.iv_icon);
                name = (TextView) view.findViewById(R.id.tv_name);
                applyTime = (TextView) view.findViewById(R.id.tv_apply_time);
                status = (TextView) view.findViewById(R.id.tv_state);
                tag1 = (TextView) view.findViewById(R.id.tv_tag_1);
                tag2 = (TextView) view.findViewById(R.id.tv_tag_2);
                tag3 = (TextView) view.findViewById(R.id.tv_tag_3);

                line = view.findViewById(R.id.line);
            } else {
                lookMore = view.findViewById(R.id.tv_look_more);
            }


        }
    }


    @Override
    public int getLayoutId() {
        return R.layout.item_myorder_list;
    }

    /**
     * onItemClick gets the order bean and the position it was bound at. onMoreClick fires from the
     * "see more" row.
     */
    public interface OnItemClickListener {
        void onItemClick(OrderItemBo.ResultObjBean bean, int position);

        void onMoreClick();
    }

    /**
     * Replaces any earlier listener, and passing null turns off both callbacks.
     */
    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }
}
