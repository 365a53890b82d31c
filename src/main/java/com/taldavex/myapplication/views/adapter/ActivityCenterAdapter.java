/*
 * Recycler adapter that shows each ProductMsgDetail in the inherited items list as a row with a
 * title, a subtitle, a logo and an optional corner badge. It overrides SimpleRecAdapter's layout
 * id and holder factory. bindItem fills each holder using the inherited context, items list and
 * item click listener.
 */
package com.taldavex.myapplication.views.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.taldavex.myapplication.R;
import com.taldavex.myapplication.constant.GlideUtils;
import com.taldavex.myapplication.models.bean.wealthBean.ProductMsgDetail;
import com.taldavex.myapplication.views.view.RoundedImageView;

public class ActivityCenterAdapter extends SimpleRecAdapter {


    public ActivityCenterAdapter(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.listitem_activitycenter;
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(View v) {
        return createHolder(v);
    }


    public ViewHolder createHolder(View v) {
        return new ViewHolder(v);
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((ViewHolder) holder, position);
    }


    public void bindItem(final ViewHolder holder, final int position) {

        // The cast assumes every entry in items is a ProductMsgDetail; any other type throws
        // ClassCastException here.
        final ProductMsgDetail data = (ProductMsgDetail) items.get(position);


        // Appending "" means a null name is shown as the text "null" rather than passing null to
        // setText.
        holder.tvActiveTitle.setText(data.getName() + "");
        holder.tvActiveContent.setText(data.getActivitySubTitle());


        GlideUtils.loadImageWithPlaceholder(context, data.getLogo(), holder.imgEvent);

        // A read item never shows the badge; an unread item shows it only when a corner image URL
        // is present. Every branch sets the visibility explicitly so a recycled holder drops the
        // previous row's badge.
        if(data.isRead()){
            holder.imgActiveTag.setVisibility(View.GONE);
        }else {
            if(!TextUtils.isEmpty(data.getCorner())){
                holder.imgActiveTag.setVisibility(View.VISIBLE);
                GlideUtils.loadImageWithPlaceholder(context, data.getCorner(), holder.imgActiveTag);
            }else {
                holder.imgActiveTag.setVisibility(View.GONE);
            }
        }


        // The listener is installed on each bind so it captures this row's position and data. The
        // item click listener is looked up at click time, and 0 is passed as the third argument.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getItemClickListener() != null) {
                    getItemClickListener().onItemClick(position, data, 0, holder);
                }
            }
        });
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @InjectView(R.id.tv_active_title)
        TextView tvActiveTitle;           //活动标题
        @InjectView(R.id.tv_active_count)
        TextView tvActiveContent;           //活动信息
        @InjectView(R.id.img_active_tag)
        ImageView imgActiveTag;           //右角标签
        @InjectView(R.id.img_event)
        RoundedImageView imgEvent;           //图片内容


        public ViewHolder(View v) {
            super(v);
            // Views are injected only when the row's tag equals Integer 1 (a String "1" does not
            // match); otherwise the four fields stay null.
            if (v.getTag().equals(1)) {
                ButterKnife.inject(this, v);
            }
        }
    }
}
