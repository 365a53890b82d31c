/*
 * Renders monthly contribution rows with year-month, pay base, company amount and personal amount,
 * striping backgrounds by position. setDetailItem shows a full-width dash wherever a value is null
 * or empty. The adapter starts with an empty list and is filled by SBHistoryDetailAdapter through
 * resetList on each bind of its parent row.
 */
package com.sybetro.pubmodle.Adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sybetro.pubmodle.Model.SheBaoDetailBean;
import com.sybetro.pubmodle.R;

import java.util.ArrayList;
import java.util.List;

public class SBHistoryDetailItemAdapter extends BaseAdapter {

    private Context mContext;
    /**
     * Starts empty so the adapter reports zero rows before the first resetList call.
     */
    private List<SheBaoDetailBean> sbDetailItem = new ArrayList<>();

    public SBHistoryDetailItemAdapter(Context context) {
        this.mContext = context;
    }

    /**
     * Stores the list reference and notifies; size() is later called on it without a null check,
     * so the list passed must be non-null.
     */
    public void resetList(List<SheBaoDetailBean> list) {
        this.sbDetailItem = list;
        notifyDataSetChanged();
    }


    @Override
    public int getCount() {
        return (sbDetailItem.size() != 0) ? sbDetailItem.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return (sbDetailItem.size() != 0) ? sbDetailItem.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return (sbDetailItem.size() != 0) ? position : 0;
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewholder;
        if (convertView == null) {
            viewholder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.ssd_sb_history_detail_item_item, null);
            viewholder.tvYearMonth = (TextView) convertView.findViewById(R.id.tv_year_month);
            viewholder.tvPayBase = (TextView) convertView.findViewById(R.id.tv_pay_base);
            viewholder.tvCompanyAmount = (TextView) convertView.findViewById(R.id.tv_company_amount);
            viewholder.tvPersonalAmount = (TextView) convertView.findViewById(R.id.tv_personal_amount);

            viewholder.llDetail = (LinearLayout) convertView.findViewById(R.id.ll_sb_detail);
            convertView.setTag(viewholder);
            // Each newly inflated row is switched to software rendering.
            convertView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);

        } else {
            viewholder = (ViewHolder) convertView.getTag();
        }

        SheBaoDetailBean detailBean = sbDetailItem.get(position);
        setDetailItem(detailBean.getYearMonth(), viewholder.tvYearMonth);
        setDetailItem(detailBean.getPayBase(), viewholder.tvPayBase);
        setDetailItem(detailBean.getCompanyAmount(), viewholder.tvCompanyAmount);
        setDetailItem(detailBean.getPersonalAmount(), viewholder.tvPersonalAmount);

        // Even positions get the tinted background and odd ones white, the same striping as
        // SBHistoryAdapter.
        if (position % 2 == 0) {
            viewholder.llDetail.setBackgroundResource(R.color.pay_detail_background);
        } else {
            viewholder.llDetail.setBackgroundResource(R.color.white);
        }
        return convertView;
    }

    /**
     * Writes the value when present, otherwise the full-width dash; for example a pay base of
     * "3000" shows as "3000" and a null one shows "－".
     */
    private void setDetailItem(String info, TextView textView) {
        if (!TextUtils.isEmpty(info)) {
            textView.setText(info);
        } else {
            textView.setText("－");
        }
    }

    class ViewHolder {
        TextView tvPayBase, tvYearMonth, tvCompanyAmount, tvPersonalAmount;
        LinearLayout llDetail;
    }


}
