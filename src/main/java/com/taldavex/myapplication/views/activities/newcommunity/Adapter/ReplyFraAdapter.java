/*
 * Shows a list of replies, each row with the post title, the replier's nickname, the reply time,
 * the reply text and an avatar. setReplies swaps in a new list and notifies the view. Rows are
 * recycled through a ViewHolder kept in each view's tag.
 */
package com.taldavex.myapplication.views.activities.newcommunity.Adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.taldavex.myapplication.R;
import com.taldavex.myapplication.constant.GlideUtils;
import com.taldavex.myapplication.grobas.view.PolygonImageView;
import com.taldavex.myapplication.models.bean.output.CommunityOutput.ReplyMeOutput;

import java.util.List;

public class ReplyFraAdapter extends BaseAdapter {
    private List<ReplyMeOutput.PageBeanBean.ResultObjBean> replies;
    private Context context;

    public ReplyFraAdapter(Context context, List<ReplyMeOutput.PageBeanBean.ResultObjBean> replies) {
        this.replies = replies;
        this.context = context;
    }

    public void setReplies(List<ReplyMeOutput.PageBeanBean.ResultObjBean> replies) {
        this.replies = replies;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return replies != null ? replies.size() : 0;
    }

    @Override
    public Object getItem(int i) {
        // Returns the position itself, not the reply object.
        return i;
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
            view = LayoutInflater.from(context).inflate(R.layout.view_reply_item, viewGroup, false);
            // Views are looked up only once, when a row is first inflated.
            bindViews(holder, view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        ReplyMeOutput.PageBeanBean.ResultObjBean reply = replies.get(i);
        // The post title goes into the view with id tv_content and the reply text into tv_text.
        setTextOrEmpty(holder.titleView, reply.getBbsTitle());
        setTextOrEmpty(holder.nameView, reply.getNickname());
        setTextOrEmpty(holder.timeView, reply.getGmtReplyStr());
        setTextOrEmpty(holder.contentView, reply.getContent());
        // The avatar is reloaded on every bind so a recycled row shows the right picture.
        GlideUtils.loadImageWithPlaceholder(context, reply.getUserImg(), holder.headView);

        return view;
    }

    public void setTextOrEmpty(TextView view, String content) {
        // Empty or null text still clears the view, so a recycled row never keeps the previous
        // reply's text.
        if (!TextUtils.isEmpty(content)) {
            view.setText(content);
        } else {
            view.setText("");
        }
    }

    public void bindViews(ViewHolder holder, View view) {
        holder.titleView = (TextView) view.findViewById(R.id.tv_content);
        holder.nameView = (TextView) view.findViewById(R.id.tv_name);
        holder.timeView = (TextView) view.findViewById(R.id.tv_time);
        holder.contentView = (TextView) view.findViewById(R.id.tv_text);
        holder.headView = (PolygonImageView) view.findViewById(R.id.user_head);
    }

    class ViewHolder {
        TextView titleView;
        TextView nameView;
        TextView timeView;
        TextView contentView;
        PolygonImageView headView;
    }
}
