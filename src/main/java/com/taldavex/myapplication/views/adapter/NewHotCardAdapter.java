/*
 * Shows CardMsgBOBean.DataListBean entries as a logo, a name and a one-line description built from
 * the item's introduce list, and forwards row taps to the adapter's item-click listener. Holders
 * come from newViewHolder and inject their views on construction. onBindViewHolder passes every
 * position to bindItem, which reads the item from data.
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
import com.taldavex.myapplication.models.bean.homebean.CardMsgBOBean;

import java.util.List;

public class NewHotCardAdapter extends SimpleRecAdapter<CardMsgBOBean.DataListBean, NewHotCardAdapter.HotCardViewHolder> {

    @Override
    public NewHotCardAdapter.HotCardViewHolder createViewHolder(View view) {
        return newViewHolder(view);
    }

    @Override
    public void onBindViewHolder(NewHotCardAdapter.HotCardViewHolder holder, int i) {
        bindItem(holder, i);
    }

    public NewHotCardAdapter(Context context) {
        super(context);
    }

    public void bindItem(final HotCardViewHolder holder, final int position) {

        final CardMsgBOBean.DataListBean msg = data.get(position);
        GlideUtils.loadImageWithPlaceholder(context, msg.getLogo() + "", holder.logoImg);
        holder.cardName.setText(msg.getName() + "");
        List<String> mList = msg.getIntroduceList();
        // The introduce strings are joined with commas and no trailing separator: A, B and C
        // become A,B,C, and a single entry stays as it is.
        if (mList != null && mList.size() > 0) {
            StringBuffer buffer = new StringBuffer();
            int listSize = mList.size();
            for (int i = 0; i < listSize; i++) {
                buffer.append(mList.get(i));
                if (i != listSize - 1) {
                    buffer.append(",");
                }
            }
            holder.cardDec.setText(buffer.toString());
        } else {
            // A null or empty list clears the text, so a recycled row does not keep a previous
            // card's description.
            holder.cardDec.setText("");
        }


        // The listener, replaced on every bind, passes the bind-time position and item with 0 as
        // the third argument. It is skipped when no listener is set.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (getRecItemClick() != null) {
                    getRecItemClick().onItemClick(position, msg, 0, holder);
                }
            }
        });
    }


    public NewHotCardAdapter.HotCardViewHolder newViewHolder(View view) {
        return new NewHotCardAdapter.HotCardViewHolder(view);
    }


    public class HotCardViewHolder extends RecyclerView.ViewHolder {

        @InjectView(R.id.img_cardlogo)
        ImageView logoImg;

        @InjectView(R.id.text_cardname)
        TextView cardName;

        @InjectView(R.id.text_carddec)
        TextView cardDec;


        public HotCardViewHolder(View view) {
            super(view);
            ButterKnife.inject(this, view);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.listitem_newhotcard;
    }
}
