/*
 * Runs the community home screen: a pull-to-refresh list whose header holds a banner carousel,
 * three tabs (share chat, friend Q&A, activities) and a horizontal strip of community types.
 * initViews builds the header and registers EventBus and two broadcast receivers. It then starts a
 * background read of the user's read event ids before requesting the event list and the home
 * index. Each tab keeps its selected state as a Boolean tag on its layout, and the refresh and
 * load-more handlers read those tags to pick which feed to reload or page. The share feed lives in
 * mainItems, each community type has its own item list and page counters in three parallel lists
 * indexed by the type's position, and events build up in activityEvents. The single contentAdapter
 * is switched among these lists.
 */
package com.taldavex.myapplication.views.activities.newcommunity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.InjectView;

import com.google.gson.Gson;
import com.taldavex.myapplication.R;
import com.taldavex.myapplication.ZXApplication;
import com.taldavex.myapplication.common.ConstantUA;
import com.taldavex.myapplication.common.ConstantURL;
import com.taldavex.myapplication.interfaces.UpdateDataInterface;
import com.taldavex.myapplication.jpush.MessageReceiver;
import com.taldavex.myapplication.jpush.MessageReceiverInterface;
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
import com.taldavex.myapplication.utils.PxUtils;
import com.taldavex.myapplication.utils.ToastUtil;
import com.taldavex.myapplication.utils.Utility;
import com.taldavex.myapplication.utils.ZxDao;
import com.taldavex.myapplication.views.activities.frame.BaseFActivity;
import com.taldavex.myapplication.views.activities.newcommunity.Adapter.AskMainAdapter;
import com.taldavex.myapplication.views.activities.newcommunity.Adapter.AskTypeAdapter;
import com.taldavex.myapplication.views.activities.newcommunity.Adapter.LoopMainAdapter;
import com.taldavex.myapplication.views.view.HorizontialListView;
import com.taldavex.myapplication.views.view.LoopViewPager.ScalePagerTransformer;
import com.taldavex.myapplication.views.view.XListView;
import com.tendcloud.tenddata.TCAgent;
import com.umeng.analytics.MobclickAgent;
import com.wangyal.util.GsonUtil;
import com.lanmevel.uamodule.util.UACountUtil;
import com.zanlabs.widget.infiniteviewpager.InfiniteViewPager;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class NewCommunityMain extends BaseFActivity {

    /**
     * The injected fields are not private because the generated injector in the same package
     * assigns them directly.
     */
    @InjectView(R.id.lv_community)
    XListView lvCommunity; // 对信息的listView

    @InjectView(R.id.ll_ask_search)
    LinearLayout llAskSearch; // 搜索

    @InjectView(R.id.img_ask_mine)
    ImageView imgAskMine; // 我的提问

    @InjectView(R.id.img_ask_menu)
    ImageView imgAskMenu; // 发帖入口

    @InjectView(R.id.view_has_bbs_msg)
    View hasBbs;// 是否有圈子消息

    @InjectView(R.id.btn_guide)
    Button btnGuide;//第一次加载显示

    /**
     * Holds the bbs-message flag and the unread-activity and activity red counts that this screen
     * reads and writes.
     */
    private ZXApplication app;

    /**
     * This preference file is named askMain; its askMainFirst key stays "0" until the guide button
     * is tapped, then holds "1".
     */
    private SharedPreferences prefs;
    private SharedPreferences.Editor prefsEditor;

    private int bannerWidth;// banner的宽度，用于计算banner的高度
    /**
     * This is set from the total page count in the home index reply and in type-0 content replies;
     * onLoadMore compares mainPage against it.
     */
    private int maxPage; // 控制最大的页数，便于判断是否有下一页

    /**
     * This is the typeId sent by loadContentList: 0 requests the share feed, any other value is
     * the id of the selected community type. The reply callback reads it at reply time to decide
     * which list gets the items.
     */
    private int currentTypeId;
    private CircleMenuPopWindow menuPopWindow;

    //消息广播
    private MessageReceiver messageReceiver;
    private AllReadReceiver allReadReceiver;

    //自定义头部
    private View headerView;
    private InfiniteViewPager bannerPager;//轮播条
    private FrameLayout bannerFrame;
    private LinearLayout shareTab;//分享热聊
    private LinearLayout friendTab;//信友问答
    private LinearLayout activityTab;//活动爆料
    private ImageView shareIcon;
    private TextView shareText;
    private ImageView friendIcon;
    private TextView friendText;
    private ImageView activityIcon;
    private TextView activityText;
    private HorizontialListView typeList; // 圈子类型
    private LinearLayout typeTagLayout;
    private AskTypeAdapter typeAdapter;
    private LoopMainAdapter bannerAdapter;
    private AskMainAdapter contentAdapter;
    private View activeRedDot;

    private List<ProductMsgDetail> adverts;
    private int mainPage = 0;//当前分享热聊页码
    /**
     * This is the page index actually sent by loadContentList; it is copied from mainPage or from
     * the selected type's entry in typePages before each request.
     */
    private int contentPage = 0;
    private List<BbsMsgBean> bbsMessages;
    /**
     * Share feed: the first three posts, then one AdvertMsgList when adverts exist, then the
     * remaining posts, with later pages appended.
     */
    private List<Object> mainItems = new ArrayList<>();

    private List<CommunityTypeBean> communityTypes = new ArrayList<>();
    /**
     * -1 also marks that the type strip's adapter was never built; the first open of the friend
     * tab sets it to 0.
     */
    private int selectedTypeIndex = -1;//默认没有选中
    /**
     * typePages, typeTotalPages and typeItems are parallel lists with one entry per community
     * type, filled by initCommunityType.
     */
    private List<Integer> typePages = new ArrayList<>();
    private List<Integer> typeTotalPages = new ArrayList<>();
    private List<BannerBean> banners = new ArrayList<>();
    private List<List<Object>> typeItems = new ArrayList<>();

    /**
     * Event paging is 1-based, unlike the 0-based post paging, so its load-more check uses <=
     * rather than <.
     */
    private int eventPage = 1;
    private int eventTotalPages = 1;
    private List<Events> eventList = new ArrayList<>();
    private List<Events> activityEvents = new ArrayList<>();
    private List<String> readEventIds = new ArrayList<>(); //用户已读活动Id存储
    /**
     * SetActiveRead joins this thread before using readEventIds, so the ids are loaded before
     * events are marked.
     */
    private Thread readIdsThread;

    @Override
    protected int getLayoutId() {
        return R.layout.ask_new_first_activity;
    }

    @Override
    protected void initViews() {
        prefs = getSharedPreferences("askMain", Context.MODE_PRIVATE);
        prefsEditor = prefs.edit();
        app = (ZXApplication) getApplication();

        // bannerWidth is the display width minus the pixels PxUtils.dpToPx gives for 90. For
        // example, a 1080 px screen where that gives 270 yields 810.
        bannerWidth = ((WindowManager) getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getWidth()
                - PxUtils.dpToPx(90, context);

        EventBus.getDefault().register(this); // 在第一次进入圈子的时候注册EventBus

        headerView = LayoutInflater.from(context).inflate(R.layout.ask_new_first_activity_head, null);

        bannerFrame = (FrameLayout) headerView.findViewById(R.id.frame);
        bannerPager = (InfiniteViewPager) headerView.findViewById(R.id.ask_viewpager);
        shareTab = (LinearLayout) headerView.findViewById(R.id.ll_share_chate);
        friendTab = (LinearLayout) headerView.findViewById(R.id.ll_friend_chate);
        activityTab = (LinearLayout) headerView.findViewById(R.id.ll_activity);
        shareIcon = (ImageView) headerView.findViewById(R.id.img_share);
        shareText = (TextView) headerView.findViewById(R.id.tv_share);
        friendText = (TextView) headerView.findViewById(R.id.tv_friend);
        friendIcon = (ImageView) headerView.findViewById(R.id.img_friend);
        activityIcon = (ImageView) headerView.findViewById(R.id.img_activity);
        activityText = (TextView) headerView.findViewById(R.id.tv_activity);
        typeList = (HorizontialListView) headerView.findViewById(R.id.hlv_tag_two);
        typeTagLayout = (LinearLayout) headerView.findViewById(R.id.ll_tag_two);
        activeRedDot = headerView.findViewById(R.id.active_red);

        // The banner frame height keeps a width-to-height ratio of 2.07: with bannerWidth 810,
        // (int)(810 / 2.07) gives 391.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (bannerWidth / 2.07));
        layoutParams.setMargins(0, 10, 0, 10);
        bannerFrame.setLayoutParams(layoutParams);


        bannerAdapter = new LoopMainAdapter(context, app, bannerWidth);
        // activeRedDot is handed to the adapter so it can change the activity tab's dot as well.
        contentAdapter = new AskMainAdapter(context, 0, app, activeRedDot);
        bannerPager.setPageTransformer(true, new ScalePagerTransformer());
        bannerPager.setPageMargin(8);
        lvCommunity.setAdapter(contentAdapter);
        lvCommunity.addHeaderView(headerView);

        // The share tab starts selected. All three tags are set to Booleans here because the click
        // and refresh handlers cast getTag() to boolean.
        shareText.setTextColor(getResources().getColor(R.color.main_blue));
        shareIcon.setImageResource(R.drawable.ask_share_click_main);
        shareTab.setTag(true);
        friendTab.setTag(false);
        activityTab.setTag(false);
        menuPopWindow = new CircleMenuPopWindow(this);

        // Restores the message dot from the flag kept on the application, which
        // eventBackgroundThread updates.
        if (app.hasBbsMessage(context)) {
            hasBbs.setVisibility(View.VISIBLE);
        }

        // The default "0" shows the guide on first visit; the guide's click handler stores "1" so
        // it stays hidden afterwards.
        if (TextUtils.equals(prefs.getString("askMainFirst", "0"), "0")) {
            btnGuide.setVisibility(View.VISIBLE);
        } else {
            btnGuide.setVisibility(View.GONE);
        }

        // These registrations are undone in onDestroy; AllReadReceiver reacts to the
        // com.read.allactivity action.
        allReadReceiver = new AllReadReceiver();
        IntentFilter intentFilter = new IntentFilter("com.read.allactivity");
        registerReceiver(allReadReceiver, intentFilter);


        messageReceiver = new MessageReceiver(new MessageReceiverInterface() {
            @Override
            public void onMessage(String type) {
                if (!"notice".equals(type)) {
                    //这里不做处理
                }
            }
        });
        IntentFilter msgFilter = new IntentFilter("com.sybetro.message");
        registerReceiver(messageReceiver, msgFilter);

        // loadReadEventIds must run before loadActiveEvents, since SetActiveRead, started by the
        // events reply, calls join on readIdsThread.
        loadReadEventIds();
        bindListeners();
        loadActiveEvents();
        loadHomeData();
    }

    /**
     * Replaces readEventIds with the ids stored for the current user, reading them from ZxDao on a
     * new thread instead of the main thread.
     */
    private void loadReadEventIds() {
        readIdsThread = new Thread() {
            @Override
            public void run() {
                readEventIds = ZxDao.getInstance(context).getReadIds(Utility.getUserInfo(context).getUserId());
            }
        };
        readIdsThread.start();
    }


    /**
     * Requests one page of events for the current user. On success it stores the total page count
     * and replaces eventList with this page only. SetActiveRead then marks read state and appends
     * the page to activityEvents. On failure it shows the server message, and the list's refresh
     * state is finished either way.
     */
    private void loadActiveEvents() {

        HashMap<String, Object> params = new HashMap<>();
        String uid = Utility.getUserInfo(context).getUserId();
        params.put("uid", uid);
        params.put("paginator", eventPage);

        HttpUtil.requestEvents(context, ConstantURL.EVENTS_LIST, params, false, new UpdateDataInterface() {
            @Override
            public void onDataUpdated(Object json) {
                EventsOutput data = new Gson().fromJson(json.toString(), EventsOutput.class);
                if (data.getFlag()) {
                    eventTotalPages = data.getAllPage();
                    eventList = data.getDataRows();

                    //处理已读和未读
                    new SetActiveRead().execute();

                } else {
                    ToastUtil.show(context, data.getMsg());
                }
                finishRefresh();
            }
        });
    }

    /**
     * Returns 0 before the adapter exists, so callers need no null check.
     */
    private int getBannerCount() {
        return bannerAdapter != null ? bannerAdapter.getCount() : 0;
    }

    /**
     * 请求首页信息（包括banner广告位，advert广告，动态信息等）
     */
    private void loadHomeData() {
        // pageSize is sent as the string "10" while pageIndex is an int; both go into the same
        // map.
        HashMap<String, Object> params = new HashMap<>();
        params.put("pageIndex", mainPage);
        params.put("pageSize", "10");

        HttpUtil.requestCommunity(context, ConstantURL.COMMUNITY_INDEX, params, false, new UpdateDataInterface() {
            @Override
            public void onDataUpdated(Object json) {
                IndexOutput indexOutput = GsonUtil.fromJson(json.toString(), IndexOutput.class);
                // Success is reported as the string "true", not a boolean, so any other value,
                // including null, takes the error branch.
                if ("true".equals(indexOutput.getResult().getSuccess())) {
                    maxPage = indexOutput.getBbsMsgList().getTotalPage();

                    banners = indexOutput.getBannerList();
                    //如果是控制“更多”，就添加一个假的banner
                    if ("true".equals(indexOutput.getControlMore())) {
                        BannerBean more = new BannerBean();
                        more.setPicture("更多");
                        banners.add(more);
                    }
                    bannerAdapter.setBanners(banners);
                    bannerPager.setAdapter(bannerAdapter);
                    // The offscreen limit equals the banner count, so every carousel page stays
                    // built instead of being recreated while scrolling.
                    bannerPager.setOffscreenPageLimit(getBannerCount());
                    bannerPager.startAutoScroll();

                    adverts = indexOutput.getAdvertMsgVOList();
                    bbsMessages = indexOutput.getBbsMsgList().getResultObj();
                    communityTypes = indexOutput.getCommunityTypeVOList();

                    // 设置分享热聊数据
                    new setShareTalkData().execute();
                    // 初始化圈子类型的集合
                    new initCommunityType().execute();

                } else {
                    ToastUtil.show(context, indexOutput.getResult().getMessage());
                }
            }
        });
    }

    /**
     * 获取“分享热聊”和“信友问答”的信息列表
     */
    private void loadContentList() {
        // Serves both the share feed and the type feeds. Where the reply lands depends on
        // currentTypeId and selectedTypeIndex as they are when the reply arrives, not when the
        // request was sent.
        HashMap<String, Object> params = new HashMap<>();
        params.put("pageIndex", contentPage);
        params.put("pageSize", "10");
        params.put("typeId", currentTypeId);

        HttpUtil.requestCommunity(context, ConstantURL.COMMUNITY_CONTENT, params, false, new UpdateDataInterface() {

            @Override
            public void onDataUpdated(Object json) {
                ContentTypeOutput contentTypeOutput = GsonUtil.fromJson(json.toString(), ContentTypeOutput.class);
                if ("true".equals(contentTypeOutput.getResult().getSuccess())) {
                    if (currentTypeId == 0) {// 取出的是第一个类型的item
                        maxPage = contentTypeOutput.getBbsMsgList().getTotalPage();
                        if (mainItems != null) {
                            // An empty mainItems means onRefresh cleared it. The page then goes
                            // through setShareTalkData so the advert block is inserted again after
                            // the first three posts; otherwise the page is simply appended.
                            if (mainItems.size() == 0) {
                                // 这里存在重走刷新的情况
                                bbsMessages = contentTypeOutput.getBbsMsgList().getResultObj();
                                new setShareTalkData().execute();
                            } else {
                                mainItems.addAll(contentTypeOutput.getBbsMsgList().getResultObj());
                                contentAdapter.setData(mainItems);
                            }
                        }
                    } else {//取出的是其他圈子的类型
                        // The total and the new items are stored at selectedTypeIndex, the
                        // position of the type in communityTypes.
                        typeTotalPages.set(selectedTypeIndex, contentTypeOutput.getBbsMsgList().getTotalPage());
                        typeItems.get(selectedTypeIndex).addAll(contentTypeOutput.getBbsMsgList().getResultObj());
                        contentAdapter.setData(typeItems.get(selectedTypeIndex));
                    }
                } else {
                    ToastUtil.show(context, contentTypeOutput.getResult().getMessage());
                }
                finishRefresh();
            }
        });
    }

    /**
     * On success this opens AskSearchActivity with the hot-word list as the extra "hotwords"; the
     * cast to Serializable needs the returned list type to implement it.
     */
    private void searchHotWords() {
        HashMap<String, Object> params = new HashMap<>();
        HttpUtil.requestCommunity(context, ConstantURL.ASK_HOT_WORDS, params, true, new UpdateDataInterface() {

            @Override
            public void onDataUpdated(Object json) {
                AskHotWordOutput askHotWordOutput = GsonUtil.fromJson(json.toString(), AskHotWordOutput.class);
                if ("true".equals(askHotWordOutput.getResult().getSuccess())) {
                    Intent intent = new Intent(context, AskSearchActivity.class);
                    intent.putExtra("hotwords", (Serializable) askHotWordOutput.getSearchWordVOList());
                    startActivity(intent);
                } else {
                    ToastUtil.show(context, askHotWordOutput.getResult().getMessage());
                }
            }
        });
    }

    /**
     * 停止刷新和加载更多
     */
    private void finishRefresh() {
        // Ends both the pull-down and the load-more indicators and stamps the refresh time shown
        // by the list.
        lvCommunity.stopRefresh();
        lvCommunity.stopLoadMore();
        lvCommunity.setRefreshTime(DateUtil.getCurrentTime());
    }


    /**
     * Each handler checks all three tab tags. Only one is true at a time because every tab click
     * runs resetTabs before setting its own tag.
     */
    XListView.IXListViewListener refreshListener = new XListView.IXListViewListener() {
        @Override
        public void onRefresh() {
            boolean isTalkStart = (boolean) friendTab.getTag();
            boolean isTalkShare = (boolean) shareTab.getTag();
            boolean isActive = (boolean) activityTab.getTag();
            if (isTalkShare) {
                currentTypeId = 0;
                mainPage = 0;
                contentPage = mainPage;
                mainItems.clear();
                loadContentList();
            }
            if (isTalkStart) {
                // This branch runs only when the friend tab is selected, and selecting it sets
                // selectedTypeIndex to at least 0, so the index is valid here. The type's page
                // returns to 0 and its cached items are dropped before reloading.
                currentTypeId = communityTypes.get(selectedTypeIndex).getId();
                typePages.set(selectedTypeIndex, 0);
                contentPage = typePages.get(selectedTypeIndex);
                typeItems.get(selectedTypeIndex).clear();
                loadContentList();
            }

            // An activity refresh restarts from page 1: it clears events and read ids, zeroes the
            // unread count and starts a new read-id thread before requesting. The dot shown here
            // is hidden again by SetActiveRead if the count stays at 0.
            if (isActive) {
                activeRedDot.setVisibility(View.VISIBLE);
                activityEvents.clear();
                eventList.clear();
                readEventIds.clear();
                app.setUnreadActivityCount(0);
                loadReadEventIds();
                eventPage = 1;
                loadActiveEvents();
            }
        }

        @Override
        public void onLoadMore() {
            boolean isTalkStart = (boolean) friendTab.getTag();
            boolean isTalkShare = (boolean) shareTab.getTag();
            boolean isActive = (boolean) activityTab.getTag();
            if (isTalkShare) {
                currentTypeId = 0;
                // mainPage is raised before the check: with maxPage 3, load-more fetches pages 1
                // and 2, and the third try shows the no-more toast.
                mainPage++;
                if (mainPage < maxPage) {
                    contentPage = mainPage;
                    loadContentList();
                } else {
                    ToastUtil.show(context, "没有更多数据了!");
                    finishRefresh();
                }
            }
            if (isTalkStart) {
                currentTypeId = communityTypes.get(selectedTypeIndex).getId();
                int tempPageIndex = typePages.get(selectedTypeIndex);
                // typePages starts at 0 and typeTotalPages at 1, so a load-more before the first
                // response shows "no more". Once a response reports a total of 5, loads run for
                // pages 1 to 4, and the next try stops.
                int tempTotalPage = typeTotalPages.get(selectedTypeIndex);
                tempPageIndex++;
                if (tempPageIndex < tempTotalPage) {
                    typePages.set(selectedTypeIndex, tempPageIndex);
                    contentPage = tempPageIndex;
                    loadContentList();
                } else {
                    ToastUtil.show(context, "没有更多数据了!");
                    finishRefresh();
                }
            }

            if (isActive) {
                // Paging is 1-based: with eventTotalPages 3, pages 2 and 3 load, then the toast
                // shows. finishRefresh runs at once either way, and loadActiveEvents calls it
                // again when its reply arrives.
                eventPage++;
                if (eventPage <= eventTotalPages) {
                    loadActiveEvents();
                } else {
                    ToastUtil.show(context, "亲，没有更多数据了！");
                }
                finishRefresh();
            }
        }
    };

    private void bindListeners() {
        lvCommunity.setPullLoadEnable(true);
        lvCommunity.setPullRefreshEnable(true);
        lvCommunity.setXListViewListener(refreshListener);

        // Storing "1" under askMainFirst keeps the guide hidden on later visits, since initViews
        // compares that key with "0".
        btnGuide.setOnClickListener((v) -> {
            btnGuide.setVisibility(View.GONE);
            prefsEditor.putString("askMainFirst", "1");
            prefsEditor.commit();
        });

        llAskSearch.setOnClickListener((v) -> {
            searchHotWords();
            UACountUtil.onClickEvent("1040100000000", ConstantUA.CLICK_TYPE, "搜索", context);
        });

        imgAskMine.setOnClickListener((v) -> {
            Intent intent = new Intent(context, MyCommunityActivity.class);
            startActivity(intent);
            UACountUtil.onEvent(ConstantUA.CLICK_MY_COMMUNITY, context);
            MobclickAgent.onEvent(context, ConstantUA.CLICK_MY_COMMUNITY);
            TCAgent.onEvent(context, ConstantUA.CLICK_MY_COMMUNITY);
            UACountUtil.onClickEvent("1040200000000", ConstantUA.CLICK_TYPE, "社区中心", context);
        });

        // 信友问答
        friendTab.setOnClickListener((v) -> {
            // Clicks do nothing until the home index has delivered at least one community type, or
            // while this tab is already selected.
            boolean isStart = (boolean) friendTab.getTag();
            if (communityTypes != null && communityTypes.size() != 0) {
                if (!isStart) {
                    resetTabs();
                    friendIcon.setImageResource(R.drawable.ask_chat_click_main);
                    friendText.setTextColor(getResources().getColor(R.color.main_blue));
                    friendTab.setTag(true);
                    typeTagLayout.setVisibility(View.VISIBLE);

                    UACountUtil.onClickEvent("1040130000000", "13", "信友问答", context);
                    // 圈子类型的点击事件
                    if (selectedTypeIndex == -1) {
                        typeAdapter = new AskTypeAdapter(context, communityTypes);
                        typeList.setAdapter(typeAdapter);

                        selectedTypeIndex = 0;
                        currentTypeId = communityTypes.get(selectedTypeIndex).getId();
                        contentPage = typePages.get(selectedTypeIndex);
                        loadContentList();
                        UACountUtil.onEvent(ConstantUA.CLICK_COMMUNITY_TYPE + currentTypeId,context);
                        MobclickAgent.onEvent(context, ConstantUA.CLICK_COMMUNITY_TYPE + currentTypeId);
                        TCAgent.onEvent(context, ConstantUA.CLICK_COMMUNITY_TYPE + currentTypeId);
                    } else {
                        contentAdapter.setData(typeItems.get(selectedTypeIndex));
                    }

                }
            }
        });

        // Tapping the selected type does nothing. Another type is fetched only when its cached
        // list is null or empty; otherwise its cached items are shown at once.
        typeList.setOnItemClickListener((parent, view, position, id) -> {
            if (selectedTypeIndex != position) {
                typeAdapter.setSelectedPosition(position);
                selectedTypeIndex = position;
                if (typeItems.get(selectedTypeIndex) == null || typeItems.get(selectedTypeIndex).size() == 0) {
                    currentTypeId = communityTypes.get(selectedTypeIndex).getId();
                    contentPage = typePages.get(selectedTypeIndex);
                    loadContentList();
                }else{
                    contentAdapter.setData(typeItems.get(selectedTypeIndex));
                }
                UACountUtil.onEvent(ConstantUA.CLICK_COMMUNITY_TYPE + currentTypeId,context);
                MobclickAgent.onEvent(context, ConstantUA.CLICK_COMMUNITY_TYPE + currentTypeId);
                TCAgent.onEvent(context, ConstantUA.CLICK_COMMUNITY_TYPE + currentTypeId);
                String eventId="1040131000000+"+currentTypeId;
                UACountUtil.onClickEvent(eventId, "1310", "信友问答-*", context);
            }
        });

        // 分享热聊
        shareTab.setOnClickListener((v) -> {
            // Switching back shows the cached mainItems without a new request.
            boolean isTalkShare = (boolean) shareTab.getTag();
            if (!isTalkShare) {
                UACountUtil.onEvent(ConstantUA.CLICK_TALK, context);
                MobclickAgent.onEvent(context, ConstantUA.CLICK_TALK);
                TCAgent.onEvent(context, ConstantUA.CLICK_TALK);

                resetTabs();
                shareIcon.setImageResource(R.drawable.ask_share_click_main);
                shareText.setTextColor(getResources().getColor(R.color.main_blue));
                shareTab.setTag(true);
                typeTagLayout.setVisibility(View.GONE);
                contentAdapter.setData(mainItems);
                UACountUtil.onClickEvent("1040300000000+", ConstantUA.CLICK_TYPE, "分享热聊", context);
            }
        });

        //发帖
        imgAskMenu.setOnClickListener((v) -> {
            Intent intent = new Intent(NewCommunityMain.this, SendTopicActivity.class);
            startActivity(intent);
            UACountUtil.onEvent(ConstantUA.CLICK_SEND_TOPIC, context);
            MobclickAgent.onEvent(context, ConstantUA.CLICK_SEND_TOPIC);
            TCAgent.onEvent(context, ConstantUA.CLICK_SEND_TOPIC);
            UACountUtil.onClickEvent("1040900000000", ConstantUA.CLICK_TYPE, "发帖", context);
        });

        //活动爆料
        activityTab.setOnClickListener((v) -> {
            boolean isTalkOld = (boolean) activityTab.getTag();
            if (!isTalkOld) {
                UACountUtil.onEvent(ConstantUA.CLICK_ACTIVITY, context);
                MobclickAgent.onEvent(context, ConstantUA.CLICK_ACTIVITY);
                TCAgent.onEvent(context, ConstantUA.CLICK_ACTIVITY);

                resetTabs();
                activityIcon.setImageResource(R.drawable.ask_activity_click_main);
                activityText.setTextColor(getResources().getColor(R.color.main_blue));
                activityTab.setTag(true);
                typeTagLayout.setVisibility(View.GONE);
                contentAdapter.setData(activityEvents);
                UACountUtil.onClickEvent("1040800000000", ConstantUA.CLICK_TYPE, "活动爆料", context);

            }

        });
    }

    /**
     * Deselects all three tabs and restores their unselected colours and icons; each click handler
     * then marks its own tab.
     */
    private void resetTabs() {
        shareTab.setTag(false);
        friendTab.setTag(false);
        activityTab.setTag(false);

        shareText.setTextColor(getResources().getColor(R.color.text_bbs));
        shareIcon.setImageResource(R.drawable.ask_share_unclick_main);
        friendText.setTextColor(getResources().getColor(R.color.text_bbs));
        friendIcon.setImageResource(R.drawable.ask_chat_unclick_main);
        activityText.setTextColor(getResources().getColor(R.color.text_bbs));
        activityIcon.setImageResource(R.drawable.ask_activity_unclick_main);
    }

    /**
     * Each unregister pairs with a registration in initViews.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        unregisterReceiver(messageReceiver);
        unregisterReceiver(allReadReceiver);
    }

    /**
     * 接收圈子消息事件，更新红点的显示
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = false, priority = 100)
    public void eventBackgroundThread(hasMsgEvent event) { // 接收EventBus的事件

        // When isRemoveMsg() is false the dot is hidden and the flag cleared; when true the dot is
        // shown. The flag is stored on the application so initViews restores it next time.
        if (!event.isRemoveMsg()) {
            hasBbs.setVisibility(View.GONE);
            app.setHasBbsMessage(context, false);
        } else {
            hasBbs.setVisibility(View.VISIBLE);
            app.setHasBbsMessage(context, true);
        }
    }

    /**
     * Fills the parallel lists typeItems, typePages and typeTotalPages with one entry per
     * community type, in type order. Each entry starts with an empty list, page 0 and total 1.
     * Every later index into them is a type's position.
     */
    private class initCommunityType extends AsyncTask<Void, Void, Void> {

        @Override
        protected Void doInBackground(Void... params) {

            for (int i = 0; i < communityTypes.size(); i++) {
                List<Object> items = new ArrayList<>();
                typeItems.add(items);
                typePages.add(0);
                typeTotalPages.add(1);
            }
            return null;
        }
    }


    /**
     * Builds mainItems as the first three posts, then the advert block if any, then the rest. With
     * 5 posts and adverts present the order is post0, post1, post2, adverts, post3, post4. With 2
     * posts it is post0, post1, adverts.
     */
    private class setShareTalkData extends AsyncTask<Void, Void, Void> {

        @Override
        protected Void doInBackground(Void... params) {
            for (int i = 0; i < 3 && i < bbsMessages.size(); i++) {
                mainItems.add(bbsMessages.get(i));
            }

            // 添加广告至Listview的item
            if (adverts != null && adverts.size() != 0) {
                AdvertMsgList askAds = new AdvertMsgList(adverts);
                mainItems.add(askAds);
            }

            for (int i = 3; i < bbsMessages.size(); i++) {
                mainItems.add(bbsMessages.get(i));
            }
            return null;
        }

        /**
         * Runs on the main thread, so the adapter is updated there and not from doInBackground.
         */
        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            contentAdapter.setData(mainItems);
        }
    }

    /**
     * Only events on page 1 are checked against readEventIds, and each unread one raises the
     * application's unread count. Events on later pages are all marked read. For example, with a
     * count of 0 and page 1 holding 4 events of which 1 id is stored as read, the count becomes 3.
     */
    private class SetActiveRead extends AsyncTask<Void, Void, Void> {

        @Override
        protected Void doInBackground(Void... params) {

            try {
                readIdsThread.join();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            int count = app.getUnreadActivityCount();
            for (Events event : eventList) {
                if (eventPage == 1) {
                    if (readEventIds.contains(event.getId())) {
                        event.setRead(true);
                    } else {
                        count++;
                    }
                } else {
                    event.setRead(true);
                }
            }
            app.setUnreadActivityCount(count);
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);

            // The page is appended to activityEvents, and the adapter is refreshed only when the
            // activity tab is selected. The red dot is hidden and the red count zeroed once no
            // unread events remain.
            activityEvents.addAll(eventList);
            if ((boolean) activityTab.getTag()) {
                contentAdapter.setData(activityEvents);
            }
            if (app.getUnreadActivityCount() <= 0 && activeRedDot != null) {
                activeRedDot.setVisibility(View.GONE);
                app.setActivityRedCount(0);
            }
        }
    }

    /**
     * A read_id extra marks that single event read; no extra hides the activity dot and marks
     * every event read.
     */
    private class AllReadReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("com.read.allactivity")) {
                String eventId = intent.getStringExtra("read_id");
                if (contentAdapter != null) {
                    if (eventId != null) {
                        contentAdapter.markRead(eventId);
                    } else {
                        if (activeRedDot != null) {
                            activeRedDot.setVisibility(View.GONE);
                        }
                        contentAdapter.markAllRead();
                    }
                }
            }
        }
    }
}
