/*
 * Renders search option labels through CustomAdapter, marking at most one entry as selected. The
 * selected label gets white text and the selected background drawable. All others get main_blue
 * text and the plain drawable. setItems must run before the view asks for getCount, which reads
 * the list without a null check. setItems does not notify; setSelection does.
 */
package com.taldavex.myapplication.views.activities.wealth.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.custom.vg.list.CustomAdapter;
import com.taldavex.myapplication.R;
import com.taldavex.myapplication.models.bean.CommunityGrid;

import java.util.List;

public class WealthLoanSearchAdapter extends CustomAdapter {
    private List<CommunityGrid> items;
    private Context context;
    private LayoutInflater inflater;

    /**
     * By default the first entry is highlighted.
     */
    private int selectedPosition = 0;
    private boolean hasSelection = true;

    /**
     * Passing false for hasSelection removes all highlighting, whatever the position.
     */
    public void setSelection(int position, boolean hasSelection) {
        selectedPosition = position;
        this.hasSelection = hasSelection;
        notifyDataSetChanged();
    }

    public WealthLoanSearchAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    public void setItems(List<CommunityGrid> items) {
        this.items = items;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = null;
        final ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            // With a null root, the layout_ attributes on the item XML's root are not applied.
            view = inflater.inflate(R.layout.wealth_loan_search_item, null);
            holder.label = (TextView) view.findViewById(R.id.tv_wealth_loan_search_item);
            view.setTag(holder);
        } else {
            view = convertView;
            holder = (ViewHolder) convertView.getTag();
        }

        String label = items.get(position).getName();
        holder.label.setText(label);

        // Both branches set color and background, so a recycled label is always restyled for its
        // new position.
        if (hasSelection && position == selectedPosition) {
            holder.label.setTextColor(Color.WHITE);
            holder.label.setBackgroundResource(R.drawable.option_loan_search_kuang_selected);
        } else {
            holder.label.setTextColor(context.getResources().getColor(R.color.main_blue));
            holder.label.setBackgroundResource(R.drawable.option_loan_search_kuang);
        }
        if (hasSelection && (selectedPosition == position)) {
            holder.label.setTextColor(Color.WHITE);
            holder.label.setBackgroundResource(R.drawable.option_loan_search_kuang_selected);
        }

        return view;
    }

    public class ViewHolder {
        public TextView label;
    }
}
