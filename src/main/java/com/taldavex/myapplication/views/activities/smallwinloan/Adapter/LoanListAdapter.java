/*
 * Shows loan products as rows built from item_loan_list, one row per SearchCredit. setCredits
 * replaces the list and asks the list to redraw. getView reuses rows through a ViewHolder kept in
 * each row's tag. It then fills the rate label, the tag strip, the logo, the optional ad icon and
 * the texts from the credit at that position. Tags are shown by creating a new
 * WealthLoanTagAdapter on every bind.
 */
package com.taldavex.myapplication.views.activities.smallwinloan.Adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.taldavex.myapplication.R;
import com.taldavex.myapplication.constant.GlideUtils;
import com.taldavex.myapplication.constant.Options;
import com.taldavex.myapplication.models.bean.SearchCredit;
import com.taldavex.myapplication.views.activities.wealth.adapter.WealthLoanTagAdapter;
import com.taldavex.myapplication.views.view.HorizontialListView;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class LoanListAdapter extends BaseAdapter {

    private Context context;
    private List<SearchCredit> credits;

    public LoanListAdapter(Context ctx){
        this.context = ctx;
    }

    public void setCredits(List<SearchCredit> credits) {
        this.credits = credits;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list and an empty list both give zero rows.
        return credits == null || credits.size() == 0 ? 0 : credits.size();
    }

    @Override
    public Object getItem(int i) {
        // Returns null for an empty list instead of indexing into it. Otherwise it returns the
        // SearchCredit at the position.
        return credits == null || credits.size() == 0 ? null : credits.get(i);
    }

    @Override
    public long getItemId(int i) {
        return credits == null || credits.size() == 0 ? 0 : i;
    }

    /**
     * Holds the holder of the row currently being bound. It is reassigned on every getView call,
     * so it only refers to the right row during that call.
     */
    ViewHolder holder;

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        if(view == null){
            holder = new ViewHolder();
            // The row is inflated with a null parent, so the list does not apply the layout
            // parameters of the root element.
            view = LayoutInflater.from(context).inflate(R.layout.item_loan_list,null);
            holder.logo = (ImageView) view.findViewById(R.id.img_small_loan_logo);
            holder.title = (TextView) view.findViewById(R.id.tv_small_loan_title);
            holder.money = (TextView) view.findViewById(R.id.tv_small_loan_money);
            holder.num = (TextView) view.findViewById(R.id.tv_small_loan_num);
            holder.rate = (TextView) view.findViewById(R.id.tv_small_loan_rate);
            holder.rateType = (TextView) view.findViewById(R.id.tv_rate_type);
            holder.adIcon = (ImageView) view.findViewById(R.id.img_ad_icon);
            holder.tagList = (HorizontialListView) view.findViewById(R.id.hor_lv_small_loan_tag);
            view.setTag(holder);
        }else {
            holder = (ViewHolder) view.getTag();
        }

        // Types 1, 2 and 3 select the daily, monthly and yearly reference rate labels. Any other
        // value leaves whatever label a recycled row already showed.
        switch (credits.get(i).getInterestType()) {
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
        // The strip is hidden when there are no tags. Otherwise it gets a fresh adapter and is
        // made visible again, which a recycled row hidden earlier needs.
        if(credits.get(i).getTag() == null || credits.get(i).getTag().size() == 0){
                holder.tagList.setVisibility(View.GONE);
        }else {
            WealthLoanTagAdapter tagAdapter = new WealthLoanTagAdapter(context, credits.get(i).getTag());
            holder.tagList.setAdapter(tagAdapter);
            holder.tagList.setVisibility(View.VISIBLE);
        }
        // The logo loads through the shared ImageLoader, using back_default in the rounded options
        // built with radius zero.
        ImageLoader.getInstance().displayImage(credits.get(i).getImgPath(), holder.logo, Options.createRoundedOptionsRadius0(R.drawable.back_default));
        holder.title.setText(credits.get(i).getPlatformName());
        String money = credits.get(i).getAmountMax().getName();
        // The ad icon appears only when listIcon is non-empty. Setting GONE explicitly in the
        // other case stops a recycled row from showing a previous item's icon.
        if (!TextUtils.isEmpty(credits.get(i).getListIcon())) {
            holder.adIcon.setVisibility(View.VISIBLE);
            GlideUtils.loadImageWithPlaceholder(context, credits.get(i).getListIcon(), holder.adIcon);
        }else{
            holder.adIcon.setVisibility(View.GONE);
        }
        holder.money.setText(money);
        // Adding an empty string turns the interest value into a String, so the CharSequence
        // overload of setText is used.
        holder.rate.setText(credits.get(i).getInterest()+"");
        holder.num.setText(credits.get(i).getLentNum());
        return view;
    }

    class ViewHolder{

        ImageView logo;
        TextView title;
        TextView money;
        TextView rate;
        TextView num;
        TextView rateType;
        ImageView adIcon;
        HorizontialListView tagList;

    }
}
