/*
 * Adapts a list of WealthHotList products into rows showing the platform name, a possibility text,
 * the monthly rate with a percent sign and an image. The image is loaded through Universal Image
 * Loader. The count, item and id methods treat a null or empty list as no rows. setData replaces
 * the list without notifying, so callers must trigger notifyDataSetChanged themselves before new
 * rows appear.
 */
package com.taldavex.myapplication.views.activities.creditquery.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.taldavex.myapplication.R;
import com.taldavex.myapplication.models.bean.WealthHotList;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class CreditHomeLoanAdapter extends BaseAdapter {
    /**
     * Null until setData is called; every reader checks for null before touching it.
     */
    private List<WealthHotList> products;
    private Context context;
    private ViewHolder holder;

    public CreditHomeLoanAdapter(Context context) {
        this.context = context;
    }

    public void setData(List<WealthHotList> products) {
        this.products = products;
    }

    @Override
    public int getCount() {
        if (products == null || products.size() == 0) {
            return 0;
        }
        return products.size();
    }

    @Override
    public Object getItem(int position) {
        if (products == null || products.size() == 0) {
            return null;
        }
        return products.get(position);
    }

    @Override
    public long getItemId(int position) {
        if (products == null || products.size() == 0) {
            return 0;
        }
        // Ids are positions, so they do not follow a product across setData calls.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view;
        if (convertView == null) {
            holder = new ViewHolder();
            view = LayoutInflater.from(context).inflate(R.layout.credit_jiedu_wealth_item, null);
            holder.img = (ImageView) view.findViewById(R.id.img_product_loan);
            holder.tvName = (TextView) view.findViewById(R.id.tv_product_loan_name);
            holder.tvPossibility = (TextView) view.findViewById(R.id.tv_product_loan_maybe);
            holder.tvMonthRate = (TextView) view.findViewById(R.id.tv_product_loan_moth_rate);
            view.setTag(holder);
        } else {
            view = convertView;
            holder = (ViewHolder) view.getTag();
        }
        // Reached only when getCount was positive, so products is non-null here.
        WealthHotList product = products.get(position);
        holder.tvName.setText(product.getPlatformName());
        holder.tvPossibility.setText(product.getPossibility());
        // getInterestRate must return a non-null object; its value is joined with a percent sign,
        // so a value of 1.2 reads 1.2%.
        holder.tvMonthRate.setText(product.getInterestRate().getValue() + "%");
        // Uses the loader's default display options; ImageLoader.getInstance must be initialised
        // before the first bind.
        ImageLoader.getInstance().displayImage(product.getImgPath(), holder.img);
        return view;
    }

    class ViewHolder {
        private ImageView img;
        private TextView tvName;
        private TextView tvPossibility;
        private TextView tvMonthRate;
    }
}
