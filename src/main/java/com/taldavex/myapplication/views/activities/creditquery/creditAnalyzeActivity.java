/*
 * Shows a credit report interpretation screen for one of the user's accounts, and lets the user
 * switch accounts, request a report update and open related web and report pages. initData creates
 * the adapters and fetches recommended products. When the application's reset flag is set,
 * onResume calls refreshUserList, which fetches the account list, builds the selector labels and
 * finds the current account index in the background. applyCurrentUser then either shows a
 * verification-state panel or, for answerStatus 1, calls loadReportInfo, which fills the report
 * layout or the no-credit layout. The app bar offset listener, the scroll listener and the menu
 * grid share the measured heights of the report items: those heights pick the highlighted tab
 * while scrolling and the scroll target when a tab is tapped.
 */
package com.taldavex.myapplication.views.activities.creditquery;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.RequiresApi;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.InjectView;

import com.google.gson.Gson;
import com.taldavex.myapplication.R;
import com.taldavex.myapplication.ZXApplication;
import com.taldavex.myapplication.interfaces.AlertDialogDoubleInterface;
import com.taldavex.myapplication.interfaces.DataResponseIsHaveInterface;
import com.taldavex.myapplication.interfaces.UpdateDataInterface;
import com.taldavex.myapplication.models.bean.HomeUser;
import com.taldavex.myapplication.models.bean.UserRateDataBo;
import com.taldavex.myapplication.models.bean.UserValuationInfo;
import com.taldavex.myapplication.models.bean.creditanalyze.creditAnalyzeItemBean;
import com.taldavex.myapplication.models.bean.creditanalyze.creditAnalyzeMenuItem;
import com.taldavex.myapplication.models.bean.creditanalyze.newCreditAnalyzeBean;
import com.taldavex.myapplication.models.bean.output.GetByCodeOutput;
import com.taldavex.myapplication.models.bean.output.HomeUserOutput;
import com.taldavex.myapplication.models.bean.wealthBean.CreditAnalyzeLoanBean;
import com.taldavex.myapplication.models.bean.wealthBean.ProductMsgDetail;
import com.taldavex.myapplication.services.HttpUtil;
import com.taldavex.myapplication.utils.AlertDialogUtil;
import com.taldavex.myapplication.utils.DateUtil;
import com.taldavex.myapplication.utils.OkHttpClientUtils;
import com.taldavex.myapplication.utils.Utility;
import com.taldavex.myapplication.views.activities.LoanActivity;
import com.taldavex.myapplication.views.activities.ReportActivity;
import com.taldavex.myapplication.views.activities.base.BaseFragmentActivity;
import com.taldavex.myapplication.views.activities.creditquery.adapter.CreditMenuAdapter;
import com.taldavex.myapplication.views.activities.creditquery.adapter.CreditXiaoBaiItem;
import com.taldavex.myapplication.views.activities.creditquery.adapter.RecommedProductAdapter;
import com.taldavex.myapplication.views.activities.creditquery.adapter.newCreditAnalyzeAdapter;
import com.taldavex.myapplication.views.activities.home.adapter.UserDialogAdapter;
import com.taldavex.myapplication.views.activities.wealth.WealthUtil;
import com.taldavex.myapplication.views.activities.web.WebViewActivity;
import com.taldavex.myapplication.views.activities.web.WebViewActivityForZx;
import com.taldavex.myapplication.views.activities.web.creditweb.AccountPopupWindow;
import com.taldavex.myapplication.views.view.CreditInterpretProgress;
import com.taldavex.myapplication.views.view.NoScrollListView;
import com.taldavex.myapplication.views.view.SearchZXDialog;
import com.wangyal.util.GsonUtil;
import com.lanmevel.library.gjj.utils.DensityUtils;
import com.lanmevel.library.gjj.utils.MyLog;
import com.lanmevel.uamodule.util.UACountUtil;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;

public class creditAnalyzeActivity extends BaseFragmentActivity {

    //征信解读分数
    @InjectView(R.id.creidt_anaylze) CreditInterpretProgress creditAnalyze;
    @InjectView(R.id.nested_sc) NestedScrollView nestedSc;
    @InjectView(R.id.collapsing_toolbar_layout) CollapsingToolbarLayout collapsingToolbar;
    @InjectView(R.id.appbar_credit) AppBarLayout appBarCredit;
    @InjectView(R.id.ll_credit_analyze_chose) LinearLayout llCreditAnalyzeChose;
    @InjectView(R.id.recycler_product) RecyclerView recyclerProduct;
    @InjectView(R.id.rl_have_report) RelativeLayout rlHaveReport;
    @InjectView(R.id.rl_not_has_credit) RelativeLayout rlClearUser;
    @InjectView(R.id.ll_have_report_card_box) LinearLayout llHaveReportCardBox;
    //标题头部切换
    @InjectView(R.id.title_back) TextView tvBack;
    @InjectView(R.id.title_center) TextView tvCenter;
    @InjectView(R.id.title_tomore) TextView tvToMore;
    //白户
    @InjectView(R.id.lv_not_has_credit_info) NoScrollListView lvNotHasCreditInfo;
    @InjectView(R.id.tv_defin_baihu) TextView tvClearUserDefin;
    //征信详情
    @InjectView(R.id.recycler_credit_analyze) RecyclerView recyclerCreditAnalyze;
    @InjectView(R.id.gv_credit_menu) GridView gvMenu;
    @InjectView(R.id.tv_check_all_report) TextView tvCheckAllReport;
    @InjectView(R.id.tv_all_product) TextView tvAllProduct;
    @InjectView(R.id.coor_layout_credit_analyze) CoordinatorLayout coorCreditAnalyze;

    /**
     * Read from the launching intent, defaulting to 0. showAccountPopup uses it as the index into
     * the application's rate data list.
     */
    private int position;
    private CreditMenuAdapter creditMenuAdapter;
    private ZXApplication zxApplication;
    private Context context;

    private CreditXiaoBaiItem xiaoBaiAdapter;
    /**
     * Holds the last parsed report response and stays null until loadReportInfo succeeds. The tab
     * grid, the clear-user link and the no-credit list handlers all read it.
     */
    private newCreditAnalyzeBean reportInfo;
    private RecommedProductAdapter recommendAdapter;

    /**
     * Both are copied from the current account in applyCurrentUser and passed on to
     * ReportActivity. autoId stays 0 until an account has been applied.
     */
    private String reportNo;
    private int autoId=0;
    private int answerStatus=0;
    private int selectedUserIndex = 0;
    /**
     * Index into homeUserList for the account being shown. findCurrentUserIndex sets it, and so
     * does a pick in the account dialog.
     */
    private int currentUserIndex=0;
    /**
     * The server list replaces this in refreshUserList. userNameList is rebuilt from it in the
     * same order, so a dialog row position is also an index into homeUserList.
     */
    private List<HomeUser> homeUserList = new ArrayList<>();
    private List<String> userNameList = new ArrayList<>();

    //决定appbar 展开和关闭状态
    private boolean appBarExpanded;
    /**
     * Heights of the report list's children, measured once when this list is empty.
     * showHaveReportState clears the list and both totals so that the next card set is measured
     * again.
     */
    private List<Integer> itemHeights = new ArrayList<>();
    private int totalItemHeight=0;
    private int avgItemHeight=0;
    /**
     * The tab last selected by scrolling. It keeps the scroll listener from calling
     * setSelectedPosition on every scroll step.
     */
    private int lastTabIndex = 0;

    //视图
    private View includeNullView;
    //未认证
    private TextView tvStep2;
    private TextView tvStep2Text;
    private TextView tvState;
    private TextView tvRemark;
    private TextView tvNext;
    private ImageView ivIcon;

    //服务产品列表
    private List<ProductMsgDetail> productMsgList;

    /**
     * Pixel margins of the tab chooser while the app bar is open. The top margin is negative,
     * which lifts the chooser 30dp up over the view above it.
     */
    private int chooserMarginTop;
    private int chooserMarginLeft;
    private int chooserMarginRight;

    //点击标签滚动时，不再随滚动切换标签
    private boolean tabScrollLocked=false;
    /**
     * 0 means the range has not been read yet. collapseThreshold is 25% of the range and marks
     * where the margin animation starts.
     */
    private int appBarScrollRange;
    private int collapseThreshold;

    private AccountPopupWindow accountPopup;
    /**
     * The what-code of the message that dismissHandler handles to close the account popup.
     */
    private final int MSG_DISMISS_POPUP = 0x101;



    @Override
    public int getLayoutId() {
        return R.layout.activity_credit_analyze;
    }

    /**
     * zxApplication must be assigned before loadProducts, because the request reads the city from
     * it.
     */
    @Override
    public void initData() {
        Intent intent = getIntent();
        position = intent.getIntExtra("position", 0);
        context =this ;
        zxApplication = (ZXApplication) getApplication();
        //未查看报告页面初始化
        initViews16();
        //适配器初始化
        xiaoBaiAdapter = new CreditXiaoBaiItem(context);
        lvNotHasCreditInfo.setAdapter(xiaoBaiAdapter);
        // dp2px turns density-independent values into pixels for setMargins. For example, at
        // density 3, 13dp becomes 39px and -30dp becomes -90px.
        chooserMarginLeft = DensityUtils.dp2px(context, 13);
        chooserMarginTop = DensityUtils.dp2px(context, -30);
        chooserMarginRight = DensityUtils.dp2px(context, 13);

        //产品推荐布局
        recommendAdapter = new RecommedProductAdapter(context);
        //加载数据
        loadProducts();
    }


    /**
     * Only looks up the panel's views; applyCurrentUser sets their text, images and click targets
     * for each verification state.
     */
    private void initViews16() {
        includeNullView = findViewById(R.id.include_null);
        tvStep2 = (TextView)includeNullView.findViewById(R.id.tv_2);
        tvStep2Text = (TextView)includeNullView.findViewById(R.id.tv_2_text);
        tvState = (TextView)includeNullView.findViewById(R.id.tv_state);
        tvRemark = (TextView)includeNullView.findViewById(R.id.tv_remark);
        tvNext = (TextView)includeNullView.findViewById(R.id.tv_next);
        ivIcon = (ImageView)includeNullView.findViewById(R.id.iv_icon);
    }

    @Override
    public void initListeners() {
        //监听app bar 展开关闭事件
        appBarCredit.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                //首先计算列表中子节点的高度
                if (itemHeights.size()==0){
                    for (int i=0;i<recyclerCreditAnalyze.getChildCount();i++){
                        int itemHeight=recyclerCreditAnalyze.getChildAt(i).getHeight();
                        itemHeights.add(itemHeight);
                        totalItemHeight+=itemHeight;
                        MyLog.log("--recommend-height--",itemHeight+"");
                    }
                    // avgItemHeight is only computed when at least one child was measured, which
                    // avoids dividing by zero.
                    if (itemHeights.size()!=0){
                        avgItemHeight=totalItemHeight/itemHeights.size();
                    }
                }
                // Read once, on the first event. For example, a range of 400px gives a threshold
                // of 100px.
                if (appBarScrollRange==0){
                    appBarScrollRange = appBarLayout.getTotalScrollRange();
                    MyLog.log("appbarheight",""+appBarScrollRange);
                    collapseThreshold =(int)(appBarScrollRange*0.25);
                }
                    MyLog.log("---appBarLyout---", "" + verticalOffset);
                    // verticalOffset is 0 when fully open and -range when fully collapsed. The
                    // flag makes each end state set the margins only once.
                    if (verticalOffset == 0) {
                        MyLog.log("---appbar---"+ "展开");
                        if (!appBarExpanded) {
                            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) llCreditAnalyzeChose.getLayoutParams();
                            layoutParams.setMargins(chooserMarginLeft, chooserMarginTop, chooserMarginRight, 0);
                            llCreditAnalyzeChose.setLayoutParams(layoutParams);
                            appBarExpanded = true;
                        }
                    } else if (Math.abs(verticalOffset) >= appBarScrollRange) {
                        MyLog.log("---appbar---"+ "关闭");
                        if (appBarExpanded) {
                            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) llCreditAnalyzeChose.getLayoutParams();
                            layoutParams.setMargins(0, 0, 0, 0);
                            llCreditAnalyzeChose.setLayoutParams(layoutParams);
                            appBarExpanded = false;
                        }
                    } else {
                        // differ is how far the bar is from fully collapsed. With range 400,
                        // offset -350 and margins 39/-90/39, differ is 50, so r is 0.50 and the
                        // margins become 19, -45 and 19. The margins fall linearly to 0 as differ
                        // reaches 0, and they do not change while differ is above the threshold.
                        int differ = appBarScrollRange + verticalOffset;
                        MyLog.log("---appbar-differ---" , differ + "");
                        if (differ <= collapseThreshold) {
                            // r is rounded half-up to two decimals before the margins are scaled.
                            double r = BigDecimal.valueOf((float) differ / collapseThreshold).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
                            int paddingLeft = (int) (chooserMarginLeft - chooserMarginLeft * (1 - r));
                            int paddingTop = (int) (chooserMarginTop + Math.abs(chooserMarginTop) * (1 - r));
                            int paddingRight = (int) (chooserMarginRight - (1 - r) * chooserMarginRight);
                            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) llCreditAnalyzeChose.getLayoutParams();
                            layoutParams.setMargins(paddingLeft, paddingTop, paddingRight, 0);
                            llCreditAnalyzeChose.setLayoutParams(layoutParams);
                        }
                    }

            }
        });


        nestedSc.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // Maps scrollY to a tab through the average item height. For example, with an
                // average of 600, scrollY 1300 gives tab 2. Past the total height the selection is
                // left as it is.
                if (!tabScrollLocked){
                    if (scrollY<totalItemHeight) {
                        MyLog.log("nestedSc--scrolly", "" + scrollY);
                        int position = scrollY / avgItemHeight;
                        MyLog.log("nestedSc--position", "" + position);
                        if (lastTabIndex != position) {
                            creditMenuAdapter.setSelectedPosition(position);
                            lastTabIndex = position;
                        }
                    }
                }
            }
        });
//如果选中当前条目将加入类标签高度和;
        gvMenu.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                //UA统计
                tabScrollLocked=true;
                creditMenuAdapter.setSelectedPosition(position);
                UACountUtil.recordEvent("1020302310000+" + reportInfo.getCard().get(position).getMenu(),"", "点击某个纬度tab,查看简介",context);
                if (appBarExpanded){
                    appBarCredit.setExpanded(false);
                }
                //nestedSC滑动高度计算
                int scrollHeight=0;
                for (int i=0;i<position;i++){
                    scrollHeight+=itemHeights.get(i);
                }
                nestedSc.scrollTo(0,scrollHeight);
            }
        });

        //用户手指触摸nestdcrollview,标签可以受scrollview控制
        nestedSc.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                tabScrollLocked=false;
                return false;
            }
        });

        //头部系列监听
        tvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        //选择账户
        tvCenter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UACountUtil.recordEvent("1020302100000","", "账号选择器", context);
                final Dialog dialog=new Dialog(creditAnalyzeActivity.this, android.R.style.Theme_Translucent_NoTitleBar);
                dialog.requestWindowFeature(android.view.Window.FEATURE_NO_TITLE);
                dialog.setContentView(R.layout.dialog_new_user);
                NoScrollListView lv=(NoScrollListView)dialog.findViewById(R.id.list_dialog);
                View view=dialog.findViewById(R.id.ll_add_dialog);
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        UACountUtil.recordEvent("1020302111000","", "添加账号", context);
                        SearchZXDialog searchzxDialog = new SearchZXDialog(creditAnalyzeActivity.this);
                        searchzxDialog.setCanceledOnTouchOutside(true);
                        searchzxDialog.show();
                        dialog.dismiss();
                    }
                });
                UserDialogAdapter adapter=new UserDialogAdapter(context, R.layout.user_dialog_list_item, userNameList);
                // Reset to the current account each time the dialog opens, so an earlier pick does
                // not carry over.
                selectedUserIndex = currentUserIndex;
                lv.setAdapter(adapter);
                lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        selectedUserIndex = position;
                        UACountUtil.recordEvent("1020302110000+" + homeUserList.get(selectedUserIndex).getAutoId(),"", "某个账号选择", context);
                        currentUserIndex = selectedUserIndex;
                        applyCurrentUser();
                        refreshUserSelector();
                        dialog.dismiss();
                    }
                });
                // Tapping the translucent background outside the list closes the dialog.
                dialog.findViewById(R.id.rl_background)
                        .setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View arg0) {
                                dialog.dismiss();
                            }
                        });
                dialog.show();
                dialog.setCanceledOnTouchOutside(true);
            }
        });

        tvToMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UACountUtil.recordEvent("1020302200000 ", "11", "更新报告",context);
                // On confirmation, the current account is passed so the login page can sign in and
                // force an update. With no accounts it opens the plain login page.
                AlertDialogUtil.getInstance().showDoubleButtonDialog(context,"提示","征信信用报告按月更新，请不要频繁查询，建议您两个月查一次。", "现在更新", "取消更新", new AlertDialogDoubleInterface() {
                    @Override
                    public void onPositive(Object obj) {
                        UACountUtil.recordEvent("1020302210000 ", "11", "确认更新报告",context);
                        if (homeUserList != null && homeUserList.size() > 0){
                            openUpdateReportPage(homeUserList.get(currentUserIndex));
                        }else {
                            openUpdateReportPage(null);
                        }
                    }

                    @Override
                    public void onNegative(Object obj) {
                        UACountUtil.recordEvent("1020302211000 ", "11", "取消更新报告",context);
                    }
                });
            }
        });

        // Opens the clear-user definition page, using the label's trimmed text as the page title.
        tvClearUserDefin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, WebViewActivity.class);
                intent.putExtra("title", tvClearUserDefin.getText().toString().trim());
                intent.putExtra("url", reportInfo.getClearUserDefineUrl());
                startActivity(intent);
            }
        });


        // Row positions index getUsefulUrlConfigs, the same list that showNoCreditState hands to
        // xiaoBaiAdapter, so a row and its link stay matched.
        lvNotHasCreditInfo.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(context, WebViewActivity.class);
                intent.putExtra("title", reportInfo.getUsefulUrlConfigs().get(position).getTitle());
                intent.putExtra("url", reportInfo.getUsefulUrlConfigs().get(position).getUrl());
                startActivity(intent);
            }
        });

        // productMsgList is the list given to the adapter in loadProducts, so the clicked position
        // selects the same product.
        recommendAdapter.setOnItemClickListener(new RecommedProductAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                ProductMsgDetail productMsgDetail= productMsgList.get(position);
                UACountUtil.recordEvent("1020302400000+"+productMsgDetail.getMarking()+"+"+productMsgDetail.getId(),"", "点击某贷款产品", context);
                WealthUtil.openProductDetail(context,productMsgDetail);
            }
        });

        // The report page receives reportNo and autoId as strings taken from the current account.
        tvCheckAllReport.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UACountUtil.recordEvent("1020309000000", "", "查看原始报告",context);
                Intent intent = new Intent(context,ReportActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("reportNo",reportNo);
                bundle.putString("autoId",autoId+"");
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });

        tvAllProduct.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UACountUtil.recordEvent("1020302500000", "", "查看更多产品",context);
                Intent intent = new Intent(context,LoanActivity.class);
                intent.putExtra("detail","loan");
                startActivity(intent);
            }
        });
    }


    /**
     * Both recycler views have nested scrolling turned off, so the outer NestedScrollView scrolls
     * their content along with the app bar. They are also not focusable, so they do not take focus
     * when their content loads.
     */
    @Override
    public void setupViews() {
        nestedSc.setNestedScrollingEnabled(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(creditAnalyzeActivity.this);
        recyclerProduct.setLayoutManager(layoutManager);
        recyclerProduct.setNestedScrollingEnabled(false);
        recyclerProduct.setFocusable(false);

        LinearLayoutManager layoutManagerAnalyze = new LinearLayoutManager(creditAnalyzeActivity.this);
        recyclerCreditAnalyze.setLayoutManager(layoutManagerAnalyze);
        recyclerCreditAnalyze.setNestedScrollingEnabled(false);
        recyclerCreditAnalyze.setFocusable(false);
    }

    /**
     * Requests up to five products for this channel, scene and template in the user's city. The
     * adapter is attached only after a response arrives. Errors are ignored, so the product list
     * then stays empty.
     */
    private void loadProducts() {
        HashMap<String, String> getProducts = new HashMap<>();
        getProducts.put("channelCode", "CREDIT_BUTLER");
        getProducts.put("sceneCode", "CREDIT_UNSCRAMBLE");
        getProducts.put("template", "CREDIT_INDEX_CORNER");
        getProducts.put("location", zxApplication.getCityForUA());
        getProducts.put("pageSize", "5");
        OkHttpClientUtils.request(creditAnalyzeActivity.this, "https://api.creditservice.example/mfabric/cspadve/product/queryList.json",getProducts, false,new DataResponseIsHaveInterface() {
            @Override
            public void onResponse(String response) throws JSONException {
                CreditAnalyzeLoanBean creditAnalyzeLoanBean = GsonUtil.fromJson(response, CreditAnalyzeLoanBean.class);
                productMsgList = creditAnalyzeLoanBean.getProductMsgBOList();
            recommendAdapter.setProducts(productMsgList);
            recyclerProduct.setAdapter(recommendAdapter);
            }

            @Override
            public void onError(String msg) {
            }
        });
    }

    /**
     * Requests the interpretation of the current reportNo. isUseful decides between the report
     * layout and the no-credit layout. On error nothing changes on screen.
     */
    private void loadReportInfo() {
        HashMap<String, String> reportNoMap = new HashMap<>();
        reportNoMap.put("reportNo", reportNo);
        OkHttpClientUtils.request(creditAnalyzeActivity.this, "https://api.creditservice.example/credit-service-webapp/credit/credit/creditReadInfo.do", reportNoMap,false, new DataResponseIsHaveInterface() {
            @Override
            public void onResponse(String response) throws JSONException {
                reportInfo = GsonUtil.fromJson(response, newCreditAnalyzeBean.class);
                if (reportInfo.isUseful()) {
                    showHaveReportState();
                } else {
                    showNoCreditState();
                }
            }

            @Override
            public void onError(String msg) {
            }
        });
    }

    /**
     * Hides the score, the tabs and the cards, and fills the no-credit list and its definition
     * text from the response.
     */
    private void showNoCreditState() {
        rlHaveReport.setVisibility(View.GONE);
        rlClearUser.setVisibility(View.VISIBLE);
        llCreditAnalyzeChose.setVisibility(View.GONE);
        llHaveReportCardBox.setVisibility(View.GONE);
        lvNotHasCreditInfo.setVisibility(View.VISIBLE);
        xiaoBaiAdapter.setConfigs(reportInfo.getUsefulUrlConfigs());
        tvClearUserDefin.setText(reportInfo.getClearUserDefine());
    }

    /**
     * The measured heights are cleared before the menu and list are rebuilt. The next offset event
     * then measures the new cards instead of keeping heights from an earlier report.
     */
    private void showHaveReportState() {
        rlHaveReport.setVisibility(View.VISIBLE);
        rlClearUser.setVisibility(View.GONE);
        llCreditAnalyzeChose.setVisibility(View.VISIBLE);
        llHaveReportCardBox.setVisibility(View.VISIBLE);
        lvNotHasCreditInfo.setVisibility(View.GONE);
        itemHeights.clear();
        totalItemHeight = 0;
        avgItemHeight = 0;
        initMenu();
        //创建进度曲线
        creditAnalyze.setScore(reportInfo.getScore(), reportInfo.getDefeatUser());
        newCreditAnalyzeAdapter creditOtherAdapter = new newCreditAnalyzeAdapter(context, reportInfo.getCard());
        recyclerCreditAnalyze.setAdapter(creditOtherAdapter);
    }


    /**
     * Builds one menu item per card and sets one column per item, so all tabs fit in a single row.
     * Tab index i therefore always refers to card i.
     */
    private void initMenu() {
        List<creditAnalyzeMenuItem> creditMenuItems = new ArrayList<>();
        for (int i = 0; i < reportInfo.getCard().size(); i++) {
            creditAnalyzeItemBean tabBean = reportInfo.getCard().get(i);
            creditMenuItems.add(new creditAnalyzeMenuItem(tabBean.getIconMenu(), tabBean.getIconMenuSel(), tabBean.getMenu()));
        }
        //设置GRIDVIEW为一行
        gvMenu.setNumColumns(creditMenuItems.size());
        creditMenuAdapter = new CreditMenuAdapter(context,creditMenuItems);
        gvMenu.setAdapter(creditMenuAdapter);
    }


    /**
     * Shows the account tip only when the control flag is on, rate data exists, the entry at
     * position has a positive lord count, and the current autoId differs from the main account id.
     * Once shown, the popup is dismissed after 5 seconds.
     */
    private void showAccountPopup() {
        if (!canShowAccountPopup()) {
            return;
        }

        UserValuationInfo userValuationInfo = zxApplication.getUserValuationInfoOutput();
        if (userValuationInfo == null || userValuationInfo.getUserRateDataBOList() == null) {
            return;
        }

        UserRateDataBo rateDataBo = userValuationInfo.getUserRateDataBOList().get(position);
        if (rateDataBo.getRateData().getLordCount() <= 0 || zxApplication.getAutoId().equals(zxApplication.getAccountIdZX())) {
            return;
        }

        GetByCodeOutput getByCodeOutput = zxApplication.getGetByCodeOutput();
        if (getByCodeOutput==null || TextUtils.isEmpty(getByCodeOutput.getKeyOnlineBO().getCreditText())
                ||TextUtils.isEmpty(getByCodeOutput.getKeyOnlineBO().getCreditTips())){
            return ;
        }

        accountPopup = new AccountPopupWindow(this, getByCodeOutput.getKeyOnlineBO().getCreditText(), getByCodeOutput.getKeyOnlineBO().getCreditTips(), "isMainAccount", null);

        // The popup is not shown if the activity is finishing. The delayed dismiss message is
        // still posted, and it does nothing when no popup is showing.
        if(tvCenter != null && !isFinishing()) {
            accountPopup.showAtLocation(tvCenter, Gravity.TOP, 0, 0);
        }

        dismissHandler.sendEmptyMessageDelayed(MSG_DISMISS_POPUP, 5 * 1000);
    }

    /**
     * Returns true only when the code output and its online key object exist and isControl is set.
     */
    private boolean canShowAccountPopup() {
        GetByCodeOutput getByCodeOutput = zxApplication.getGetByCodeOutput();
        if (getByCodeOutput == null || getByCodeOutput.getKeyOnlineBO() == null ||  !getByCodeOutput.getKeyOnlineBO().isControl()) {
            return false;
        }
        return true;
    }

    /**
     * Created without a Looper on the UI thread, so handleMessage runs on that thread and can
     * dismiss the popup.
     */
    Handler dismissHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_DISMISS_POPUP:
                    if (accountPopup != null && accountPopup.isShowing()) {
                        accountPopup.dismiss();
                    }
                    break;
            }
        }
    };


    //用户请求
    public void refreshUserList() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("user_id", Utility.getUser(context).getUserId());
        HttpUtil.request(this, "https://www.creditservice.example/V4/reportIndex.ashx", map, true, new UpdateDataInterface() {
            @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
            @Override
            public void onDataUpdated(Object output) {
                HomeUserOutput userListOutput = new Gson().fromJson(output.toString(), HomeUserOutput.class);
                if (userListOutput.getCode() == 0) {
                    zxApplication.setIsResetReport(false);
                    if (userListOutput.getReportList().size() == 0) {
                        // With no accounts, the application's account fields are reset to "0" or
                        // empty, and the title bar falls back to its default state.
                        homeUserList.clear();
                        zxApplication.setAutoId("0");
                        zxApplication.setReportNoForTwoRequest("");
                        zxApplication.setFirstPwd("");
                        zxApplication.setFirstUserName("");
                        zxApplication.setRealName("");
                        zxApplication.setIdCard("");
                        zxApplication.storeAutoID(context, "0");
                        zxApplication.getValidateCode().setAutoid(0);
                        refreshUserSelector();
                    }else {
                        homeUserList = userListOutput.getReportList();
                        new setUserList().execute();
                        new setCourrentUserInfoAsync().execute();
                    }
                }
            }
        });
    }

    //根据账号列表刷新标题和切换按钮
    private void refreshUserSelector() {
        Drawable nav_up = getResources().getDrawable(R.drawable.ic_glo_arrowdown_m);
        nav_up.setBounds(0, 0, nav_up.getMinimumWidth(), nav_up.getMinimumHeight());
        if (homeUserList.size() == 0 || homeUserList == null) {
            tvToMore.setVisibility(View.GONE);
            tvCenter.setText("信用管家");
            tvCenter.setCompoundDrawables(null, null, null, null);
            tvCenter.setEnabled(false);
        } else {
            if(homeUserList.get(currentUserIndex).getAnswerStatus() == 1) {
                tvToMore.setVisibility(View.VISIBLE);
            } else {
                tvToMore.setVisibility(View.GONE);
            }
            tvCenter.setCompoundDrawables(null, null, nav_up, null);
            tvCenter.setEnabled(true);
        }
    }

    //设置用户列名称
    private class setUserList extends AsyncTask<Void, Integer, Void> {
        private final List<String> names = new ArrayList<>();

        @Override
        protected Void doInBackground(Void... params) {
            for (int i = 0; i < homeUserList.size(); i++) {
                String userName = (homeUserList.get(i).getLord() == 1 ? "(本人)" : "")
                        + homeUserList.get(i).getUserName() + "   "
                        + homeUserList.get(i).getTrueName();
                names.add(userName);
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            if (userNameList.size() > 0) {
                userNameList.clear();
            }
            userNameList.addAll(names);
        }
    }


    /**
     * 查找当前账号在列表中的位置
     */
    private void findCurrentUserIndex() {
       int curAutoId=0;
        if (!TextUtils.isEmpty(zxApplication.getNewAddZXAutoId())){
            curAutoId = Integer.valueOf(zxApplication.getNewAddZXAutoId());
            zxApplication.setNewAddZXAutoId("");
        } else if (!TextUtils.isEmpty(zxApplication.getAutoId())){
            curAutoId = Integer.valueOf(zxApplication.getAutoId());
        }
        //遍历用户集合，根据autoId查找对应的账号并找出账号所在的位置。
        for (int i = 0; i < homeUserList.size(); i++) {
            if (curAutoId != 0 && homeUserList.get(i).getAutoId() == curAutoId) {
                //主账号赋值
                if(homeUserList.get(i).getLord() == 1) {
                    zxApplication.setAccountIdZX("" + curAutoId);
                }
                //设置当前账号
                currentUserIndex=i;
                return;
            } else if (curAutoId == 0){
                if (homeUserList.get(i).getLord()==1) {
                    currentUserIndex = i;
                    return;
                }
            }
        }
        //未找到对应账号时，指向第一位置为当前用户
        currentUserIndex = 0;
    }



    /**
     * 启动征信登录页面
     */

    private void openLoginPage(HomeUser user) {
        Intent intent = new Intent(context, WebViewActivityForZx.class);
        intent.putExtra("url", "https://rs.creditservice.example/project/credit/login.html?isAutoLogin=1&v=" + DateUtil.getTimestamp());
        intent.putExtra("passWorld", user.getPassWord());
        intent.putExtra("userName", user.getUserName());
        startActivity(intent);
    }

    /**
     * The forced-update URL is used only when an account is given; with null it opens the plain
     * login page without credentials.
     */
    private void openUpdateReportPage(HomeUser user) {
        Intent intent = new Intent(context, WebViewActivityForZx.class);
        if (user == null) {
            intent.putExtra("url", "https://rs.creditservice.example/project/credit/login.html?v=" + DateUtil.getTimestamp());
        } else {
            intent.putExtra("url", "https://rs.creditservice.example/project/credit/login.html?isAutoLogin=1&enforceUpdate=1&v=" + DateUtil.getTimestamp());
            intent.putExtra("passWorld", user.getPassWord());
            intent.putExtra("userName", user.getUserName());
        }
        startActivity(intent);
    }

    /**
     * findCurrentUserIndex runs off the UI thread. applyCurrentUser and refreshUserSelector run
     * after it on the UI thread, in that order, because both read currentUserIndex and
     * refreshUserSelector reads the applied state.
     */
    private class setCourrentUserInfoAsync extends AsyncTask<Void, Integer, Void> {

        @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            applyCurrentUser();
            //根据answerStatus设定请信用或者添加
            refreshUserSelector();
        }

        @Override
        protected Void doInBackground(Void... voids) {
            findCurrentUserIndex();
            return null;
        }
    }

    /**
     * 按当前账号更新数据和视图
     */
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    private void applyCurrentUser() {
        HomeUser currentUser = homeUserList.get(currentUserIndex);
        answerStatus = currentUser.getAnswerStatus();
        reportNo = currentUser.getReportNo();
        autoId = currentUser.getAutoId();
        zxApplication.setFirstPwd(currentUser.getPassWord());
        zxApplication.setFirstUserName(currentUser.getUserName());
        zxApplication.setFirstIDCard(currentUser.getIdentityCard());
        zxApplication.setRealName(currentUser.getTrueName());
        zxApplication.setIdCard(currentUser.getIdentityCard());
        zxApplication.storeAutoID(context, autoId + "");
        zxApplication.getValidateCode().setAutoid(autoId);
        zxApplication.setReportNo(reportNo);

        // Stores autoId as text in the application, and stores an empty string when reportNo is
        // empty.
        zxApplication.setAutoId(!TextUtils.isEmpty(autoId+"")?autoId+"":"0");
        zxApplication.setReportNoForTwoRequest(!TextUtils.isEmpty(reportNo)?reportNo:"");
        String userTitleName = "";
        if (TextUtils.isEmpty(currentUser.getTrueName())) {
            userTitleName = currentUser.getUserName();
        } else {
            userTitleName = currentUser.getTrueName();
        }
        tvCenter.setText(userTitleName);
        // Status 6 means failed, 5 and 0 mean pending, 1 means verified, 2 means waiting for a
        // code, and any other value means in progress. Every non-1 branch hides the report, shows
        // the panel and binds the next button to the login page for the current account.
        switch (answerStatus) {
            case 6:
                //身份验证失败
                coorCreditAnalyze.setVisibility(View.GONE);
                includeNullView.setVisibility(View.VISIBLE);
                tvState.setText("身份验证失败");
                tvNext.setText("继续身份验证");
                tvRemark.setVisibility(View.GONE);
                ivIcon.setImageResource(R.drawable.img_fault);
                tvNext.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        openLoginPage(homeUserList.get(currentUserIndex));
                    }
                });
                break;
            case 5:
            case 0:
                //身份验证待完成
                coorCreditAnalyze.setVisibility(View.GONE);
                includeNullView.setVisibility(View.VISIBLE);
                tvState.setText("身份验证待完成");
                tvNext.setText("继续身份验证");
                tvRemark.setVisibility(View.GONE);
                ivIcon.setImageResource(R.drawable.img_wait);
                tvNext.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        openLoginPage(homeUserList.get(currentUserIndex));
                    }
                });
                break;
            // Only the verified state shows the account popup and loads the report. The report
            // layout is made visible before the response arrives.
            case 1:
                showAccountPopup();
                //验证通过
                includeNullView.setVisibility(View.GONE);
                coorCreditAnalyze.setVisibility(View.VISIBLE);
                loadReportInfo();
                break;
            case 2:
                //短信验证码
                coorCreditAnalyze.setVisibility(View.GONE);
                includeNullView.setVisibility(View.VISIBLE);
                tvState.setText("等待填写验证码");
                tvNext.setText("填写验证码");
                tvRemark.setVisibility(View.GONE);
                ivIcon.setImageResource(R.drawable.img_wait);
                tvStep2.setBackgroundResource(R.drawable.img_circle3);
                tvStep2Text.setTextColor(getResources().getColor(R.color.main_blue));

                tvNext.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        openLoginPage(homeUserList.get(currentUserIndex));
                    }
                });
                break;
            default:
                //身份验证中
                coorCreditAnalyze.setVisibility(View.GONE);
                includeNullView.setVisibility(View.VISIBLE);
                tvStep2.setBackgroundResource(R.drawable.img_circle3);
                tvStep2Text.setTextColor(getResources().getColor(R.color.main_blue));
                tvState.setText("身份验证中");
                tvRemark.setText("24小时内请注意查收人行验证短信");
                tvNext.setText("若收到短信，请刷新");
                tvRemark.setVisibility(View.VISIBLE);
                ivIcon.setImageResource(R.drawable.img_wait);

                tvNext.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        openLoginPage(homeUserList.get(currentUserIndex));
                    }
                });
                break;
        }
    }

    /**
     * The account list is reloaded only while the application's reset flag is set. refreshUserList
     * clears the flag after a successful response.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (zxApplication.isResetReport()) {
            refreshUserList();
        }
    }

    /**
     * The pending dismiss message is removed and the popup is closed, so neither outlives the
     * activity. The reset flag is then set, so this screen reloads its accounts the next time it
     * resumes.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        dismissHandler.removeMessages(MSG_DISMISS_POPUP);
        if (accountPopup != null && accountPopup.isShowing()) {
            accountPopup.dismiss();
        }
        zxApplication.setIsResetReport(true);
    }

    @Override
    public void loadData() {
    }
}
