/*
 * Binds credit valuation rows, each with an icon, name, amount, optional tip and a status label
 * styled by its text. A divider shows under every row but the last. Text fields go through
 * setTextIfNotEmpty, and taps go to the inherited item click listener unless ClickUtil reports a
 * fast click.
 */
package com.taldavex.myapplication.views.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.taldavex.myapplication.R;
import com.taldavex.myapplication.constant.GlideUtils;
import com.taldavex.myapplication.models.bean.CreditValueBean;
import com.taldavex.myapplication.utils.ClickUtil;

public class CreditValuationAdapter extends SimpleRecAdapter<CreditValueBean.UserRateListBean, CreditValuationAdapter.ViewHolder> {

    public CreditValuationAdapter(Context context) {
        super(context);
    }

    @Override
    public ViewHolder newViewHolder(View convertView) {
        return new ViewHolder(convertView);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // The divider is set before the null check, so a null item's row also follows the last-row
        // rule. With 4 items, only position 3 hides it.
        if (position == items.size()-1){
            holder.view.setVisibility(View.GONE);
        }else{
            holder.view.setVisibility(View.VISIBLE);
        }
        final CreditValueBean.UserRateListBean creditValueBean = items.get(position);
        if (creditValueBean != null){
            // Button text equal to the fixed label compared here gets no background and the
            // color_main2 text color. Any other text gets the blue rounded background with white
            // text.
            if (creditValueBean.getButton().equals("已认证")){
                holder.tvStatus.setBackground(null);
                holder.tvStatus.setTextColor(ContextCompat.getColor(context,R.color.color_main2));
            }else{
                holder.tvStatus.setBackground(ContextCompat.getDrawable(context,R.drawable.shape_solid_blue_corner_2));
                holder.tvStatus.setTextColor(ContextCompat.getColor(context,R.color.white));
            }
            setTextIfNotEmpty(holder.tvStatus,creditValueBean.getButton());
            setTextIfNotEmpty(holder.tvName,creditValueBean.getTitle());
            setTextIfNotEmpty(holder.tvInfo,creditValueBean.getTip());
            // Tip visibility uses the same emptiness test as the text update, so an empty tip
            // hides the view instead of showing earlier text.
            if (!TextUtils.isEmpty(creditValueBean.getTip())){
                holder.tvInfo.setVisibility(View.VISIBLE);
            }else{
                holder.tvInfo.setVisibility(View.GONE);
            }
            setTextIfNotEmpty(holder.tvMoney,creditValueBean.getContent());
            // Without an icon URL the image view is cleared.
            if (!TextUtils.isEmpty(creditValueBean.getIcon())){
                GlideUtils.loadImageWithPlaceholder(context,creditValueBean.getIcon(),holder.ivIcon);
            }else{
                holder.ivIcon.setImageDrawable(null);
            }
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A tap passes position, item, 0 and holder to the listener only when
                    // isFastClick returns false and a listener is set.
                    if (!ClickUtil.isFastClick() && getItemClickListener() != null){
                        getItemClickListener().onItemClick(position,creditValueBean,0,holder);
                    }
                }
            });
        }
    }

    /**
     * Null or empty text is skipped, so the view keeps what it showed before, including text from
     * an earlier bind of a recycled holder.
     */
    private void setTextIfNotEmpty(TextView textView,String text){
        if (!TextUtils.isEmpty(text)){
            textView.setText(text);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_credit_valuation;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @InjectView(R.id.iv_icon)
        ImageView ivIcon;
        @InjectView(R.id.tv_name)
        TextView tvName;
        @InjectView(R.id.tv_money)
        TextView tvMoney;
        @InjectView(R.id.tv_info)
        TextView tvInfo;
        @InjectView(R.id.tv_status)
        TextView tvStatus;
        @InjectView(R.id.view)
        View view;
        public ViewHolder(View view) {
            super(view);
            ButterKnife.inject(this,view);
        }
    }
}
