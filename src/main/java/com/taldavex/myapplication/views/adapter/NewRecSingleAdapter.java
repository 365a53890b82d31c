/*
 * Renders one ProductMsgDetail per row, with a logo, name, comma-joined tags, a badge or corner
 * tag, and a loan amount range. bindItem chooses the name and logo style from the product's member
 * flag and from the user's membership state held by the application object. Row taps go out
 * through SimpleRecAdapter's item click callback, and the last row hides its bottom view.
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
import com.taldavex.myapplication.ZXApplication;
import com.taldavex.myapplication.constant.GlideUtils;
import com.taldavex.myapplication.models.bean.wealthBean.ProductMsgDetail;
import com.taldavex.myapplication.utils.Utility;

public class NewRecSingleAdapter extends SimpleRecAdapter {
    /**
     * The constructor injects all seven fields, so the row layout must contain every id below or
     * creating the holder fails.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        @InjectView(R.id.iv_member_state)
        ImageView ivMemberState;
        @InjectView(R.id.img_logo)
        ImageView logoImg;
        @InjectView(R.id.text_name)
        TextView nameText;
        @InjectView(R.id.text_dec)
        TextView decText;
        @InjectView(R.id.img_tag)
        ImageView tagImg;
        @InjectView(R.id.text_range)
        TextView rangeText;
        @InjectView(R.id.view_bottom)
        View bottomView;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.inject(this, view);
        }
    }

    public NewRecSingleAdapter(Context context) {
        super(context);
    }

    @Override
    public ViewHolder newViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((ViewHolder) holder, position);
    }

    /**
     * A null entry returns early and leaves the holder showing whatever it last bound.
     */
    public void bindItem(final ViewHolder holder, final int position) {
        final ProductMsgDetail product = (ProductMsgDetail) data.get(position);
        if (product == null) return;
        ZXApplication application = (ZXApplication) context.getApplicationContext();
        // A member product shows its real name and an unblurred rounded logo only when an account
        // exists and the member info has status "NORMAL". Every other case, including a missing
        // account, application or member info, shows a fixed label and a blurred logo. The checks
        // run left to right, so getStatus is reached only when member info exists.
        if (product.isMember()) {
            if (Utility.getAccount(context) == null || application == null
                    || application.getUserMemberMsgBO() == null
                    || !"NORMAL".equals(application.getUserMemberMsgBO().getStatus())) {
                holder.nameText.setText("会员产品");
                //图片加载
                GlideUtils.loadBlurRoundImage(context, product.getLogo(),
                        holder.logoImg, 6,
                        15);
            } else {
                holder.nameText.setText("" + product.getName());
                //图片加载
                GlideUtils.loadRoundImage(context, product.getLogo(), holder.logoImg, 6, 0);
            }
        } else {
            // A non-member product always shows its name, and its logo call passes a different
            // first number than the member branch.
            holder.nameText.setText("" + product.getName());
            //图片加载
            GlideUtils.loadRoundImage(context, product.getLogo(), holder.logoImg, 8, 0);
        }
        // Appends each tag followed by a comma, then drops the last character. For example,
        // ["a","b"] becomes "a,b," and then "a,b". getLoanTagList must not return null.
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < product.getLoanTagList().size(); i++) {
            String string = product.getLoanTagList().get(i) + ",";
            sb.append(string);
        }
        // An empty tag list leaves sb empty, so no character is deleted and the text is cleared.
        if (!sb.toString().equals("")) {
            sb.deleteCharAt(sb.length() - 1);
            holder.decText.setText(sb);
        } else {
            holder.decText.setText("");
        }

        // Badge priority is member first, then compensate. Only products that are neither may show
        // the corner tag, and only when the corner value starts with "http"; any other value hides
        // it.
        if (product.isMember()) {
            holder.ivMemberState.setVisibility(View.VISIBLE);
            holder.ivMemberState.setImageResource(R.drawable.icon_huiyuan);
            holder.tagImg.setVisibility(View.GONE);
        } else if (product.isCompensate()) {
            holder.ivMemberState.setVisibility(View.VISIBLE);
            holder.ivMemberState.setImageResource(R.drawable.icon_jujiupei);
            holder.tagImg.setVisibility(View.GONE);
        } else {
            holder.ivMemberState.setVisibility(View.GONE);

            if (TextUtils.isEmpty(product.getCorner()) || !product.getCorner().startsWith("http")) {
                holder.tagImg.setVisibility(View.GONE);
            } else {
                holder.tagImg.setVisibility(View.VISIBLE);
                GlideUtils.loadImageWithPlaceholder(context, product.getCorner(), holder.tagImg);
            }
        }
        // Joins min, "~", max and unit, then a space and the fixed suffix. For example, min 500,
        // max 3000 and an empty unit give "500~3000" followed by the suffix.
        holder.rangeText.setText(
                product.getLoanMinAmount() + "~" + product.getLoanMaxAmount()
                        + product.getLoanMaxAmountUnit()
                        + " 元");

        // GONE removes the bottom view's space in the last row. Visibility is set in both branches
        // because holders are recycled.
        if (position == data.size() - 1) {
            holder.bottomView.setVisibility(View.GONE);
        } else {
            holder.bottomView.setVisibility(View.VISIBLE);
        }

        // The listener captures this binding's position and product and passes 0 as the third
        // argument. The callback is fetched on each tap, so it may be set after binding.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getRecItemClick() != null) {
                    getRecItemClick().onItemClick(position, product, 0, holder);
                }
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.listitem_singlepro;
    }
}
