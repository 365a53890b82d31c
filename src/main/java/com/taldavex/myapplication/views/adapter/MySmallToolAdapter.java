/*
 * Lists ProductMsgDetail items as a logo image plus a name, and passes taps on a row to the
 * adapter's item-click listener. createViewHolder goes through newViewHolder to a holder that
 * injects its views on construction. onBindViewHolder delegates each position to bindItem, which
 * reads the item from data.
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
import com.taldavex.myapplication.models.bean.wealthBean.ProductMsgDetail;

public class MySmallToolAdapter extends SimpleRecAdapter<ProductMsgDetail, MySmallToolAdapter.ViewHolder> {

    @Override
    public MySmallToolAdapter.ViewHolder createViewHolder(View view) {
        return newViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MySmallToolAdapter.ViewHolder holder, int i) {
        bindItem(holder, i);
    }

    public MySmallToolAdapter(Context context) {
        super(context);
    }

    public void bindItem(final ViewHolder holder, final int position) {

        final ProductMsgDetail msg = data.get(position);

        // Appending "" turns the value into a String, so a null name shows as the text null; the
        // logo address below is built the same way.
        holder.name.setText(msg.getName() + "");
        GlideUtils.loadImageWithPlaceholder(context, msg.getLogo() + "", holder.logo);
        // The listener is replaced on every bind and sends the bind-time position and item with 0
        // as the third argument. It is skipped when no listener is registered.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (getRecItemClick() != null) {
                    getRecItemClick().onItemClick(position, msg, 0, holder);
                }
            }
        });
    }


    public MySmallToolAdapter.ViewHolder newViewHolder(View view) {
        return new MySmallToolAdapter.ViewHolder(view);
    }


    public class ViewHolder extends RecyclerView.ViewHolder {

        @InjectView(R.id.img_logo)
        ImageView logo;

        @InjectView(R.id.text_toolname)
        TextView name;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.inject(this, view);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.listitem_my_smalltool;
    }
}
