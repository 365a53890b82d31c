package com.taldavex.myapplication.views.activities.wealth.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.taldavex.myapplication.R;
import com.taldavex.myapplication.models.bean.wealthBean.SearchConditionBean;

import java.util.List;

/**
 * Grid of amount or term ranges of the old loan market's filter, each cell the range's name. The
 * screen marks selected cells itself.
 */
public class WealthCommonAdapter extends BaseAdapter {

    private Context context;

    private List<SearchConditionBean.DataBean.TermListBean> terms;

    public WealthCommonAdapter(Context context) {
        this.context = context;
    }

    public void setTerms(List<SearchConditionBean.DataBean.TermListBean> terms) {
        this.terms = terms;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return terms != null ? terms.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return terms.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.wealth_common_item, parent, false);
        }
        TextView text = (TextView) convertView.findViewById(R.id.tv_text);
        text.setText(terms.get(position).getName());
        return convertView;
    }
}
