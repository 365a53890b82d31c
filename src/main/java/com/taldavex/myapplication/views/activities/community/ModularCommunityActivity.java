/*
 * Shows one community section: a header with image, name and post counts, a pinned-post list, and
 * a paged pull-to-refresh list of posts loaded from the forum server. initViews builds the headers
 * from intent extras and picks which parts to show by type. onResume, pull gestures, tab clicks
 * and the end of the countdown all go through loadData, which fills bbsList and topList and hands
 * them to the two adapters. A positive timeStamp in the response replaces the list with a
 * countdown overlay that run ticks once a second. needReload decides whether loadData sends
 * anything at all, and isRefresh decides whether results replace or extend the lists.
 */
package com.taldavex.myapplication.views.activities.community;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.taldavex.myapplication.R;
import com.taldavex.myapplication.ZXApplication;
import com.taldavex.myapplication.constant.Options;
import com.taldavex.myapplication.interfaces.UpdateDataInterface;
import com.taldavex.myapplication.models.bean.CommunityGrid;
import com.taldavex.myapplication.models.bean.CommunityList;
import com.taldavex.myapplication.models.bean.output.CommunityAllOutput;
import com.taldavex.myapplication.services.HttpUtil;
import com.taldavex.myapplication.utils.DateUtil;
import com.taldavex.myapplication.utils.ToastUtil;
import com.taldavex.myapplication.utils.Utility;
import com.taldavex.myapplication.views.activities.community.Adapter.CommunityContentListViewAdapter;
import com.taldavex.myapplication.views.activities.community.Adapter.CommunityTopListViewAdapter;
import com.taldavex.myapplication.views.activities.frame.BaseFActivity;
import com.taldavex.myapplication.views.view.NoScrollListView;
import com.taldavex.myapplication.views.view.XListView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.wangyal.util.GsonUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ModularCommunityActivity extends BaseFActivity implements View.OnClickListener, Runnable {

	private Context context7;
	private ZXApplication app;
	@InjectView(R.id.rl_time_over_modular_community)
	RelativeLayout rl8Hour;//8小时整体效果布局
	@InjectView(R.id.img_time_over_modular_community)
	ImageView img8Hour;//8小时广告图
	@InjectView(R.id.tv_time_over_modular_community)
	TextView tv8HourTime;//8小时页面的计时器

	@InjectView(R.id.tv_title_modular_community)
	TextView tvTitle;
	@InjectView(R.id.img_msg_community)
	ImageView imgMsg;
	@InjectView(R.id.img_ask_community)
	ImageView imgAsk;
	private View headView, contentView;
	@InjectView(R.id.xList_modular_community)
	XListView xList;
	private NoScrollListView topListView;//头布局中listview
	private CommunityTopListViewAdapter topAdapter;
	/**
	 * Static handle to the live activity, set in initViews and cleared in onDestroy only while it
	 * still points at this one.
	 */
	public static ModularCommunityActivity instance = null;
    private CommunityContentListViewAdapter contentAdapter;

	// 控件
	private ImageView modularImage;
	private TextView nameText;
	private TextView titleText;
	private TextView allNumText;
	private TextView todayNumText;
	private TextView allContentButton;
	private TextView essenceButton;

	// 其他
	public boolean needReload = true;
	/**
	 * When true, the next successful load resets currentPage and clears both lists; load-more sets
	 * it false so that pages append.
	 */
	private boolean isRefresh = true;
	/**
	 * Adapter position of the last tapped xList row, header rows included. It is -1 until a row is
	 * tapped, and together with savedOffset it restores the scroll position on return.
	 */
	private  int savedPosition=-1;
	/**
	 * currentPage is advanced before a load-more request is sent; totalPages comes from the last
	 * response's getAllPage.
	 */
	private int currentPage = 1;
	private int totalPages = 1;
    private int whiteColor;
    private int blueColor;
	/**
	 * Tab clicks switch this between the all-posts and essence endpoints, and loadData compares
	 * against the essence path to decide how to split the results.
	 */
	private String requestUrl = "zxbbs/community/getTypeList.action";

	private String title = "";
	private String nameTitle;
	private String imageUrl = "";
	private String type = "";
	private int typeId = 0;

	private List<CommunityGrid> topGridList = new ArrayList<>();
	private List<CommunityList> bbsList = new ArrayList<>();
	private List<CommunityList> topList = new ArrayList<>();

	/**
	 * The countdown starts at 23:59:59, but loadData overwrites these fields from the response
	 * timeStamp before the overlay is shown.
	 */
	private int hoursField = 23;
	private int minutesField = 59;
	private int secondsField = 59;
    private int savedOffset;//listview定位时的
	@Override
	protected int getLayoutId() {
		return R.layout.activity_modular_community;
	}

	@Override
	protected void initViews() {
		instance = this;
		context7 = this;
		app = (ZXApplication)getApplication();
        blueColor = getResources().getColor(R.color.main_blue);
        whiteColor = getResources().getColor(R.color.white);

		isRefresh = true;
		xList.setPullLoadEnable(true);
		xList.setPullRefreshEnable(true);
		//刷新加载
		xList.setXListViewListener(refreshListener);

		// This relies on xList, imgAsk and rl8Hour already being injected, because it adds header
		// views to xList and changes visibility on the others.
		initHeaderAndContent();

		if (newCommunityActivity.instance != null) {
			newCommunityActivity.instance.isRefresh = true;
		}
	}

	@Override
	public void onResume() {
		super.onResume();

		// This requests page 1 as a refresh, but loadData sends nothing while needReload is false.
		// That is the case after returning through request code 2 or 3, until a refresh, a tab
		// click or a submit result sets it true again.
		isRefresh = true;
		loadData(1);
	}

	private void initHeaderAndContent() {

		// Every header value comes from the launching intent. Below, type decides which header
		// parts are shown and which detail screen opens, and typeId selects the section in each
		// request.
		title = getIntent().getStringExtra("title");
		nameTitle = getIntent().getStringExtra("nameTitle");
		imageUrl = getIntent().getStringExtra("img");
		typeId = getIntent().getIntExtra("typeId", 0);
		type = getIntent().getStringExtra("type");
		topGridList = (List<CommunityGrid>) getIntent().getSerializableExtra("topGridList");

		// Both headers are inflated without a parent so they can be attached to xList with
		// addHeaderView.
		headView = LayoutInflater.from(context7).inflate(R.layout.community_modular_head, null);
		contentView = LayoutInflater.from(context7).inflate(R.layout.community_modular_content, null);

		modularImage = (ImageView) headView.findViewById(R.id.img_modular_name_community);
		nameText = (TextView) headView.findViewById(R.id.tv_modular_name_community);
		titleText = (TextView) headView.findViewById(R.id.tv_modular_title_community);
		allNumText = (TextView) headView.findViewById(R.id.tv_modular_all_num_community);
		todayNumText = (TextView) headView.findViewById(R.id.tv_modular_today_num_community);
		allContentButton = (TextView) headView.findViewById(R.id.tv_modular_all_content_community);
		essenceButton = (TextView) headView.findViewById(R.id.tv_modular_essence_content_community);
		// The pinned-post list lives inside contentView, so it is visible only while contentView
		// is attached as a header.
		topListView = (NoScrollListView) contentView.findViewById(R.id.xList_content_community);

		tvTitle.setText(title);
		nameText.setText(title);
		titleText.setText(nameTitle);
		if (!TextUtils.isEmpty(imageUrl)) {
			ImageLoader.getInstance().displayImage(imageUrl, modularImage, Options.createRoundedOptionsRadius0(R.drawable.ic_fail));
		}

		topListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View view, int arg2, long arg3) {
                // arg2 is the row index within topListView, which has no headers, so it maps
                // directly onto the adapter's list.
                CommunityList bbs = topAdapter.getList(arg2);
                openDetail(bbs);
            }
        });

		xList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				//永远都要保证返回的时候可以定位到原定位置
				savedPosition = position;

				//原位置偏移量
				View v = xList.getChildAt(position - xList.getFirstVisiblePosition());
				// getChildAt counts only visible children, so the index is shifted by the first
				// visible position. The row's top edge in pixels becomes the offset used later by
				// setSelectionFromTop, or 0 if the row is off screen.
				savedOffset = (v == null) ? 0 : v.getTop();

				xList.setClickable(true);
				xList.setPressed(true);
				xList.setEnabled(true);
				xList.getHeaderViewsCount();
			}
		});
		allContentButton.setOnClickListener(this);
		essenceButton.setOnClickListener(this);

		// html sections hide the ask button and the countdown and get no headers. QA sections get
		// the name header without counts or tabs. Every other type gets both headers, including
		// the pinned list.
		if (type.equals("html")) {
			imgAsk.setVisibility(View.GONE);
			rl8Hour.setVisibility(View.GONE);
		} else if (type.equals("QA")) {
			imgAsk.setVisibility(View.GONE);
			allNumText.setVisibility(View.GONE);
			todayNumText.setVisibility(View.GONE);
			allContentButton.setVisibility(View.GONE);
			essenceButton.setVisibility(View.GONE);
			titleText.setText(nameTitle);
			xList.addHeaderView(headView);
		} else {
			imgAsk.setVisibility(View.VISIBLE);
			rl8Hour.setVisibility(View.GONE);
			allNumText.setVisibility(View.VISIBLE);
			todayNumText.setVisibility(View.VISIBLE);
			allContentButton.setVisibility(View.VISIBLE);
			essenceButton.setVisibility(View.VISIBLE);
			xList.addHeaderView(headView);
			xList.addHeaderView(contentView);
		}
		// The headers are added before setAdapter is called, which older ListView versions require
		// for header views.
		contentAdapter = new CommunityContentListViewAdapter
				(context7, false, type);
		xList.setAdapter(contentAdapter);


		topAdapter = new CommunityTopListViewAdapter
				(context7, 2);
		topListView.setAdapter(topAdapter);
	}
 /**
  * Opens the detail screen for a pinned post. html sections open newGuanJieActivity with the link,
  * the title and the first picture, bbs sections open newAskActivity, and any other type returns
  * without opening anything. Both paths pass bbsId and isMsgGet 0 and use request code 2, whose
  * result restores the scroll position without reloading.
  */
 private void openDetail(CommunityList bbs) {
     Bundle b = new Bundle();
     Intent intent = null;

            if (type.equals("html")) {
               intent = new Intent(context7, newGuanJieActivity.class);
               b.putString("url", bbs.getLinkUrl());
               b.putString("title", bbs.getTitle());
               //传入图
               if (bbs.getPictureList() != null && bbs.getPictureList().size() != 0) {
                   b.putString("imgurl", bbs.getPictureList().get(0));
               }
           } else if (!type.equals("bbs")) {
               return;
           } else {
               intent = new Intent(context7, newAskActivity.class);
           }
           b.putInt("bbsId", bbs.getId());
           b.putInt("isMsgGet", 0);
           intent.putExtras(b);
           startActivityForResult(intent, 2);
        }

    /**
     * Request parameters are page, section typeId and user id. An empty response shows the
     * maintenance toast and also calls onLoadComplete.
     */
    private void loadData(final int page) {
		// While needReload is false no request is made, so the lists and adapters keep their
		// current contents.
		if (needReload) {
			HashMap<String, Object> str = new HashMap<String, Object>();
			str.put("pageNo", page);
			str.put("typeId", typeId);
			str.put("userId", Utility.getAccount(context).getUserId());


			HttpUtil.getBbs(context7, requestUrl, str, true, new UpdateDataInterface() {
				@Override
				public void onDataUpdated(Object updateData) {
					if (!updateData.toString().equals("")) {
						CommunityAllOutput allOutput = GsonUtil.fromJson(updateData
                                .toString(), CommunityAllOutput.class);

						if (allOutput != null && allOutput.getFlag()) {
							int timeStamp = allOutput.getTimeStamp();
                            // A timeStamp of 0 means the section is open: the list is shown, the
                            // countdown is hidden, and a refresh starts again from page 1 with
                            // empty lists.
                            if (timeStamp == 0) {
								xList.setVisibility(View.VISIBLE);
								rl8Hour.setVisibility(View.GONE);
								if (isRefresh) {
                                    currentPage = 1;
                                    bbsList.clear();
                                    topList.clear();
								}
								List<CommunityList> list = new ArrayList<CommunityList>();
								list.addAll(allOutput.getBbsList());
								// On the essence endpoint every post goes to bbsList, the pinned
								// list is emptied and the pinned header is removed.
								if (requestUrl.equals("zxbbs/community/getTypeJhList.action")) {
                                    //如果点击的精华则说明没有置顶的布局
									bbsList.addAll(list);
									topList.clear();
                                    //置顶布局移除掉
									xList.removeHeaderView(contentView);
								} else {
									// add置顶布局进来
									if (xList.getHeaderViewsCount() == 2) {
										// A header count of exactly 2 is the test for putting
										// contentView back after an essence load, which keeps it
										// from being added on every load.
										xList.addHeaderView(contentView);
									}
									for (int i = 0; i < list.size(); i++) {
										// Rows with getIsTypeTop() == 1 go to the pinned list and
										// all others to the main list. Example: a page of 10 posts
										// with 2 pinned adds 2 to topList and 8 to bbsList.
										if (list.get(i).getIsTypeTop() == 1) {
											topList.add(list.get(i));
										} else {
											bbsList.add(list.get(i));
										}
									}
								}
								totalPages = allOutput.getAllPage();
								// The whole accumulated bbsList is handed over each time, so page
								// 2 rows follow page 1 rows.
								contentAdapter.setData(bbsList);
								//记录帖子信息
                                if (!requestUrl.contains("getTypeJhList")) {
                                    // Counts are updated only from the all-posts endpoint, so
                                    // while essence is shown the header keeps the last all-posts
                                    // totals.
                                    allNumText.setText("帖子 " + allOutput.getAllNum());
                                    todayNumText.setText("今日 " + allOutput.getTodayNum());
                                }
							} else if (allOutput.getTimeStamp() > 0) {
								rl8Hour.setVisibility(View.VISIBLE);
								xList.setVisibility(View.GONE);

								// The countdown overlay hides the list and shows a fixed banner
								// image from the forum server, and the remaining time is split
								// into fields.
								String imageUrl = app.getBbsServer() + "/resource/bbsimage/bbstime.png";
								ImageLoader.getInstance().displayImage(imageUrl, img8Hour);
								int timeStamp1 = allOutput.getTimeStamp();
								// timeStamp is in milliseconds. Example: 3723000 gives hours 1,
								// minutes 62 - 60 = 2 and seconds 3723 - 3600 - 120 = 3.
								hoursField = timeStamp1 / 3600000;
								minutesField = timeStamp1 / 60000 - hoursField * 60;
								secondsField = timeStamp1 /1000 - hoursField*60*60 - minutesField*60;
								// Any countdown already posted is cancelled before run starts a
								// new one, so only one loop ticks the fields.
								tv8HourTime.removeCallbacks(ModularCommunityActivity.this);
								run();
							}
						} else if (allOutput != null) {
							ToastUtil.show2(context7, allOutput.getMsg());
						}
                        // The pinned list and the pull indicators are refreshed after every
                        // non-empty response, including one whose flag is false.
                        refreshTopList();
						onLoadComplete();
					} else {
						ToastUtil.show2(context7, "系统维护中，请稍后重试！");
						onLoadComplete();
					}
				}
			});
		}
	}

     /**
      * Pushes topList into the pinned-list adapter; the same list object is passed on every call.
      */
     private void refreshTopList() {
         if(topList!=null){
             topAdapter.setLists(topList);
         }
    }

    /**
     * Stops both the pull-to-refresh and the load-more indicators and stamps the refresh time. It
     * runs on every response path and when no more pages exist.
     */
    private void onLoadComplete() {
		xList.stopRefresh();
		xList.stopLoadMore();
		xList.setRefreshTime(DateUtil.getCurrentTime());
	}

	// 刷新与加载更多
	XListView.IXListViewListener refreshListener = new XListView.IXListViewListener() {
		@Override
		public void onRefresh() {
			isRefresh = true;
			needReload = true;

			loadData(1);
		}

		@Override
		public void onLoadMore() {
			isRefresh = false;
			needReload = true;
			// currentPage is incremented before the request. Example: with currentPage 1 and
			// totalPages 3 this asks for page 2 and keeps 2 even before any response arrives.
			if (currentPage < totalPages) {
				loadData(++currentPage);
			} else {
				ToastUtil.show2(context7, "亲，没有更多数据了！");
				onLoadComplete();
			}
		}
	};

	//this is on all/essence click
	@Override
	@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
	public void onClick(View v) {
		// resetTabs runs first, so both tabs return to the unselected style and the next load is
		// forced as a refresh. Only the clicked tab is then highlighted and given its endpoint.
		resetTabs();
		switch (v.getId()) {
			case R.id.tv_modular_all_content_community:
				allContentButton.setTextColor(whiteColor);
				allContentButton.setBackground(getResources().getDrawable(R.drawable.option_community_modular_selet_left));
				requestUrl = "zxbbs/community/getTypeList.action";
				break;
			case R.id.tv_modular_essence_content_community:
				essenceButton.setTextColor(whiteColor);
				essenceButton.setBackgroundResource(R.drawable.option_community_modular_selet_right);
				requestUrl = "zxbbs/community/getTypeJhList.action";
				break;
			default:
				break;
		}
		loadData(1);
	}

	@OnClick(R.id.img_ask_community)
	public void clickAsk() {
		// The ask screen opens only when the launching intent supplied a non-empty topGridList,
		// which is passed on together with typeId. Result code 11 for request 1 is handled in
		// onActivityResult.
		if (topGridList.size() != 0) {
			Intent toSelectTips = new Intent(context7, SubmitActivity.class);
			Bundle bd = new Bundle();
			bd.putSerializable("topGridList", (Serializable) topGridList);
			bd.putInt("type", typeId);
			toSelectTips.putExtras(bd);
			startActivityForResult(toSelectTips, 1);
		}
	}

	@OnClick(R.id.img_msg_community)
	public void clickMsg(){
		// This uses request code 2, like openDetail, so returning from messages also restores the
		// list position and skips the reload.
		startActivityForResult(new Intent(context7, MsgActivity.class), 2);
	}

	@OnClick(R.id.tv_go_out_modular_community)
	public void clickGetOut(){
		finish();
	}

	@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
	private void resetTabs() {
        allContentButton.setTextColor(blueColor);
        essenceButton.setTextColor(blueColor);
		allContentButton.setBackgroundResource(R.drawable.option_community_modular_left);
		essenceButton.setBackgroundResource(R.drawable.option_community_modular_right);
        isRefresh = true;
        needReload = true;
	}

	public void back(View v) {
		finish();
	}

	@Override
	public void onDestroy() {
		// Stops the posted countdown so run is not called on a destroyed activity. instance is
		// cleared only if no newer activity has replaced it.
		tv8HourTime.removeCallbacks(this);
		if (instance == this) {
			instance = null;
		}
		super.onDestroy();
	}

	/**
	 * Removes one second, borrowing from minutes and then hours. Example: 1:00:00 becomes 0:59:59.
	 */
	private void tickCountdown(){
		secondsField--;
		if (secondsField<0){
			minutesField --;
			secondsField = 59;
			if (minutesField<0){
				minutesField = 59;
				hoursField--;
			}
		}
	}
	@Override
	public void run() {

		// The tick happens before the display, so the first text is one second below the parsed
		// value: 1:02:03 is shown as 01:02:02.
		tickCountdown();

		//add 0
		String hoursString = hoursField+"";
		String minutesString = ""+minutesField;
		String secondsString = secondsField+"";
		// Each field below 10 gets a leading zero, so the text reads as HH:MM:SS.
		if(hoursField<10){
			hoursString = "0"+hoursField+"";
		}
		if (minutesField<10){
			minutesString = "0"+minutesField+"";
		}
		if (secondsField<10){
			secondsString = "0"+secondsField;
		}

		tv8HourTime.setText(" 剩余时间："+hoursString+":"+minutesString+":"+secondsString);
		// While any field is positive, the next tick is posted one second later on the text view.
		// At exactly 00:00:00 the overlay is hidden and page 1 is requested again, and a timeStamp
		// of 0 in that response brings the list back.
		if (hoursField>0 || minutesField>0 || secondsField>0){
			tv8HourTime.postDelayed(this,1000);
		}else if(hoursField==0&&minutesField==0&&secondsField==0){
			rl8Hour.setVisibility(View.GONE);
			loadData(1);
		}
	}

	@Override
	@TargetApi(Build.VERSION_CODES.LOLLIPOP)
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Request 1 is the ask screen: result 11 reloads page 1 and shows the returned intent's
		// action string as a toast. Request 2 covers post details and messages: the reload is
		// suppressed and the list scrolls back to the saved row and offset.
		switch (requestCode) {
			case 1:
				// 提交社区
				if (resultCode == 11) {
					isRefresh = true;
					needReload = true;
					loadData(1);
					if (data != null) {
						ToastUtil.show2(context7, data.getAction());
					}
				}
				break;
			case 2:
				// 点击社区
				needReload = false;
				//定位视图
				xList.setSelectionFromTop(savedPosition,savedOffset);
				break;
			case 3:
				// 点击消息
				needReload = false;
				break;
			default:
				break;
		}
	}
}
