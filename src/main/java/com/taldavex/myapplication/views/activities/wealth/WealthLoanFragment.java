/*
 * Shows a paged list of loan products with a slide-down filter panel of amount, term and category
 * chips, plus a floating help button whose badge follows an order status. loadSearchConditions
 * fills the chip grids. loadProducts fetches pages using range and category fields derived from
 * the selected chips. Chip taps update index lists and doneCount. Closing with Done saves them to
 * the application object and, after the hide animation, sends a package-scoped broadcast that this
 * fragment's own receiver turns into a reload from page zero. The receiver is registered in
 * onActivityCreated and unregistered in onDestroy.
 */
package com.taldavex.myapplication.views.activities.wealth;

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
import android.text.TextUtils;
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

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.daimajia.slider.library.SliderLayout;
import com.taldavex.myapplication.R;
import com.taldavex.myapplication.ZXApplication;
import com.taldavex.myapplication.common.ConstantUA;
import com.taldavex.myapplication.constant.GlideUtils;
import com.taldavex.myapplication.interfaces.DataResponseIsHaveInterface;
import com.taldavex.myapplication.models.City;
import com.taldavex.myapplication.models.bean.Advert;
import com.taldavex.myapplication.models.bean.CommunityGrid;
import com.taldavex.myapplication.models.bean.wealthBean.ProductMsgDetail;
import com.taldavex.myapplication.models.bean.wealthBean.SearchConditionBean;
import com.taldavex.myapplication.models.bean.wealthBean.SelectedItemBean;
import com.taldavex.myapplication.models.bean.wealthBean.WealthListBean;
import com.taldavex.myapplication.utils.CommonUtil;
import com.taldavex.myapplication.utils.DateUtil;
import com.taldavex.myapplication.utils.OkHttpClientUtils;
import com.taldavex.myapplication.utils.PxUtils;
import com.taldavex.myapplication.utils.ToastUtil;
import com.taldavex.myapplication.utils.Utility;
import com.taldavex.myapplication.views.activities.HelpLoanActivity;
import com.taldavex.myapplication.views.activities.LoanActivity;
import com.taldavex.myapplication.views.activities.XnMainActivity;
import com.taldavex.myapplication.views.activities.appuser.LoginActivity;
import com.taldavex.myapplication.views.activities.base.BaseFragmentActivity;
import com.taldavex.myapplication.views.activities.wealth.adapter.NewWealthLoanAdapter;
import com.taldavex.myapplication.views.activities.wealth.adapter.WealthCommonAdapter;
import com.taldavex.myapplication.views.activities.wealth.adapter.WealthImageTextAdapter;
import com.taldavex.myapplication.views.activities.web.WebViewActivity;
import com.taldavex.myapplication.views.view.NoScrollGridView;
import com.taldavex.myapplication.views.view.XListView;
import com.umeng.analytics.MobclickAgent;
import com.wangyal.util.GsonUtil;
import com.lanmevel.uamodule.bean.UADataEvents;
import com.lanmevel.uamodule.util.UACountUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The host is expected to be XnMainActivity, LoanActivity or WealthActivity, since
 * onActivityCreated only assigns activity for those three types.
 */
public class WealthLoanFragment extends Fragment {

    /**
     * Set in onActivityCreated from the host. It then serves as context for the adapters, the HTTP
     * calls, toasts and analytics events.
     */
    private android.support.v4.app.FragmentActivity activity;
    @InjectView(R.id.xListView)
    XListView xListView;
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


    /**
     * Zero-based page of the product list. It is reset to 0 for a refresh or a new filter,
     * incremented by load-more, and stepped back when a load fails.
     */
    private int pageIndex = 0;
    /**
     * Page count from the last product response. Load-more stops when pageIndex reaches it: with 3
     * pages only indexes 0, 1 and 2 are requested.
     */
    private int totalPages = 0;
    private City city;
    private List<CommunityGrid> communityGrids = new ArrayList<CommunityGrid>();
    private List<ProductMsgDetail> productList = new ArrayList<ProductMsgDetail>();
    private Context context;
    private ZXApplication app;



    private NewWealthLoanAdapter loanAdapter;

    private View applyHeaderView;
    private WealthApplyView applyView;

    /**
     * Filled from the selection broadcast. The product request itself is built from the range
     * fields and categoryValues, not from these lists.
     */
    ArrayList<SelectedItemBean> selectedTimeItems = new ArrayList<>();
    ArrayList<SelectedItemBean> selectedMoneyItems = new ArrayList<>();

    private View noticeView;
    private ImageView advertImage;
    @InjectView(R.id.ll_total)
    LinearLayout llTotal;
    /**
     * Tags passed to toggleGridItem, restoreGridSelection and updateFilterText so one method can
     * tell the amount grid (0) from the term grid (1). The category grid goes through
     * queryCategories instead.
     */
    private int moneyGridType = 0;
    private int timeGridType = 1;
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
    /**
     * Positions of the selected chips in each grid. They are read from the application object in
     * initHeader and written back by saveFilterState.
     */
    private ArrayList<Integer> selectedMoneyIndexes;//已选金额
    private ArrayList<Integer> selectedTypeIndexes;//已选类型
    private ArrayList<Integer> selectedTimeIndexes;//已选时间
    @InjectView(R.id.tv_loan_je)
    TextView tvLoanJe;
    @InjectView(R.id.tv_loan_lx)
    TextView tvLoanLx;
    @InjectView(R.id.tv_loan_sc)
    TextView tvLoanSc;
    @InjectView(R.id.btn_clear)
    TextView btnClear;
    private WealthCommonAdapter moneyAdapter;
    private WealthCommonAdapter timeAdapter;
    private WealthImageTextAdapter typeAdapter;
    private View sliderContainer;
    private SliderLayout sliderLayout;
    private View noticeLayout;
    private View choseView;
    private Advert topAdvert;
    private Advert bottomAdvert;
    private String logTag = "WealthLoanFragment";
    /**
     * Label texts captured when the filter is applied with Done. A collapse without applying puts
     * these back, or the default labels when they are empty.
     */
    private String selectedAmountText, selectedTermText, selectedTypeText;
    /**
     * Handles the two actions registered in onActivityCreated. A filter selection reloads from
     * page 0. A help-order notice refreshes the badge only when an account exists, because
     * queryHelpOrderStatus reads the user id from it.
     */
    private BroadcastReceiver selectReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("android.wealth.selected")) {
                Bundle bundle = intent.getExtras();
                selectedTimeItems = (ArrayList<SelectedItemBean>) bundle.getSerializable("timeSelectedList");
                selectedMoneyItems = (ArrayList<SelectedItemBean>) bundle.getSerializable("moneySelectedList");
                // Reset before loading so the response callback clears productList and replaces
                // the results instead of appending to them.
                pageIndex = 0;
                loadProducts();
            } else if (intent.getAction().equals("android.wealth.helpOrderStatus")) {
                if (Utility.getAccount(WealthLoanFragment.this.context) != null) {
                    queryHelpOrderStatus();
                }
            }
        }
    };
    /**
     * Main-thread handler, used only to delay showing flBot until the panel has slid in.
     */
    private Handler handler = new Handler();
    private List<SearchConditionBean.DataBean.TermListBean> moneyTerms;
    private List<SearchConditionBean.DataBean.TermListBean> timeTerms;
    private List<SearchConditionBean.DataBean.CategoryListBean> categoryItems;
    /**
     * Number of selected chips across all three grids, shown in the Done label. It is persisted
     * with the selections and restored from the application object each time the panel opens.
     */
    private int doneCount = 0;
    private int scrollHeight = 0;
    /**
     * Screen height less three dp offsets, computed at the end of initHeader. It caps the height
     * of the filter scroll area and sets how far the panel slides.
     */
    private int availableHeight = 0;
    /**
     * True while the filter panel is open. The select bar switches between expandFilter and
     * collapseFilter on this flag.
     */
    private boolean filterExpanded = false;
    private String helpOrderStatus = "";
    /**
     * Set when the status request returns a non-empty status. The next help tap then calls
     * controlHelpOrderStatus, which clears it on the server and hides the badge.
     */
    private boolean helpOrderPending = false;
    private SearchConditionBean.DataBean searchCondition;
    @InjectView(R.id.iv_help)
    ImageView ivHelp;
    /**
     * Comma-joined category values for the product request, built by LeiXinTask. An empty value
     * leaves the category parameter out.
     */
    private String categoryValues = "";
    private List<SearchConditionBean.DataBean.CategoryListBean> categoryList;
    /**
     * The four range bounds are sent with the product request. A value of 0 means unset and omits
     * the parameter. updateFilterText recomputes them from the selected chips.
     */
    private int loanTermMin = 0;
    private int loanTermMax = 0;
    private int loanLimitMin = 0;
    private int loanLimitMax = 0;
    @InjectView(R.id.iv_help_new)
    ImageView ivHelpNews;

    /**
     * Pull-up loads the next page only while it is below totalPages; otherwise it shows a toast
     * and stops the footer spinner. Pull-down resets to page 0, which makes the response clear the
     * list first.
     */
    XListView.IXListViewListener listViewListener = new XListView.IXListViewListener() {
        @Override
        public void onLoadMore() {
            pageIndex++;
            if (pageIndex < totalPages) {
                loadProducts();
            } else {
                ToastUtil.show2(activity, "亲，没有更多数据了！");
                finishLoading();
            }
        }

        @Override
        public void onRefresh() {
            pageIndex = 0;
            loadProducts();
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is inflated with attachToRoot false because the fragment returns it for its
        // container to attach. inject must run before any view field is used in onActivityCreated.
        View view = inflater.inflate(R.layout.wealth_loan_fg, container, false);
        ButterKnife.inject(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The lines after this chain dereference activity at once, so the host must match one of
        // these types.
        if (getActivity() instanceof XnMainActivity) {
            activity = (XnMainActivity) getActivity();
        } else if (getActivity() instanceof LoanActivity) {
            activity = (LoanActivity) getActivity();
        } else if (getActivity() instanceof WealthActivity) {
            activity = (WealthActivity) getActivity();
        }

        context = activity;
        app = (ZXApplication) activity.getApplication();
        city = app.getCity();

        // Enables both pull gestures on the list and routes them to listViewListener.
        xListView.setPullLoadEnable(true);
        xListView.setPullRefreshEnable(true);
        xListView.setXListViewListener(listViewListener);
        loanAdapter = new NewWealthLoanAdapter(activity);
        // initHeader must run before bindListeners and the loads. It creates the grid adapters
        // that the condition callback fills, and it reads the saved selection lists that the
        // listeners change.
        initHeader();
        bindListeners();

        IntentFilter filter = new IntentFilter();
        filter.addAction("android.wealth.selected");
        filter.addAction("android.wealth.helpOrderStatus");
        // RECEIVER_NOT_EXPORTED exists from API 33. It limits delivery to broadcasts sent from
        // inside this app. Older versions use the two-argument overload.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            getActivity().registerReceiver(selectReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            getActivity().registerReceiver(selectReceiver, filter);
        }

        // Both requests start together. Chip taps need the term lists from loadSearchConditions,
        // while loadProducts uses whatever range fields are set, which are still 0 on a fresh
        // fragment.
        loadSearchConditions();
        loadProducts();
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    private void initHeader() {
        // Inflated without a parent and attached to the list further down as a footer.
        applyHeaderView = LayoutInflater.from(getActivity()).inflate(R.layout.wealth_loan_apply_view, null);
        applyView = (WealthApplyView) applyHeaderView.findViewById(R.id.ll_apply);
        // Applies 10 dp on all four sides. setViewMargins changes nothing unless the view's layout
        // params support margins.
        setViewMargins(applyView, (PxUtils.dpToPx(10, getActivity())), PxUtils.dpToPx(10, getActivity()), PxUtils.dpToPx(10, getActivity()), PxUtils.dpToPx(10, getActivity()));
        noticeView = LayoutInflater.from(activity).inflate(R.layout.sub_notice_layout, null);
        advertImage = (ImageView) noticeView.findViewById(R.id.img_advert);
        Display display = activity.getWindowManager().getDefaultDisplay();
        // Integer division comes first. With a 1080 px wide display, 1080 / 75 is 14, and 14 × 28
        // gives 392 px, the slider height set below.
        int height = display.getWidth() / 75 * 28;
        noticeLayout = noticeView.findViewById(R.id.ll_notice);
        advertImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opening the top advert needs a logged-in account; without one the login screen
                // opens instead.
                if (Utility.getAccount(getActivity()) != null) {
                    CommonUtil.openAdvert(activity, topAdvert);
                } else {
                    Intent intent6 = new Intent(getActivity(), LoginActivity.class);
                    startActivity(intent6);
                }
            }
        });

        noticeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Utility.getAccount(getActivity()) != null) {
                    // Same login gate as the advert image, but this opens the bottom advert.
                    CommonUtil.openAdvert(activity, bottomAdvert);
                } else {
                    Intent intent6 = new Intent(getActivity(), LoginActivity.class);
                    startActivity(intent6);
                }
            }
        });

        sliderContainer = LayoutInflater.from(activity).inflate(R.layout.sub_slider_layout, null);
        sliderLayout = (SliderLayout) sliderContainer.findViewById(R.id.slider_layout);

        choseView = LayoutInflater.from(activity).inflate(R.layout.wealth_chose_view, null);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) sliderLayout.getLayoutParams();
        params.height = height;
        sliderLayout.setLayoutParams(params);

        // As a footer, the apply view sits after the product rows, so it does not shift the
        // positions used by the item click handler.
        xListView.addFooterView(applyHeaderView);

        xListView.setAdapter(loanAdapter);

        moneyAdapter = new WealthCommonAdapter(activity);
        timeAdapter = new WealthCommonAdapter(activity);
        typeAdapter = new WealthImageTextAdapter(activity);

        gvMoney.setAdapter(moneyAdapter);
        gvType.setAdapter(typeAdapter);
        gvTime.setAdapter(timeAdapter);

        // Selections come from the application object so the chips picked earlier are redrawn when
        // the panel opens. saveFilterState writes them back.
        selectedTimeIndexes = app.getWealthTimeList();
        selectedTypeIndexes = app.getWealthTypeList();
        selectedMoneyIndexes = app.getWealthMoneyList();

        WindowManager wm = (WindowManager) activity.getSystemService(Context.WINDOW_SERVICE);
        // Full display height minus offsets of 45, 46 and 78 dp. The 78 dp part is added back by
        // hideTotalPanel when it slides the panel out.
        availableHeight = wm.getDefaultDisplay().getHeight();
        availableHeight = availableHeight - PxUtils.dpToPx(45, activity) - PxUtils.dpToPx(46, activity) - PxUtils.dpToPx(78, activity);
    }

    private void bindListeners() {
        xListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
                try {
                    // Subtracting the header count maps the tapped row to a productList index. A
                    // tap on the footer indexes past the list, throws inside the try and is only
                    // logged.
                    int postion = arg2 - xListView.getHeaderViewsCount();
                    String id = productList.get(postion).getId();
                    String etid = productList.get(postion).getMarking();

                    // Time stamp in seconds, also set when the select bar is tapped.
                    app.setWealth_preTime(System.currentTimeMillis() / 1000);
                    // The event key joins a fixed code, the product's marking, its id and the raw
                    // row position with '+'.
                    UACountUtil.recordEvent("1030500000000+" + etid + "+" + id + "+" + arg2,
                            ConstantUA.LOAN_PAGE, "贷款产品", activity);

                    WealthUtil.openProductDetail(context,productList.get(postion));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        ivHelp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Utility.getAccount(getActivity()) != null) {

                    // An empty floating-config url opens the native help screen, first clearing a
                    // pending order status on the server. Otherwise the url opens in a web view.
                    if (TextUtils.isEmpty(searchCondition.getFloatingConfigBO().getUrl())) {
                        if (helpOrderPending) {
                            controlHelpOrderStatus();
                        }
                        UACountUtil.recordEvent("1050000000000", "", "帮你贷", getActivity());

                        startActivity(new Intent(activity, HelpLoanActivity.class));
                    } else{
                        Intent intent = new Intent(activity,WebViewActivity.class);
                        intent.putExtra("url",searchCondition.getFloatingConfigBO().getUrl());
                        intent.putExtra("title","帮你贷");
                        startActivity(intent);
                    }
                } else {
                    Intent intent6 = new Intent(getActivity(), LoginActivity.class);
                    startActivity(intent6);
                }
            }
        });

        llLoanSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UADataEvents uaExpectExt = new UADataEvents();
                uaExpectExt.setCurrent_page("xygj-daikuan");
                uaExpectExt.setEnd_time(System.currentTimeMillis() / 1000);
                app.setWealth_preTime(System.currentTimeMillis() / 1000);
                // When closed, the tap highlights the bar, shows the up arrow, hides the summary
                // text and expands the panel. When open, it collapses without applying.
                if (!filterExpanded) {
                    llChoseItem.setBackgroundColor(0xfff9f9f9);
                    imgLoanSelect.setImageResource(R.drawable.uparrow_bule);
                    tvLoanSelect.setVisibility(View.GONE);
                    uaExpectExt.setCurrent_event("1030300000000");
                    uaExpectExt.setEvent_remark("筛选展开");
                    expandFilter();
                    UACountUtil.recordEvent("1030300000000", ConstantUA.LOAN_PAGE, "筛选展开", activity);
                } else {
                    uaExpectExt.setCurrent_event("1030400000000");
                    uaExpectExt.setEvent_remark("筛选关闭");
                    collapseFilter(false);
                }
            }
        });

        gvMoney.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Logs the tapped term, then finds the chip's text, background and icon in the
                // tapped cell and hands them to toggleGridItem with the amount list and tag.
                UACountUtil.recordEvent(moneyTerms.get(position).getId(), ConstantUA.LOAN_FILTER, moneyTerms.get(position).getName(), activity);
                TextView mText = (TextView) view.findViewById(R.id.tv_text);
                LinearLayout mLayout = (LinearLayout) view.findViewById(R.id.ll_total);
                ImageView mImage = (ImageView) view.findViewById(R.id.iv_icon);
                toggleGridItem(mImage, mLayout, mText, position, selectedMoneyIndexes, moneyGridType);
            }
        });

        gvTime.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Same as the amount grid, but it uses the term list and the term tag.
                UACountUtil.recordEvent(timeTerms.get(position).getId(), ConstantUA.LOAN_FILTER, timeTerms.get(position).getName(), activity);
                TextView mText = (TextView) view.findViewById(R.id.tv_text);
                LinearLayout mLayout = (LinearLayout) view.findViewById(R.id.ll_total);
                ImageView mImage = (ImageView) view.findViewById(R.id.iv_icon);
                toggleGridItem(mImage, mLayout, mText, position, selectedTimeIndexes, timeGridType);
            }
        });

        gvType.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                UACountUtil.recordEvent(categoryItems.get(position).getId(), ConstantUA.LOAN_FILTER, categoryItems.get(position).getName(), activity);
                ImageView mImage = (ImageView) view.findViewById(R.id.iv_icon);
                TextView mText = (TextView) view.findViewById(R.id.tv_text);
                LinearLayout mLayout = (LinearLayout) view.findViewById(R.id.ll_total);
                // Same toggle as toggleGridItem, except the icon switches between the category's
                // own image, loaded by Glide, and a check mark. The summary text is rebuilt by
                // queryCategories on a background task.
                if (selectedTypeIndexes.size() > 0) {
                    boolean contains = selectedTypeIndexes.contains(position);
                    if (contains) {
                        mText.setTextColor(activity.getResources().getColor(R.color.text_bbs_black));
                        mLayout.setBackground(getResources().getDrawable(R.drawable.select_wealth_item_bg));
                        GlideUtils.loadUrl(activity, categoryList.get(position).getIcon(), mImage);
                        // remove(i) with an int argument deletes the entry at index i, not the
                        // value i.
                        for (int i = 0; i < selectedTypeIndexes.size(); i++) {
                            if (selectedTypeIndexes.get(i) == position) {
                                selectedTypeIndexes.remove(i);
                            }
                        }
                        doneCount--;
                    } else {
                        mLayout.setBackground(getResources().getDrawable(R.drawable.select_wealth_item_selector));
                        mText.setTextColor(activity.getResources().getColor(R.color.main_blue));
                        GlideUtils.loadResource(activity, R.drawable.ic_funline_yes, mImage);
                        selectedTypeIndexes.add(position);
                        doneCount++;
                    }
                } else {
                    mLayout.setBackground(getResources().getDrawable(R.drawable.select_wealth_item_selector));
                    mText.setTextColor(activity.getResources().getColor(R.color.main_blue));
                    GlideUtils.loadResource(activity, R.drawable.ic_funline_yes, mImage);
                    selectedTypeIndexes.add(position);
                    doneCount++;
                }

                // Two selected chips show the label followed by (2). Zero or fewer shows the plain
                // label.
                if (doneCount <= 0) {
                    btnDone.setText("完成");
                } else {
                    btnDone.setText("完成（" + doneCount + "）");
                }
                queryCategories(selectedTypeIndexes);
            }
        });

        btnDone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UACountUtil.recordEvent("1030317000000", ConstantUA.LOAN_FILTER, "完成", activity);
                // true means apply: the selection is broadcast once the hide animation ends.
                collapseFilter(true);
            }
        });

        flBot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the dimmed area below the panel closes it without applying.
                collapseFilter(false);
            }
        });

        btnClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UACountUtil.recordEvent("1030318000000", ConstantUA.LOAN_FILTER, "清空", activity);
                // Resets every filter. The product list is not reloaded here.
                clearFilters();
            }
        });
    }

    /**
     * The flag is set before the views are prepared, so a second tap on the select bar collapses
     * the panel.
     */
    public void expandFilter() {
        filterExpanded = true;
        setupFilterViews();
    }

    /**
     * Requests one page of 20 products for the current city with fixed channel, scene and template
     * codes, plus any filters that are set. Page 0 replaces productList; later pages append to it.
     * An empty result swaps the list for the no-data layout.
     */
    public void loadProducts() {
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("channelCode", "CREDIT_BUTLER");
        map.put("sceneCode", "LOAN_TAB");
        map.put("template", "CREDIT_INDEX_CORNER");
        map.put("pageIndex", pageIndex + "");
        map.put("location", app.getCityForUA());
        map.put("pageSize", "20");
        // Each filter is sent only when set: an empty category string or a zero bound leaves its
        // key out of the map.
        if (!TextUtils.isEmpty(categoryValues)) map.put("category", categoryValues);
        if (loanTermMin != 0) map.put("loanTermMin", loanTermMin + "");
        if (loanTermMax != 0) map.put("loanTermMax", loanTermMax + "");
        if (loanLimitMin != 0) map.put("loanLimitMin", loanLimitMin + "");
        if (loanLimitMax != 0) map.put("loanLimitMax", loanLimitMax + "");

        OkHttpClientUtils.getWithCallback(activity, "https://api.loanapp.example/mfabric/cspadve/product/queryPage.json", map,
                true, new DataResponseIsHaveInterface() {
                    @Override
                    public void onResponse(String responseObj) throws JSONException {
                        WealthListBean recommendPRList = GsonUtil.fromJson(responseObj, WealthListBean.class);
                        if (pageIndex == 0) {
                            productList.clear();
                        }

                        // totalPages is refreshed on every response, so load-more follows the
                        // latest count for the current filter.
                        totalPages = recommendPRList.getPageBean().getTotalPage();
                        productList.addAll(recommendPRList.getPageBean().getResultObj());
                        loanAdapter.setData(productList);

                        if (productList.size() > 0) {
                            llWealth.setVisibility(View.VISIBLE);
                            rlNodataTotal.setVisibility(View.GONE);
                        } else {
                            llWealth.setVisibility(View.GONE);
                            rlNodataTotal.setVisibility(View.VISIBLE);
                        }
                        finishLoading();
                    }

                    @Override
                    public void onNoData() {
                        // No data is handled as a failure, so the page step is undone.
                        onError(null);
                    }

                    @Override
                    public void onError(String message) {
                        // Undoes the increment from onLoadMore, so the next pull-up requests the
                        // same page again. Page 0 stays at 0.
                        if (pageIndex > 0) pageIndex--;
                        finishLoading();
                    }
                });
    }

    private void queryHelpOrderStatus() {
        HashMap<String, String> params = new HashMap<String, String>();
        // Reads the user id from the account, so callers check for a logged-in account first.
        params.put("appUserId", Utility.getAccount(activity).getUserId());
        OkHttpClientUtils.getWithCallback(activity, "https://api.loanapp.example/mapi/bslend/order/getStatus.json", params, false,
                new DataResponseIsHaveInterface() {
                    @Override
                    public void onResponse(String responseObj) throws JSONException {
                        JSONObject json = new JSONObject(responseObj);
                        helpOrderStatus = json.getString("status");
                        // Any non-empty status shows the badge and marks an order as pending. An
                        // empty status or an error hides it.
                        if (!TextUtils.isEmpty(helpOrderStatus)) {
                            ivHelpNews.setVisibility(View.VISIBLE);
                            helpOrderPending = true;
                        } else {
                            ivHelpNews.setVisibility(View.GONE);
                            helpOrderPending = false;
                        }
                    }

                    @Override
                    public void onError(String message) {
                        ivHelpNews.setVisibility(View.GONE);
                        helpOrderPending = false;
                    }
                });
    }

    private void controlHelpOrderStatus() {
        HashMap<String, String> params = new HashMap<String, String>();
        // Also reads the account's user id. The only caller runs after the login check in the help
        // button handler.
        params.put("appUserId", Utility.getAccount(activity).getUserId());
        OkHttpClientUtils.getWithCallback(activity, "https://api.loanapp.example/mapi/bslend/order/controlStatus.json", params, false,
                new DataResponseIsHaveInterface() {
                    // Badge and flag are cleared whether the request succeeds or fails.
                    @Override
                    public void onResponse(String responseObj) throws JSONException {
                        ivHelpNews.setVisibility(View.GONE);
                        helpOrderPending = false;
                    }

                    @Override
                    public void onError(String message) {
                        ivHelpNews.setVisibility(View.GONE);
                        helpOrderPending = false;
                    }
                });
    }

    private void loadSearchConditions() {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("location", app.getCityForUA());
        OkHttpClientUtils.getWithCallback(activity, "https://api.loanapp.example/mfabric/cspadve/product/credit/condition.json", params, false,
                new DataResponseIsHaveInterface() {
                    @Override
                    public void onResponse(String responseObj) throws JSONException {
                        // The response parses straight into the DataBean. Its three lists feed the
                        // grid adapters and the click handlers, which index them by grid position.
                        searchCondition = GsonUtil.fromJson(responseObj, SearchConditionBean.DataBean.class);
                        moneyTerms = searchCondition.getLoanAmountBOList();
                        timeTerms = searchCondition.getLoanTermBOList();
                        categoryItems = searchCondition.getLoanCategoryBOList();

                        moneyAdapter.setTerms(moneyTerms);
                        timeAdapter.setTerms(timeTerms);
                        typeAdapter.setCategories(categoryItems);

                        categoryList = searchCondition.getLoanCategoryBOList();
                        // The floating help button is shown, with its logo loaded from the config,
                        // only when the config's control flag is set.
                        if (searchCondition.getFloatingConfigBO().isControl()) {
                            ivHelp.setVisibility(View.VISIBLE);
                            GlideUtils.loadUrl(getActivity(), searchCondition.getFloatingConfigBO().getLogo(), ivHelp);
                        } else{
                            ivHelp.setVisibility(View.GONE);
                        }
                    }

                    // A failed load leaves the lists and adapters as they were: null before the
                    // first success.
                    @Override
                    public void onError(String message) {
                    }
                });
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    private void setupFilterViews() {
        scrollView.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        scrollHeight = scrollView.getMeasuredHeight();
                        // Caps the scroll area at availableHeight so the panel fits on screen.
                        // Shorter content keeps its own height.
                        if (scrollHeight >= availableHeight) {
                            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, availableHeight);
                            scrollView.setLayoutParams(params);
                        }
                        scrollView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    }
                });

        gvTime.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        restoreGridSelection(selectedTimeIndexes, gvTime, timeGridType);
                        gvTime.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    }
                });
        gvMoney.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        restoreGridSelection(selectedMoneyIndexes, gvMoney, moneyGridType);
                        gvTime.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    }
                });
        gvType.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        if (selectedTypeIndexes.size() > 0) {
                            for (int i = 0; i < selectedTypeIndexes.size(); i++) {
                                // getChildAt takes an index among the cells on screen, hence the
                                // subtraction of the first visible position.
                                View itemView = gvType.getChildAt(selectedTypeIndexes.get(i) - gvType.getFirstVisiblePosition());
                                LinearLayout ll_total = (LinearLayout) itemView.findViewById(R.id.ll_total);
                                ll_total.setBackground(getResources().getDrawable(R.drawable.select_wealth_item_selector));
                                TextView mText = (TextView) itemView.findViewById(R.id.tv_text);
                                ImageView mImage = (ImageView) itemView.findViewById(R.id.iv_icon);
                                mText.setTextColor(getResources().getColor(R.color.main_blue));
                                GlideUtils.loadResource(activity, R.drawable.ic_funline_yes, mImage);

                            }
                        }
                        // Rebuilds the category summary and categoryValues from the restored
                        // positions, even when none are selected.
                        queryCategories(selectedTypeIndexes);
                        gvTime.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    }
                });
        // Restores the count saved by the last saveFilterState. A count of 0 shows the plain
        // label.
        doneCount = app.getNumberDone();
        if (doneCount == 0) {
            btnDone.setText("完成");
        } else {
            btnDone.setText("完成（" + doneCount + "）");
        }
        showTotalPanel();
        // flBot appears 500 ms later, matching the duration of the slide-in started by
        // showTotalPanel.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                flBot.setVisibility(View.VISIBLE);
            }
        }, 500);
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    public void restoreGridSelection(ArrayList<Integer> mSelectedIndexes, GridView mGridView,int gridType) {
        if (mSelectedIndexes.size() > 0) {
            for (int i = 0; i < mSelectedIndexes.size(); i++) {
                View mItemView = mGridView.getChildAt(mSelectedIndexes.get(i) - mGridView.getFirstVisiblePosition());
                TextView mText = (TextView) mItemView.findViewById(R.id.tv_text);
                LinearLayout mLayout = (LinearLayout) mItemView.findViewById(R.id.ll_total);
                ImageView mImage = (ImageView) mItemView.findViewById(R.id.iv_icon);
                mLayout.setBackground(getResources().getDrawable(R.drawable.select_wealth_item_selector));
                mImage.setVisibility(View.VISIBLE);
                mText.setTextColor(getResources().getColor(R.color.main_blue));
            }
        }

        updateFilterText(mSelectedIndexes, gridType);
    }

    public void showTotalPanel() {
        llTotal.setVisibility(View.VISIBLE);
        //正序
        ObjectAnimator move = ObjectAnimator.ofFloat(llTotal, "translationY", -availableHeight, 0);
        move.setDuration(500);
        move.start();
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    public void toggleGridItem(ImageView mImage, LinearLayout mLayout, TextView mText, int position, List<Integer> mSelectedIndexes,int gridType) {
        if (mSelectedIndexes.size() > 0) {
            boolean contains = mSelectedIndexes.contains(position);
            if (contains) {
                //选中的状态  要取消
                mLayout.setBackground(getResources().getDrawable(R.drawable.select_wealth_item_bg));
                mText.setTextColor(activity.getResources().getColor(R.color.text_bbs_black));
                mImage.setVisibility(View.GONE);
                for (int i = 0; i < mSelectedIndexes.size(); i++) {
                    if (mSelectedIndexes.get(i) == position) {
                        mSelectedIndexes.remove(i);
                    }
                }
                doneCount--;
            } else {
                mLayout.setBackground(getResources().getDrawable(R.drawable.select_wealth_item_selector));
                mText.setTextColor(activity.getResources().getColor(R.color.main_blue));
                mImage.setVisibility(View.VISIBLE);
                mSelectedIndexes.add(position);
                doneCount++;
            }
        } else {
            mLayout.setBackground(getResources().getDrawable(R.drawable.select_wealth_item_selector));
            mText.setTextColor(activity.getResources().getColor(R.color.main_blue));
            mImage.setVisibility(View.VISIBLE);
            mSelectedIndexes.add(position);
            doneCount++;
        }

        if (doneCount <= 0) {
            btnDone.setText("完成");
        } else {
            btnDone.setText("完成（" + doneCount + "）");
        }
        // Recomputes the label and range bounds for the grid named by gridType from the updated
        // list.
        updateFilterText(mSelectedIndexes, gridType);
    }

    public void collapseFilter(boolean shouldApply) {
        // Puts the select bar back in its closed look and saves the selections and count before
        // hiding. Whether to apply or revert is decided when the hide animation ends.
        UACountUtil.recordEvent("1030400000000", ConstantUA.LOAN_PAGE, "筛选关闭", activity);

        imgLoanSelect.setImageResource(R.drawable.funline_select);
        tvLoanSelect.setVisibility(View.VISIBLE);

        llChoseItem.setBackgroundColor(0xffffffff);
        saveFilterState();

        filterExpanded = false;

        if (flBot.getVisibility() == View.VISIBLE) {
            flBot.setVisibility(View.GONE);
        }
        hideTotalPanel(shouldApply);
    }

    /**
     * The application object keeps the selections between openings of the panel and between
     * fragment instances.
     */
    public void saveFilterState() {
        app.setWealthMoneyList(selectedMoneyIndexes);
        app.setWealthTimeList(selectedTimeIndexes);
        app.setWealthTypeList(selectedTypeIndexes);
        app.setNumberDone(doneCount);
    }

    public void hideTotalPanel(final boolean shouldApply) {

        //倒序 需要动画
        ObjectAnimator move = ObjectAnimator.ofFloat(llTotal, "translationY", 0, -availableHeight - PxUtils.dpToPx(78, activity) + 0);
        move.setDuration(500);
        move.start();
        move.addListener(new Animator.AnimatorListener() {

            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                llTotal.setVisibility(View.GONE);
                // Apply stores the three labels as the new fallback texts, turns the selected
                // positions into min and max pairs, and broadcasts them. The receiver then reloads
                // from page 0. Revert restores the last applied labels, or the defaults when they
                // are empty.
                if (shouldApply) {
                    selectedAmountText = tvLoanJe.getText().toString();
                    selectedTermText = tvLoanSc.getText().toString();
                    selectedTypeText = tvLoanLx.getText().toString();
                    Intent intent = new Intent();
                    intent.setAction("android.wealth.selected");
                    // setPackage limits delivery to receivers in this app's package, which the
                    // RECEIVER_NOT_EXPORTED registration also requires.
                    intent.setPackage(activity.getPackageName());

                    ArrayList<SelectedItemBean> timeSelectedList = new ArrayList<>();
                    ArrayList<SelectedItemBean> moneySelectedList = new ArrayList<>();
                    ArrayList<String> typeSelectedList = new ArrayList<>();
                    buildSelectedItems(timeSelectedList, moneySelectedList);

                    Bundle bundle = new Bundle();
                    bundle.putStringArrayList("typeSelectedList", typeSelectedList);
                    bundle.putSerializable("timeSelectedList", timeSelectedList);
                    bundle.putSerializable("moneySelectedList", moneySelectedList);
                    intent.putExtras(bundle);
                    activity.sendBroadcast(intent);
                } else {
                    tvLoanJe.setText(TextUtils.isEmpty(selectedAmountText) ? "不限金额" : selectedAmountText);
                    tvLoanLx.setText(TextUtils.isEmpty(selectedTypeText) ? "类型不限" : selectedTypeText);
                    tvLoanSc.setText(TextUtils.isEmpty(selectedTermText) ? "时长不限" : selectedTermText);
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }
        });

    }

    /**
     * Turns each stored position into a bean holding its term's min and max as strings, in
     * selection order. It needs the term lists from loadSearchConditions, because it indexes them
     * by position.
     */
    public void buildSelectedItems(ArrayList<SelectedItemBean> timeSelectedList, ArrayList<SelectedItemBean> moneySelectedList) {
        for (int i = 0; i < selectedTimeIndexes.size(); i++) {
            SelectedItemBean selectedItemBean = new SelectedItemBean();
            selectedItemBean.setMax("" + timeTerms.get(selectedTimeIndexes.get(i)).getMax());
            selectedItemBean.setMin("" + timeTerms.get(selectedTimeIndexes.get(i)).getMin());
            timeSelectedList.add(selectedItemBean);
        }

        for (int i = 0; i < selectedMoneyIndexes.size(); i++) {
            SelectedItemBean selectedItemBean = new SelectedItemBean();
            selectedItemBean.setMax("" + moneyTerms.get(selectedMoneyIndexes.get(i)).getMax());
            selectedItemBean.setMin("" + moneyTerms.get(selectedMoneyIndexes.get(i)).getMin());
            moneySelectedList.add(selectedItemBean);
        }
    }

    /**
     * Empties all three selections and redraws the grids through their adapters. It then resets
     * the labels, count, fallback texts, page, category values and range bounds, and saves the
     * cleared state. The next load then runs with no filters.
     */
    public void clearFilters() {
        selectedTypeIndexes.clear();
        selectedMoneyIndexes.clear();
        selectedTimeIndexes.clear();

        typeAdapter.notifyDataSetChanged();
        moneyAdapter.notifyDataSetChanged();
        timeAdapter.notifyDataSetChanged();

        doneCount = 0;
        btnDone.setText("完成");
        tvLoanJe.setText("不限金额");
        tvLoanSc.setText("时长不限");
        tvLoanLx.setText("类型不限");

        selectedAmountText = "";
        selectedTermText = "";
        selectedTypeText = "";
        pageIndex = 0;
        categoryValues = "";
        loanTermMin = 0;
        loanTermMax = 0;
        loanLimitMin = 0;
        loanLimitMax = 0;
        saveFilterState();
    }

    /**
     * Stops both list spinners and stamps the refresh time. It is called after every product
     * response, error, or load-more that has no page left.
     */
    private void finishLoading() {
        xListView.stopRefresh();
        xListView.stopLoadMore();
        xListView.setRefreshTime(DateUtil.getCurrentTime());
    }

    /**
     * 为View设置外边距。
     */
    public void setViewMargins(View view, int left, int top, int right, int bottom) {
        // Only margin-capable layout params are changed; views with other params are left as they
        // are.
        if (view.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams p = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
            p.setMargins(left, top, right, bottom);
            view.requestLayout();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Fills city if it was still null when the fragment was created.
        if (city == null) {
            city = app.getCity();
        }
        // Refreshes the help badge on each resume for a logged-in user.
        if (Utility.getAccount(context) != null) {
            queryHelpOrderStatus();
        }

        MobclickAgent.onPageStart("CardChannelFragment");

        try {
            // Every name is reached through several getters, hence the try. The local city is
            // replaced only when both names are non-empty and differ.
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
        // 友盟：页面跳转
        MobclickAgent.onPageEnd("CardChannelFragment");
    }

    @Override
    public void onDestroy() {
        // Unregisters on the host activity, matching the registration in onActivityCreated.
        getActivity().unregisterReceiver(selectReceiver);
        super.onDestroy();
    }

    /**
     * For the amount or term grid, joins the chip names with '，' into its label and derives the
     * range as the smallest min and the largest max of the selected terms. With no selection, it
     * shows the default label and leaves both bounds at 0, which omits them from the request.
     */
    private void updateFilterText(List<Integer> mSelectedIndexes, int gridType) {
        if (gridType == moneyGridType) {
            loanLimitMin = 0;
            loanLimitMax = 0;
            if (mSelectedIndexes.size() > 0) {
                StringBuilder sb = new StringBuilder();
                for (int i : mSelectedIndexes) {
                    sb.append(moneyTerms.get(i).getName()).append("，");
                    // The first selected entry seeds the minimum, and later ones replace it only
                    // when smaller. For selected terms with min/max 5/10 and then 1/3, the minimum
                    // becomes 1 and the maximum 10.
                    if (i == mSelectedIndexes.get(0) || loanLimitMin > moneyTerms.get(i).getMin()) {
                        loanLimitMin = moneyTerms.get(i).getMin();
                    }
                    if (loanLimitMax == 0 || (loanLimitMax != 0 && loanLimitMax < moneyTerms.get(i).getMax())) {
                        loanLimitMax = moneyTerms.get(i).getMax();
                    }
                }
                // Drops the trailing '，' left by the loop.
                tvLoanJe.setText(sb.substring(0, sb.length() - 1));
            } else {
                tvLoanJe.setText("不限金额");
            }
        }

        if (gridType == timeGridType) {
            loanTermMin = 0;
            loanTermMax = 0;
            if (mSelectedIndexes.size() > 0) {
                StringBuilder sb = new StringBuilder();
                for (int i : mSelectedIndexes) {
                    sb.append(timeTerms.get(i).getName()).append("，");
                    if (i == mSelectedIndexes.get(0) || loanTermMin > timeTerms.get(i).getMin()) {
                        loanTermMin = timeTerms.get(i).getMin();
                    }
                    if (loanTermMax == 0 || (loanTermMax != 0 && loanTermMax < timeTerms.get(i).getMax())) {
                        loanTermMax = timeTerms.get(i).getMax();
                    }
                }
                tvLoanSc.setText(sb.substring(0, sb.length() - 1));
            } else {
                tvLoanSc.setText("时长不限");
            }
        }
    }

    private void queryCategories(List<Integer> mSelectedIndexes) {
        // Cleared first, so an empty selection leaves no category filter for the next product
        // request.
        categoryValues = "";
        if (mSelectedIndexes.size() > 0) {
            new LeiXinTask().execute(mSelectedIndexes);
        } else {
            tvLoanLx.setText("类型不限");
        }
    }

    /**
     * Joins the selected category names and values off the main thread, then shows the names in
     * tvLoanLx on the main thread.
     */
    private class LeiXinTask extends AsyncTask<List<Integer>, String, String> {

        @Override
        protected String doInBackground(List<Integer>... params) {
            return buildCategoryQuery(params);
        }

        @Override
        protected void onPostExecute(String s) {
            showCategoryText(s);
        }

        /**
         * Only the first list passed to execute is read. For positions 1 and 3 with names A and B
         * and values x and y, categoryValues becomes "x,y" and the returned text is "A,B,".
         */
        protected String buildCategoryQuery(List<Integer>... params) {
            StringBuilder sbName = new StringBuilder();
            StringBuilder sbValue = new StringBuilder();
            for (int i : params[0]) {
                sbName.append(categoryItems.get(i).getName());
                sbName.append(",");
                sbValue.append(categoryItems.get(i).getValue());
                sbValue.append(",");
            }
            // categoryValues is written here on the background thread, before onPostExecute runs.
            categoryValues = sbValue.toString().substring(0, sbValue.length() - 1);
            return sbName.toString();
        }

        protected void showCategoryText(String s) {
            super.onPostExecute(s);
            // Drops the trailing comma from the joined names before showing them.
            tvLoanLx.setText(s.substring(0, s.length() - 1));
        }
    }

}
