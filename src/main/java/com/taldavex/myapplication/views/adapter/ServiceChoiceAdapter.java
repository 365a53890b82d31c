package com.taldavex.myapplication.views.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.taldavex.myapplication.R;
import com.taldavex.myapplication.constant.GlideUtils;
import com.taldavex.myapplication.models.ServiceClassifyAndChoice;

public class ServiceChoiceAdapter extends SimpleRecAdapter<ServiceClassifyAndChoice.ChoiceListBean, ServiceChoiceAdapter.ViewHolder> {


    public ServiceChoiceAdapter(Context context) {
        super(context);
    }

    @Override
    public ViewHolder newViewHolder(View itemView) {
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        final ServiceClassifyAndChoice.ChoiceListBean choice = data.get(position);
        // Only the entry's picture is shown; the row carries no text.
        GlideUtils.loadRoundImage(context, choice.getPicture() , holder.ivImg , 4 , 0);
        // The listener captures this bind's position and entry. Taps do nothing while no listener
        // is set.
        holder.itemView.setOnClickListener(new View.OnClickListener() {


            @Override
            public void onClick(View v) {
                if (getRecItemClick() != null){
                    getRecItemClick().onItemClick(position , choice,  0 , holder);
                }
            }

        });
    }
    @Override
    public int getLayoutId() {
        // Row layout; it must contain the iv_icon view.
        return R.layout.item_service_special;
    }

    public class ViewHolder extends RecyclerView.ViewHolder{

        @InjectView(R.id.iv_icon)
        ImageView ivImg ;

        public ViewHolder(View v) {
            super(v);
            ButterKnife.inject(this,v);
        }

    }
}
