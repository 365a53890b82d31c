/*
 * Shows the top-level replies of a community post, each with avatar, name, time, content, an
 * optional link row, an image grid and a nested list of second-level replies. A replier whose user
 * id equals landlordId is shown with the fixed label 楼主 instead of a nickname. Nested replies get
 * their own DetailReplyAdapter, built with this reply's id and row position so their taps can name
 * the parent. Tapping a row sends a broadcast with action "android.new.community.reply" holding
 * the reply's id, name, user id and position for a receiver to act on. update swaps the list and
 * ids and redraws.
 */
package com.taldavex.myapplication.views.activities.newcommunity.Adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.taldavex.myapplication.R;
import com.taldavex.myapplication.constant.GlideUtils;
import com.taldavex.myapplication.grobas.view.PolygonImageView;
import com.taldavex.myapplication.models.bean.output.CommunityOutput.DetailReplyOutput.PageBeanBean.ResultObjBean;
import com.taldavex.myapplication.views.activities.community.Adapter.AskPhotoAdapter;
import com.taldavex.myapplication.views.activities.web.WebViewActivity;
import com.taldavex.myapplication.views.view.NoScrollGridView;
import com.taldavex.myapplication.views.view.NoScrollListView;

import java.util.List;

public class DetailAdapter extends BaseAdapter {
    Context context;
    List<ResultObjBean> replies;
    private String landlordId;
    private String sourceId;       

    public DetailAdapter(Context context, List<ResultObjBean> replies, String userId, String sourceId) {
        this.context = context;
        this.replies = replies;
        this.landlordId = userId;
        this.sourceId = sourceId;

    }

    /**
     * Replaces the list reference and both ids, then redraws every visible row with the new
     * values.
     */
    public void update(List<ResultObjBean> replies, String userId, String sourceId) {
        this.replies = replies;
        this.landlordId = userId;
        this.sourceId = sourceId;
        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return  replies != null ? replies.size() : 0;
    }

    @Override
    public int getItemViewType(int position) {
        // Delegates to BaseAdapter, which reports type 0 for every row, so all rows share one
        // layout.
        return super.getItemViewType(position);
    }

    @Override
    public Object getItem(int i) {
        // Returns the position itself, not the reply bean; code that needs the data reads replies
        // directly.
        return i;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder holder = null;
        if (view == null) {
            holder = new ViewHolder();
            // Passing the parent with attachToRoot false lets the row keep the layout params from
            // its XML without being added to the list yet.
            view = LayoutInflater.from(context).inflate(R.layout.view_new_detail_reply_item, viewGroup,false);
            initViews(holder, view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        // Binding runs on every call, new or reused, so each field must be set in every branch of
        // bindData.
        bindData(holder, i);
        return view;
    }

    public void initViews(ViewHolder holder, View view) {
        holder.avatarView = (PolygonImageView) view.findViewById(R.id.iv_user_head);
        holder.nameView = (TextView) view.findViewById(R.id.tv_name);
        holder.contentView = (TextView) view.findViewById(R.id.tv_content);
        holder.timeView = (TextView) view.findViewById(R.id.tv_time);
        holder.netView = (TextView) view.findViewById(R.id.tv_net);
        holder.netLayout = (LinearLayout) view.findViewById(R.id.ll_net_link);
        holder.twoReplyLayout = (LinearLayout) view.findViewById(R.id.ll_two_reply);
        holder.replyListView = (NoScrollListView) view.findViewById(R.id.lv_reply);
        holder.itemLayout = (LinearLayout) view.findViewById(R.id.ll_item);
        holder.cardRecycler = (RecyclerView) view.findViewById(R.id.rv_card);
        holder.imageGrid = (NoScrollGridView) view.findViewById(R.id.gv_commentimages);
    }

    public void bindData(final ViewHolder holder, final int position) {
        final ResultObjBean reply = replies.get(position);
        GlideUtils.loadImage(context, reply.getUserImg(),holder.avatarView);
        // getUserLableList must not return null here; the label strip is only made visible and
        // given a horizontal LinearLayoutManager in this method.
        if(reply.getUserLableList().size()>0){
            holder.cardRecycler.setVisibility(View.VISIBLE);
            LinearLayoutManager manager = new LinearLayoutManager(this.context);
            manager.setOrientation(LinearLayoutManager.HORIZONTAL);
            holder.cardRecycler.setLayoutManager(manager);

        }else{
            holder.cardRecycler.setVisibility(View.GONE);
        }
        // getUserId must not be null; a match with landlordId swaps the nickname for the author
        // label.
        if(reply.getUserId().equals(landlordId)){
            setTextOrEmpty(holder.nameView,"楼主");
        }else{
            setTextOrEmpty(holder.nameView,reply.getNickname());
        }
        setTextOrEmpty(holder.timeView,reply.getReplyTimeStr());
        setTextOrEmpty(holder.contentView,reply.getContent());

        // The link row appears only for a non-empty URL, and tapping it opens WebViewActivity with
        // that URL and an empty title.
        if (!TextUtils.isEmpty(reply.getLinkUrl())) {
            holder.netLayout.setVisibility(View.VISIBLE);
            setTextOrEmpty(holder.netView,reply.getLinkUrl());
            holder.netLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent webIntent = new Intent(context,WebViewActivity.class);
                    webIntent.putExtra("url",reply.getLinkUrl());
                    webIntent.putExtra("title","");
                    context.startActivity(webIntent);
                }
            });
        }else{
            holder.netLayout.setVisibility(View.GONE);
        }

        // Each bind with pictures builds a fresh AskPhotoAdapter over this reply's picture list.
        if (reply.getPictureList() != null && reply.getPictureList().size() > 0) {
            AskPhotoAdapter askPhotoAdapter = new AskPhotoAdapter(context,reply.getPictureList());
            holder.imageGrid.setVisibility(View.VISIBLE);
            holder.imageGrid.setAdapter(askPhotoAdapter);

        } else {
            holder.imageGrid.setVisibility(View.GONE);
        }

        // A fresh nested adapter is made on each bind, passing the parent reply id, this row's
        // position as a string and landlordId.
        if(reply.getTwoReplyDTOList()!=null&&reply.getTwoReplyDTOList().size()>0){
            holder.twoReplyLayout.setVisibility(View.VISIBLE);
            DetailReplyAdapter twoReplyAdapter = new DetailReplyAdapter(context,reply.getTwoReplyDTOList(),reply.getId(),""+position,landlordId);
            holder.replyListView.setAdapter(twoReplyAdapter);
        }else{
            holder.twoReplyLayout.setVisibility(View.GONE);
        }

        holder.itemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                Bundle bundle = new Bundle();

                // 获取控件在屏幕中的位置
                int location[] = new int[2];
                // Fills location with the row's screen x and y; only y is used, to compute the
                // row's bottom edge.
                holder.itemLayout.getLocationOnScreen(location);
                Log.e("DetailAdapter" , "ll_item.y = " + location[1]);
                Log.e("DetailAdapter", "ll_itemSelf.MeasuredHeight = " + holder.itemLayout.getMeasuredHeight());

                // 当前item最底y坐标
                final int totalHeight = location[1] + holder.itemLayout.getMeasuredHeight();
                Log.e("DetailAdapter", "totalHeight = " + totalHeight);

                // itemLocalY carries the row's measured height; the bottom-edge value totalHeight
                // is only logged.
                bundle.putInt("itemLocalY", holder.itemLayout.getMeasuredHeight());
                bundle.putString("replyId",reply.getId());
                bundle.putString("name",reply.getNickname());
                bundle.putString("replyUserId",reply.getUserId());
                // "position" and "listview_position" carry the same string, for example "3" for
                // the fourth row.
                bundle.putString("position",""+position);
                bundle.putString("listview_position",""+position);
                intent.putExtras(bundle);
                intent.setAction("android.new.community.reply");
                context.sendBroadcast(intent);
            }
        });
    }

    /**
     * A null or empty text becomes "", so a reused view never keeps the previous row's value.
     */
    public void setTextOrEmpty(TextView view,String text){
        if (!TextUtils.isEmpty(text)){
            view.setText(text);
        }else{
            view.setText("");
        }
    }

    class ViewHolder {

        PolygonImageView avatarView;
        TextView nameView;
        TextView timeView;
        TextView contentView;
        TextView netView;
        LinearLayout netLayout;
        LinearLayout itemLayout;
        LinearLayout twoReplyLayout;
        NoScrollListView replyListView;
        RecyclerView cardRecycler;
        NoScrollGridView imageGrid;

    }
}
