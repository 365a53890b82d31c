/*
 * Binds BankCard items to rows of a cumulative-month report: logo, name, an area shown in two
 * places, activation icon, a month count, start time, two-decimal limits and a 90-day count.
 * getView inflates the row layout only when no recycled view is offered, caching its children in a
 * ViewHolder kept as the view's tag, then rewrites every value from the card. Credit card type 1
 * chooses one pair of captions and any other type the other pair; the type changes only the
 * captions, not which rows are shown.
 */
package com.taldavex.myapplication.views.activities.home.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.taldavex.myapplication.R;
import com.taldavex.myapplication.models.bean.BankCard;

import java.util.List;
import java.util.Locale;

public class ReportXykYuQiLeiJiAdapter extends ArrayAdapter<BankCard> {

    private Context context;
    private int layoutResId;
    /**
     * Assigned at the start of every getView call, so it refers to the row currently being bound.
     */
    ViewHolder holder;
    /**
     * The resource id is passed to ArrayAdapter and kept as layoutResId for getView, whose lookups
     * need every id below to exist in that layout.
     */
    public ReportXykYuQiLeiJiAdapter(Context context, int resource, List<BankCard> objects) {
        super(context, resource, objects);
        this.context = context;
        this.layoutResId = resource;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        BankCard card = getItem(position);
        View view;
        // A new row is inflated and its children found once; recycled rows reuse the holder from
        // the tag.
        if (convertView == null){
            holder = new ViewHolder();
            view = LayoutInflater.from(getContext()).inflate(layoutResId,null);
            holder.bankImage = (ImageView) view.findViewById(R.id.bank_img);
            holder.bankState = (ImageView) view.findViewById(R.id.bank_state);
            holder.bankName = (TextView) view.findViewById(R.id.bank_name);
            holder.bankArea = (TextView) view.findViewById(R.id.bank_area);
            holder.monthCount = (TextView) view.findViewById(R.id.num);
            holder.labelText = (TextView) view.findViewById(R.id.text);
            holder.beginTime = (TextView) view.findViewById(R.id.bank_begin_time);
            holder.creditLimit = (TextView) view.findViewById(R.id.bank_limit);
            holder.usedLimit = (TextView) view.findViewById(R.id.bank_use);
            holder.bankBeginArea = (TextView) view.findViewById(R.id.bank_begin_area);
            holder.years90Num = (TextView) view.findViewById(R.id.years_90_num);
            holder.years90Text = (TextView) view.findViewById(R.id.years_90_text);
            holder.years90Line =  view.findViewById(R.id.years_90_line);
            holder.years90Layout =  (LinearLayout) view.findViewById(R.id.years_90_layout);
            holder.bankAreaLayout =  (LinearLayout) view.findViewById(R.id.ll_bank_area);
            view.setTag(holder);
        }else {
            view = convertView;
            holder = (ViewHolder) view.getTag();
        }
        holder.bankImage.setBackgroundResource(card.getImageId());
        holder.bankName.setText(card.getBankNameString());

        String bankArea = card.getArea();
        // An empty or null area hides both the area text and the ll_bank_area block; otherwise
        // both are shown and the same string goes to bankArea and bankBeginArea.
        if (TextUtils.isEmpty(bankArea)){
            holder.bankArea.setVisibility(View.GONE);
            holder.bankAreaLayout.setVisibility(View.GONE);
        }else {
            holder.bankArea.setVisibility(View.VISIBLE);
            holder.bankAreaLayout.setVisibility(View.VISIBLE);
            holder.bankBeginArea.setText(bankArea);
            holder.bankArea.setText(bankArea);
        }

        // 0 and 1 have their own icons; any other value shows ic_state_card_2.
        int activation = card.getActivationState();
        if (activation == 0){
            holder.bankState.setBackgroundResource(R.drawable.ic_state_card_1);
        }else if(activation == 1){
            holder.bankState.setBackgroundResource(R.drawable.account5);
        }else {
            holder.bankState.setBackgroundResource(R.drawable.ic_state_card_2);
        }

        // Appending "" gives the count's decimal text, so 6 is shown as "6".
        holder.monthCount.setText(card.getMonthCount()+"");
        // Both captions are replaced on every call, so a recycled row never keeps the previous
        // card's wording.
        if (card.getCreditCardType() ==1){
            holder.labelText.setText("逾期累计月数");
            holder.years90Text.setText("近5年内超90天严重逾期累计月数");
        }else {
            holder.labelText.setText("透支累计月数");
            holder.years90Text.setText("近5年内超90天严重透支累计月数");
        }

        holder.beginTime.setText(card.getBeginTime());
        // Two decimals: 500 is shown as 500.00.
        holder.creditLimit.setText(String.format(Locale.US, "%.2f", card.getCreditLimit()));
        holder.usedLimit.setText(String.format(Locale.US, "%.2f", card.getUsedLimit()));

        // Unlike the captions, the 90 count is written the same way for every card type.
        holder.years90Num.setText(card.getOverMonthCount_90()+"");

        return view;
    }
    /**
     * Caches the row's child views, including the two area views, so binding a recycled row needs
     * no lookups.
     */
    class ViewHolder{
         ImageView bankImage;
         ImageView bankState;
         TextView bankName;
         TextView bankArea;
         TextView bankBeginArea;
         TextView monthCount;
         TextView labelText;
         TextView beginTime;
         TextView creditLimit;
         TextView usedLimit;
         TextView years90Text;
         TextView years90Num;

         LinearLayout years90Layout;
         LinearLayout bankAreaLayout;
         View years90Line;

    }
}
