/*
 * Displays a list of Events, each with a banner image scaled to a fixed width-to-height ratio, a
 * title and an unread marker, and sends row taps to the adapter's item-click listener. Holders
 * created through newViewHolder inject their views only when the row view is tagged 1. bindItem
 * skips positions that isFooterPosition reports and reads all other rows from data.
 */
package com.taldavex.myapplication.views.adapter;

import android.content.Context;
import android.os.Build;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.taldavex.myapplication.R;
import com.taldavex.myapplication.constant.GlideUtils;
import com.taldavex.myapplication.models.bean.Events;
import com.taldavex.myapplication.views.view.RoundedImageView;

/**
 * 活动公告列表的adapter
 *
 */
public class NewActivesAdapter extends SimpleRecAdapter<Events, NewActivesAdapter.ViewHolder> {

    @Override
    public NewActivesAdapter.ViewHolder createViewHolder(View view) {
        return newViewHolder(view);
    }

    @Override
    public void onBindViewHolder(NewActivesAdapter.ViewHolder holder, int i) {
        bindItem(holder, i);
    }

    public NewActivesAdapter(Context context) {
        super(context);
    }

    public NewActivesAdapter.ViewHolder newViewHolder(View view) {
        return new ViewHolder(view);
    }


    public class ViewHolder extends RecyclerView.ViewHolder {
        @InjectView(R.id.img_event)
        RoundedImageView imgEvent;

        @InjectView(R.id.tv_active_count)
        TextView tvActiveContent;

        @InjectView(R.id.img_active_tag)
        ImageView imgActiveTag;


        public ViewHolder(View view) {
            super(view);
            // Only a view whose tag equals the Integer 1 gets its fields injected. For any other
            // view the fields stay null, so such a holder must not reach the binding code past the
            // isFooterPosition check.
            if (view.getTag().equals(1)) {
                ButterKnife.inject(this, view);
            }
        }
    }

    public void bindItem(final ViewHolder holder, final int position) {
        if (isFooterPosition(position)) {
            return;//空界面的Item不绑定数据
        }
        final Events event = data.get(position);
        // The image's width is only known after layout. The listener waits for a global layout,
        // sets the height from that width, then removes itself so it runs once per bind.
        holder.imgEvent.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                int width = holder.imgEvent.getMeasuredWidth();
                Log.v("width---",width+"");
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) holder.imgEvent
                        .getLayoutParams();
                params.width = width;

                // The division happens before the multiplication. A width of 540 gives 540 / 27 =
                // 20, then 200; a width of 100 gives 3, then 30.
                int height = width / 27 * 10;
                Log.v("height---",height+"");
                params.height = height;
                holder.imgEvent.setLayoutParams(params);
                // removeOnGlobalLayoutListener exists from API 16; older releases only offer
                // removeGlobalOnLayoutListener.
                if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.JELLY_BEAN){
                    holder.imgEvent.getViewTreeObserver()
                            .removeOnGlobalLayoutListener(this);
                }else
                    holder.imgEvent.getViewTreeObserver()
                            .removeGlobalOnLayoutListener(this);

            }
        });
        holder.tvActiveContent.setText(event.getTitle());
        GlideUtils.loadImageWithPlaceholder(context, event.getImg(), holder.imgEvent);

        // The tag's visibility is set both ways because rows are recycled: it is shown for unread
        // events and hidden for read ones.
        if (event.isRead()) {
            holder.imgActiveTag.setVisibility(View.GONE);
        } else {
            holder.imgActiveTag.setVisibility(View.VISIBLE);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (getRecItemClick() != null) {
                    getRecItemClick().onItemClick(position, event, 0, holder);
                }
            }
        });

    }


    @Override
    public int getLayoutId() {
        return R.layout.new_active_item;

    }
}
