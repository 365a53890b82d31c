/*
 * Lists first-level replies to a question, each with avatar, name, time, text, an optional picture
 * grid and an optional nested list of second-level replies. The host fills the list with setData,
 * which also sets the mode and the toast text used when replying is blocked. The host may later
 * attach second-level replies to one row with setSubReplies. Reply taps are not handled here: they
 * are packed into a Bundle and sent to the host's Handler, with what 0 for a reply to a
 * first-level reply and 1 for a reply to a second-level one. When mode is above zero, either tap
 * only shows the stored message as a toast.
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
import com.taldavex.myapplication.models.bean.EhemReplyOneList;
import com.taldavex.myapplication.models.bean.ReplyTwoList;
import com.taldavex.myapplication.utils.ToastUtil;
import com.taldavex.myapplication.views.view.NoScrollGridView;
import com.taldavex.myapplication.views.view.NoScrollListView;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class EhemOneAdapter extends BaseAdapter {

    private List<EhemReplyOneList> replies;
    private Context context;
    private ViewHolder holder;

    /**
     * Receives the reply-request messages built in getView; the host decides what to do with them.
     */
    private Handler handler;

    public EhemOneAdapter(Context context, Handler handler){
        this.context = context;
        this.handler = handler;
    }
    /**
     * Any value above zero blocks both reply taps and shows message instead.
     */
    private int mode;   //禁止评论的模式
    private String message;

    /**
     * Replaces the whole list. The list is stored by reference, so setSubReplies later writes into
     * the caller's own items.
     */
    public void setData(List<EhemReplyOneList> replies, int mode, String message){
        this.replies = replies;
        this.mode = mode;
        this.message = message;

        notifyDataSetChanged();
    }
    /**
     * Gives the first-level reply at position these second-level replies, and redraws, so they show
     * under that reply's own row.
     */
    public void setSubReplies(int position, List<ReplyTwoList> replies){
        // Needs setData to have supplied a non-null list that contains position.
        this.replies.get(position).setReplyTwoList(replies);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return replies != null ? replies.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return replies != null ? replies.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return replies != null ? position : 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.ehem_ask_detail_adapter,null);
            holder.avatar = convertView.findViewById(R.id.img_comment_avater);
            holder.nameText = convertView.findViewById(R.id.tv_comment_name);
            holder.timeText = convertView.findViewById(R.id.tv_comment_time);
            holder.replyText = convertView.findViewById(R.id.tv_comment_reply);
            holder.contentText = convertView.findViewById(R.id.tv_comment_content);
            holder.subListView = convertView.findViewById(R.id.comment_two_listview);
            holder.picGrid = convertView.findViewById(R.id.ehem_grid_pic);
            holder.subLayout = convertView.findViewById(R.id.ll_lv_two);
            holder.picLayout = convertView.findViewById(R.id.ll_gridview);

            // One second-level adapter per row view, created once and reused whenever the view is
            // recycled; only its replies are swapped in on each bind.
            holder.subAdapter = new AskCommentTwoAdapter(context);
            holder.picGrid.setOnTouchInvalidPositionListener(new NoScrollGridView.OnTouchInvalidPositionListener() {
                @Override
                public boolean onTouchInvalidPosition(int motionEvent) {
                    return false;
                }
            });
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        EhemReplyOneList item = replies.get(position);
        ImageLoader.getInstance().displayImage(item.getUserImg(), holder.avatar, Options.getDisplayOptions(R.drawable.ic_my_default_photo));
        holder.contentText.setText(item.getContent());
        holder.nameText.setText(item.getNickName());
        holder.timeText.setText(item.getReplyTime());
        // Rows without pictures hide the grid container. Other rows get a new AskPhotoAdapter on
        // every bind, since the grid adapter is not kept in the holder.
        if(item.getPictureList() == null || item.getPictureList().size() == 0){
            holder.picLayout.setVisibility(View.GONE);
        }else{
            holder.picLayout.setVisibility(View.VISIBLE);
            AskPhotoAdapter adapter = new AskPhotoAdapter(context,item.getPictureList());
            holder.picGrid.setAdapter(adapter);
        }
        // Empty or missing second-level lists hide their container, so a recycled view never shows
        // the previous row's nested replies.
        if(item.getReplyTwoList() == null || item.getReplyTwoList().size() ==0){
            holder.subLayout.setVisibility(View.GONE);
        }else{
            holder.subLayout.setVisibility(View.VISIBLE);
            holder.subAdapter.setReplies(item.getReplyTwoList());
            holder.subListView.setAdapter(holder.subAdapter);
        }
        // Listeners are set again on every bind so that the captured position matches the row
        // shown now, not the row the view was first made for.
        holder.replyText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mode > 0){
                    showMessage();
                }else {
                    // Values are read from replies at tap time, so they reflect the data current
                    // when tapped.
                    int id = replies.get(position).getId();
                    String nickname = replies.get(position).getNickName();
                    // First-level replies hold the user id as a string, so it is parsed to int
                    // here; second-level replies already hold an int.
                    int replyId = Integer.parseInt(replies.get(position).getUserId());
                    Bundle bundle = new Bundle();
                    bundle.putInt("position", position);
                    bundle.putInt("replyid", id);
                    bundle.putString("nickname", nickname);
                    bundle.putInt("userId", replyId);
                    Message msg = Message.obtain();
                    msg.setData(bundle);
                    msg.what = 0;
                    handler.sendMessage(msg);
                }
            }
        });
        holder.subListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
                if(mode > 0){
                    showMessage();
                }else {
                    //评论
                    Bundle bundle = new Bundle();
                    int replyid = replies.get(position).getId();
                    // pos indexes the nested list shown in this row, the same list given to
                    // subAdapter during binding, so it selects the tapped second-level reply.
                    int replyTwoid = replies.get(position).getReplyTwoList().get(pos).getId();
                    String nickname = replies.get(position).getReplyTwoList().get(pos).getNickName();
                    int userId = replies.get(position).getReplyTwoList().get(pos).getUserId();
                    bundle.putInt("position", position);
                    bundle.putInt("replyposition", pos);
                    bundle.putInt("replyid", replyid);
                    bundle.putInt("replytwoid", replyTwoid);
                    bundle.putString("nickname", nickname);
                    bundle.putInt("userId", userId);
                    Message msg = Message.obtain();
                    msg.setData(bundle);
                    // Beyond the what 0 keys, this message adds replyposition and replytwoid so
                    // the host can tell which second-level reply was tapped.
                    msg.what = 1;
                    handler.sendMessage(msg);
                }
            }
        });
        return convertView;
    }
    /**
     * Shows whatever message setData last received.
     */
    private void showMessage(){
        ToastUtil.showToast(context,message);
    }
    class ViewHolder{
        private ImageView avatar;       //头像
        private TextView nameText;      //名称
        private TextView timeText;      //时间
        public TextView replyText;      //回复
        private TextView contentText;   //内容
        public NoScrollListView subListView;   //二级回复
        private NoScrollGridView picGrid;       //图片
        private LinearLayout subLayout; //二级列表父容器
        private LinearLayout picLayout; //图片列表层
        private AskCommentTwoAdapter subAdapter;    //二级adapter
    }
}
