/*
 * Grid adapter built on SimpleRecAdapter that shows each ProConfig.LexiconBOListBean as a logo, an
 * optional corner badge and a name. The base class gets its layout from getLayoutId and its
 * holders from createViewHolder. onBindViewHolder casts to this ViewHolder and hands off to
 * bindItem, which reads the item from data and forwards taps to getRecItemClick.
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
import com.taldavex.myapplication.models.ProConfig;

public class LoanClassifyGridAdapter extends SimpleRecAdapter {
    public LoanClassifyGridAdapter(Context context) {
        super(context);
    }


    /**
     * ButterKnife.inject fills these fields in the constructor, so every annotated id must exist
     * in the grid item layout.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        @InjectView(R.id.img_logo)
        ImageView logoImg;
        @InjectView(R.id.img_conner)
        ImageView connerImg;
        @InjectView(R.id.text_name)
        TextView nameText;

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
        return R.layout.griditem_loanclassify;
    }


    public void bindItem(final ViewHolder holder, final int position) {
        // The cast requires data to hold only LexiconBOListBean items.
        final ProConfig.LexiconBOListBean item = (ProConfig.LexiconBOListBean) data.get(position);
        GlideUtils.loadImageWithPlaceholder(context, item.getLogo(), holder.logoImg);
        // The badge is hidden when the corner URL is null or empty, so a recycled cell loses an
        // earlier badge.
        if(TextUtils.isEmpty(item.getCorner())){
            holder.connerImg.setVisibility(View.GONE);
        }else{
            holder.connerImg.setVisibility(View.VISIBLE);
            GlideUtils.loadImageWithPlaceholder(context,item.getCorner(),holder.connerImg);
        }
        // Joining with "" always yields a String; a null name shows as the text "null".
        holder.nameText.setText(""+item.getName());
        // Each bind sets a new listener that captures this position and item. The callback
        // receives them together with 0 and the holder.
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
