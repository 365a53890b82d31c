/*
 * Lists a repayment schedule month by month, each row showing the month number, the principal and
 * the interest, with alternating row backgrounds. The list starts empty and is replaced through
 * setDetails, which also asks attached views to redraw.
 */
package com.taldavex.myapplication.views.activities.home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.taldavex.myapplication.R;
import com.taldavex.myapplication.models.bean.XYDKpaydetail;

import java.util.ArrayList;
import java.util.List;

public class PayDetailAdapter extends BaseAdapter {

    private Context context;
    private List<XYDKpaydetail> details;
    private ViewHolder holder;
    private LayoutInflater inflater;

    public PayDetailAdapter(Context context){
        details = new ArrayList<>();
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    /**
     * Replaces the list reference and refreshes the views. A null list is accepted and simply
     * shows zero rows.
     */
    public void setDetails(List<XYDKpaydetail> details) {
        this.details = details;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null or empty list gives zero rows, so getView is only reached when details has
        // entries.
        return details != null && details.size() != 0 ? details.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return details != null && details.size() != 0 ? details.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return details != null && details.size() != 0 ? position : 0;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        View convertView = view;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.pay_detail_item_view, null);
            holder.monthText = (TextView) convertView.findViewById(R.id.tv_loan_month);
            holder.rateText = (TextView) convertView.findViewById(R.id.tv_loan_rate);
            holder.moneyText = (TextView) convertView.findViewById(R.id.tv_pay_money);
            holder.container = (LinearLayout) convertView.findViewById(R.id.ll_pay_detail);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // The label comes from the entry's own index rather than the row position; an index of 3
        // gives "第3月".
        holder.monthText.setText("第" + details.get(position).getIndex() + "月");
        // moneyText shows the capital and rateText shows the interest. Concatenating with ""
        // converts each value to its default string form.
        holder.moneyText.setText("" + details.get(position).getCapital());
        holder.rateText.setText("" + details.get(position).getInterest());
        // Even positions are white and odd positions use pay_detail_background. Both branches set
        // a color, so a recycled row always takes the right one.
        if (position % 2 == 0) {
            holder.container.setBackgroundResource(R.color.white);
        } else {
            holder.container.setBackgroundResource(R.color.pay_detail_background);
        }
        return convertView;
    }

    class ViewHolder {
        private TextView monthText;
        private TextView rateText;
        private TextView moneyText;
        private LinearLayout container;
    }

}
