/*
 * Lists SBDetail groups, each with an optional company-name header above a nested non-scrolling
 * list of monthly entries. Each inflated row creates its own SBHistoryDetailItemAdapter once and
 * keeps it in the ViewHolder. Rebinding a recycled row calls resetList to swap in the new group's
 * entries, so nested adapters are reused rather than rebuilt.
 */
package com.sybetro.pubmodle.Adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.sybetro.pubmodle.Model.SBDetail;
import com.sybetro.pubmodle.R;
import com.taldavex.myapplication.views.view.NoScrollListView;

import java.util.ArrayList;
import java.util.List;

public class SBHistoryDetailAdapter extends BaseAdapter {

    private Context mContext;
    /**
     * The empty initial list is replaced by the constructor argument; size() is called without a
     * null check, so that argument must be non-null.
     */
    private List<SBDetail> sbDetailList = new ArrayList<>();

    public SBHistoryDetailAdapter(Context mContext, List<SBDetail> sbdetails) {
        this.mContext = mContext;
        this.sbDetailList = sbdetails;
    }


    @Override
    public int getCount() {
        return (sbDetailList.size() != 0) ? sbDetailList.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return (sbDetailList.size() != 0) ? sbDetailList.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return (sbDetailList.size() != 0) ? position : 0;
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewholder;
        if (convertView == null) {
            viewholder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.ssd_sb_history_detail_item, null);
            viewholder.tvCompanyName = (TextView) convertView.findViewById(R.id.tv_company_name);
            viewholder.lvDetailItem = (NoScrollListView) convertView.findViewById(R.id.lv_shebao_history_detail);
            // One nested adapter per inflated row, attached once and then fed through resetList on
            // every bind.
            viewholder.detailItemAdapter = new SBHistoryDetailItemAdapter(mContext);
            viewholder.lvDetailItem.setAdapter(viewholder.detailItemAdapter);

            convertView.setTag(viewholder);
        } else {
            viewholder = (ViewHolder) convertView.getTag();
        }


        SBDetail sbdetail = sbDetailList.get(position);
        // A null or empty company name hides the header, so a recycled row doesn't show the
        // previous group's name.
        if (!TextUtils.isEmpty(sbdetail.getCompany())) {
            viewholder.tvCompanyName.setText(sbdetail.getCompany());
            viewholder.tvCompanyName.setVisibility(View.VISIBLE);
        } else {
            viewholder.tvCompanyName.setVisibility(View.GONE);
        }
        // This group's detail list replaces the nested adapter's data and triggers a redraw of the
        // inner list.
        viewholder.detailItemAdapter.resetList(sbdetail.getDetail());

        return convertView;
    }


    class ViewHolder {
        TextView tvCompanyName;
        NoScrollListView lvDetailItem;
        SBHistoryDetailItemAdapter detailItemAdapter;
    }


}
