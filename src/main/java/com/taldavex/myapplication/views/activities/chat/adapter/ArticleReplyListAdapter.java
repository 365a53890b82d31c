/*
 * Shows an article followed by its replies. Row 0 is a header with the title, time, counts, the
 * HTML body in a WebView and an advert image, and each later row shows reply position - 1. Binding
 * the header calls loadAdvert, which requests an advert for the article's catalog and shows or
 * hides the image based on the JSON reply. Tapping a reply's reply-to-reply area opens
 * ArticleReplyActivity with the article, reply id and replier id. If the application reports no
 * bound phone, it instead stores the target on ZXApplication and opens BindMobileActivity.
 */
package com.taldavex.myapplication.views.activities.chat.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.taldavex.myapplication.R;
import com.taldavex.myapplication.ZXApplication;
import com.taldavex.myapplication.constant.Options;
import com.taldavex.myapplication.interfaces.UpdateDataInterface;
import com.taldavex.myapplication.models.bean.Article;
import com.taldavex.myapplication.models.bean.ArticleReply;
import com.taldavex.myapplication.models.bean.UserInfo;
import com.taldavex.myapplication.services.HttpUtil;
import com.taldavex.myapplication.utils.Utility;
import com.taldavex.myapplication.views.activities.BindMobileActivity;
import com.taldavex.myapplication.views.activities.chat.ArticleReplyActivity;
import com.taldavex.myapplication.views.activities.web.WebViewActivity;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 文章评论回复
 */
public class ArticleReplyListAdapter extends BaseAdapter {
	
	private Context context;
	
	private Article article;
	
	private List<ArticleReply> replies;
	
	/**
	 * Overwritten on every getView call; only valid for the row being bound.
	 */
	private ViewHolder viewHolder;
	
	public ArticleReplyListAdapter(Context context, Article article,
			List<ArticleReply> replies) {
		this.context = context;
		this.article = article;
		this.replies = replies;
	}

	@Override
	public int getCount() {
		// The extra row is the article header, so 3 replies give 4 rows.
		return replies.size() + 1;
	}

	@Override
	public Object getItem(int position) {
        return null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
	
	@Override
	public int getItemViewType(int position) {
		// 第0项为文章头部，返回0，否则返回1
		return (position == 0) ? 0 : 1;
	}
	
	@Override
	public int getViewTypeCount() {
		// 一共两种 viewType
		return 2;

	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		int type = getItemViewType(position);
		// Recycled views always match the requested type, because getItemViewType separates the
		// header from reply rows.
		if (convertView == null) {
			viewHolder = new ViewHolder();
			if (type == 0) {
				convertView = LayoutInflater.from(context).inflate(R.layout.article_item_lv_head, null);
				
				viewHolder.postTitleTv = (TextView)convertView.findViewById(R.id.post_title);
				viewHolder.postTimeTv = (TextView)convertView.findViewById(R.id.post_time);
				viewHolder.postReplyNumTv = (TextView)convertView.findViewById(R.id.reply_num);
				viewHolder.postSayTv = (TextView)convertView.findViewById(R.id.post_say);
				viewHolder.headerReplyNumTv = (TextView)convertView.findViewById(R.id.reply_num_tv);
				viewHolder.webView = (WebView)convertView
						.findViewById(R.id.web_view);
				viewHolder.advertImg = (ImageView) convertView.findViewById(R.id.img_advert);
				emptyHeaderHook();
			} else {
				convertView = LayoutInflater.from(context).inflate(R.layout.post_item_lv_reply, null);

				viewHolder.replyerTv = (TextView)convertView.findViewById(R.id.replyer);
				viewHolder.replyContentTv = (TextView)convertView.findViewById(R.id.reply_content);
				viewHolder.subReplyerTv = (TextView)convertView.findViewById(R.id.sub_replyer);
				viewHolder.subReplyContentTv = (TextView)convertView.findViewById(R.id.sub_reply_content);
				viewHolder.replyTimeTv = (TextView)convertView.findViewById(R.id.reply_time);
				viewHolder.replyToReplyLayout = (LinearLayout)convertView.findViewById(R.id.reply_to_reply);
				viewHolder.replyToReplyNumTv = (TextView)convertView.findViewById(R.id.reply_to_reply_num);
				viewHolder.replyToReplyImg = (ImageView)convertView.findViewById(R.id.reply_to_reply_img);
				viewHolder.floorTv = (TextView)convertView.findViewById(R.id.floor);
				viewHolder.replyPictureIv = (ImageView)convertView.findViewById(R.id.post_item_reply_picture);
				viewHolder.subReplyLayout = (LinearLayout)convertView.findViewById(R.id.sub_reply_layout);
			}
			convertView.setTag(viewHolder);
		}else {
			viewHolder = (ViewHolder)convertView.getTag();     
		}
		
		if (type == 0) {
			// Sends a new advert request every time the header row is bound.
			loadAdvert(viewHolder.advertImg);
			viewHolder.postTitleTv.setText(article.getTitle());
			viewHolder.postTimeTv.setText(article.getCreateTime());
			viewHolder.postReplyNumTv.setText(article.getCommnentCount()+"");
			viewHolder.postSayTv.setText(article.getReaderCount()+"");
			//解决乱码问题
			viewHolder.webView.getSettings().setDefaultTextEncodingName("utf-8");
			//设置字体的大小
            if (Build.VERSION.SDK_INT >= 19) {
                // TEXT_AUTOSIZING exists only from API 19, so older versions fall back to NORMAL.
                viewHolder.webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.TEXT_AUTOSIZING);
            } else {
                viewHolder.webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
            }

			// The article body is passed as a UTF-8 HTML string; a null base URL makes the WebView
			// use about:blank as its origin.
			viewHolder.webView.loadDataWithBaseURL(null, article.getContent(), "text/html", "utf-8", null);
			WebSettings webSettings = viewHolder.webView.getSettings();
			// 设置webView支持javascript脚本
			webSettings.setJavaScriptEnabled(true);
			webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
			
		} else {
			// Shifted by one for the header: position 1 shows replies[0], and the floor label
			// below reads floor 1.
			final ArticleReply reply = replies.get(position - 1);
			final UserInfo user = reply.getUser();
			UserInfo rUser = reply.getrUser();
			String replyRes = reply.getContent();
			// 回复人昵称
			String postPerson = user.getNickName();
			// 被回复人昵称
			if(rUser != null) {
				// When the reply targets another user, both nicknames are shown as "A @ B".
				postPerson = postPerson + " @ " + rUser.getNickName();
			}
			viewHolder.replyerTv.setText(postPerson);
			viewHolder.replyContentTv.setText(replyRes);
			viewHolder.replyTimeTv.setText(reply.getCreateDate());
			viewHolder.floorTv.setText("第" + position + "楼");
			String userImg = user.getImg();
            // The avatar is drawn fully rounded, with ic_my_default_photo set in these options.
            ImageLoader.getInstance().displayImage(userImg, viewHolder.replyPictureIv, Options.createRoundedOptionsRadius90(R.drawable.ic_my_default_photo));
			viewHolder.replyToReplyLayout.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					ZXApplication app = (ZXApplication)context.getApplicationContext();
					Utility.getAccount(context).getPhone();//获取手机号码
					Intent intent = new Intent();
					//是否绑定手机
					if (app.isBindMobile()) {
						// Extras carry the article, the reply being answered as pId, and its
						// author as ruserId.
						intent.setClass(context, ArticleReplyActivity.class);
						intent.putExtra("article", article);
						intent.putExtra("pId", reply.getId());
						intent.putExtra("ruserId", user.getUserId());
					} else {
						// Here the article and reply ids go onto the ZXApplication instance
						// instead of intent extras.
						app.setBindMobileFrom("ArticleReplyListActivity");
						
						app.setBbsId(article.getId());
						app.setpId(reply.getId());
						
						intent.setClass(context, BindMobileActivity.class);
						intent.putExtra("canuse", false);
					}
					context.startActivity(intent);
				}
			});
		}
		
		return convertView;
	}
	
	class ViewHolder {
		
		TextView postTitleTv;
		
		TextView postTimeTv;
		
		TextView postReplyNumTv;
		
		TextView postSayTv;
		
		TextView headerReplyNumTv;
		
		/**
		 * webview
		 */
		WebView webView;
		
		//广告
		ImageView advertImg;
		
		/**
		 * 回复者
		 */
		TextView replyerTv;
		/**
		 * 回复详细
		 */
		TextView replyContentTv;
		
		/**
		 * 子回复者
		 */
		TextView subReplyerTv;
		/**
		 * 子回复详细
		 */
		TextView subReplyContentTv;
		/**
		 * 回复时间
		 */
		TextView replyTimeTv;
		
		TextView floorTv;
		
		/**
		 * 回复的回复
		 */
		LinearLayout replyToReplyLayout;
		/**
		 * 回复的回复数量
		 */
		TextView replyToReplyNumTv;
		
		/**
		 * 回复者头像
		 */
		ImageView replyPictureIv;
		
		ImageView replyToReplyImg;
		
		LinearLayout subReplyLayout;
		
	}
	
	private void emptyHeaderHook() {
	}
	
	/**
	 * 加载广告
	 */
	private void loadAdvert(final ImageView imageView) {
		// Query parameters are the ad type and the article's catalog id.
		HashMap<String, Object> map = new HashMap<String, Object>();
		map.put("e.adType", 6);
		map.put("catalogId", article.getCatalogID());
		HttpUtil.getBbs(context, "/zxbbs/getAdImg.action", map,
				false, new UpdateDataInterface() {
					@Override
					public void onDataUpdated(Object object) {
						try {
							// The response text is parsed as JSON; a malformed body or a missing
							// key raises JSONException, which is only printed, so the image keeps
							// whatever visibility it had.
							JSONObject data = new JSONObject(object.toString());
							int code = data.getInt("code");
							data.getString("msg");
							// Only code 0 shows the advert; any other code hides the image.
							if (code == 0) {
								imageView.setVisibility(View.VISIBLE);
								JSONObject content = data.getJSONObject("content");
								String picUrl = content.getString("picture");
								// Captured as finals for the click listener; a missing key throws
								// after the image was already made visible.
								final String link = content.getString("link");
								final String title = content.getString("title");
								final String bllType = content.getString("bllType");
								ImageLoader.getInstance().displayImage(picUrl, imageView, Options.createRoundedOptionsRadius0(0));
								imageView.setOnClickListener(new View.OnClickListener() {
									@Override
									public void onClick(View v) {
										//统计广告事件
										MobclickAgent.onEvent(context, bllType+"");
										// With a null or empty link, a tap only records the
										// analytics event.
										if(link!=null&&!"".equals(link)){
											Intent intent = new Intent();
											intent.setClass(context, WebViewActivity.class);
											intent.putExtra("url", link);
											intent.putExtra("title", title);
											context.startActivity(intent);
										}
									}
								});
							}else{
								imageView.setVisibility(View.GONE);
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}
				});
	}

}
