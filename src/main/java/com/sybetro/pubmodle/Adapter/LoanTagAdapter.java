/*
 * Shows a list of plain strings, one TextView per string, used by LoanProjectAdapter for a
 * product's tag strip. The list is fixed at construction, and a null or empty list yields zero
 * rows.
 */
package com.sybetro.pubmodle.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.sybetro.pubmodle.R;

import java.util.List;

public class LoanTagAdapter extends BaseAdapter {


    public Context mContext;
    private ViewHolder viewHolder;
    private List<String> tagList;

    public LoanTagAdapter(Context context,List<String> strings){
        this.mContext = context;
        // Keeps the caller's list reference, so later changes to that list show only after the
        // list view redraws.
        this.tagList = strings;
    };

    @Override
    public int getCount() {
        return (tagList != null && tagList.size() != 0) ? tagList.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return  (tagList != null && tagList.size() != 0) ? tagList.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return  (tagList != null && tagList.size() != 0) ? position : 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Inflates a row only when no recycled view is offered, and caches its TextView in the
        // view's tag.
        if(convertView == null){
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.ssd_lv_loan_tag_item,null);
            viewHolder.tvTag = (TextView) convertView.findViewById(R.id.tv_loan_tag);
            convertView.setTag(viewHolder);
        }else{
            viewHolder = (ViewHolder) convertView.getTag();
        }
        viewHolder.tvTag.setText(tagList.get(position));

        return convertView;
    }


    class ViewHolder{
        TextView tvTag;
    }
}
