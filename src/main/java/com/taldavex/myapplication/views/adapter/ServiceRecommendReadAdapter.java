/*
 * Lists ServiceInfoBean articles as recommended-reading rows showing an optional cover image, the
 * title, the modify time and a browse count. Taps are passed on to the item click listener from
 * SimpleRecAdapter.
 */
package com.taldavex.myapplication.views.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.taldavex.myapplication.R;
import com.taldavex.myapplication.constant.GlideUtils;
import com.taldavex.myapplication.models.ServiceInfoBean;
import com.makeramen.roundedimageview.RoundedImageView;

public class ServiceRecommendReadAdapter extends SimpleRecAdapter<ServiceInfoBean, ServiceRecommendReadAdapter.ViewHolder> {
    @Override
    public ViewHolder createViewHolder(View itemView) {
        return new ViewHolder(itemView);
    }

    public ServiceRecommendReadAdapter(Context context) {
        super(context);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position){
        // Each item is read without a null check, so items must hold no null entry at any bound
        // position.
        final ServiceInfoBean article = items.get(position);
        // The image view is hidden for an empty cover and shown again otherwise, because a
        // recycled holder may arrive with it hidden.
        if(TextUtils.isEmpty(article.getCover())){
            holder.articleImg.setVisibility(View.GONE);
        }else {
            holder.articleImg.setVisibility(View.VISIBLE);
            GlideUtils.loadImageWithPlaceholder(context,""+article.getCover(),holder.articleImg);
        }
        // Prefixing an empty string makes each value a String, and a null title or time becomes
        // the text "null".
        holder.titleText.setText(""+article.getTitle());
        holder.decText.setText(""+article.getGmtModify());
        // For a browseTotal of 7, the count reads "7 浏览".
        holder.lookNumText.setText(article.getBrowseTotal()+" 浏览");
        holder.itemView.setOnClickListener(new RecyclerView.OnClickListener(){

            @Override
            public void onClick(View v) {
                if (getItemClickListener() == null) {
                    return;
                }
                getItemClickListener().onItemClick(position,article, 0, holder);
            }
        });
    }



    @Override
    public int getLayoutId() {
        return R.layout.listitem_sevicerecread;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @InjectView(R.id.img_artical)
        RoundedImageView articleImg;
        @InjectView(R.id.text_title)
        TextView titleText;
        @InjectView(R.id.text_dec)
        TextView decText;
        @InjectView(R.id.text_looknum)
        TextView lookNumText;
        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.inject(this,itemView);
        }
    }
}
