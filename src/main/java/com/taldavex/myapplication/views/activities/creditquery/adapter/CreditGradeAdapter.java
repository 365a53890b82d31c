/*
 * Supplies four rows, each inflated from a grade item layout holding an icon, a background, a
 * grade label and a number. getView only creates or recycles the row and caches its views in a
 * holder. It writes no text or state into them, so each row shows what the layout itself defines.
 */
package com.taldavex.myapplication.views.activities.creditquery.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.taldavex.myapplication.R;

public class CreditGradeAdapter extends BaseAdapter {
    private ViewHolder holder;
    private Context context;

    public CreditGradeAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        // The count is constant and depends on no data, so four rows are drawn whenever this
        // adapter is attached.
        return 4;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view;
        if (convertView == null) {
            holder = new ViewHolder();
            view = LayoutInflater.from(context).inflate(R.layout.credit_detail_grid_item_grads, null);
            holder.img = (ImageView) view.findViewById(R.id.img_grade);
            holder.gradeBackground = (LinearLayout) view.findViewById(R.id.ll_grade_background);
            holder.tvGrade = (TextView) view.findViewById(R.id.tv_grade);
            holder.tvGradeNumber = (TextView) view.findViewById(R.id.tv_grade_number);
            // The tag carries the holder so a recycled row reuses its looked-up views.
            view.setTag(holder);
        } else {
            view = convertView;
            holder = (ViewHolder) view.getTag();
        }
        return view;
    }

    class ViewHolder {
        ImageView img;
        TextView tvGrade;
        TextView tvGradeNumber;
        LinearLayout gradeBackground;
    }
}
