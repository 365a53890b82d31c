/*
 * Fills rows of featured loan products with the name, corner image, logo and the product's loan
 * tags joined into one multi-line tip. Row taps go to the base class's item-click callback from
 * getRecItemClick, along with the position, the product, action code 0 and the holder. Holder
 * fields are bound through ButterKnife.
 */
package com.taldavex.myapplication.views.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.bumptech.glide.Glide;
import com.taldavex.myapplication.R;
import com.taldavex.myapplication.models.bean.wealthBean.ProductMsgDetail;

import java.util.List;

/**
 * 首页精选贷款
 */

public class PickLoanRecAdapter extends SimpleRecAdapter<ProductMsgDetail, PickLoanRecAdapter.ViewHolder> {


    @Override
    public ViewHolder createViewHolder(View itemView) {
        return buildHolder(itemView);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        bindItem(holder, position);
    }

    public PickLoanRecAdapter(Context context) {
        super(context);
    }

    public ViewHolder buildHolder(View view) {
        return new ViewHolder(view);
    }

    public void bindItem(final ViewHolder holder, final int position) {
        // There is no footer handling, so every position indexes data directly.
        final ProductMsgDetail product = data.get(position);
        holder.nameText.setText(product.getName());
        Glide.with(context).load(product.getCorner()).into(holder.tipImg);
        Glide.with(context).load(product.getLogo()).into(holder.loanIcon);
        List<String> tipList = product.getLoanTagList();
        // Tags are joined by newlines with no trailing break, so ["A","B","C"] gives "A\nB\nC". A
        // null or empty list clears the text so a recycled row keeps no old tips.
        if (tipList != null && tipList.size() > 0) {
            StringBuffer buffer = new StringBuffer();
            int tipLen = tipList.size();
            for (int i = 0; i < tipLen; i++) {
                buffer.append(tipList.get(i));
                if (i != tipLen - 1) {
                    buffer.append("\n");
                }
            }
            holder.tipText.setText(buffer);

        } else {
            holder.tipText.setText("");
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The callback is read when the tap happens, so one set after binding is still
                // used.
                if (getRecItemClick() != null) {
                    getRecItemClick().onItemClick(position, product, 0, holder);
                }
            }
        });
    }

    /**
     * Static, so it holds no adapter reference; its fields are filled by ButterKnife.inject.
     */
    public static final class ViewHolder extends RecyclerView.ViewHolder {
        @InjectView(R.id.tv_name)
        TextView nameText;
        @InjectView(R.id.tv_tip)
        TextView tipText;
        @InjectView(R.id.iv_tip)
        ImageView tipImg;
        @InjectView(R.id.img_loan_icon)
        ImageView loanIcon;


        public ViewHolder(View view) {
            super(view);
            ButterKnife.inject(this, view);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.home_pickloans_list_item;
    }


}
