/*
 * Feeds loan channel types to a list, where each row shows a title and a NoScrollGridView of that
 * type's adverts. The grid is backed by a LoanChannelAdapter kept in the row's ViewHolder. The
 * constructor picks the visible types once from displayMode, and getCount and getView read only
 * that subset. Tapping a grid cell opens the advert at that cell's position through
 * CommonUtil.openAdvert.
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
 * 信用卡栏目类别adapter
 *
 */
public class CardChannelTypeAdapter extends ArrayAdapter<LoanChannelType> {
    /**
     * Shows loan channel types as rows, each a name over a grid of adverts. Each row view has its
     * own LoanChannelAdapter.
     */
    private Context context;
    /**
     * These are the rows actually shown: getCount and getView index this list, not the list handed
     * to ArrayAdapter.
     */
    private List<LoanChannelType> visibleTypes = new ArrayList<LoanChannelType>();
    private List<LoanChannelType> allTypes = new ArrayList<LoanChannelType>();
    private int layoutResId;
    private LoanChannelAdapter channelAdapter;
    ViewHolder viewHolder;
    private int displayMode = -1;

    /**
     * When displayMode is not 3, it must be a valid index into types. Example: with three types
     * and displayMode 1, visibleTypes holds only types.get(1), so getCount is 1. Null or empty
     * types return early and leave visibleTypes empty, so the list shows no rows.
     */
    public CardChannelTypeAdapter(Context context, int resource, List<LoanChannelType> types, int displayMode) {
        super(context, resource, types);
        this.context = context;
        this.displayMode = displayMode;
        layoutResId = resource;
        this.allTypes = types;
        channelAdapter = new LoanChannelAdapter(context);
        if(types == null || types.size() == 0) return;
        // 3 shows every type, any other value shows only the type at that index
        if(displayMode == 3) {
            // Shares the caller's list by reference instead of copying it, so changes the caller
            // makes to that list show through here.
            visibleTypes = this.allTypes;
        } else {
            visibleTypes.add(types.get(displayMode));
        }
    }

    @Override
    public int getCount() {
        return visibleTypes.size();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final LoanChannelType type = visibleTypes.get(position);

        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(getContext()).inflate(layoutResId, null);
            viewHolder.nameView = (TextView) convertView.findViewById(R.id.name_tv);
            viewHolder.gridView = (NoScrollGridView) convertView.findViewById(R.id.grid_view);
            viewHolder.channelAdapter = new LoanChannelAdapter(context);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        final List<Advert> dataRows = type.getDataRows();
        if(displayMode == 3) {
            viewHolder.nameView.setText(type.getName());
        } else {
            // The title is hidden in single-type mode. displayMode never changes after
            // construction, so a recycled row is never asked to show the title again.
            viewHolder.nameView.setVisibility(View.GONE);
        }
        // The row view's own channelAdapter gets this row's list on every getView.
        viewHolder.channelAdapter.setAdverts(dataRows);
        viewHolder.gridView.setAdapter(viewHolder.channelAdapter);
        // The listener is replaced on each bind and captures this call's dataRows, so a recycled
        // row opens adverts of its current type. The grid position indexes that list.
        viewHolder.gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                CommonUtil.openAdvert(context, dataRows.get(position));
            }
        });
        return convertView;
    }

    /**
     * Holds per-row view references, stored as the row view's tag so a recycled view skips the
     * findViewById lookups.
     */
    class ViewHolder {
        TextView nameView;
        NoScrollGridView gridView;
        LoanChannelAdapter channelAdapter;
    }

}
