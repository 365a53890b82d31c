/*
 * Adapts a list of CreditChildren into rows of a name and a value. The value is coloured grey when
 * it is exactly "0" and red otherwise. setChildren replaces the list and notifies attached views;
 * CreditDetailItem gives one instance to both a nested list and a nested grid. With no list set,
 * the count is zero and getView is not reached.
 */
package com.taldavex.myapplication.views.activities.creditquery.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.taldavex.myapplication.R;
import com.taldavex.myapplication.models.bean.CreditChildren;

import java.util.List;

public class CreditGradeDetailAdapter extends BaseAdapter {
    /**
     * Null until setChildren is called; the count, item and id methods guard against both null and
     * empty.
     */
    private List<CreditChildren> children;
    private Context context;
    private ViewHolder holder;

    public CreditGradeDetailAdapter(Context context) {
        this.context = context;
    }

    public void setChildren(List<CreditChildren> children) {
        this.children = children;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        if (children == null || children.size() == 0) {
            return 0;
        }
        return children.size();
    }

    @Override
    public Object getItem(int position) {
        if (children == null || children.size() == 0) {
            return null;
        }
        return children.get(position);
    }

    @Override
    public long getItemId(int position) {
        if (children == null || children.size() == 0) {
            return 0;
        }
        // Ids are positions, so they carry no identity of the child across setChildren calls.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view;
        if (convertView == null) {
            holder = new ViewHolder();
            view = LayoutInflater.from(context).inflate(R.layout.credit_grade_detail_item, null);
            holder.tvGradeContent = (TextView) view.findViewById(R.id.tv_grade_content);
            holder.tvGradeNumber = (TextView) view.findViewById(R.id.tv_grade_number);
            view.setTag(holder);
        } else {
            view = convertView;
            holder = (ViewHolder) view.getTag();
        }
        // Reached only when getCount was positive, so children is non-null here.
        CreditChildren creditChildren = children.get(position);
        holder.tvGradeContent.setText(creditChildren.getName());
        holder.tvGradeNumber.setText(creditChildren.getValue());
        // Only the exact string "0" counts as zero, so "00" or "0.0" is shown red. Calling equals
        // on the literal keeps a null value on the red branch instead of throwing.
        if ("0".equals(creditChildren.getValue())) {
            holder.tvGradeNumber.setTextColor(context.getResources().getColor(R.color.text_bbs_light_gray));
        } else {
            holder.tvGradeNumber.setTextColor(view.getResources().getColor(R.color.red));
        }
        return view;
    }

    private class ViewHolder {
        private TextView tvGradeContent;
        private TextView tvGradeNumber;
    }
}
