/*
 * Shows ServiceTool items in a RecyclerView, one listitem_service_tool row each with logo, name
 * and subtitle. SimpleRecAdapter inflates the layout from getLayoutId and hands the view to
 * createViewHolder, whose ViewHolder binds its three fields through ButterKnife. onBindViewHolder
 * fills a row from the item at the position and passes row clicks on to the item click listener
 * when one is set.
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
import com.taldavex.myapplication.models.bean.ServiceTool;

/**
 * 服务中心 --- 服务工具
 */
public class ServiceToolAdapter extends SimpleRecAdapter<ServiceTool, ServiceToolAdapter.ViewHolder> {
    public ServiceToolAdapter(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.listitem_service_tool;
    }

    @Override
    public ViewHolder createViewHolder(View view) {
        return new ViewHolder(view);
    }

    public class ViewHolder extends RecyclerView.ViewHolder{
        @InjectView(R.id.img_tool)
        ImageView toolImg;

        @InjectView(R.id.text_toolname)
        TextView toolName;

        @InjectView(R.id.text_tooldec)
        TextView toolDec;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.inject(this, itemView);
        }
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        final ServiceTool item = items.get(position);
        // Concatenating with "" turns any value into a string, so a null logo becomes the text
        // "null"; the name and subtitle lines below behave the same way.
        GlideUtils.loadImageWithPlaceholder(context, "" + item.getLogo(), holder.toolImg);
        holder.toolName.setText("" + item.getName());
        holder.toolDec.setText("" + item.getSubtitle());
        // The listener is replaced on every bind and captures this bind's position and item, which
        // the click reports along with 0 and the holder.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getItemClickListener() != null) {
                    getItemClickListener().onItemClick(position, item,
                            0, holder);
                }
            }
        });
    }
}
