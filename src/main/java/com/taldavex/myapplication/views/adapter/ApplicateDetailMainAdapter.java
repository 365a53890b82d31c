/*
 * List adapter for order detail groups: each row shows the group's icon and title. It also holds a
 * nested list of that group's assets, rendered by ApplicateDetailAdapter.
 */
package com.taldavex.myapplication.views.adapter;

import android.content.Context;

import com.taldavex.myapplication.R;
import com.taldavex.myapplication.models.ApplicateOrderDetail;

import java.util.List;

public class ApplicateDetailMainAdapter extends CommenAdapter<ApplicateOrderDetail.DetailDataBean> {
    public ApplicateDetailMainAdapter(Context context, List<ApplicateOrderDetail.DetailDataBean> dataList) {
        super(context, dataList, R.layout.listitem_applicatedetailmain);
    }

    @Override
    public void bindItem(ViewHolder holder, ApplicateOrderDetail.DetailDataBean data) {
        holder.setImageUrl(R.id.image_icon, data.getIcon(), context);
        holder.setText2(R.id.text_title, data.getTitle());
        // A fresh inner adapter is built on every bind, so the nested list always shows this row's
        // current assets.
        holder.setAdapter2(R.id.listview_detail, new ApplicateDetailAdapter(context, data.getAssetsData()));
    }
}
