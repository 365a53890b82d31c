/*
 * Fills one row per Loan for an overdue-loan list, with the overdue amount in the num view and
 * both the plain and 90-day overdue month counts. ArrayAdapter supplies the items from the list
 * given to the constructor. getView inflates that layout or reuses the ViewHolder from a recycled
 * row's tag, then sets bank image, name, loan type, settled state, dates and formatted amounts.
 */
package com.taldavex.myapplication.views.activities.home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.taldavex.myapplication.R;
import com.taldavex.myapplication.models.bean.Loan;

import java.util.List;
import java.util.Locale;

public class ReportDkYuQiAdapter extends ArrayAdapter<Loan> {

    private int layoutId;
    private Context context;
    /**
     * Reassigned on every getView call; it only refers to the row being bound during that call.
     */
    ReportDkYuQiAdapter.ViewHolder holder;

    public ReportDkYuQiAdapter(Context context, int layoutId, List<Loan> bankCardList) {
        super(context, layoutId, bankCardList);
        this.context = context;
        this.layoutId = layoutId;
    }

    @Override
    public View getView(int postion, View convertView, ViewGroup parent) {
        final Loan item = getItem(postion);
        if (convertView == null) {
            holder = new ReportDkYuQiAdapter.ViewHolder();
            convertView = LayoutInflater.from(getContext()).inflate(layoutId, null);
            holder.bankImg = (ImageView) convertView.findViewById(R.id.bank_img);
            holder.stateImg = (ImageView) convertView.findViewById(R.id.state_img);
            holder.bankName = (TextView) convertView.findViewById(R.id.bank_name);
            holder.bankArea = (TextView) convertView.findViewById(R.id.bank_area);
            holder.bankState = (TextView) convertView.findViewById(R.id.bank_state);
            // In this adapter the layout's num view carries the overdue amount rather than a
            // count.
            holder.overdueAmount = (TextView) convertView.findViewById(R.id.num);
            holder.text = (TextView) convertView.findViewById(R.id.text);
            holder.beginTime = (TextView) convertView.findViewById(R.id.bank_begin_time);
            holder.endTime = (TextView) convertView.findViewById(R.id.bank_end_time);
            holder.limit = (TextView) convertView.findViewById(R.id.bank_limit);
            holder.balance = (TextView) convertView.findViewById(R.id.bank_balance);
            holder.yearsNum = (TextView) convertView.findViewById(R.id.years_num);
            holder.years90Num = (TextView) convertView.findViewById(R.id.years_90_num);
            holder.yearsLine = convertView.findViewById(R.id.years_line);
            holder.years90Line = convertView.findViewById(R.id.years_90_line);
            holder.yearsLayout = (LinearLayout) convertView.findViewById(R.id.years_layout);
            holder.years90Layout = (LinearLayout) convertView.findViewById(R.id.years_90_layout);
            convertView.setTag(holder);
        } else {
            holder = (ReportDkYuQiAdapter.ViewHolder) convertView.getTag();
        }
        holder.bankImg.setBackgroundResource(item.getImageId());
        holder.bankName.setText(item.getBankName());
        holder.bankArea.setText(item.getLoanType());
//            0-未结清，其余为结清
        if (0 == item.getClearStatus()) {
            holder.stateImg.setImageResource(R.drawable.ic_state_loan_1);
            holder.bankState.setText("未结清");
            holder.bankState.setTextColor(context.getResources().getColor(R.color.red));
        } else {
            holder.stateImg.setImageResource(R.drawable.ic_state_loan_2);
            holder.bankState.setText("结清");
            holder.bankState.setTextColor(context.getResources().getColor(R.color.green));
        }
        // A yen sign is prefixed and the amount shows with two decimals. For example, 300.5
        // shows as "￥300.50".
        holder.overdueAmount.setText("￥" + String.format(Locale.US, "%.2f", item.getOverdueAmount()));
        holder.beginTime.setText(item.getBeginTime());
        holder.endTime.setText(item.getExpirationTime());
        // Two decimals; for example, 12.5 shows as "12.50".
        holder.limit.setText(String.format(Locale.US, "%.2f", item.getPaymentAmount()));
        // Same two-decimal rule as the limit. Locale.US keeps "." as the separator on devices
        // whose locale uses a comma, so 12.5 never shows as "12,50". %.2f needs a floating-point
        // or BigDecimal value, or String.format throws IllegalFormatConversionException.
        holder.balance.setText(String.format(Locale.US, "%.2f", item.getBalance()));
        // The two counts differ only in source: yearsNum gets getOverMonthCount and years90Num
        // gets getOverMonthCount_90, each with the month suffix. For example, 2 and 0 show as
        // "2个月" and "0个月".
        holder.yearsNum.setText(item.getOverMonthCount() + "个月");
        holder.years90Num.setText(item.getOverMonthCount_90() + "个月");

        return convertView;
    }

    /**
     * Views looked up once per inflated row and reused while the row is recycled.
     */
    class ViewHolder {
        ImageView bankImg;
        ImageView stateImg;
        TextView bankName;
        TextView bankArea;
        TextView bankState;
        TextView overdueAmount;
        TextView text;
        TextView beginTime;
        TextView endTime;
        TextView limit;
        TextView balance;
        TextView yearsNum;
        TextView years90Num;
        LinearLayout yearsLayout;
        LinearLayout years90Layout;
        View yearsLine;
        View years90Line;
    }
}
