/*
 * Binds recommended loan products, plus a trailing "see more" row, for the order module. Each
 * product row shows a corner tag icon, a badge, a name, an amount range, a rate and the product's
 * first loan tag. The badge and name depend on whether the product is member-only. For member
 * products they also depend on the member status of the ZXApplication passed through setApp. Row
 * taps and "see more" taps go to the OnItemClickListener, and a view tag of 1 marks a product row.
 */
package com.taldavex.myapplication.views.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.taldavex.myapplication.R;
import com.taldavex.myapplication.ZXApplication;
import com.taldavex.myapplication.models.bean.wealthBean.ProductMsgDetail;

import org.apache.commons.lang3.StringUtils;

/**
 * 订单模块中的推荐贷款
 */

public class OrderRecommendLoanAdapter extends SimpleRecAdapter<ProductMsgDetail, OrderRecommendLoanAdapter.MViewHolder> {

    private OnItemClickListener listener;
    /**
     * Source of the user's member status. If it is never set, member products show the placeholder
     * name.
     */
    private ZXApplication app;


    @Override
    public MViewHolder createViewHolder(View itemView) {
        return buildHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MViewHolder holder, int position) {
        bindItem(holder, position);
    }

    public void setApp(ZXApplication app) {
        this.app = app;
    }

    public OrderRecommendLoanAdapter(Context context) {
        super(context);
    }

    public MViewHolder buildHolder(View view) {
        return new MViewHolder(view);
    }

    /**
     * Each badge branch sets highPassIcon's visibility and the name, so a recycled holder does not
     * keep the previous product's badge.
     */
    public void bindItem(final MViewHolder holder, final int position) {
        //item内容填充

        if (!isFooterPosition(position)) {
            final ProductMsgDetail bean = data.get(position);

            loadIcon(holder.tagIcon, bean.getCorner());

            //会员状态不一样
            boolean flag = bean.isMember();
            // Member products get the member badge. Their real name shows only when the app's
            // member info has status "NORMAL"; otherwise the name reads "会员产品".
            if (flag) {
                holder.highPassIcon.setVisibility(View.VISIBLE);
                holder.highPassIcon.setImageResource(R.drawable.icon_hyzx);
                if (app == null || app.getUserMemberMsgBO() == null || !"NORMAL".equals(app.getUserMemberMsgBO().getStatus())) {
                    setTextOrEmpty(holder.name, "会员产品");
                } else {
                    setTextOrEmpty(holder.name, bean.getName());
                }
            } else {
                // For non-member products the order is: the compensate flag first (fixed icon),
                // then a remote icon url, and otherwise no badge.
                if (bean.isCompensate()) {//紧急垫
                    holder.highPassIcon.setVisibility(View.VISIBLE);
                    holder.highPassIcon.setImageResource(R.drawable.icon_jjp);
                    setTextOrEmpty(holder.name, bean.getName());
                } else if (!StringUtils.isEmpty(bean.getIcon())) {
                    holder.highPassIcon.setVisibility(View.VISIBLE);
                    Glide.with(context).load(bean.getIcon()).into(holder.highPassIcon);
                    setTextOrEmpty(holder.name, bean.getName());
                } else {
                    holder.highPassIcon.setVisibility(View.GONE);
                    setTextOrEmpty(holder.name, bean.getName());
                }
            }
            // Builds the amount range, e.g. min 1, unit k, max 50, unit k gives "1k~50k".
            setTextOrEmpty(holder.money, bean.getLoanMinAmount() + bean.getLoanMinAmountUnit() + "~" + bean.getLoanMaxAmount() + bean.getLoanMaxAmountUnit());

            // The unit comes before the rate, e.g. unit U and rate 0.5 give "U低至0.5%".
            setTextOrEmpty(holder.rate, bean.getInterestRateUnit() + "低至" + bean.getInterestRate() + "%");


            // Only the first loan tag is shown. With no tags the view is INVISIBLE rather than
            // GONE, so it keeps its space in the row.
            if (bean.getLoanTagList() != null && bean.getLoanTagList().size() > 0) {
                holder.tag.setText(bean.getLoanTagList().get(0));
                holder.tag.setVisibility(View.VISIBLE);
            } else {
                holder.tag.setVisibility(View.INVISIBLE);
            }


            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null)
                        listener.onItemClick(bean, position);
                }
            });
        } else {
            //查看更多
            if (null != holder.lookMore) {
                // lookMore exists only in non-product holders, so the null check skips product
                // rows.
                holder.lookMore.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null)
                            listener.onMoreClick();
                    }
                });
            }
        }


    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public class MViewHolder extends RecyclerView.ViewHolder {
        TextView name;
        TextView money;
        TextView tag;
        TextView rate;
        ImageView tagIcon;
        ImageView highPassIcon;

        View lookMore;

        public MViewHolder(View view) {
            super(view);

            // The view must carry an Integer tag; 1 selects the product-row views, and any other
            // value selects the "see more" view.
            Integer flag = (Integer) view.getTag();
            if (flag == 1) {
                name = (TextView) view.findViewById(R.id.tv_name);
                money = (TextView) view.findViewById(R.id.tv_money);
                tag = (TextView) view.findViewById(R.id.tv_tag);
                rate = (TextView) view.findViewById(R.id.tv_rate);
                tagIcon = (ImageView) view.findViewById(R.id.iv_tag);
                highPassIcon = (ImageView) view.findViewById(R.id.iv_high_pass);
            } else {
                lookMore = view.findViewById(R.id.tv_look_more);
            }
        }
    }


    public interface OnItemClickListener {
        void onItemClick(ProductMsgDetail bean, int position);

        void onMoreClick();
    }


    /**
     * Loads and shows the image only for a non-empty url; otherwise it hides the view so a
     * recycled row shows no old icon.
     */
    private void loadIcon(ImageView iv, String url) {
        if (!StringUtils.isEmpty(url)) {
            Glide.with(context).load(url).into(iv);
            iv.setVisibility(View.VISIBLE);
        } else {
            iv.setVisibility(View.GONE);
        }
    }

    /**
     * Null or empty text clears the view rather than leaving an earlier product's text in a
     * recycled row.
     */
    private void setTextOrEmpty(TextView tv, String text) {
        if (!StringUtils.isEmpty(text)) {
            tv.setText(text);
        } else {
            tv.setText("");
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.order_item_recommend_loan;
    }
}
