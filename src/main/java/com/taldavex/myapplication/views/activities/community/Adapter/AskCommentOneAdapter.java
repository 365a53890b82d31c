/*
 * Lists first-level replies, each row showing an avatar, name, time, floor number and content,
 * with any second-level replies in a nested list driven by a per-row AskCommentTwoAdapter. Data
 * arrives through setData and setTwoLevelData, and both redraw. Taps are not handled here. A tap
 * on a first-level row sends message 0, and a tap on a second-level row sends message 1, to the
 * Handler given at construction. Each message carries the position, the reply ids, the nickname
 * and the userId in a Bundle.
 */
package com.taldavex.myapplication.views.activities.community.Adapter;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.taldavex.myapplication.R;
import com.taldavex.myapplication.constant.Options;
import com.taldavex.myapplication.models.bean.ReplyOneList;
import com.taldavex.myapplication.models.bean.ReplyTwoList;
import com.taldavex.myapplication.views.view.NoScrollListView;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class AskCommentOneAdapter extends BaseAdapter{
    private Context context;
    private Handler handler;
    private List<ReplyOneList> replies;
    /**
     * Holds the total reply count used for floor numbers, kept apart from the list size so floors
     * count down from the full total.
     */
    private int replyCount = 0;
    private ViewHolder holder;

    public AskCommentOneAdapter(Context context,Handler handler){
        this.context = context;
        this.handler = handler;
    }

    @Override
    public int getCount() {
        if (replies != null){
            return replies.size();
        }
        return 0;
    }

    /**
     * Stores the caller's list reference itself, so later changes to that list show up on the next
     * redraw.
     */
    public void setData(List<ReplyOneList> replies,int replyCount){
        this.replies = replies;
        this.replyCount = replyCount;
        this.notifyDataSetChanged();
    }

    /**
     * Gives the first-level reply at position these second-level replies, and redraws, so they show
     * under that reply's own row.
     */
    public void setTwoLevelData(int position, List<ReplyTwoList> replyTwoLists){
        // setData must already have supplied a list with an entry at position, otherwise this
        // lookup throws.
        this.replies.get(position).setReplyTwoList(replyTwoLists);
        this.notifyDataSetChanged();
    }

    @Override
    public Object getItem(int position) {
        if (replies != null){
            return replies.get(position);
        }
        return null;
    }

    @Override
    public long getItemId(int position) {
        if (replies != null){
            return position;
        }
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Each newly inflated row gets its own ViewHolder and nested AskCommentTwoAdapter, and
        // recycled rows reuse both through the view tag.
        if(convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.ask_comment_adapter_one, null);
            holder.avatarImageView = (ImageView) convertView.findViewById(R.id.img_comment_avater);
            holder.nameTextView = (TextView) convertView.findViewById(R.id.tv_comment_name);
            holder.timeTextView = (TextView) convertView.findViewById(R.id.tv_comment_time);
            holder.noTextView = (TextView) convertView.findViewById(R.id.tv_comment_no);
            holder.contentTextView = (TextView) convertView.findViewById(R.id.tv_comment_content);
            holder.listView = (NoScrollListView) convertView.findViewById(R.id.comment_two_listview);
            holder.rlReplyOne = (LinearLayout) convertView.findViewById(R.id.ll_ask_reply_one);
            holder.ll_two = (LinearLayout) convertView.findViewById(R.id.ll_lv_two);
            holder.adapter = new AskCommentTwoAdapter(context);
            convertView.setTag(holder);//绑定ViewHolder对象
        }
        else {
            holder = (ViewHolder)convertView.getTag();//取出ViewHolder对象
        }

        ReplyOneList reply = replies.get(position);
        ImageLoader.getInstance().displayImage(reply.getUserImg(),holder.avatarImageView, Options.getImageOptions(R.drawable.ic_my_default_photo));
        holder.nameTextView.setText(reply.getNickName());
        holder.timeTextView.setText(reply.getReplyTime());
        // Floors count down from replyCount: with replyCount 10, position 0 shows floor 10 and
        // position 3 shows floor 7.
        int floorNo = replyCount - position;
        holder.noTextView.setText(floorNo + "楼");
        holder.contentTextView.setText(reply.getContent());
        // A row without second-level replies hides their container. Because rows are recycled, the
        // other branch must set VISIBLE again and rebind the nested adapter.
        if (reply.getReplyTwoList() == null || reply.getReplyTwoList().size() == 0){
            holder.ll_two.setVisibility(View.GONE);
        } else{
            holder.ll_two.setVisibility(View.VISIBLE);
            holder.adapter.setReplies(reply.getReplyTwoList());
            holder.listView.setAdapter(holder.adapter);
        }
        //点击一级评论时把被点击用户的昵称和userId发给handler
        holder.rlReplyOne.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The reply is looked up again at click time from the captured position, so it
                // reflects the list that setData last gave.
                int replyid = replies.get(position).getId();
                String nickName = replies.get(position).getNickName();
                // First-level replies give userId as a string, which is parsed to an int here,
                // while second-level replies already give an int.
                int userId = Integer.parseInt(replies.get(position).getUserId());
                Bundle data = new Bundle();
                data.putInt("position", position);
                data.putInt("replyid", replyid);
                data.putString("nickname",nickName);
                data.putInt("userId",userId);
                Message msg = Message.obtain();
                msg.setData(data);
                msg.what = 0;
                handler.sendMessage(msg);
            }
        });
        //点击二级评论时把被点击用户的昵称和userId发给handler
        holder.listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int positionTow, long id) {
                //回复一级评论所传的replyid
                int replyid = replies.get(position).getId();
                //回复二级评论所传的replytwoid
                int replytwoid = replies.get(position).getReplyTwoList().get(positionTow).getId();
                //被回复用户的昵称
                String nickName = replies.get(position).getReplyTwoList().get(positionTow).getNickName();
                //被回复用户的userId
                int userId = replies.get(position).getReplyTwoList().get(positionTow).getUserId();

                // Message 1 adds replyposition and replytwoid, so the receiver can tell both the
                // parent reply and the nested reply that was tapped.
                Bundle data = new Bundle();
                data.putInt("position", position);
                data.putInt("replyposition",positionTow);
                data.putInt("replyid", replyid);
                data.putInt("replytwoid",replytwoid);
                data.putString("nickname",nickName);
                data.putInt("userId",userId);
                Message msg = Message.obtain();
                msg.setData(data);
                msg.what = 1;
                handler.sendMessage(msg);
            }
        });

        return convertView;
    }

    /**
     * Holds one row's child views and its nested adapter, stored as the row view's tag.
     */
    class ViewHolder{
        private ImageView avatarImageView;
        private TextView nameTextView;
        private TextView timeTextView;
        private TextView noTextView;
        private TextView contentTextView;
        private AskCommentTwoAdapter adapter;
        private NoScrollListView listView;
        private LinearLayout rlReplyOne;
        private LinearLayout ll_two;
    }
}
