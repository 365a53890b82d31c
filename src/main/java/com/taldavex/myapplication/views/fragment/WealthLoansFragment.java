/*
 * Shows a paged list of loan products with a slide-down filter panel for amount, term and
 * category. onActivityCreated sets up the views and registers a receiver for two broadcast
 * actions. It then fetches the filter options with loadCondition and the first page with
 * loadProducts. Grid taps change shared index lists and the working bounds (minTerm, maxTerm,
 * minLimit, maxLimit, categoryValues). Closing through btnDone freezes these into the applied
 * fields and sends a broadcast whose receiver resets paging and reloads; closing any other way
 * restores the last applied values. Selections persist on the application object through
 * saveSelections, and a separate help button polls and clears an order status badge.
 */
package com.taldavex.myapplication.views.fragment;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.annotation.TargetApi;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.daimajia.slider.library.SliderLayout;
import com.taldavex.myapplication.R;
import com.taldavex.myapplication.ZXApplication;
import com.taldavex.myapplication.common.ConstantUA;
import com.taldavex.myapplication.constant.GlideUtils;
import com.taldavex.myapplication.interfaces.DataResponseIsHaveInterface;
import com.taldavex.myapplication.interfaces.RecycleItemClickListener;
import com.taldavex.myapplication.models.City;
import com.taldavex.myapplication.models.bean.Advert;
import com.taldavex.myapplication.models.bean.CommunityGrid;
import com.taldavex.myapplication.models.bean.wealthBean.ProductMsgDetail;
import com.taldavex.myapplication.models.bean.wealthBean.SearchConditionBean;
import com.taldavex.myapplication.models.bean.wealthBean.SelectedItemBean;
import com.taldavex.myapplication.models.bean.wealthBean.WealthListBean;
import com.taldavex.myapplication.utils.CommonUtil;
import com.taldavex.myapplication.utils.OkHttpClientUtils;
import com.taldavex.myapplication.utils.PxUtils;
import com.taldavex.myapplication.utils.Utility;
import com.taldavex.myapplication.views.activities.HelpLoanActivity;
import com.taldavex.myapplication.views.activities.LoanActivity;
import com.taldavex.myapplication.views.activities.XnMainActivity;
import com.taldavex.myapplication.views.activities.appuser.LoginActivity;
import com.taldavex.myapplication.views.activities.base.BaseFragmentActivity;
import com.taldavex.myapplication.views.activities.wealth.WealthApplyView;
import com.taldavex.myapplication.views.activities.wealth.WealthUtil;
import com.taldavex.myapplication.views.activities.wealth.adapter.WealthCommonAdapter;
import com.taldavex.myapplication.views.activities.wealth.adapter.WealthImageTextAdapter;
import com.taldavex.myapplication.views.activities.web.WebViewActivity;
import com.taldavex.myapplication.views.adapter.LoanAdapter;
import com.taldavex.myapplication.views.view.NoScrollGridView;
import com.umeng.analytics.MobclickAgent;
import com.wangyal.util.GsonUtil;
import com.lanmevel.library.gjj.view.xnrecyclerview.PullLoadMoreRecyclerView;
import com.lanmevel.uamodule.bean.UADataEvents;
import com.lanmevel.uamodule.util.UACountUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class WealthLoansFragment extends Fragment implements PullLoadMoreRecyclerView.PullLoadMoreListener {
    /**
     * Decides how the next product response is used: true replaces productList (swipe refresh,
     * filter change, first load), false appends the page (load-more).
     */
    private boolean needReload = true;
    @InjectView(R.id.rv_list)
    PullLoadMoreRecyclerView pullLoadMoreRecyclerView;
    @InjectView(R.id.srl_loading)
    SwipeRefreshLayout swipeRefreshLayout;
    private Advert advert;
    private Advert bottomAdvert;
    private LoanAdapter loanAdapter;
    private Context context;
    /**
     * Page number sent with the next request. Refresh paths reset it to 0. A response that is not
     * past the last page sets it to the server's page index plus one.
     */
    private int pageIndex = 0;
    @InjectView(R.id.wap_apply)
    WealthApplyView wapApply;
    @InjectView(R.id.ll_wealth)
    LinearLayout llWealth;
    @InjectView(R.id.rl_nodata_total)
    RelativeLayout rlNodataTotal;
    @InjectView(R.id.ll_loan_select)
    LinearLayout llLoanSelect;
    @InjectView(R.id.ll_chose_item)
    LinearLayout llChoseItem;
    @InjectView(R.id.scroll_view)
    ScrollView scrollView;
    @InjectView(R.id.ll_total)
    LinearLayout llTotal;
    @InjectView(R.id.btn_done)
    TextView btnDone;
    @InjectView(R.id.fl_bot)
    FrameLayout flBot;
    @InjectView(R.id.gv_money)
    NoScrollGridView gvMoney;
    @InjectView(R.id.gv_type)
    NoScrollGridView gvType;
    @InjectView(R.id.gv_time)
    NoScrollGridView gvTime;
    @InjectView(R.id.tv_loan_select)
    TextView tvLoanSelect;
    @InjectView(R.id.img_loan_select)
    ImageView imgLoanSelect;
    @InjectView(R.id.tv_loan_je)
    TextView tvLoanJe;
    @InjectView(R.id.tv_loan_lx)
    TextView tvLoanLx;
    @InjectView(R.id.tv_loan_sc)
    TextView tvLoanSc;
    @InjectView(R.id.btn_clear)
    TextView btnClear;
    @InjectView(R.id.iv_help)
    ImageView ivHelp;
    @InjectView(R.id.iv_help_new)
    ImageView ivHelpNews;
    /**
     * Host activity, assigned in onActivityCreated when the host is an XnMainActivity or a
     * LoanActivity. Nearly every request, inflation and click handler below goes through it.
     */
    private BaseFragmentActivity Baseactivity;
    private ZXApplication app;
    private City city;
    private WealthCommonAdapter moneyAdapter;
    private WealthImageTextAdapter typeAdapter;
    private WealthCommonAdapter timeAdapter;
    private View sliderView;
    private SliderLayout sliderLayout;
    private List<CommunityGrid> communityGrids = new ArrayList<>();
    private List<SearchConditionBean.DataBean.TermListBean> moneyTerms;
    private List<SearchConditionBean.DataBean.TermListBean> timeTerms;
    private List<SearchConditionBean.DataBean.CategoryListBean> categoryTerms;
    private SearchConditionBean.DataBean searchCondition;
    private ArrayList<ProductMsgDetail> productList = new ArrayList<>();
    /**
     * Replaced by the receiver with the term and amount ranges carried in the selection broadcast.
     */
    ArrayList<SelectedItemBean> selectedTimes = new ArrayList<>();
    ArrayList<SelectedItemBean> selectedMoneys = new ArrayList<>();
    private ImageView advertImage;
    private View noticeLayout;
    /**
     * Positions of the selected cells in each grid. initViews takes them from the application
     * object, grid taps and clearAll edit them, and saveSelections hands them back, so the next
     * opening starts from the saved selection.
     */
    private ArrayList<Integer> timeIndexes;
    private ArrayList<Integer> typeIndexes;
    private ArrayList<Integer> moneyIndexes;
    /**
     * Tags that tell toggleItem, refreshGridSelection and updateLabels which grid an index list
     * belongs to: 0 for amount, 1 for term.
     */
    private int moneyType = 0;
    private int timeType = 1;
    private View choseView;
    /**
     * Label texts captured when the panel closes through btnDone. An empty value means nothing was
     * chosen; when the panel is dismissed it shows as the matching unrestricted label.
     */
    private String selectedTimeText;
    private String selectedMoneyText;
    private String selectedTypeText;
    /**
     * Last confirmed filter bounds. While the panel is open, the working fields change with every
     * tap; these copies let a dismiss without btnDone roll them back. 0 and the empty string mean
     * no bound.
     */
    private int appliedMinTerm = 0;
    private int appliedMaxTerm = 0;
    private int appliedMinLimit = 0;
    private int appliedMaxLimit = 0;
    private String appliedCategoryValues = "";
    /**
     * True while the server reports a non-empty help order status. A tap on ivHelp then first asks
     * the server to clear it.
     */
    private boolean hasHelpOrder = false;
    /**
     * Passed to the request helper for the product query only. It turns false after the first
     * successful response and stays false; an error leaves it true.
     */
    private boolean firstLoad = true;
    /**
     * Items per page. It is sent to the server and also used to judge a refresh result: fewer than
     * 15 items marks the list as finished.
     */
    private int pageSize = 15;

    private String tag = "WealthLoanFragment";
    /**
     * Receives the two actions registered in onActivityCreated. The selection action is the one
     * hidePanel sends after btnDone, so a confirmed filter reaches loadProducts through this
     * receiver rather than through a direct call.
     */
    private BroadcastReceiver selectionReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("android.wealth.selected")) {
                Bundle bundle = intent.getExtras();
                selectedTimes = (ArrayList<SelectedItemBean>) bundle
                        .getSerializable("timeSelectedList");
                selectedMoneys = (ArrayList<SelectedItemBean>) bundle
                        .getSerializable("moneySelectedList");
                // Resetting to page 0 with needReload set makes the response replace the list
                // instead of appending to it.
                needReload = true;
                pageIndex = 0;
                loadProducts();
            } else if (intent.getAction().equals("android.wealth.helpOrderStatus")) {

                // The order status query needs a user id, so it runs only when an account is
                // present.
                if (Utility.getAccount(WealthLoansFragment.this.context) != null) {
                    queryOrderStatus();
                }
            }
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.wealth_loan_fragment, container, false);
        // Fills the @InjectView fields. Every view field is null until this call.
        ButterKnife.inject(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The host must be one of these two types, because the lines after this block dereference
        // Baseactivity.
        if (getActivity() instanceof XnMainActivity) {

            Baseactivity = (BaseFragmentActivity) getActivity();
        } else if (getActivity() instanceof LoanActivity) {
            Baseactivity = (BaseFragmentActivity) getActivity();

        }
        context = Baseactivity;
        app = (ZXApplication) Baseactivity.getApplication();
        city = app.getCity();
        // initViews must run before setListeners: it creates loanAdapter and the grid adapters,
        // and setListeners attaches handlers to them.
        initViews();
        setListeners();
        IntentFilter filter = new IntentFilter();
        filter.addAction("android.wealth.selected");
        filter.addAction("android.wealth.helpOrderStatus");
        // Registered on the host activity; onDestroy unregisters it on the same activity, so the
        // two calls must stay paired.
        // RECEIVER_NOT_EXPORTED exists from API 33. It limits delivery to broadcasts sent from
        // inside this app. Older versions use the two-argument overload.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            getActivity().registerReceiver(selectionReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            getActivity().registerReceiver(selectionReceiver, filter);
        }
        // Both requests start together, so the product list does not wait for the filter options.
        // Grid taps do depend on the options having arrived.
        loadCondition();
        loadProducts();
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    private void initViews() {
        // Refresh is handled by the surrounding SwipeRefreshLayout, so the list's own
        // pull-to-refresh is turned off and only load-more remains.
        pullLoadMoreRecyclerView.setPullRefreshEnable(false);
        pullLoadMoreRecyclerView.setFooterViewText("正在加载中");
        pullLoadMoreRecyclerView.setLinearLayout();
        // Later responses change productList in place and call notifyDataSetChanged instead of
        // building a new adapter.
        loanAdapter = new LoanAdapter(context, productList);
        pullLoadMoreRecyclerView.setAdapter(loanAdapter);
        // Inflated with no parent, so the XML root's layout params are not applied. Both banner
        // click handlers below need an account and send anyone without one to LoginActivity.
        noticeView = LayoutInflater.from(Baseactivity).inflate(R.layout.sub_notice_layout, null);
        advertImage = (ImageView) noticeView.findViewById(R.id.img_advert);
        // 获取顶部图片高度
        int width = Baseactivity.getWindowManager().getDefaultDisplay().getWidth();
        // Banner height at a 75:28 ratio to the screen width, with the integer division done
        // first. A width of 1080 gives 1080 / 75 = 14, then 14 * 28 = 392 pixels, a little under
        // the exact 403.
        int height = width / 75 * 28;
        noticeLayout = noticeView.findViewById(R.id.ll_notice);
        advertImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Utility.getAccount(getActivity()) != null) {
                    CommonUtil.openAdvert(Baseactivity, advert);
                } else {
                    Intent intent = new Intent(getActivity(), LoginActivity.class);
                    startActivity(intent);
                }
            }
        });
        noticeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Utility.getAccount(getActivity()) != null) {
                    CommonUtil.openAdvert(Baseactivity, bottomAdvert);
                } else {
                    Intent intent = new Intent(getActivity(), LoginActivity.class);
                    startActivity(intent);
                }

            }
        });
        sliderView = LayoutInflater.from(Baseactivity).inflate(
                R.layout.sub_slider_layout, null);
        sliderLayout = (SliderLayout) sliderView.findViewById(R.id.slider_layout);
        choseView = LayoutInflater.from(Baseactivity).inflate(R.layout.wealth_chose_view, null);
        // The cast requires sliderLayout's parent in sub_slider_layout to be a RelativeLayout; any
        // other parent type throws ClassCastException.
        RelativeLayout.LayoutParams param = (RelativeLayout.LayoutParams) sliderLayout.getLayoutParams();
        param.height = height;
        sliderLayout.setLayoutParams(param);
        moneyAdapter = new WealthCommonAdapter(Baseactivity);
        timeAdapter = new WealthCommonAdapter(Baseactivity);
        typeAdapter = new WealthImageTextAdapter(Baseactivity);
        gvMoney.setAdapter(moneyAdapter);
        gvType.setAdapter(typeAdapter);
        gvTime.setAdapter(timeAdapter);
        // Selections restored from the application object. toggleItem, the type grid and clearAll
        // edit these lists in place, and saveSelections writes them back.
        timeIndexes = app.getWealthTimeList();
        typeIndexes = app.getWealthTypeList();
        moneyIndexes = app.getWealthMoneyList();
        Display display = ((WindowManager) Baseactivity.getSystemService(Baseactivity.WINDOW_SERVICE)).getDefaultDisplay();
        availableHeight = display.getHeight();
        // Height the filter panel may take: the screen height minus three fixed bands of 45, 46
        // and 78 dp. The same value caps the scroll view in setupLayoutListeners and sets how far
        // the panel slides in showTotalPanel and hidePanel.
        availableHeight = availableHeight - PxUtils.dpToPx(45, Baseactivity) - PxUtils.dpToPx(46, Baseactivity) - PxUtils.dpToPx(78, Baseactivity);
        swipeRefreshLayout.setColorSchemeResources(R.color.google_blue, R.color.google_green,
                R.color.google_red, R.color.google_yellow);
        // The spinner scales in and travels between 80 and 200 pixels from the top while
        // refreshing.
        swipeRefreshLayout.setProgressViewOffset(true, 80, 200);
    }

    private void setListeners() {
        // Swipe refresh restarts from the first page and replaces the list.
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                needReload = true;
                pageIndex = 0;
                loadProducts();
            }
        });
        // Load-more keeps pageIndex as the last response left it and appends the next page. This
        // listener's own onRefresh stays empty because swipe refresh is handled above.
        pullLoadMoreRecyclerView.setOnPullLoadMoreListener(new PullLoadMoreRecyclerView.PullLoadMoreListener() {
            @Override
            public void onLoadMore() {

                needReload = false;
                loadProducts();
            }

            @Override
            public void onRefresh() {

            }
        });
        // The position indexes productList. Any exception from the lookup, the event count or
        // opening the detail is caught and printed, so the tap then does nothing more.
        loanAdapter.setOnItemClickListener(new RecycleItemClickListener() {
            @Override
            public void onItemClick(View view, int positiion) {
                try {
                    ProductMsgDetail productMsgDetail = productList.get(positiion);
                    // Stores the current time in seconds on the application object before the
                    // detail screen opens.
                    app.setWealth_preTime(System.currentTimeMillis() / 1000);
                    UACountUtil.countEvent("1030500000000+" + productMsgDetail.getMarking() + "+" + productMsgDetail.getId(), ConstantUA.PAGE_LOAN, "贷款产品", Baseactivity);
                    WealthUtil.openProductDetail(getContext(), productMsgDetail);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        ivHelp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Utility.getAccount(getActivity()) != null) {
                    UACountUtil.countEvent("1050000000000", "", "帮你贷", getActivity());
                    // searchCondition is assigned only in loadCondition's response, so this branch
                    // relies on the options having loaded. A non-empty floating URL opens that
                    // page in WebViewActivity; otherwise HelpLoanActivity opens.
                    if (!TextUtils.isEmpty(searchCondition.getFloatingConfigBO().getUrl())) {
                        //第一步，创建一个新的Intent对象
                        Intent intent = new Intent(Baseactivity, WebViewActivity.class);
                        intent.putExtra("url", searchCondition.getFloatingConfigBO().getUrl());
                        intent.putExtra("title", "帮你贷");
                        startActivity(intent);
                    } else {
                        //可控状态直接消失点
                        if (hasHelpOrder) {
                            controlOrderStatus();
                        }
                        //第一步，创建一个新的Intent对象
                        Intent intent = new Intent(Baseactivity, HelpLoanActivity.class);
                        startActivity(intent);
                    }
                } else {
                    Intent intent = new Intent(getActivity(), LoginActivity.class);
                    startActivity(intent);
                }

            }
        });
        llLoanSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UADataEvents uaDataEvents = new UADataEvents();
                uaDataEvents.setCurrent_page("xygj-daikuan");
                uaDataEvents.setEnd_time(System.currentTimeMillis() / 1000);
                app.setWealth_preTime(System.currentTimeMillis() / 1000);
                // choseOpen decides the direction. From closed, the header switches to its open
                // look and the panel slides in. From open, the panel closes without applying,
                // which rolls back to the last confirmed filter.
                if (!choseOpen) {
                    llChoseItem.setBackgroundColor(0xfff9f9f9);
                    imgLoanSelect.setImageResource(R.drawable.uparrow_bule);
                    tvLoanSelect.setVisibility(View.GONE);
                    uaDataEvents.setCurrent_event("1030300000000");
                    uaDataEvents.setEvent_remark("筛选展开");
                    openChoose();
                    UACountUtil.countEvent("1030300000000", ConstantUA.PAGE_LOAN, "筛选展开", Baseactivity);

                } else {
                    uaDataEvents.setCurrent_event("1030400000000");
                    uaDataEvents.setEvent_remark("筛选关闭");
                    closeChose(false);
                }
            }
        });
        gvMoney.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                UACountUtil.countEvent(moneyTerms.get(position).getId(), ConstantUA.PAGE_LOAN_FILTER, moneyTerms.get(position).getName(), Baseactivity);
                TextView textView = (TextView) view.findViewById(R.id.tv_text);
                LinearLayout llTotal = (LinearLayout) view.findViewById(R.id.ll_total);
                ImageView iconView = (ImageView) view.findViewById(R.id.iv_icon);
                // Amount and term cells share toggleItem, and the type tag tells it which label
                // and bounds to rebuild. Reading moneyTerms here needs loadCondition to have
                // succeeded.
                toggleItem(iconView, llTotal, textView, position, moneyIndexes, moneyType);

            }
        });
        gvTime.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                UACountUtil.countEvent(timeTerms.get(position).getId(), ConstantUA.PAGE_LOAN_FILTER, timeTerms.get(position).getName(), Baseactivity);
                TextView textView = (TextView) view.findViewById(R.id.tv_text);
                LinearLayout llTotal = (LinearLayout) view.findViewById(R.id.ll_total);
                ImageView iconView = (ImageView) view.findViewById(R.id.iv_icon);
                toggleItem(iconView, llTotal, textView, position, timeIndexes, timeType);
            }
        });


        gvType.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                UACountUtil.countEvent(categoryTerms.get(position).getId(), ConstantUA.PAGE_LOAN_FILTER, categoryTerms.get(position).getName(), Baseactivity);
                ImageView iconView = (ImageView) view.findViewById(R.id.iv_icon);
                TextView textView = (TextView) view.findViewById(R.id.tv_text);
                LinearLayout llTotal = (LinearLayout) view.findViewById(R.id.ll_total);
                // Same toggle as toggleItem, except that category cells swap their icon between
                // the server image and a check mark instead of hiding it.
                if (typeIndexes.size() > 0) {
                    if (typeIndexes.contains(position)) {
                        textView.setTextColor(getResources().getColor(R.color.text_bbs_black));
                        llTotal.setBackground(getResources().getDrawable(R.drawable.select_wealth_item_bg));
                        GlideUtils.loadImageWithPlaceholder(Baseactivity, categoryItems.get(position).getIcon(), iconView);
                        for (int i = 0; i < typeIndexes.size(); i++) {
                            if (typeIndexes.get(i) == position) {
                                // i is a primitive int, so remove(int) drops the entry at that
                                // index, not the element equal to i.
                                typeIndexes.remove(i);
                            }
                        }
                        // doneCount is shared by all three grids, so it holds the total number of
                        // selected cells shown on btnDone.
                        doneCount--;

                    } else {
                        llTotal.setBackground(getResources().getDrawable(R.drawable.select_wealth_item_selector));
                        textView.setTextColor(getResources().getColor(R.color.main_blue));
                        GlideUtils.loadResImage(Baseactivity, R.drawable.ic_funline_yes, iconView);
                        typeIndexes.add(position);
                        doneCount++;
                    }
                } else {

                    llTotal.setBackground(getResources().getDrawable(R.drawable.select_wealth_item_selector));
                    textView.setTextColor(getResources().getColor(R.color.main_blue));
                    GlideUtils.loadResImage(Baseactivity, R.drawable.ic_funline_yes, iconView);
                    typeIndexes.add(position);
                    doneCount++;
                }
                // A count of zero or below shows the bare label. Two selections show the label
                // followed by (2).
                if (doneCount <= 0) {
                    btnDone.setText("完成");
                } else {
                    btnDone.setText("完成（" + doneCount + "）");
                }
                // Rebuilds the category label and categoryValues in the background after every
                // tap.
                updateCategory(typeIndexes);
            }
        });
        btnDone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UACountUtil.countEvent("1030317000000", ConstantUA.PAGE_LOAN_FILTER, "完成", Baseactivity);
                // true makes hidePanel commit the working bounds and broadcast them, which
                // triggers the reload.
                closeChose(true);
            }
        });
        flBot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap on the area below the panel dismisses it without applying.
                closeChose(false);
            }
        });
        btnClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UACountUtil.countEvent("1030318000000", ConstantUA.PAGE_LOAN_FILTER, "清空", Baseactivity);
                // Clears the selection but leaves the panel open and starts no request. clearAll
                // also resets the applied values, so a later dismiss without btnDone keeps the
                // cleared state.
                clearAll();
            }
        });
    }

    /**
     * Marks the panel open before the layout listeners are added, so the next tap on llLoanSelect
     * closes it.
     */
    public void openChoose() {
        choseOpen = true;
        setupLayoutListeners();
    }

    /**
     * Builds the query from fixed channel values, the current page and city, and the page size. A
     * filter bound that is 0, or an empty category string, leaves that parameter out and means no
     * restriction. It reads the working bounds, which hidePanel either freezes or restores when
     * the panel closes.
     */
    public void loadProducts() {
        HashMap<String, String> params = new HashMap<>();
        params.put("channelCode", "CREDIT_BUTLER");
        params.put("sceneCode", "LOAN_TAB");
        params.put("template", "CREDIT_INDEX_CORNER");
        params.put("pageIndex", "" + pageIndex);
        params.put("location", app.getCityNow());
        params.put("pageSize", String.valueOf(pageSize));
        if (!TextUtils.isEmpty(categoryValues)) {
            params.put("category", categoryValues);
        }
        if (minTerm != 0) {
            params.put("loanTermMin", minTerm + "");
        }
        if (maxTerm != 0) {
            params.put("loanTermMax", maxTerm + "");
        }
        if (minLimit != 0) {
            params.put("loanLimitMin", minLimit + "");
        }
        if (maxLimit != 0) {
            params.put("loanLimitMax", maxLimit + "");
        }
        OkHttpClientUtils.getWithCallback(Baseactivity, "https://api.loans.example/mfabric/cspadve/product/queryPage.json", params, firstLoad, new DataResponseIsHaveInterface() {
            @Override
            public void onResponse(String response) throws JSONException {
                firstLoad = false;
                WealthListBean data = GsonUtil.fromJson(response, WealthListBean.class);
                // End-of-list check. With totalPage 3 and pageIndex 3 the test 3 < 4 holds, so
                // load-more is switched off and nothing is added. A totalPage of 0 never takes
                // this branch and falls through to the normal path.
                if (data.getPageBean().getTotalPage() < pageIndex + 1 && data.getPageBean().getTotalPage() != 0) {
                    Log.d("XXX", "stop " + data.getPageBean().getResultObj().size());
                    loanAdapter.setLoadState(2);
                    pullLoadMoreRecyclerView.setHasMore(false);
                    pullLoadMoreRecyclerView.setPullLoadMoreCompleted();
                } else {
                    // The next page number comes from the server's own page index, not from a
                    // local increment.
                    pageIndex = data.getPageBean().getPageIndex() + 1;
                    // Replace path. The list is swapped for this page, and when the page is empty
                    // the no-data layout shows in place of the list.
                    if (needReload) {
                        pullLoadMoreRecyclerView.setHasMore(true);
                        productList.clear();
                        productList.addAll(data.getPageBean().getResultObj());
                        if (productList.size() > 0) {
                            llWealth.setVisibility(View.VISIBLE);
                            rlNodataTotal.setVisibility(View.GONE);
                        } else {
                            llWealth.setVisibility(View.GONE);
                            rlNodataTotal.setVisibility(View.VISIBLE);
                        }
                        swipeRefreshLayout.setRefreshing(false);
                        // A first page shorter than pageSize (15) means there is no further page,
                        // so the adapter gets load state 2; a full page sets state 1.
                        if (data.getPageBean().getResultObj().size() < pageSize) {
                            loanAdapter.setLoadState(2);
                        } else {
                            loanAdapter.setLoadState(1);
                        }
                        loanAdapter.notifyDataSetChanged();
                    } else {
                        // Append path for load-more. The page goes after the existing items and
                        // the adapter returns to state 1; the end of the list is found only by the
                        // next request's page check.
                        productList.addAll(data.getPageBean().getResultObj());
                        loanAdapter.notifyDataSetChanged();
                        loanAdapter.setLoadState(1);
                        pullLoadMoreRecyclerView.setPullLoadMoreCompleted();
                    }
                }
            }

            // Stops both progress indicators so the user can retry. A toast appears only when a
            // message is given.
            @Override
            public void onError(String msg) {
                swipeRefreshLayout.setRefreshing(false);
                pullLoadMoreRecyclerView.setPullLoadMoreCompleted();
                if (!TextUtils.isEmpty(msg)) {
                    Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onNoData() {
                onError(null);
            }
        });
    }

    /**
     * The fragment's own PullLoadMoreListener methods do nothing; the list uses the anonymous
     * listener set in setListeners.
     */
    @Override
    public void onRefresh() {

    }

    @Override
    public void onLoadMore() {

    }

    /**
     * Needs a signed-in account for the user id; both callers check for one first.
     */
    private void queryOrderStatus() {
        HashMap<String, String> params = new HashMap<>();
        params.put("appUserId", Utility.getAccount(Baseactivity).getUserId());
        OkHttpClientUtils.getWithCallback(Baseactivity, "https://api.loans.example/mapi/bslend/order/getStatus.json", params, false, new DataResponseIsHaveInterface() {
            @Override
            public void onResponse(String response) throws JSONException {
                JSONObject j = new JSONObject(response);
                // Any non-empty status shows the badge on ivHelp and sets hasHelpOrder; an empty
                // status or an error hides it. getString throws JSONException when the status key
                // is missing, which this callback declares.
                orderStatus = j.getString("status");
                if (!TextUtils.isEmpty(orderStatus)) {
                    ivHelpNews.setVisibility(View.VISIBLE);
                    hasHelpOrder = true;
                } else {
                    ivHelpNews.setVisibility(View.GONE);
                    hasHelpOrder = false;
                }

            }

            @Override
            public void onError(String msg) {
                ivHelpNews.setVisibility(View.GONE);
                hasHelpOrder = false;
            }
        });
    }

    /**
     * Asks the server to clear the help order status. Whether the call succeeds or fails, the
     * badge is hidden and hasHelpOrder reset.
     */
    private void controlOrderStatus() {
        HashMap<String, String> params = new HashMap<>();
        params.put("appUserId", Utility.getAccount(Baseactivity).getUserId());
        OkHttpClientUtils.getWithCallback(Baseactivity, "https://api.loans.example/mapi/bslend/order/controlStatus.json", params, false, new DataResponseIsHaveInterface() {
            @Override
            public void onResponse(String response) throws JSONException {

                ivHelpNews.setVisibility(View.GONE);
                hasHelpOrder = false;

            }

            @Override
            public void onError(String msg) {
                ivHelpNews.setVisibility(View.GONE);
                hasHelpOrder = false;
            }
        });
    }

    /**
     * Fetches the amount, term and category options for the filter grids. The three term lists
     * stay null until this succeeds, and grid taps, updateLabels, fillSelected and LeiXinTask all
     * index into them. onError leaves them as they are.
     */
    private void loadCondition() {
        HashMap<String, String> params = new HashMap<>();
        params.put("location", app.getCityForUA());
        OkHttpClientUtils.getWithCallback(Baseactivity, "https://api.loans.example/mfabric/cspadve/product/credit/condition.json", params, false, new DataResponseIsHaveInterface() {
            @Override
            public void onResponse(String response) throws JSONException {
                searchCondition = GsonUtil.fromJson(response, SearchConditionBean.DataBean.class);
                moneyTerms = searchCondition.getLoanAmountBOList();
                timeTerms = searchCondition.getLoanTermBOList();
                categoryTerms = searchCondition.getLoanCategoryBOList();
                moneyAdapter.setTerms(moneyTerms);
                timeAdapter.setTerms(timeTerms);
                typeAdapter.setCategories(categoryTerms);
                // categoryItems refers to the same list as categoryTerms; the type grid uses it to
                // restore a cell's server icon when the cell is deselected.
                categoryItems = searchCondition.getLoanCategoryBOList();
                // The floating help button shows, with the server's logo, only when the config
                // enables it.
                if (searchCondition.getFloatingConfigBO().isControl()) {

                    ivHelp.setVisibility(View.VISIBLE);

                    GlideUtils.loadImageWithPlaceholder(getActivity(), searchCondition.getFloatingConfigBO().getLogo(), ivHelp);
                } else {

                    ivHelp.setVisibility(View.GONE);
                }
            }

            @Override
            public void onError(String msg) {

            }
        });
    }

    /**
     * availableHeight is computed once in initViews. scrollHeight holds the last measured height
     * of the filter scroll view, and choseOpen tracks whether the filter panel is showing.
     */
    private int availableHeight = 0;
    private int scrollHeight = 0;
    private boolean choseOpen = false;
    /**
     * Runs when the panel opens. Its layout listeners wait for the next layout pass, so the grid
     * cells exist before the saved selection is painted on them. It then restores the counter,
     * slides the panel in and reveals flBot.
     */
    private void setupLayoutListeners() {
        scrollView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // When the filter content is at least availableHeight tall, the scroll view is
                // fixed to that height so the panel never grows past it. Shorter content keeps its
                // own height.
                scrollHeight = scrollView.getMeasuredHeight();
                if (scrollHeight >= availableHeight) {
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            availableHeight
                    );
                    scrollView.setLayoutParams(params);
                }
                // Removing the listener makes this a single check after the panel is laid out.
                scrollView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });
        gvTime.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Repaints the saved term selection once the cells exist, and rebuilds the term
                // label and bounds from it.
                refreshGridSelection(timeIndexes, gvTime, timeType);
                gvTime.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });
        gvMoney.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Does the same for amounts, rebuilding the amount label and limits.
                refreshGridSelection(moneyIndexes, gvMoney, moneyType);
                gvTime.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });
        gvType.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (typeIndexes.size() > 0) {
                    for (int i = 0; i < typeIndexes.size(); i++) {
                        // Child views exist only for rows on screen, so an adapter position
                        // becomes a child index by subtracting the first visible position.
                        View rowView = gvType.getChildAt(typeIndexes.get(i) - gvType.getFirstVisiblePosition());
                        LinearLayout llTotal = (LinearLayout) rowView.findViewById(R.id.ll_total);
                        llTotal.setBackground(getResources().getDrawable(R.drawable.select_wealth_item_selector));
                        TextView textView = (TextView) rowView.findViewById(R.id.tv_text);
                        ImageView iconView = (ImageView) rowView.findViewById(R.id.iv_icon);
                        textView.setTextColor(getResources().getColor(R.color.main_blue));
                        GlideUtils.loadResImage(Baseactivity, R.drawable.ic_funline_yes, iconView);
                    }
                }
                // Runs even with no selection, so the type label falls back to its unrestricted
                // text.
                updateCategory(typeIndexes);
                gvTime.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });
        // Set Done button to match count
        doneCount = app.getNumberDone();
        if (doneCount == 0) {
            btnDone.setText("完成");

        } else {
            btnDone.setText("完成" + "（" + doneCount + "）");
        }
        // Slides the panel in, then shows the tap-to-close area 500 ms later, matching the slide's
        // duration.
        showTotalPanel();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                flBot.setVisibility(View.VISIBLE);
            }
        }, 500);
    }

    /**
     * Bound to the looper of the thread that constructs the fragment; used only for the delayed
     * flBot reveal.
     */
    private Handler handler = new Handler();

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    public void refreshGridSelection(ArrayList<Integer> indexes, GridView gridView, int type) {
        if (indexes.size() > 0) {
            for (int i = 0; i < indexes.size(); i++) {
                View rowView = gridView.getChildAt(indexes.get(i) - gridView.getFirstVisiblePosition());
                TextView textView = (TextView) rowView.findViewById(R.id.tv_text);
                LinearLayout llTotal = (LinearLayout) rowView.findViewById(R.id.ll_total);
                ImageView iconView = (ImageView) rowView.findViewById(R.id.iv_icon);
                llTotal.setBackground(getResources().getDrawable(R.drawable.select_wealth_item_selector));
                iconView.setVisibility(View.VISIBLE);
                textView.setTextColor(getResources().getColor(R.color.main_blue));
            }
        }
        updateLabels(indexes, type);
    }

    /**
     * Makes the panel visible and slides it from availableHeight pixels above its place down to 0
     * over 500 ms.
     */
    public void showTotalPanel() {
        llTotal.setVisibility(View.VISIBLE);
        ObjectAnimator aniY = ObjectAnimator.ofFloat(llTotal, "translationY",
                -availableHeight, 0);
        aniY.setDuration(500);
        aniY.start();
    }

    /**
     * Total number of selected cells across the amount, term and category grids, shown on btnDone.
     */
    private int doneCount = 0;

    /**
     * setBackground needs API 16. The annotation only silences the lint check and adds no version
     * guard.
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    public void toggleItem(ImageView iconView, LinearLayout llTotal, TextView textView, int position, List<Integer> indexes, int type) {
        if (indexes.size() > 0) {
            if (indexes.contains(position)) {
                llTotal.setBackground(getResources().getDrawable(R.drawable.select_wealth_item_bg));
                textView.setTextColor(getResources().getColor(R.color.text_bbs_black));
                iconView.setVisibility(View.GONE);
                for (int i = 0; i < indexes.size(); i++) {
                    if (indexes.get(i) == position) {
                        indexes.remove(i);
                    }
                }
                doneCount--;
            } else {
                llTotal.setBackground(getResources().getDrawable(R.drawable.select_wealth_item_selector));
                textView.setTextColor(getResources().getColor(R.color.main_blue));
                iconView.setVisibility(View.VISIBLE);
                indexes.add(position);
                doneCount++;
            }
        } else {

            llTotal.setBackground(getResources().getDrawable(R.drawable.select_wealth_item_selector));
            textView.setTextColor(getResources().getColor(R.color.main_blue));
            iconView.setVisibility(View.VISIBLE);
            indexes.add(position);
            doneCount++;
        }
        if (doneCount <= 0) {
            btnDone.setText("完成");
        } else {
            btnDone.setText("完成" + "（" + doneCount + "）");
        }
        // The label and bounds are rebuilt from the whole list rather than adjusted for the single
        // tap.
        updateLabels(indexes, type);
    }

    /**
     * Same list as categoryTerms, kept for the icon URLs of category cells.
     */
    private List<SearchConditionBean.DataBean.CategoryListBean> categoryItems;

    /**
     * Common close path for btnDone, the area below the panel and the header toggle. Selections
     * are saved before the slide-out, and update tells hidePanel whether to apply the working
     * filter or roll it back.
     */
    public void closeChose(boolean update) {
        UACountUtil.countEvent("1030400000000", ConstantUA.PAGE_LOAN, "筛选关闭", Baseactivity);
        imgLoanSelect.setImageResource(R.drawable.funline_select);
        tvLoanSelect.setVisibility(View.VISIBLE);
        llChoseItem.setBackgroundColor(0xffffffff);
        // Stores the index lists and doneCount on the application object, so the next opening and
        // the next initViews start from them.
        saveSelections();
        choseOpen = false;
        if (flBot.getVisibility() == View.VISIBLE) {
            flBot.setVisibility(View.GONE);
        }
        hidePanel(update);
    }

    public void saveSelections() {
        app.setWealthMoneyList(moneyIndexes);
        app.setWealthTimeList(timeIndexes);
        app.setWealthTypeList(typeIndexes);
        app.setNumberDone(doneCount);
    }



    /**
     * Slides the panel up by availableHeight plus the 78 dp band, so it ends fully above its
     * place, then hides it. The apply or roll-back step waits for the animation to end.
     */
    public void hidePanel(final boolean query) {
        ObjectAnimator aniY = ObjectAnimator.ofFloat(llTotal, "translationY",
                0, -availableHeight - PxUtils.dpToPx(78, Baseactivity));
        aniY.setDuration(500);
        aniY.start();
        aniY.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                llTotal.setVisibility(View.GONE);
                // Apply. The current labels and working bounds become the applied values, then a
                // broadcast limited to this app's package carries the chosen ranges. The receiver
                // resets to page 0 and reloads.
                if (query) {
                    selectedMoneyText = tvLoanJe.getText().toString();
                    selectedTimeText = tvLoanSc.getText().toString();
                    selectedTypeText = tvLoanLx.getText().toString();
                    appliedMinTerm = minTerm;
                    appliedMaxTerm = maxTerm;
                    appliedMinLimit = minLimit;
                    appliedMaxLimit = maxLimit;
                    appliedCategoryValues = categoryValues;
                    Intent intent = new Intent();
                    intent.setAction("android.wealth.selected");
                    intent.setPackage(Baseactivity.getPackageName());
                    ArrayList<SelectedItemBean> timeSelectedList = new ArrayList<>();
                    ArrayList<SelectedItemBean> moneySelectedList = new ArrayList<>();
                    ArrayList<String> typeSelectedList = new ArrayList<>();
                    fillSelected(timeSelectedList, moneySelectedList);
                    Bundle bundle = new Bundle();
                    bundle.putStringArrayList("typeSelectedList", typeSelectedList);
                    bundle.putSerializable("timeSelectedList", timeSelectedList);
                    bundle.putSerializable("moneySelectedList", moneySelectedList);
                    intent.putExtras(bundle);
                    Baseactivity.sendBroadcast(intent);
                } else {
                    // Roll back. The labels return to the last applied text, or to the
                    // unrestricted defaults when nothing was applied, and the working bounds
                    // return to the applied ones.
                    tvLoanJe.setText(TextUtils.isEmpty(selectedMoneyText) ? "不限金额" : selectedMoneyText);
                    tvLoanLx.setText(TextUtils.isEmpty(selectedTypeText) ? "类型不限" : selectedTypeText);
                    tvLoanSc.setText(TextUtils.isEmpty(selectedTimeText) ? "时长不限" : selectedTimeText);
                    minTerm = appliedMinTerm;
                    maxTerm = appliedMaxTerm;
                    minLimit = appliedMinLimit;
                    maxLimit = appliedMaxLimit;
                    categoryValues = appliedCategoryValues;
                }

            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
    }

    /**
     * Turns each selected index into a SelectedItemBean holding that term's min and max as
     * strings, in selection order. Both term lists must have loaded, and every index must fall
     * within them.
     */
    public void fillSelected(ArrayList<SelectedItemBean> timeSelectedList,
                             ArrayList<SelectedItemBean> moneySelectedList) {
        for (int i = 0; i < timeIndexes.size(); ++i) {
            SelectedItemBean selectedItemBean = new SelectedItemBean();
            selectedItemBean.setMax(timeTerms.get(timeIndexes.get(i)).getMax() +"");
            selectedItemBean.setMin(timeTerms.get(timeIndexes.get(i)).getMin() +"");
            timeSelectedList.add(selectedItemBean);
        }

        for (int i = 0; i < moneyIndexes.size(); ++i) {
            SelectedItemBean selectedItemBean = new SelectedItemBean();
            selectedItemBean.setMax(moneyTerms.get(moneyIndexes.get(i)).getMax() +"");
            selectedItemBean.setMin(moneyTerms.get(moneyIndexes.get(i)).getMin() +"");
            moneySelectedList.add(selectedItemBean);
        }
    }
    /**
     * Resets the working and applied filters, the labels and the counter, then saves the empty
     * lists; the adapters redraw so that no cell stays highlighted. The product list is not
     * reloaded here.
     */
    public void clearAll() {
        typeIndexes.clear();
        moneyIndexes.clear();
        timeIndexes.clear();
        typeAdapter.notifyDataSetChanged();
        moneyAdapter.notifyDataSetChanged();
        timeAdapter.notifyDataSetChanged();
        doneCount=0;
        btnDone.setText("完成");
        tvLoanJe.setText("不限金额");
        tvLoanSc.setText("时长不限");
        tvLoanLx.setText("类型不限");
        selectedMoneyText = "";
        selectedTimeText = "";
        selectedTypeText = "";
        appliedMinTerm = 0;
        appliedMaxTerm = 0;
        appliedMinLimit = 0;
        appliedMaxLimit = 0;
        appliedCategoryValues = "";
        categoryValues = "";
        minTerm = 0;
        maxTerm = 0;
        minLimit = 0;
        maxLimit = 0;
        saveSelections();
    }
    /**
     * Last status from queryOrderStatus; whether it is empty decides the badge.
     */
    private String orderStatus = "";

    /**
     * Each resume reloads a missing city and, when signed in, refreshes the order status badge.
     * The page-start call pairs with the page-end call in onPause.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (city == null) {
            city = app.getCity();
        }
        if (Utility.getAccount(context) != null) {
            queryOrderStatus();
        }
        MobclickAgent.onPageStart("CardChannelFragment");
        try {
            // Replaces city when the application's city has a different non-empty name. Any
            // exception from these checks is printed and ignored.
            if (city != null && app.getCity() != null && !TextUtils.isEmpty(city.getName()) && !TextUtils.isEmpty(app.getCity().getName()) && !city.getName().equals(app.getCity().getName())) {
                city = app.getCity();

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("CardChannelFragment");
    }

    @Override
    public void onDestroy() {
        // Unregisters from the same activity the receiver was registered on, before the fragment's
        // own teardown.
        getActivity().unregisterReceiver(selectionReceiver);
        super.onDestroy();
    }

    /**
     * Rebuilds the label and the min/max bounds for one grid from scratch. The first chosen term
     * sets the minimum, so a term whose min is 0 holds it. Terms (0–1000) and (1000–5000) give a
     * min of 0 and a max of 5000. Any type other than money or time changes nothing.
     */
    private void updateLabels(List<Integer> indexes, int type) {
        if (type == moneyType) {
            // Bounds restart at 0 on each call, so removing a cell can narrow or clear them. With
            // no selection they stay 0 and loadProducts leaves them out.
            minLimit = 0;
            maxLimit = 0;
            TextView target = tvLoanJe;
            if (indexes.size() > 0) {
                StringBuilder moneyString = new StringBuilder();
                for (int i : indexes) {
                    // Amount names are joined with no separator.
                    moneyString.append(moneyTerms.get(i).getName());

                    // i is compared with the first stored index by value after unboxing, so the
                    // first term in selection order seeds the minimum.
                    if (i == indexes.get(0)) {
                        minLimit = moneyTerms.get(i).getMin();
                    } else if (minLimit != 0 && minLimit > moneyTerms.get(i).getMin()) {
                        minLimit = moneyTerms.get(i).getMin();
                    }

                    // The largest max wins; a max still at 0 is replaced by the next term's max.
                    if (maxLimit == 0) {
                        maxLimit = moneyTerms.get(i).getMax();
                    } else if (maxLimit != 0 && maxLimit < moneyTerms.get(i).getMax()) {
                        maxLimit = moneyTerms.get(i).getMax();
                    }
                }
                target.setText(moneyString.toString());
            } else {
                target.setText("不限金额");
            }
        } else if (type == timeType) {
            minTerm = 0;
            maxTerm = 0;
            TextView target = tvLoanSc;
            if (indexes.size() > 0) {
                StringBuilder timeString = new StringBuilder();
                for (int i : indexes) {
                    // Each term name is followed by a full-width comma, and the last one is cut
                    // off when the label is set, so terms A and B show as A，B.
                    timeString.append(timeTerms.get(i).getName()).append("，");
                    if (i == indexes.get(0)) {
                        minTerm = timeTerms.get(i).getMin();
                    } else if (minTerm != 0 && minTerm > timeTerms.get(i).getMin()) {
                        minTerm = timeTerms.get(i).getMin();
                    }

                    if (maxTerm == 0) {
                        maxTerm = timeTerms.get(i).getMax();
                    } else if (maxTerm != 0 && maxTerm < timeTerms.get(i).getMax()) {
                        maxTerm = timeTerms.get(i).getMax();
                    }

                }
                target.setText(timeString.substring(0, timeString.length() - 1));
            } else {
                target.setText("时长不限");
            }
        } else {
            return;
        }
    }

    /**
     * Written by LeiXinTask on a background thread and read on the main thread by loadProducts and
     * hidePanel; volatile makes the latest write visible there. updateCategory clears it first, so
     * until the task finishes it reads as no category.
     */
    private volatile String categoryValues = "";

    private void updateCategory(List<Integer> indexes) {
        categoryValues = "";
        if (indexes.size() > 0) {
            // The task gets a copy of the indexes, so taps that change typeIndexes on the main
            // thread do not alter the list it is iterating.
            new LeiXinTask().execute(new List[]{new ArrayList<Integer>(indexes)});
        } else {
            tvLoanLx.setText("类型不限");
        }
    }
    /**
     * noticeView holds the notice banner inflated in initViews. The four bounds below are the
     * working filter values that grid taps change and loadProducts reads.
     */
    private View noticeView;
    private int minTerm = 0;
    private int maxTerm = 0;
    private int minLimit = 0;
    private int maxLimit = 0;
    /**
     * Builds the category label and the comma-joined category values off the main thread, then
     * shows the label once done.
     */
    private class LeiXinTask extends AsyncTask {
        @Override
        protected Object doInBackground(Object[] params) {
            return buildCategoryText((List<Integer>[]) params);
        }

        @Override
        protected void onPostExecute(Object result) {
            showCategoryText((String) result);
        }

        protected String buildCategoryText(List<Integer>... params) {
            StringBuilder categoryString = new StringBuilder();
            StringBuilder categoryString2 = new StringBuilder();
            // Cells named X and Y with values 3 and 7 give categoryValues 3,7 and the label X,Y,
            // once the trailing comma is cut from each. updateCategory never starts the task with
            // an empty list, so neither substring sees an empty builder.
            for (int i : params[0]) {
                categoryString.append(categoryTerms.get(i).getName()).append(",");
                categoryString2.append(categoryTerms.get(i).getValue()).append(",");
            }
            categoryValues = categoryString2.toString().substring(0, categoryString2.length() - 1);
            return categoryString.toString();
        }

        protected void showCategoryText(String text) {
            super.onPostExecute(text);
            // Called from onPostExecute, which AsyncTask runs on the main thread, so the label can
            // be set here.
            tvLoanLx.setText(text.substring(0, text.length() - 1));
        }
    }
}
