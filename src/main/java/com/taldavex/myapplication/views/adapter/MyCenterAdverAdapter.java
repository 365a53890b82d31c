/*
 * Shows ProductMsgDetail logos in a RecyclerView built on SimpleRecAdapter, using the
 * listitem_mycenter_adve layout. onBindViewHolder casts to this ViewHolder and hands off to
 * bindItem. bindItem loads the logo, shows rightView only at even positions and forwards taps to
 * getRecItemClick.
 */
package com.taldavex.myapplication.views.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.taldavex.myapplication.R;
import com.taldavex.myapplication.constant.GlideUtils;
import com.taldavex.myapplication.models.bean.wealthBean.ProductMsgDetail;

public class MyCenterAdverAdapter extends SimpleRecAdapter {
    public MyCenterAdverAdapter(Context context) {
        super(context);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @InjectView(R.id.img_logo)
        ImageView logo;
        @InjectView(R.id.view_right)
        View rightView;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.inject(this, view);
        }

    }

    public ViewHolder newViewHolder(View view) {
        return new ViewHolder(view);
    }


    @Override
    public RecyclerView.ViewHolder createViewHolder(View view) {
        return newViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        bindItem((ViewHolder) holder, i);
    }

    @Override
    public int getLayoutId() {
        return R.layout.listitem_mycenter_adve;
    }


    public void bindItem(final ViewHolder holder, final int position) {
        // The cast requires data to hold only ProductMsgDetail items.
        final ProductMsgDetail item = (ProductMsgDetail) data.get(position);
        GlideUtils.loadImageWithPlaceholder(context, item.getLogo(), holder.logo);
        // Even positions show rightView and odd ones hide it: 0 and 2 show it, 1 and 3 do not.
        // Both branches set it because holders are recycled.
        if(position %2 == 0){
            holder.rightView.setVisibility(View.VISIBLE);
        }else{
            holder.rightView.setVisibility(View.GONE);
        }
        // Captures this bind's position and item and passes them, together with 0 and the holder,
        // to the click callback when one is set.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(getRecItemClick()!=null){
                    getRecItemClick().onItemClick(position,item,0,holder);
                }
            }
        });
    }


}
