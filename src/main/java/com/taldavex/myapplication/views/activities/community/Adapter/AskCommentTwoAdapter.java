/*
 * Renders each second-level reply as one line of styled text: the replier's nickname, then a reply
 * marker and the addressed nickname if one exists, then a colon and the content. setReplies only
 * swaps the list reference and does not redraw. AskCommentOneAdapter sets the list and then binds
 * the adapter to its nested list view.
 */
package com.taldavex.myapplication.views.activities.community.Adapter;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.taldavex.myapplication.R;
import com.taldavex.myapplication.models.bean.ReplyTwoList;
import com.taldavex.myapplication.utils.CommentCharaterStyle;

import java.util.List;

public class AskCommentTwoAdapter extends BaseAdapter {
    private Context context;
    private List<ReplyTwoList> replies;
    private ViewHolder holder;

    public AskCommentTwoAdapter(Context context){
        this.context = context;
    }

    /**
     * Nothing is notified here, so callers must rebind or call notifyDataSetChanged for the change
     * to show.
     */
    public void setReplies(List<ReplyTwoList> replies){
        this.replies = replies;
    }

    @Override
    public int getCount() {
        if (replies != null){
            return replies.size();
        }
        return 0;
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
    public View getView(int position, View convertView, ViewGroup parent) {
        if(convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.ask_comment_adapter_two, null);
            holder.contentTextView = (TextView) convertView.findViewById(R.id.tv_comment_two);
            convertView.setTag(holder);//绑定ViewHolder对象
        }
        else {
            holder = (ViewHolder)convertView.getTag();//取出ViewHolder对象
        }

        ReplyTwoList replyTwoList = replies.get(position);
        String replyer = replyTwoList.getNickName();
        // A missing atNickName becomes an empty string, so reply is just the colon. For example, a
        // null atNickName gives the nickname, the colon and then the content, with no reply
        // marker.
        String reply = (replyTwoList.getAtNickName() == null ? "" : replyTwoList.getAtNickName())+"：";

        CommentCharaterStyle replyerCS = new CommentCharaterStyle(replyer,context);
        CommentCharaterStyle replyCS = new CommentCharaterStyle(reply, context);
        SpannableString replyerSS = new SpannableString(replyer);
        SpannableString replySS = new SpannableString(reply);
        // Each span covers its whole string, so the style marks the names and the colon while the
        // appended marker and content stay plain.
        replyerSS.setSpan(replyerCS,0,replyer.length(),Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        replySS.setSpan(replyCS,0,reply.length(),Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        // setText replaces the row's text before the appends, so a recycled row keeps none of its
        // old text.
        holder.contentTextView.setText(replyerSS);
        if (!TextUtils.isEmpty(replyTwoList.getAtNickName())){
            holder.contentTextView.append("回复");
        }
        holder.contentTextView.append(replySS);
        holder.contentTextView.append(replyTwoList.getContent());

        return convertView;
    }

    class ViewHolder{
        TextView contentTextView;
    }
}
