/*
 * Fills one row per Loan for a loan list, showing bank, loan type, settled state, dates, two
 * amounts and two overdue month counts. ArrayAdapter supplies the count and items from the list
 * given to the constructor. getView inflates the given layout or reuses the ViewHolder stored in a
 * recycled row's tag, then rewrites each value it shows so nothing from a previously bound loan
 * remains.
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

public class ReportDkYanZAdapter extends ArrayAdapter<Loan> {

    private int layoutId;
    private Context context;
    /**
     * Reassigned on every getView call; it only refers to the row being bound during that call.
     */
    ReportDkYanZAdapter.ViewHolder holder;

    public ReportDkYanZAdapter(Context context, int layoutId, List<Loan> bankCardList) {
        super(context, layoutId, bankCardList);
        this.context = context;
        this.layoutId = layoutId;
    }

    @Override
    public View getView(int postion, View convertView, ViewGroup parent) {
        final Loan item = getItem(postion);
        if (convertView == null) {
            holder = new ReportDkYanZAdapter.ViewHolder();
            convertView = LayoutInflater.from(getContext()).inflate(layoutId, null);
            holder.bankImg = (ImageView) convertView.findViewById(R.id.bank_img);
            holder.stateImg = (ImageView) convertView.findViewById(R.id.state_img);
            holder.bankName = (TextView) convertView.findViewById(R.id.bank_name);
            holder.bankArea = (TextView) convertView.findViewById(R.id.bank_area);
            holder.bankState = (TextView) convertView.findViewById(R.id.bank_state);
            holder.num = (TextView) convertView.findViewById(R.id.num);
            holder.text = (TextView) convertView.findViewById(R.id.text);
            holder.beginTime = (TextView) convertView.findViewById(R.id.bank_begin_time);
            holder.limit = (TextView) convertView.findViewById(R.id.bank_limit);
            holder.endTime = (TextView) convertView.findViewById(R.id.bank_end_time);
            holder.balance = (TextView) convertView.findViewById(R.id.bank_balance);
            holder.yearsNum = (TextView) convertView.findViewById(R.id.years_num);
            holder.yearsLine = convertView.findViewById(R.id.years_line);
            holder.yearsLayout = (LinearLayout) convertView.findViewById(R.id.years_layout);
            convertView.setTag(holder);
        } else {
            holder = (ReportDkYanZAdapter.ViewHolder) convertView.getTag();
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
        // The num view holds the 90-day overdue month count. Concatenating it with "" turns it
        // into text, so it is never passed as a number, which setText(int) would read as a
        // resource id.
        holder.num.setText(item.getOverMonthCount_90() + "");
        holder.beginTime.setText(item.getBeginTime());
        holder.endTime.setText(item.getExpirationTime());
        // A literal "0" is appended to the value's string form; for example, an amount whose
        // string form is "1000.5" shows as "1000.50". The balance on the next line is treated the
        // same way.
        holder.limit.setText(item.getPaymentAmount() + "0");
        holder.balance.setText(item.getBalance() + "0");
        // Shows the plain overdue month count with the month suffix; for example, 3 shows as
        // "3个月".
        holder.yearsNum.setText(item.getOverMonthCount() + "个月");

        return convertView;
    }

    class ViewHolder {
        ImageView bankImg;
        ImageView stateImg;
        TextView bankName;
        TextView bankArea;
        TextView bankState;
        TextView num;
        TextView text;
        TextView beginTime;
        TextView endTime;
        TextView limit;
        TextView balance;
        TextView yearsNum;
        LinearLayout yearsLayout;
        View yearsLine;
    }
}
