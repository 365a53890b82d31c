/*
 * Adapts a list of UrlConfig entries into single-text rows showing each entry's title. setConfigs
 * replaces the list and redraws, and getData hands back the same list reference. The count, item
 * and id methods treat a null or empty list as no rows.
 */
package com.taldavex.myapplication.views.activities.creditquery.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.taldavex.myapplication.R;
import com.taldavex.myapplication.models.UrlConfig;

import java.util.ArrayList;
import java.util.List;

public class CreditXiaoBaiItem extends BaseAdapter {
    /**
     * Starts empty so the adapter reports no rows before setConfigs.
     */
    private List<UrlConfig> configs = new ArrayList<>();
    private Context context;

    public CreditXiaoBaiItem(Context context) {
        this.context = context;
    }

    public void setConfigs(List<UrlConfig> configs) {
        this.configs = configs;
        notifyDataSetChanged();
    }

    /**
     * Returns the stored list itself, so callers can map a clicked position to its UrlConfig;
     * changes made through it show only after a notify.
     */
    public List<UrlConfig> getData() {
        return configs;
    }

    @Override
    public int getCount() {
        return configs != null && configs.size() != 0 ? configs.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return configs == null || configs.size() == 0 ? null : configs.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so they do not follow an entry across setConfigs calls.
        return configs == null || configs.size() == 0 ? 0 : position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Here the holder is a local rather than a field, so it never outlives one getView call.
        ViewHolder holder;
        View view;
        if (convertView == null) {
            holder = new ViewHolder();
            view = LayoutInflater.from(context).inflate(R.layout.credit_info_item, null);
            holder.tvXiaobaiConfig = (TextView) view.findViewById(R.id.tv_xiaobai_config);
            view.setTag(holder);
        } else {
            view = convertView;
            holder = (ViewHolder) view.getTag();
        }
        // Reached only when getCount was positive, so configs is non-null and position is within
        // the list last counted.
        holder.tvXiaobaiConfig.setText(configs.get(position).getTitle());
        return view;
    }

    class ViewHolder {
        TextView tvXiaobaiConfig;
    }
}
