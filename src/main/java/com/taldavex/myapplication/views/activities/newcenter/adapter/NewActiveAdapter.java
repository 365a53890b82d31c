package com.taldavex.myapplication.views.activities.newcenter.adapter;

import android.content.Context;
import android.os.Build;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.taldavex.myapplication.R;
import com.taldavex.myapplication.constant.GlideUtils;
import com.taldavex.myapplication.models.bean.Events;
import com.taldavex.myapplication.views.view.RoundedImageView;

import java.util.List;

/**
 * Each row shows an event's title, its rounded image and an unread tag.
 */
public class NewActiveAdapter extends BaseAdapter{
    private Context context;
    private List<Events> events;

    public NewActiveAdapter(Context context) {
        this.context = context;
    }
    @Override
    public int getCount() {
        // A null list and an empty list both count as zero rows.
        return events == null || events.size() == 0 ? 0 : events.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns null when there are no events, instead of indexing.
        return events == null || events.size() == 0 ? null : events.get(position);
    }

    @Override
    public long getItemId(int position) {
        return events == null || events.size() == 0 ? 0 : position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final ViewHolder viewHolder;
        if (convertView == null){
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.new_active_item,null);
            viewHolder.titleView = (TextView) convertView.findViewById(R.id.tv_active_count);
            viewHolder.tagView = (ImageView) convertView.findViewById(R.id.img_active_tag);
            viewHolder.eventImage = (RoundedImageView) convertView.findViewById(R.id.img_event);
            // The image width is known only after layout. Its height is set from the measured
            // width in the first layout pass. The listener then removes itself, so it runs once
            // per inflated row.
            viewHolder.eventImage.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    int width = viewHolder.eventImage.getMeasuredWidth();
                    Log.v("width---",width+"");
                    RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams)
                            viewHolder.eventImage.getLayoutParams();
                    params.width = width;
                    // Division happens before multiplication. Width 540 gives 540/27 = 20, then
                    // 200. Width 100 gives 3 × 10 = 30, not 37.
                    int height = (width/27)*10;
                    Log.v("height---",height+"");
                    params.height = height;
                    viewHolder.eventImage.setLayoutParams(params);
                    // removeOnGlobalLayoutListener exists from API 16 on. Older versions only have
                    // removeGlobalOnLayoutListener.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                        viewHolder.eventImage.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    } else {
                        viewHolder.eventImage.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                    }
                }
            });
            convertView.setTag(viewHolder);
        }else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        Events event = events.get(position);
        viewHolder.titleView.setText(event.getTitle());
        GlideUtils.loadRoundImage(context,event.getImg(),viewHolder.eventImage);
        // Both branches set visibility because recycled rows carry the previous event's tag state.
        if (event.isRead()){
            viewHolder.tagView.setVisibility(View.GONE);
        }else {
            viewHolder.tagView.setVisibility(View.VISIBLE);
        }
        return convertView;
    }

    private class ViewHolder{
        private TextView titleView;
        private ImageView tagView;
        private RoundedImageView eventImage;
    }

}
