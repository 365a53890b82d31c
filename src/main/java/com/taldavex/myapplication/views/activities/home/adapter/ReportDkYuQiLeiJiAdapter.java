/*
 * Fills one row per Loan for a cumulative overdue-loan list, putting the plain overdue month count
 * in the num view and the 90-day count in years90Num. ArrayAdapter supplies the items from the
 * list given to the constructor. getView inflates that layout or takes the ViewHolder from a
 * recycled row's tag, then sets bank image, name, loan type, settled state, dates and two-decimal
 * amounts.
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

public class ReportDkYuQiLeiJiAdapter extends ArrayAdapter<Loan> {

    private int layoutId;
    private Context context;
    /**
     * Reassigned on every getView call; it only refers to the row being bound during that call.
     */
    ReportDkYuQiLeiJiAdapter.ViewHolder holder;

    public ReportDkYuQiLeiJiAdapter(Context context, int layoutId, List<Loan> bankCardList) {
        super(context, layoutId, bankCardList);
        this.context = context;
        this.layoutId = layoutId;
    }

    @Override
    public View getView(int postion, View convertView, ViewGroup parent) {
        final Loan item = getItem(postion);
        if (convertView == null) {
            holder = new ReportDkYuQiLeiJiAdapter.ViewHolder();
            convertView = LayoutInflater.from(getContext()).inflate(layoutId, null);
            holder.bankImg = (ImageView) convertView.findViewById(R.id.bank_img);
            holder.stateImg = (ImageView) convertView.findViewById(R.id.state_img);
            holder.bankName = (TextView) convertView.findViewById(R.id.bank_name);
            holder.bankArea = (TextView) convertView.findViewById(R.id.bank_area);
            holder.bankState = (TextView) convertView.findViewById(R.id.bank_state);
            // Here the layout's num view carries the plain overdue month count.
            holder.overMonthCount = (TextView) convertView.findViewById(R.id.num);
            holder.text = (TextView) convertView.findViewById(R.id.text);
            holder.beginTime = (TextView) convertView.findViewById(R.id.bank_begin_time);
            holder.limit = (TextView) convertView.findViewById(R.id.bank_limit);
            holder.endTime = (TextView) convertView.findViewById(R.id.bank_end_time);
            holder.balance = (TextView) convertView.findViewById(R.id.bank_balance);
            holder.years90Num = (TextView) convertView.findViewById(R.id.years_90_num);
            holder.years90Text = (TextView) convertView.findViewById(R.id.years_90_text);
            holder.years90Line = convertView.findViewById(R.id.years_90_line);
            holder.years90Layout = (LinearLayout) convertView.findViewById(R.id.years_90_layout);
            convertView.setTag(holder);
        } else {
            holder = (ReportDkYuQiLeiJiAdapter.ViewHolder) convertView.getTag();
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
        // Concatenating with "" turns the count into text, so it is never passed as a number,
        // which setText(int) would read as a resource id.
        holder.overMonthCount.setText(item.getOverMonthCount() + "");
        holder.beginTime.setText(item.getBeginTime());
        holder.endTime.setText(item.getExpirationTime());
        // Two decimals; for example, 12.5 shows as "12.50".
        holder.limit.setText(String.format(Locale.US, "%.2f", item.getPaymentAmount()));
        // Locale.US keeps "." as the decimal separator whatever the device locale, so 12.5 shows
        // as "12.50" and not "12,50". A non-floating-point value makes String.format throw
        // IllegalFormatConversionException.
        holder.balance.setText(String.format(Locale.US, "%.2f", item.getBalance()));
        // Shows the 90-day overdue month count with the month suffix; for example, 1 shows as
        // "1个月".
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
        TextView overMonthCount;
        TextView text;
        TextView beginTime;
        TextView endTime;
        TextView limit;
        TextView balance;
        TextView years90Text;
        TextView years90Num;
        LinearLayout years90Layout;
        View years90Line;
    }
}
