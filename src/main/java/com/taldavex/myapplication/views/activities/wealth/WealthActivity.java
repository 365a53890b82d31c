/*
 * Shows a screen whose intent extra "detail" picks a card or loan mode. When the application's
 * switch state is closed it shows native fragment tabs with a filter panel; when it is open it
 * hides them and loads a page in a bridge web view. The filter panel has money, time and type
 * grids. Taps toggle grid positions in lists held by the application object, while selectedCount
 * keeps the total shown on the done button. Opening the panel fetches search conditions, fills the
 * adapters, re-highlights saved positions after layout and slides the panel down. Closing it saves
 * the selection, slides it up and, for done, broadcasts the chosen ranges and type ids within the
 * app package.
 */
package com.taldavex.myapplication.views.activities.wealth;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.RequiresApi;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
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
import butterknife.OnClick;

import com.github.lzyzsd.jsbridge.BridgeHandler;
import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.github.lzyzsd.jsbridge.CallBackFunction;
import com.taldavex.myapplication.R;
import com.taldavex.myapplication.ZXApplication;
import com.taldavex.myapplication.common.ConstantUA;
import com.taldavex.myapplication.constant.GlideUtils;
import com.taldavex.myapplication.interfaces.UpdateDataInterface;
import com.taldavex.myapplication.models.SwitchAppModel;
import com.taldavex.myapplication.models.bean.wealthBean.SearchConditionBean;
import com.taldavex.myapplication.models.bean.wealthBean.SelectedItemBean;
import com.taldavex.myapplication.services.HttpUtil;
import com.taldavex.myapplication.utils.CommonUtil;
import com.taldavex.myapplication.utils.PxUtils;
import com.taldavex.myapplication.utils.ToastUtil;
import com.taldavex.myapplication.views.activities.community.newCommunityActivity;
import com.taldavex.myapplication.views.activities.wealth.adapter.WealthCommonAdapter;
import com.taldavex.myapplication.views.activities.wealth.adapter.WealthImageTextAdapter;
import com.taldavex.myapplication.views.activities.web.WebViewActivity;
import com.taldavex.myapplication.views.view.NoScrollGridView;
import com.umeng.analytics.MobclickAgent;
import com.wangyal.util.GsonUtil;
import com.lanmevel.uamodule.bean.UADataEvents;
import com.lanmevel.uamodule.util.UACountUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class WealthActivity extends AppCompatActivity {
    /**
     * Static handle to the live activity, set in initView and cleared in onDestroy only while it
     * still points at this instance.
     */
    public static WealthActivity instance = null;
    @InjectView(R.id.city_tv)
    TextView cityTextView;
    @InjectView(R.id.web_loan_card)
    BridgeWebView webLoanCard;
    public String TAG = "WealthActivity";
    /**
     * Holds the "detail" extra; initView only acts on "card" or "loan".
     */
    private String detail = "";
    private boolean backEnabled = false;
    private Handler handler = new Handler();

    private WealthCommonAdapter timeAdapter;
    private WealthCommonAdapter moneyAdapter;
    private WealthImageTextAdapter typeAdapter;
    /**
     * These three lists hold selected grid positions, not term ids, and are the same objects the
     * application stores, so edits here are visible to it before saveSelection runs.
     */
    private ArrayList<Integer> moneyList;
    private ArrayList<Integer> timeList;
    private ArrayList<Integer> typeList;
    /**
     * Running count of selected positions across all three grids; it is reloaded from the
     * application each time the panel opens.
     */
    private int selectedCount = 0;
    /**
     * Filled only when a search-condition response succeeds; item clicks and collectSelected index
     * into them by grid position.
     */
    private List<SearchConditionBean.DataBean.TermListBean> moneyTerms;
    private List<SearchConditionBean.DataBean.TermListBean> timeTerms;
    private List<SearchConditionBean.DataBean.CategoryListBean> typeCategories;
    private List<SearchConditionBean.DataBean.CategoryListBean> categoryList;
    private SearchConditionBean searchCondition;
    FragmentManager fragmentManager;
    private WealthLoanFragment loanFragment;
    private WealthCardFragment cardFragment;
    private WealthBookingFragment bookingFragment;
    @InjectView(R.id.back)
    TextView toBack;
    @InjectView(R.id.rl_select)
    RelativeLayout rlSelect;
    @InjectView(R.id.rl_top)
    RelativeLayout rlTop;
    @InjectView(R.id.gv_money)
    NoScrollGridView gvMoney;
    @InjectView(R.id.gv_type)
    NoScrollGridView gvType;
    @InjectView(R.id.gv_time)
    NoScrollGridView gvTime;
    @InjectView(R.id.ll_total)
    LinearLayout llTotal;
    @InjectView(R.id.btn_done)
    TextView btnDone;
    @InjectView(R.id.scroll_view)
    ScrollView scrollView;
    @InjectView(R.id.tab_text_1)
    TextView tabTextView1;
    @InjectView(R.id.tab_text_3)
    TextView tabTextView3;
    @InjectView(R.id.iv_pull)
    ImageView ivPull;
    @InjectView(R.id.fl_bot)
    FrameLayout flBot;
    @InjectView(R.id.layout_fragment)
    FrameLayout frameLayout;
    /**
     * maxHeight is the tallest the filter scroll area may grow, derived from the screen height in
     * initView.
     */
    private int scrollHeight = 0;
    private int maxHeight = 0;
    private Context context;

    public WealthActivity() {
    }

    /**
     * Layout, injection and then initView, in that order, because initView reads the injected
     * fields.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.wealth_activity);
        ButterKnife.inject(this);
        this.initView();
    }

    /**
     * The mode chosen by "detail" and the switch state decides which of the tabs, filter bar,
     * fragment container and web view are visible. A null or other detail value skips both
     * branches and changes no visibility.
     */
    protected void initView() {
        instance = this;
        this.context = this;
        // Cached because switchTab and resetTabColors set tab text to this color on every switch.
        whiteColor = getResources().getColor(R.color.white);
        fragmentManager = getSupportFragmentManager();
        app = (ZXApplication) getApplication();
        this.detail = this.getIntent().getStringExtra("detail");
        // The back button is shown only when the caller passes "toback" as true; a missing extra
        // counts as false.
        this.backEnabled = this.getIntent().getBooleanExtra("toback", false);
        tabTextView1.setTextSize(17);
        tabTextView3.setTextSize(17);
        if (this.backEnabled) {
            this.toBack.setVisibility(View.VISIBLE);
        } else {
            this.toBack.setVisibility(View.GONE);
        }
        if ("card".equals(this.detail)) {
            // Closed switch: native card fragment, tabs hidden. Open switch: the web view takes
            // the whole content area.
            if (!app.isSwitchOpenState()) {
                webLoanCard.setVisibility(View.GONE);
                tabTextView1.setVisibility(View.GONE);
                tabTextView3.setVisibility(View.GONE);
                frameLayout.setVisibility(View.VISIBLE);
                rlSelect.setVisibility(View.VISIBLE);
                switchTab(2);
            } else {
                tabTextView1.setVisibility(View.GONE);
                tabTextView3.setVisibility(View.GONE);
                rlSelect.setVisibility(View.GONE);
                webLoanCard.setVisibility(View.VISIBLE);
                frameLayout.setVisibility(View.GONE);
                // An empty channel is sent as "test" so the query parameter is never blank.
                String channel = CommonUtil.getChannel(context);
                if (TextUtils.isEmpty(channel)) {
                    channel = "test";
                }
                String url = app.getCardUrl() + "?appName=" + HttpUtil.appName + "&a_or_ios=A&" + "version_a=" + CommonUtil.getVersionName(context) + "&channel=" + channel + "&position=3";
                webLoanCard.loadUrl(url);
            }

        } else if ("loan".equals(this.detail)) {
            // The loan branch mirrors the card branch except that both tabs stay visible so the
            // user can switch.
            if (!app.isSwitchOpenState()) {
                tabTextView1.setVisibility(View.VISIBLE);
                tabTextView3.setVisibility(View.VISIBLE);
                webLoanCard.setVisibility(View.GONE);
                frameLayout.setVisibility(View.VISIBLE);
                rlSelect.setVisibility(View.VISIBLE);
                switchTab(1);
            } else {
                tabTextView1.setVisibility(View.GONE);
                tabTextView3.setVisibility(View.GONE);
                rlSelect.setVisibility(View.GONE);
                webLoanCard.setVisibility(View.VISIBLE);
                frameLayout.setVisibility(View.GONE);
                String channel = CommonUtil.getChannel(context);
                if (TextUtils.isEmpty(channel)) {
                    channel = "test";
                }
                String url = app.getLoanUrl() + "?appName=" + HttpUtil.appName + "&a_or_ios=A&" + "version_a=" + CommonUtil.getVersionName(context) + "&channel=" + channel + "&position=3";
                webLoanCard.loadUrl(url);
            }

        }
        // opens pages requested by the web content in a WebViewActivity
        webLoanCard.registerHandler("goWeb", new BridgeHandler() {
            // Parses the JSON sent by the page into a title and URL and opens them in a new
            // WebViewActivity; the callback function is not answered.
            @Override
            public void handler(String callData, CallBackFunction function) {
                SwitchAppModel appModel = GsonUtil.fromJson(callData, SwitchAppModel.class);
                Intent intent = new Intent(context, WebViewActivity.class);
                intent.putExtra("title", appModel.getTitle());
                intent.putExtra("url", appModel.getUrl());
                startActivity(intent);
            }
        });
        this.moneyAdapter = new WealthCommonAdapter(context);
        this.timeAdapter = new WealthCommonAdapter(context);
        this.typeAdapter = new WealthImageTextAdapter(context);
        this.gvMoney.setAdapter(this.moneyAdapter);
        this.gvType.setAdapter(this.typeAdapter);
        this.gvTime.setAdapter(this.timeAdapter);
        // Reuses the application's saved selections so choices survive closing and reopening the
        // panel or the screen.
        this.timeList = app.getWealthTimeList();
        this.typeList = app.getWealthTypeList();
        this.moneyList = app.getWealthMoneyList();
        // height left for the filter panel: screen height minus the fixed bars
        WindowManager wm = (WindowManager) this.getSystemService(this.WINDOW_SERVICE);
        this.maxHeight = wm.getDefaultDisplay().getHeight();
        // Removes three fixed bar heights from the screen height. For example, on a 1920 px screen
        // where the three dp values convert to 135, 138 and 234 px, maxHeight becomes 1413.
        this.maxHeight = this.maxHeight - PxUtils.dpToPx(45, context) - PxUtils.dpToPx(46, context) - PxUtils.dpToPx(78, context);
        this.gvMoney.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Reads moneyTerms, which is set only by a successful loadSearchCondition; the
                // grid has items to tap only after that load filled its adapter.
                UACountUtil.countEvent(moneyTerms.get(position).getId(), ConstantUA.WEALTH_FILTER, moneyTerms.get(position).getName(), context);
                TextView tvText = (TextView) view.findViewById(R.id.tv_text);
                toggleItem(tvText, position, moneyList);
            }
        });

        this.gvTime.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                UACountUtil.countEvent(timeTerms.get(position).getId(), ConstantUA.WEALTH_FILTER, timeTerms.get(position).getName(), context);
                TextView tvText = (TextView) view.findViewById(R.id.tv_text);
                toggleItem(tvText, position, timeList);
            }
        });

        // Type items have an icon and a background layout, so this grid toggles them inline
        // instead of calling toggleItem, but it keeps the same count and button-label rules.
        this.gvType.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                UACountUtil.countEvent(typeCategories.get(position).getId(), ConstantUA.WEALTH_FILTER, typeCategories.get(position).getName(), context);
                ImageView ivIcon = (ImageView) view.findViewById(R.id.iv_icon);
                TextView tvText = (TextView) view.findViewById(R.id.tv_text);
                // This local llTotal is the tapped item's own container, which shadows the panel
                // field of the same name.
                LinearLayout llTotal = (LinearLayout) view.findViewById(R.id.ll_total);
                // Already selected: restore the default look and icon, drop the position and
                // decrement the count. Otherwise mark it with the check icon and add it. An empty
                // list always takes the add path.
                if (typeList.size() > 0) {
                    if (typeList.contains(position)) {
                        tvText.setTextColor(WealthActivity.this.getResources().getColor(R.color.text_bbs_black));
                        llTotal.setBackground(getResources().getDrawable(R.drawable.select_wealth_item_bg));
                        GlideUtils.loadImageUrl(context, categoryList.get(position).getIcon(), ivIcon);
                        // Removes by index because i is an int; the Integer from get is unboxed
                        // for the comparison with position.
                        for (int i = 0; i < typeList.size(); i++) {
                            if (typeList.get(i) == position) {
                                typeList.remove(i);
                            }
                        }
                        --WealthActivity.this.selectedCount;
                    } else {
                        llTotal.setBackground(getResources().getDrawable(R.drawable.select_wealth_item_selector));
                        tvText.setTextColor(WealthActivity.this.getResources().getColor(R.color.main_blue));
                        GlideUtils.loadResource(context, R.drawable.ic_funline_yes, ivIcon);
                        typeList.add(position);
                        ++WealthActivity.this.selectedCount;
                    }
                } else {
                    llTotal.setBackground(getResources().getDrawable(R.drawable.select_wealth_item_selector));
                    tvText.setTextColor(WealthActivity.this.getResources().getColor(R.color.main_blue));
                    GlideUtils.loadResource(context, R.drawable.ic_funline_yes, ivIcon);
                    typeList.add(position);
                    ++WealthActivity.this.selectedCount;
                }

                // A count of zero or less shows the bare label; otherwise the count is appended in
                // full-width brackets, for example "确定（2）".
                if (WealthActivity.this.selectedCount <= 0) {
                    WealthActivity.this.btnDone.setText("确定");
                } else {
                    WealthActivity.this.btnDone.setText("确定（" + WealthActivity.this.selectedCount + "）");
                }

            }
        });

    }

    /**
     * True from expand until collapseFilter; loadSearchCondition checks it to skip opening if the
     * panel was closed before the response arrived.
     */
    private boolean expanded = false;

    /**
     * Toggles the filter panel: opens it through expand, or closes it without broadcasting. Either
     * way it stores the current time in seconds on the application.
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    @OnClick(R.id.rl_select)
    public void onSelectClick() {
        //动画显示
        UADataEvents uaDataEvents = new UADataEvents();
        uaDataEvents.setCurrent_page("xygj-daikuan");
        uaDataEvents.setEnd_time(System.currentTimeMillis() / 1000);
        app.setWealth_preTime(System.currentTimeMillis() / 1000);
        if (!expanded) {
            uaDataEvents.setCurrent_event("1030300000000");
            uaDataEvents.setEvent_remark("筛选展开");
            expand();
            UACountUtil.countEvent("1030300000000", ConstantUA.WEALTH, "筛选展开", context);
        } else {
            uaDataEvents.setCurrent_event("1030400000000");
            uaDataEvents.setEvent_remark("筛选关闭");
            collapseFilter(false);
        }
    }

    @OnClick(R.id.back)
    public void onBackClick() {
        this.finish();
    }

    @Override
    protected void onDestroy() {
        // A newer WealthActivity may have replaced instance already, so only this activity's own
        // reference is cleared.
        if (instance == this) {
            instance = null;
        }
        super.onDestroy();
    }

    @OnClick(R.id.tab_text_1)
    public void onLoanTabClick() {
        switchTab(1);
    }


    /**
     * Tapping the area below the panel closes it and discards nothing, but sends no result.
     */
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    @OnClick(R.id.fl_bot)
    public void onBottomClick() {
        this.collapseFilter(false);
    }

    /**
     * Logs the clear action, then empties all three selections and saves the empty state to the
     * application.
     */
    @OnClick(R.id.btn_clear)
    public void onClearClick() {
        UACountUtil.countEvent("1030318000000", ConstantUA.WEALTH_FILTER, "清空", context);
        this.clearSelection();
    }

    /**
     * Closes the panel with sendResult true, so the selection is broadcast once the slide-out
     * animation ends.
     */
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    @OnClick(R.id.btn_done)
    public void onDoneClick() {
        UACountUtil.countEvent("1030317000000", ConstantUA.WEALTH_FILTER, "确定", context);
        this.collapseFilter(true);
    }

    private ZXApplication app;

    @OnClick(R.id.tab_text_3)
    public void onCardTabClick() {
        this.switchTab(2);
    }

    /**
     * Resets both tabs to the default style, hides every created fragment, then styles the chosen
     * tab and adds its fragment the first time or shows it again later. Index 1 is loan and index
     * 2 is card; any other value commits a transaction that only hides fragments.
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    private void switchTab(int index) {
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        resetTabColors();
        hideFragments(transaction);
        switch (index) {
            case 1:
                lineLoan.setVisibility(View.VISIBLE);
                lineCard.setVisibility(View.GONE);
                MobclickAgent.onEvent(this, "wealth_loan");
                UACountUtil.countEvent("1030100000000", "30", "贷款", context);
                tabTextView1.setTextColor(whiteColor);
                tabTextView1.setBackgroundResource(R.drawable.option_wealth_left_selected);
                tabTextView1.setAlpha(1);
                tabTextView3.setAlpha((float) 0.5);
                this.rlSelect.setVisibility(View.VISIBLE);
                // Fragments are created lazily and kept, so switching back re-shows the same
                // instance and keeps its state.
                if (loanFragment == null) {
                    loanFragment = new WealthLoanFragment();
                    transaction.add(R.id.layout_fragment, loanFragment);
                } else {
                    transaction.show(loanFragment);
                }
                break;
            case 2:
                lineLoan.setVisibility(View.GONE);
                lineCard.setVisibility(View.VISIBLE);
                UACountUtil.countEvent("1030200000000", ConstantUA.WEALTH, "办卡", context);
                MobclickAgent.onEvent(this, "wealth_card");
                tabTextView3.setAlpha(1);
                tabTextView3.setTextColor(whiteColor);
                tabTextView3.setBackgroundResource(R.drawable.option_wealth_right_selected);
                tabTextView1.setAlpha((float) 0.5);
                // The filter bar belongs to the loan tab only, so the card tab hides it.
                this.rlSelect.setVisibility(View.GONE);
                if (cardFragment == null) {
                    cardFragment = new WealthCardFragment();
                    transaction.add(R.id.layout_fragment, cardFragment);
                } else {
                    transaction.show(cardFragment);
                }
                break;
        }
        // Commits even if the activity state has already been saved, where a plain commit would
        // throw.
        transaction.commitAllowingStateLoss();
    }


    /**
     * Hides each fragment that exists, so only the one shown afterwards is visible in the shared
     * container.
     */
    private void hideFragments(FragmentTransaction transaction) {
        if (loanFragment != null) {
            transaction.hide(loanFragment);
        }
        if (cardFragment != null) {
            transaction.hide(cardFragment);
        }
        if (bookingFragment != null) {
            transaction.hide(bookingFragment);
        }
    }

    /**
     * Indicator lines under the tabs; switchTab shows the line for the active tab and hides the
     * other.
     */
    @InjectView(R.id.line_loan)
    View lineLoan;
    @InjectView(R.id.line_card)
    View lineCard;
    private int whiteColor;

    /**
     * Both tabs get white text and their default backgrounds. The selected tab then gets its
     * selected background, and alpha marks it as active, since text color alone no longer differs.
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    private void resetTabColors() {
        this.tabTextView1.setTextColor(whiteColor);
        this.tabTextView3.setTextColor(whiteColor);
        this.tabTextView1.setBackgroundResource(R.drawable.option_wealth_left_default);
        this.tabTextView3.setBackgroundResource(R.drawable.option_wealth_right_default);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        // Shows the application's current city name, or "定位中" while no city is known yet.
        if (app.getCity() != null) {
            cityTextView.setText(app.getCity().getName());
        } else {
            cityTextView.setText("定位中");
        }
        // Sets a refresh flag on the community screen if it is alive, so it reloads when shown
        // again.
        if (newCommunityActivity.instance != null) {
            newCommunityActivity.instance.isRefresh = true;
        }
    }


    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }


    /**
     * Sets expanded before the request so the response callback sees the panel as wanted and runs
     * the slide-in.
     */
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    public void expand() {
        expanded = true;
        ivPull.setBackground(getResources().getDrawable(R.drawable.ic_glo_down));
        loadSearchCondition();
    }


    /**
     * Toggles one money or time item: a selected position is removed and the item is restyled as
     * default; otherwise it is added and highlighted. For example, with list [2, 5] and count 2,
     * tapping position 5 leaves [2] and count 1, and the button reads "确定（1）".
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    public void toggleItem(TextView tvText, int position, List<Integer> list) {
        if (list.size() > 0) {
            if (list.contains(position)) {
                tvText.setBackground(getResources().getDrawable(R.drawable.select_wealth_item_bg));
                tvText.setTextColor(this.getResources().getColor(R.color.text_bbs_black));
                // The int index i makes this remove by index, not by value; each index holding
                // position is dropped.
                for (int i = 0; i < list.size(); i++) {
                    if (list.get(i) == position) {
                        list.remove(i);
                    }
                }
                this.selectedCount--;
            } else {
                tvText.setBackground(getResources().getDrawable(R.drawable.select_wealth_item_selector));
                tvText.setTextColor(this.getResources().getColor(R.color.main_blue));
                list.add(position);

                this.selectedCount++;
            }
        } else {
            tvText.setBackground(getResources().getDrawable(R.drawable.select_wealth_item_selector));
            tvText.setTextColor(this.getResources().getColor(R.color.main_blue));
            list.add(position);

            this.selectedCount++;
        }

        if (this.selectedCount <= 0) {
            this.btnDone.setText("确定");
        } else {
            this.btnDone.setText("确定（" + this.selectedCount + "）");
        }

    }

    /**
     * Requests the search conditions. On success it fills the three adapters and, if the panel is
     * still wanted, limits its height, re-highlights saved items after layout, restores the count
     * and slides the panel in. On failure it shows the server message.
     */
    public void loadSearchCondition() {
        HashMap<String, Object> params = new HashMap<>();
        HttpUtil.getBaseLong(context, "https://api.example/mobile/product/search/condition", params, false, new UpdateDataInterface() {
            @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
            @Override
            public void onDataUpdated(Object object) {
                // Terms are replaced on every open, so positions saved earlier are applied to
                // whatever order the new response lists.
                searchCondition = GsonUtil.fromJson(object.toString(), SearchConditionBean.class);
                if (searchCondition.getResult().getSuccess()) {
                    moneyTerms = searchCondition.getData().getLoanAmountBOList();
                    timeTerms = searchCondition.getData().getLoanTermBOList();
                    typeCategories = searchCondition.getData().getLoanCategoryBOList();
                    moneyAdapter.setTerms(moneyTerms);
                    timeAdapter.setTerms(timeTerms);
                    typeAdapter.setCategories(typeCategories);
                    WealthActivity.this.categoryList = searchCondition.getData().getLoanCategoryBOList();
                    // The adapters are still updated even when the panel was closed meanwhile;
                    // only the opening steps are skipped.
                    if (!expanded) {
                        return;
                    }
                    // Measured after layout: content taller than maxHeight is pinned to maxHeight
                    // so the scroll view scrolls instead of pushing past the screen.
                    scrollView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                        @Override
                        public void onGlobalLayout() {
                            scrollHeight = scrollView.getMeasuredHeight();
                            if (scrollHeight >= maxHeight) {
                                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, maxHeight);
                                scrollView.setLayoutParams(params);
                            }
                            // Each one-shot listener removes itself, so restyling does not repeat
                            // on later layouts.
                            scrollView.getViewTreeObserver().removeOnGlobalLayoutListener(this);

                        }
                    });
                    // Grid child views exist only after layout, so highlights for saved positions
                    // are applied in a layout callback instead of right after setting the terms.
                    gvTime.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                        @Override
                        public void onGlobalLayout() {
                            restoreSelection(timeList, gvTime);
                            gvTime.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        }
                    });
                    gvMoney.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                        @Override
                        public void onGlobalLayout() {
                            restoreSelection(moneyList, gvMoney);
                            gvMoney.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        }
                    });

                    gvType.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

                        @Override
                        public void onGlobalLayout() {
                            if (typeList.size() > 0) {
                                for (int i = 0; i < typeList.size(); i++) {
                                    // Converts an adapter position to a child index by subtracting
                                    // the first visible position; for example, position 7 with
                                    // first visible 4 is child 3.
                                    View view = gvType.getChildAt(typeList.get(i) - gvType.getFirstVisiblePosition());
                                    LinearLayout llTotal = (LinearLayout) view.findViewById(R.id.ll_total);
                                    llTotal.setBackground(getResources().getDrawable(R.drawable.select_wealth_item_selector));
                                    TextView tvText = (TextView) view.findViewById(R.id.tv_text);
                                    ImageView ivIcon = (ImageView) view.findViewById(R.id.iv_icon);
                                    tvText.setTextColor(WealthActivity.this.getResources().getColor(R.color.main_blue));
                                    GlideUtils.loadResource(context, R.drawable.ic_funline_yes, ivIcon);
                                }
                            }
                            gvType.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        }
                    });

                    // The count comes from the application's saved value, not from the list sizes,
                    // so it matches what was last saved.
                    WealthActivity.this.selectedCount = app.getNumberDone();
                    if (WealthActivity.this.selectedCount == 0) {
                        WealthActivity.this.btnDone.setText("确定");
                    } else {
                        WealthActivity.this.btnDone.setText("确定（" + selectedCount + "）");
                    }
                    animateExpand();
                    // flBot appears after 500 ms, the length of the slide-in. collapseFilter
                    // removes this pending post so a quick close does not bring it back.
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            flBot.setVisibility(View.VISIBLE);
                        }
                    }, 500);
                } else {
                    // When the result is not successful, only a toast with the server's message is
                    // shown and the panel stays closed.
                    ToastUtil.show2(context, searchCondition.getResult().getMessage());
                }
            }
        });
    }

    /**
     * Highlights the text of each saved position in a money or time grid, using the same
     * child-index mapping as the type grid.
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    public void restoreSelection(ArrayList<Integer> list, GridView gv) {
        if (list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                View view = gv.getChildAt(list.get(i) - gv.getFirstVisiblePosition());
                TextView tvText = (TextView) view.findViewById(R.id.tv_text);
                tvText.setBackground(WealthActivity.this.getResources().getDrawable(R.drawable.select_wealth_item_selector));
                tvText.setTextColor(WealthActivity.this.getResources().getColor(R.color.main_blue));
            }
        }
    }

    /**
     * Saves the selection before clearing expanded and hiding flBot, then slides the panel out;
     * sendResult decides whether the end of the animation broadcasts.
     */
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    public void collapseFilter(boolean sendResult) {
        UACountUtil.countEvent("1030400000000", ConstantUA.WEALTH, "筛选关闭", context);
        this.saveSelection();
        expanded = false;
        ivPull.setBackground(getResources().getDrawable(R.drawable.ic_glo_pull));
        handler.removeCallbacksAndMessages(null);
        if (flBot.getVisibility() == View.VISIBLE) {
            flBot.setVisibility(View.GONE);
        }
        this.animateCollapse(sendResult);
    }

    /**
     * Moves the panel up by maxHeight plus 78 dp over 500 ms, hides it at the end and, when
     * sendResult is true, broadcasts the collected selection.
     */
    public void animateCollapse(final boolean sendResult) {
        ObjectAnimator anim = ObjectAnimator.ofFloat(this.llTotal, "translationY", 0, -1 * this.maxHeight - PxUtils.dpToPx(78, context));
        anim.setDuration(500);
        anim.start();
        anim.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                WealthActivity.this.llTotal.setVisibility(View.GONE);
                if (sendResult) {
                    Intent intent = new Intent();
                    // setPackage limits delivery to receivers in this app's own package.
                    intent.setAction("android.wealth.selected");
                    intent.setPackage(getPackageName());
                    ArrayList<SelectedItemBean> timeSelectedList = new ArrayList<>();
                    ArrayList<SelectedItemBean> moneySelectedList = new ArrayList<>();
                    ArrayList<String> typeSelectedList = new ArrayList<>();
                    WealthActivity.this.collectSelected(timeSelectedList, moneySelectedList, typeSelectedList);
                    Bundle bundle = new Bundle();
                    bundle.putStringArrayList("typeSelectedList", typeSelectedList);
                    bundle.putSerializable("timeSelectedList", timeSelectedList);
                    bundle.putSerializable("moneySelectedList", moneySelectedList);

                    intent.putExtras(bundle);
                    WealthActivity.this.sendBroadcast(intent);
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
     * Makes the panel visible first, then slides it from maxHeight above its place down to its
     * resting position over 500 ms.
     */
    public void animateExpand() {
        this.llTotal.setVisibility(View.VISIBLE);
        ObjectAnimator anim = ObjectAnimator.ofFloat(this.llTotal, "translationY", -1 * this.maxHeight, 0);
        anim.setDuration(500);
        anim.start();
    }

    /**
     * Hands the three position lists and the count to the application so the next open or next
     * screen starts from them.
     */
    public void saveSelection() {
        app.setWealthMoneyList(this.moneyList);
        app.setWealthTimeList(this.timeList);
        app.setWealthTypeList(this.typeList);
        app.setNumberDone(this.selectedCount);
    }


    /**
     * Empties the lists in place, since they are shared with the application, and asks the
     * adapters to redraw so highlights go away. It then resets the count and label and saves the
     * empty state.
     */
    public void clearSelection() {
        this.typeList.clear();
        this.moneyList.clear();
        this.timeList.clear();
        this.typeAdapter.notifyDataSetChanged();
        this.moneyAdapter.notifyDataSetChanged();
        this.timeAdapter.notifyDataSetChanged();
        this.selectedCount = 0;
        this.btnDone.setText("确定");
        this.saveSelection();
    }

    /**
     * Turns saved positions into request values: time and money positions become their terms' min
     * and max as strings, and type positions become category ids. Each position must be within the
     * term list from the last successful load.
     */
    public void collectSelected(ArrayList<SelectedItemBean> timeSelectedList, ArrayList<SelectedItemBean> moneySelectedList, ArrayList<String> typeSelectedList) {
        int i;
        for (i = 0; i < this.timeList.size(); ++i) {
            SelectedItemBean bean = new SelectedItemBean();
            bean.setMax("" + this.timeTerms.get(this.timeList.get(i)).getMax());
            bean.setMin("" + this.timeTerms.get(this.timeList.get(i)).getMin());
            timeSelectedList.add(bean);
        }

        for (i = 0; i < this.moneyList.size(); ++i) {
            SelectedItemBean bean = new SelectedItemBean();
            bean.setMax("" + this.moneyTerms.get(this.moneyList.get(i)).getMax());
            bean.setMin("" + this.moneyTerms.get(this.moneyList.get(i)).getMin());
            moneySelectedList.add(bean);
        }

        for (i = 0; i < this.typeList.size(); ++i) {
            typeSelectedList.add(this.typeCategories.get(this.typeList.get(i)).getId());
        }

    }

    /**
     * Back closes an open panel instead of leaving the screen; any other key, or back with the
     * panel hidden, uses the default handling.
     */
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (llTotal.getVisibility() == View.VISIBLE) {
                this.collapseFilter(false);
                return true;
            } else {
                return super.onKeyDown(keyCode, event);
            }
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    /**
     * Takes back-key events before onKeyDown. While the panel is visible, both down and up are
     * consumed so the default back handling never sees them, but only the down event closes the
     * panel, which avoids closing it twice per press.
     */
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            if (llTotal.getVisibility() == View.VISIBLE) {
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    this.collapseFilter(false);
                }
                return true;
            } else {
                return super.dispatchKeyEvent(event);
            }
        } else {
            return super.dispatchKeyEvent(event);
        }
    }
}
