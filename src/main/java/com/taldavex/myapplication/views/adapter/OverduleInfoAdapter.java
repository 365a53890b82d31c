/*
 * Shows a list of plain strings, one per row, in the text_info view of listitem_ovduleinfo.
 * Holders are bound through ButterKnife, and bindItem sets each row's text from data at that
 * position.
 */
package com.taldavex.myapplication.views.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.taldavex.myapplication.R;

public class OverduleInfoAdapter extends SimpleRecAdapter<String, OverduleInfoAdapter.ViewHolder> {


    @Override
    public ViewHolder createViewHolder(View itemView) {
        return buildHolder(itemView);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        bindItem(holder, position);
    }

    public OverduleInfoAdapter(Context context) {
        super(context);
    }

    public ViewHolder buildHolder(View view) {
        return new ViewHolder(view);
    }

    /**
     * There is no footer check here, so every bound position must index into data.
     */
    public void bindItem(ViewHolder holder, int position) {
        //item内容填充
        holder.textInfo.setText(data.get(position));
    }


    public class ViewHolder extends RecyclerView.ViewHolder {

        @InjectView(R.id.text_info)
        TextView textInfo;


        public ViewHolder(View view) {
            super(view);
            // Fills textInfo through the matching injector, and it must run before bindItem reads
            // that field.
            ButterKnife.inject(this, view);
        }
    }


    @Override
    public int getLayoutId() {
        return R.layout.listitem_ovduleinfo;
    }


}
