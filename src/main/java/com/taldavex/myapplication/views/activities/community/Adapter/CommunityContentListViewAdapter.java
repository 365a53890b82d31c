/*
 * Renders community posts in one of three row styles, chosen by the list type given at
 * construction. A "QA" card shows an avatar, a label and a banner image; an "html" card shows a
 * tall cover image; the default row shows an avatar, text, a label, hot and top badges, and a grid
 * of photos. Every row inflates the same layout holding all blocks, and each branch sets the
 * visibility of all four containers, so a recycled row never keeps a block from its earlier style.
 * Data arrives through setData, and until then the adapter reports no rows.
 */
package com.taldavex.myapplication.views.activities.community.Adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.taldavex.myapplication.R;
import com.taldavex.myapplication.constant.Options;
import com.taldavex.myapplication.models.bean.CommunityList;
import com.taldavex.myapplication.views.activities.chat.imgbrowse.HelpTopicImageBean;
import com.taldavex.myapplication.views.activities.chat.imgbrowse.PictureViewFra;
import com.taldavex.myapplication.views.view.NoScrollGridView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageSize;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class CommunityContentListViewAdapter extends BaseAdapter {
	
	private Context context;
	private List<CommunityList> contentList;
	private ViewHolder holder;
	/**
	 * Must not be null, since getView switches on it. Any value other than "QA" or "html" selects
	 * the default row style.
	 */
	private String listType ;
	private boolean isHomeList;
	/**
	 * Caches in memory and on disc and decodes to RGB_565, which uses two bytes per pixel and has
	 * no alpha channel.
	 */
	DisplayImageOptions displayOptions;
	ImageSize imageSize;
	public CommunityContentListViewAdapter(Context context,boolean isHome,String type)
	{
		this.context = context;
		this.listType = type;
		this.isHomeList = isHome;
		displayOptions = new DisplayImageOptions.Builder()
				.cacheInMemory(true)
				.cacheOnDisc(true)
				.bitmapConfig(Bitmap.Config.RGB_565)
				.build();

		imageSize = new ImageSize(150, 150);

	}
	
	@Override
	public int getCount()
	{
		// Returns zero before setData has been called, so the list shows no rows and asks getView
		// for no position.
		return contentList!=null?contentList.size():0;
	}

	@Override
	public Object getItem(int i) {
		return getItemAt(i);
	}

	@Override
	public long getItemId(int i)
	{
		// Uses the position as the id, or zero with no list, so an id follows the position rather
		// than the post across setData calls.
		return contentList!=null?i:0;
	}
	
	public CommunityList getItemAt(int position)
    {
        // Null when no list is set; an out-of-range position still throws from List.get.
        return contentList!=null?contentList.get(position):null;
    }
	
    public void setData(List<CommunityList> list)
	{
		this.contentList = list;
		// Keeps a reference to the caller's list, so later changes to that list appear only after
		// the next notifyDataSetChanged.
		this.notifyDataSetChanged();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		// View lookups happen only when a new row is inflated. Recycled rows get their holder from
		// the view tag, which is why each branch below resets every view it may have left in an
		// earlier state.
		if(convertView == null)
		{
			holder = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.xlist_iten_content_community, null);
			//others type 
			holder.authorName = (TextView)convertView.findViewById(R.id.tv_content_author_community);
			holder.sendTime = (TextView)convertView.findViewById(R.id.tv_content_time_community);
			holder.titleView = (TextView)convertView.findViewById(R.id.tv_content_title_community);
			holder.contentView = (TextView)convertView.findViewById(R.id.tv_content_details_community);
			holder.typeLabel = (TextView) convertView.findViewById(R.id.tv_content_type_community);
			holder.viewCountView = (TextView)convertView.findViewById(R.id.tv_content_say_community);
			holder.replyCountView = (TextView)convertView.findViewById(R.id.tv_content_reply_community);

			//html
			holder.author7View = (TextView)convertView.findViewById(R.id.tv_content_name_7_community);
			holder.time7View = (TextView) convertView.findViewById(R.id.tv_content_time_7_community);
			holder.title7View = (TextView) convertView.findViewById(R.id.tv_content_title_7_community);
			holder.viewCount7View = (TextView) convertView.findViewById(R.id.tv_content_say_7_community);
			holder.author8HourView = (TextView)convertView.findViewById(R.id.tv_author_8hour_8min_item);
			holder.zanCount8HourView = (TextView)convertView.findViewById(R.id.tv_8hour_8min_zan_item);
			holder.content8HourView = (TextView)convertView.findViewById(R.id.tv_8hour_8min_content_item);
			holder.type8HourView = (TextView)convertView.findViewById(R.id.tv_type_8hour_item);
			holder.reply8HourView = (TextView)convertView.findViewById(R.id.tv_reply_8hour_item);
			holder.ask8HourView = (TextView)convertView.findViewById(R.id.tv_ask_8hour_item);
			
			holder.image8Hour = (ImageView)convertView.findViewById(R.id.img_8hour_8min_iv_item);
			holder.vIcon = (ImageView)convertView.findViewById(R.id.img_v_8hour_8min_item);
			holder.bgImage8Hour= (ImageView)convertView.findViewById(R.id.img_bg_8hour_8min_item);
			holder.contentImage= (ImageView)convertView.findViewById(R.id.img_content_iv_community);
			holder.hotIcon = (ImageView)convertView.findViewById(R.id.img_content_title_hot_community);
			holder.topIcon = (ImageView)convertView.findViewById(R.id.img_content_title_top_community);
			holder.image7 = (ImageView) convertView.findViewById(R.id.img_content_7_community);

			holder.itemLayout = (LinearLayout)convertView.findViewById(R.id.ll_content_item_community);
			holder.msgLayout = (LinearLayout)convertView.findViewById(R.id.ll_msg_community);
			holder.layout8Hour = (LinearLayout)convertView.findViewById(R.id.ll_8hour);
			holder.contentItemLayout = (RelativeLayout)convertView.findViewById(R.id.rl_content_item_community);
			holder.picGrid = (NoScrollGridView) convertView.findViewById(R.id.gv_pic_content_community);
			convertView.setTag(holder);
		}else{holder = (ViewHolder) convertView.getTag();}
		
		// Reads contentList directly; getCount is zero without a list, so a list exists whenever
		// rows are shown.
		CommunityList community  = contentList.get(position);
		switch (listType) {
			case "QA":
				holder.itemLayout.setVisibility(View.GONE);
				holder.contentItemLayout.setVisibility(View.GONE);
				holder.msgLayout.setVisibility(View.GONE);
				holder.layout8Hour.setVisibility(View.VISIBLE);
				holder.author8HourView.setText(community.getNickName());
				holder.zanCount8HourView.setText(community.getBbsGoodCount()+"");
				// The label and picture lists must be non-null here. An empty label list hides the
				// label view, and an empty picture list clears the banner.
				if (community.getLabelList().size() != 0) {
					holder.type8HourView.setVisibility(View.VISIBLE);
					holder.type8HourView.setText(community.getLabelList().get(0));
				} else {
					holder.type8HourView.setVisibility(View.GONE);
				}
				// Appends a fixed text suffix after the reply count.
				holder.reply8HourView.setText(community.getBbsRelyCount()+"回复");
				holder.content8HourView.setText(community.getTitle());
				ImageLoader.getInstance().displayImage(community.getUserImg(),holder.image8Hour,Options.createRoundedOptionsRadius180(R.drawable.ic_my_default_photo));
				// Sets the banner height to 30/75 of the screen width, with the integer division
				// done first. A 1080px screen gives 1080 / 75 = 14, times 30 = 420px rather than
				// 432.
				int imageWidth = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getWidth() / 75 * 30;
				RelativeLayout.LayoutParams item8LayoutParams = (RelativeLayout.LayoutParams) holder.bgImage8Hour.getLayoutParams();
				item8LayoutParams.height = imageWidth;
				holder.bgImage8Hour.setLayoutParams(item8LayoutParams);
				if (community.getPictureList().size() != 0) {
					ImageLoader.getInstance().displayImage(community.getPictureList().get(0), holder.bgImage8Hour);
				} else {
					// Cancels any load still pending from the row's previous binding before
					// clearing the image, so a late result cannot fill a row that has no picture.
					ImageLoader.getInstance().cancelDisplayTask(holder.bgImage8Hour);
					holder.bgImage8Hour.setImageDrawable(null);
				}
				break;

			case "html":
				holder.itemLayout.setVisibility(View.GONE);
				holder.contentItemLayout.setVisibility(View.VISIBLE);
				holder.msgLayout.setVisibility(View.GONE);
				holder.layout8Hour.setVisibility(View.GONE);
				holder.author7View.setText(community.getNickName());
				holder.time7View.setText(community.getSendTime());
				holder.title7View.setText(community.getTitle());
				holder.viewCount7View.setText(" " + community.getViewCount());
				// Sets the cover height to 41/73 of the screen width with the same integer
				// rounding: 1080 / 73 = 14, times 41 = 574px.
				int width = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getWidth() / 73 * 41;
				RelativeLayout.LayoutParams stringLayoutParams = (RelativeLayout.LayoutParams) holder.image7.getLayoutParams();
				stringLayoutParams.height = width;
				holder.image7.setLayoutParams(stringLayoutParams);
				if (community.getPictureList().size() != 0) {
					ImageLoader.getInstance().displayImage(community.getPictureList().get(0), holder.image7, Options.createRoundedOptionsRadius0(R.drawable.new_home_bg));
				} else {
					// Cancels any pending load before showing the default background, for the same
					// recycling reason as in the "QA" branch.
					ImageLoader.getInstance().cancelDisplayTask(holder.image7);
					holder.image7.setImageResource(R.drawable.new_home_bg);
				}
				break;

			default:
				holder.contentItemLayout.setVisibility(View.GONE);
				holder.msgLayout.setVisibility(View.GONE);
				holder.layout8Hour.setVisibility(View.GONE);
				holder.itemLayout.setVisibility(View.VISIBLE);
				holder.authorName.setText(community.getNickName());
				holder.sendTime.setText(community.getSendTime());
				holder.titleView.setText(community.getTitle());
				holder.viewCountView.setText(" "+community.getViewCount());
				holder.replyCountView.setText(" "+community.getBbsRelyCount());
				ImageLoader.getInstance().displayImage(community.getUserImg(),holder.contentImage, Options.createRoundedOptionsRadius90(R.drawable.ic_my_default_photo));
				// Wraps each picture path in a bean for the viewer. The list is rebuilt on every
				// bind and captured by the click listener below, so each row opens its own post's
				// pictures.
				final List<HelpTopicImageBean> imageBeans = new ArrayList<>();
				for(int j = 0 ;  j < community.getPictureList().size(); j++) {
					imageBeans.add(new HelpTopicImageBean(community.getPictureList().get(j)));
				}
				// Creates a new grid adapter on each bind, and that adapter builds its own bean
				// list from the same paths.
				AskPhotoAdapter adapter = new AskPhotoAdapter(context, community.getPictureList());
				holder.picGrid.setAdapter(adapter);
				holder.picGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
						Intent intent = new Intent(context, PictureViewFra.class);
						Bundle bundle = new Bundle();
						bundle.putSerializable("helpTopicImage", (Serializable) imageBeans);
						bundle.putSerializable("position", position);
						intent.putExtras(bundle);
						context.startActivity(intent);

					}
				});
				holder.picGrid.setOnTouchInvalidPositionListener(new NoScrollGridView.OnTouchInvalidPositionListener() {
					@Override
					public boolean onTouchInvalidPosition(int i) {
						return false;
					}
				});
				// getContentType must be non-null. "textView" shows the full content, and any
				// other value shows the description instead.
				if(community.getContentType().equals("textView"))
				{
					holder.contentView.setText(community.getContent());
				}
				else
				{
					holder.contentView.setText(community.getDescribe());
				}
				if (TextUtils.isEmpty(community.getLabel())) {
					holder.typeLabel.setVisibility(View.GONE);
				}else{
					holder.typeLabel.setVisibility(View.VISIBLE);
					holder.typeLabel.setText(community.getLabel());
				}
				// The home list reads the home hot and top flags, and other lists read the
				// per-type flags. In both cases a flag of exactly 1 shows the badge and any other
				// value hides it.
				if(isHomeList)
				{//首页
					if(community.getIsHomeHot() == 1)
					{
						holder.hotIcon.setVisibility(View.VISIBLE);
					}else{
						holder.hotIcon.setVisibility(View.GONE);
					}
					if(community.getIsHomeTop()==1)
					{
						holder.topIcon.setVisibility(View.VISIBLE);
					}else{
						holder.topIcon.setVisibility(View.GONE);
					}
				}
				else
				{	//分类的item
					if(community.getIsTypeHot() == 1)
					{
						holder.hotIcon.setVisibility(View.VISIBLE);
					}else{
						holder.hotIcon.setVisibility(View.GONE);
					}
					if(community.getIsTypeTop() == 1)
					{
						holder.topIcon.setVisibility(View.VISIBLE);
					}else{
						holder.topIcon.setVisibility(View.GONE);
					}
					// Hides the label in non-home lists, even when the check above made it
					// visible.
					holder.typeLabel.setVisibility(View.GONE);
				}
				break;
		}

		return convertView;
	}
	
	/**
	 * Holds views for every row style, since one inflated layout serves all three.
	 */
	class ViewHolder
	{
		TextView authorName,sendTime,contentView,titleView
				,viewCountView,replyCountView,typeLabel,author7View,
		        viewCount7View,time7View,title7View;
		ImageView hotIcon,topIcon,contentImage,image7;
		private TextView author8HourView,zanCount8HourView,content8HourView,type8HourView,reply8HourView,ask8HourView;
		private ImageView image8Hour,vIcon,bgImage8Hour;
		LinearLayout msgLayout,itemLayout,layout8Hour;
		RelativeLayout contentItemLayout;
		private NoScrollGridView picGrid;
	}

}
