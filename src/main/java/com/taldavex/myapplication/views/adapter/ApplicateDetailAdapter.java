/*
 * List adapter that fills each listitem_applicatedetail row with one asset entry's title and
 * content through the holder's setText2. ApplicateDetailMainAdapter creates one of these as the
 * inner list of each of its rows.
 */
package com.taldavex.myapplication.views.adapter;

import android.content.Context;

import com.taldavex.myapplication.R;
import com.taldavex.myapplication.models.ApplicateOrderDetail;

import java.util.List;

public class ApplicateDetailAdapter extends CommenAdapter<ApplicateOrderDetail.DetailDataBean.AssetsDataBean> {
    public ApplicateDetailAdapter(Context context, List<ApplicateOrderDetail.DetailDataBean.AssetsDataBean> dataList) {
        super(context, dataList, R.layout.listitem_applicatedetail);
    }

    @Override
    public void bindItem(ViewHolder holder, ApplicateOrderDetail.DetailDataBean.AssetsDataBean data) {
        holder.setText2(R.id.text_title, data.getTitle());
        holder.setText2(R.id.text_content, data.getContent());
    }
}
