/*
 * Shows one post followed by its replies in a list with two row types. Position 0 is a header
 * built from the Post, and each later position p shows replies.get(p - 1), so the row count is the
 * reply count plus one. getView recycles rows per type through a ViewHolder stored in each row's
 * tag, and the header also gets a picture grid backed by PostImagesAdapter. A reply tap on the
 * header or on a reply row opens SubmitReplyActivity when the application reports a bound mobile;
 * otherwise it stores the target on the application object and opens BindMobileActivity.
 */
package com.taldavex.myapplication.views.activities.chat.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.taldavex.myapplication.R;
import com.taldavex.myapplication.ZXApplication;
import com.taldavex.myapplication.constant.Options;
import com.taldavex.myapplication.models.bean.Post;
import com.taldavex.myapplication.models.bean.PostReply;
import com.taldavex.myapplication.utils.Utility;
import com.taldavex.myapplication.views.activities.BindMobileActivity;
import com.taldavex.myapplication.views.activities.chat.SubmitReplyActivity;
import com.taldavex.myapplication.views.view.NoScrollGridView;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.Arrays;
import java.util.List;

public class PostRepliesAdapter extends BaseAdapter {
	private Context context;
	private Post post;
	private List<PostReply> replies;
	/**
	 * Replaced by setupImageGrid each time a header row is inflated.
	 */
	private PostImagesAdapter imagesAdapter;
	/**
	 * Holder for the row being bound in the current getView call; setupImageGrid reads it, so it
	 * must be assigned before that call.
	 */
	private ViewHolder viewHolder;
	public PostRepliesAdapter(Context context, Post post,List<PostReply> replies) {
		this.context = context;
		this.post = post;
		this.replies = replies;
	}
	
	@Override
	public int getCount() {
		// One extra row for the header: with 3 replies there are 4 rows, and positions 1 to 3 map
		// to replies 0 to 2.
		return replies.size()+1;
	}

	@Override
	public Object getItem(int position) {
		// No item object is exposed; getView reads post and replies directly.
		return null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
	
	@Override
	public int getItemViewType(int position) {
		// Type 0 is the header and type 1 is every reply row. ListView hands back only a
		// convertView of the matching type, so a recycled row has the layout the branch below
		// expects.
		return position == 0 ? 0 : 1;
	}
	
	@Override
	public int getViewTypeCount() {
		// Must cover both values returned by getItemViewType, which ListView requires to lie
		// within 0 to getViewTypeCount() - 1.
		return 2;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		int viewType = getItemViewType(position);
		if (convertView == null) {
			viewHolder = new ViewHolder();
			if (viewType == 0) {
				convertView = LayoutInflater.from(context).inflate(R.layout.post_item_lv_head, null);
				viewHolder.poster = (TextView) convertView.findViewById(R.id.poster);
				viewHolder.postTitle = (TextView) convertView.findViewById(R.id.post_title);
				viewHolder.postContent = (TextView) convertView.findViewById(R.id.post_content);
				viewHolder.postTime = (TextView) convertView.findViewById(R.id.post_time);
				
				viewHolder.replyToPostLayout = (LinearLayout) convertView.findViewById(R.id.reply_to_post);
				viewHolder.replyNum = (TextView) convertView.findViewById(R.id.reply_num);
				viewHolder.postItemState = (TextView) convertView.findViewById(R.id.post_item_state);
				viewHolder.postItemStateImg = (ImageView) convertView.findViewById(R.id.post_item_state_img);
				
				viewHolder.replyImg = (ImageView) convertView.findViewById(R.id.reply_img);
				
				viewHolder.postItemHeadPicture = (ImageView) convertView.findViewById(R.id.post_item_head_picture);
				
				viewHolder.postSay = (TextView) convertView.findViewById(R.id.post_say);
				
				// The grid adapter is set only when a header row is inflated, not when a recycled
				// header is rebound.
				viewHolder.imagesGrid = (NoScrollGridView) convertView.findViewById(R.id.gridview);
				setupImageGrid();
				
			}else{
				convertView = LayoutInflater.from(context).inflate(R.layout.post_item_lv_reply, null);
				viewHolder.replyer = (TextView) convertView.findViewById(R.id.replyer);
				viewHolder.replyContent = (TextView) convertView.findViewById(R.id.reply_content);
				viewHolder.subReplyer = (TextView) convertView.findViewById(R.id.sub_replyer);
				viewHolder.subReplyContent = (TextView) convertView.findViewById(R.id.sub_reply_content);
				viewHolder.replyTime = (TextView) convertView.findViewById(R.id.reply_time);
				viewHolder.replyToReplyLayout = (LinearLayout) convertView.findViewById(R.id.reply_to_reply);
				viewHolder.replyToReplyNum = (TextView) convertView.findViewById(R.id.reply_to_reply_num);
				viewHolder.replyToReplyImg = (ImageView) convertView.findViewById(R.id.reply_to_reply_img);
				viewHolder.floor = (TextView) convertView.findViewById(R.id.floor);
				viewHolder.postItemReplyPicture = (ImageView) convertView.findViewById(R.id.post_item_reply_picture);
				viewHolder.subReplyLayout = (LinearLayout) convertView.findViewById(R.id.sub_reply_layout);
				
			}
			convertView.setTag(viewHolder);
		}else{
			viewHolder = (ViewHolder) convertView.getTag();
		}
		// All header data comes from the single post field, whatever the position.
		if (viewType == 0) {
			viewHolder.poster.setText(post.getNickName());
			viewHolder.postTitle.setText(post.getTitle());
			viewHolder.postContent.setText(post.getContent());
			viewHolder.replyNum.setText(""+post.getReplyCount());
			viewHolder.postTime.setText(post.getSendTime());
			viewHolder.postSay.setText(""+post.getViewCount());
			
			// State 2 greys the reply count, shows the state image, swaps in a grey reply icon and
			// attaches no listener. Any other state clears the state text, hides the image and
			// sets the reply listener.
			if (post.getState() == 2) {
				int color = context.getResources().getColor(R.color.light_grey);
				viewHolder.replyNum.setTextColor(color);
				viewHolder.postItemStateImg.setVisibility(View.VISIBLE);
				viewHolder.replyImg.setImageResource(R.drawable.ic_tab_chat_grey);
			}else{
				viewHolder.postItemState.setText("");
				viewHolder.postItemStateImg.setVisibility(View.GONE);
				viewHolder.replyToPostLayout.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						// The header sends pId 0, where reply rows send the reply's id, and the
						// same 0 is stored on the application object before binding a mobile. The
						// context is cast to Activity to start the screen, so the adapter must be
						// built with an Activity context or the tap throws ClassCastException.
						ZXApplication app = (ZXApplication) context.getApplicationContext();
						Utility.getAccount(context).getPhone();
						Intent intent = new Intent();
						if(app.isBindMobile()){
							intent.setClass(context, SubmitReplyActivity.class);
							intent.putExtra("bbsId", post.getId());
							intent.putExtra("pId",0);
							
						}else{
							app.setBindMobileFrom("postReply");
							app.setBbsId(post.getId());
							app.setpId(0);
							
							
							intent.setClass(context, BindMobileActivity.class);
							intent.putExtra("canuse", false);
						}
						((Activity) context).startActivity(intent);
					}
				});
			}
			
			String userImg = post.getUserImg();
			ImageLoader.getInstance().displayImage(
					userImg,
					viewHolder.postItemHeadPicture,
					Options.createRoundedOptionsRadius90(R.drawable.ic_my_default_photo));

		}else{
			
			final PostReply reply = replies.get(position-1);
			String content = reply.getContent();
			String replyer = reply.getNickName();
			String subReplyer = reply.getAtNickName();
			// The name line reads "A @ B" when getAtNickName returns a non-empty "B" and just "A"
			// when it is ""; only the empty string selects the second branch.
			String replyed = "";
			if (!"".equals(subReplyer)) {
				replyed = replyer + " @ " +subReplyer;
			}else{
				replyed = replyer;
			}
			viewHolder.replyer.setText(replyed);
			viewHolder.replyContent.setText(content);
			viewHolder.replyTime.setText(reply.getReplyTime());
			// The sub-reply block is hidden on every reply row, new or recycled.
			viewHolder.subReplyLayout.setVisibility(View.GONE);
			
			// Because position 0 is the header, the first reply shows floor 1 and maps to
			// replies.get(0).
			viewHolder.floor.setText("第"+position+"楼");
			
			viewHolder.replyToReplyLayout.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					ZXApplication app = (ZXApplication) context.getApplicationContext();
					Utility.getAccount(context).getPhone();
					Intent intent = new Intent();
					// Same bound-mobile split as the header, but pId is this reply's id and
					// replyUserId is passed so the new reply targets this user.
					if(app.isBindMobile()){
						intent.setClass(context, SubmitReplyActivity.class);
						intent.putExtra("bbsId", post.getId());
						intent.putExtra("pId",reply.getId());
						intent.putExtra("replyUserId",reply.getUserId());
					}else{
						app.setBindMobileFrom("postReply");
						app.setBbsId(post.getId());
						app.setpId(reply.getId());
						
						
						intent.setClass(context, BindMobileActivity.class);
						intent.putExtra("canuse", false);
					}
					((Activity) context).startActivity(intent);
				}
			});
			
			// The reply author's avatar goes to its own ImageView, separate from the header's
			// avatar view.
			String userImg = reply.getUserImg();
			ImageLoader.getInstance().displayImage(
					userImg,
					viewHolder.postItemReplyPicture,
					Options.createRoundedOptionsRadius90(R.drawable.ic_my_default_photo));

		}
		
		return convertView;
	}
	
	class ViewHolder {
		TextView poster;
		TextView postTitle;
		TextView postContent;
		TextView postTime;
		LinearLayout replyToPostLayout;
		TextView replyNum;
		TextView postItemState;
		TextView postSay;
		ImageView postItemStateImg;
		ImageView replyImg;
		ImageView postItemHeadPicture;
		NoScrollGridView imagesGrid;
		
		TextView replyer;
		TextView replyContent;
		TextView subReplyer;
		TextView subReplyContent;
		TextView replyTime;
		LinearLayout replyToReplyLayout;
		TextView replyToReplyNum;
		ImageView replyToReplyImg;
		TextView floor;
		ImageView postItemReplyPicture;
		LinearLayout subReplyLayout;
	}
	/**
	 * 设置图集的gridview源
	 */
	private void setupImageGrid() {
		// Arrays.asList wraps the post's picture array as a fixed-size list. The new adapter is
		// attached to the grid in the current viewHolder, which is why getView calls this only
		// after that holder's imagesGrid is assigned.
		imagesAdapter = new PostImagesAdapter(context, R.layout.item_gv_image,
				Arrays.asList(post.getPictures()));
		viewHolder.imagesGrid.setAdapter(imagesAdapter);
	}
}
