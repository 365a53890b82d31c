/*
 * Drives a signed-in user's personal center screen. initViews sets up three lists (order icons, a
 * tool grid and recommended products), their click routing and the header buttons, then fetches
 * the tool list and the integral-mall link once. onResume refetches profile, order icons, card
 * info, the message badge and recommendations whenever the user is logged in with a stored token.
 * Responses fill views and the URL and status fields that click handlers read later, so a handler
 * only navigates after its data has arrived. The unread badge comes from three requests run in
 * sequence, each storing a count that the last one combines.
 */
package com.taldavex.myapplication.views.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.InjectView;

import com.alibaba.fastjson.JSON;
import com.zenlenix.baselibrary.common.request.AbRequestResultListener;
import com.zenlenix.baselibrary.common.request.RequestUtils;
import com.zenlenix.module_base.utils.SPUtils;
import com.taldavex.myapplication.R;
import com.taldavex.myapplication.ZXApplication;
import com.taldavex.myapplication.common.ConstantUA;
import com.taldavex.myapplication.interfaces.DataResponseIsHaveInterface;
import com.taldavex.myapplication.models.LoanOrderConfig;
import com.taldavex.myapplication.models.MyIntegralShopBean;
import com.taldavex.myapplication.models.bean.UserApplyLoanInfo;
import com.taldavex.myapplication.models.bean.UserInfo;
import com.taldavex.myapplication.models.bean.output.NoticeOutPut;
import com.taldavex.myapplication.models.bean.output.UserInfoOutput;
import com.taldavex.myapplication.models.bean.wealthBean.ProductMsgDetail;
import com.taldavex.myapplication.models.bean.wealthBean.WealthListBean;
import com.taldavex.myapplication.models.billbean.BillsListAdves;
import com.taldavex.myapplication.utils.OkHttpClientUtils;
import com.taldavex.myapplication.utils.ToastUtil;
import com.taldavex.myapplication.utils.Utility;
import com.taldavex.myapplication.views.activities.LoanRecordActivity;
import com.taldavex.myapplication.views.activities.NewsCenterActivity;
import com.taldavex.myapplication.views.activities.XnMainActivity;
import com.taldavex.myapplication.views.activities.base.BaseFragment;
import com.taldavex.myapplication.views.activities.center.MyInfoActivity;
import com.taldavex.myapplication.views.activities.newcenter.MyOrderActivity;
import com.taldavex.myapplication.views.activities.newcenter.NewMoreActivity;
import com.taldavex.myapplication.views.activities.newcenter.NewMyHoldActivity;
import com.taldavex.myapplication.views.activities.newhomesecond.CreditValuationActivity;
import com.taldavex.myapplication.views.activities.newhomesecond.PerfectUserInfoActivity;
import com.taldavex.myapplication.views.activities.wealth.WealthUtil;
import com.taldavex.myapplication.views.activities.web.WebViewActivity;
import com.taldavex.myapplication.views.adapter.MyOrderStateAdapter;
import com.taldavex.myapplication.views.adapter.MySmallToolAdapter;
import com.taldavex.myapplication.views.adapter.NewProMarketAdapter;
import com.taldavex.myapplication.views.adapter.RecyclerItemCallback;
import com.taldavex.myapplication.views.view.OpenMemberDialog;
import com.gyf.barlibrary.ImmersionBar;
import com.wangyal.util.GsonUtil;
import com.lanmevel.littleboylibrary.LBManager;
import com.lanmevel.uamodule.util.UACountUtil;
import com.lanmevel.util.RSACodecUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class MyFragment_V2 extends BaseFragment {

    /**
     * These fields are filled by the generated injector by id, so their names, types and ids must
     * match its bindings.
     */
    @InjectView(R.id.list_order_state)
    RecyclerView listOrderState;
    @InjectView(R.id.smalltoollist)
    RecyclerView smallToolRecyclerView;
    @InjectView(R.id.recprolist)
    RecyclerView recproList;
    @InjectView(R.id.bg_news)
    ImageView newsImg;
    @InjectView(R.id.text_newsnum)
    TextView newsNumText;
    @InjectView(R.id.text_integral)
    TextView tvIntegral;
    @InjectView(R.id.text_balance)
    TextView tvBalance;
    @InjectView(R.id.text_cardticke)
    TextView tvCardticke;
    @InjectView(R.id.text_looknum)
    TextView lookingNum;
    @InjectView(R.id.img_memberstate)
    ImageView memberStateImg;
    @InjectView(R.id.memberImg)
    ImageView memberImg;
    @InjectView(R.id.text_mobile)
    TextView mobileText;
    @InjectView(R.id.line_balance)
    LinearLayout zxBalanceLayout;
    @InjectView(R.id.line_cardticke)
    LinearLayout zxCardtickeLayout;
    @InjectView(R.id.line_integral)
    LinearLayout myLyIntegral;
    @InjectView(R.id.line_loanrecord)
    LinearLayout loanRecordLayout;
    @InjectView(R.id.img_setting)
    ImageView settingImg;
    @InjectView(R.id.tv_browse_record)
    TextView tvBrowseRecord;
    @InjectView(R.id.view_ticketreddot)
    View ticket_red_dot;
    @InjectView(R.id.text_welcome)
    TextView welcomeText;
    @InjectView(R.id.text_greeting)
    TextView greetingText;
    @InjectView(R.id.bg_prorec)
    ImageView prorec_bg;
    @InjectView(R.id.text_prorec)
    TextView prorec_text;
    @InjectView(R.id.view_prospace)
    View prorec_space;


    /**
     * Each adapter is created in initViews and later receives data from its own network callback.
     */
    MyOrderStateAdapter orderStateAdapter;
    MySmallToolAdapter smallToolAdapter;
    NewProMarketAdapter proMarketAdapter;

    /**
     * These URL fields start as null and are set by the profile or switch responses; click
     * handlers skip navigation while the relevant one is empty.
     */
    private String cardTicketUrl;
    private String balanceUrl;
    private String buyUrl;
    private String memberUrl;
    private String integralUrl;
    /**
     * Membership status from the profile response; the value NORMAL selects the member path in the
     * dialog and image handlers.
     */
    private String memberStatus;

    private Context context;

    /**
     * These counts are written one by one by the chained badge requests and read together in
     * refreshNewsBadge.
     */
    private int messageTotal = 0;
    private int productTotal = 0;
    private int systemMsgTotal = 0;

    private ZXApplication app;
    /**
     * Built on the first non-member tap and then reused, so later taps only show it again.
     */
    private OpenMemberDialog memberDialog;

    /**
     * String form of the coupon id list from the profile, sent back when the coupon section is
     * opened.
     */
    private String couponIds = "";

    @Override
    public int getLayoutId() {
        // Layout inflated by the base fragment; it must contain every id that the injector binds.
        return R.layout.fragment_my_v_two;
    }

    @Override
    public void initViews() {
        // The host activity is kept as context for intents, requests and event reporting in the
        // callbacks below.
        context = getActivity();
        app = (ZXApplication) getActivity().getApplication();
        // Records the current time in whole seconds on the application object.
        app.setWealth_preTime(System.currentTimeMillis() / 1000);

        //推荐理财课程列表
        proMarketAdapter = new NewProMarketAdapter(getActivity());
        proMarketAdapter.setShowBottomLine(true);
        // Turning off vertical scrolling in the manager keeps the recommended list from taking
        // vertical scroll gestures itself.
        LinearLayoutManager manager = new LinearLayoutManager(context) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recproList.setLayoutManager(manager);
        recproList.setAdapter(proMarketAdapter);
        // The application-level switch chooses which label the browse-record entry shows.
        if (app.isCheatSwitchState()) {
            tvBrowseRecord.setText("借款进度");
        } else {
            tvBrowseRecord.setText("浏览记录");
        }
        proMarketAdapter.setItemCallback(new RecyclerItemCallback<ProductMsgDetail, NewProMarketAdapter.ViewHolder>() {
            @Override
            public void onItemClick(int position, ProductMsgDetail productMsgDetail, int clickType, NewProMarketAdapter.ViewHolder holder) {
                super.onItemClick(position, productMsgDetail, clickType, holder);
                // When hosted by the main activity, that activity is told which product was tapped
                // before the product is opened.
                if (getActivity() instanceof XnMainActivity) {
                    ((XnMainActivity) getActivity()).setProductDetail(productMsgDetail);
                }
                // Member takes priority over compensate; a product that is neither is tagged none.
                String productType = "";
                if (productMsgDetail.isMember()) {
                    productType = "member";
                } else {
                    if (productMsgDetail.isCompensate()) {
                        productType = "compensate ";
                    } else {
                        productType = "none";
                    }
                }
                // The event key joins the product's marking, id, type and list position with plus
                // signs.
                UACountUtil.countEvent("1020803100000+" + productMsgDetail.getMarking() + "+" + productMsgDetail.getId() + "+" + productType + "+" + position,
                        ConstantUA.LOAN_PRODUCT_CODE, "贷款产品", activity);
                // The main activity host passes 30003 to openProduct, any other host passes 0.
                if (getActivity() instanceof XnMainActivity){
                    WealthUtil.openProduct(getContext(), productMsgDetail, 30003);
                } else {
                    WealthUtil.openProduct(getContext(), productMsgDetail, 0);
                }
            }
        });

        //我的订单
        GridLayoutManager orderManager = new GridLayoutManager(context, 4);
        listOrderState.setLayoutManager(orderManager);
        orderStateAdapter = new MyOrderStateAdapter(getActivity());
        listOrderState.setAdapter(orderStateAdapter);

        //小工具
        GridLayoutManager smallToolManager = new GridLayoutManager(context, 4) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        smallToolRecyclerView.setLayoutManager(smallToolManager);
        smallToolAdapter = new MySmallToolAdapter(getActivity());
        smallToolRecyclerView.setAdapter(smallToolAdapter);
        smallToolAdapter.setItemCallback(new RecyclerItemCallback<ProductMsgDetail, MySmallToolAdapter.ViewHolder>() {
            @Override
            public void onItemClick(int position, ProductMsgDetail productMsgDetail, int clickType, MySmallToolAdapter.ViewHolder holder) {
                super.onItemClick(position, productMsgDetail, clickType, holder);
                // The url values details, creditlevel and baseinfo are the markers given to the
                // three fixed entries built in loadToolAdves; any other entry is a server tool
                // opened through openTool.
                if ("details".equals(productMsgDetail.getUrl())) {
                    String ua = "1060390000000+null+null+" + position;
                    UACountUtil.countEvent(ua, "", "个人中心小工具更多");
                    Intent mIntent = new Intent(context, NewMyHoldActivity.class);
                    startActivity(mIntent);
                } else if ("creditlevel".equals(productMsgDetail.getUrl())) {
                    //信用评级
                    Intent intent = new Intent(getActivity(), CreditValuationActivity.class);
                    startActivity(intent);
                    UACountUtil.countEvent("1060200000000", "20", "信用评级按钮", context);
                } else if ("baseinfo".equals(productMsgDetail.getUrl())) {
                    //基本资料
                    if (!app.isHaveBasicStatus()) {
                        UACountUtil.countEvent("1024000000000", "30", "首次加载基本信息完善页", context);
                    }
                    Intent intent = new Intent(getActivity(), PerfectUserInfoActivity.class);
                    intent.putExtra("isFromMyCenter", true);
                    startActivity(intent);
                    UACountUtil.countEvent("1060300000000", "30", "基本信息按钮", context);
                } else {
                    String ua = "1060390000000+" +
                            productMsgDetail.getMarking() + "+" + productMsgDetail.getId() + "+" + position;
                    UACountUtil.countEvent(ua, "", "小工具");
                    WealthUtil.openTool(context, productMsgDetail);
                }
            }
        });
        orderStateAdapter.setItemCallback(new RecyclerItemCallback<LoanOrderConfig, MyOrderStateAdapter.ViewHolder>() {
            @Override
            public void onItemClick(int position, LoanOrderConfig o, int clickType, MyOrderStateAdapter.ViewHolder holder) {
                super.onItemClick(position, o, clickType, holder);
                // The null check guards only the event; the lines below use o directly.
                if (o != null) {
                    UACountUtil.countEvent("1060583000000+" + o.getName(), "", "我的订单");
                }
                Intent intent = new Intent(activity, MyOrderActivity.class);
                // An item without an order status code opens the order screen on ALL.
                if (!TextUtils.isEmpty(o.getOrderStatusCode())) {
                    intent.putExtra("ORDER_TYPE", o.getOrderStatusCode());
                } else {
                    intent.putExtra("ORDER_TYPE", "ALL");
                }
                // Request code 30400 is handled in onActivityResult, which can switch the host to
                // its loan tab.
                startActivityForResult(intent, 30400);
            }
        });
        newsImg.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                UACountUtil.countEvent("1060010000000", "", "消息");
                Intent intent = new Intent(context, NewsCenterActivity.class);
                // Shares request code 30400 with the order screen, so a result from the news
                // center is handled the same way.
                startActivityForResult(intent, 30400);
            }
        });
        myLyIntegral.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                UACountUtil.countEvent("1060581000000", "19", "积分", context);
                // integralUrl is set only by loadIntegralSwitch; until it arrives, or if the
                // switch returns nothing, the tap records the event and does nothing else.
                if (!TextUtils.isEmpty(integralUrl)) {
                    Intent intent1 = new Intent(getActivity(), WebViewActivity.class);
                    intent1.putExtra("url", integralUrl);
                    startActivity(intent1);
                }
            }
        });
        zxBalanceLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                UACountUtil.countEvent("1060120100000+信用钱包", "19", "信用钱包", context);
                // balanceUrl is cleared to empty when the profile hides the balance section, so
                // the tap then only records the event.
                if (!TextUtils.isEmpty(balanceUrl)) {
                    Intent intent1 = new Intent(getActivity(), WebViewActivity.class);
                    intent1.putExtra("url", balanceUrl);
                    startActivity(intent1);
                }
            }
        });
        zxCardtickeLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                UACountUtil.countEvent("1060120100000+卡券", "19", "卡券", context);
                if (!TextUtils.isEmpty(cardTicketUrl)) {
                    // The coupon view log is sent before opening the coupon page, and only when a
                    // coupon URL exists.
                    insertCouponLog();
                    Intent intent1 = new Intent(getActivity(), WebViewActivity.class);
                    intent1.putExtra("url", cardTicketUrl);
                    startActivity(intent1);
                }
            }
        });

        loanRecordLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                UACountUtil.countEvent("1060510000000", "", "贷款浏览记录", context);
                startActivity(new Intent(getActivity(), LoanRecordActivity.class));
            }
        });

        settingImg.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                UACountUtil.countEvent("1060220000000", "22", "更多", context);
                Intent intent = new Intent(context, NewMoreActivity.class);
                // Request code 30401 makes onActivityResult switch the host to its first tab on
                // RESULT_OK.
                startActivityForResult(intent, 30401);
            }
        });

        mobileText.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                UACountUtil.countEvent("1060270000000", "27", "个人设置", context);
                Intent intent = new Intent(context, MyInfoActivity.class);
                startActivity(intent);
            }
        });

        memberStateImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The member badge always goes through showMemberDialog, which decides between the
                // member page and the join dialog.
                showMemberDialog();
            }
        });

        memberImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With a target URL in the application's member info, the tap opens it and tags
                // the event by member or non-member status; without one it falls back to
                // showMemberDialog.
                if (app.getUserMemberMsgBO() != null && !TextUtils.isEmpty(app.getUserMemberMsgBO().getTargetUrl())) {
                    if ("NORMAL".equals(memberStatus)) {
                        UACountUtil.countEvent("1060520000000+会员+" + app.getUserMemberMsgBO().getTargetUrl(), "个人中心", "会员中心", context);
                    } else {
                        UACountUtil.countEvent("1060520000000+非会员+" + app.getUserMemberMsgBO().getTargetUrl(), "个人中心", "会员中心", context);
                    }
                    Intent intent = new Intent(getActivity(), WebViewActivity.class);
                    intent.putExtra("url", app.getUserMemberMsgBO().getTargetUrl());
                    startActivity(intent);
                } else {
                    showMemberDialog();
                }
            }
        });
        // The tool grid and integral link load once per view setup, unlike the onResume loads; the
        // recommendation block starts hidden and appears only when products arrive.
        loadToolAdves();
        loadIntegralSwitch();
        hideRecommend();
    }

    @Override
    public void initListeners() {

    }

    @Override
    public void onAfterInit() {

    }

    /**
     * Status bar styling is reapplied each time the fragment becomes visible again, since sibling
     * tabs may have changed it.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            // Devices that support dark status bar text get a transparent bar; others get a white
            // bar with 0.3 alpha and system-window fitting.
            if (ImmersionBar.isSupportStatusBarDarkFont()) {
                ImmersionBar.with(this).transparentStatusBar().statusBarDarkFont(false).init();
            } else {
                //这里是对不支持 状态栏黑色字体的设备记性一个样式兼容，大家可根据需求自行修改
                ImmersionBar.with(this).statusBarColor(R.color.white).fitsSystemWindows(true).statusBarDarkFont(false).statusBarAlpha(0.3f).init();
            }
        }
    }

    @Override
    public void initFonts() {
        // The font is loaded from app assets and applied only to the four numeric fields.
        Typeface typeface = Typeface.createFromAsset(getActivity().getAssets(), "fonts/DINMittelschrift.otf");
        tvIntegral.setTypeface(typeface);
        tvBalance.setTypeface(typeface);
        tvCardticke.setTypeface(typeface);
        lookingNum.setTypeface(typeface);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Both a logged-in state and a non-empty stored token are required; otherwise no data is
        // refreshed and the views keep what they last showed.
        if (isLoggedIn()) {
            if (!TextUtils.isEmpty(SPUtils.get(getActivity().getApplicationContext(), "token", "").toString())) {
                loadUserInfo();
                loadIconConfigs();
                loadCardInfo();
                // loadMessageCount starts the three-step chain that ends by updating the news
                // badge.
                loadMessageCount();
                loadRecommendProducts();
            }
        }
    }

    /**
     * 加载我的订单
     */
    private void loadIconConfigs() {
        // Sends an empty parameter map, so the server decides which order icons to return.
        final HashMap<String, Object> datas = new HashMap<>();
        final String url = "https://api.lender.example/mdurian/loanOrder/v2/queryIconConfigList.json";
        RequestUtils.getInstance().requestData(url, datas, 2,
                new AbRequestResultListener() {
                    @Override
                    public void success(String tag, String body) {
                        super.success(tag, body);
                        if (!TextUtils.isEmpty(body)) {
                            // The body is parsed as a JSON array of order configs; an empty list
                            // returns early and keeps whatever icons the adapter already holds.
                            List<LoanOrderConfig> orderConfigList = JSON.parseArray(body, LoanOrderConfig.class);
                            if (orderConfigList.size() == 0){return;}
                            orderStateAdapter.setData(orderConfigList);
                        }
                    }

                    @Override
                    public void errorData(String tag, String msg, String errorCode) {
                        super.errorData(tag, msg, errorCode);
                        // The activity may be gone by the time the error arrives, so the toast is
                        // skipped then.
                        if (getActivity() != null){
                            ToastUtil.show2(getActivity(), msg);
                        }
                    }

                    @Override
                    public void noNetwork(String tag) {
                        super.noNetwork(tag);
                    }
                });
    }

    /**
     * 加载小工具
     */
    private void loadToolAdves() {
        // pageSize asks for at most 7 server tools; three fixed entries are added to the result.
        Map<String, String> params = new HashMap<>();
        params.put("channelCode", "CREDIT_BUTLER");
        params.put("sceneCode", "TOOL_CABINET");
        params.put("location", app.getCityForUA());
        params.put("pageSize", "7");
        OkHttpClientUtils.getWithCallback((Activity) context, "https://api.lender.example/mfabric/cspadve/adve/queryList.json", params, true, new DataResponseIsHaveInterface() {
            @Override
            public void onResponse(String body) throws JSONException {
                BillsListAdves listAdves = GsonUtil.fromJson(body, BillsListAdves.class);
                // Only a non-empty server list is shown, so with no server tools the grid keeps
                // its previous content.
                if (listAdves != null && listAdves.getAdveMsgAssembleBOList().size() > 0) {
                    List<ProductMsgDetail> adveMsgAssembleBOList = listAdves.getAdveMsgAssembleBOList();
                    ProductMsgDetail creditDetail = new ProductMsgDetail();
                    creditDetail.setId("-2");
                    creditDetail.setName("信用评级");
                    creditDetail.setUrl("creditlevel");
                    creditDetail.setLogo("https://static.lender.example/bscloud/papilio/2019/08/01/503a8d9e78e6404c828694895753f69a.png");
                    // Two inserts at index 0 leave basic info first and credit rating second; for
                    // example 7 server tools give 10 entries: basic info, credit rating, the 7
                    // tools, then more.
                    adveMsgAssembleBOList.add(0, creditDetail);
                    ProductMsgDetail infoDetail = new ProductMsgDetail();
                    infoDetail.setId("-1");
                    infoDetail.setName("基本资料");
                    infoDetail.setUrl("baseinfo");
                    infoDetail.setLogo("https://static.lender.example/bscloud/papilio/2019/08/01/2238903b7f9a470595a7c7a4f66abcb1.png");
                    adveMsgAssembleBOList.add(0, infoDetail);
                    ProductMsgDetail detail = new ProductMsgDetail();
                    detail.setId("0");
                    detail.setName("更多");
                    detail.setUrl("details");
                    detail.setLogo("https://static.lender.example/bscloud/papilio/2018/12/18/ceccd82278974d209061f6eeed35421a.png");
                    // The more entry is appended last, after all server tools.
                    adveMsgAssembleBOList.add(detail);
                    smallToolAdapter.setData(adveMsgAssembleBOList);
                }
            }

            @Override
            public void onError(String msg) {
            }
        });

    }

    /**
     * 加载推荐产品
     */
    private void loadRecommendProducts() {
        Map<String, String> params = new HashMap<>();
        params.put("channelCode", "CREDIT_BUTLER");
        params.put("sceneCode", "PERSON_CENTER_RECOMMEND");
        params.put("template", "CREDIT_INDEX_CORNER");
        params.put("pageIndex", "0");
        // The current city is concatenated with an empty string, so a null city is sent as the
        // text null.
        params.put("location", app.getCityNow() + "");
        params.put("pageSize", "3");
        params.put("addLoanRateTag", "false");
        params.put("simpleFormat", "false");
        params.put("formatLimitAmount", "100000");
        OkHttpClientUtils.getWithCallback(getActivity(), "https://api.lender.example/mfabric/cspadve/product/queryPage.json", params, false, new DataResponseIsHaveInterface() {
            @Override
            public void onResponse(String body) throws JSONException {
                WealthListBean wealthListBean = GsonUtil.fromJson(body, WealthListBean.class);
                // An empty or missing result hides the whole recommendation block, its header and
                // spacer included, rather than showing an empty list.
                if (wealthListBean.getPageBean().getResultObj() == null || wealthListBean.getPageBean().getResultObj().isEmpty()){
                    hideRecommend();
                } else {
                    showRecommend();
                    proMarketAdapter.setData(wealthListBean.getPageBean().getResultObj());
                }
            }

            @Override
            public void onError(String msg) {

            }

        });
    }

    /**
     * 加载消息数量
     */
    private void loadMessageCount() {
        // First step of the badge chain: stores the message total, then starts
        // loadActivityProducts.
        HashMap<String, Object> params = new HashMap<>();
        params.put("pageIndex", 0);
        params.put("pageSize", 10);
        String url = "https://api.lender.example/mdurian/loanMessage/v2/queryMessagePage.json";
        RequestUtils.getInstance().requestData(url, params, 2, new AbRequestResultListener() {
            @Override
            public void success(String tag, String msg) {
                super.success(tag, msg);
                JSONObject jsonObject = null;
                try {
                    jsonObject = new JSONObject(msg);
                    // loadActivityProducts runs only after totalCount is parsed; a parse failure
                    // is printed and ends the chain, so the badge is not updated on that resume.
                    messageTotal = jsonObject.getInt("totalCount");
                    loadActivityProducts();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Second step: reads the total count of activity products and hands it to refreshNewsBadge.
     */
    private void loadActivityProducts() {
        Map<String, String> params = new HashMap<>();
        params.put("channelCode", "CREDIT_BUTLER");
        params.put("sceneCode", "ACTIVITY_CENTER_PRODUCT_LIST");
        params.put("template", "ACTIVITY_CENTER_CORNRR");
        params.put("pageIndex", "1");
        params.put("pageSize", "10");
        OkHttpClientUtils.getWithCallback(getActivity(), "https://api.lender.example/mfabric/cspadve/product/queryPage.json", params, false, new DataResponseIsHaveInterface() {
            @Override
            public void onResponse(String body) throws JSONException {
                JSONObject jsonnew = new JSONObject(body);
                // The count is read from pageBean.totalCount and also stored in productTotal
                // before being passed on.
                productTotal = jsonnew.getJSONObject("pageBean").getInt("totalCount");
                refreshNewsBadge(productTotal);
            }

            @Override
            public void onError(String msg) {

            }
        });
    }

    /**
     * The parameter shadows the field of the same name; both hold the same value when called from
     * loadActivityProducts.
     */
    private void refreshNewsBadge(final int productTotal) {
        Map<String, String> params = new HashMap<>();
        params.put("pageIndex", "1");
        params.put("pageSize", "15");
        OkHttpClientUtils.getWithSuccessCallback(getActivity(), "https://api.lender.example/mdurian/message/v2/getSystemMsg.json", params, false, new DataResponseIsHaveInterface() {
            @Override
            public void onResponse(String body) throws JSONException {
                NoticeOutPut output = GsonUtil.fromJson(body, NoticeOutPut.class);
                // Third step: the system message total is stored before the unread counts are
                // worked out.
                systemMsgTotal = output.getData().getTotalCount();
                String orderTip = (String) Utility.getPreferenceValue(getActivity(), "order_read_idlist", "");
                // An empty preference gives an empty array and so zero read ids; otherwise the
                // stored ids are split on commas.
                String[] orderString = {};
                if (!TextUtils.isEmpty(orderTip)) {
                    orderString = orderTip.split(",");
                }
                ArrayList<String> orderReadIds = new ArrayList<>(Arrays.asList(orderString));
                String noticeTip = (String) Utility.getPreferenceValue(getActivity(), "haveRead", "");
                String[] noticeString = {};
                if (!TextUtils.isEmpty(noticeTip)) {
                    noticeString = noticeTip.split(",");
                }
                ArrayList<String> noticeReadIds = new ArrayList<>(Arrays.asList(noticeString));

                // Each unread count is the total minus the number of stored read ids, floored at
                // zero; the order read list is taken from messageTotal.
                int orderTotal = (messageTotal - orderReadIds.size()) > 0 ? (messageTotal - orderReadIds.size()) : 0;

                // The haveRead id list is taken from productTotal, floored at zero.
                int productCount = (productTotal - noticeReadIds.size()) > 0 ?
                        (productTotal - noticeReadIds.size()) : 0;

                // The system count subtracts the number stored under newsnum rather than a list
                // size, also floored at zero.
                int systemMsg = (systemMsgTotal - ((int) Utility.getPreferenceValue(getActivity(), "newsnum", 0))) > 0 ? (systemMsgTotal - ((int) Utility.getPreferenceValue(getActivity(), "newsnum", 0))) : 0;

                // Worked example: messageTotal 12 with 5 order ids read gives 7, productTotal 3
                // with 4 notice ids read gives 0, systemMsgTotal 10 with newsnum 2 gives 8, so
                // total is 15.
                int total = orderTotal + productCount + systemMsg;
                if (total > 0) {
                    newsNumText.setVisibility(View.VISIBLE);
                    // Totals from 1 to 99 are shown as numbers; 100 or more shows 99+.
                    if (total <= 99) {
                        newsNumText.setText("" + total);
                    } else {
                        newsNumText.setText("99+");
                    }
                } else {
                    // With nothing unread the text is reset to 0 and the badge is hidden.
                    newsNumText.setText("" + 0);
                    newsNumText.setVisibility(View.GONE);
                }
            }

            @Override
            public void onError(String msg) {

            }
        });
    }

    /**
     * 加载用户信息
     */
    private void loadUserInfo() {
        // The instance, channel and key codes ask the profile endpoint for this screen's content
        // configuration alongside the user data.
        HashMap<String, String> params = new HashMap<>();
        params.put("instanceCode", "MY_CONFIG");
        params.put("channelCode", "CREDIT_BUTLER");
        params.put("keyCode", "ADVE_CONTENT_CONFIG");
        OkHttpClientUtils.getWithSuccessCallback(getActivity(), "https://api.lender.example/mapi/cspuser/v2/phone_user/myInfo.json", params, false,
                new DataResponseIsHaveInterface() {
                    @Override
                    public void onResponse(String body) throws JSONException {
                        JSONObject jsonObject = new JSONObject(body);
                        // Only a body whose success flag is true is applied; otherwise the server
                        // message, if any, is shown as a toast.
                        if (jsonObject.has("success") && jsonObject.getBoolean("success")) {
                            if (jsonObject.has("data")) {
                                String dataStr = jsonObject.getString("data");
                                UserInfoOutput userInfoOutput = GsonUtil.fromJson(dataStr, UserInfoOutput.class);
                                UserInfo userInfo = userInfoOutput.getUserMsgAssistBO().getPhoneUserMsgBO();
                                // The user info is stored on the application object as well as
                                // used for the views below.
                                app.setUserInfo(userInfo);
                                if (userInfoOutput.getMemberInfoBO() != null) {
                                    app.setUserMemberMsgBO(userInfoOutput.getMemberInfoBO());
                                    // memberUrl, buyUrl and memberStatus are only updated when a
                                    // member URL is present, so otherwise they keep their earlier
                                    // values.
                                    if (!TextUtils.isEmpty(userInfoOutput.getMemberInfoBO().getMemberUrl())) {
                                        memberStateImg.setVisibility(View.VISIBLE);
                                        memberUrl = userInfoOutput.getMemberInfoBO().getMemberUrl();
                                        buyUrl = userInfoOutput.getMemberInfoBO().getBuyUrl();
                                        memberStatus = userInfoOutput.getMemberInfoBO().getStatus();
                                        // NORMAL status shows one badge image; any other status
                                        // shows the other.
                                        if ("NORMAL".equals(memberStatus)) {
                                            memberStateImg.setImageResource(R.drawable.img_zghy);
                                        } else {
                                            memberStateImg.setImageResource(R.drawable.img_my_member);
                                        }
                                    }
                                    // The member image is shown only when the member info carries
                                    // an ad picture.
                                    if (!TextUtils.isEmpty(userInfoOutput.getMemberInfoBO().getAdPic())) {
                                        memberImg.setVisibility(View.VISIBLE);
                                    } else {
                                        memberImg.setVisibility(View.GONE);
                                    }
                                } else {
                                    // Without member info the application's member record is
                                    // cleared and the badge hidden; the member image visibility is
                                    // left as it was.
                                    app.setUserMemberMsgBO(null);
                                    memberStateImg.setVisibility(View.GONE);
                                }

                                mobileText.setText(userInfo.getPhoneNumber());
                                lookingNum.setText(userInfoOutput.getUserMsgAssistBO().getLoanRecordCount() + "");
                                // An empty ad text leaves the welcome line blank.
                                String welcome = TextUtils.isEmpty(userInfoOutput.getUserMsgAssistBO().getAdveText()) ?
                                        "" : userInfoOutput.getUserMsgAssistBO().getAdveText() + "";
                                welcomeText.setText(welcome);
                                greetingText.setText(userInfoOutput.getUserMsgAssistBO().getGreetings() + ",");
                                // The balance section is shown only when the account info exists
                                // and its status is NO; otherwise it is hidden and balanceUrl is
                                // emptied so its tap does nothing.
                                if (userInfoOutput.getAccountInfoBO() != null && "NO".equals(userInfoOutput.getAccountInfoBO().getStatus())) {
                                    zxBalanceLayout.setVisibility(View.VISIBLE);
                                    tvBalance.setText(userInfoOutput.getAccountInfoBO().getNormalBalance());
                                    balanceUrl = userInfoOutput.getAccountInfoBO().getUrl();
                                } else {
                                    balanceUrl = "";
                                    zxBalanceLayout.setVisibility(View.GONE);
                                }
                                if (userInfoOutput.getCouponBO() != null && "NO".equals(userInfoOutput.getCouponBO().getStatus())) {
                                    zxCardtickeLayout.setVisibility(View.VISIBLE);
                                    tvCardticke.setText(userInfoOutput.getCouponBO().getNumber());
                                    cardTicketUrl = userInfoOutput.getCouponBO().getUrl();
                                    // The red dot shows only for a redDot value of Y.
                                    if (userInfoOutput.getCouponBO().getRedDot() != null && "Y".equals(userInfoOutput.getCouponBO().getRedDot())) {
                                        ticket_red_dot.setVisibility(View.VISIBLE);
                                    } else {
                                        ticket_red_dot.setVisibility(View.GONE);
                                    }
                                    // The coupon id list is kept as its string form for
                                    // insertCouponLog.
                                    couponIds = userInfoOutput.getCouponBO().getCouponIdList() + "";
                                } else {
                                    // Clearing the URL makes the coupon tap skip both the log and
                                    // navigation.
                                    cardTicketUrl = "";
                                    zxCardtickeLayout.setVisibility(View.GONE);
                                }
                                // The integral section follows the same NO-status rule as balance
                                // and coupons but keeps no URL here.
                                if (userInfoOutput.getIntegralBO() != null && "NO".equals(userInfoOutput.getIntegralBO().getStatus())) {
                                    myLyIntegral.setVisibility(View.VISIBLE);
                                    tvIntegral.setText(userInfoOutput.getIntegralBO().getNumber());
                                } else {
                                    myLyIntegral.setVisibility(View.GONE);
                                }
                            }
                        } else {
                            if (jsonObject.has("message"))
                                ToastUtil.show2(context, jsonObject.getString("message") + "");
                        }

                    }

                    @Override
                    public void onError(String msg) {

                    }
                });
    }

    /** 获取积分商城开关*/
    private void loadIntegralSwitch(){
        Map<String, String> datas = new HashMap<>();
        datas.put("channelCode", "CREDIT_BUTLER");
        datas.put("instanceCode", "APP_AUDIT_SWITCH");
        datas.put("keyCode", "INTEGRAL_MALL_SWITCH");
        datas.put("function", "JSON");
        final String url = "https://api.lender.example/mapi/bsappconfig/key/getByCode.json";
        // The body is parsed into a bean whose openParameter is the mall link.
        OkHttpClientUtils.getWithCallback((Activity) context, url, datas, true, new DataResponseIsHaveInterface() {
            @Override
            public void onResponse(String body) throws JSONException {
                MyIntegralShopBean myIntegralShopBean = GsonUtil.fromJson(body, MyIntegralShopBean.class);
                // A missing or empty link leaves integralUrl unchanged, so it stays null when
                // never set.
                if (myIntegralShopBean != null && !TextUtils.isEmpty(myIntegralShopBean.getOpenParameter())) {
                    integralUrl = myIntegralShopBean.getOpenParameter();
                }
            }

            @Override
            public void onError(String msg) {

            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Context context = activity;
        // Only RESULT_OK results act; other result codes are ignored.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 30400:
                    // Returning from orders or news with tab set to loan switches a main-activity
                    // host to its tab at index 1.
                    if ("loan".equals(data.getStringExtra("tab")) && activity instanceof XnMainActivity) {
                        ((XnMainActivity) activity).switchTab(1);
                        ((XnMainActivity) activity).showTabFragment(1);
                    }
                    break;
                case 30401:
                    // Any OK result from the settings screen switches a main-activity host to its
                    // first tab.
                    if (activity instanceof XnMainActivity) {
                        ((XnMainActivity) activity).switchTab(0);
                        ((XnMainActivity) activity).showTabFragment(0);
                    }
                    break;
            }
        }
    }

    private void showMemberDialog() {
        // memberStatus is concatenated into the event, so before the profile loads it is recorded
        // as null.
        UACountUtil.countEvent("1060500000000+" + memberStatus, "", "会员logo");
        // Members go straight to memberUrl in a web view with rightOpen false; the extra event is
        // sent only when a target URL exists.
        if ("NORMAL".equals(memberStatus)) {
            if (app.getUserMemberMsgBO() != null && !TextUtils.isEmpty(app.getUserMemberMsgBO().getTargetUrl())) {
                UACountUtil.countEvent("1060520000000+会员+" + app.getUserMemberMsgBO().getTargetUrl(), "个人中心", "会员中心", context);
            }
            Intent intent = new Intent(getActivity(), WebViewActivity.class);
            intent.putExtra("url", memberUrl);
            intent.putExtra("rightOpen", false);
            startActivity(intent);
        } else {
            // The dialog is built only once and only when the application holds member info;
            // without that info and with no earlier dialog, the tap shows nothing.
            if (memberDialog == null && app.getUserMemberMsgBO() != null) {
                UACountUtil.countEvent("1060520000000+非会员+弹窗", "个人中心", "会员中心", context);
                // Button texts come from the member info, with fixed defaults when they are null.
                String leftText = app.getUserMemberMsgBO().getLeftButtonText() == null ? "查看权益" : app.getUserMemberMsgBO().getLeftButtonText();
                String rightText = app.getUserMemberMsgBO().getRightButtonText() == null ? "立即开通" : app.getUserMemberMsgBO().getRightButtonText();
                memberDialog = new OpenMemberDialog(getContext(), R.style.NoBackGroundDialog, "会员专享免费12个月查网黑，贷款产品拒就赔，更有专属贷款教程等13项权益等你拿！", leftText, rightText, 0);
                // The button handlers read memberUrl and buyUrl when clicked, so they use the
                // latest profile values rather than those present when the dialog was built.
                memberDialog.setBtnClickListener(new OpenMemberDialog.BtnCLickListener() {
                    @Override
                    public void onLeftClick(int index) {
                        memberDialog.dismiss();
                        UACountUtil.countEvent("1060511000000+会员中心", "", "查看权益");
                        Intent intent = new Intent(getActivity(), WebViewActivity.class);
                        intent.putExtra("url", memberUrl);
                        intent.putExtra("rightOpen", false);
                        startActivity(intent);
                    }

                    @Override
                    public void onRightClick() {
                        memberDialog.dismiss();
                        UACountUtil.countEvent("1060511300000+会员中心", "", "立即开通");
                        Intent intent = new Intent(getActivity(), WebViewActivity.class);
                        intent.putExtra("url", buyUrl);
                        intent.putExtra("rightOpen", false);
                        startActivity(intent);
                    }

                    @Override
                    public void onCloseClick() {
                        memberDialog.dismiss();
                    }
                });
            }
            // The isShowing check avoids showing the same dialog twice.
            if (memberDialog != null && !memberDialog.isShowing()) {
                memberDialog.show();
            }
        }
    }

    /**
     * 获取贷款卡片信息
     */
    private void loadCardInfo() {
        HashMap<String, Object> map = new HashMap<String, Object>();

        // An empty parameter map is sent; the card info is tied to the current session.
        RequestUtils.getInstance().requestData("https://api.lender.example/mapi/cspuser/v2/phone_user/getCardInfo.json", map, 2, new AbRequestResultListener() {

            @Override
            public void success(String tag, String body) {
                super.success(tag, body);
                if (!TextUtils.isEmpty(body)) {
                    UserApplyLoanInfo userApplyLoanInfo = GsonUtil.fromJson(body, UserApplyLoanInfo.class);
                    // A non-empty card id arrives encrypted and is decrypted with the client
                    // private key before the info is saved.
                    if (!TextUtils.isEmpty(userApplyLoanInfo.getCardId())) {
                        userApplyLoanInfo.setCardId(RSACodecUtil.decryptByPrivateKey(userApplyLoanInfo.getCardId(), LBManager.getInstance(getContext()).getClientPrivateKey()));
                    }
                    // The decoded info is saved through Utility for use elsewhere; nothing on this
                    // screen shows it.
                    Utility.saveUserApplyLoanInfo(context, userApplyLoanInfo);

                }
            }

            @Override
            public void errorData(String tag, String msg, String errorCode) {
                super.errorData(tag, msg, errorCode);
                ToastUtil.show2(context, msg);
            }

            @Override
            public void noNetwork(String tag) {
                super.noNetwork(tag);
            }
        });
    }

    /**
     * The header image, title, spacer and list are always hidden or shown together so the block
     * never shows partly.
     */
    private void hideRecommend() {
        prorec_bg.setVisibility(View.GONE);
        prorec_text.setVisibility(View.GONE);
        prorec_space.setVisibility(View.GONE);
        recproList.setVisibility(View.GONE);
    }

    private void showRecommend() {
        prorec_bg.setVisibility(View.VISIBLE);
        prorec_text.setVisibility(View.VISIBLE);
        prorec_space.setVisibility(View.VISIBLE);
        recproList.setVisibility(View.VISIBLE);
    }

    /**
     * 上报卡券查看记录
     */
    private void insertCouponLog() {
        // Sends the coupon ids captured by the last profile load; the response is only passed to
        // the base listener.
        HashMap<String, Object> params = new HashMap<>();
        params.put("idList", couponIds);
        RequestUtils.getInstance().requestData("https://api.lender.example/mapi/cspuser/v2/coupon/insertLog.json", params, 1,
                new AbRequestResultListener() {
                    @Override
                    public void transferSuccess(String tag, String msg) {
                        super.transferSuccess(tag, msg);
                    }
                });
    }

}
