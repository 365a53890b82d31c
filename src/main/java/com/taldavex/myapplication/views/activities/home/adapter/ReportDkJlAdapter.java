/*
 * Renders Loan records as a two-line summary whose second line depends on a mode fixed at
 * construction. The first line shows the begin time with a 发卡 suffix and the payment amount. The
 * second line shows an expiration or end time and, in some modes, the balance. Rows are recycled
 * through a ViewHolder kept in the view tag.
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

import java.util.List;
import java.util.Locale;

public class ReportDkJlAdapter extends ArrayAdapter<Loan> {
    private Context context;
    /**
     * Selects the second-line format in getView. It never changes after construction, so every row
     * of one adapter goes through the same branch.
     */
    private int mode;
    private int layoutResId;

    ViewHolder holder;

    public ReportDkJlAdapter(Context context, int resource, int mode, List<Loan> objects) {
        super(context, resource, objects);
        this.context = context;
        this.mode = mode;
        this.layoutResId = resource;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Loan loan = getItem(position);
        View view = convertView;
        if (view == null) {
            holder = new ViewHolder();
            LayoutInflater inflater = LayoutInflater.from(getContext());
            view = inflater.inflate(layoutResId, null);
            holder.bankImage = (ImageView) view.findViewById(R.id.bank_img);
            holder.nameText = (TextView) view.findViewById(R.id.bank_name);
            holder.areaText = (TextView) view.findViewById(R.id.bank_area);
            holder.leftText = (TextView) view.findViewById(R.id.bank_left);
            holder.rightText = (TextView) view.findViewById(R.id.bank_right);
            holder.secondLeftText = (TextView) view.findViewById(R.id.bank_left2);
            holder.secondRightText = (TextView) view.findViewById(R.id.bank_right2);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        holder.bankImage.setBackgroundResource(loan.getImageId());
        holder.nameText.setText(loan.getBankName());
        holder.areaText.setText(loan.getLoanType());
        // Date strings are shown as the Loan returns them, with only the suffix appended.
        holder.leftText.setText(loan.getBeginTime() + "发卡");
        // The amount shows with two decimals, so 8000.0 shows as "额度  8000.00".
        holder.rightText.setText("额度  " + String.format(Locale.US, "%.2f", loan.getPaymentAmount()));
        // 按 mode 设置第二行的文字
        switch (mode) {
            // Modes 0 and 3 produce the same output: the expiration time with 到期, plus the
            // balance. Locale.US fixes the decimal point, so 2500.5 shows as "余额  2500.50"
            // whatever the device locale.
            case 0:
                holder.secondLeftText.setText( loan.getExpirationTime() + "到期");
                holder.secondRightText.setText("余额  " + String.format(Locale.US, "%.2f", loan.getBalance()));
                break;

            // Modes 1 and 4 show the expiration time with 结清 and hide the right text. INVISIBLE
            // keeps its space, and nothing makes it visible again, which works only because the
            // mode is the same for every row.
            case 1:
                holder.secondLeftText.setText( loan.getExpirationTime() + "结清");
                holder.secondRightText.setVisibility(View.INVISIBLE);
                break;

            // Mode 2 uses getEndTime instead of the expiration time, followed by 变成呆账 and the
            // balance.
            case 2:
                holder.secondLeftText.setText( loan.getEndTime() + "变成呆账");
                holder.secondRightText.setText("余额  " + String.format(Locale.US, "%.2f", loan.getBalance()));
                break;

            case 3:
                holder.secondLeftText.setText( loan.getExpirationTime() + "到期");
                holder.secondRightText.setText("余额  " + String.format(Locale.US, "%.2f", loan.getBalance()));
                break;

            case 4:
                holder.secondLeftText.setText(loan.getExpirationTime() + "结清");
                holder.secondRightText.setVisibility(View.INVISIBLE);
                break;
        }
        // Any other mode leaves both second-line views as the layout defined them.
        return view;
    }

    class ViewHolder {
        ImageView bankImage;
        TextView nameText;
        TextView areaText;

        TextView leftText;
        TextView rightText;
        TextView secondLeftText;
        TextView secondRightText;
    }
}
