package com.taldavex.myapplication.views.activities.wealth.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.taldavex.myapplication.R;
import com.taldavex.myapplication.constant.GlideUtils;
import com.taldavex.myapplication.models.bean.wealthBean.DetailBean;
import com.taldavex.myapplication.models.bean.wealthBean.ProductMsgDetail;

import java.util.List;

/**
 * Loan products, each row the logo, name and top amount. The old market hands it products of the
 * product service (ProductMsgDetail), the credit value screen recommended loans (DetailBean.DataBean).
 */
public class NewWealthLoanAdapter extends BaseAdapter {

    private Context context;

    private List<?> products;

    public NewWealthLoanAdapter(Context context) {
        this.context = context;
    }

    public void setData(List<?> products) {
        this.products = products;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return products != null ? products.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return products.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_loan_product, parent, false);
        }
        ImageView icon = (ImageView) convertView.findViewById(R.id.iv_icon);
        TextView title = (TextView) convertView.findViewById(R.id.tv_title);
        TextView money = (TextView) convertView.findViewById(R.id.tv_money);
        Object item = products.get(position);
        if (item instanceof ProductMsgDetail) {
            ProductMsgDetail product = (ProductMsgDetail) item;
            GlideUtils.loadImageWithPlaceholder(context, product.getLogo(), icon);
            title.setText(product.getName());
            money.setText(product.getLoanMaxAmount() + product.getLoanMaxAmountUnit() + "元");
        } else {
            DetailBean.DataBean loan = (DetailBean.DataBean) item;
            GlideUtils.loadImageWithPlaceholder(context, loan.getImgPath(), icon);
            title.setText(loan.getPlatformName());
            money.setText(loan.getAmountMax() == null ? "" : loan.getAmountMax().getValue() + "元");
        }
        return convertView;
    }
}
