/*
 * Shows every loan channel type as a row with its name and a grid of its adverts, creating a fresh
 * LoanChannelAdapter for the grid on each bind. Tapping a grid cell opens the matching advert
 * through CommonUtil.openAdvert. Unlike CardChannelTypeAdapter, no type is filtered out and the
 * name is always shown.
 */
package com.taldavex.myapplication.views.activities.web.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.taldavex.myapplication.R;
import com.taldavex.myapplication.models.bean.Advert;
import com.taldavex.myapplication.models.bean.LoanChannelType;
import com.taldavex.myapplication.utils.CommonUtil;
import com.taldavex.myapplication.views.view.NoScrollGridView;

import java.util.ArrayList;
import java.util.List;

/**
 * 借款渠道类别
 *
 */
public class LoanChannelTypeAdapter extends ArrayAdapter<LoanChannelType> {
    private Context context;
    private List<LoanChannelType> types= new ArrayList<LoanChannelType>();
    private int layoutResId;
    private LoanChannelAdapter channelAdapter;
    ViewHolder viewHolder;

    /**
     * Stores the caller's list by reference, so getCount and getView see its current contents.
     */
    public LoanChannelTypeAdapter(Context context, int resource, List<LoanChannelType> types, int displayMode) {
        super(context, resource, types);
        this.context = context;
        layoutResId = resource;
        this.types = types;
        channelAdapter = new LoanChannelAdapter(context);
    }


    @Override
    public int getCount() {
        // Returns zero for a null or empty list, so getView is never reached in that case.
        if (types != null && types.size() != 0) {
            return types.size();
        }
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final LoanChannelType type = types.get(position);
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(getContext()).inflate(layoutResId, null);
            viewHolder.nameView = (TextView) convertView.findViewById(R.id.name_tv);
            viewHolder.gridView = (NoScrollGridView) convertView.findViewById(R.id.grid_view);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        final List<Advert> dataRows = type.getDataRows();
        viewHolder.nameView.setText(type.getName());
        // Each grid gets its own adapter holding this row's adverts, so the
        // grid redraws with this row's adverts.
        LoanChannelAdapter rowAdapter = new LoanChannelAdapter(context);
        rowAdapter.setAdverts(dataRows);
        viewHolder.gridView.setAdapter(rowAdapter);
        // The listener captures this call's dataRows, so after recycling a tap indexes the adverts
        // of the row now shown.
        viewHolder.gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
                CommonUtil.openAdvert(context, dataRows.get(position));
            }
        });
        return convertView;
    }

    /**
     * Holds row view references, kept as the view tag so recycled rows skip findViewById.
     */
    class ViewHolder {
        TextView nameView;
        NoScrollGridView gridView;
    }
}
