/*
 * Shows a list of strings as tag chips in a RecyclerView; ProRecAdapter uses it for a product's
 * preference list. Each bind sets the chip text and a solid-colour rectangle background with all
 * four corners given the same radius.
 */
package com.taldavex.myapplication.views.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.taldavex.myapplication.R;

import top.defaults.drawabletoolbox.DrawableBuilder;

/**
 * 推荐产品标签展示
 */
public class ProRecTagAdapter extends SimpleRecAdapter<String, ProRecTagAdapter.ViewHolder> {

    public ProRecTagAdapter(Context context) {
        super(context);
    }

    @Override
    public ViewHolder createViewHolder(View view) {
        return newViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int position) {
        bindItem(viewHolder, position);
    }

    public ViewHolder newViewHolder(View view) {
        return new ViewHolder(view);
    }

    public void bindItem(ViewHolder holder, int position) {
        String tag = items.get(position);
        holder.tag.setText(tag);
        // The drawable is built fresh on each bind, so chips never share one background instance.
        Drawable drawable = new DrawableBuilder().rectangle().topLeftRadius(2).topRightRadius(2).bottomRightRadius(2).bottomLeftRadius(2).solidColor(Color.parseColor("#eff5ff")).build();
        holder.tag.setBackground(drawable);
    }

    @Override
    public int getLayoutId() {
        return R.layout.listitem_prorectag;
    }

    /**
     * text_tag is found through ProRecTagAdapter$ViewHolder$$ViewInjector when the constructor
     * calls ButterKnife.inject.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {


        @InjectView(R.id.text_tag)
        TextView tag;


        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.inject(this, itemView);
        }
    }
}
