/*
 * Drives a service tab screen. It shows a scrolling article list whose header holds a banner, a
 * tool grid, a horizontal choice strip and a classify strip, and each of these is filled from its
 * own HTTP request. initViews inflates the header and sets up the lists, initData creates the
 * adapters and starts the first loads, and initListeners wires clicks, pull-to-refresh and
 * load-more. The paging fields pageIndex, totalPage and classifyId are shared by the classify
 * strip, refresh and load-more, and loadArticlePage drops any response that no longer matches
 * them. Clicks made while logged out are stored in fields and replayed in onActivityResult, keyed
 * by the request code that was passed to LoginActivity.
 */
package com.taldavex.myapplication.views.fragment;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.InjectView;

import com.taldavex.myapplication.R;
import com.taldavex.myapplication.ZXApplication;
import com.taldavex.myapplication.constant.GlideUtils;
import com.taldavex.myapplication.interfaces.DataResponseIsHaveInterface;
import com.taldavex.myapplication.models.ServiceBannerAndTag;
import com.taldavex.myapplication.models.ServiceClassifyAndChoice;
import com.taldavex.myapplication.models.ServiceInfoBean;
import com.taldavex.myapplication.models.ServiceInfoQueryPageBean;
import com.taldavex.myapplication.models.bean.wealthBean.ProductMsgDetail;
import com.taldavex.myapplication.utils.OkHttpClientUtils;
import com.taldavex.myapplication.utils.Utility;
import com.taldavex.myapplication.views.activities.ServiceDetailActivity;
import com.taldavex.myapplication.views.activities.XnMainActivity;
import com.taldavex.myapplication.views.activities.appuser.LoginActivity;
import com.taldavex.myapplication.views.activities.base.BaseFragment;
import com.taldavex.myapplication.views.activities.search.EditSearchTextActivity;
import com.taldavex.myapplication.views.activities.service.CarefulRecommendServiceActivity;
import com.taldavex.myapplication.views.activities.service.ServiceMyMessageActivity;
import com.taldavex.myapplication.views.activities.wealth.WealthUtil;
import com.taldavex.myapplication.views.activities.web.WebViewActivity;
import com.taldavex.myapplication.views.adapter.RecyclerItemCallback;
import com.taldavex.myapplication.views.adapter.ServiceChoiceAdapter;
import com.taldavex.myapplication.views.adapter.ServiceClassifyAdapter;
import com.taldavex.myapplication.views.adapter.ServiceInfoAdapter;
import com.taldavex.myapplication.views.adapter.ServiceTagInfoAdapter;
import com.taldavex.myapplication.views.view.WaterDropIndicator;
import com.gyf.barlibrary.ImmersionBar;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.wangyal.util.GsonUtil;
import com.lanmevel.library.gjj.utils.DensityUtils;
import com.lanmevel.uamodule.util.UACountUtil;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;
import com.youth.banner.view.BannerViewPager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ServiceFragment extends BaseFragment {
    /**
     * The nine injected fields come from the fragment layout and are filled by
     * ServiceFragment$$ViewInjector. The header views below are not injected; initViews finds them
     * by hand in headView.
     */
    @InjectView(R.id.view_top)
    View topview;
    @InjectView(R.id.service_recyclerview)
    XRecyclerView mXRecyclerView;
    @InjectView(R.id.tv_search_text)
    TextView mTvServiceText;
    @InjectView(R.id.iv_message)
    ImageView mIvMessage;
    @InjectView(R.id.iv_red)
    ImageView mIvRed;
    @InjectView(R.id.rl_error)
    RelativeLayout rlError;
    @InjectView(R.id.iv_error)
    ImageView ivError;
    @InjectView(R.id.tv_error)
    TextView tvError;
    @InjectView(R.id.tv_reload)
    TextView tvReload;
    /**
     * These lists belong to the separately inflated header, so findViewById on headView is the
     * only way they get assigned.
     */
    private RecyclerView tagRecyclerView;
    private RecyclerView special_RecyclerView;
    private RecyclerView screenRecyclerView;
    private LinearLayout special_layout;
    private View headView = null;
    private ZXApplication app;
    private ServiceInfoAdapter infoAdapter = null;
    private ServiceTagInfoAdapter tagAdapter = null;
    private ServiceClassifyAdapter classifyAdapter = null;
    private ServiceChoiceAdapter choiceAdapter = null;
    /**
     * Sent as the classify query parameter. It stays empty until loadClassifyAndChoice checks a
     * classify entry or the user taps one.
     */
    private String classifyId = "";
    private String defaultSearch = "";
    /**
     * Zero-based page number sent to queryPage. Refresh and classify changes reset it to 0,
     * load-more increments it, and a failed load steps it back.
     */
    private int pageIndex = 0;
    /**
     * Page count from the last accepted page response. A value of 0 means there are no articles,
     * and the list is cleared.
     */
    private int totalPage = 0;
    /**
     * Unread reply count from the notice tag request. It is forwarded to the message screen both
     * on a direct click and after login.
     */
    private int replyCount = 0;
    /**
     * Keeps the last known red dot state, because the notice response may omit the display key.
     */
    private boolean displayEnabled = false;
    /**
     * Index of the classify entry to mark as checked whenever the classify list loads, so a reload
     * keeps the user's last choice.
     */
    private int classifyPosition = 0;
    private Banner banner;
    private WaterDropIndicator waterDropIndicator;
    /**
     * These three fields and clickedPosition hold the item tapped while logged out.
     * onActivityResult reads them for request codes 4, 5 and 6 after a successful login.
     */
    ProductMsgDetail selectedProduct;
    ServiceClassifyAndChoice.ChoiceListBean selectedChoice;
    ServiceInfoBean selectedInfo;
    int clickedPosition = -1;
    /**
     * Starts at 1, so the first onHiddenChanged call only raises it to 2 and returns. Every later
     * call runs normally.
     */
    private int hiddenChangeCount = 1;

    @Override
    public void initViews() {
        // The top spacer is shown only when dark status bar text is supported. This matches the
        // transparent status bar that onHiddenChanged applies in that case.
        if (ImmersionBar.isSupportStatusBarDarkFont()) {
            topview.setVisibility(View.VISIBLE);
        } else {
            topview.setVisibility(View.GONE);
        }
        app = (ZXApplication) getActivity().getApplication();
        // The header is inflated with no parent. initData adds it as the XRecyclerView header, so
        // the banner and the strips scroll with the article list.
        headView = LayoutInflater.from(getActivity()).inflate(R.layout.headview_for_service, null);
        banner = (Banner) headView.findViewById(R.id.view_banner);
        tagRecyclerView = (RecyclerView) headView.findViewById(R.id.list_tag);
        special_RecyclerView = (RecyclerView) headView.findViewById(R.id.list_special);
        screenRecyclerView = (RecyclerView) headView.findViewById(R.id.list_screen);
        special_layout = (LinearLayout) headView.findViewById(R.id.ly_special);
        waterDropIndicator = (WaterDropIndicator) headView.findViewById(R.id.waterdrop);
        LinearLayoutManager listLayoutManager = new LinearLayoutManager(getActivity());
        listLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mXRecyclerView.setLayoutManager(listLayoutManager);
        // The tool grid lays out four items per row.
        GridLayoutManager manager = new GridLayoutManager(getActivity(), 4);
        tagRecyclerView.setLayoutManager(manager);
        LinearLayoutManager special_LayoutManager = new LinearLayoutManager(getActivity());
        special_LayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        special_RecyclerView.setLayoutManager(special_LayoutManager);
        LinearLayoutManager screenLayoutManager = new LinearLayoutManager(getActivity());
        screenLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        screenRecyclerView.setLayoutManager(screenLayoutManager);
        // The cast requires the classify list's parent in the header to be a LinearLayout. Its
        // width is then forced to the full screen width in pixels.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) screenRecyclerView.getLayoutParams();
        layoutParams.width = DensityUtils.getScreenWidth(getActivity());
        screenRecyclerView.setLayoutParams(layoutParams);
        tagRecyclerView.setFocusable(false);
        special_RecyclerView.setFocusable(false);
        screenRecyclerView.setFocusable(false);
    }

    @Override
    public void initData() {
        // Only this action is registered, and actionReceiver handles only this action. The
        // registration is undone in onDestroy.
        IntentFilter filter = new IntentFilter();
        filter.addAction("android.service.myReplay");
        getActivity().registerReceiver(actionReceiver, filter);
        // The four adapters are created here and used by initListeners, so initData must run
        // before initListeners, and initViews must run before both.
        tagAdapter = new ServiceTagInfoAdapter(getActivity());
        tagRecyclerView.setAdapter(tagAdapter);
        choiceAdapter = new ServiceChoiceAdapter(getActivity());
        special_RecyclerView.setAdapter(choiceAdapter);
        classifyAdapter = new ServiceClassifyAdapter(getActivity());
        screenRecyclerView.setAdapter(classifyAdapter);
        infoAdapter = new ServiceInfoAdapter(getActivity());
        mXRecyclerView.setAdapter(infoAdapter);
        // The header is added after the list adapter is set, using the headView built in
        // initViews.
        mXRecyclerView.addHeaderView(headView);
        // The three requests run independently. The first article page is not requested here,
        // because loadClassifyAndChoice calls loadArticlePage once classifyId has been chosen.
        loadContactUrl();
        loadTopList();
        loadClassifyAndChoice();
    }

    @Override
    public void initListeners() {
        // Reload repeats the three initData requests. The error layout is hidden again only when
        // an article page response is accepted.
        tvReload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadContactUrl();
                loadTopList();
                loadClassifyAndChoice();
            }
        });
        mTvServiceText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UACountUtil.trackEvent("1080100000000", "", "点击搜索框");
                // When logged out, the search screen opens later from onActivityResult under
                // request code 2, and only if login returns RESULT_OK.
                if (isLoggedIn()) {
                    Intent intent = new Intent(getActivity(), EditSearchTextActivity.class);
                    startActivity(intent);
                } else {
                    startLoginForResult(2);
                }
            }
        });
        mIvMessage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The event label is a fixed string. When logged out, the message screen is
                // reopened after login under request code 3 with the same replyCount.
                UACountUtil.trackEvent("1080110000000", "", "点击消息中心(11)");

                if (isLoggedIn()) {
                    Intent intent = new Intent(getActivity(), ServiceMyMessageActivity.class);
                    intent.putExtra("replyCount",replyCount);
                    startActivity(intent);
                } else {
                    startLoginForResult(3);
                }
            }
        });
        tagAdapter.setRecItemClick(new RecyclerItemCallback<ProductMsgDetail, ServiceTagInfoAdapter.ViewHolder>() {
            @Override
            public void onItemClick(int position, ProductMsgDetail model, int viewType, ServiceTagInfoAdapter.ViewHolder holder) {
                super.onItemClick(position, model, viewType, holder);
                // The event id is the fixed prefix followed by marking, id and list position, each
                // joined with '+'.
                UACountUtil.trackEvent("1060390000000+" + model.getMarking() + "+" + model.getId() + "+" + position, "", "工具栏小工具(13)");

                if (isLoggedIn()) {
                    WealthUtil.openProductDetail(getContext(), model);
                } else {
                    selectedProduct = model;
                    startLoginForResult(4);
                }
            }
        });
        choiceAdapter.setRecItemClick(new RecyclerItemCallback<ServiceClassifyAndChoice.ChoiceListBean, ServiceChoiceAdapter.ViewHolder>() {
            @Override
            public void onItemClick(int position, ServiceClassifyAndChoice.ChoiceListBean model, int viewType, ServiceChoiceAdapter.ViewHolder holder) {
                super.onItemClick(position, model, viewType, holder);
                UACountUtil.trackEvent("1080140000000+" + model.getId(), "", "点击精选专题(14)");

                if (isLoggedIn()) {
                    Intent intent = new Intent(getActivity(), CarefulRecommendServiceActivity.class);
                    intent.putExtra("categoryId", model.getId());
                    intent.putExtra("categoryTitle", model.getName());
                    startActivity(intent);
                } else {
                    selectedChoice = model;
                    startLoginForResult(5);
                }
            }
        });
        classifyAdapter.setRecItemClick(new RecyclerItemCallback<ServiceClassifyAndChoice.ClassifyListBean, ServiceClassifyAdapter.ViewHolder>() {
            @Override
            public void onItemClick(int position, ServiceClassifyAndChoice.ClassifyListBean model, int viewType, ServiceClassifyAdapter.ViewHolder holder) {
                super.onItemClick(position, model, viewType, holder);
                UACountUtil.trackEvent("1080150000000+" + model.getId(), "", "切换分类(15)");
                // Switching classify restarts at page 0 and turns load-more back on, since it may
                // have been turned off on the last page of the previous classify. The old rows
                // stay until page 0 of the new classify replaces them through setData.
                classifyPosition = position;
                classifyId = model.getId();
                pageIndex = 0;
                mXRecyclerView.setLoadingMoreEnabled(true);
                loadArticlePage();
            }
        });
        infoAdapter.setRecItemClick(new RecyclerItemCallback<ServiceInfoBean, ServiceInfoAdapter.ViewHolder>() {
            @Override
            public void onItemClick(int position, ServiceInfoBean model, int viewType, ServiceInfoAdapter.ViewHolder holder) {
                super.onItemClick(position, model, viewType, holder);

                if (isLoggedIn()) {
                    // Items whose adve value is "Y" are ads and open their URL in the web view;
                    // ads with an empty URL do nothing. All other items open the article detail
                    // under request code 1, so its result can switch tabs.
                    if (!"Y".equals(model.getAdve())) {
                        UACountUtil.trackEvent("1080160000000+" + model.getId() + "+" + position, "", "进入文章详情(16)");
                        Intent intent = new Intent(getActivity(), ServiceDetailActivity.class);
                        intent.putExtra("articleId", model.getId());
                        startActivityForResult(intent, 1);
                    } else {
                        if (!TextUtils.isEmpty(model.getAdveUrl())) {
                            //广告详情
                            UACountUtil.trackEvent("1080170000000+" + model.getId(), "", "进入广告详情(需要记录广告 id)(17)");
                            Intent intent = new Intent(getActivity(), WebViewActivity.class);
                            intent.putExtra("url", model.getAdveUrl());
                            startActivity(intent);
                        }
                    }
                } else {
                    // The position is stored along with the item, so the tracking event replayed
                    // after login carries the same position as a direct click.
                    clickedPosition = position;
                    selectedInfo = model;
                    startLoginForResult(6);
                }
            }
        });
        mXRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Refresh returns to page 0, turns load-more back on and resets the footer with 0
                // in place of the last-page layout id. It also reloads the notice tag, but only
                // when an account with a non-empty user id exists. Banner, tools and page 0 are
                // reloaded; the classify and choice strips are not.
                pageIndex = 0;
                mXRecyclerView.setLoadingMoreEnabled(true);
                infoAdapter.setFooterLayout(0);
                if (Utility.getAccount(getContext()) != null && !TextUtils.isEmpty(Utility.getAccount(getContext()).getUserId())) {
                    loadNoticeTag();
                }
                loadTopList();
                loadArticlePage();
            }

            @Override
            public void onLoadMore() {
                // pageIndex is advanced before the request goes out. onError steps it back, so the
                // next load-more asks for the same page again.
                pageIndex++;
                loadArticlePage();
            }
        });
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_service;
    }

    @Override
    public void refreshPage() {

    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        if (hiddenChangeCount <= 1) { //忽略第一次回调
            hiddenChangeCount++;
            return;
        }

        // Both showing and hiding are tracked under the same page label. The status bar style is
        // reapplied only when the tab becomes visible.
        String eventId;
        if (!hidden) {
            if (ImmersionBar.isSupportStatusBarDarkFont()) {
                ImmersionBar.with(this).transparentStatusBar().statusBarDarkFont(true).init();
            } else {
                ImmersionBar.with(this).statusBarColor(R.color.white).fitsSystemWindows(true)
                        .statusBarDarkFont(false).statusBarAlpha(0.3f).init();
            }

            eventId = "enter_page";
        } else {
            eventId = "leave_page";
        }
        UACountUtil.trackEvent(eventId, "服务TAB页", "服务");

        // super is reached only after the first call has been skipped.
        super.onHiddenChanged(hidden);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The notice tag reloads on every resume, but only for an account with a non-empty user
        // id, so the red dot and search hint refresh when returning to this screen.
        if (Utility.getAccount(getContext()) != null && !TextUtils.isEmpty(Utility.getAccount(getContext()).getUserId())) {
            loadNoticeTag();
        }
    }

    private void loadContactUrl() {
        Map<String, String> map = new HashMap<>();
        // The three fixed keys select a single config entry.
        map.put("channelCode", "CREDIT_BUTLER");
        map.put("instanceCode", "INFO_CONFIG");
        map.put("keyCode", "CUSTOM_CONTACT_URL");
        OkHttpClientUtils.getWithCallback(getActivity(), "https://api.app.example/minfo/bsappconfig/custom/getContactUrl.json", map, false, new DataResponseIsHaveInterface() {
            @Override
            public void onResponse(String result) throws JSONException {
                JSONObject object = new JSONObject(result);
                // An empty url clears the value stored on the application object. A response
                // without a url key makes getString throw JSONException out of onResponse, and the
                // stored value is left unchanged.
                if (!TextUtils.isEmpty(object.getString("url"))) {
                    app.setCardUrl(object.getString("url"));
                } else {
                    app.setCardUrl("");
                }
            }

            @Override
            public void onError(String errorCode) {

            }
        });
    }

    /*加载未读回复数、红点显示状态和默认搜索词*/
    private void loadNoticeTag() {
        HashMap<String, String> map = new HashMap<>();
        OkHttpClientUtils.getWithCallback(getActivity(), "https://api.app.example/minfo/csinfo/notice/tag.json", map, false, new DataResponseIsHaveInterface() {
            @Override
            public void onResponse(String result) throws JSONException {
                JSONObject object = new JSONObject(result);
                // Each key is optional. A missing key keeps the field's previous value, so the red
                // dot and search hint below fall back to the last known state.
                if (object.has("display")) {
                    displayEnabled = object.getBoolean("display");
                }
                if (object.has("replyCount")) {
                    replyCount = object.getInt("replyCount");
                }
                if (object.has("defaultSearch")) {
                    defaultSearch = object.getString("defaultSearch");
                }
                mIvRed.setVisibility(displayEnabled ? View.VISIBLE : View.GONE);
                // If defaultSearch has never arrived, the search hint is set to an empty string.
                mTvServiceText.setText(defaultSearch);
            }

            @Override
            public void onError(String errorCode) {

            }
        });
    }

    private void loadTopList() {
        HashMap<String, String> map = new HashMap<>();
        OkHttpClientUtils.getWithCallback(getActivity(), "https://api.app.example/mfabric/cspadve/adve/info/queryTopList.json", map, false, new DataResponseIsHaveInterface() {
            @Override
            public void onResponse(String result) throws JSONException {
                // setupBanner copes with a null parse result by hiding the banner. The tool grid
                // is hidden when parsing fails or the tool list is empty.
                ServiceBannerAndTag bannerAndTag = GsonUtil.fromJson(result, ServiceBannerAndTag.class);
                setupBanner(bannerAndTag);
                if (bannerAndTag != null && bannerAndTag.getToolList().size() > 0) {
                    tagRecyclerView.setVisibility(View.VISIBLE);
                    tagAdapter.setData(bannerAndTag.getToolList());
                } else {
                    tagRecyclerView.setVisibility(View.GONE);
                }
            }

            @Override
            public void onError(String errorCode) {

            }
        });
    }

    /**
     * A reply broadcast hides the red dot at once. It then reloads the notice tag, so
     * displayEnabled and replyCount match the server again.
     */
    private BroadcastReceiver actionReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            switch (action) {
                case "android.service.myReplay":
                    mIvRed.setVisibility(View.GONE);
                    loadNoticeTag();
                    break;
            }
        }
    };


    private void loadClassifyAndChoice() {
        HashMap<String, String> map = new HashMap<>();
        OkHttpClientUtils.getWithCallback(getActivity(), "https://api.app.example/minfo/csinfo/article/classifyAndChoice.json", map, false, new DataResponseIsHaveInterface() {
            @Override
            public void onResponse(String result) throws JSONException {
                ServiceClassifyAndChoice classifyAndChoice = GsonUtil.fromJson(result, ServiceClassifyAndChoice.class);
                if (classifyAndChoice != null) {
                    // For example, if classifyPosition is 3 and only two classify entries come
                    // back, none is checked and classifyId keeps its earlier value, which is empty
                    // on the first load.
                    if (classifyAndChoice.getClassifyList() != null && classifyAndChoice.getClassifyList().size() > 0) {
                        screenRecyclerView.setVisibility(View.VISIBLE);
                        if (classifyPosition < classifyAndChoice.getClassifyList().size()) {
                            classifyAndChoice.getClassifyList().get(classifyPosition).setChecked(true);
                            classifyId = classifyAndChoice.getClassifyList().get(classifyPosition).getId();
                        }
                        classifyAdapter.setData(classifyAndChoice.getClassifyList());
                    } else {
                        screenRecyclerView.setVisibility(View.GONE);
                    }
                    if (classifyAndChoice.getChoiceList() != null && classifyAndChoice.getChoiceList().size() > 0) {
                        special_layout.setVisibility(View.VISIBLE);
                        choiceAdapter.setData(classifyAndChoice.getChoiceList());
                    } else {
                        special_layout.setVisibility(View.GONE);
                    }
                    // The article page is requested only after a successful parse. This makes the
                    // first page query use the classifyId chosen just above.
                    loadArticlePage();
                }
            }

            @Override
            public void onError(String errorCode) {
                // A failed classify load only shows the error layout; the tvReload click is the
                // way to retry.
                rlError.setVisibility(View.VISIBLE);
                ivError.setImageResource(R.drawable.img_nocontent);
                tvError.setText("网络不稳定");
            }

            @Override
            public void onNoData() {
                // An empty response is handled exactly like an error.
                onError(null);
            }
        });
    }


    private void loadArticlePage() {
        final Map<String, String> params = new HashMap<>();
        // Example parameters: pageIndex "2", pageSize "15", classify set to the current id. These
        // ask for articles 30 to 44 of that classify.
        params.put("pageIndex", pageIndex + "");
        params.put("pageSize", "15");
        params.put("classify", classifyId);
        // Captures the page and classify at request time. For example, a page 1 request for an old
        // classify that arrives after a classify tap reset pageIndex to 0 is dropped, so it cannot
        // append to the new list or roll back pageIndex.
        final int requestPage = pageIndex;
        final String requestClassify = classifyId;
        OkHttpClientUtils.getWithCallback(getActivity(), "https://api.app.example/minfo/csinfo/article/queryPage.json", params, false, new DataResponseIsHaveInterface() {
            @Override
            public void onResponse(String result) throws JSONException {
                if (requestPage != pageIndex || !TextUtils.equals(requestClassify, classifyId)) {
                    return;
                }
                // Both completion calls are made because the request may have come from a refresh
                // or from load-more.
                mXRecyclerView.refreshComplete();
                mXRecyclerView.loadMoreComplete();
                rlError.setVisibility(View.GONE);
                infoAdapter.setFooterLayout(0);
                ServiceInfoQueryPageBean pageBean = GsonUtil.fromJson(result, ServiceInfoQueryPageBean.class);
                if (pageBean != null && pageBean.getPageBean() != null) {
                    totalPage = pageBean.getPageBean().getTotalPage();
                    if (pageBean.getPageBean() != null && pageBean.getPageBean().getResultObj().size() > 0) {
                        // Page 0 replaces the list and later pages append to it. A page with no
                        // results leaves the adapter as it was.
                        if (pageIndex == 0) {
                            infoAdapter.setData(pageBean.getPageBean().getResultObj());
                        } else {
                            infoAdapter.addData(pageBean.getPageBean().getResultObj());
                        }
                    }
                    // With totalPage 3, pageIndex 2 is the last page, so the end-of-list footer is
                    // shown and load-more is turned off. With totalPage 0, the list is cleared and
                    // load-more is turned off without a footer.
                    if (totalPage == 0 || pageIndex + 1 == totalPage) {
                        if(totalPage == 0) infoAdapter.clearData();
                        if(totalPage!=0) infoAdapter.setFooterLayout(R.layout.layout_service_list_lasttext);
                        mXRecyclerView.setLoadingMoreEnabled(false);
                    }
                }
            }

            @Override
            public void onError(String errorCode) {
                if (requestPage != pageIndex || !TextUtils.equals(requestClassify, classifyId)) {
                    return;
                }
                mXRecyclerView.refreshComplete();
                mXRecyclerView.loadMoreComplete();
                // This undoes the increment made by onLoadMore, so a retry requests the same page.
                // Page 0 never goes negative.
                if (pageIndex > 0) {
                    pageIndex--;
                }
                // The error layout is shown even when earlier pages are already in the list.
                rlError.setVisibility(View.VISIBLE);
                ivError.setImageResource(R.drawable.img_nocontent);
                tvError.setText("网络不稳定");
            }

            @Override
            public void onNoData() {
                onError(null);
            }
        });
    }


    private void setupBanner(ServiceBannerAndTag bannerAndTag) {
        if (bannerAndTag != null) {
            final List<ProductMsgDetail> bannerList = bannerAndTag.getBannerList();
            if (bannerList == null || bannerList.size() == 0) {
                banner.setVisibility(View.GONE);
                waterDropIndicator.setVisibility(View.GONE);
                return;
            } else {
                banner.setVisibility(View.VISIBLE);
                waterDropIndicator.setVisibility(View.VISIBLE);
                // The indicator is bound to the banner's inner view pager, found by id, and sized
                // to the number of banner entries.
                waterDropIndicator.setViewPager((BannerViewPager) banner.findViewById(R.id.bannerViewPager));
                waterDropIndicator.setItemNum(bannerList.size());
            }
            // Banner height is the screen width divided by 2.737. For example, a display 1080 px
            // wide gives 1080 / 2.737 = 394.6, truncated to 394 px.
            int width = (int) (getActivity().getWindowManager().getDefaultDisplay().getWidth() / 2.737);
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, width);
            banner.setLayoutParams(layoutParams);
            banner.setImageLoader(new ImageLoader() {
                @Override
                public void displayImage(Context context, Object path, ImageView imageView) {
                    // Empty image paths are not loaded, so that slide's ImageView keeps whatever
                    // it showed before.
                    if (!TextUtils.isEmpty(path.toString())) {
                        GlideUtils.loadImageWithPlaceholder(context, path.toString(), imageView);
                    }
                }
            });
            banner.setOnBannerListener(new OnBannerListener() {
                @Override
                public void OnBannerClick(int position) {
                    // Banner taps do nothing while the application's isCheatSwitchState returns
                    // true. Otherwise the tapped entry is taken from bannerList by position.
                    if (!app.isCheatSwitchState()) {
                        //添加banner点击事件埋点
                        ProductMsgDetail productMsgDetail = bannerList.get(position);
                        UACountUtil.trackEvent("1080120000000+" + productMsgDetail.getMarking() + "+" + productMsgDetail.getId(), "", "点击 banner(12)");
                        WealthUtil.openProductDetail(getContext(), productMsgDetail);
                    }
                }

            });
            //设置轮播样式
            banner.setBannerStyle(0);
            banner.setIndicatorGravity(6);
            int listSize = bannerList.size();
            // A single banner image turns off autoplay and hides the indicator that was shown
            // above.
            if (listSize == 1) {
                banner.isAutoPlay(false);
                waterDropIndicator.setVisibility(View.GONE);
            }

            List<String> imgUrls = new ArrayList<>();
            for (int i = 0; i < listSize; i++) {
                ProductMsgDetail detail = bannerList.get(i);
                if (detail == null) return;
                imgUrls.add(detail.getLogo());
            }
            //设置图片集合
            banner.setImages(imgUrls);
            // Slides change every 3000 ms. start is called only after the images and all options
            // above have been set.
            banner.setDelayTime(3000);
            banner.start();
        } else {
            banner.setVisibility(View.GONE);
            waterDropIndicator.setVisibility(View.GONE);
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with registerReceiver in initData.
        getActivity().unregisterReceiver(actionReceiver);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Activity activity = getActivity();
        // Only RESULT_OK results act. If login is cancelled, the stored click is never replayed.
        if (resultCode == activity.RESULT_OK) {
            switch (requestCode) {
                case 1:
                    // The detail screen returns a tab index under jumpPosition, with 2 used when
                    // the extra is absent. The main activity both shows and selects that tab.
                    int position = data.getIntExtra("jumpPosition", 2);
                    if (getActivity() instanceof XnMainActivity) {
                        ((XnMainActivity) getActivity()).showTabFragment(position);
                        ((XnMainActivity) getActivity()).switchTab(position);
                    }
                    break;
                // Codes 2 to 6 replay the click that was made before login, using the item saved
                // in the matching field.
                case 2:
                    startActivity(new Intent(getActivity(), EditSearchTextActivity.class));
                    break;
                case 3:
                    Intent intent = new Intent(getActivity(), ServiceMyMessageActivity.class);
                    intent.putExtra("replyCount",replyCount);
                    startActivity(intent);
                    break;
                case 4:
                    WealthUtil.openProductDetail(getContext(), selectedProduct);
                    break;
                case 5:
                    Intent choiceIntent = new Intent(getActivity(), CarefulRecommendServiceActivity.class);
                    choiceIntent.putExtra("categoryId", selectedChoice.getId());
                    choiceIntent.putExtra("categoryTitle", selectedChoice.getName());
                    startActivity(choiceIntent);
                    break;
                case 6:
                    // This branch repeats the article and ad handling of the list click, using the
                    // stored selectedInfo and clickedPosition.
                    if (!"Y".equals(selectedInfo.getAdve())) {
                        UACountUtil.trackEvent("1080160000000+" + selectedInfo.getId() + "+" + clickedPosition, "", "进入文章详情(16)");
                        Intent detailIntent = new Intent(getActivity(), ServiceDetailActivity.class);
                        detailIntent.putExtra("articleId", selectedInfo.getId());
                        startActivityForResult(detailIntent, 1);
                    } else {
                        if (!TextUtils.isEmpty(selectedInfo.getAdveUrl())) {
                            //广告详情
                            UACountUtil.trackEvent("1080170000000+" + selectedInfo.getId(), "", "进入广告详情(需要记录广告 id)(17)");
                            Intent adIntent = new Intent(getActivity(), WebViewActivity.class);
                            adIntent.putExtra("url", selectedInfo.getAdveUrl());
                            startActivity(adIntent);
                        }
                    }
                    break;
            }
        }
    }

    /**
     * Login is always started for a result, so the request code can tell onActivityResult which
     * deferred action to run.
     */
    private void startLoginForResult(int requestCode) {
        Intent i = new Intent(getActivity(), LoginActivity.class);
        startActivityForResult(i, requestCode);
    }
}
