/*
 * Binds each BankCard in the list to one row of a card report, showing bank logo, name, optional
 * area, activation icon, a 90-day count, start time, two limits and a month count. getView either
 * inflates the row layout and caches its child views in a ViewHolder stored as the view's tag, or
 * reuses a recycled row and reads that holder back. Each call then rewrites every displayed value
 * and visibility from the card, so a recycled row does not show another card's data. The credit
 * card type, compared with 1, picks the caption text and which of two month-count rows is shown.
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

public class ReportXykYanZAdapter extends ArrayAdapter<BankCard> {

    private Context context;
    private int layoutResId;
    /**
     * Assigned at the start of every getView call before any use, so it refers to the holder of
     * the row being bound at that moment.
     */
    ViewHolder holder;
    /**
     * The resource id goes to ArrayAdapter and is also kept as layoutResId, which getView inflates
     * itself; that layout must contain every id looked up there.
     */
    public ReportXykYanZAdapter(Context context, int resource, List<BankCard> objects) {
        super(context, resource, objects);
        this.context = context;
        this.layoutResId = resource;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        BankCard card = getItem(position);
        View view;
        // With no recycled row, the layout is inflated and each child found once; later reuse of
        // this view skips these lookups.
        if (convertView == null){
            holder= new ViewHolder();
            view = LayoutInflater.from(getContext()).inflate(layoutResId,null);
            holder.bankImage = (ImageView) view.findViewById(R.id.bank_img);
            holder.bankState = (ImageView) view.findViewById(R.id.bank_state);
            holder.bankName = (TextView) view.findViewById(R.id.bank_name);
            holder.bankArea = (TextView) view.findViewById(R.id.bank_area);
            holder.overMonthCount = (TextView) view.findViewById(R.id.num);
            holder.labelText = (TextView) view.findViewById(R.id.text);
            holder.beginTime = (TextView) view.findViewById(R.id.bank_begin_time);
            holder.creditLimit = (TextView) view.findViewById(R.id.bank_limit);
            holder.usedLimit = (TextView) view.findViewById(R.id.bank_use);
            holder.yearsNum = (TextView) view.findViewById(R.id.years_num);
            holder.years60Num = (TextView) view.findViewById(R.id.years_60_num);
            holder.yearsLine = view.findViewById(R.id.years_line);
            holder.years60Line = view.findViewById(R.id.years_60_line);
            holder.yearsLayout = (LinearLayout) view.findViewById(R.id.years_layout);
            holder.years60Layout = (LinearLayout) view.findViewById(R.id.years_60_layout);
            // Keeping the holder as the tag lets the else branch recover it from a recycled view.
            view.setTag(holder);
        }else {
            view = convertView;
            holder = (ViewHolder) view.getTag();
        }
        holder.bankImage.setBackgroundResource(card.getImageId());
        holder.bankName.setText(card.getBankNameString());

        String bankArea = card.getArea();
        // Both branches set visibility because a recycled row may have been hidden for an earlier
        // card whose area was empty or null.
        if (TextUtils.isEmpty(bankArea)){
            holder.bankArea.setVisibility(View.GONE);
        }else {
            holder.bankArea.setVisibility(View.VISIBLE);
            holder.bankArea.setText(bankArea);
        }

        // 0 and 1 get their own icons; any other value, negative ones included, falls through to
        // ic_state_card_2.
        int activation = card.getActivationState();
        if (activation == 0){
            holder.bankState.setBackgroundResource(R.drawable.ic_state_card_1);
        }else if(activation == 1){
            holder.bankState.setBackgroundResource(R.drawable.account5);
        }else {
            holder.bankState.setBackgroundResource(R.drawable.ic_state_card_2);
        }

        // Appending "" turns the count into its decimal text, so 4 is shown as "4".
        holder.overMonthCount.setText(card.getOverMonthCount_90()+"");
        if (card.getCreditCardType() ==1){
            holder.labelText.setText("5年内超90天逾期累计月数");
        }else {
            holder.labelText.setText("5年内透支超90天累计月数");
        }
        holder.beginTime.setText(card.getBeginTime());
        // Locale.US keeps a dot as the decimal separator whatever the device locale, so 1234.5 is
        // shown as 1234.50.
        holder.creditLimit.setText(String.format(Locale.US, "%.2f", card.getCreditLimit()));
        holder.usedLimit.setText(String.format(Locale.US, "%.2f", card.getUsedLimit()));

        // Type 1 shows the years row and its line and hides the 60 row; every other type does the
        // reverse, so exactly one of the pair is visible.
        if (card.getCreditCardType() ==1){
            holder.yearsLayout.setVisibility(View.VISIBLE);
            holder.yearsLine.setVisibility(View.VISIBLE);
            holder.years60Layout.setVisibility(View.GONE);
            holder.years60Line.setVisibility(View.GONE);
        }else {
            holder.yearsLayout.setVisibility(View.GONE);
            holder.yearsLine.setVisibility(View.GONE);
            holder.years60Layout.setVisibility(View.VISIBLE);
            holder.years60Line.setVisibility(View.VISIBLE);
        }

        // Both rows get the same month count; only the row left visible by the branch above is
        // seen.
        holder.yearsNum.setText(card.getMonthCount()+"");
        holder.years60Num.setText(card.getMonthCount()+"");

        return view;
    }
    /**
     * Caches the row's child views so binding a recycled row needs no further findViewById calls.
     */
    class ViewHolder{
         ImageView bankImage;
         ImageView bankState;
         TextView bankName;
         TextView bankArea;
         TextView overMonthCount;
         TextView labelText;
         TextView beginTime;
         TextView creditLimit;
         TextView usedLimit;
         TextView yearsNum;
         TextView years60Num;
         LinearLayout yearsLayout;
         LinearLayout years60Layout;
         View yearsLine;
         View years60Line;
    }
}
