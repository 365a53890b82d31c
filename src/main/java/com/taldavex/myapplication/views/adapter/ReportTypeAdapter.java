/*
 * Lists report types with a checkbox image, at most one of them shown as checked. selectedIndex
 * starts at -1, so nothing is checked. setSelectedIndex redraws all rows, and bindItem shows the
 * selected image on the row whose holder position equals it.
 */
package com.taldavex.myapplication.views.adapter;

import android.content.Context;

import com.taldavex.myapplication.R;
import com.taldavex.myapplication.models.bean.RepordType;

import java.util.List;

/**
 * 报告类型适配器
 */
public class ReportTypeAdapter extends CommenAdapter<RepordType>{

    private int selectedIndex = -1;

    public ReportTypeAdapter(Context context, List<RepordType> list, int itemViewResourceId) {
        super(context, list, itemViewResourceId);
    }

    public int getSelectedIndex(){
        return selectedIndex;
    }

    public void setSelectedIndex(int index){
        selectedIndex = index;
        notifyDataSetChanged();   //发生变化
    }

    @Override
    public void bindItem(ViewHolder holder, RepordType item) {
        holder.setText2(R.id.text_reportname, "" + item.getName());
        holder.setImageResource2(R.id.img_checkbox, selectedIndex == holder.position ? R.drawable.service_checkbox_sel
                : R.drawable.service_checkbox_normal);
    }
}
