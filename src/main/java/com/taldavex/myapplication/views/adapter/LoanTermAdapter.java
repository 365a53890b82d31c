/*
 * Grid of loan term filter chips built on SimpleRecAdapter, where a tap toggles each
 * LoanTermBOListBean on or off. selections keeps one 0/1 flag per item at the same index. setItems
 * rebuilds it to all zeros before passing the list on, and bindItem reads it to choose the chip
 * background and text colour. Callers read the live flags through getSelections or
 * getSelectStates, get the items from getDataList, and reset the flags with clearSelections or
 * clearSelection.
 */
package com.taldavex.myapplication.views.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.taldavex.myapplication.R;
import com.taldavex.myapplication.models.LoanFillterCondition;
import com.lanmevel.uamodule.util.UACountUtil;

import java.util.ArrayList;
import java.util.List;

public class LoanTermAdapter extends SimpleRecAdapter {
    public LoanTermAdapter(Context context) {
        super(context);
    }

    /**
     * Public, and returned as-is by getSelections, so changes made outside reach the chips at the
     * next bind. Its size must match data, or get(position) in bindItem fails.
     */
    public List<Integer> selections = new ArrayList<>();

    public class ViewHolder extends RecyclerView.ViewHolder {
        @InjectView(R.id.text_name)
        TextView name;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.inject(this, view);
        }
    }


    public ViewHolder newViewHolder(View view) {
        return new ViewHolder(view);
    }


    @Override
    public RecyclerView.ViewHolder createViewHolder(View view) {
        return newViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        bindItem((ViewHolder) holder, i);
    }

    @Override
    public int getLayoutId() {
        return R.layout.griditem_loanfillter;
    }

    @Override
    public void setItems(List mDataList) {
        // The flags are reset before super.setItems, so they already cover every item when binding
        // starts; 3 items give [0,0,0].
        selections.clear();
        for (int i = 0; i < mDataList.size(); i++) {
            selections.add(0);
        }
        super.setItems(mDataList);
    }

    public void bindItem(final ViewHolder holder, final int position) {
        final LoanFillterCondition.LoanTermBOListBean item = (LoanFillterCondition.LoanTermBOListBean) data.get(position);
        holder.name.setText(item.getName());
        // 0 draws the plain chip with grey text; any other value draws the selected chip with
        // white text.
        if (selections.get(position) == 0) {
            holder.name.setBackgroundResource(R.drawable.loanfillterbg);
            holder.name.setTextColor(Color.parseColor("#666666"));
        } else {
            holder.name.setBackgroundResource(R.drawable.loanfillterbg_sel);
            holder.name.setTextColor(Color.parseColor("#ffffff"));
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Toggles this chip's flag. Tapping index 1 of [0,0,0] gives [0,1,0] and logs an
                // event keyed by a fixed prefix plus the term name; tapping it again gives back
                // [0,0,0] and logs nothing. notifyDataSetChanged then redraws every chip.
                if (selections.get(position) == 0) {
                    selections.set(position, 1);
                    UACountUtil.trackEvent("1030761200000+"+item.getName(),"","选择贷款周期(12)");
                } else {
                    selections.set(position, 0);
                }
                notifyDataSetChanged();
            }
        });
    }

    /**
     * Sets every flag to 0 without changing the list length, then redraws.
     */
    public void clearSelections() {
        for (int i = 0; i < selections.size(); i++) {
            selections.set(i, 0);
        }
        notifyDataSetChanged();
    }

    public List<Integer> getSelections() {
        return selections;
    }

    /**
     * Returns the same live list as getSelections.
     */
    public List<Integer> getSelectStates() {
        return getSelections();
    }

    public List<LoanFillterCondition.LoanTermBOListBean> getDataList() {
        return data;
    }

    /**
     * Goes through setItems so the flags are rebuilt for the new list.
     */
    public void setDataList(List<LoanFillterCondition.LoanTermBOListBean> list) {
        setItems(list);
    }

    public void clearSelection() {
        clearSelections();
    }
}
