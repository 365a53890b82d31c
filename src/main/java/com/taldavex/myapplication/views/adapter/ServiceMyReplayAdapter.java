/*
 * Lists ServiceMyReplayBean entries, each row showing the user's head image, nickname, content,
 * creation time and the related title. Taps on a row are reported to the item click listener of
 * SimpleRecAdapter. The ViewHolder injects its views in its constructor, so every holder can be
 * bound.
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
import com.taldavex.myapplication.models.ServiceMyReplayBean;

public class ServiceMyReplayAdapter extends SimpleRecAdapter<ServiceMyReplayBean, ServiceMyReplayAdapter.ViewHolder> {
    @Override
    public ViewHolder createViewHolder(View itemView) {
        return new ViewHolder(itemView);
    }

    public ServiceMyReplayAdapter(Context context) {
        super(context);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // No footer check is made here, so every position passed in is read from items.
        final ServiceMyReplayBean bean = items.get(position);
        if (bean != null) {
            if (!TextUtils.isEmpty(bean.getUserHead())) {
                GlideUtils.loadImageWithPlaceholder(context, bean.getUserHead(), holder.ivLogo);
            } else {
                holder.ivLogo.setImageResource(R.drawable.ic_my_default_photo);
            }
            holder.tvName.setText(bean.getNickname());
            holder.tvReapplyContent.setText(bean.getContent());
            holder.tvTime.setText(bean.getGmtCreate());
            holder.tvArticleTitle.setText(bean.getTitle());
        }



        // The listener is attached even when bean is null, and a tap then reports a null bean with
        // its position. The click listener is read at tap time, and a missing one makes the tap do
        // nothing.
        holder.itemView.setOnClickListener(new RecyclerView.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (getItemClickListener() == null) {
                    return;
                }
                getItemClickListener().onItemClick(position, bean, 0, holder);
            }
        });
    }



    @Override
    public int getLayoutId() {
        return R.layout.item_service_my_replay;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        @InjectView(R.id.iv_logo)
        ImageView ivLogo;
        @InjectView(R.id.tv_name)
        TextView tvName;
        @InjectView(R.id.tv_reapply_content)
        TextView tvReapplyContent;
        @InjectView(R.id.tv_time)
        TextView tvTime;
        @InjectView(R.id.tv_article_title)
        TextView tvArticleTitle;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.inject(this, itemView);
        }
    }
}
