/*
 * Binds PostMessage items into rows that each show a message, the text it answered, and the post
 * it belongs to. getView reuses rows through a ViewHolder kept in each row's tag and fills the
 * avatar and texts. It also attaches two click handlers. Tapping the post area fetches page 1 of
 * that post's replies over HTTP and then opens PostRepliesActivity. Tapping the reply area opens
 * SubmitReplyActivity when the application reports a bound mobile; otherwise it stores the reply
 * target on the application object and opens BindMobileActivity.
 */
package com.taldavex.myapplication.views.activities.chat.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.taldavex.myapplication.R;
import com.taldavex.myapplication.ZXApplication;
import com.taldavex.myapplication.constant.Options;
import com.taldavex.myapplication.interfaces.UpdateDataInterface;
import com.taldavex.myapplication.models.bean.Post;
import com.taldavex.myapplication.models.bean.PostMessage;
import com.taldavex.myapplication.models.bean.output.PostReplyOutput;
import com.taldavex.myapplication.services.HttpUtil;
import com.taldavex.myapplication.views.activities.BindMobileActivity;
import com.taldavex.myapplication.views.activities.chat.PostRepliesActivity;
import com.taldavex.myapplication.views.activities.chat.SubmitReplyActivity;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.HashMap;
import java.util.List;

public class PostMessageAdapter extends ArrayAdapter<PostMessage> {
	private Context context;
	/**
	 * The same list object is handed to ArrayAdapter, so the count it reports and the items read
	 * in getView come from one list and agree while changes go through it.
	 */
	private List<PostMessage> messages;
	private int itemLayout;
	/**
	 * Holds the holder for the row being bound in the current getView call; it is reassigned on
	 * every call, so it only means something inside that call.
	 */
	private ViewHolder viewHolder;
	public PostMessageAdapter(Context context, int itemLayout, List<PostMessage> messages) {
		super(context, itemLayout, messages);
		this.itemLayout = itemLayout;
		this.context = context;
		this.messages = messages;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final PostMessage message = messages.get(position);
		// A null convertView means there is no row to recycle, so itemLayout is inflated and each
		// child is looked up once into a new holder stored as the tag; a recycled row hands back
		// its stored holder and skips the lookups.
		if (convertView == null) {
			viewHolder = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(itemLayout, null);
			viewHolder.replyPicture = (ImageView) convertView.findViewById(R.id.reply_picture);
			viewHolder.replyer = (TextView) convertView.findViewById(R.id.replyer);
			viewHolder.replyContent = (TextView) convertView.findViewById(R.id.reply_content);
			viewHolder.myReplyLayout = (LinearLayout) convertView.findViewById(R.id.my_reply_layout);
			viewHolder.myName = (TextView) convertView.findViewById(R.id.my_name);
			viewHolder.myReplyContent = (TextView) convertView.findViewById(R.id.my_reply_content);
			viewHolder.bbsContent = (TextView) convertView.findViewById(R.id.bbs_content);
			viewHolder.bbsTitle = (TextView) convertView.findViewById(R.id.bbs_title);
			viewHolder.bbsUser = (TextView) convertView.findViewById(R.id.bbs_user);
			viewHolder.bbsLayout = (LinearLayout) convertView.findViewById(R.id.bbs_layout);
			viewHolder.replyTime = (TextView) convertView.findViewById(R.id.reply_time);
			viewHolder.replyToReplyLayout = (LinearLayout) convertView.findViewById(R.id.reply_to_reply);
			viewHolder.replyToReplyNum = (TextView) convertView.findViewById(R.id.reply_to_reply_num);
			viewHolder.floor = (TextView) convertView.findViewById(R.id.floor);
			
			convertView.setTag(viewHolder);
		}else{
			viewHolder = (ViewHolder) convertView.getTag();
		}
		
		String userImg = message.getUserImg();
		ImageLoader.getInstance().displayImage(
				userImg,
				viewHolder.replyPicture,
				Options.createRoundedOptionsRadius90(R.drawable.ic_my_default_photo));
		
		viewHolder.replyer.setText(message.getNickName());
		viewHolder.replyContent.setText(message.getContent());
		
		// TextUtils.isEmpty treats null and "" alike and hides the quoted block for both.
		// Visibility is set in both branches because a recycled row may still carry the previous
		// item's state.
		String replyedText = message.getReplyedText();
		if(TextUtils.isEmpty(replyedText)){
			viewHolder.myReplyLayout.setVisibility(View.GONE);
		}else{
			viewHolder.myReplyLayout.setVisibility(View.VISIBLE);
			viewHolder.myReplyContent.setText(replyedText);
		}
		
		viewHolder.bbsUser.setText(message.getBbsNickName());
		viewHolder.bbsTitle.setText(message.getBbsTitle());
		viewHolder.bbsContent.setText(message.getBbsContent());
		
		// A new listener is set on every bind, replacing the one left by the row's previous item,
		// so the captured message is the one at this position.
		viewHolder.bbsLayout.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The Post is assembled from the message's bbs fields, so openPostReplies and
				// PostRepliesActivity get the id, title, content and author without fetching the
				// post itself.
				Post post = new Post();
				post.setId(message.getBbsId());
				post.setTitle(message.getBbsTitle());
				post.setContent(message.getBbsContent());
				post.setNickName(message.getBbsNickName());
				openPostReplies(post);
			}
		});
		
		viewHolder.replyTime.setText(message.getReplyTime());
		
		viewHolder.replyToReplyLayout.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// With a bound mobile, SubmitReplyActivity receives from, bbsId, pId (this
				// message's id) and replyUserId as extras. Without one, from, bbsId and pId are
				// stored on the application object instead of as extras, and BindMobileActivity is
				// opened with canuse false.
				ZXApplication app = (ZXApplication) context.getApplicationContext();
				Intent intent = new Intent();
				if(app.isBindMobile()){
					intent.setClass(context, SubmitReplyActivity.class);
					intent.putExtra("from","postMessage");
					intent.putExtra("bbsId", message.getBbsId());
					intent.putExtra("pId",message.getId());
					
					intent.putExtra("replyUserId",message.getUserId());
				}else{
					app.setBindMobileFrom("postMessage");
					app.setBbsId(message.getBbsId());
					app.setpId(message.getId());
					
					
					intent.setClass(context, BindMobileActivity.class);
					intent.putExtra("canuse", false);
				}
				context.startActivity(intent);
			}
		});
		
		// The floor label uses the raw zero-based position, so the first row shows 0 and the fifth
		// shows 4.
		viewHolder.floor.setText("第"+position+"楼");
		return convertView;
	}
	
	
	/**
	 * 打开帖子回复列表
	 */
	private void openPostReplies(final Post post){
		// Only page 1 is requested, keyed by the post id. When the callback fires,
		// result.toString() is parsed by Gson into PostReplyOutput. Both the output and the post
		// travel as intent extras, which compiles only if their types are Serializable or
		// Parcelable.
		HashMap<String, Object> params = new HashMap<String, Object>();
		params.put("e.ID", post.getId());
		params.put("paging.curPage", 1);
		HttpUtil.getBbs(context,"/zxbbs/getBbsRepliesById.action", params, true, new UpdateDataInterface() {
			
			@Override
			public void onDataUpdated(Object result) {
				PostReplyOutput output = new Gson().fromJson(result.toString(), PostReplyOutput.class);
				Intent intent = new Intent();
				intent.setClass(context, PostRepliesActivity.class);
				intent.putExtra("output",output);
				intent.putExtra("post",post);
				context.startActivity(intent);
			}
		});

		
	}
	
	
	
	
	/**
	 * Child views of one inflated row, kept in the row's tag so recycled rows skip findViewById.
	 */
	class ViewHolder {
		ImageView replyPicture;
		TextView replyer;
		TextView replyContent;
		LinearLayout myReplyLayout;
		TextView myName;
		TextView myReplyContent;
		TextView bbsContent;
		TextView bbsTitle;
		TextView bbsUser;
		LinearLayout bbsLayout;
		TextView replyTime;
		LinearLayout replyToReplyLayout;
		TextView replyToReplyNum;
		TextView floor;
	}
}
