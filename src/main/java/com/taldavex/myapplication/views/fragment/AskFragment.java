/*
 * Runs a community screen: a banner pager and three tabs (share posts, per-type questions,
 * activity events) that share one pull-to-refresh list, plus a daily sign-in dialog and badge.
 * initViews builds the list header and adapters, registers EventBus and two broadcast receivers,
 * then starts loading read ids, activity events and the index data. loadIndexData fills banners,
 * ads, posts and types and chooses the starting tab. Each tab's selection is a Boolean tag on its
 * layout, and typeId, curPage and selectedType are inputs that callers set just before
 * loadCommunityList. The per-type page, total and item lists are index-matched to typeList and
 * exist only after initCommunityType has run.
 */
package com.taldavex.myapplication.views.fragment;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.InjectView;

import com.alibaba.fastjson.JSONArray;
import com.google.gson.Gson;
import com.taldavex.myapplication.R;
import com.taldavex.myapplication.ZXApplication;
import com.taldavex.myapplication.common.ConstantUA;
import com.taldavex.myapplication.common.ConstantURL;
import com.taldavex.myapplication.interfaces.DataResponseIsHaveInterface;
import com.taldavex.myapplication.interfaces.UpdateDataInterface;
import com.taldavex.myapplication.jpush.MessageReceiver;
import com.taldavex.myapplication.jpush.MessageReceiverInterface;
import com.taldavex.myapplication.models.ResultBean;
import com.taldavex.myapplication.models.SignDataRp;
import com.taldavex.myapplication.models.bean.wealthBean.ProductMsgDetail;
import com.taldavex.myapplication.models.bean.Events;
import com.taldavex.myapplication.models.bean.newCommunityBean.AdvertMsgList;
import com.taldavex.myapplication.models.bean.newCommunityBean.BannerBean;
import com.taldavex.myapplication.models.bean.newCommunityBean.BbsMsgBean;
import com.taldavex.myapplication.models.bean.newCommunityBean.CommunityTypeBean;
import com.taldavex.myapplication.models.bean.newCommunityBean.hasMsgEvent;
import com.taldavex.myapplication.models.bean.output.CommunityOutput.AskHotWordOutput;
import com.taldavex.myapplication.models.bean.output.CommunityOutput.ContentTypeOutput;
import com.taldavex.myapplication.models.bean.output.CommunityOutput.IndexOutput;
import com.taldavex.myapplication.models.bean.output.EventsOutput;
import com.taldavex.myapplication.services.HttpUtil;
import com.taldavex.myapplication.utils.DateUtil;
import com.taldavex.myapplication.utils.OkHttpClientUtils;
import com.taldavex.myapplication.utils.PxUtils;
import com.taldavex.myapplication.utils.SignAlgorithm;
import com.taldavex.myapplication.utils.ToastUtil;
import com.taldavex.myapplication.utils.Utility;
import com.taldavex.myapplication.utils.ZxDao;
import com.taldavex.myapplication.views.activities.XnMainActivity;
import com.taldavex.myapplication.views.activities.appuser.LoginActivity;
import com.taldavex.myapplication.views.activities.base.BaseFragment;
import com.taldavex.myapplication.views.activities.newcommunity.Adapter.AskMainAdapter;
import com.taldavex.myapplication.views.activities.newcommunity.Adapter.AskTypeAdapter;
import com.taldavex.myapplication.views.activities.newcommunity.Adapter.LoopMainAdapter;
import com.taldavex.myapplication.views.activities.newcommunity.AskSearchActivity;
import com.taldavex.myapplication.views.activities.newcommunity.CircleMenuPopWindow;
import com.taldavex.myapplication.views.activities.newcommunity.MyCommunityActivity;
import com.taldavex.myapplication.views.activities.newcommunity.SendTopicActivity;
import com.taldavex.myapplication.views.view.HorizontialListView;
import com.taldavex.myapplication.views.view.LoopViewPager.ScalePagerTransformer;
import com.taldavex.myapplication.views.view.XListView;
import com.readystatesoftware.viewbadger.BadgeView;
import com.tendcloud.tenddata.TCAgent;
import com.umeng.analytics.MobclickAgent;
import com.wangyal.util.GsonUtil;
import com.lanmevel.library.gjj.utils.DensityUtils;
import com.lanmevel.library.gjj.utils.ToastUtils;
import com.lanmevel.uamodule.bean.HttpCallBack;
import com.lanmevel.uamodule.util.UACountUtil;
import com.zanlabs.widget.infiniteviewpager.InfiniteViewPager;
import com.zhy.http.okhttp.OkHttpUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 问答社区模块
 */
public class AskFragment extends BaseFragment
{

	private CircleMenuPopWindow circleMenuPopWindow;

	/**
	 * Preferences file askMain. Its askMainFirst key shows the guide button while it is "0" or
	 * absent, and is set to "1" when the guide is dismissed.
	 */
	private SharedPreferences prefs;
	private SharedPreferences.Editor prefsEditor;
	// 声明自定义应用程序类
	private ZXApplication app;
	/**
	 * Registered for com.sybetro.message in initViews and unregistered in onDestroy, together with
	 * readReceiver.
	 */
	private MessageReceiver messageReceiver;
	/**
	 * Handles com.read.allactivity broadcasts that mark one or all activity items read in
	 * mainAdapter.
	 */
	private AllReadReceiver readReceiver;
	private Context context;
	/**
	 * Attached to imgAskMine. checkTodaySign shows it as a small dot while today's sign-in is not
	 * done, and tapping the icon hides it.
	 */
	private BadgeView badgeView;

	// 问答首页banner
	private FrameLayout frameHead;
	/**
	 * Banner pager in the list header; it gets loopAdapter only after loadIndexData succeeds.
	 */
	private InfiniteViewPager bannerPager;
	private LoopMainAdapter loopAdapter;

	/**
	 * Tab containers. Each tag holds a Boolean selected flag: resetTabs clears all three and a
	 * click handler sets one back to true. The refresh and load-more handlers read these tags to
	 * decide what to fetch.
	 */
	private LinearLayout llShareChat, llFriendChat, llActivity;
	private TextView tvShare, tvFriend, tvActivity;
	private ImageView imgShare, imgFriend, imgActivity;

	/**
	 * Horizontal strip of question types, shown through llTagTwo only while the question tab is
	 * selected.
	 */
	private HorizontialListView typeListView;
	private LinearLayout llTagTwo;
	private AskTypeAdapter typeAdapter;

	private AskMainAdapter mainAdapter;
	// 分享热聊 数据
	private List<Object> shareTalkItems = new ArrayList<>();
	/**
	 * Types from the index response. Position i here matches position i in typeItems, typePages
	 * and typeTotalPages.
	 */
	private List<CommunityTypeBean> typeList = new ArrayList<>();
	private List<BannerBean> bannerList = new ArrayList<>();
	/**
	 * Ads from the index response; setShareTalkData inserts them as one AdvertMsgList entry after
	 * the third post.
	 */
	private List<ProductMsgDetail> advertList;
	/**
	 * Staging list of posts read by setShareTalkData, set from the index response or from a
	 * first-page share request.
	 */
	private List<BbsMsgBean> bbsList;
	// 当前请求类型对应的数据页码
	private List<Integer> typePages = new ArrayList<>();
	// 每个类别当前总页数
	private List<Integer> typeTotalPages = new ArrayList<>();
	// 当前类别下所有数据
	private List<List<Object>> typeItems = new ArrayList<>();
	/**
	 * selectedType stays -1 until the question tab or the index default first builds the type
	 * adapter, then holds a typeList position. curPage is the page index that loadCommunityList
	 * sends. shareTotalPages bounds load-more on the share tab.
	 */
	private int selectedType = -1, curPage = 0, shareTotalPages;
	/**
	 * Share-tab page counter, starting at 0. A typeId of 0 makes loadCommunityList fetch and store
	 * share posts instead of a type.
	 */
	private int bbsPageIndex = 0, typeId = 0;

	/**
	 * Replaced wholesale by the background thread in loadReadIds. SetActiveRead waits for that
	 * thread before using the list.
	 */
	private List<String> readIds = new ArrayList<>();
	/**
	 * Latest read-id loader thread; SetActiveRead joins it so readIds is complete before events
	 * are checked.
	 */
	private Thread readIdsLoader;
	/**
	 * activeEvents holds only the last fetched page; allActiveEvents gathers the pages and is what
	 * the activity tab shows.
	 */
	private List<Events> activeEvents = new ArrayList<>();
	private List<Events> allActiveEvents = new ArrayList<>();
	/**
	 * activePageIndex counts from 1, unlike the 0-based share and type pages. itemWidth is the
	 * screen width minus 90dp and sizes the banner.
	 */
	private int activePageIndex = 1, activeTotalPages = 1, itemWidth;

	// 列表下拉刷新与上拉加载
	XListView.IXListViewListener xListListener = new XListView.IXListViewListener()
	{
		// Reloads the selected tab from its first page. The share and type tabs reset their page
		// counter and clear their cached items before requesting. The activity tab also clears
		// read state and the unread count, then reloads read ids before fetching page 1.
		@Override
		public void onRefresh()
		{
			boolean friendSelected = (Boolean) llFriendChat.getTag();
			boolean shareSelected = (Boolean) llShareChat.getTag();
			boolean activitySelected = (Boolean) llActivity.getTag();
			// typeId and curPage must be set before loadCommunityList, which reads both when
			// building the request.
			if (shareSelected)
			{
				typeId = 0;
				bbsPageIndex = 0;
				curPage = bbsPageIndex;
				shareTalkItems.clear();
				loadCommunityList();
			}
			if (friendSelected)
			{
				// selectedType is at least 0 here, since every path that selects the question tab
				// sets it first.
				typeId = typeList.get(selectedType).getId();
				typePages.set(selectedType, 0);
				curPage = typePages.get(selectedType);
				typeItems.get(selectedType).clear();
				loadCommunityList();
			}
			if (activitySelected && isLoggedIn())
			{
				// The dot is shown again before reloading; SetActiveRead hides it once the recount
				// leaves no unread events.
				activeRedDot.setVisibility(View.VISIBLE);
				activeEvents.clear();
				allActiveEvents.clear();
				readIds.clear();
				app.setActiveUnreadCount(0);
				loadReadIds();
				activePageIndex = 1;
				loadActiveEvents();
			}
			else if (activitySelected)
			{
				// Logged-out users get no activity reload; the spinner is just stopped.
				stopListLoading();
			}
		}

		// Requests the next page only while it is below the tab's total. Example on the share tab
		// with shareTotalPages 3: pages 0, 1 and 2 load, then bbsPageIndex reaches 3, fails 3 < 3,
		// and a no-more-data toast shows.
		@Override
		public void onLoadMore()
		{
			boolean friendSelected = (Boolean) llFriendChat.getTag();
			boolean shareSelected = (Boolean) llShareChat.getTag();
			boolean activitySelected = (Boolean) llActivity.getTag();
			if (shareSelected)
			{
				typeId = 0;
				bbsPageIndex++;
				if (bbsPageIndex < shareTotalPages)
				{
					curPage = bbsPageIndex;
					loadCommunityList();
				}
				else
				{
					ToastUtil.showToast(context, "没有更多数据了!");
					stopListLoading();
				}
			}
			if (friendSelected)
			{
				typeId = typeList.get(selectedType).getId();
				// The stored page moves forward only when the request is made. Example: page 1 of
				// total 2 gives nextPage 2, which fails 2 < 2, so the stored page stays 1.
				int page = typePages.get(selectedType);
				int totalPages = typeTotalPages.get(selectedType);
				int nextPage = page + 1;
				if (nextPage < totalPages)
				{
					typePages.set(selectedType, nextPage);
					curPage = nextPage;
					loadCommunityList();
				}
				else
				{
					ToastUtil.showToast(context, "没有更多数据了!");
					stopListLoading();
				}
			}
			if (activitySelected)
			{
				// Activity pages are 1-based, so the last page is still allowed by the <= test.
				activePageIndex++;
				if (activePageIndex <= activeTotalPages)
				{
					loadActiveEvents();
				}
				else
				{
					ToastUtil.showToast(context, "亲，没有更多数据了！");
				}
				// Stopped at once on this tab; loadActiveEvents stops it again when its response
				// arrives.
				stopListLoading();
			}
		}
	};

	@Override
	public int getLayoutId()
	{
		return R.layout.ask_new_first_activity;
	}

	/**
	 * Order matters here: context and app are set before the adapters that take them, activeRedDot
	 * is found before mainAdapter receives it, and the tab tags are set before any handler reads
	 * them.
	 */
	@Override
	public void initViews()
	{
		prefs = getActivity().getSharedPreferences("askMain", Context.MODE_PRIVATE);
		prefsEditor = prefs.edit();
		app = (ZXApplication)getActivity().getApplication();
		context = getActivity();
		WindowManager manager = (WindowManager)getActivity().getSystemService(Context.WINDOW_SERVICE);
		itemWidth = manager.getDefaultDisplay().getWidth() - PxUtils.dp2px(90, context);
		EventBus.getDefault().register(this);

		View view = LayoutInflater.from(context).inflate(R.layout.ask_new_first_activity_head, null);
		frameHead = (FrameLayout)view.findViewById(R.id.frame);
		bannerPager = (InfiniteViewPager)view.findViewById(R.id.ask_viewpager);

		llShareChat = (LinearLayout)view.findViewById(R.id.ll_share_chate);
		llFriendChat = (LinearLayout)view.findViewById(R.id.ll_friend_chate);
		llActivity = (LinearLayout)view.findViewById(R.id.ll_activity);
		imgShare = (ImageView)view.findViewById(R.id.img_share);
		tvShare = (TextView)view.findViewById(R.id.tv_share);

		tvFriend = (TextView)view.findViewById(R.id.tv_friend);
		imgFriend = (ImageView)view.findViewById(R.id.img_friend);
		imgActivity = (ImageView)view.findViewById(R.id.img_activity);
		tvActivity = (TextView)view.findViewById(R.id.tv_activity);

		typeListView = (HorizontialListView)view.findViewById(R.id.hlv_tag_two);
		llTagTwo = (LinearLayout)view.findViewById(R.id.ll_tag_two);
		activeRedDot = view.findViewById(R.id.active_red);

		// banner 高度按宽度比例计算
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int)((itemWidth) / 2.07));
		params.setMargins(0, 10, 0, 10);
		// The banner height is itemWidth / 2.07. Example: on a 1080px screen where 90dp is 270px,
		// itemWidth is 810 and the height is (int)(810 / 2.07) = 391.
		frameHead.setLayoutParams(params);

		loopAdapter = new LoopMainAdapter(context, app, itemWidth);
		mainAdapter = new AskMainAdapter(context, 0, app, activeRedDot);

		bannerPager.setPageTransformer(true, new ScalePagerTransformer());
		bannerPager.setPageMargin(8);
		lvCommunity.setAdapter(mainAdapter);
		lvCommunity.addHeaderView(view);

		tvShare.setTextColor(getResources().getColor(R.color.main_blue));
		imgShare.setImageResource(R.drawable.ask_share_click_main);
		// A view keeps a single click listener, so the listener that initListeners sets on
		// ivResign replaces this one if it is set later.
		ivResign.setOnClickListener((View.OnClickListener) getActivity());
		// The share tab starts selected, matching the highlighted share icon and text above.
		llShareChat.setTag(true);
		llFriendChat.setTag(false);
		llActivity.setTag(false);

		// 显示新消息
		badgeView = new BadgeView(getActivity(), imgAskMine);

		circleMenuPopWindow = new CircleMenuPopWindow(getActivity());

		// The unread-post dot starts from the flag app stores; eventBackgroundThread updates it
		// later.
		if (app.hasBbsMessage(context))
		{
			hasBbs.setVisibility(View.VISIBLE);
		}
		// 首次加载显示引导界面
		if (TextUtils.equals(prefs.getString("askMainFirst", "0"), "0"))
		{
			btnGuide.setVisibility(View.VISIBLE);
		}
		else
			btnGuide.setVisibility(View.GONE);
		// 注册小红点广播
		readReceiver = new AllReadReceiver();
		IntentFilter filter = new IntentFilter("com.read.allactivity");
		getActivity().registerReceiver(readReceiver, filter);
		messageReceiver = new MessageReceiver(new MessageReceiverInterface()
		{
			@Override
			public void onMessage(String nullInfo)
			{
				if (!"notice".equals(nullInfo))
				{
				}
			}
		});

		IntentFilter msgFilter = new IntentFilter("com.sybetro.message");
		getActivity().registerReceiver(messageReceiver, msgFilter);
		// Read ids load before loadActiveEvents, so the thread exists when SetActiveRead joins it.
		// Logged-out users load no ids, so every first-page event counts as unread.
		if (isLoggedIn())
		{
			// 加载已读id
			loadReadIds();
		}
		loadActiveEvents();
		// Index data loads once, here; it provides the types that the question tab needs.
		loadIndexData();
	}

	@Override
	public void loadData()
	{

	}

	@Override
	public void initListeners()
	{
		lvCommunity.setPullLoadEnable(true);
		lvCommunity.setPullRefreshEnable(true);
		lvCommunity.setXListViewListener(xListListener);

		ivClose.setOnClickListener(new View.OnClickListener()
		{
			@Override public void onClick(View view)
			{
				// The exit animation's end starts the enter animation, which hides the dialog.
				playSignExitAnimation(llSign.getMeasuredHeight(), llSign.getMeasuredWidth());
			}
		});
		
		btnGuide.setOnClickListener(new View.OnClickListener()
		{

			@Override
			public void onClick(View v)
			{
				btnGuide.setVisibility(View.GONE);
				prefsEditor.putString("askMainFirst", "1");
				// commit writes synchronously, so the guide stays hidden on later launches.
				prefsEditor.commit();
			}
		});
		llAskSearch.setOnClickListener(new View.OnClickListener()
		{

			@Override
			public void onClick(View v)
			{
				if (isLoggedIn())
				{
					openSearch();
					UACountUtil.countPageEvent("1040100000000", ConstantUA.ASK_PAGE,
							"搜索", context);

				}
				else
				{
					openActivity(LoginActivity.class);
				}
			}
		});
		// 我的社区
		imgAskMine.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View view)
			{
				hideBadge();
				if (isLoggedIn())
				{
					Intent intent = new Intent(context, MyCommunityActivity.class);
					startActivity(intent);
					UACountUtil.countEvent(ConstantUA.ASK_MY_COMMUNITY, context);
					MobclickAgent.onEvent(context, ConstantUA.ASK_MY_COMMUNITY);
					TCAgent.onEvent(context, ConstantUA.ASK_MY_COMMUNITY);

					UACountUtil.countPageEvent("1040200000000", ConstantUA.ASK_PAGE,
							"社区中心", context);

				}
				else
				{
					openActivity(LoginActivity.class);
				}
			}
		});

		typeListView.setOnItemClickListener(new AdapterView.OnItemClickListener()
		{
			@Override
			public void onItemClick(AdapterView<?> adapterView, View view, int pos, long l)
			{
				// Tapping the already-selected type does nothing. A type is fetched only while its
				// cached list is empty; otherwise the cached items are shown without a request.
				if (selectedType != pos)
				{
					typeAdapter.setSelected(pos);
					selectedType = pos;
					// 如果此栏目没有数据，则需要去请求数据（每个栏目只请求一次）
					if (typeItems.get(selectedType) == null ||
							typeItems.get(selectedType).size() == 0)
					{
						typeId = typeList.get(selectedType).getId();
						curPage = typePages.get(selectedType);
						loadCommunityList();
					}
					else
					{
						typeId = typeList.get(selectedType).getId();
						mainAdapter.setData(typeItems.get(selectedType));
					}
					// The analytics events use typeId, which is set to the selected type on both
					// paths.
					UACountUtil.countEvent(ConstantUA.ASK_TYPE_PREFIX + typeId, context);
					MobclickAgent.onEvent(context, ConstantUA.ASK_TYPE_PREFIX + typeId);
					TCAgent.onEvent(context, ConstantUA.ASK_TYPE_PREFIX + typeId);

					UACountUtil.countPageEvent("1040131000000+" + typeId, "1310",
							"信友问答-*", context);

				}
			}
		});


		// 分享热聊
		llShareChat.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View view)
			{
				// Clicks on the already-selected tab are ignored.
				if (!(boolean)llShareChat.getTag())
				{
					UACountUtil.countEvent(ConstantUA.ASK_SHARE_CHAT, context);
					MobclickAgent.onEvent(context, ConstantUA.ASK_SHARE_CHAT);
					TCAgent.onEvent(context, ConstantUA.ASK_SHARE_CHAT);

					resetTabs();
					imgShare.setImageResource(R.drawable.ask_share_click_main);
					tvShare.setTextColor(getResources().getColor(R.color.main_blue));
					llShareChat.setTag(true);
					llTagTwo.setVisibility(View.GONE);
					// Share posts are fetched only when none are cached; that first page goes
					// through setShareTalkData to insert the ads.
					if (shareTalkItems.size() == 0)
					{
						bbsPageIndex = 0;
						typeId = 0;
						curPage = bbsPageIndex;
						loadCommunityList();
					}
					else
						mainAdapter.setData(shareTalkItems);

					UACountUtil.countPageEvent("1040300000000+", ConstantUA.ASK_PAGE,
							"分享热聊", context);

				}
			}
		});
		// 信友问答
		llFriendChat.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View view)
			{
				boolean chatSelected = (boolean)llFriendChat.getTag();
				// Nothing happens until loadIndexData has filled typeList.
				if (typeList == null || typeList.size() == 0) return;
				if (!chatSelected)
				{
					resetTabs();
					imgFriend.setImageResource(R.drawable.ask_chat_click_main);
					tvFriend.setTextColor(getResources().getColor(R.color.main_blue));
					llFriendChat.setTag(true);
					llTagTwo.setVisibility(View.VISIBLE);

					UACountUtil.countPageEvent("1040130000000", "13",
							"信友问答", context);

					// First opening of the question tab: builds the type adapter and loads type 0
					// from its stored page.
					if (selectedType == -1)
					{
						typeAdapter = new AskTypeAdapter(context, typeList);
						typeListView.setAdapter(typeAdapter);
						selectedType = 0;
						typeId = typeList.get(selectedType).getId();
						curPage = typePages.get(selectedType);
						loadCommunityList();
						UACountUtil.countEvent(ConstantUA.ASK_TYPE_PREFIX + typeId, context);
						MobclickAgent.onEvent(context, ConstantUA.ASK_TYPE_PREFIX + typeId);
						TCAgent.onEvent(context, ConstantUA.ASK_TYPE_PREFIX + typeId);
					}
					else
					{
						mainAdapter.setData(typeItems.get(selectedType));
					}

				}

			}
		});
		// 最新活动
		llActivity.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View view)
			{
				if (!(boolean)llActivity.getTag())
				{
					UACountUtil.countEvent(ConstantUA.ASK_ACTIVITY, context);
					MobclickAgent.onEvent(context, ConstantUA.ASK_ACTIVITY);
					TCAgent.onEvent(context, ConstantUA.ASK_ACTIVITY);

					resetTabs();
					imgActivity.setImageResource(R.drawable.ask_activity_click_main);
					tvActivity.setTextColor(getResources().getColor(R.color.main_blue));
					llActivity.setTag(true);
					llTagTwo.setVisibility(View.GONE);
					// No request here: the tab shows the events that loadActiveEvents has already
					// gathered.
					mainAdapter.setData(allActiveEvents);
					UACountUtil.countPageEvent("1040800000000", ConstantUA.ASK_PAGE,
							"活动爆料", context);

				}
			}
		});

		
		imgAskMenu.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View view)
			{
				if (isLoggedIn())
				{
					Intent intent = new Intent(getActivity(), SendTopicActivity.class);
					startActivity(intent);

					UACountUtil.countEvent(ConstantUA.ASK_SEND_TOPIC, context);
					MobclickAgent.onEvent(context, ConstantUA.ASK_SEND_TOPIC);
					TCAgent.onEvent(context, ConstantUA.ASK_SEND_TOPIC);

					UACountUtil.countPageEvent("1040900000000", ConstantUA.ASK_PAGE,
							"发帖", context);

				}
				else
				{
					openActivity(LoginActivity.class);
				}
			} });

		ivResign.setOnClickListener(new View.OnClickListener()
		{
			@Override public void onClick(View view)
			{
				// The dialog is hidden while the sign request runs; requestSignData shows it again
				// on response or error.
				rlSignDialog.setVisibility(View.GONE);
				requestSignData();
			}
		});
	}

	// 不显示角标
	public void hideBadge(){
		// Null-checked so it can run before initViews creates the badge.
		if (badgeView != null){
			badgeView.setVisibility(View.GONE);
		}
	}

	// 显示角标
	private void showBadge() {
		// Shows the badge as a 4dp dot.
		badgeView.setVisibility(View.VISIBLE);
		badgeView.setBadgeMargin(0,0);

		badgeView.setWidth(DensityUtils.dp2px(getActivity(), 4));
		badgeView.setHeight(DensityUtils.dp2px(getActivity(), 4));
		badgeView.setBadgePosition(2);

		badgeView.show();
	}


	@Override
	public void onLazyLoad(){}

	@Override
	public void onResume()
	{
		super.onResume();
		// Acts only when stored sign data exists and the main activity's current tab is ask.
		// Status 0 shows the success dialog and -1 the failure dialog; other statuses show
		// nothing. The stored data is then cleared so the result shows once, and the sign badge is
		// refreshed.
		if (Utility.getSignData(context) != null && XnMainActivity.currentTab.equals("ask")){
			SignDataRp signDataRp = Utility.getSignData(context);
			checkTodaySign();
			if (signDataRp.getSignStatus() == 0)
			{
				showSignResult(true, signDataRp);
			}
			else if (signDataRp.getSignStatus() == -1)
			{
				showSignResult(false, null);
			}
			Utility.clearSignData(context);
		}

	}

	@Override
	public void onDestroy()
	{
		// Undoes the EventBus and both receiver registrations from initViews; unregisterReceiver
		// throws IllegalArgumentException for a receiver that was not registered.
		super.onDestroy();
		EventBus.getDefault().unregister(this);
		getActivity().unregisterReceiver(messageReceiver);
		getActivity().unregisterReceiver(readReceiver);
	}

	@Override
	public void onClick(View rootView)
	{

	}
	//角标 判断今日是否签到
	private void checkTodaySign()
	{
		Map<String, String> map = new HashMap<>();
		// Posts with no parameters. The response's todayHasDraw field decides the badge: false
		// shows it, true hides it. A missing field makes getBoolean throw JSONException out of
		// onResponse.
		OkHttpClientUtils.postForm(getActivity(), ConstantURL.TODAY_SIGN_STATUS, map, false,
				new DataResponseIsHaveInterface()
				{
					@Override
					public void onError(String response)
					{
					}


					@Override
					public void onResponse(String response) throws JSONException
					{
						JSONObject jsonObject = new JSONObject(response);

						boolean isTodaySign = jsonObject.getBoolean("todayHasDraw");
						if (!isTodaySign){
							showBadge();
						}else {
							hideBadge();
						}
					}
				});
	}

	// 切换前重置三个标签为未选中状态
	private void resetTabs()
	{
		// Clears all three selected flags and styles every tab as unselected; callers then
		// highlight one tab and set its flag.
		llShareChat.setTag(false);
		llFriendChat.setTag(false);
		llActivity.setTag(false);
		tvShare.setTextColor(getResources().getColor(R.color.text_bbs));
		imgShare.setImageResource(R.drawable.ask_share_unclick_main);
		tvFriend.setTextColor(getResources().getColor(R.color.text_bbs));
		imgFriend.setImageResource(R.drawable.ask_chat_unclick_main);
		tvActivity.setTextColor(getResources().getColor(R.color.text_bbs));
		imgActivity.setImageResource(R.drawable.ask_activity_unclick_main);
	}

	// 获取热词后进入搜索页
	private void openSearch()
	{
		HashMap<String, Object> map = new HashMap<>();
		// Opens the search page only after the hot-word request succeeds, passing the word list as
		// the Serializable extra hotwords; on failure the server message is toasted.
		HttpUtil.postRequest(context, ConstantURL.ASK_HOT_WORDS, map, true, new UpdateDataInterface()
		{
			@Override
			public void onDataUpdated(Object o)
			{
				AskHotWordOutput output = GsonUtil.fromJson(o.toString(), AskHotWordOutput.class);
				if ("true".equals(output.getResult().getSuccess()))
				{
					Intent intent = new Intent(context, AskSearchActivity.class);
					intent.putExtra("hotwords", (Serializable) output.getSearchWordVOList());
					startActivity(intent);
				}
				else
				{
					ToastUtil.showToast(context, output.getResult().getMessage());
				}
			}
		});
	}

	// typeId 为 0 时请求分享热聊，否则请求对应类别
	private void loadCommunityList()
	{
		// typeId and selectedType are copied because the user may switch types before the response
		// arrives. The result is stored for the type that asked and shown only if that type is
		// still selected.
		final int requestTypeId = typeId;
		final int requestType = selectedType;
		HashMap<String, Object> map = new HashMap<>();
		map.put("pageIndex", curPage);
		map.put("pageSize", "10");
		map.put("typeId", typeId);
		HttpUtil.postRequest(context, ConstantURL.ASK_TYPE_CONTENT, map, false, new UpdateDataInterface()
		{
			@Override
			public void onDataUpdated(Object o)
			{
				ContentTypeOutput output = GsonUtil.fromJson(o.toString(), ContentTypeOutput.class);
				if ("true".equals(output.getResult().getSuccess()))
				{
					// Share results: an empty cache means a first page, which is built through
					// setShareTalkData with ads; later pages are appended directly.
					if (requestTypeId == 0)
					{
						shareTotalPages = output.getBbsMsgList().getTotalPage();
						if (shareTalkItems != null)
						{
							if (shareTalkItems.size() == 0)
							{
								bbsList = output.getBbsMsgList().getResultObj();
								new setShareTalkData().execute();
							}
							else
							{
								shareTalkItems.addAll(output.getBbsMsgList().getResultObj());
								mainAdapter.setData(shareTalkItems);
							}
						}
					}
					else
					{
						// Needs the per-type lists to already have an entry at the requested type.
						typeTotalPages.set(requestType, output.getBbsMsgList().getTotalPage());
						typeItems.get(requestType).addAll(output.getBbsMsgList().getResultObj());
						if (requestType == selectedType)
						{
							mainAdapter.setData(typeItems.get(requestType));
						}
					}
				}
				else
				{
					ToastUtil.showToast(context, output.getResult().getMessage());
				}
				// Stops the refresh and load-more spinners on success and failure alike.
				stopListLoading();
			}
		});
	}

	// 首页数据：banner、广告、帖子和类别
	private void loadIndexData()
	{
		HashMap<String, Object> map = new HashMap<>();
		// One request returns the banners, the ads, the first page of posts, the types and the
		// default section.
		map.put("pageIndex", bbsPageIndex);
		map.put("pageSize", "10");
		HttpUtil.postRequest(context, ConstantURL.ASK_INDEX, map, false, new UpdateDataInterface()
		{
			@Override
			public void onDataUpdated(Object o)
			{
				IndexOutput output = GsonUtil.fromJson(o.toString(), IndexOutput.class);
				if ("true".equals(output.getResult().getSuccess()))
				{
					shareTotalPages = output.getBbsMsgList().getTotalPage();
					bannerList = output.getBannerList();
					// When controlMore is "true", an extra banner whose picture is the literal 更多
					// is appended after the real banners.
					if ("true".equals(output.getControlMore()))
					{
						BannerBean bean = new BannerBean();
						bean.setPicture("更多");
						bannerList.add(bean);
					}
					loopAdapter.setBanners(bannerList);
					bannerPager.setAdapter(loopAdapter);
					// The offscreen limit equals the banner count, so every banner page stays
					// loaded.
					bannerPager.setOffscreenPageLimit(getBannerCount());
					bannerPager.startAutoScroll();
					advertList = output.getAdvertMsgVOList();
					bbsList = output.getBbsMsgList().getResultObj();
					typeList = output.getCommunityTypeVOList();
					// doInBackground is called directly, so the per-type lists are built
					// synchronously on this thread, before the non-SH branch below writes to index
					// 0.
					new initCommunityType().doInBackground();
					// Section SH opens the share tab and builds its items from bbsList. Any other
					// value opens the question tab at type 0 and stores the same first page in
					// that type's list, leaving shareTalkItems empty so the share tab fetches on
					// first open.
					if (output.getSectionDefault().equals("SH"))
					{
						resetTabs();
						tvShare.setTextColor(getResources().getColor(R.color.main_blue));
						imgShare.setImageResource(R.drawable.ask_share_click_main);
						llShareChat.setTag(true);
						llTagTwo.setVisibility(View.GONE);
						new setShareTalkData().execute();
					}
					else
					{
						resetTabs();
						selectedType = 0;
						typeId = typeList.get(selectedType).getId();
						imgFriend.setImageResource(R.drawable.ask_chat_click_main);
						tvFriend.setTextColor(getResources().getColor(R.color.main_blue));
						llFriendChat.setTag(true);
						llTagTwo.setVisibility(View.VISIBLE);
						typeAdapter = new AskTypeAdapter(context, typeList);
						typeListView.setAdapter(typeAdapter);
						typeTotalPages.set(selectedType, output.getBbsMsgList().getTotalPage());
						typeItems.get(selectedType).addAll(output.getBbsMsgList().getResultObj());
						mainAdapter.setData(typeItems.get(selectedType));
					}
				}
				else
				{
					ToastUtil.showToast(context, output.getResult().getMessage());
				}
			}
		});
	}

	private void loadReadIds()
	{
		// The thread replaces readIds with the current user's stored read ids. It uses
		// Utility.getUserInfo, and every caller runs it only when logged in.
		readIdsLoader = new Thread()
		{
			@Override
			public void run()
			{
				readIds = ZxDao.getInstance(context).getReadIds(Utility.getUserInfo(context).getUserId());
			}
		};
		readIdsLoader.start();
	}

	private int getBannerCount()
	{
		// Returns 0 until loopAdapter exists.
		return loopAdapter != null ? loopAdapter.getCount() : 0;
	}

	private void loadActiveEvents()
	{
		HashMap<String, Object> map = new HashMap<>();
		// Sends the 1-based activePageIndex as paginator, and the user id only when logged in. On
		// success activeEvents is replaced by this page, and SetActiveRead then marks and counts
		// it.
		if (isLoggedIn())
		{
			map.put("uid", Utility.getUserInfo(context).getUserId());
		}
		map.put("paginator", activePageIndex);
		HttpUtil.postEventRequest(context, ConstantURL.ACTIVE_EVENTS, map, false, new UpdateDataInterface()
		{
			@Override
			public void onDataUpdated(Object o)
			{
				EventsOutput output = new Gson().fromJson(o.toString(), EventsOutput.class);
				if (output.getFlag())
				{
					activeTotalPages = output.getAllPage();
					activeEvents = output.getDataRows();
					new SetActiveRead().execute();
				}
				else
				{
					ToastUtil.showToast(context, output.getMsg());
				}
				stopListLoading();
			}
		});
	}

	private void stopListLoading()
	{
		// Ends both list spinners and updates the refresh time label.
		lvCommunity.stopRefresh();
		lvCommunity.stopLoadMore();
		lvCommunity.setRefreshTime(DateUtil.getCurrentTime());
	}

	/**
	 * Waits for the read-id loader. On page 1 it marks events whose id is in readIds as read and
	 * adds the rest to app's unread count; on later pages it marks every event read and counts
	 * none. Example: page 1 with 10 events, 7 of them read, raises the count by 3.
	 */
	private class SetActiveRead extends AsyncTask<Void, Void, Void>
	{
		protected Void doInBackground(Void... params)
		{
			Thread loader = readIdsLoader;
			if (loader != null)
			{
				try
				{
					loader.join();
				}
				catch (InterruptedException e)
				{
					// Restores the interrupt flag and goes on with whatever readIds holds.
					Thread.currentThread().interrupt();
				}
			}
			int msgCount = app.getActiveUnreadCount();
			for (Events e : activeEvents)
			{
				if (activePageIndex == 1)
				{
					if (readIds.contains(e.getId()))
					{
						e.setRead(true);
					}
					else
					{
						msgCount += 1;
					}
				}
				else
				{
					e.setRead(true);
				}
			}
			app.setActiveUnreadCount(msgCount);
			return null;
		}
		protected void onPostExecute(Void aVoid)
		{
			// Runs on the main thread: appends the page to allActiveEvents and, when no unread
			// events remain, hides the dot and clears app's red flag.
			super.onPostExecute(aVoid);
			allActiveEvents.addAll(activeEvents);
			// 更新后删除小红点
			if (app.getActiveUnreadCount() <= 0 && activeRedDot != null)
			{
				activeRedDot.setVisibility(View.GONE);
				app.setActiveRedFlag(0);
			}
		}
	}
	private class setShareTalkData extends AsyncTask<Void, Void, Void>
	{
		/**
		 * Appends rather than replaces, so callers clear shareTalkItems or check that it is empty
		 * first. Example: 5 posts with ads give p0, p1, p2, ad, p3, p4; 2 posts with ads give p0,
		 * p1, ad; with no ads the posts are added alone.
		 */
		protected Void doInBackground(Void... params)
		{
			// 广告插在第三条帖子之后
			for (int i = 0; i < 3 && i < bbsList.size(); i++)
			{
				shareTalkItems.add(bbsList.get(i));
			}
			if (advertList != null && advertList.size() != 0)
			{
				AdvertMsgList msgList = new AdvertMsgList(advertList);
				shareTalkItems.add(msgList);
			}
			for (int j = 3; j < bbsList.size(); j++)
			{
				shareTalkItems.add(bbsList.get(j));
			}
			return null;
		}
		protected void onPostExecute(Void aVoid)
		{
			super.onPostExecute(aVoid);
			// Runs on the main thread once the list is built.
			mainAdapter.setData(shareTalkItems);
		}
	}

	/**
	 * Creates one empty item list per type, with a current page of 0 and a total of 1, so index i
	 * of each list matches typeList index i. It appends without clearing, so it must run only once
	 * per typeList.
	 */
	private class initCommunityType extends AsyncTask<Void, Void, Void>
	{
		/**
		 * Called directly from loadIndexData, not through execute, so it runs on the caller's
		 * thread.
		 */
		protected Void doInBackground(Void... params)
		{
			for (int i = 0; i < typeList.size(); i++)
			{
				List<Object> l = new ArrayList<>();
				typeItems.add(l);
				typePages.add(0);
				typeTotalPages.add(1);
			}
			return null;
		}
	}

	// 订阅小红点消息事件
	@Subscribe(threadMode = ThreadMode.MAIN, sticky = false, priority = 100)
	public void eventBackgroundThread(hasMsgEvent msgEvent)
	{
		// Delivered on the main thread. isRemoveMsg false hides the unread-post dot and stores
		// false; true shows it and stores true.
		if (!msgEvent.isRemoveMsg())
		{
			hasBbs.setVisibility(View.GONE);
			app.setHasBbsMessage(context, false);
		}
		else
		{
			hasBbs.setVisibility(View.VISIBLE);
			app.setHasBbsMessage(context, true);
		}

	}

	/** 活动小红点 */
	private View activeRedDot;

	private class AllReadReceiver extends BroadcastReceiver
	{

		@Override
		public void onReceive(Context context, Intent intent)
		{
			// A read_id extra marks that one item read; with no extra, the activity dot is hidden
			// and every item is marked read.
			if(intent.getAction().equals("com.read.allactivity")){
				String activeId = intent.getStringExtra("read_id");
				if(mainAdapter != null){
					if(activeId != null){
						mainAdapter.markRead(activeId);
					}else{
						if(activeRedDot!=null){
							activeRedDot.setVisibility(View.GONE);
						}
						mainAdapter.markAllRead();
					}
				}

			}
		}
	}


	/**
	 * Fills and shows the sign dialog. Success shows the experience, the score and the streak
	 * digits; failure shows only the error view. dataRp must be non-null when isSuccess is true.
	 */
	public void showSignResult(boolean isSuccess, SignDataRp dataRp){
		if (isSuccess){
			ivSuccess.setVisibility(View.VISIBLE);
			rlSign.setVisibility(View.VISIBLE);
			rlError.setVisibility(View.GONE);

			tvJinYan.setText(dataRp.getTodaySignExperience());
			tvJiFen.setText(dataRp.getTodaySignScore());
			String count = dataRp.getContinueDays();
			// Writes the last three characters of continueDays into tvGe, tvShi and tvBai, padding
			// with 0. Example "27": pass 1 sets 7, 0, 0, then pass 2 sets tvShi to 2, giving 0 2
			// 7. "1234" shows 2 3 4. An empty string leaves the old digits.
			for (int chat = 1; chat <= count.length(); chat++)
			{
				if (chat == 1)
				{
					tvGe.setText(count.subSequence(count.length() - 1,count.length()));
					tvShi.setText("0");
					tvBai.setText("0");
				}
				else if (chat == 2)
				{
					tvShi.setText(count.subSequence(count.length() - 2,count.length() - 1));
					tvBai.setText("0");
				}
				else if (chat == 3)
				{
					tvBai.setText(count.subSequence(count.length() - 3,count.length() - 2));
				}
			}
		}else {
			ivSuccess.setVisibility(View.GONE);
			rlSign.setVisibility(View.GONE);
			rlError.setVisibility(View.VISIBLE);
		}
		rlSignDialog.setVisibility(View.VISIBLE);
	}

	@SuppressLint("WrongConstant")
	public void playSignEnterAnimation(){
		// Over 200ms llSign moves back to zero offset, grows from 0.1 to full scale and fades in.
		// At the end the whole dialog is hidden, so llSign is already restored the next time the
		// dialog shows.
		AnimatorSet animatorSet = new AnimatorSet();
		ObjectAnimator oa1 = ObjectAnimator.ofFloat(llSign, "translationX", new float[] { 0.0f });
		oa1.setRepeatMode(2);
		ObjectAnimator oa2 = ObjectAnimator.ofFloat(llSign, "translationY", new float[] { 0.0f });
		oa2.setRepeatMode(2);
		ObjectAnimator oa3 = ObjectAnimator.ofFloat(llSign, "scaleX", new float[] { 0.1f, 1.0f });
		ObjectAnimator oa4 = ObjectAnimator.ofFloat(llSign, "scaleY", new float[] { 0.1f, 1.0f });
		ObjectAnimator oa5 = ObjectAnimator.ofFloat(llSign, "alpha", new float[] { 0.0f ,1.0f});
		animatorSet.playTogether(new Animator[] { oa1, oa2, oa3, oa4,oa5 });
		animatorSet.setDuration(200);
		animatorSet.addListener(new Animator.AnimatorListener()
		{
			public void onAnimationStart(Animator animator) { }
			public void onAnimationEnd(Animator animator)
			{
				rlSignDialog.setVisibility(View.GONE);

			}
			public void onAnimationCancel(Animator animator) { }
			public void onAnimationRepeat(Animator animator) { }
		});
		animatorSet.start();
	}

	@SuppressLint("WrongConstant")
	public void playSignExitAnimation(final int height, final int width){
		// Over 200ms llSign moves right by half the screen width and up by half of the screen
		// height minus the status bar, shrinks to 0.1 and fades to 0.3. Example: on a 1080px-wide
		// screen it moves 540px right. At the end the dialog becomes invisible and the enter
		// animation runs.
		AnimatorSet animator_in = new AnimatorSet();
		ObjectAnimator oa1 = ObjectAnimator.ofFloat(llSign, "translationX", new float[] { 0.0f,DensityUtils.getScreenWidth(getActivity())/2 });
		oa1.setRepeatMode(2);
		oa1.setInterpolator(new AccelerateDecelerateInterpolator());
		ObjectAnimator oa2 = ObjectAnimator.ofFloat(llSign, "translationY", new float[] { 0.0f,-(DensityUtils.getScreenHeight(getActivity()) - DensityUtils.getStatusBarHeight(getActivity()))/2 });
		oa2.setRepeatMode(2);
		oa2.setInterpolator(new AccelerateDecelerateInterpolator());
		ObjectAnimator oa3 = ObjectAnimator.ofFloat(llSign, "scaleX", new float[] { 1.0f,0.1f});
		ObjectAnimator oa4 = ObjectAnimator.ofFloat(llSign, "scaleY", new float[] { 1.0f,0.1f });
		ObjectAnimator oa5 = ObjectAnimator.ofFloat(llSign, "alpha", new float[] { 1.0f ,0.3f});
		animator_in.playTogether(new Animator[] { oa1, oa2, oa3, oa4,oa5 });
		animator_in.setDuration(200);
		animator_in.addListener(new Animator.AnimatorListener()
		{
			public void onAnimationStart(Animator animator) { }
			public void onAnimationEnd(Animator animator)
			{
				rlSignDialog.setVisibility(View.INVISIBLE);
				playSignEnterAnimation();
			}
			public void onAnimationCancel(Animator animator) { }
			public void onAnimationRepeat(Animator animator) { }
		});

		animator_in.start();
	}
	/** 显示连签结果 */
	@InjectView(R.id.rl_sign_dialog)
	RelativeLayout rlSignDialog;
	@InjectView(R.id.btn_guide)
	Button btnGuide;
	@InjectView(R.id.lv_community)
	XListView lvCommunity;
	@InjectView(R.id.img_ask_mine)
	ImageView imgAskMine;
	@InjectView(R.id.img_ask_menu)
	ImageView imgAskMenu;
	@InjectView(R.id.view_has_bbs_msg)
	View hasBbs;//是否有未读消息
	@InjectView(R.id.ll_ask_search)
	LinearLayout llAskSearch;
	@InjectView(R.id.rl_animation)
	RelativeLayout rlAnimation;

	// 签到弹框
	@InjectView(R.id.rl_sign)
	RelativeLayout rlSign;
	@InjectView(R.id.ll_sign)
	LinearLayout llSign;
	@InjectView(R.id.iv_close)
	ImageView ivClose;
	/**
	 * TextView bound to the id tv_resign; its click retries the sign request.
	 */
	@InjectView(R.id.tv_resign)
	TextView ivResign;
	@InjectView(R.id.rl_error)
	RelativeLayout rlError;
	@InjectView(R.id.iv_success)
	ImageView ivSuccess;
	@InjectView(R.id.tv_ji_fen_value)
	TextView tvJiFen;
	@InjectView(R.id.tv_jin_yan)
	TextView tvJinYan;
	/**
	 * tvGe, tvShi and tvBai show the last, second-last and third-last characters of the streak.
	 */
	@InjectView(R.id.tv_ge)
	TextView tvGe;
	@InjectView(R.id.tv_shi)
	TextView tvShi;
	@InjectView(R.id.tv_bai)
	TextView tvBai;

	/**
	 * Needs stored user info. secret is the upper-cased SignAlgorithm.md5 of the user id followed
	 * by the millisecond timestamp, with spaces removed; for example, user id 42 and timestamp
	 * 1000 hash "421000". The headers are built from the map after secret and the common params
	 * are in it.
	 */
	private void requestSignData() {
		String timeStamp = String.valueOf(System.currentTimeMillis());
		String secret = Utility.getUserInfo(context).getUserId() + timeStamp;
		Map<String, String> params = new HashMap<String, String>();
		params.put("timeStamp", timeStamp);
		secret = SignAlgorithm.md5(secret.replaceAll(" ", "")).toUpperCase();
		params.put("secret", secret);
		app.addCommonParams(params, app);
		OkHttpUtils.post()
				.headers(app.getRequestHeaders(params))
				.url(ConstantURL.SIGN_IN)
				.params(params)
				.build()

				.execute(new HttpCallBack()
				{
					@Override
					public void onError(Call call, Exception e, int id)
					{
						// Network failure: hides the loading indicator, logs, shows the failure
						// dialog and toasts a retry message.
						app.dismissLoading();
						if (e != null && e.getMessage() != null)
						{
							Log.d("NewCommunityMain", "baseGet-error:" + ConstantURL.SIGN_IN + e);
						}
						rlSignDialog.setVisibility(View.VISIBLE);
						showSignResult(false, null);
						ToastUtils.showToast(app, "网络不稳定，请稍后重试！");
					}

					@Override
					public void onResponse(String response, int id)
					{
						parseSignResponse(response, id);
					}

					// Shows the dialog before parsing. Only a successful result with status 0
					// refreshes the success content; any other status, or a failed result, leaves
					// the dialog's earlier content in place.
					public void parseSignResponse(String response, int id)
					{
						app.dismissLoading();
						rlSignDialog.setVisibility(View.VISIBLE);
						ResultBean resultBean = JSONArray.parseObject(response, ResultBean.class);
						if (resultBean.getResult().isSuccess())
						{
							SignDataRp signDataRp = JSONArray.parseObject(resultBean.getData(), SignDataRp.class);
							if (signDataRp.getSignStatus() == 0)
							{
								showSignResult(true, signDataRp);
							}
						}
					}

				});
	}
}
