/*
 * Feeds a list of Events into an AdapterView. setEvents swaps the list and triggers a redraw,
 * getCount reports its size, and getView inflates or reuses one row per event and fills in its
 * title, start time, brief and image. Each row keeps its looked-up child views in a ViewHolder
 * stored as the row's tag, so findViewById runs only when a row is first inflated.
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
import com.taldavex.myapplication.constant.Options;
import com.taldavex.myapplication.models.bean.Events;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class ActiveAdapter extends BaseAdapter {
    private Context context;

    /**
     * Points at the holder of the row most recently bound by getView; it is reassigned on every
     * call, so it only has meaning during that call.
     */
    private ViewHolder viewHolder;

    public ActiveAdapter(Context context) {
        this.context = context;
    }

    private List<Events> events;

    /**
     * Keeps the caller's list reference and asks attached views to query the count and rows again.
     */
    public void setEvents(List<Events> events) {
        this.events = events;
        notifyDataSetChanged();
    }

    //evnets为null长度为0是空view
    public int getCount() {
        if (null != events && events.size() != 0) {
            return events.size();
        } else {
            return 0;
        }
    }

    public Object getItem(int i) {
        if (null != events && events.size() != 0) {
            return events.get(i);
        } else {
            return null;
        }
    }

    public long getItemId(int i) {
        if (null != events && events.size() != 0) {
            // The position is used as the id, so the same event can get a different id after
            // setEvents changes the list.
            return i;
        } else {
            return 0;
        }
    }

    public View getView(int i, View view, ViewGroup viewGroup) {
        // A null view means there is no recycled row to reuse; a recycled row already carries its
        // ViewHolder in its tag.
        if (null == view) {
            viewHolder = new ViewHolder();
            view = LayoutInflater.from(context).inflate(R.layout.activity_active_adapter, null);
            viewHolder.titleView = (TextView) view
                    .findViewById(R.id.tv_event_title);
            viewHolder.timeView = (TextView) view
                    .findViewById(R.id.tv_event_time);
            viewHolder.contentView = (TextView) view.findViewById(R.id.tv_event_content);
            viewHolder.imageView = (ImageView) view.findViewById(R.id.img_event);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        viewHolder.titleView.setText(events.get(i).getTitle());
        viewHolder.timeView.setText(events.get(i).getStartTime());
        viewHolder.contentView.setText(events.get(i).getBrief());
        // Loads the image asynchronously into the row's ImageView, using options from
        // Options.createRoundedOptionsRadius0 with my_center_background as its drawable argument.
        ImageLoader.getInstance().displayImage(events.get(i).getImg(), viewHolder.imageView, Options.createRoundedOptionsRadius0(R.drawable.my_center_background));
        return view;
    }

    class ViewHolder {
        private TextView titleView;
        private TextView timeView;
        private TextView contentView;
        private ImageView imageView;
    }
}
