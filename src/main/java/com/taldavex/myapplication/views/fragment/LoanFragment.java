/*
 * Shows a loan or card screen and, on the loan side, a drop-down filter panel. Depending on
 * loanType and the application's wealth mode, it either loads a web page into a bridge web view or
 * shows native loan and card child fragments under two tabs. clickSelect opens the panel: it
 * fetches the search conditions, fills three grid adapters, restores earlier choices from index
 * lists held by the application object and slides the panel in. Grid taps toggle indexes in those
 * lists and keep selectedCount and the confirm label in step. Closing saves the lists back and
 * slides the panel out; on confirm, the chosen ranges and type ids are broadcast inside the app.
 */
package com.taldavex.myapplication.views.fragment;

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
import android.text.TextUtils;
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

import butterknife.InjectView;
import butterknife.OnClick;

import com.github.lzyzsd.jsbridge.BridgeHandler;
import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.github.lzyzsd.jsbridge.CallBackFunction;
import com.taldavex.myapplication.R;
import com.taldavex.myapplication.ZXApplication;
import com.taldavex.myapplication.common.ConstantUA;
import com.taldavex.myapplication.common.ConstantURL;
import com.taldavex.myapplication.constant.GlideUtils;
import com.taldavex.myapplication.interfaces.UpdateDataInterface;
import com.taldavex.myapplication.models.SwitchAppModel;
import com.taldavex.myapplication.models.bean.wealthBean.SearchConditionBean;
import com.taldavex.myapplication.models.bean.wealthBean.SelectedItemBean;
import com.taldavex.myapplication.services.HttpUtil;
import com.taldavex.myapplication.utils.CommonUtil;
import com.taldavex.myapplication.utils.PxUtils;
import com.taldavex.myapplication.utils.ToastUtil;
import com.taldavex.myapplication.views.activities.base.BaseFragment;
import com.taldavex.myapplication.views.activities.base.BaseFragmentActivity;
import com.taldavex.myapplication.views.activities.community.newCommunityActivity;
import com.taldavex.myapplication.views.activities.wealth.WealthCardFragment;
import com.taldavex.myapplication.views.activities.wealth.WealthLoanFragment;
import com.taldavex.myapplication.views.activities.wealth.adapter.WealthCommonAdapter;
import com.taldavex.myapplication.views.activities.wealth.adapter.WealthImageTextAdapter;
import com.taldavex.myapplication.views.activities.web.WebViewActivity;
import com.taldavex.myapplication.views.view.NoScrollGridView;
import com.tendcloud.tenddata.TCAgent;
import com.umeng.analytics.MobclickAgent;
import com.wangyal.util.GsonUtil;
import com.lanmevel.uamodule.bean.UADataEvents;
import com.lanmevel.uamodule.util.UACountUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 借款和办卡两个Tab的页面，借款Tab带有筛选面板
 */
public class LoanFragment extends BaseFragment {
    public String tag = LoanFragment.class.getSimpleName();
    @InjectView(R.id.fl_bot)
    FrameLayout flBot;
    @InjectView(R.id.web_loan_card)
    BridgeWebView webLoanCard;//办卡和借款通过WebView
    @InjectView(R.id.iv_pull)
    ImageView ivPull;//筛选列表向下展开的图标
    @InjectView(R.id.gv_money)
    NoScrollGridView gvMoney;//金额
    @InjectView(R.id.gv_time)
    NoScrollGridView gvTime;//时间
    @InjectView(R.id.gv_type)
    NoScrollGridView gvType;//类型
    @InjectView(R.id.ll_total)
    LinearLayout llTotal;//展开收起布局
    @InjectView(R.id.btn_done)
    TextView btnDone;//点击确定按钮
    @InjectView(R.id.scroll_view)
    ScrollView scrollView;
    @InjectView(R.id.layout_fragment)
    FrameLayout frameLayout;
    @InjectView(R.id.tab_text_1)
    TextView tabTextView1;
    @InjectView(R.id.tab_text_3)
    TextView tabTextView3;
    @InjectView(R.id.city_tv)
    TextView cityTextView;
    /**
     * Taken from the host activity in initViews, so the child fragments are added to the
     * activity's manager rather than to a child manager of this fragment.
     */
    FragmentManager fragmentManager;
    @InjectView(R.id.back)
    TextView toBack;
    @InjectView(R.id.line_card)
    View lineCard;
    @InjectView(R.id.line_loan)
    View lineLoan;
    /**
     * Created lazily on the first switchTab(1) and then only shown or hidden, so the same instance
     * and its state survive tab changes; cardFragment below follows the same rule.
     */
    private WealthLoanFragment loanFragment;
    private WealthCardFragment cardFragment;
    @InjectView(R.id.rl_top)
    RelativeLayout rlTop;
    private ZXApplication app;
    /**
     * Compared only against "card" and "loan" in initViews; any other value leaves the web view,
     * tabs and container at their layout defaults and switches to no tab.
     */
    private String loanType = "loan";
    private boolean showBack = false;
    /**
     * Resolved once in initViews and reused by switchTab and resetTabStyles for both tab labels.
     */
    private int whiteColor;
    /**
     * Used only to delay showing flBot until the slide-in animation has finished.
     */
    private Handler handler = new Handler();
    /**
     * Total number of chosen items across all three grids, shared by toggleItem and the type grid
     * handler. For example, two amounts and one type give 3, shown as 确定（3） on the confirm button.
     * It is reloaded from the application when the panel opens and saved back on close.
     */
    private int selectedCount = 0;//选中筛选的个数
    private int scrollHeight = 0;//scrollview 的高度
    /**
     * Computed in initViews from the screen height; it is both the largest height allowed for the
     * scroll view and the distance the panel slides during the open and close animations.
     */
    private int panelHeight = 0;//整个总展开面板的高度
    /**
     * Set before the filter request is sent, so a second tap on rl_select closes the panel even if
     * the response has not arrived yet.
     */
    private boolean filterOpen = false;//筛选列表是否展开
    //筛选面板中的数据
    private SearchConditionBean searchCondition;
    /**
     * Adapter positions chosen in the time grid, taken from the application in initViews and
     * handed back in saveSelections so choices persist between openings; the type and money lists
     * work the same way.
     */
    private ArrayList<Integer> selectedTimeIndexes;
    private ArrayList<Integer> selectedTypeIndexes;
    private ArrayList<Integer> selectedMoneyIndexes;
    /**
     * These lists stay null until the first successful search-condition response; the click
     * handlers and collectSelections index into them using the stored positions.
     */
    private List<SearchConditionBean.DataBean.TermListBean> moneyList;
    private List<SearchConditionBean.DataBean.TermListBean> timeList;
    private List<SearchConditionBean.DataBean.CategoryListBean> typeList;
    /**
     * Filled from the same getCategoryList call as typeList; the type handler reads the category
     * logo from it when an item is deselected.
     */
    private List<SearchConditionBean.DataBean.CategoryListBean> categoryItems;
    //筛选面板中的适配器
    private WealthCommonAdapter moneyAdapter;
    private WealthCommonAdapter timeAdapter;
    private WealthImageTextAdapter typeAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_loan;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (app.getCity() != null) {
            cityTextView.setText(app.getCity().getName());
        } else {
            cityTextView.setText("定位中");
        }
        if (newCommunityActivity.instance != null) {
            newCommunityActivity.instance.isRefresh = true;
        }

    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void initViews() {
        whiteColor = getResources().getColor(R.color.white);
        fragmentManager = ((BaseFragmentActivity) activity).getSupportFragmentManager();
        app = (ZXApplication) activity.getApplication();
        // Read through the getters, so values passed to setLoanType and setShowBack before the
        // views are built take effect here.
        loanType = getLoanType();
        showBack = isShowBack();
        //首先根据是否显示返回按钮修改相关的数据
        tabTextView1.setTextSize(17);
        tabTextView3.setTextSize(17);
        if (showBack) {
            toBack.setVisibility(View.VISIBLE);
        } else {
            toBack.setVisibility(View.GONE);
        }
        //判断是什么类型的loan
        if ("card".equals(loanType)) {
            if (app.getWealthMode() == 0) {
                tabTextView1.setVisibility(View.GONE);
                tabTextView3.setVisibility(View.GONE);
                webLoanCard.setVisibility(View.VISIBLE);
                frameLayout.setVisibility(View.GONE);
                String channel = CommonUtil.getMetaDataString(activity, "UMENG_CHANNEL");
                // The channel comes from manifest meta-data; "test" is used when it is missing or
                // empty.
                channel = TextUtils.isEmpty(channel) ? "test" : channel;
                // Builds the query by plain concatenation. For example, an empty channel yields a
                // URL ending in "&channel=test&position=3".
                String url = app.getCardUrl() + "?appName=" + HttpUtil.appName + "&a_or_ios=A" + "&version_a=" + CommonUtil.getVersionName(activity) + "&channel=" + channel + "&position=3";
                webLoanCard.loadUrl(url);//加载的页面分为ios和Android两种
            } else {
                webLoanCard.setVisibility(View.GONE);
                tabTextView1.setVisibility(View.GONE);
                tabTextView3.setVisibility(View.GONE);
                frameLayout.setVisibility(View.VISIBLE);
                switchTab(2);
            }

        } else if ("loan".equals(loanType)) {
            if (app.getWealthMode() == 0) {
                tabTextView1.setVisibility(View.GONE);
                tabTextView3.setVisibility(View.GONE);
                webLoanCard.setVisibility(View.VISIBLE);
                frameLayout.setVisibility(View.GONE);
                String channel = CommonUtil.getMetaDataString(activity, "UMENG_CHANNEL");
                channel = TextUtils.isEmpty(channel) ? "test" : channel;
                String url = app.getLoanUrl() + "?appName=" + HttpUtil.appName + "&a_or_ios=A" + "&version_a=" + CommonUtil.getVersionName(activity) + "&channel=" + channel + "&position=3";
                webLoanCard.loadUrl(url);
            } else {
                tabTextView1.setVisibility(View.VISIBLE);
                tabTextView3.setVisibility(View.VISIBLE);
                webLoanCard.setVisibility(View.GONE);
                frameLayout.setVisibility(View.VISIBLE);
                switchTab(1);//默认选择借款
            }
        }
        // The page's JavaScript calls goWeb with JSON holding a title and url, which are parsed
        // into SwitchAppModel and opened in WebViewActivity. The callback function is never
        // invoked, so the page gets no reply.
        webLoanCard.registerHandler("goWeb", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                SwitchAppModel hmDate = GsonUtil.fromJson(data, SwitchAppModel.class);
                Intent intent = new Intent(LoanFragment.this.activity, WebViewActivity.class);
                intent.putExtra("title", hmDate.getTitle());
                intent.putExtra("url", hmDate.getUrl());
                startActivity(intent);
            }
        });
        //初始化筛选面板

        moneyAdapter = new WealthCommonAdapter(activity);
        timeAdapter = new WealthCommonAdapter(activity);
        typeAdapter = new WealthImageTextAdapter(activity);
        gvMoney.setAdapter(moneyAdapter);
        gvType.setAdapter(typeAdapter);
        gvTime.setAdapter(timeAdapter);
        //获取存在Application中的已选项
        selectedTimeIndexes = app.getSelectedTimeList();
        selectedTypeIndexes = app.getSelectedTypeList();
        selectedMoneyIndexes = app.getSelectedMoneyList();
        //获取屏幕的高度
        WindowManager wm = (WindowManager) activity.getSystemService(Context.WINDOW_SERVICE);
        panelHeight = wm.getDefaultDisplay().getHeight();
        //面板展开的最大高度，并非整个面板的最大高度。因此去除标题，顶部和底部的高度
        panelHeight = panelHeight - PxUtils.dpToPx(45, activity) - PxUtils.dpToPx(46, activity) - PxUtils.dpToPx(78, activity);
        gvMoney.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The analytics event uses the tapped item's own statistics id and name, so it
                // reads moneyList at the same position as the tapped cell.
                UACountUtil.countEvent(moneyList.get(position).getStatisticsId(),ConstantUA.TYPE_SELECT, moneyList.get(position).getName(),activity);
                TextView textView = (TextView) view.findViewById(R.id.tv_text);
                toggleItem(textView, position, selectedMoneyIndexes);

            }
        });
        gvTime.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                UACountUtil.countEvent(timeList.get(position).getStatisticsId(),ConstantUA.TYPE_SELECT, timeList.get(position).getName(),activity);
                TextView textView = (TextView) view.findViewById(R.id.tv_text);
                toggleItem(textView, position, selectedTimeIndexes);
            }
        });
        // Mirrors toggleItem but styles the ll_total container and the icon instead of the text
        // view. Selecting swaps the icon to the check resource, and deselecting reloads the
        // category's logo from categoryItems.
        gvType.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                UACountUtil.countEvent(typeList.get(position).getStatisticsId(),ConstantUA.TYPE_SELECT, typeList.get(position).getName(),activity);
                //多选逻辑，再次点击取消选中
                ImageView ivIcon = (ImageView) view.findViewById(R.id.iv_icon);
                TextView textView = (TextView) view.findViewById(R.id.tv_text);
                LinearLayout ll = (LinearLayout) view.findViewById(R.id.ll_total);
                if (selectedTypeIndexes.size() > 0) {
                    if (selectedTypeIndexes.contains(position)) {
                        textView.setTextColor(getResources().getColor(R.color.text_bbs_black));
                        ll.setBackground(getResources().getDrawable(R.drawable.select_wealth_item_bg));
                        GlideUtils.loadUrl(activity, categoryItems.get(position).getLogUrl(), ivIcon);
                        // Removes by index. Positions are added only when absent from the list, so
                        // normally one entry matches. The stored Integer is unboxed for ==, so the
                        // comparison is by value.
                        for (int i = 0; i < selectedTypeIndexes.size(); i++) {
                            if (selectedTypeIndexes.get(i) == position) {
                                selectedTypeIndexes.remove(i);
                            }
                        }
                        selectedCount--;
                    } else {
                        ll.setBackground(getResources().getDrawable(R.drawable.select_wealth_item_selector));
                        textView.setTextColor(getResources().getColor(R.color.main_blue));
                        GlideUtils.loadResource(activity, R.drawable.ic_funline_yes, ivIcon);
                        selectedTypeIndexes.add(position);
                        selectedCount++;
                    }
                } else {
                    ll.setBackground(getResources().getDrawable(R.drawable.select_wealth_item_selector));
                    textView.setTextColor(getResources().getColor(R.color.main_blue));
                    GlideUtils.loadResource(activity, R.drawable.ic_funline_yes, ivIcon);
                    selectedTypeIndexes.add(position);
                    selectedCount++;
                }
                // At zero or below the label is the bare text; otherwise the count is appended in
                // full-width parentheses, for example 2 gives 确定（2）.
                if (selectedCount <= 0) {
                    btnDone.setText("确定");
                } else {
                    btnDone.setText("确定（" + selectedCount + "）");
                }

            }
        });
    }

    @Override
    public void initData() {
    }

    @Override
    public void initEvents() {
    }

    @Override
    public void loadData() {
    }

    public String getLoanType() {
        return loanType;
    }

    /**
     * Read only by initViews, so it must be called before the views are initialised for it to
     * matter; setShowBack below behaves the same way.
     */
    public void setLoanType(String loanType) {
        this.loanType = loanType;
    }

    public boolean isShowBack() {
        return showBack;
    }

    public void setShowBack(boolean showBack) {
        this.showBack = showBack;
    }

    /**
     * Index 1 is the loan tab and 2 the card tab; any other value only resets the styles and hides
     * both children. Styles are reset and both children hidden first, so only the chosen one ends
     * up visible and highlighted.
     */
    private void switchTab(int index) {
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        resetTabStyles();
        hideFragments(fragmentTransaction);
        switch (index) {
            case 1:
                //借款
                lineLoan.setVisibility(View.VISIBLE);
                lineCard.setVisibility(View.GONE);
                // The tab switch is reported to two analytics agents and to UACountUtil.
                MobclickAgent.onEvent(activity, "wealth_loan");
                TCAgent.onEvent(activity, "wealth_loan");
                UACountUtil.countEvent("1030100000000","30", "贷款", activity);
                tabTextView1.setTextColor(whiteColor);
                tabTextView1.setBackgroundResource(R.drawable.option_wealth_left_selected);
                // resetTabStyles leaves alpha untouched, so each case sets the alpha of both tabs:
                // 1 for the chosen tab and 0.5 for the other.
                tabTextView1.setAlpha(1f);
                tabTextView3.setAlpha(0.5f);
                // On the first visit the fragment is added to layout_fragment; on later visits the
                // kept instance is shown.
                if (loanFragment == null) {
                    loanFragment = new WealthLoanFragment();
                    fragmentTransaction.add(R.id.layout_fragment, loanFragment);
                } else {
                    fragmentTransaction.show(loanFragment);
                }
                break;
            case 2:
                //办卡
                lineLoan.setVisibility(View.GONE);
                lineCard.setVisibility(View.VISIBLE);
                UACountUtil.countEvent("1030200000000",ConstantUA.TYPE_CLICK, "办卡", activity);
                MobclickAgent.onEvent(activity, "wealth_card");
                TCAgent.onEvent(activity, "wealth_card");
                tabTextView3.setAlpha(1f);
                tabTextView3.setTextColor(whiteColor);
                tabTextView3.setBackgroundResource(R.drawable.option_wealth_right_selected);
                tabTextView1.setAlpha(0.5f);
                if (cardFragment == null) {
                    cardFragment = new WealthCardFragment();
                    fragmentTransaction.add(R.id.layout_fragment, cardFragment);
                } else {
                    fragmentTransaction.show(cardFragment);
                }
                break;
        }
        // commitAllowingStateLoss does not throw when the activity has already saved its state,
        // but the change may then be missing after a restore.
        fragmentTransaction.commitAllowingStateLoss();
    }

    /**
     * 重置两个Tab的样式
     */
    private void resetTabStyles() {
        // Only colour and background are reset here; alpha is left to switchTab.
        tabTextView1.setTextColor(whiteColor);
        tabTextView3.setTextColor(whiteColor);
        tabTextView1.setBackgroundResource(R.drawable.option_wealth_left_default);
        tabTextView3.setBackgroundResource(R.drawable.option_wealth_right_default);
    }

    /**
     * 隐藏所有的财富界面的Fragment
     *
     * @param transaction FragmentTransaction实例
     */
    private void hideFragments(FragmentTransaction transaction) {
        // The null checks skip any child that has not been created yet, for example cardFragment
        // before the card tab is first opened.
        if (loanFragment != null) {
            transaction.hide(loanFragment);
        }
        if (cardFragment != null) {
            transaction.hide(cardFragment);
        }
    }


    /**
     * 选中什么，显示成什么样子
     *
     * @param textView GridView条目的TextView
     * @param position 被点击条目的下标
     * @param list     放着被选中下标的ArrayList
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    public void toggleItem(TextView textView, int position, List<Integer> list) {
        // With an empty list, the tap always selects. Otherwise contains decides: for example,
        // with list [0, 2], tapping 2 clears the style, removes 2 and lowers selectedCount, while
        // tapping 1 highlights it and appends 1.
        if (list.size() > 0) {
            if (list.contains(position)) {
                textView.setBackground(getResources().getDrawable(R.drawable.select_wealth_item_bg));
                textView.setTextColor(getResources().getColor(R.color.text_bbs_black));
                for (int i = 0; i < list.size(); i++) {
                    if (list.get(i) == position) {
                        // remove(int) removes by index, which is why the loop finds the index
                        // first instead of passing position directly.
                        list.remove(i);
                    }
                }
                selectedCount--;
            } else {
                textView.setBackground(getResources().getDrawable(R.drawable.select_wealth_item_selector));
                textView.setTextColor(getResources().getColor(R.color.main_blue));
                list.add(position);
                selectedCount++;
            }
        } else {
            textView.setBackground(getResources().getDrawable(R.drawable.select_wealth_item_selector));
            textView.setTextColor(getResources().getColor(R.color.main_blue));
            list.add(position);
            selectedCount++;
        }
        // selectedCount is shared with the type grid, so the label shows the total across all
        // three grids, not just this one.
        if (selectedCount <= 0) {
            btnDone.setText("确定");
        } else {
            btnDone.setText("确定（" + selectedCount + "）");
        }
    }

    /**
     * 展开筛选面板并加载筛选数据
     */
    @TargetApi(16)
    public void openFilter() {
        // The arrow icon changes at once, before the data arrives; the panel itself appears only
        // after a successful response.
        filterOpen = true;
        ivPull.setBackground(getResources().getDrawable(R.drawable.ic_glo_down));
        loadSearchCondition();
    }

    /**
     * 获取筛选的数据
     */
    public void loadSearchCondition() {
        // The request carries no parameters; the response object's toString is parsed as JSON.
        HashMap<String, Object> map = new HashMap<>();
        HttpUtil.sendRequest(activity, ConstantURL.WEALTH_SEARCH_CONDITION, map, false, new UpdateDataInterface() {
            @Override
            @TargetApi(16)
            public void onDataUpdated(Object obj) {
                searchCondition = GsonUtil.fromJson(obj.toString(), SearchConditionBean.class);
                // Success is the string "true" in the flag field; any other value shows the
                // response message as a toast and leaves the panel hidden.
                if (searchCondition.getFlag().equals("true")) {
                    moneyList = searchCondition.getData().getAmountList();
                    timeList = searchCondition.getData().getTermList();
                    typeList = searchCondition.getData().getCategoryList();
                    moneyAdapter.setTerms(moneyList);
                    timeAdapter.setTerms(timeList);
                    typeAdapter.setCategories(typeList);
                    categoryItems = searchCondition.getData().getCategoryList();
                    ViewTreeObserver vto = scrollView.getViewTreeObserver();
                    // Runs once, after the scroll view has laid out with the new data, and caps
                    // its height at panelHeight. For example, a measured 1600 with a panel of 1413
                    // is set to 1413, while 1200 is left unchanged. The listener removes itself so
                    // it does not fire again.
                    vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                        @Override
                        public void onGlobalLayout() {
                            scrollHeight = scrollView.getMeasuredHeight();
                            if (scrollHeight >= panelHeight) {
                                // The new params replace the scroll view's existing ones, with
                                // width MATCH_PARENT and the capped height.
                                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, panelHeight);
                                scrollView.setLayoutParams(params);
                            }
                            scrollView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        }
                    });
                    //之前选中的时间条目
                    ViewTreeObserver vto1 = gvTime.getViewTreeObserver();
                    vto1.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                        @Override
                        public void onGlobalLayout() {
                            restoreGridSelection(selectedTimeIndexes, gvTime);
                            gvTime.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        }
                    });
                    //之前选中的金额条目
                    ViewTreeObserver vto2 = gvMoney.getViewTreeObserver();
                    vto2.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                        @Override
                        public void onGlobalLayout() {
                            restoreGridSelection(selectedMoneyIndexes, gvMoney);
                            gvTime.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        }
                    });
                    //之前选中的类型条目
                    ViewTreeObserver vto3 = gvType.getViewTreeObserver();
                    vto3.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                        @Override
                        public void onGlobalLayout() {
                            if (selectedTypeIndexes.size() > 0) {
                                for (int i = 0; i < selectedTypeIndexes.size(); i++) {
                                    // Subtracting the first visible position turns an adapter
                                    // position into a child index; for example, with first visible
                                    // 0 and selected position 3, child 3 is styled.
                                    View view = gvType.getChildAt(selectedTypeIndexes.get(i) - gvType.getFirstVisiblePosition());
                                    LinearLayout ll = (LinearLayout) view.findViewById(R.id.ll_total);
                                    ll.setBackground(getResources().getDrawable(R.drawable.select_wealth_item_selector));
                                    TextView textView = (TextView) view.findViewById(R.id.tv_text);
                                    ImageView ivIcon = (ImageView) view.findViewById(R.id.iv_icon);
                                    textView.setTextColor(getResources().getColor(R.color.main_blue));
                                    GlideUtils.loadResource(activity, R.drawable.ic_funline_yes, ivIcon);
                                }
                            }
                            gvTime.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        }
                    });
                    // The count is restored from the application rather than recomputed from the
                    // three lists.
                    selectedCount = app.getSelectedCount();
                    if (selectedCount == 0) {
                        btnDone.setText("确定");
                    } else {
                        btnDone.setText("确定（" + selectedCount + "）");
                    }
                    // The slide-in lasts 500 ms, and the same delay is used before flBot is shown.
                    showTotalPanel();
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            flBot.setVisibility(View.VISIBLE);
                        }
                    }, 500);
                } else {
                    ToastUtil.show(activity, searchCondition.getMsg());
                }
            }
        });

    }

    /**
     * 还原GridView的选中项的样式
     *
     * @param selectedIndexes ArrayList实例，用来盛放每次重新载入面板时选中的条目的标识
     * @param gridView        GridView
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    public void restoreGridSelection(ArrayList<Integer> selectedIndexes, GridView gridView) {
        // Used for the money and time grids, whose cells only restyle their tv_text; type cells
        // need the icon as well and are handled inline.
        if (selectedIndexes.size() > 0) {
            for (int i = 0; i < selectedIndexes.size(); i++) {
                View view = gridView.getChildAt(selectedIndexes.get(i) - gridView.getFirstVisiblePosition());
                TextView textView = (TextView) view.findViewById(R.id.tv_text);
                textView.setBackground(getResources().getDrawable(R.drawable.select_wealth_item_selector));
                textView.setTextColor(getResources().getColor(R.color.main_blue));
            }
        }
    }

    /**
     * 展开筛选的动画
     * 使整个筛选面板移动到正确的位置
     */
    public void showTotalPanel() {
        llTotal.setVisibility(View.VISIBLE);
        // Starts one panelHeight above the final position and slides down to 0 over 500 ms.
        ObjectAnimator animator = ObjectAnimator.ofFloat(llTotal, "translationY", -panelHeight, 0);
        animator.setDuration(500);
        animator.start();
    }


    /**
     * 关闭Filter动画面板
     *
     * @param isRefresh 是否同时刷新列表
     */
    @RequiresApi
    public void closeFilter(final boolean isRefresh) {
        // Selections are saved on every close, so choices persist even when the panel is closed
        // without confirming.
        UACountUtil.countEvent("1030400000000", ConstantUA.TYPE_CLICK,"筛选关闭",activity);
        saveSelections();
        filterOpen = false;
        ivPull.setBackground(getResources().getDrawable(R.drawable.ic_glo_pull));
        // flBot disappears at once, while the panel itself slides out in hideTotalPanel.
        if (flBot.getVisibility() == View.VISIBLE) {
            flBot.setVisibility(View.GONE);
        }
        hideTotalPanel(isRefresh);
    }

    /**
     * 将选择的条件存入到Application中
     */
    public void saveSelections() {
        app.setSelectedMoneyList(selectedMoneyIndexes);
        app.setSelectedTimeList(selectedTimeIndexes);
        app.setSelectedTypeList(selectedTypeIndexes);
        app.setSelectedCount(selectedCount);
    }

    /**
     * 隐藏LinearLayout的动画
     *
     * @param isRefresh 是否同时刷新列表数据
     */
    public void hideTotalPanel(final boolean isRefresh) {
        // Moves the panel up by panelHeight plus 78 dp, the same 78 dp that initViews subtracted
        // when computing panelHeight.
        ObjectAnimator animator = ObjectAnimator.ofFloat(llTotal, "translationY", 0, -panelHeight - PxUtils.dpToPx(78, activity));
        animator.setDuration(500);
        animator.start();
        // The listener is added after start, but on the same call its end callback still arrives
        // when the animation finishes.
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // The panel is made GONE only after it has slid out.
                llTotal.setVisibility(View.GONE);
                if (isRefresh) {
                    Intent intent = new Intent();
                    intent.setAction("android.wealth.selected");
                    // setPackage limits the broadcast to this app's own package.
                    intent.setPackage(activity.getPackageName());
                    //选择完之后需要刷新列表
                    ArrayList<SelectedItemBean> timeSelected = new ArrayList<>();
                    ArrayList<SelectedItemBean> moneySelected = new ArrayList<>();
                    ArrayList<String> typeSelected = new ArrayList<>();
                    collectSelections(timeSelected, moneySelected, typeSelected);
                    Bundle bundle = new Bundle();
                    // Type selections travel as string ids; time and money selections travel as
                    // serializable lists of min/max beans.
                    bundle.putStringArrayList("typeSelectedList", typeSelected);
                    bundle.putSerializable("timeSelectedList", timeSelected);
                    bundle.putSerializable("moneySelectedList", moneySelected);
                    intent.putExtras(bundle);
                    activity.sendBroadcast(intent);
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
     * 收集选中的条件
     *
     * @param timeSelected  选中的期限区间
     * @param moneySelected 选中的金额区间
     * @param typeSelected  选中的类型id
     */
    public void collectSelections(ArrayList<SelectedItemBean> timeSelected, ArrayList<SelectedItemBean> moneySelected, ArrayList<String> typeSelected) {
        // Maps stored positions back to data, for example selectedTimeIndexes [1] with timeList[1]
        // min 3, max 6 yields one bean with min 3 and max 6. It relies on the lists from the last
        // successful response.
        for (int i = 0; i < selectedTimeIndexes.size(); i++) {
            SelectedItemBean itemBean = new SelectedItemBean();
            itemBean.setMax(timeList.get(selectedTimeIndexes.get(i)).getMax());
            itemBean.setMin(timeList.get(selectedTimeIndexes.get(i)).getMin());
            timeSelected.add(itemBean);
        }
        for (int i = 0; i < selectedMoneyIndexes.size(); i++) {
            SelectedItemBean itemBean = new SelectedItemBean();
            itemBean.setMax(moneyList.get(selectedMoneyIndexes.get(i)).getMax());
            itemBean.setMin(moneyList.get(selectedMoneyIndexes.get(i)).getMin());
            moneySelected.add(itemBean);
        }
        for (int i = 0; i < selectedTypeIndexes.size(); i++) {
            typeSelected.add(typeList.get(selectedTypeIndexes.get(i)).getId());
        }
    }

    /**
     * 清空选择
     */
    public void clearSelections() {
        // The lists are cleared in place, and the adapters are asked to redraw their cells. The
        // cleared state is saved at once, so it also holds if the panel is later closed without
        // confirming.
        selectedTypeIndexes.clear();
        selectedMoneyIndexes.clear();
        selectedTimeIndexes.clear();
        typeAdapter.notifyDataSetChanged();
        moneyAdapter.notifyDataSetChanged();
        timeAdapter.notifyDataSetChanged();
        selectedCount = 0;
        btnDone.setText("确定");
        saveSelections();
    }

    @OnClick(R.id.rl_select)
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    public void clickSelect() {
        UADataEvents uaDataEvents = new UADataEvents();
        uaDataEvents.setCurrent_page("xygj-daikuan");
        uaDataEvents.setEnd_time(System.currentTimeMillis() / 1000);
        // The time is stored in whole seconds on the application before the open or close decision
        // is made.
        app.setLastClickTime(System.currentTimeMillis() / 1000);
        // filterOpen chooses between opening, which starts the network request, and closing
        // without a refresh.
        if (!filterOpen) {
            uaDataEvents.setCurrent_event("1030300000000");
            uaDataEvents.setEvent_remark("筛选展开");
            openFilter();
            UACountUtil.countEvent("1030300000000",ConstantUA.TYPE_CLICK,"筛选展开",activity);
        } else {
            uaDataEvents.setCurrent_event("1030400000000");
            uaDataEvents.setEvent_remark("筛选关闭");
            closeFilter(false);
        }
    }

    @OnClick(R.id.back)
    public void toBack() {
        // Finishes the host activity, not only this fragment.
        getActivity().finish();
    }

    @OnClick(R.id.tab_text_1)
    public void clickTab1() {
        switchTab(1);
    }

    @OnClick(R.id.tab_text_3)
    public void clickTab3() {
        switchTab(2);
    }

    @OnClick(R.id.fl_bot)
    @RequiresApi
    public void backClick() {
        // A tap on the flBot area closes the panel without sending the refresh broadcast.
        closeFilter(false);
    }

    @OnClick(R.id.btn_clear)
    public void clearClick() {
        UACountUtil.countEvent("1030318000000",ConstantUA.TYPE_SELECT,"清空",activity);
        // The panel stays open after clearing; only the selections and the confirm label change.
        clearSelections();
    }

    @OnClick(R.id.btn_done)
    @RequiresApi
    public void doneClick() {
        //首先关闭动画，并完成列表的刷新
        UACountUtil.countEvent("1030317000000",ConstantUA.TYPE_SELECT,"确定",activity);
        // Closing with isRefresh true makes hideTotalPanel broadcast the selections once the
        // slide-out ends.
        closeFilter(true);
    }

}
