/*
 * Binds loan platform entries to list rows. Each row shows an optional ribbon image, a horizontal
 * strip of tags, the platform name, a lending count, a success rate, an interest rate with its
 * period label, a maximum amount split into number and unit, and a logo. setItems swaps in the
 * list and triggers a redraw. For rows with tags, getView builds a fresh WealthLoanTagAdapter and
 * sets it on that row's HorizontialListView. Images go through Universal Image Loader's shared
 * ImageLoader instance.
 */
package com.taldavex.myapplication.views.activities.wealth.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.taldavex.myapplication.R;
import com.taldavex.myapplication.constant.Options;
import com.taldavex.myapplication.models.bean.WealthHotList;
import com.taldavex.myapplication.views.view.HorizontialListView;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class WealthLoanAdapter extends BaseAdapter {
    /**
     * Package-visible and reassigned on every getView call, so it refers only to the row being
     * bound.
     */
    ViewHolder holder;
    private List<WealthHotList> items;
    private Context context;

    public WealthLoanAdapter(Context context) {
        this.context = context;
    }

    public void setItems(List<WealthHotList> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null or empty list gives zero rows.
        return items == null || items.size() == 0 ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        return items == null || items.size() == 0 ? null : items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return items == null || items.size() == 0 ? 0 : position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.wealth_loan_item, null);
            holder.tagList = (HorizontialListView) convertView.findViewById(R.id.hor_lv_loan_tag);
            holder.tagImage = (ImageView) convertView.findViewById(R.id.img_tag);
            holder.titleLayout = (RelativeLayout) convertView.findViewById(R.id.rl_loan_title);
            holder.titleText = (TextView) convertView.findViewById(R.id.tv_loan_title);
            holder.successNum = (TextView) convertView.findViewById(R.id.tv_success_num);
            holder.rateHot = (TextView) convertView.findViewById(R.id.tv_rate_hot);
            holder.maxHot = (TextView) convertView.findViewById(R.id.tv_max_hot);
            holder.hotLogo = (ImageView) convertView.findViewById(R.id.img_hot_logo);
            holder.unitText = (TextView) convertView.findViewById(R.id.tv_unit);
            holder.rateType = (TextView) convertView.findViewById(R.id.tv_rate_type);
            holder.successRate = (TextView) convertView.findViewById(R.id.tv_success_rate);
            holder.tagLayout = (LinearLayout) convertView.findViewById(R.id.ll_hor_lv_tag);

            convertView.setTag(holder);

            // Set once when the row is created and kept across recycling, so every use of this row
            // renders in a software layer.
            convertView.setLayerType(
                    View.LAYER_TYPE_SOFTWARE, null);

        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // A ribbon type other than 0 shows the ribbon image and sets the title's right margin to
        // -20 instead of 25 pixels. Both branches set all four margins, so a recycled row never
        // keeps the other branch's layout.
        if (items.get(position).getRibbonType().getType() != 0) {
            ImageLoader.getInstance().displayImage(items.get(position).getRibbonType().getImgSrc(), holder.tagImage);
            holder.tagImage.setVisibility(View.VISIBLE);
            setMargins2(holder.titleLayout, 25, 15, -20, 0);
        } else {
            holder.tagImage.setVisibility(View.GONE);
            setMargins2(holder.titleLayout, 25, 15, 25, 0);
        }

        if (items.get(position).getTag() != null && items.get(position).getTag().size() != 0) {
            // A new tag adapter is created on every bind, so a recycled row always shows the
            // current item's tags.
            WealthLoanTagAdapter wealthLoanAdapter = new WealthLoanTagAdapter(context, items.get(position).getTag());
            holder.tagList.setAdapter(wealthLoanAdapter);
            holder.tagLayout.setVisibility(View.VISIBLE);
        } else {
            // Only the container is hidden; any adapter set on an earlier bind stays attached but
            // is not visible.
            holder.tagLayout.setVisibility(View.GONE);
        }

        // Appending an empty string turns the value into text. A bare int passed to setText would
        // be read as a string resource id.
        holder.successRate.setText(items.get(position).getSuccessRates() + "");

        holder.titleText.setText(items.get(position).getPlatformName());
        holder.successNum.setText(items.get(position).getNumOfLent());

        // Types 1, 2 and 3 select the daily, monthly or yearly reference rate label. Any other
        // type leaves the label text as it was.
        switch (items.get(position).getInterestRate().getType()) {
            case 1:
                holder.rateType.setText("参考日利率");
                break;
            case 2:
                holder.rateType.setText("参考月利率");
                break;
            case 3:
                holder.rateType.setText("参考年利率");
                break;
        }
        holder.rateHot.setText(items.get(position).getInterestRate().getValue() + "");

        // The last character of the amount name is treated as its unit. For "500k", max is "500"
        // and unit is "k". A one-character name gives an empty max with that character as the
        // unit, and an empty name clears both fields.
        String unitHot = items.get(position).getAmountMax().getName();
        String max = "";
        String unit = "";
        if (unitHot.length() != 0) {
            max = unitHot.substring(0, unitHot.length() - 1);
            // Starting at max.length() leaves exactly that final character.
            unit = unitHot.substring(max.length(), unitHot.length());
            holder.maxHot.setText(max);
            holder.unitText.setText(unit);
        } else {
            holder.maxHot.setText("");
            holder.unitText.setText("");
        }

        // The logo uses the options from Options.createRoundedOptionsRadius0, built with the
        // back_default drawable.
        ImageLoader.getInstance().displayImage(items.get(position).getImgPath(), holder.hotLogo, Options.createRoundedOptionsRadius0(R.drawable.back_default));
        return convertView;
    }

    /**
     * Sets the four margins in pixels, but only when the view's layout params carry margins; any
     * other params type leaves the view unchanged.
     */
    public void setMargins2 (View v , int l , int t, int r, int b ) {
        if (v.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams p = (ViewGroup.MarginLayoutParams) v.getLayoutParams();
            p.setMargins(l, t, r, b); // l:left,t:top,r:right,b:bottom.
            v.requestLayout();// 不调用的话，UI不会显示更新效果
        }
    }

    class ViewHolder {
        ImageView tagImage;
        TextView titleText;
        TextView successNum;
        TextView rateType;
        TextView rateHot;
        TextView successRate;
        TextView maxHot;
        ImageView hotLogo;
        TextView unitText;
        RelativeLayout titleLayout;
        HorizontialListView tagList;
        LinearLayout tagLayout;
    }

}
