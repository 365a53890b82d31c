/*
 * Draws the second-level replies under one top-level reply, each as a single text line of the form
 * "name回复atName:content". An optional picture icon and a tappable "查看图片" link follow when the
 * reply has pictures. A user id equal to landlordId shows as 楼主. Tapping a line sends the
 * broadcast "android.new.community.replyTwo" with the nested reply id, the parent reply id from
 * the constructor, name, user id and the parent row position, so a receiver can target the nested
 * reply.
 */
package com.taldavex.myapplication.views.activities.newcommunity.Adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.iwgang.simplifyspan.SimplifySpanBuild;
import cn.iwgang.simplifyspan.unit.SpecialImageUnit;

import com.taldavex.myapplication.R;
import com.taldavex.myapplication.models.bean.output.CommunityOutput.DetailReplyOutput.PageBeanBean.TwoReplyDTOListBean;
import com.taldavex.myapplication.utils.CommentCharaterStyle;
import com.taldavex.myapplication.utils.MyClickableSpan;

import java.util.List;

public class DetailReplyAdapter extends BaseAdapter {

    Context context;
    List<TwoReplyDTOListBean> replies;
    private String parentReplyId;
    private String position;
    private String landlordId;
    /**
     * Shared by all rows and overwritten on every getView call, so it only holds the row being
     * bound at that moment.
     */
    private ViewHolder currentHolder;


    /**
     * position is the parent's row index as a string, not an index into this list.
     */
    public DetailReplyAdapter(Context context, List<TwoReplyDTOListBean> replies, String id, String position, String userId) {
        this.context = context;
        this.replies = replies;
        this.parentReplyId = id;
        this.landlordId = userId;
        this.position = position;
    }

    @Override
    public int getCount() {
        return  replies != null ? replies.size() : 0;
    }


    @Override
    public Object getItem(int i) {
        return i;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        if (view == null) {
            currentHolder = new ViewHolder();
            view = LayoutInflater.from(context).inflate(R.layout.view_new_detail_reply_two_item, viewGroup,false);
            initViews(view, currentHolder);
            view.setTag(currentHolder);
        } else {
            currentHolder = (ViewHolder) view.getTag();
        }
        bindData(currentHolder, i);
        return view;
    }

    public void initViews(View view,ViewHolder holder) {
        holder.contentView = (TextView) view.findViewById(R.id.tv_content);
        holder.replyLayout = (LinearLayout) view.findViewById(R.id.ll_reply);

    }

    public void bindData(ViewHolder holder, final int position) {
        final TwoReplyDTOListBean reply = replies.get(position);
        // Stays "" when the user id is empty, which yields a zero-length styled span.
        String name = "";

        String atName = "";
        if(!TextUtils.isEmpty(reply.getUserId())){
            if(reply.getUserId().equals(landlordId)){
                name = "楼主";
            }else{
                name = reply.getNickname();
            }
        }
        if(!TextUtils.isEmpty(reply.getAtUserId())){
            if(reply.getAtUserId().equals(landlordId)){
                atName = "楼主";
            }else{
                atName = reply.getAtNickname();
            }
        }

        CommentCharaterStyle commentCharaterStyle = new CommentCharaterStyle(name,context);
        SpannableString spannableString = new SpannableString(name);
        spannableString.setSpan(commentCharaterStyle,0,name.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        // setText first replaces whatever a reused view showed, then the steps below append to it.
        holder.contentView.setText(spannableString);
        if (!TextUtils.isEmpty(reply.getAtNickname())) {
            // The reply-to part is added only for a non-empty target nickname that differs from
            // the replier's. A user answering their own reply shows as just "name:content". The
            // comparison uses raw nicknames even when atName is the author label.
            if (!TextUtils.equals(reply.getAtNickname(),reply.getNickname())) {
                holder.contentView.append("回复");
                CommentCharaterStyle commentCharaterStyle2 = new CommentCharaterStyle(atName,context);
                SpannableString spannableString2 = new SpannableString(atName);
                spannableString2.setSpan(commentCharaterStyle2,0,atName.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                holder.contentView.append(spannableString2);
            }
        }
        holder.contentView.append(":");
        holder.contentView.append(reply.getContent());

        // The icon and link are appended only for a non-empty picture list.
        if (reply.getPictureList() != null && reply.getPictureList().size() > 0) {
            holder.contentView.append(" ");
            SimplifySpanBuild simplifySpanBuild = new SimplifySpanBuild() ;

            SpecialImageUnit imageUnitLast = new SpecialImageUnit(context,
                    BitmapFactory.decodeResource(context.getResources(),R.drawable.ic_funline_pic))
                    .setGravity(2);
            simplifySpanBuild.append(imageUnitLast)
                    .append("");

            holder.contentView.append(simplifySpanBuild.build());

            String photoHintStr = "查看图片";
            SpannableString spannableString4 = new SpannableString(photoHintStr);
            ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor("#1F4A8F"));
            spannableString4.setSpan(colorSpan,0,photoHintStr.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            // The true flag makes 11 a size in dp, not pixels.
            AbsoluteSizeSpan sizeSpan = new AbsoluteSizeSpan(11,true);
            spannableString4.setSpan(sizeSpan,0,photoHintStr.length(),Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            // MyClickableSpan receives this reply's picture list and handles the tap on the link
            // text.
            spannableString4.setSpan(new MyClickableSpan(context, reply
                    .getPictureList()), 0, photoHintStr.length(),
                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            // Without LinkMovementMethod the TextView does not pass taps to ClickableSpans; once
            // set, it stays on the reused view.
            holder.contentView.setMovementMethod(LinkMovementMethod.getInstance());

            holder.contentView.append(spannableString4);
        }

        holder.contentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                bundle.putString("replyTwoId",reply.getId());
                bundle.putString("replyId",parentReplyId);
                bundle.putString("name",reply.getNickname());
                bundle.putString("replyUserId",reply.getUserId());
                // DetailReplyAdapter.this is needed because bindData's int parameter position
                // hides the String field; both keys get the same parent row string.
                bundle.putString("position",""+DetailReplyAdapter.this.position);
                bundle.putString("listview_position",DetailReplyAdapter.this.position);
                intent.putExtras(bundle);
                intent.setAction("android.new.community.replyTwo");
                context.sendBroadcast(intent);
            }
        });
    }

    public class ViewHolder {


        TextView contentView;

        LinearLayout replyLayout;
    }
}
