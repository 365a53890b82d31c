/*
 * Binds BankCard items to rows of an overdue report: logo, name, optional area, activation icon, a
 * two-decimal overdue amount, start time, limits and up to three month-count rows. getView
 * inflates the layout for a new row and keeps its children in a ViewHolder set as the view's tag,
 * reusing that holder when a row is recycled. Every bound value and visibility is rewritten from
 * the card on each call. Credit card type 1 picks one caption, shows the used-limit block and the
 * years row, while any other type picks the other caption, hides the used-limit block and shows
 * the 60 row; the 90 row is shown for both.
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

public class ReportXykYuQiAdapter extends ArrayAdapter<BankCard> {

    private Context context;
    private int layoutResId;
    /**
     * Assigned at the start of every getView call, so it always holds the holder of the row
     * currently being bound.
     */
    ViewHolder holder;
    /**
     * The resource id is passed to ArrayAdapter and kept as layoutResId for getView to inflate;
     * that layout must provide every id looked up below.
     */
    public ReportXykYuQiAdapter(Context context, int resource, List<BankCard> objects) {
        super(context, resource, objects);
        this.context = context;
        this.layoutResId = resource;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        BankCard card = getItem(position);
        View view;
        // Only a new row is inflated and searched for its children; a recycled row takes its
        // holder from the tag instead.
        if (convertView == null){
            holder = new ViewHolder();
            view = LayoutInflater.from(getContext()).inflate(layoutResId,null);
            holder.bankImage = (ImageView) view.findViewById(R.id.bank_img);
            holder.bankState = (ImageView) view.findViewById(R.id.bank_state);
            holder.bankName = (TextView) view.findViewById(R.id.bank_name);
            holder.bankArea = (TextView) view.findViewById(R.id.bank_area);
            holder.overdueAmount = (TextView) view.findViewById(R.id.num);
            holder.labelText = (TextView) view.findViewById(R.id.text);
            holder.beginTime = (TextView) view.findViewById(R.id.bank_begin_time);
            holder.creditLimit = (TextView) view.findViewById(R.id.bank_limit);
            holder.usedLimit = (TextView) view.findViewById(R.id.bank_use);
            holder.bankUseLayout = (LinearLayout) view.findViewById(R.id.bank_use_layout);
            holder.yearsNum = (TextView) view.findViewById(R.id.years_num);
            holder.years60Num = (TextView) view.findViewById(R.id.years_60_num);
            holder.years90Num = (TextView) view.findViewById(R.id.years_90_num);
            holder.yearsLine = view.findViewById(R.id.years_line);
            holder.years60Line = view.findViewById(R.id.years_60_line);
            holder.years90Line = view.findViewById(R.id.years_90_line);
            holder.yearsLayout = (LinearLayout) view.findViewById(R.id.years_layout);
            holder.years60Layout = (LinearLayout) view.findViewById(R.id.years_60_layout);
            holder.years90Layout = (LinearLayout) view.findViewById(R.id.years_90_layout);
            // The tag is what the else branch reads back to find the cached child views.
            view.setTag(holder);
        }else {
            view = convertView;
            holder = (ViewHolder) view.getTag();
        }

        holder.bankImage.setBackgroundResource(card.getImageId());
        holder.bankName.setText(card.getBankNameString());
        String bankArea = card.getArea();
        // Visibility is set in both branches because a recycled row may have been hidden for an
        // earlier card with an empty or null area.
        if (TextUtils.isEmpty(bankArea)){
            holder.bankArea.setVisibility(View.GONE);
        }else {
            holder.bankArea.setVisibility(View.VISIBLE);
            holder.bankArea.setText(bankArea);
        }

        // 0 and 1 map to their own icons; any other value shows ic_state_card_2.
        int activation = card.getActivationState();
        if (activation == 0){
            holder.bankState.setBackgroundResource(R.drawable.ic_state_card_1);
        }else if(activation == 1){
            holder.bankState.setBackgroundResource(R.drawable.account5);
        }else {
            holder.bankState.setBackgroundResource(R.drawable.ic_state_card_2);
        }

        // Two decimals: an amount of 1234 is shown as 1234.00.
        holder.overdueAmount.setText(String.format(Locale.US, "%.2f", card.getOverdueAmount()));
        // Besides choosing the caption, type 1 is the only case that shows the used-limit block.
        if (card.getCreditCardType() ==1){
            holder.labelText.setText("当前逾期额");
            holder.bankUseLayout.setVisibility(View.VISIBLE);
        }else {
            holder.labelText.setText("当前透支额");
            holder.bankUseLayout.setVisibility(View.GONE);
        }
        holder.beginTime.setText(card.getBeginTime());
        holder.creditLimit.setText(String.format(Locale.US, "%.2f", card.getCreditLimit()));
        holder.usedLimit.setText(String.format(Locale.US, "%.2f", card.getUsedLimit()));

        // Visibility of all three count rows and their lines is set in both branches, so a row
        // recycled from a card of the other type is corrected.
        if (card.getCreditCardType() ==1){
            holder.yearsLayout.setVisibility(View.VISIBLE);
            holder.years60Layout.setVisibility(View.GONE);
            holder.years90Layout.setVisibility(View.VISIBLE);

            holder.yearsLine.setVisibility(View.VISIBLE);
            holder.years60Line.setVisibility(View.GONE);
            holder.years90Line.setVisibility(View.VISIBLE);

            // Only the rows left visible get new text; the hidden 60 row is not updated in this
            // branch.
            holder.yearsNum.setText(card.getMonthCount()+"");
            // The 90 count is written in both branches, so 2 is shown as "2" whatever the type.
            holder.years90Num.setText(card.getOverMonthCount_90()+"");
        }else {
            holder.yearsLayout.setVisibility(View.GONE);
            holder.years60Layout.setVisibility(View.VISIBLE);
            holder.years90Layout.setVisibility(View.VISIBLE);

            holder.yearsLine.setVisibility(View.GONE);
            holder.years60Line.setVisibility(View.VISIBLE);
            holder.years90Line.setVisibility(View.VISIBLE);

            // Same month count as in the type 1 branch, but written to the 60 row that this branch
            // shows; the hidden years row is left as it was.
            holder.years60Num.setText(card.getMonthCount()+"");
            holder.years90Num.setText(card.getOverMonthCount_90()+"");
        }


        return view;
    }
    /**
     * Caches the row's child views so recycled rows skip findViewById.
     */
    class ViewHolder{
         ImageView bankImage;
         ImageView bankState;
         TextView bankName;
         TextView bankArea;
         TextView overdueAmount;
         TextView labelText;
         TextView beginTime;
         TextView creditLimit;
         TextView usedLimit;
         TextView yearsNum;
         TextView years60Num;
         TextView years90Num;
         LinearLayout bankUseLayout;
         LinearLayout yearsLayout;
         LinearLayout years60Layout;
         LinearLayout years90Layout;
         View yearsLine;
         View years60Line;
         View years90Line;

    }
}
