/*
 * Binds a list of Notice objects to list rows that show each notice's title and brief text.
 * setNotices swaps in a new list and triggers a redraw, and getCount, getItem and getView then
 * read that list by position. Each inflated row keeps its two TextViews in a ViewHolder stored as
 * the view's tag, so a recycled row skips the lookups.
 */
package com.taldavex.myapplication.views.activities.newcenter.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.taldavex.myapplication.R;
import com.taldavex.myapplication.models.bean.Notice;

import java.util.ArrayList;
import java.util.List;

public class InfoMessageAdapter extends BaseAdapter {

    private Context context;
    /**
     * Starts empty so getCount returns 0 until setNotices is called.
     */
    private List<Notice> notices = new ArrayList<>();

    public InfoMessageAdapter(Context context) {
        this.context = context;
    }

    public void setNotices(List<Notice> notices) {
        // The caller's list is kept as it is and must not be null, since getCount calls size() on
        // it.
        this.notices = notices;
        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return notices.size();
    }

    @Override
    public Object getItem(int i) {
        return notices.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position is used as the ID, so IDs follow positions rather than notices when the
        // list changes.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        // Only a fresh row is inflated and has its views looked up; a recycled row gets its holder
        // back from the tag.
        if (view == null) {
            holder = new ViewHolder();
            view = LayoutInflater.from(context).inflate(R.layout.new_info_message_item, null);
            holder.content = (TextView) view.findViewById(R.id.tv_message_content);
            holder.title = (TextView) view.findViewById(R.id.tv_message_title);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        // Both texts are set on every bind, so a recycled row never keeps text from its earlier
        // notice.
        Notice notice = notices.get(i);
        holder.title.setText(notice.getTitle());
        holder.content.setText(notice.getBrief());
        return view;
    }

    private class ViewHolder {
        private TextView title;
        private TextView content;
    }
}
