/*
 * Binds groups of notices by date: each row shows a date header above a nested list, and that
 * list's own InfoMessageAdapter gets the group's notices. The first row gets a large header in the
 * stronger color, with no top line, and a relative label for recent dates. Every other row gets a
 * small gray header with the top line shown and always uses month and day text. Group times are
 * read as "yyyy-MM-dd" strings, both when they are parsed and when they are split on dashes.
 */
package com.taldavex.myapplication.views.activities.newcenter.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.taldavex.myapplication.R;
import com.taldavex.myapplication.models.bean.NewNoticeBean;
import com.taldavex.myapplication.views.view.NoScrollListView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class NewInfoAdapter extends BaseAdapter {
    private Context context;
    private List<NewNoticeBean> beans = new ArrayList<>();
    /**
     * One pattern serves two jobs: parsing group times and cutting the current time down to a
     * plain date.
     */
    SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");

    public NewInfoAdapter(Context context) {
        this.context = context;
    }

    public void setBeans(List<NewNoticeBean> beans) {
        this.beans = beans;
        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return beans.size();
    }

    @Override
    public Object getItem(int i) {
        return beans.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        if (view == null) {
            holder = new ViewHolder();
            // The nested adapter is made and attached once per inflated row, and recycled rows
            // reuse it through the holder.
            view = LayoutInflater.from(context).inflate(R.layout.new_info_item, null);
            holder.time = (TextView) view.findViewById(R.id.tv_info_time);
            holder.messageList = (NoScrollListView) view.findViewById(R.id.lv_info_message);
            holder.topLine = (TextView) view.findViewById(R.id.view_top);
            holder.messageAdapter = new InfoMessageAdapter(context);
            holder.messageList.setAdapter(holder.messageAdapter);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        NewNoticeBean bean = beans.get(i);
        String time = bean.getTime();
        Calendar cal = Calendar.getInstance();
        // setNotices on the nested adapter redraws it with this group's rows.
        holder.messageAdapter.setNotices(bean.getDataRows());
        // Recycled views can come from any position, so both branches set visibility, color and
        // size on every bind.
        if (i == 0) {
            holder.topLine.setVisibility(View.GONE);
            holder.time.setTextColor(context.getResources().getColor(R.color.text_bbs));
            holder.time.setTextSize(18);
            try {
                // Both values are midnight in the default time zone, in ms. Their difference is
                // rounded to whole days, so a 23 or 25 hour day still counts as one.
                long lt = dateFormat.parse(time).getTime();
                Log.v("lt---", lt + "");
                // Formatting the current time and parsing it back drops the time of day, so ct is
                // today's midnight, matching lt.
                long ct = dateFormat.parse(dateFormat.format(cal.getTime())).getTime();
                Log.v("ct---", ct + "");
                // Example: ct - lt = 172,800,000 ms gives 172,800,000 / 86,400,000 = 2.0, so diff
                // is 2 and the header reads "前天".
                int diff = (int) Math.round((ct - lt) / (24.0 * 60 * 60 * 1000));
                Log.v("diff---", diff + "");
                // Differences 0, 1 and 2 get fixed labels. Any other value, including a
                // negative, falls back to the month and day text.
                switch (diff) {
                    case 0:
                        holder.time.setText("今天");
                        break;
                    case 1:
                        holder.time.setText("昨天");
                        break;
                    case 2:
                        holder.time.setText("前天");
                        break;
                    default:
                        // The split gives year, month and day as written, so any zero padding is
                        // kept. The year is compared as text with the current year, and the year
                        // prefix is shown only when they differ.
                        String[] times = time.split("-");
                        String year = times[0];
                        if (year.equals(cal.get(Calendar.YEAR) + "")) {
                            holder.time.setText(times[1] + "月" + times[2] + "日");
                        } else {
                            holder.time.setText(year + "年" + times[1] + "月" + times[2] + "日");
                        }
                        break;
                }
            } catch (ParseException e) {
                // A parse failure is only logged, and binding goes on to return the row.
                e.printStackTrace();
            }
        } else {
            holder.topLine.setVisibility(View.VISIBLE);
            holder.time.setTextColor(context.getResources().getColor(R.color.text_bbs_light_gray));
            holder.time.setTextSize(12);
            // This path needs the time to have at least three dash-separated parts, because
            // times[2] is read.
            String[] times = time.split("-");
            String year = times[0];
            if (year.equals(cal.get(Calendar.YEAR) + "")) {
                holder.time.setText(times[1] + "月" + times[2] + "日");
            } else {
                holder.time.setText(year + "年" + times[1] + "月" + times[2] + "日");
            }
        }

        return view;
    }

    private class ViewHolder {
        private TextView time;
        private NoScrollListView messageList;
        private TextView topLine;
        private InfoMessageAdapter messageAdapter;
    }
}
