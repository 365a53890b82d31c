/*
 * Shows community messages in rows inflated from the same layout the community content list uses,
 * with only the message block turned on and the others hidden. Each row shows the sender's avatar,
 * name and time. A remind icon appears when the message's remind flag is 1. The title is split
 * into two parts shown in different colors. The list is given once in the constructor and read
 * directly.
 */
package com.taldavex.myapplication.views.activities.community.Adapter;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.taldavex.myapplication.R;
import com.taldavex.myapplication.constant.Options;
import com.taldavex.myapplication.models.bean.CommunityMsg;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class CommunityMsgAdapter extends BaseAdapter {
	
	private Context context;
	private List<CommunityMsg> msgList;
	private ViewHolder holder;
	private int msgType = -1;
	
	
	public CommunityMsgAdapter(Context context,List<CommunityMsg> msgList,int type)
	{
		this.msgList = msgList;
		this.context = context;
		this.msgType = type;
	}
	
	@Override
	public int getCount()
	{
		// msgList must be non-null, since it is read with no null check.
		return msgList.size();
	}
	
	@Override
	public Object getItem(int position)
	{
		return getMsgAt(position);
	}
	
	public CommunityMsg getMsgAt(int position)
	{
		return msgList.get(position);
	}
	
	@Override
	public long getItemId(int id)
	{
		// Returns the position it is passed as the id.
		return id;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		if (convertView == null) {
			holder = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(
					R.layout.xlist_iten_content_community, null);
			holder.avatarView = (ImageView) convertView
					.findViewById(R.id.img_msg_iv_community);
			holder.remindIcon = (ImageView) convertView
					.findViewById(R.id.img_msg_remind_community);
			holder.authorView = (TextView) convertView
					.findViewById(R.id.tv_msg_author_community);
			holder.timeView = (TextView) convertView
					.findViewById(R.id.tv_msg_time_community);
			holder.contentView = (TextView) convertView
					.findViewById(R.id.tv_msg_content_community);
			holder.contentItemLayout = (LinearLayout) convertView
					.findViewById(R.id.ll_content_item_community);
			holder.msgLayout = (LinearLayout) convertView
					.findViewById(R.id.ll_msg_community);
			holder.layout8Hour = (LinearLayout) convertView
					.findViewById(R.id.ll_8hour);
			holder.itemRootLayout= (RelativeLayout)convertView
					.findViewById(R.id.rl_content_item_community);

			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		CommunityMsg msg = msgList.get(position);
		
		// Sets all four containers on each bind, because the shared layout also holds the
		// content-list blocks.
		holder.contentItemLayout.setVisibility(View.GONE);
		holder.itemRootLayout.setVisibility(View.GONE);
		holder.msgLayout.setVisibility(View.VISIBLE);
		holder.layout8Hour.setVisibility(View.GONE);

		if(msg.getIsRemind() == 1)
		{
			holder.remindIcon.setVisibility(View.VISIBLE);
		}else{holder.remindIcon.setVisibility(View.GONE);}

		ImageLoader.getInstance().displayImage(msg.getUserImg(),holder.avatarView,Options.createRoundedOptionsRadius90(R.drawable.ic_my_default_photo));
		holder.authorView.setText(msg.getNickName());
		holder.timeView.setText(msg.getSendTime());
		// Splits on the full-width colon and expects at least two parts. With "A：B", A is shown in
		// the darker color and B, after three spaces, in the lighter one. Any parts after a second
		// colon are dropped.
		String[] title = msg.getTitle().split("：");
		String html = "<font color=\"#333333\">" + title[0] +"</font>"
				+ "<font color=\"#cccccc\">   "+ title[1] + "</font>";
		holder.contentView.setText(Html.fromHtml(html));
		
		return convertView;
	}
	
	
	
	class ViewHolder
	{

		TextView authorView,timeView,contentView;

		ImageView remindIcon,avatarView;

		LinearLayout msgLayout,contentItemLayout,layout8Hour;
		RelativeLayout itemRootLayout;
	}
}
