/*
 * Fills a RecyclerView of recommended products, with one layout for all rows. newViewHolder builds
 * a ViewHolder that injects five views. onBindViewHolder passes each position to bindItem.
 * bindItem reads a ProductMsgDetail from data and sets the name and logo by member status, the
 * comma-joined tags, one badge chosen by priority, and a click listener.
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

public class NewProRecAdapter extends SimpleRecAdapter {


    public NewProRecAdapter(Context mContext) {
        super(mContext);
    }

    @Override
    public int getLayoutId() {
        return R.layout.listitem_newprorec;
    }

    @Override
    public RecyclerView.ViewHolder newViewHolder(View view) {
        return createViewHolder3(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        bindItem((ViewHolder) holder, i);
    }

    public ViewHolder createViewHolder3(View itemView) {
        return new ViewHolder(itemView);
    }

    public void bindItem(final NewProRecAdapter.ViewHolder holder, final int position) {

        // A null entry leaves every view of the holder as it was.
        final ProductMsgDetail product = (ProductMsgDetail) data.get(position);
        if (product != null) {
            final ZXApplication zxApplication = (ZXApplication) this.context.getApplicationContext();
            Context context = this.context;
            if (product.isMember()) {
                // Same rule as the market list: the real name shows only with an account and
                // member status "NORMAL". Member rows pass 6 to the image loaders, while
                // non-member rows pass 8.
                if (Utility.getAccount(context) != null && zxApplication
                        != null && (zxApplication.getUserMemberMsgBO()
                        != null) && "NORMAL".equals(zxApplication.getUserMemberMsgBO()
                        .getStatus())) {
                    holder.nameText.setText("" + product.getName());
                    GlideUtils.loadRoundImage(context,
                            product.getLogo(),
                            holder.logoImg, 6,
                            0);
                } else {
                    holder.nameText.setText("会员产品");
                    GlideUtils.loadBlurRoundImage(context,
                            product.getLogo(),
                            holder.logoImg, 6,
                            15);
                }
            } else {
                holder.nameText.setText("" + product.getName());
                GlideUtils.loadRoundImage(context,
                        product.getLogo(),
                        holder.logoImg,
                        8,
                        0);
            }

            // Tags are joined with commas and the trailing comma is dropped, so ["A","B"] becomes
            // "A,B". Unlike the market list, an empty tag list also hides the text view.
            StringBuffer sb = new StringBuffer();

            for (int m = 0; m < product.getLoanTagList().size(); m++) {
                sb.append(product.getLoanTagList().get(m) + ",");
            }

            if (!sb.toString().equals("")) {
                sb.deleteCharAt(sb.length() - 1);
                holder.decText.setText(sb);
                holder.decText.setVisibility(View.VISIBLE);
            } else {
                holder.decText.setText("");
                holder.decText.setVisibility(View.GONE);
            }

            // At most one badge shows. The member icon is checked first, then the compensate icon,
            // and then the corner image. Whenever ivMemberState is visible, tagImg is hidden.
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

                if (TextUtils.isEmpty(product.getCorner()) || !product.getCorner().startsWith(
                        "http")) {
                    holder.tagImg.setVisibility(View.GONE);
                } else {
                    holder.tagImg.setVisibility(View.VISIBLE);
                    GlideUtils.loadImageWithPlaceholder(context,
                            product.getCorner(), holder.tagImg);

                }
            }

            // The listener captures this bind's position and product and passes a fixed 0 and the
            // holder. When no listener is set, the click is ignored.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if (getItemClickListener() != null)
                        getItemClickListener().onItemClick(position, product, 0, holder);
                }
            });
        }
    }

    /**
     * Static, so it holds no reference to the adapter and only keeps the injected views.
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

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.inject(this, itemView);
        }
    }
}
