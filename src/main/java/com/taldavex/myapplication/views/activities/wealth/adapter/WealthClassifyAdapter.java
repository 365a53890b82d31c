package com.taldavex.myapplication.views.activities.wealth.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.taldavex.myapplication.R;
import com.taldavex.myapplication.models.bean.WealthClassifyList;

import java.util.List;

/**
 * Loan recommendation categories, each row the category's name.
 */
public class WealthClassifyAdapter extends BaseAdapter {

    private Context context;

    private List<WealthClassifyList> classifies;

    public WealthClassifyAdapter(Context context) {
        this.context = context;
    }

    public void setData(List<WealthClassifyList> classifies) {
        this.classifies = classifies;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return classifies != null ? classifies.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return classifies.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.wealth_classify_item, parent, false);
        }
        TextView name = (TextView) convertView.findViewById(R.id.tv_name);
        name.setText(classifies.get(position).getName());
        return convertView;
    }
}
