/*
 * Feeds a list of Notice objects to an Android list view, one row per notice showing its title,
 * time, brief and a read or unread icon. Callers pass the list through setNotices, and until then
 * the adapter reports no rows. Each row view is inflated once, its child views are cached in a
 * ViewHolder stored as the view's tag, and recycled rows reuse them.
 */
package com.taldavex.myapplication.views.activities.center.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.taldavex.myapplication.R;
import com.taldavex.myapplication.models.bean.Notice;

import java.util.List;

/**
 * 通知消息
 */
public class InfomationAdapter extends BaseAdapter {
    private Context context;
    private List<Notice> notices;
    /**
     * Reassigned on every getView call, so it only refers to the row currently being bound.
     */
    private ViewHolder holder;

    public InfomationAdapter(Context context) {
        this.context = context;
    }

    /**
     * Keeps the given list itself, and notifyDataSetChanged makes the attached list view ask again
     * for the count and rows.
     */
    public void setNotices(List<Notice> notices) {
        this.notices = notices;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A list that was never set counts as zero rows, so getView is not asked for rows before
        // data arrives.
        return notices != null ? notices.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return notices != null ? notices.get(position) : null;

    }

    @Override
    public long getItemId(int position) {
        // The row position doubles as the item id.
        return notices != null ? position : 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A null convertView means there is no recycled row to reuse, so a new one is inflated and
        // its children are looked up once; otherwise the holder kept in the tag skips the lookups.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.activity_infomation_adapter, null);
            holder.titleView = (TextView) convertView.findViewById(R.id.tv_notice_title);
            holder.timeView = (TextView) convertView.findViewById(R.id.tv_notice_time);
            holder.briefView = (TextView) convertView.findViewById(R.id.tv_notice_brief);
            holder.hasReadView = (ImageView) convertView.findViewById(R.id.img_has_read);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Reads notices directly, relying on getCount having been above zero, which only happens
        // once setNotices has supplied a list.
        holder.titleView.setText(notices.get(position).getTitle());
        holder.timeView.setText(notices.get(position).getAddTime());
        holder.briefView.setText(notices.get(position).getBrief());
        // The read flag alone picks which of the two icons is shown.
        if (notices.get(position).isHasRead())
            holder.hasReadView.setImageResource(R.drawable.message_read);
        else
            holder.hasReadView.setImageResource(R.drawable.message);
        return convertView;
    }


    class ViewHolder {
        private TextView titleView;
        private TextView timeView;
        private TextView briefView;
        private ImageView hasReadView;

    }
}
