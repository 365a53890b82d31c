/*
 * Shows ProductMsgDetail items in a RecyclerView, one item_service_classify row each with a name
 * and a logo. SimpleRecAdapter inflates the layout from getLayoutId and passes the view to
 * createViewHolder, whose ViewHolder binds its fields through ButterKnife. onBindViewHolder then
 * fills the row from the item at the position and forwards row clicks to the item click listener.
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
import com.taldavex.myapplication.models.bean.wealthBean.ProductMsgDetail;

/**
 *  服务中心--服务分类
 */

public class ServiceTagInfoAdapter extends SimpleRecAdapter<ProductMsgDetail, ServiceTagInfoAdapter.ViewHolder>{

    public ServiceTagInfoAdapter(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_service_classify;
    }

    @Override
    public ViewHolder createViewHolder(View view) {
        return new ViewHolder(view);
    }

    public class ViewHolder extends RecyclerView.ViewHolder{
        @InjectView(R.id.iv_icon)
        ImageView ivImg;
        @InjectView(R.id.tv_title)
        TextView tvTitle;
        public ViewHolder(View view) {
            super(view);
            ButterKnife.inject(this, view);
        }
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // Reads from the base adapter's items list, so the position must be within it.
        final ProductMsgDetail item = items.get(position);
        holder.tvTitle.setText(item.getName());
        GlideUtils.loadImageWithPlaceholder(context, item.getLogo(), holder.ivImg);

        // A new listener is set on every bind and captures this bind's position and item, so a
        // click reports what was last bound to the row, with 0 as the third argument.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View view) {
                // The listener is looked up at click time, so one set after binding still receives
                // clicks, and with none set a click does nothing.
                if (getItemClickListener() != null) {
                    getItemClickListener().onItemClick(position, item, 0, holder);
                }
            }
        });


    }

}
