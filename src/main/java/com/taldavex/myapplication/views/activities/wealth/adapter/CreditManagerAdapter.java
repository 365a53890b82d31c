package com.taldavex.myapplication.views.activities.wealth.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.taldavex.myapplication.R;
import com.taldavex.myapplication.constant.Options;
import com.taldavex.myapplication.models.XDYBean;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * Loan officers of a city, each row the officer's photo, name, company and years of work.
 */
public class CreditManagerAdapter extends ArrayAdapter<XDYBean> {

    private int layoutResId;

    public CreditManagerAdapter(Context context, int layoutResId, List<XDYBean> officers) {
        super(context, layoutResId, officers);
        this.layoutResId = layoutResId;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(layoutResId, parent, false);
            holder = new ViewHolder();
            holder.photo = (ImageView) convertView.findViewById(R.id.picture_iv);
            holder.name = (TextView) convertView.findViewById(R.id.name_tv);
            holder.company = (TextView) convertView.findViewById(R.id.company_tv);
            holder.years = (TextView) convertView.findViewById(R.id.years_tv);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        XDYBean officer = getItem(position);
        ImageLoader.getInstance().displayImage(officer.getPhoto(), holder.photo,
                Options.createRoundedOptionsRadius0(R.drawable.ic_my_default_photo));
        holder.name.setText(officer.getName());
        holder.company.setText(officer.getComName());
        holder.years.setText(officer.getWorkingTime());
        return convertView;
    }

    class ViewHolder {
        ImageView photo;
        TextView name;
        TextView company;
        TextView years;
    }
}
