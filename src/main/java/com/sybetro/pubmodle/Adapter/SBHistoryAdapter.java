/*
 * Lists history rows showing a type, an amount and a state, colouring the state and alternating
 * row backgrounds. Rows appear in the given list order, which SheBaoHistoryActivity relies on to
 * map a tapped position to its endpoint. A state of "-" hides the row's arrow image.
 */
package com.sybetro.pubmodle.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sybetro.pubmodle.Model.ShebaoHistoryBean;
import com.sybetro.pubmodle.R;

import java.util.List;

public class SBHistoryAdapter extends BaseAdapter {

    /**
     * Used without null checks, so the constructor must receive a non-null list.
     */
    private List<ShebaoHistoryBean> sbHistoryList;
    private Context mContext;

    public SBHistoryAdapter(Context context, List<ShebaoHistoryBean> sbhistoryList) {
        this.mContext = context;
        this.sbHistoryList = sbhistoryList;
    }

    @Override
    public int getCount() {
        return sbHistoryList.size();
    }

    @Override
    public Object getItem(int position) {
        return sbHistoryList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewholder;
        if (convertView == null) {
            viewholder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.ssd_history_detail_item, null);
            viewholder.tvType = (TextView) convertView.findViewById(R.id.tv_type);
            viewholder.tvCount = (TextView) convertView.findViewById(R.id.tv_count);
            viewholder.tvState = (TextView) convertView.findViewById(R.id.tv_state);
            viewholder.llSbHistory = (LinearLayout) convertView.findViewById(R.id.ll_sb_history);
            viewholder.imgNext = (ImageView) convertView.findViewById(R.id.img_next);
            convertView.setTag(viewholder);
            // Each newly inflated row is switched to software rendering.
            convertView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        } else {
            viewholder = (ViewHolder) convertView.getTag();
        }
        ShebaoHistoryBean historyBean = sbHistoryList.get(position);
        viewholder.tvType.setText(historyBean.getType());
        viewholder.tvCount.setText(historyBean.getCountMoney());
        viewholder.tvState.setText(historyBean.getState());
        // A state of exactly "-" hides the arrow and leaves the state colour as it is.
        if ("-".equals(historyBean.getState())) {
            viewholder.imgNext.setVisibility(View.GONE);
        } else {
            viewholder.imgNext.setVisibility(View.VISIBLE);
            // The test asks whether the state text appears inside the fixed string "正常", so "正常"
            // itself turns green; any other state gets light gray.
            if ("正常".contains(historyBean.getState())) {
                viewholder.tvState.setTextColor(mContext.getResources().getColor(R.color.text_green));
            } else {
                viewholder.tvState.setTextColor(mContext.getResources().getColor(R.color.text_bbs_light_gray));
            }
        }
        // Even positions (0, 2, 4) get the tinted background and odd ones white, producing
        // stripes.
        if (position % 2 == 0) {
            viewholder.llSbHistory.setBackgroundResource(R.color.pay_detail_background);
        } else {
            viewholder.llSbHistory.setBackgroundResource(R.color.white);
        }
        return convertView;
    }


    class ViewHolder {
        TextView tvType, tvCount, tvState;
        LinearLayout llSbHistory;
        ImageView imgNext;
    }


}
