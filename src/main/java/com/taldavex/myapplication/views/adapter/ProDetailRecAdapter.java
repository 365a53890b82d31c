/*
 * Shows recommended products as rows with a rounded logo, a name, a subtitle with the maximum
 * amount and term, and a "to see" button. Only taps on that button reach the base class's
 * item-click callback, along with the position, the product, action code 0 and the holder. Holder
 * fields are bound through ButterKnife.
 */
package com.taldavex.myapplication.views.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.taldavex.myapplication.R;
import com.taldavex.myapplication.constant.GlideUtils;
import com.taldavex.myapplication.models.bean.wealthBean.ProductMsgDetail;

public class ProDetailRecAdapter extends SimpleRecAdapter<ProductMsgDetail, ProDetailRecAdapter.ViewHolder> {


    @Override
    public ViewHolder createViewHolder(View itemView) {
        return buildHolder(itemView);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        bindItem(holder, position);
    }

    public ProDetailRecAdapter(Context context) {
        super(context);
    }

    public ViewHolder buildHolder(View view) {
        return new ViewHolder(view);
    }

    public void bindItem(final ViewHolder holder, final int position) {
        final ProductMsgDetail product = data.get(position);
        // A null entry in data skips binding for that row.
        if (product != null) {
            // The logo is loaded only when its url is non-empty; otherwise it is cleared.
            if(!TextUtils.isEmpty(product.getLogo()))
            GlideUtils.loadRoundImage(context, product.getLogo(),holder.ivIcon,6,0);
            else
            holder.ivIcon.setImageDrawable(null);
            // Appending "" means a null name is shown as the text "null".
            holder.tvTitle.setText(product.getName()+"");
            // For example, max amount 20 with unit 万 and max term 12 with interest-type unit 月
            // give "额度20万 期限12月".
            holder.tvSubtitle.setText("额度" + product.getLoanMaxAmount() + product.getLoanMaxAmountUnit() + " " + "期限" + product.getLoanTermMax() + product.getInterestTypeUnit());

            // The callback is looked up when the tap happens, so one set after binding is still
            // used.
            holder.btnToSee.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (getRecItemClick() != null) {
                        getRecItemClick().onItemClick(position, product, 0, holder);
                    }
                }
            });

            holder.btnToSee.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (getRecItemClick() != null) {
                        getRecItemClick().onItemClick(position, product, 0, holder);
                    }
                }
            });
        }
    }


    /**
     * Static, so it holds no adapter reference; ButterKnife.inject fills all four fields from the
     * item view.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        @InjectView(R.id.iv_icon)
        ImageView ivIcon;
        @InjectView(R.id.tv_title)
        TextView tvTitle;
        @InjectView(R.id.tv_subtitle)
        TextView tvSubtitle;
        @InjectView(R.id.btn_tosee)
        Button btnToSee;


        public ViewHolder(View view) {
            super(view);
            ButterKnife.inject(this, view);
        }

    }


    @Override
    public int getLayoutId() {
        return R.layout.item_recommend_product;
    }

}
