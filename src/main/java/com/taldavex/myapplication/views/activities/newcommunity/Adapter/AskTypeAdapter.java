/*
 * Turns a list of community types into selectable text labels and highlights one chosen position.
 * setSelectedPosition, or its alias setSelected, stores the index and asks the widget to redraw.
 * On each redraw getView compares a row's position with that index to choose the checked or
 * unchecked background and text colour. Row views are reused through a holder kept in the view's
 * tag, so a reused view never has to look up its child again.
 */
package com.taldavex.myapplication.views.activities.newcommunity.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.taldavex.myapplication.R;
import com.taldavex.myapplication.models.bean.newCommunityBean.CommunityTypeBean;

import java.util.List;

public class AskTypeAdapter extends BaseAdapter {
    private Context context;
    private List<CommunityTypeBean> communityTypes;
    /**
     * Starts at 0, so the first type shows as selected until another index is set; an index
     * outside 0 to count-1 leaves every row unchecked.
     */
    private int checkedPosition;

    public AskTypeAdapter(Context context, List<CommunityTypeBean> communityTypes) {
        this.context = context;
        this.communityTypes = communityTypes;
    }

    public void setSelectedPosition(int position) {
        checkedPosition = position;
        notifyDataSetChanged();
    }

    public void setSelected(int position) {
        setSelectedPosition(position);
    }

    @Override
    public int getCount() {
        return communityTypes != null ? communityTypes.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        // With a list present, an out-of-range position throws from List.get rather than returning
        // null.
        return communityTypes != null ? communityTypes.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        // The row id is simply its position, or 0 when there is no list.
        return communityTypes != null ? position : 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        if (convertView == null){
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context)
                    .inflate(R.layout.ask_type_view,null);

            holder.typeText = (TextView) convertView.findViewById(R.id.tv_type);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Reaching here implies getCount was above zero, so communityTypes is non-null.
        holder.typeText.setText(communityTypes.get(position).getName());

        // Both branches set background and colour, because a reused view still carries the look of
        // the row it last showed.
        if(checkedPosition == position) {
            holder.typeText.setBackgroundResource(R.drawable.ask_type_chech);
            holder.typeText.setTextColor(context.getResources().getColor(R.color.main_blue));
        } else {
            holder.typeText.setBackgroundResource(R.drawable.ask_type_uncheck);
            holder.typeText.setTextColor(context.getResources().getColor(R.color.text_bbs));
        }

        return convertView;
    }

    private class ViewHolder {
        private TextView typeText;
    }
}
