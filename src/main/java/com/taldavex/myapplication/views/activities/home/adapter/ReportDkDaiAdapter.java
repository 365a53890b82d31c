/*
 * Renders Loan records in an ArrayAdapter list using a layout supplied by the caller, showing the
 * bank image, name, loan type, balance and three dates. Rows are recycled through a ViewHolder
 * kept in the view tag. The balance is rounded from its String.valueOf form, so a value of 2.675
 * becomes 2.68, whereas rounding the binary double directly would give 2.67.
 */
package com.taldavex.myapplication.views.activities.home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.taldavex.myapplication.R;
import com.taldavex.myapplication.models.bean.Loan;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.List;

public class ReportDkDaiAdapter extends ArrayAdapter<Loan> {
    private Context context;
    private int layoutResId;
    ViewHolder holder;

    public ReportDkDaiAdapter(Context context, int resource, List<Loan> objects) {
        super(context, resource, objects);
        this.context = context;
        // The caller's layout must contain every id looked up in getView, or the holder fields end
        // up null.
        this.layoutResId = resource;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The loan comes from the list handed to the ArrayAdapter constructor.
        Loan loan = getItem(position);
        View view = convertView;
        if (view == null) {
            holder = new ViewHolder();
            LayoutInflater inflater = LayoutInflater.from(getContext());
            view = inflater.inflate(layoutResId, null);
            holder.bankImage = (ImageView) view.findViewById(R.id.bank_img);
            holder.nameText = (TextView) view.findViewById(R.id.bank_name);
            holder.areaText = (TextView) view.findViewById(R.id.bank_area);
            holder.amountText = (TextView) view.findViewById(R.id.num);
            holder.contentText = (TextView) view.findViewById(R.id.text);
            holder.beginTimeText = (TextView) view.findViewById(R.id.bank_begin_time);
            holder.endTimeText = (TextView) view.findViewById(R.id.bank_end_time);
            holder.loanTimeText = (TextView) view.findViewById(R.id.bank_dai_time);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        // The loan's image id is applied as a background resource, not as the image source.
        holder.bankImage.setBackgroundResource(loan.getImageId());
        holder.nameText.setText(loan.getBankName());
        holder.areaText.setText(loan.getLoanType());
        // The balance is shown with exactly two decimal digits, so a balance that prints as 1500.0
        // shows as "￥1500.00".
        holder.amountText.setText("￥" + new BigDecimal(String.valueOf(loan.getBalance()))
                .setScale(2, RoundingMode.HALF_UP).toPlainString());
        // The field names and getters differ: endTimeText shows the expiration time, and
        // loanTimeText shows getEndTime.
        holder.beginTimeText.setText(loan.getBeginTime());
        holder.endTimeText.setText(loan.getExpirationTime());
        holder.loanTimeText.setText(loan.getEndTime());
        return view;
    }

    class ViewHolder {
        ImageView bankImage;
        TextView nameText;
        TextView areaText;
        TextView amountText;
        TextView contentText;

        TextView beginTimeText;
        TextView endTimeText;
        TextView loanTimeText;
    }
}
