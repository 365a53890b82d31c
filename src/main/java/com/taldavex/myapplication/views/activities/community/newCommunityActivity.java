/*
 * Shows the community home screen: a pull-to-refresh list whose header rows hold a grid of board
 * types, a list of pinned posts and an advert slider, followed by paged hot posts. loadGridTypes
 * fills the grid. loadPosts fetches one page of hot posts, pinned posts and adverts, and either
 * replaces or appends them depending on isRefresh. onResume, pull-to-refresh and a successful
 * result from the ask screen trigger these reloads. loadEnabled lets a return from the message
 * screen, an advert or some activity results skip the post reload. The current instance is exposed
 * through a static field, and WealthBookingFragment's refresh flag is set from here.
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

import butterknife.InjectView;
import butterknife.OnClick;

import com.daimajia.slider.library.Indicators.PagerIndicator;
import com.daimajia.slider.library.SliderLayout;
import com.daimajia.slider.library.SliderTypes.BaseSliderView;
import com.daimajia.slider.library.SliderTypes.TextSliderView;
import com.taldavex.myapplication.R;
import com.taldavex.myapplication.ZXApplication;
import com.taldavex.myapplication.interfaces.UpdateDataInterface;
import com.taldavex.myapplication.models.bean.Advert;
import com.taldavex.myapplication.models.bean.CommunityGrid;
import com.taldavex.myapplication.models.bean.CommunityList;
import com.taldavex.myapplication.models.bean.output.CommunityAllOutput;
import com.taldavex.myapplication.models.bean.output.CommunityGridOutput;
import com.taldavex.myapplication.services.HttpUtil;
import com.taldavex.myapplication.utils.CommonUtil;
import com.taldavex.myapplication.utils.DateUtil;
import com.taldavex.myapplication.utils.ToastUtil;
import com.taldavex.myapplication.utils.Utility;
import com.taldavex.myapplication.views.activities.community.Adapter.CommunityContentListViewAdapter;
import com.taldavex.myapplication.views.activities.community.Adapter.CommunityTopGridViewAdapter;
import com.taldavex.myapplication.views.activities.community.Adapter.CommunityTopListViewAdapter;
import com.taldavex.myapplication.views.activities.frame.BaseFActivity;
import com.taldavex.myapplication.views.activities.wealth.WealthBookingFragment;
import com.taldavex.myapplication.views.view.NoScrollGridView;
import com.taldavex.myapplication.views.view.NoScrollListView;
import com.taldavex.myapplication.views.view.XListView;
import com.wangyal.util.GsonUtil;
import com.wangyal.view.CustomAnimation;
import com.lanmevel.uamodule.util.UACountUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class newCommunityActivity extends BaseFActivity {

    private ZXApplication app;
    /**
     * The same object as this activity. It is used for every request, toast, adapter and intent
     * below.
     */
    private Context context9;
    /**
     * Static handle to the most recently created instance, assigned in initViews and cleared
     * when that instance is destroyed.
     */
    public static newCommunityActivity instance = null;

    @InjectView(R.id.List_top_community) XListView xListContent;//下拉刷新对象
    @InjectView(R.id.img_msg_community) ImageView imgMsg;      //消息按钮
    @InjectView(R.id.img_ask_community) ImageView imgAsk;      //提问按钮

    private View headerView;
    private View contentHeaderView;
    private View sliderHeaderView;
    private NoScrollGridView topGridView;
    private SliderLayout sliderLayout;
    private NoScrollListView topListView;

    //如果从外部进入activity,不能马上加载数据
    public boolean loadEnabled = true;

    //是否是刷新内容，确定是否需要清空集合
    public boolean isRefresh = true;

    private CommunityTopGridViewAdapter topGridAdapter;
    private CommunityTopListViewAdapter topListAdapter;
    private CommunityContentListViewAdapter contentAdapter;

    //滑动位置
    private int clickedPosition = -1;
    /**
     * Pixel offset of the clicked row's top edge inside the list, paired with clickedPosition for
     * restoreScrollPosition. It is 0 when that row was not attached.
     */
    private int scrollTop;

    //版块、置顶贴、热贴和广告数据
    private List<CommunityGrid> topGridList = new ArrayList<>();
    private List<CommunityList> topPosts = new ArrayList<>();
    /**
     * contentPosts is handed to contentAdapter on each response. topPosts and advertList keep
     * accumulating across pages until a refresh clears them.
     */
    private List<CommunityList> contentPosts = new ArrayList<>();
    private List<Advert> advertList = new ArrayList<>();

    //当前页码
    private int currentPage = 1;
    //总页数
    private int totalPages = 1;

    /**
     * 下拉刷新监听器
     */
    XListView.IXListViewListener listViewListener = new XListView.IXListViewListener() {
        // Pull-to-refresh re-enables loading and sets replace mode, then requests both the grid
        // types and page 1.
        @Override
        public void onRefresh() {
            loadEnabled = true;
            isRefresh = true;

            loadGridTypes();
            loadPosts(1);
        }

        @Override
        public void onLoadMore() {
            // Load-more switches to append mode and sets loadEnabled so loadPosts actually runs.
            isRefresh = false;
            loadEnabled = true;
            // currentPage is advanced before the request is sent. With currentPage 2 and
            // totalPages 3, page 3 is requested and currentPage becomes 3; a further pull then
            // finds 3 < 3 false and only shows the toast.
            if (currentPage < totalPages) {
                loadPosts(++currentPage);
            } else {
                ToastUtil.show2(context9, "亲，没有更多数据了！");
                finishLoading();
            }
        }
    };

    @Override
    protected void initViews() {
        // instance and app are assigned here. loadPosts reads app for the city, and app also
        // receives the message button for its unread indicator.
        context9 = this;
        instance = this;
        app = (ZXApplication) getApplication();

        //小红点
        app.setMsgImageView(imgMsg);

        isRefresh = true;
        loadEnabled = true;

        //开启上拉加载和下拉刷新
        xListContent.setPullLoadEnable(true);
        xListContent.setPullRefreshEnable(true);
        xListContent.setXListViewListener(listViewListener);

        initHeaderAndContent();
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    @Override
    public void onResume() {
        super.onResume();

        // Runs each time the screen is shown again. Grid types always reload, but posts reload as
        // page 1 only while loadEnabled is true. Because onActivityResult runs before onResume, a
        // result handler that cleared the flag suppresses this reload. If the booking fragment
        // exists, it is marked to refresh.
        loadGridTypes();
        updateMessageIcon();
        isRefresh = true;
        loadPosts(1);

        //通知预约列表刷新
        if (WealthBookingFragment.instance != null) WealthBookingFragment.instance.isRefresh = true;

    }

    /**
     * 初始化gridview, listview
     */
    private void initHeaderAndContent() {

        headerView = LayoutInflater.from(context9).inflate(R.layout.community_head, null);
        sliderHeaderView = LayoutInflater.from(context9).inflate(R.layout.sub_slider_layout, null);
        contentHeaderView = LayoutInflater.from(context9).inflate(R.layout.community_content, null);

        topGridView = (NoScrollGridView) headerView.findViewById(R.id.gv_community);
        sliderLayout = (SliderLayout) sliderHeaderView.findViewById(R.id.slider_layout);
        topListView = (NoScrollListView) contentHeaderView.findViewById(R.id.xList_content_community);

        // A grid tap opens the board screen with that board's fields and the whole current board
        // list. The board id is also reported to the click counter under the key bbs_module_ plus
        // that id.
        topGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(context9, ModularCommunityActivity.class);
                intent.putExtra("title", topGridAdapter.getGrid(position).getName());
                intent.putExtra("img", topGridAdapter.getGrid(position).getImg());
                intent.putExtra("nameTitle", topGridAdapter.getGrid(position).getDescription());
                intent.putExtra("typeId", topGridAdapter.getGrid(position).getId());
                intent.putExtra("type", topGridAdapter.getGrid(position).getType());
                intent.putExtra("topGridList", (Serializable) topGridList);
                startActivity(intent);

                //点击模块事件，统计
                UACountUtil.trackButtonClick("bbs_module_" + topGridAdapter.getGrid(position).getId(), context9);
            }
        });

        topListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

            }
        });

        //主框架的点击监听
        xListContent.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Only the position and its offset are saved here. restoreScrollPosition applies
                // them when request code 2 returns.
                rememberScrollPosition(position);
                xListContent.setClickable(true);
                xListContent.setPressed(true);
                xListContent.setEnabled(true);
            }
        });

        // Slider height is derived from the screen width in integer steps. A 1080-pixel-wide
        // display gives 1080 / 15 = 72, then 72 * 3 = 216 pixels, about a fifth of the width.
        int height = getWindowManager().getDefaultDisplay().getWidth();
        height /= 15;
        height *= 3;
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) sliderLayout.getLayoutParams();
        lp.height = height;
        sliderLayout.setLayoutParams(lp);

        // Headers are added in this order, so the board grid sits above the pinned posts, which
        // sit above the slider. loadPosts may later remove the last two.
        xListContent.addHeaderView(headerView);
        xListContent.addHeaderView(contentHeaderView);
        xListContent.addHeaderView(sliderHeaderView);
        topListAdapter = new CommunityTopListViewAdapter(context9, 1);
        topListView.setAdapter(topListAdapter);
        contentAdapter = new CommunityContentListViewAdapter(context9, true, "");
        xListContent.setAdapter(contentAdapter);

        topGridAdapter = new CommunityTopGridViewAdapter(context9, 0, 0);
        topGridView.setAdapter(topGridAdapter);
    }

    /**
     * 记录位置滑动位置
     */
    private void rememberScrollPosition(int position) {
        clickedPosition = position;

        // getChildAt takes an index among the attached rows, so the position is shifted by the
        // first visible one. For example, clicking position 12 while 9 is first visible reads
        // child 3. A row that is no longer attached yields null and an offset of 0.
        View v = xListContent.getChildAt(position - xListContent.getFirstVisiblePosition());
        scrollTop = (v == null) ? 0 : v.getTop();
    }

    /**
     * 恢复滑动位置
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private void restoreScrollPosition() {
        // Reapplies the saved position and pixel offset. Before any row has been clicked,
        // clickedPosition is still -1.
        xListContent.setSelectionFromTop(clickedPosition, scrollTop);
    }

    /**
     * 刷新置顶贴
     */
    private void refreshTopPosts() {
        // With no pinned posts, the list and its visibility are left as they were; loadPosts
        // handles that case by removing the header.
        if (topPosts.size() != 0) {
            topListAdapter.setLists(topPosts);
            topListView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 加载topGridViews数据
     */
    private void loadGridTypes() {
        HashMap<String, Object> params = new HashMap<>();
        // The request sends no parameters. On success the grid list reference is replaced rather
        // than merged, so later intents carry the newest board types. A null or unsuccessful
        // output leaves the old grid in place.
        HttpUtil.getBbs(context9, "zxbbs/communityType/getList.action", params, false, new UpdateDataInterface() {
            @Override
            public void onDataUpdated(Object obj0) {
                CommunityGridOutput output = GsonUtil.fromJson(obj0.toString(), CommunityGridOutput.class);
                if (output != null && output.getFlag()) {
                    topGridList = output.getDataRows();
                    topGridAdapter.setGrids(topGridList);
                    topGridView.setVisibility(View.VISIBLE);
                }
            }
        });
    }


    /**
     * Fetches one page of posts for the current user and city. areaId is 0 and area is empty when
     * the app has no city. When loadEnabled is false the request is skipped entirely, and
     * finishLoading is not called either.
     */
    private void loadPosts(int nextPage) {
        if (loadEnabled) {
            final boolean refresh = isRefresh;
            HashMap<String, Object> params = new HashMap<>();
            params.put("pageNo", nextPage);
            params.put("userId", Utility.getAccount(context).getUserId());

            String area = "";
            if (app.getCity() != null) {
                params.put("areaId", app.getCity().getAreaId());
                area = app.getCity().getName();
            } else {
                params.put("areaId", 0);
            }

            params.put("area", area);
            HttpUtil.getBbs(context9, "zxbbs/community/getAllList.action", params, false, new UpdateDataInterface() {
                @Override
                public void onDataUpdated(Object obj0) {
                    CommunityAllOutput output = GsonUtil.fromJson(obj0.toString(), CommunityAllOutput.class);
                    if (output != null && output.getFlag()) {
                        // isRefresh is read when the request is sent, not when the response
                        // arrives. A flag change in between does not decide whether old items are cleared.
                        if (refresh) {
                            // A refresh resets currentPage to 1 and empties all three lists before
                            // the new page is added, so refreshing after paging does not duplicate
                            // items.
                            currentPage = 1;
                            contentPosts.clear();
                            topPosts.clear();
                            advertList.clear();
                        }

                        //加载热贴内容
                        contentPosts.addAll(output.getBbsList());
                        // totalPages is taken from every response, so onLoadMore always compares
                        // against the latest count.
                        totalPages = output.getAllPage();
                        contentAdapter.setData(contentPosts);

                        //加载置顶贴
                        if (output.getTopBbsList().size() != 0) {
                            topPosts.addAll(output.getTopBbsList());
                        } else if (topPosts.size() == 0) {
                            // The pinned header is dropped only when this page has no pinned posts
                            // and none were collected before. On a later page, an empty pinned
                            // list keeps what was already loaded.
                            xListContent.removeHeaderView(contentHeaderView);
                        }

                        //加载广告
                        if (output.getAdvertList().size() != 0) {
                            advertList.addAll(output.getAdvertList());
                        } else if (advertList.size() == 0) {
                            // The same rule as for pinned posts: the slider header goes only when
                            // no advert has arrived since the last refresh.
                            xListContent.removeHeaderView(sliderHeaderView);
                        }

                        refreshAdverts();           //刷新广告
                        refreshTopPosts();            //刷新置顶贴
                    } else if (output != null) {
                        // A response with a false flag shows the server's message. A null output
                        // shows nothing.
                        ToastUtil.show2(context9, output.getMsg());
                    }
                    // This runs for a successful, failed or null output, so the pull indicators
                    // stop once any response arrives.
                    finishLoading();
                }
            });
        }
    }

    /**
     * 提问
     */
    @OnClick(R.id.img_ask_community)
    public void onAskClick() {
        // The ask screen needs board types to choose from, so the tap does nothing until
        // loadGridTypes has returned at least one. Request code 1 routes its result to
        // onActivityResult.
        if (topGridList.size() != 0) {
            Intent intent = new Intent(context9, SubmitActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("topGridList", (Serializable) topGridList);
            bundle.putInt("type", 0);
            intent.putExtras(bundle);
            startActivityForResult(intent, 1);
        }
    }

    /**
     * 进入消息界面
     */
    @OnClick(R.id.img_msg_community)
    public void onMsgClick() {
        // Request code 3 makes onActivityResult clear loadEnabled, so coming back from messages
        // does not reload posts.
        Intent intent = new Intent(context9, MsgActivity.class);
        startActivityForResult(intent, 3);
    }


    private void finishLoading() {
        // Both indicators are stopped whichever one was active, and the refresh-time label is set
        // to the current time.
        xListContent.stopRefresh();
        xListContent.stopLoadMore();
        xListContent.setRefreshTime(DateUtil.getCurrentTime());
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    public void updateMessageIcon() {
        // A non-empty message containing bbsMessage switches to the unread icon and shows the
        // reminder view if the app holds one. A non-empty message without that text leaves both
        // unchanged. An empty or null message restores the normal icon and hides the reminder.
        if (!TextUtils.isEmpty(app.getMesg())) {
            String newMsg = app.getMesg();
            if (newMsg != null && newMsg.contains("bbsMessage")) {
                imgMsg.setImageResource(R.drawable.community_message);
            }
            if (null == app.getImgRemindWen()) return;
            if (newMsg != null && newMsg.contains("bbsMessage")) {
                app.getImgRemindWen().setVisibility(View.VISIBLE);
            }
        } else {
            imgMsg.setImageResource(R.drawable.community_msg);
            if (null == app.getImgRemindWen()) return;
            app.getImgRemindWen().setVisibility(View.INVISIBLE);
        }

    }

    //刷新轮播图
    private void refreshAdverts() {
        // All sliders are removed and rebuilt from the full advertList, so after each response the
        // slider matches the accumulated adverts.
        if (advertList.size() != 0){
            sliderLayout.setVisibility(View.VISIBLE);
            sliderLayout.removeAllSliders();
            for (int i = 0; i < advertList.size(); i++) {
                // advert is a fresh final local in each iteration, so each slide's listener opens
                // its own advert.
                final Advert advert = advertList.get(i);
                TextSliderView textSliderView = new TextSliderView(context9);
                textSliderView
                        .description(advert.getDesc1())
                        .setScaleType(BaseSliderView.ScaleType.Fit)
                        .image(advert.getPicture())
                        .setOnSliderClickListener(new BaseSliderView.OnSliderClickListener() {
                            @Override
                            public void onSliderClick(BaseSliderView slider) {
                                // Clearing loadEnabled keeps onResume from reloading posts when
                                // this screen is shown again after the advert.
                                loadEnabled = false;
                                CommonUtil.openAdvert(context9, advert);
                                //点击轮播事件，统计
                                UACountUtil.trackButtonClick(advert.getBllType(), context9);
                            }
                        });

                sliderLayout.addSlider(textSliderView);
            }
            sliderLayout.setPresetTransformer(SliderLayout.Transformer.Default);
            // The indicator is looked up in the activity's own view tree, not inside
            // sliderHeaderView.
            sliderLayout.setCustomIndicator((PagerIndicator) findViewById(R.id.custom_indicator));
            sliderLayout.setCustomAnimation(new CustomAnimation());
            sliderLayout.setDuration(3000);
        } else {
            sliderLayout.setVisibility(View.GONE);
        }
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // For request code 1, result 11 reloads the grid and page 1 and toasts the returned
        // intent's action text, while result 0 only suppresses the next post reload. Code 3
        // suppresses the reload, and code 2 also restores the remembered scroll position.
        switch (requestCode) {
            case 1:
                if (resultCode == 11) {
                    isRefresh = true;
                    loadEnabled = true;
                    loadGridTypes();
                    loadPosts(1);

                    if (data != null) ToastUtil.show2(context9, data.getAction());
                } else if (resultCode == 0) {
                    loadEnabled = false;
                }
                break;
            case 2:
                loadEnabled = false;
                restoreScrollPosition();
                break;
            case 3:
                loadEnabled = false;
                break;
            default:
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_community;
    }

    @Override
    public void onDestroy() {
        // The static handle is cleared only if it still points at this instance, so destroying an
        // older instance after a newer one was created keeps the newer handle.
        if (instance == this) instance = null;
        super.onDestroy();
    }

}
