package com.taldavex.myapplication.views.activities.newcommunity.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.taldavex.myapplication.R;
import com.taldavex.myapplication.constant.GlideUtils;
import com.taldavex.myapplication.models.bean.wealthBean.ProductMsgDetail;

import java.util.List;

/**
 * Loan browsing records: each row a product's logo, name and top amount.
 */
public class LoanRecordAdapter extends BaseAdapter {
    private List<ProductMsgDetail> records;
    private Context context;

    public LoanRecordAdapter(List<ProductMsgDetail> records, Context context) {
        this.records = records;
        this.context = context;
    }

    public void setData(List<ProductMsgDetail> records) {
        this.records = records;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return records != null ? records.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return records.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_loan_product, parent, false);
            holder = new ViewHolder();
            holder.icon = (ImageView) convertView.findViewById(R.id.iv_icon);
            holder.title = (TextView) convertView.findViewById(R.id.tv_title);
            holder.money = (TextView) convertView.findViewById(R.id.tv_money);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        ProductMsgDetail record = records.get(position);
        GlideUtils.loadImageWithPlaceholder(context, record.getLogo(), holder.icon);
        holder.title.setText(record.getName());
        holder.money.setText(record.getLoanMaxAmount() + record.getLoanMaxAmountUnit() + "元");
        return convertView;
    }

    class ViewHolder {
        ImageView icon;
        TextView title;
        TextView money;
    }
}
