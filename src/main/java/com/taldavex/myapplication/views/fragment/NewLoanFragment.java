/*
 * Runs a loan product market screen: a paged product list whose header holds a banner, a grid of
 * topic entries, a special ad, a help-loan entry, and a row of sort and filter tabs; a pinned copy
 * of that tab row (the top* views) mirrors the header row and appears once it scrolls past.
 * initData creates the adapters and starts loadLoanConfig and loadFillterCondition; a config
 * response or error then calls loadProducts, whose success in turn calls loadSpecialAdver and
 * builds the sort popup once. The sort fields, pageIndex and the *Param filter strings are shared
 * state read by every loadProducts call, and each sort, filter or refresh change sets pageIndex to
 * 0 so the next response replaces the list instead of appending.
 */
package com.taldavex.myapplication.views.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.InjectView;

import com.alibaba.fastjson.JSONObject;
import com.taldavex.myapplication.R;
import com.taldavex.myapplication.ZXApplication;
import com.taldavex.myapplication.common.ConstantUA;
import com.taldavex.myapplication.constant.GlideUtils;
import com.taldavex.myapplication.interfaces.DataResponseIsHaveInterface;
import com.taldavex.myapplication.models.LoanFillterCondition;
import com.taldavex.myapplication.models.ProConfig;
import com.taldavex.myapplication.models.bean.wealthBean.ProductMsgDetail;
import com.taldavex.myapplication.models.bean.wealthBean.WealthListBean;
import com.taldavex.myapplication.utils.OkHttpClientUtils;
import com.taldavex.myapplication.utils.Utility;
import com.taldavex.myapplication.views.activities.XnMainActivity;
import com.taldavex.myapplication.views.activities.appuser.LoginActivity;
import com.taldavex.myapplication.views.activities.base.BaseFragment;
import com.taldavex.myapplication.views.activities.wealth.LoanClassifyActivity;
import com.taldavex.myapplication.views.activities.wealth.WealthUtil;
import com.taldavex.myapplication.views.activities.web.WebViewActivity;
import com.taldavex.myapplication.views.adapter.FillterInfoAdapter;
import com.taldavex.myapplication.views.adapter.LoanClassifyGridAdapter;
import com.taldavex.myapplication.views.adapter.NewProMarketAdapter;
import com.taldavex.myapplication.views.adapter.RecyclerItemCallback;
import com.taldavex.myapplication.views.view.AutoWidthImageView;
import com.taldavex.myapplication.views.view.FillterPopWindow;
import com.taldavex.myapplication.views.view.FlexPopWindow;
import com.taldavex.myapplication.views.view.WaterDropIndicator;
import com.gyf.barlibrary.ImmersionBar;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.wangyal.util.GsonUtil;
import com.lanmevel.library.gjj.utils.DensityUtils;
import com.lanmevel.library.gjj.utils.MyLog;
import com.lanmevel.uamodule.util.UACountUtil;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;
import com.youth.banner.view.BannerViewPager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;

public class NewLoanFragment extends BaseFragment{

    /**
     * Header inflated in initView and added to the list as its header view. getScrollOffset and
     * scrollToTopBar use its height to locate the tab row.
     */
    View headView;
    @InjectView(R.id.pro_recyclerview)
    XRecyclerView mXRecyclerView;
    NewProMarketAdapter marketAdapter;
    /**
     * Two chip adapters for the same filter chips: one inside the list header and one in the
     * pinned row. Both are kept in step and both route close taps to removeFillterItem.
     */
    FillterInfoAdapter fillterInfoAdapter, topFillterInfoAdapter;
    /**
     * Stays null until the first successful product response, so taps on the sort tab before then
     * do nothing.
     */
    FlexPopWindow flexPopWindow;
    /**
     * Stays null until the first successful filter-condition response, so taps on the filter tab
     * before then do nothing.
     */
    FillterPopWindow fillterPopWindow;
    /**
     * Page to request next. loadProducts sends the current value and then increments it, and a
     * failed request decrements it so the same page is asked for again.
     */
    private int pageIndex = 0;
    private String sortField = "";//LOAN_SPEED(下款快)
    private String sortType = "";//DESC(金额高) ASC(金额低)
    WaterDropIndicator waterDropIndicator;
    LoanFillterCondition loanFillterCondition;
    /**
     * Filter values sent to the product query. An empty or null value means loadProducts leaves
     * that parameter out of the request.
     */
    private String categoryParam, termMinParam, termMaxParam, limitMinParam, limitMaxParam;
    ProConfig proConfig;
    Banner banner;
    FrameLayout bannerLayout;
    RecyclerView adverRecyclerView, topFillterInfoRecyclerView, fillterRecyclerView;
    LoanClassifyGridAdapter classifyAdapter;
    ImageView helpLoanBgImg, helpLoanShadowImg, topFlexImg, topFillterImage, flexImg,
            fillterImg, nodataLogoImg, topDowmLoadImg, downloadImg, limitUpImg, limitDownImg;
    ImageView topLimitUpImage, topLimitDownImage;
    /**
     * Index 0 is the comprehensive tab, 1 the amount tab and 2 the loan-speed tab, filled at the
     * end of initView. tabSubTexts holds the pinned-row copies in the same order, and
     * updateTabColors relies on both lists lining up.
     */
    List<TextView> tabTexts = new ArrayList();
    List<TextView> tabSubTexts = new ArrayList<>();
    TextView flexText, limitText, downloadText, fillterText, clearText, topFlexText,
            topLimitText, topDownloadText, topFillterText, topClearText, nodataNameText;
    LinearLayout barLayout, flexLayoutHead, limitLayoutHead, downloadLayoutHead, fillterLayoutHead,
            fillterInfoLayout, topFillterInfoLayout, emptyDataLayout, helpLoanLayout;
    @InjectView(R.id.top_line_flex)
    LinearLayout topFlexLayout;
    @InjectView(R.id.top_line_limit)
    LinearLayout topLimitLayout;
    @InjectView(R.id.top_line_download)
    LinearLayout topDownloadLayout;
    @InjectView(R.id.top_line_fillter)
    LinearLayout topFillterLayout;
    @InjectView(R.id.line_topbar)
    LinearLayout topBarLayout;
    @InjectView(R.id.view_top)
    View topview;
    private int limitSortState = 0;//1:额度升序排列，0:额度降序或未按额度排序
    @InjectView(R.id.bar)
    TextView titleText;
    private int topOffset;
    @InjectView(R.id.main_layout)
    ConstraintLayout mainLayout;
    private ZXApplication app;
    @InjectView(R.id.line_view_pop)
    View view_pop_line;

    /**
     * Help-loan entry from the last config response. The header image click and onActivityResult
     * both read its link URL.
     */
    private ProConfig.BslendBOBean bslendBO = null;
    /**
     * Filter selections last reported by the filter popup. They are replaced on each popup change
     * and edited by removeFillterItem when a single chip is closed.
     */
    private List<LoanFillterCondition.LoanCategoryBOListBean> selectedCategories = new ArrayList<>();
    private List<LoanFillterCondition.LoanTermBOListBean> selectedTerms = new ArrayList<>();
    /**
     * On a message, computes how much of mainLayout is left below the list rows: total height
     * minus the top spacer (when visible), the title, the pinned bar, every product row and 126dp.
     * A positive remainder becomes bottom padding in the adapter so the list can still scroll far
     * enough to pin the tab row. For example 1800 − 60 − 120 − 130 − 5×200 − 378 (126dp at density
     * 3) gives 112 px of padding; a negative result becomes 0. After that it scrolls to the tab
     * row.
     */
    private Handler scrollHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            int scrollOffset = 0;

            if (topview.getVisibility() == View.VISIBLE) {
                scrollOffset += topview.getHeight();
            }
            int cha = mainLayout.getHeight() - scrollOffset
                    - titleText.getHeight() - topBarLayout.getHeight()
                    - marketAdapter.getItemHeight() * marketAdapter.getData().size() - DensityUtils.dp2px(getActivity(), 126);

            if (cha > 0) {
                marketAdapter.setBottomSpaceHeight(cha);
            } else {
                marketAdapter.setBottomSpaceHeight(0);
            }
            marketAdapter.notifyDataSetChanged();

            scrollToTopBar();
        }
    };

    /**
     * Request code for the login screen started from the help-loan entry. onActivityResult matches
     * it to open the help-loan link after login.
     */
    private int loginRequestCode = 101;

    @Override
    public void initView() {
        headView = LayoutInflater.from(getActivity()).inflate(R.layout.headview_newloan, null);
        View emptyView = headView.findViewById(R.id.emptyView);
        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) emptyView.getLayoutParams();
        // Forces the header's spacer view to the full screen width in pixels.
        params.width = DensityUtils.getScreenWidth(getActivity());
        emptyView.setLayoutParams(params);

        waterDropIndicator = (WaterDropIndicator) headView.findViewById(R.id.waterdrop);
        banner = (Banner) headView.findViewById(R.id.view_banner);
        bannerLayout = (FrameLayout) headView.findViewById(R.id.fl_banner);
        adverRecyclerView = (RecyclerView) headView.findViewById(R.id.list_adver);
        helpLoanBgImg = (ImageView) headView.findViewById(R.id.helploanbg);
        helpLoanShadowImg = (ImageView) headView.findViewById(R.id.helploanshadow);

        barLayout = (LinearLayout) headView.findViewById(R.id.line_bar);
        flexLayoutHead = (LinearLayout) headView.findViewById(R.id.line_flex);
        limitLayoutHead = (LinearLayout) headView.findViewById(R.id.line_limit);
        downloadLayoutHead = (LinearLayout) headView.findViewById(R.id.line_download);
        fillterLayoutHead = (LinearLayout) headView.findViewById(R.id.line_fillter);
        flexText = (TextView) headView.findViewById(R.id.text_flex);
        flexImg = (ImageView) headView.findViewById(R.id.img_flex);
        limitText = (TextView) headView.findViewById(R.id.text_limit);
        limitUpImg = (ImageView) headView.findViewById(R.id.img_limitup);
        limitDownImg = (ImageView) headView.findViewById(R.id.img_limitdown);
        downloadText = (TextView) headView.findViewById(R.id.text_dowmload);
        fillterText = (TextView) headView.findViewById(R.id.text_fillter);
        fillterImg = (ImageView) headView.findViewById(R.id.img_fillter);
        fillterInfoLayout = (LinearLayout) headView.findViewById(R.id.line_fillterinfo);
        fillterRecyclerView = (RecyclerView) headView.findViewById(R.id.fillterlist);
        clearText = (TextView) headView.findViewById(R.id.text_clear);

        emptyDataLayout = (LinearLayout) headView.findViewById(R.id.line_emptydata);
        nodataLogoImg = (ImageView) headView.findViewById(R.id.nodata_img_logo);
        nodataNameText = (TextView) headView.findViewById(R.id.nodata_text_name);
        helpLoanLayout = (LinearLayout) headView.findViewById(R.id.nodata_helploan);

        downloadImg = (ImageView) headView.findViewById(R.id.img_download);
        adverImg = (AutoWidthImageView) headView.findViewById(R.id.img_adver);

        adverRecyclerView.setFocusable(false);

        // Starts with the comprehensive tab highlighted, which matches the empty sortField and
        // sortType used for the first load.
        topFlexImg.setImageResource(R.drawable.ic_glo_folddown_m_sel);
        flexImg.setImageResource(R.drawable.ic_glo_folddown_m_sel);
        flexText.setTextColor(Color.parseColor("#3884ff"));
        topFlexText.setTextColor(Color.parseColor("#3884ff"));

        //综合排序
        flexLayoutHead.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Scrolls first so the popup, anchored to view_pop_line, opens under the tab row
                // once it is pinned.
                scrollToTopBar();

                if (flexPopWindow != null) {
                    UACountUtil.trackEvent("1030730000000", "", "综合排序(73)");
                    flexPopWindow.toggleDropDown(view_pop_line, 0, 0);
                }
            }
        });
        topFlexLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (flexPopWindow != null) {
                    UACountUtil.trackEvent("1030730000000", "", "综合排序(73)");
                    flexPopWindow.toggleDropDown(view_pop_line, 0, 0);
                }
            }
        });

        //额度高
        limitLayoutHead.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                scrollToTopBar();

                topFlexImg.setImageResource(R.drawable.ic_glo_folddown_m);
                flexImg.setImageResource(R.drawable.ic_glo_folddown_m);
                topDowmLoadImg.setImageResource(R.drawable.ic_glo_folddown_m);
                downloadImg.setImageResource(R.drawable.ic_glo_folddown_m);

                updateTabColors(1);
                String itemName;

                // Taps alternate the amount sort. From state 0 a tap selects ascending and sets
                // the state to 1, and the next tap selects descending and sets it back to 0. Other
                // tabs do not reset limitSortState, so coming back to this tab continues the
                // alternation where it left off.
                if (limitSortState == 0) {
                    limitSortState = 1;
                    topLimitUpImage.setImageResource(R.drawable.ic_glo_foldup_s_sel);
                    limitUpImg.setImageResource(R.drawable.ic_glo_foldup_s_sel);
                    limitDownImg.setImageResource(R.drawable.ic_glo_folddown_s);
                    topLimitDownImage.setImageResource(R.drawable.ic_glo_folddown_s);

                    // Reset to page 0 and turn load-more back on, because an earlier last page may
                    // have disabled it. The footer is cleared so the fresh list doesn't start with
                    // an end-of-list footer.
                    pageIndex = 0;
                    mXRecyclerView.setLoadingMoreEnabled(true);
                    marketAdapter.setFootLayout(0);
                    sortType = "ASC";
                    sortField = "LOAN_AMOUNT";

                    itemName = "1030740000000+额度低";
                    loadProducts();
                } else {
                    limitSortState = 0;

                    topLimitUpImage.setImageResource(R.drawable.ic_glo_foldup_s);
                    limitUpImg.setImageResource(R.drawable.ic_glo_foldup_s);
                    limitDownImg.setImageResource(R.drawable.ic_glo_folddown_s_sel);
                    topLimitDownImage.setImageResource(R.drawable.ic_glo_folddown_s_sel);

                    sortType = "DESC";
                    sortField = "LOAN_AMOUNT";
                    pageIndex = 0;
                    mXRecyclerView.setLoadingMoreEnabled(true);
                    marketAdapter.setFootLayout(0);
                    itemName = "1030740000000+额度高";
                    loadProducts();
                }
                UACountUtil.trackEvent(itemName, "", "额度高排序(74)");
            }
        });
        // Same handling as the header amount tab, without the scroll because the pinned row is
        // already in place.
        topLimitLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                topFlexImg.setImageResource(R.drawable.ic_glo_folddown_m);
                flexImg.setImageResource(R.drawable.ic_glo_folddown_m);
                topDowmLoadImg.setImageResource(R.drawable.ic_glo_folddown_m);
                downloadImg.setImageResource(R.drawable.ic_glo_folddown_m);

                updateTabColors(1);

                String trackName;

                if (limitSortState == 0) {
                    limitSortState = 1;
                    topLimitUpImage.setImageResource(R.drawable.ic_glo_foldup_s_sel);
                    limitUpImg.setImageResource(R.drawable.ic_glo_foldup_s_sel);
                    limitDownImg.setImageResource(R.drawable.ic_glo_folddown_s);
                    topLimitDownImage.setImageResource(R.drawable.ic_glo_folddown_s);

                    pageIndex = 0;
                    mXRecyclerView.setLoadingMoreEnabled(true);
                    marketAdapter.setFootLayout(0);
                    sortType = "ASC";
                    sortField = "LOAN_AMOUNT";

                    trackName = "1030740000000+额度低";
                    loadProducts();
                } else {
                    limitSortState = 0;

                    topLimitUpImage.setImageResource(R.drawable.ic_glo_foldup_s);
                    limitUpImg.setImageResource(R.drawable.ic_glo_foldup_s);
                    limitDownImg.setImageResource(R.drawable.ic_glo_folddown_s_sel);
                    topLimitDownImage.setImageResource(R.drawable.ic_glo_folddown_s_sel);

                    sortType = "DESC";
                    sortField = "LOAN_AMOUNT";
                    pageIndex = 0;
                    mXRecyclerView.setLoadingMoreEnabled(true);
                    marketAdapter.setFootLayout(0);
                    trackName = "1030740000000+额度高";
                    loadProducts();
                }
                UACountUtil.trackEvent(trackName, "", "额度高排序(74)");
            }
        });

        //下款快
        downloadLayoutHead.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                scrollToTopBar();

                topFlexImg.setImageResource(R.drawable.ic_glo_folddown_m);
                flexImg.setImageResource(R.drawable.ic_glo_folddown_m);
                topLimitUpImage.setImageResource(R.drawable.ic_glo_foldup_s);
                limitUpImg.setImageResource(R.drawable.ic_glo_foldup_s);
                limitDownImg.setImageResource(R.drawable.ic_glo_folddown_s);
                topLimitDownImage.setImageResource(R.drawable.ic_glo_folddown_s);
                topDowmLoadImg.setImageResource(R.drawable.ic_glo_folddown_m_sel);
                downloadImg.setImageResource(R.drawable.ic_glo_folddown_m_sel);

                updateTabColors(2);

                // The loan-speed sort sends no direction, only the field.
                sortType = "";
                sortField = "LOAN_SPEED";
                pageIndex = 0;
                mXRecyclerView.setLoadingMoreEnabled(true);
                marketAdapter.setFootLayout(0);
                loadProducts();
                UACountUtil.trackEvent("1030750000000", "", "下款快排序(75)");
            }
        });
        topDownloadLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                topFlexImg.setImageResource(R.drawable.ic_glo_folddown_m);
                flexImg.setImageResource(R.drawable.ic_glo_folddown_m);
                topLimitUpImage.setImageResource(R.drawable.ic_glo_foldup_s);
                limitUpImg.setImageResource(R.drawable.ic_glo_foldup_s);
                limitDownImg.setImageResource(R.drawable.ic_glo_folddown_s);
                topLimitDownImage.setImageResource(R.drawable.ic_glo_folddown_s);
                topDowmLoadImg.setImageResource(R.drawable.ic_glo_folddown_m_sel);
                downloadImg.setImageResource(R.drawable.ic_glo_folddown_m_sel);

                updateTabColors(2);

                sortType = "";
                sortField = "LOAN_SPEED";
                pageIndex = 0;
                mXRecyclerView.setLoadingMoreEnabled(true);
                marketAdapter.setFootLayout(0);
                loadProducts();
                UACountUtil.trackEvent("1030750000000", "", "下款快排序(75)");
            }
        });

        //筛选
        fillterLayoutHead.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                scrollToTopBar();

                // The filter tab is highlighted as soon as it is tapped, whether or not a filter
                // ends up being applied.
                fillterImg.setImageResource(R.drawable.ic_funline_shaixuan_sel);
                topFillterImage.setImageResource(R.drawable.ic_funline_shaixuan_sel);
                fillterText.setTextColor(Color.parseColor("#3884ff"));
                topFillterText.setTextColor(Color.parseColor("#3884ff"));
                if (fillterPopWindow != null) {
                    fillterPopWindow.toggle(view_pop_line, 0, 0);
                }
            }
        });
        topFillterLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                fillterImg.setImageResource(R.drawable.ic_funline_shaixuan_sel);
                topFillterImage.setImageResource(R.drawable.ic_funline_shaixuan_sel);
                fillterText.setTextColor(Color.parseColor("#3884ff"));
                topFillterText.setTextColor(Color.parseColor("#3884ff"));
                if (fillterPopWindow != null) {
                    fillterPopWindow.toggle(view_pop_line, 0, 0);
                }
            }
        });

        // Clears every filter: both chip lists are emptied, both chip rows hidden, all *Param
        // strings blanked so loadProducts omits them, and the popup reset. The list is then
        // reloaded from page 0.
        clearText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                UACountUtil.trackEvent("1030761411000", "", "清除所有筛选条件(11)");
                topFillterInfoAdapter.setData(new ArrayList<>());
                fillterInfoAdapter.setData(new ArrayList<>());
                fillterInfoLayout.setVisibility(View.GONE);
                topFillterInfoLayout.setVisibility(View.GONE);
                categoryParam = "";
                termMinParam = "";
                termMaxParam = "";
                limitMinParam = "";
                limitMaxParam = "";
                fillterPopWindow.reset();
                pageIndex = 0;
                mXRecyclerView.setLoadingMoreEnabled(true);
                loadProducts();
            }
        });
        topClearText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                UACountUtil.trackEvent("1030761411000", "", "清除所有筛选条件(11)");
                topFillterInfoAdapter.setData(new ArrayList<>());
                fillterInfoAdapter.setData(new ArrayList<>());
                fillterInfoLayout.setVisibility(View.GONE);
                topFillterInfoLayout.setVisibility(View.GONE);
                categoryParam = "";
                termMinParam = "";
                termMaxParam = "";
                limitMinParam = "";
                limitMaxParam = "";
                fillterPopWindow.reset();
                pageIndex = 0;
                mXRecyclerView.setLoadingMoreEnabled(true);
                loadProducts();
            }
        });

        helpLoanBgImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Does nothing until a config response has supplied bslendBO. A logged-in user
                // goes straight to its link. Otherwise login is started for a result, and
                // onActivityResult opens the link once login succeeds.
                if (bslendBO != null) {
                    UACountUtil.trackEvent("1030720000000+" + bslendBO.getStatus(), "", "帮你贷入口（状态有多个）(72)");
                    if (isLoggedIn()) {
                        if (!TextUtils.isEmpty(bslendBO.getLinkUrl())) {
                            Intent intent = new Intent(getActivity(), WebViewActivity.class);
                            intent.putExtra("url", bslendBO.getLinkUrl());
                            startActivity(intent);
                        }
                    } else {
                        Intent intent = new Intent(getActivity(), LoginActivity.class);
                        startActivityForResult(intent, loginRequestCode);
                    }
                }
            }
        });

        tabTexts.add(flexText);
        tabTexts.add(limitText);
        tabTexts.add(downloadText);

        tabSubTexts.add(topFlexText);
        tabSubTexts.add(topLimitText);
        tabSubTexts.add(topDownloadText);

        // The pinned ad image and the header ad image show the same ad and handle taps the same
        // way. The ad is handed to the host when it is an XnMainActivity, and the detail screen is
        // opened with request code 30003 there, or 0 under any other host.
        topAdver.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (adverDetail != null) {
                    UACountUtil.trackEvent("1030722000000+" + adverDetail.getMarking() + "+" + adverDetail.getId(), "", "广告位点击");
                    if (getActivity() instanceof XnMainActivity) {
                        ((XnMainActivity) getActivity()).setProductDetail(adverDetail);
                    }
                    if (getActivity() instanceof XnMainActivity) {
                        WealthUtil.openProductDetailForResult(getContext(), adverDetail, 30003);
                    } else {
                        WealthUtil.openProductDetailForResult(getContext(), adverDetail, 0);
                    }
                }
            }
        });
        adverImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (adverDetail != null) {
                    UACountUtil.trackEvent("1030722000000+" + adverDetail.getMarking() + "+" + adverDetail.getId(), "", "广告位点击");
                    if (getActivity() instanceof XnMainActivity) {
                        ((XnMainActivity) getActivity()).setProductDetail(adverDetail);
                    }
                    if (getActivity() instanceof XnMainActivity) {
                        WealthUtil.openProductDetailForResult(getContext(), adverDetail, 30003);
                    } else {
                        WealthUtil.openProductDetailForResult(getContext(), adverDetail, 0);
                    }
                }
            }
        });
    }

    /**
     * Starts at 1, so the first onHiddenChanged call only raises it to 2 and returns; every later
     * call is handled.
     */
    private int hiddenCount = 1;//跳过第一次onHiddenChanged回调

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_newloan;
    }

    @Override
    public void onLazyLoad() {

    }

    @Override
    public void initData() {
        app = (ZXApplication) activity.getApplication();

        if (ImmersionBar.isSupportStatusBarDarkFont()) {
            topview.setVisibility(View.VISIBLE);
        } else {
            topview.setVisibility(View.GONE);
        }

        loadLoanConfig();
        loadFillterCondition();

        marketAdapter = new NewProMarketAdapter(getActivity());
        fillterInfoAdapter = new FillterInfoAdapter(getActivity());
        topFillterInfoAdapter = new FillterInfoAdapter(getActivity());

        // The product list scrolls vertically, while both chip lists below scroll horizontally.
        LinearLayoutManager layoutManager1 = new LinearLayoutManager(getActivity());
        layoutManager1.setOrientation(LinearLayoutManager.VERTICAL);
        mXRecyclerView.setLayoutManager(layoutManager1);

        LinearLayoutManager layoutManager2 = new LinearLayoutManager(getActivity());
        layoutManager2.setOrientation(LinearLayoutManager.HORIZONTAL);
        fillterRecyclerView.setLayoutManager(layoutManager2);

        LinearLayoutManager layoutManager3 = new LinearLayoutManager(getActivity());
        layoutManager3.setOrientation(LinearLayoutManager.HORIZONTAL);
        topFillterInfoRecyclerView.setLayoutManager(layoutManager3);

        fillterRecyclerView.setAdapter(fillterInfoAdapter);
        topFillterInfoRecyclerView.setAdapter(topFillterInfoAdapter);

        // Keeps the nested chip lists from taking focus away from the outer product list.
        fillterRecyclerView.setFocusable(false);
        topFillterInfoRecyclerView.setFocusable(false);

        // The header is added before the adapter is attached. The scroll math elsewhere treats the
        // header as the item at list position 1.
        mXRecyclerView.addHeaderView(headView);
        mXRecyclerView.setAdapter(marketAdapter);
        mXRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // A pull-to-refresh resets paging and reloads the config, which reloads products
                // from its callback, and the filter conditions.
                pageIndex = 0;
                marketAdapter.setFootLayout(0);
                mXRecyclerView.setLoadingMoreEnabled(true);
                loadLoanConfig();
                loadFillterCondition();
            }

            @Override
            public void onLoadMore() {
                // Loads the next page. pageIndex was already advanced by the previous loadProducts
                // call.
                loadProducts();
            }
        });
        mXRecyclerView.setLimitNumberToCallLoadMore(2);

        //删除单个筛选条件
        fillterInfoAdapter.setCloseListener(new FillterInfoAdapter.CloseListener() {
            @Override
            public void onClose(int position) {
                removeFillterItem(position);
            }
        });

        //删除单个筛选条件
        topFillterInfoAdapter.setCloseListener(new FillterInfoAdapter.CloseListener() {
            @Override
            public void onClose(int position) {
                removeFillterItem(position);
            }
        });

        classifyAdapter = new LoanClassifyGridAdapter(activity);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(activity, 4);
        adverRecyclerView.setLayoutManager(gridLayoutManager);
        adverRecyclerView.setAdapter(classifyAdapter);
        classifyAdapter.setItemCallback(new RecyclerItemCallback<ProConfig.LexiconBOListBean, LoanClassifyGridAdapter.ViewHolder>() {
            @Override
            public void onItemClick(int position, ProConfig.LexiconBOListBean lexiconBOListBean, int action, LoanClassifyGridAdapter.ViewHolder vh) {
                super.onItemClick(position, lexiconBOListBean, action, vh);
                // Items with no jump type are ignored. For INNER items, an H5 presentation with a
                // URL opens the web view, and anything else opens the category list screen with
                // the item's name, id and codes. For any other jump type, the item's URL opens in
                // the web view, or nothing happens when the URL is empty.
                if (lexiconBOListBean.getJump() != null) {
                    if (lexiconBOListBean.getJump().equals("INNER")) {
                        UACountUtil.trackEvent("1030710000000+" + lexiconBOListBean.getName() + "+" + position, "", "头部主题入口（多个）(71)");
                        if (lexiconBOListBean.getPresentation().contains("H5") && !TextUtils.isEmpty(lexiconBOListBean.getUrl())) {
                            Intent intent = new Intent(activity, WebViewActivity.class);
                            intent.putExtra("url", lexiconBOListBean.getUrl());
                            startActivity(intent);
                        } else {
                            Intent intent = new Intent(activity, LoanClassifyActivity.class);
                            intent.putExtra("title", lexiconBOListBean.getName());
                            intent.putExtra("lexiconId", lexiconBOListBean.getId());
                            intent.putExtra("channelCode", lexiconBOListBean.getChannelCode());
                            intent.putExtra("sceneCode", lexiconBOListBean.getSceneCode());
                            startActivity(intent);
                        }
                    } else {
                        if (TextUtils.isEmpty(lexiconBOListBean.getUrl())) {
                            return;
                        }
                        Intent intent = new Intent(activity, WebViewActivity.class);
                        intent.putExtra("url", lexiconBOListBean.getUrl());
                        startActivity(intent);
                    }
                }
            }
        });

        marketAdapter.setItemCallback(new RecyclerItemCallback<ProductMsgDetail, NewProMarketAdapter.ViewHolder>() {
            @Override
            public void onItemClick(int position, ProductMsgDetail productMsgDetail, int action, NewProMarketAdapter.ViewHolder vh) {
                super.onItemClick(position, productMsgDetail, action, vh);
                if (getActivity() instanceof XnMainActivity) {
                    ((XnMainActivity) getActivity()).setProductDetail(productMsgDetail);
                }
                // Adds a tag to the tracking key: "member" takes precedence over "compensate ",
                // and "none" is used when neither flag is set.
                String str3 = "none";
                if (productMsgDetail.isMember()) {
                    str3 = "member";
                } else if (productMsgDetail.isCompensate()) {
                    str3 = "compensate ";
                }
                UACountUtil.trackEventWithContext("1030500000000+" + productMsgDetail.getMarking() + "+" + productMsgDetail.getId() + "+" + str3 + "+" + position, ConstantUA.W, "贷款产品", activity);
                if (getActivity() instanceof XnMainActivity) {
                    WealthUtil.openProductDetailForResult(getContext(), productMsgDetail, 30003);
                } else {
                    WealthUtil.openProductDetailForResult(getContext(), productMsgDetail, 0);
                }
            }
        });
        mXRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // Swaps the two tab rows when the scroll offset crosses the header tab row's top.
                // For example, with barLayout top at 600, scrolling down to offset 650 shows the
                // pinned row and hides the header row; scrolling back up to 580 reverses that. The
                // header row becomes INVISIBLE rather than GONE, so the header keeps its height
                // and the offset math stays consistent.
                if (dy > 0) {
                    if (getScrollOffset() <= barLayout.getTop()) {
                        return;
                    }
                    topBarLayout.setVisibility(View.VISIBLE);
                    barLayout.setVisibility(View.INVISIBLE);
                } else {
                    if (getScrollOffset() > barLayout.getTop()) {
                        return;
                    }
                    topBarLayout.setVisibility(View.GONE);
                    barLayout.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * Estimates how far the list has scrolled in pixels. Position 1 is the header and positions
     * from 2 are product rows, all assumed to be as tall as the first visible one. For example,
     * with the first visible row at 5, a row height of 200, top −50 and a 900 px header, the
     * result is (5−2)×200 + 50 + 900 = 1550.
     */
    private int getScrollOffset() {
        LinearLayoutManager mManager = (LinearLayoutManager) mXRecyclerView.getLayoutManager();
        int firstVisible = mManager.findFirstVisibleItemPosition();
        View firstItem = mManager.findViewByPosition(firstVisible);

        if (firstVisible == 1) {
            return -firstItem.getTop();
        } else {
            int height = firstItem.getHeight();
            int margin = (firstVisible - 2) * height;

            int offset = margin - firstItem.getTop();

            return offset + headView.getHeight();
        }
    }

    /**
     * Acts only while the header is the first visible item. It scrolls so the header's tab row
     * ends up just under the title, the visible chip row and the pinned ad. For example, with the
     * header top at −100, a 900 px header, a 120 px title, a hidden chip row and a 150 px ad, it
     * scrolls by 530. Once the list is scrolled past the header it does nothing.
     */
    private void scrollToTopBar() {
        LinearLayoutManager mManager = (LinearLayoutManager) mXRecyclerView.getLayoutManager();
        int firstVisible = mManager.findFirstVisibleItemPosition();
        View firstItem = mManager.findViewByPosition(firstVisible);
        if (firstVisible == 1) {
            int topAdverHeight = 0;
            if (topFillterInfoLayout.getVisibility() == View.VISIBLE) {
                topAdverHeight = topFillterInfoLayout.getHeight();
            }
            mXRecyclerView.scrollBy(0, firstItem.getTop() + headView.getHeight() - titleText.getHeight() - topAdverHeight - topAdver.getHeight());
        }
    }

    private void updateTabColors(int position) {
        // Highlights index position in both tab lists and greys the other two. A position outside
        // 0–2 greys all three.
        for (int i = 0; i < tabTexts.size(); i++) {
            if (i == position) {
                tabTexts.get(i).setTextColor(Color.parseColor("#3884ff"));
                tabSubTexts.get(i).setTextColor(Color.parseColor("#3884ff"));
            } else {
                tabTexts.get(i).setTextColor(Color.parseColor("#666666"));
                tabSubTexts.get(i).setTextColor(Color.parseColor("#666666"));
            }
        }
    }

    private void loadLoanConfig() {
        // Request headers carry the phone number only when logged in, plus fixed channel and scene
        // codes and the current city.
        Map header = new HashMap(16);

        if (isLoggedIn()) {
            header.put("phoneNumber", Utility.getAccount(getActivity()).getPhone());
        }

        header.put("channelCode", "CREDIT_BUTLER");
        header.put("sceneCode", "LOAN_CONFIG");
        header.put("location", "" + app.getCityNow());

        OkHttpClientUtils.getWithCallback(getActivity(), "https://api.loanmarket.example/mfabric/cspadve/loan_tab/config.json",
                header, false, new DataResponseIsHaveInterface() {
                    @Override
                    public void onResponse(String string) throws JSONException {
                        // A successful response is parsed with fastjson, passed to the adapter,
                        // and followed by a product load. The banner, topic grid and help-loan
                        // image are then rebuilt from the same config.
                        proConfig = JSONObject.parseObject(string, ProConfig.class);
                        marketAdapter.setProConfig(proConfig);
                        loadProducts();

                        MyLog.debugDefault("贷款超市配置信息：" + proConfig.toString());
                        mXRecyclerView.refreshComplete();
                        mXRecyclerView.loadMoreComplete();


                        final List<ProductMsgDetail> adverList = proConfig.getAdveMsgAssembleBOList();
                        // Null entries are removed so the banner page count, the indicator count
                        // and the click positions all refer to the same list.
                        if (adverList != null) adverList.removeAll(Collections.singleton(null));
                        if (adverList != null && adverList.size() != 0) {
                            banner.setVisibility(View.VISIBLE);
                            waterDropIndicator.setVisibility(View.VISIBLE);
                            bannerLayout.setVisibility(View.VISIBLE);
                            // The water-drop indicator follows the banner library's internal view
                            // pager, which is found by id inside the banner.
                            waterDropIndicator.setViewPager((BannerViewPager) banner.findViewById(R.id.bannerViewPager));
                            waterDropIndicator.setItemNum(adverList.size());
                            waterDropIndicator.requestLayout();

                            banner.setImageLoader(new ImageLoader() {
                                @Override
                                public void displayImage(Context context, Object path, ImageView imageView) {
                                    if (!TextUtils.isEmpty(path.toString())) {
                                        GlideUtils.loadImageWithPlaceholder(context, path.toString(), imageView);
                                    }
                                }
                            });


                            banner.setOnBannerListener(new OnBannerListener() {
                                @Override
                                public void OnBannerClick(int position) {
                                    // Taps are ignored while app.isCheatSwitchState() returns
                                    // true. Otherwise the tapped ad is handed to the host and its
                                    // detail screen is opened.
                                    if (!app.isCheatSwitchState()) {
                                        ProductMsgDetail productMsgDetail = adverList.get(position);
                                        if (getActivity() instanceof XnMainActivity) {
                                            ((XnMainActivity) getActivity()).setProductDetail(productMsgDetail);
                                        }
                                        UACountUtil.trackEvent("1030700000000+" + productMsgDetail.getMarking() + "+" + productMsgDetail.getId(), "", "banner（多个）(70)");
                                        WealthUtil.openProductDetailForResult(getContext(), productMsgDetail, 30003);
                                    }
                                }
                            });
                            banner.setBannerStyle(0);
                            banner.setIndicatorGravity(6);
                            int len = adverList.size();
                            // A single ad does not autoplay, and its indicator is hidden.
                            if (len == 1) {
                                banner.isAutoPlay(false);
                                waterDropIndicator.setVisibility(View.GONE);
                            }
                            List<String> imgUrlList = new ArrayList();
                            for (int i = 0; i < len; i++) {
                                ProductMsgDetail detail = adverList.get(i);
                                if (detail == null) {
                                    return;
                                }
                                imgUrlList.add(detail.getLogo());
                            }
                            banner.setImages(imgUrlList);
                            // Each banner page stays for 3000 ms before autoplay moves on.
                            banner.setDelayTime(3000);
                            banner.start();
                        } else {
                            banner.setVisibility(View.GONE);
                            waterDropIndicator.setVisibility(View.GONE);
                            bannerLayout.setVisibility(View.GONE);
                        }

                        List<ProConfig.LexiconBOListBean> topList = proConfig.getLexiconBOList();
                        // The topic grid shows only when the config has at least one entry.
                        if (topList != null && topList.size() != 0) {
                            adverRecyclerView.setVisibility(View.VISIBLE);
                            classifyAdapter.setData(topList);
                        } else {
                            adverRecyclerView.setVisibility(View.GONE);
                        }

                        bslendBO = proConfig.getBslendBO();
                        // The help-loan image and its shadow appear only when a picture URL is
                        // present.
                        if (bslendBO != null && !TextUtils.isEmpty(bslendBO.getPicUrl())) {
                            helpLoanBgImg.setVisibility(View.VISIBLE);
                            helpLoanShadowImg.setVisibility(View.VISIBLE);
                            GlideUtils.loadImageWithPlaceholder(activity, bslendBO.getPicUrl() + "", helpLoanBgImg);
                        } else {
                            helpLoanBgImg.setVisibility(View.GONE);
                            helpLoanShadowImg.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onError(String errstr) {
                        // A failed config request still loads products, so the list fills even
                        // without banner or topic data.
                        mXRecyclerView.refreshComplete();
                        mXRecyclerView.loadMoreComplete();
                        loadProducts();
                    }

                    @Override
                    public void onNoData() {
                        onError(null);
                    }
                });
    }

    private ProductMsgDetail adverDetail;
    AutoWidthImageView adverImg;
    /**
     * Fetches the single special ad after each successful product page. A non-null result shows
     * the ad's logo in both ad views, while a null result or an error hides both.
     */
    private void loadSpecialAdver() {
        Map data = new HashMap();
        data.put("channelCode", "CREDIT_BUTLER");
        data.put("sceneCode", "SPECIAL_ADVE");
        data.put("location", "" + app.getCityNow());

        OkHttpClientUtils.getWithCallback(getActivity(), "https://api.loanmarket.example/mfabric/cspadve/adve/getLoanAdve.json",
                data, false, new DataResponseIsHaveInterface() {
                    @Override
                    public void onResponse(String string) throws JSONException {
                        adverDetail = JSONObject.parseObject(string, ProductMsgDetail.class);
                        if (adverDetail != null) {
                            topAdver.setVisibility(View.VISIBLE);
                            adverImg.setVisibility(View.VISIBLE);
                            GlideUtils.loadImageNoPlaceholder(activity, adverDetail.getLogo() + "", topAdver);
                            GlideUtils.loadImageNoPlaceholder(activity, adverDetail.getLogo() + "", adverImg);
                        } else {
                            topAdver.setVisibility(View.GONE);
                            adverImg.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onError(String errstr) {
                        topAdver.setVisibility(View.GONE);
                        adverImg.setVisibility(View.GONE);
                    }
                });
    }

    @InjectView(R.id.img_top_adver)
    AutoWidthImageView topAdver;

    private void loadProducts() {
        Map data = new HashMap();
        data.put("channelCode", "CREDIT_BUTLER");
        data.put("sceneCode", "LOAN_TAB");
        data.put("template", "CREDIT_INDEX_CORNER");
        // Post-increment sends the current page and advances the field. For example, 0 is sent and
        // pageIndex becomes 1, ready for the next load-more.
        data.put("pageIndex", "" + pageIndex++);
        data.put("location", "" + app.getCityNow());
        data.put("pageSize", "20");
        data.put("sortField", sortField);
        data.put("sortType", sortType);
        data.put("addLoanRateTag", "false");
        data.put("simpleFormat", "false");
        // Empty filter values are left out, so the server applies no bound for them.
        data.put("formatLimitAmount", "100000");

        if (!TextUtils.isEmpty(categoryParam)) {
            data.put("category", categoryParam);
        }
        if (!TextUtils.isEmpty(termMinParam)) {
            data.put("loanTermMin", termMinParam);
        }
        if (!TextUtils.isEmpty(termMaxParam)) {
            data.put("loanTermMax", termMaxParam);
        }
        if (!TextUtils.isEmpty(limitMinParam)) {
            data.put("loanLimitMin", limitMinParam);
        }
        if (!TextUtils.isEmpty(limitMaxParam)) {
            data.put("loanLimitMax", limitMaxParam);
        }

        OkHttpClientUtils.getWithCallback(getActivity(), "https://api.loanmarket.example/mfabric/cspadve/product/queryPage.json",
                data, false, new DataResponseIsHaveInterface() {
                    @Override
                    public void onResponse(String string) throws JSONException {
                        loadSpecialAdver();

                        if (topOffset == 0) {
                            topOffset = barLayout.getTop();
                        }

                        // The sort popup is built only once. Its offset uses the title, header tab
                        // row and status bar heights, which have been measured by the time a
                        // response arrives.
                        if (flexPopWindow == null) {
                            flexPopWindow = new FlexPopWindow(activity, titleText.getHeight() + barLayout.getHeight() + DensityUtils.getStatusBarHeight(activity));
                            flexPopWindow.setSelectListener(new FlexPopWindow.SelectListener() {
                                @Override
                                public void onSelect(int position) {
                                    flexPopWindow.setSelectedIndex(position);
                                    topFlexImg.setImageResource(R.drawable.ic_glo_folddown_m_sel);
                                    flexImg.setImageResource(R.drawable.ic_glo_folddown_m_sel);
                                    topLimitUpImage.setImageResource(R.drawable.ic_glo_foldup_s);
                                    limitUpImg.setImageResource(R.drawable.ic_glo_foldup_s);
                                    limitDownImg.setImageResource(R.drawable.ic_glo_folddown_s);
                                    topLimitDownImage.setImageResource(R.drawable.ic_glo_folddown_s);
                                    topDowmLoadImg.setImageResource(R.drawable.ic_glo_folddown_m);
                                    downloadImg.setImageResource(R.drawable.ic_glo_folddown_m);

                                    updateTabColors(0);
                                    String item;

                                    // Option 0 clears the sort and option 1 sorts ascending by
                                    // LOAN_RATE. Both reload from page 0. Any other option returns
                                    // without loading or tracking.
                                    switch (position) {
                                        case 0:
                                            topFlexText.setText("综合");
                                            flexText.setText("综合");
                                            sortField = "";
                                            sortType = "";
                                            pageIndex = 0;
                                            mXRecyclerView.setLoadingMoreEnabled(true);
                                            marketAdapter.setFootLayout(0);
                                            loadProducts();
                                            item = "1030730000000+综合";
                                            break;
                                        case 1:
                                            topFlexText.setText("利息低");
                                            flexText.setText("利息低");
                                            pageIndex = 0;
                                            mXRecyclerView.setLoadingMoreEnabled(true);
                                            sortType = "ASC";
                                            sortField = "LOAN_RATE";
                                            marketAdapter.setFootLayout(0);
                                            loadProducts();
                                            item = "1030730000000+利息低";
                                            break;
                                        default:
                                            return;
                                    }
                                    UACountUtil.trackEvent(item, "", "综合排序(73)");
                                }
                            });
                        }

                        mXRecyclerView.refreshComplete();
                        mXRecyclerView.loadMoreComplete();

                        WealthListBean wealthListBean = GsonUtil.fromJson(string, WealthListBean.class);

                        // The page index reported by the server decides the update: page 0
                        // replaces the adapter data, and later pages are appended.
                        if (wealthListBean.getPageBean().getPageIndex() == 0) {
                            marketAdapter.setData(wealthListBean.getPageBean().getResultObj());
                        } else {
                            marketAdapter.addData(wealthListBean.getPageBean().getResultObj());
                        }

                        // The last page is reached when pageIndex + 1 equals totalPage (for
                        // example page 2 of 3), or when there are no pages at all. Load-more then
                        // stops and the end footer appears. With more than 9 items the bottom
                        // padding is dropped.
                        if (wealthListBean.getPageBean().getPageIndex() + 1 == wealthListBean.getPageBean().getTotalPage() || wealthListBean.getPageBean().getTotalPage() == 0) {
                            mXRecyclerView.setLoadingMoreEnabled(false);
                            marketAdapter.setFootLayout(R.layout.footview_promarket);
                            if (marketAdapter.getData().size() > 9) {
                                marketAdapter.setBottomSpaceHeight(0);
                                marketAdapter.notifyDataSetChanged();
                            }
                        }

                        // With no results, the empty view is sized to fill mainLayout below the
                        // pinned bar's bottom. It shows the help-loan entry from the config when
                        // one exists, and the end footer set just above is cleared again.
                        if (wealthListBean.getPageBean().getTotalPage() == 0) {
                            emptyDataLayout.setVisibility(View.VISIBLE);
                            ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) emptyDataLayout.getLayoutParams();
                            params.height = mainLayout.getHeight() - topBarLayout.getBottom();
                            emptyDataLayout.setLayoutParams(params);

                            if (proConfig != null && proConfig.getHelpLoanConfigBO() != null) {
                                GlideUtils.loadImageWithPlaceholder(getActivity(), proConfig.getHelpLoanConfigBO().getIcon(), nodataLogoImg);
                                nodataNameText.setText(proConfig.getHelpLoanConfigBO().getTitle() + "");
                                helpLoanLayout.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        if (!TextUtils.isEmpty(proConfig.getHelpLoanConfigBO().getUrl())) {
                                            Intent intent = new Intent(getActivity(), WebViewActivity.class);
                                            intent.putExtra("url", proConfig.getHelpLoanConfigBO().getUrl());
                                            startActivity(intent);
                                        }
                                    }
                                });
                            }

                            marketAdapter.setFootLayout(0);
                        } else {
                            emptyDataLayout.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onError(String errstr) {
                        mXRecyclerView.refreshComplete();
                        mXRecyclerView.loadMoreComplete();
                        // Undoes the increment made when the request was built, so a retry asks
                        // for the same page.
                        pageIndex--;
                    }

                    @Override
                    public void onNoData() {
                        onError(null);
                    }
                });
    }

    @Override
    public void onViewDestroyed() {

    }


    /**
     * 获取贷款查询条件
     */
    public void loadFillterCondition() {
        // A successful response replaces the stored conditions and binds them to the popup, which
        // is created on the first success. Errors are ignored, so the popup stays null until some
        // call succeeds.
        HashMap<String, String> data = new HashMap<>();
        data.put("location", app.getCityForUA());
        OkHttpClientUtils.getWithCallback(activity, "https://api.loanmarket.example/mfabric/cspadve/product/credit/condition.json",
                data,
                false, new DataResponseIsHaveInterface() {
                    @Override
                    public void onResponse(String string) throws JSONException {
                        MyLog.debugDefault("获取贷款查询条件信息：" + string);
                        loanFillterCondition = GsonUtil.fromJson(string, LoanFillterCondition.class);

                        if (fillterPopWindow == null) {
                            fillterPopWindow = new FillterPopWindow(activity, titleText.getHeight() + barLayout.getHeight() + DensityUtils.getStatusBarHeight(activity));
                            fillterPopWindow.setListener(new FillterPopWindow.FillterListener() {
                                @Override
                                public void onFilterChanged(String category, int termMin, int termMax, int limitMin, int limitMax,
                                                            List<LoanFillterCondition.LoanCategoryBOListBean> categories,
                                                            List<LoanFillterCondition.LoanTermBOListBean> terms) {
                                    categoryParam = category;
                                    // The popup uses −1 for an unset term bound, and that becomes
                                    // an empty, omitted parameter. Amount limits are always sent,
                                    // even when 0.
                                    termMinParam = termMin == -1 ? "" : "" + termMin;
                                    termMaxParam = termMax == -1 ? "" : "" + termMax;
                                    limitMaxParam = "" + limitMax;
                                    limitMinParam = "" + limitMin;
                                    pageIndex = 0;
                                    mXRecyclerView.setLoadingMoreEnabled(true);
                                    loadProducts();


                                    selectedCategories = categories;
                                    selectedTerms = terms;
                                    // The first chip is always the amount range. For example,
                                    // limits 1000 and 5000 give "¥1000~¥5000", followed by one
                                    // chip per selected category and then per selected term. Both
                                    // chip rows receive this list.
                                    if (!categories.isEmpty() || !terms.isEmpty() || limitMin != 0 || limitMax != 0) {
                                        fillterInfoLayout.setVisibility(View.VISIBLE);
                                        topFillterInfoLayout.setVisibility(View.VISIBLE);

                                        List fillterInfoList = new ArrayList();
                                        fillterInfoList.add("¥" + limitMin + "~" + "¥" + limitMax);
                                        for (int i = 0; i < categories.size(); i++) {
                                            fillterInfoList.add(categories.get(i));
                                        }
                                        for (int i = 0; i < terms.size(); i++) {
                                            fillterInfoList.add(terms.get(i));
                                        }
                                        fillterInfoAdapter.setData(fillterInfoList);
                                        topFillterInfoAdapter.setData(fillterInfoList);
                                    } else {
                                        fillterInfoLayout.setVisibility(View.GONE);
                                        topFillterInfoLayout.setVisibility(View.GONE);
                                    }


                                }
                            });
                        }
                        fillterPopWindow.bindCondition(loanFillterCondition);
                    }

                    @Override
                    public void onError(String errstr) {

                    }
                });

    }

    /**
     * 删除单个筛选条件
     *
     * @param position 筛选条件在列表中的位置
     */
    public void removeFillterItem(int position) {
        // The chip's type decides what gets removed. A category or term chip is removed from the
        // selections by name, and the String amount chip clears both limit params. The remaining
        // selections are then turned back into request parameters and the list reloads from page
        // 0.
        UACountUtil.trackEvent("1030761410000", "", "单项删除筛选条件(10)");
        Object fillterInfo = fillterInfoAdapter.getData().get(position);

        if (fillterInfo instanceof LoanFillterCondition.LoanCategoryBOListBean) {
            for (int i = 0; i < selectedCategories.size(); i++) {
                if (selectedCategories.get(i).getName().equals(((LoanFillterCondition.LoanCategoryBOListBean) fillterInfo).getName())) {
                    selectedCategories.remove(i);
                }
            }
        } else if (fillterInfo instanceof LoanFillterCondition.LoanTermBOListBean) {
            for (int i = 0; i < selectedTerms.size(); i++) {
                if (selectedTerms.get(i).getName().equals(((LoanFillterCondition.LoanTermBOListBean) fillterInfo).getName())) {
                    selectedTerms.remove(i);
                }
            }
        } else if (fillterInfo instanceof String) {//金额只有一个，所以直接删除
            limitMinParam = "";
            limitMaxParam = "";
        }

        // Joins the remaining category values with commas. For two categories with values A and B,
        // ",A,B" becomes "A,B".
        String selectCategory = "";
        for (int i = 0; i < selectedCategories.size(); i++) {
            selectCategory += "," + selectedCategories.get(i).getValue();
        }
        if (selectCategory.startsWith(",")) {
            selectCategory = selectCategory.substring(1, selectCategory.length());
        }

        // Both bounds of every selected term are pooled, and the overall min and max become the
        // range. For example, terms 3–6 and 12–24 give the list 6, 3, 24, 12, so the range is min
        // 3 and max 24. With no terms both stay −1 and become empty params.
        List<Integer> selectTerms = new ArrayList<>();
        for (int i = 0; i < selectedTerms.size(); i++) {
            selectTerms.add(selectedTerms.get(i).getMax());
            selectTerms.add(selectedTerms.get(i).getMin());
        }

        int maxTerm = -1;
        int minTerm = -1;

        if (selectTerms.size() > 0) {
            maxTerm = selectTerms.get(0);
            minTerm = selectTerms.get(0);
        }
        for (Integer i : selectTerms) {
            if (i > maxTerm) {
                maxTerm = i;
            }
            if (i < minTerm) {
                minTerm = i;
            }
        }

        categoryParam = selectCategory;
        termMaxParam = maxTerm == -1 ? "" : "" + maxTerm;
        termMinParam = minTerm == -1 ? "" : "" + minTerm;
        pageIndex = 0;
        mXRecyclerView.setLoadingMoreEnabled(true);
        loadProducts();

        fillterInfoAdapter.getData().remove(position);
        fillterInfoAdapter.notifyDataSetChanged();

        topFillterInfoAdapter.getData().remove(position);
        topFillterInfoAdapter.notifyDataSetChanged();

        // The chip rows hide only when no category, term or amount limit is left.
        if (selectedTerms.isEmpty() && selectedCategories.isEmpty() && TextUtils.isEmpty(limitMinParam) && TextUtils.isEmpty(limitMaxParam)) {
            fillterInfoLayout.setVisibility(View.GONE);
            topFillterInfoLayout.setVisibility(View.GONE);
        }

        if (fillterPopWindow != null) {
            // The popup's own selection is brought back in line with the chips that remain.
            fillterPopWindow.restoreSelection(selectedCategories, selectedTerms, limitMinParam, limitMaxParam);
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Continues a help-loan tap that needed a login. After a successful login for
        // loginRequestCode, the stored link opens when it is non-empty.
        if (resultCode == getActivity().RESULT_OK && requestCode == loginRequestCode) {
            if (!TextUtils.isEmpty(bslendBO.getLinkUrl())) {
                Intent intent = new Intent(getActivity(), WebViewActivity.class);
                intent.putExtra("url", bslendBO.getLinkUrl());
                startActivity(intent);
            }
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        if (hiddenCount <= 1) {
            hiddenCount++;
            return;
        }
        if (!hidden) {
            if (ImmersionBar.isSupportStatusBarDarkFont()) {
                ImmersionBar.with(this)
                        .transparentStatusBar()
                        .statusBarDarkFont(true)
                        .init();
            } else {
                ImmersionBar.with(this)
                        .statusBarColor(R.color.white)
                        .fitsSystemWindows(true)
                        .statusBarDarkFont(false)
                        .statusBarAlpha(0.3f)
                        .init();
            }

            UACountUtil.trackEvent("enter_page", "贷款TAB页", "贷款");
            if (marketAdapter != null) {
                marketAdapter.notifyDataSetChanged();
            }
        } else {
            UACountUtil.trackEvent("leave_page", "贷款TAB页", "贷款");
        }
        super.onHiddenChanged(hidden);
    }

}
