/*
 * Drives the user-centre tab. It wires click handlers that record a tracking event and open the
 * matching screen, and it fills the page from several network requests. initViews builds the grids
 * and listeners and loads the tool list and integral URL once. onResume picks the visible sections
 * from application switches and, when logged in, reloads user, icon, card and message data.
 * Response callbacks write fields such as balanceUrl, integralUrl, memberStatus and signDays,
 * which the click handlers read later. The message badge needs three requests that run one after
 * another.
 */
package com.taldavex.myapplication.views.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.InjectView;

import com.alibaba.fastjson.JSON;
import com.zenlenix.baselibrary.common.request.AbRequestResultListener;
import com.zenlenix.baselibrary.common.request.RequestUtils;
import com.zenlenix.module_base.utils.SPUtils;
import com.taldavex.myapplication.R;
import com.taldavex.myapplication.ZXApplication;
import com.taldavex.myapplication.constant.GlideUtils;
import com.taldavex.myapplication.grobas.view.PolygonImageView;
import com.taldavex.myapplication.interfaces.DataResponseIsHaveInterface;
import com.taldavex.myapplication.models.LoanOrderConfig;
import com.taldavex.myapplication.models.MyIntegralShopBean;
import com.taldavex.myapplication.models.bean.UserApplyLoanInfo;
import com.taldavex.myapplication.models.bean.UserInfo;
import com.taldavex.myapplication.models.bean.output.NoticeOutPut;
import com.taldavex.myapplication.models.bean.output.UserInfoOutput;
import com.taldavex.myapplication.models.bean.wealthBean.ProductMsgDetail;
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
import com.taldavex.myapplication.views.activities.newcenter.NewMyCreditAdminActivity;
import com.taldavex.myapplication.views.activities.newcenter.NewMyHoldActivity;
import com.taldavex.myapplication.views.activities.newcenter.NewMyReportHistoryActivity;
import com.taldavex.myapplication.views.activities.newhomesecond.CreditValuationActivity;
import com.taldavex.myapplication.views.activities.newhomesecond.PerfectUserInfoActivity;
import com.taldavex.myapplication.views.activities.wealth.WealthUtil;
import com.taldavex.myapplication.views.activities.web.WebViewActivity;
import com.taldavex.myapplication.views.adapter.MyCenterAdverAdapter;
import com.taldavex.myapplication.views.adapter.MyOrderStateAdapter;
import com.taldavex.myapplication.views.adapter.MySmallToolAdapter;
import com.taldavex.myapplication.views.adapter.RecyclerItemCallback;
import com.taldavex.myapplication.views.view.AutoWidthImageView;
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

/**
 * 我的
 */

public class NewMyFragment extends BaseFragment {

    /**
     * 信用钱包余额
     */
    @InjectView(R.id.line_balance)
    LinearLayout zxBalanceLayout;
    /**
     * 我的贷款
     */
    @InjectView(R.id.line_loan_all)
    LinearLayout lyMyLoanAll;
    /**
     * 基本信息
     */
    @InjectView(R.id.rl_jbxx)
    RelativeLayout basicInfoLayout;
    /**
     * 信用评级
     */
    @InjectView(R.id.rl_xypj)
    RelativeLayout creditLevelLayout;
    /**
     * 历史报告
     */
    @InjectView(R.id.rl_lsbg)
    RelativeLayout historyReportLayout;
    /**
     * 征信账号管理
     */
    @InjectView(R.id.rl_zxzhgl)
    RelativeLayout zxAccoutLayout;
    /**
     * 卡券
     */
    @InjectView(R.id.line_cardticke)
    LinearLayout zxCardtickeLayout;
    /**
     * 会员
     */
    @InjectView(R.id.img_memberstate)
    ImageView memberStateImg;
    /**
     * 昵称
     */
    @InjectView(R.id.text_nickname)
    TextView nickName;
    /**
     * 积分
     */
    @InjectView(R.id.text_integral)
    TextView tvIntegral;
    /**
     * 信用钱包
     */
    @InjectView(R.id.text_balance)
    TextView tvBalance;

    /**
     * Shows the coupon count; it is hidden together with zxCardtickeLayout unless the user-info
     * reply reports coupon status NO.
     */
    @InjectView(R.id.text_cardticke)
    TextView tvCardticke;
    /**
     * 贷款浏览记录数
     */
    @InjectView(R.id.text_looknum)
    TextView lookingNum;
    /**
     * 头像
     */
    @InjectView(R.id.img_avater)
    PolygonImageView imgAvater;
    /**
     * 个人中心小工具
     */
    @InjectView(R.id.smalltoollist)
    RecyclerView smallToolRecyclerView;

    /**
     * Created in initViews; its items come from loadToolAdverts, which appends a synthetic last
     * entry whose url is details.
     */
    MySmallToolAdapter smallToolAdapter;
    /**
     * 个人中心订单状态
     */
    @InjectView(R.id.list_order_state)
    RecyclerView listOrderState;

    /**
     * Filled by loadCreditIcons; each item click opens the order screen filtered by that item's
     * status code.
     */
    MyOrderStateAdapter orderStateAdapter;
    /**
     * 我的持有
     */
    @InjectView(R.id.fl_tools)
    FrameLayout ll_hold;


    /**
     * Shown only where ImmersionBar reports dark status-bar font support, and gone otherwise.
     */
    @InjectView(R.id.view_top)
    View vwTop;

    /**
     * Hidden along with the history-report and account rows whenever isSwitchOpenState or
     * isNeedHideCredit is true in onResume.
     */
    @InjectView(R.id.line_xypj)
    View lineXypj;


    /**
     * 设置
     */
    @InjectView(R.id.img_setting)
    ImageView settingImg;
    /**
     * 新消息
     */
    @InjectView(R.id.fl_news)
    FrameLayout newsLayout;
    /**
     * 积分
     */
    @InjectView(R.id.line_integral)
    LinearLayout myLyIntegral;
    /**
     * 贷款记录
     */
    @InjectView(R.id.line_loanrecord)
    LinearLayout loanRecordLayout;
    /**
     * 消息数
     */
    @InjectView(R.id.text_news)
    TextView newsNumText;

    /**
     * Shown with memberImgShelter only when member info carries an ad picture. A click opens the
     * member target URL, or falls back to the member dialog when there is none.
     */
    @InjectView(R.id.memberImg)
    AutoWidthImageView memberImg;

    @InjectView(R.id.member_img_shelter)
    View memberImgShelter;

    /**
     * Set from the integral status text in the user-info reply.
     */
    @InjectView(R.id.text_signinfo)
    TextView signInfoText;

    @InjectView(R.id.img_signicon)
    ImageView signIcon;

    /**
     * Its background switches between two drawables depending on whether the sign-in day count is
     * zero; a click tracks signDays and opens integralUrl when it is set.
     */
    @InjectView(R.id.ly_sign)
    LinearLayout signLayout;

    /**
     * 广告
     */
    @InjectView(R.id.list_adve)
    RecyclerView adveListView;

    /**
     * Parent of adveListView; hidden when the switch is open or the banner query returns no items.
     */
    @InjectView(R.id.fl_adve)
    FrameLayout adveLayout;


    /**
     * Wraps the order-state icon grid. loadCreditIcons shows it only for a non-empty icon list and
     * hides it on an empty list, no network or an error reply.
     */
    @InjectView(R.id.fl_my_credit)
    FrameLayout myCredit;


    /**
     * 浏览记录
     */

    @InjectView(R.id.tv_browse_record)
    TextView tvBrowseRecord;

    /**
     * Two-column banner adapter; its item clicks open the product only while isCheatSwitchState is
     * false.
     */
    MyCenterAdverAdapter adveAdapter;


    /**
     * Set in initViews; onResume checks it for null before reading its switches.
     */
    private ZXApplication app;
    /**
     * memberBuyUrl, memberUrl and memberStatus are filled from member info in loadUserInfo only
     * when a member URL is present; otherwise they keep their earlier values.
     */
    private String memberBuyUrl;
    private Context context;
    private String memberUrl;
    /**
     * balanceUrl and cardTicketUrl come from user info and are reset to an empty string when their
     * section is hidden. integralUrl comes from loadIntegralSwitch and is never cleared. The click
     * handlers open nothing while their URL is empty.
     */
    private String balanceUrl;
    private String cardTicketUrl;
    private String integralUrl;
    /**
     * Built lazily, at most once, in showMemberDialog and then reused, so its button texts come
     * from the member info present at first build.
     */
    private OpenMemberDialog memberDialog;
    private String memberStatus;
    /**
     * Consecutive sign-in days kept as text. It starts at 0, is reset to 0 for an empty or zero
     * reply, and is appended to the sign click's tracking event.
     */
    private String signDays = "0";

    /**
     * Starts at 1 so that onHiddenChanged ignores its first call and only reacts from the second
     * call on.
     */
    private int hiddenChangeCount = 1;//隐藏显示调用计数

    @Override
    public void initViews() {
        // context and app must be set first. The listeners below and loadToolAdverts read them,
        // and loadToolAdverts also casts context to Activity.
        this.context = getActivity();
        app = (ZXApplication) getActivity().getApplication();
        // Records the current time in whole seconds, milliseconds divided by 1000, on the
        // application.
        app.setWealth_preTime(System.currentTimeMillis()/1000);
        // Both the tool grid and the order grid use four columns. loadToolAdverts asks for 7 items
        // and appends one more, so a full reply fills two rows of four.
        GridLayoutManager layoutManager = new GridLayoutManager(context, 4);
        smallToolRecyclerView.setLayoutManager(layoutManager);
        smallToolAdapter = new MySmallToolAdapter(getActivity());
        smallToolRecyclerView.setAdapter(smallToolAdapter);

        GridLayoutManager manager = new GridLayoutManager(context, 4);
        listOrderState.setLayoutManager(manager);
        orderStateAdapter = new MyOrderStateAdapter(getActivity());
        listOrderState.setAdapter(orderStateAdapter);



        // The browse-record label is chosen only here, from isCheatSwitchState; later changes of
        // the switch do not relabel it until the views are set up again.
        if (app.isCheatSwitchState()) {
            tvBrowseRecord.setText("借款进度");
        } else {
            tvBrowseRecord.setText("浏览记录");
        }
        loadToolAdverts();
        // Without dark-font support the top spacer is removed, because onHiddenChanged then uses a
        // fitted, coloured status bar instead of a transparent one.
        if (ImmersionBar.isSupportStatusBarDarkFont()) {
            vwTop.setVisibility(View.VISIBLE);
        } else {
            vwTop.setVisibility(View.GONE);
        }
        settingImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                UACountUtil.trackEventWithContext("1060220000000", "22", "更多", context);
                Intent intent = new Intent(context, NewMoreActivity.class);
                // Request code 30401 makes onActivityResult switch the main activity back to tab 0
                // when this screen returns RESULT_OK.
                startActivityForResult(intent, 30401);
            }
        });

        imgAvater.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                UACountUtil.trackEventWithContext("1060270000000", "27", "个人设置", context);
                Intent intent = new Intent(context, MyInfoActivity.class);
                startActivity(intent);
            }
        });


        loanRecordLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UACountUtil.trackEventWithContext("1060510000000", "", "贷款浏览记录", context);
                startActivity(new Intent(getActivity(), LoanRecordActivity.class));
            }
        });

        basicInfoLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The first-time event is sent only when the application reports no basic-info
                // status; the button event after startActivity is sent on every click.
                if (!app.isHaveBasicStatus()) {
                    UACountUtil.trackEventWithContext("1024000000000", "30", "首次加载基本信息完善页", context);
                }
                Intent intent = new Intent(getActivity(), PerfectUserInfoActivity.class);
                intent.putExtra("isFromMyCenter", true);
                startActivity(intent);
                UACountUtil.trackEventWithContext("1060300000000", "30", "基本信息按钮", context);
            }
        });

        creditLevelLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), CreditValuationActivity.class);
                startActivity(intent);
                UACountUtil.trackEventWithContext("1060200000000", "20", "信用评级按钮", context);

            }
        });

        historyReportLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UACountUtil.trackEventWithContext("1060180000000", "18", "历史报告页", context);
                Intent intent = new Intent(getActivity(), NewMyReportHistoryActivity.class);
                startActivity(intent);
            }
        });

        zxAccoutLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                UACountUtil.trackEventWithContext("1060190000000", "19", "征信账号管理页", context);
                Intent intent = new Intent(getActivity(), NewMyCreditAdminActivity.class);
                startActivity(intent);

            }
        });

        zxBalanceLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The event is tracked even when balanceUrl is empty and no page opens; the coupon
                // and integral handlers below work the same way.
                UACountUtil.trackEventWithContext("1060120100000+信用钱包", "19", "信用钱包", context);
                if (!TextUtils.isEmpty(balanceUrl)) {
                    Intent intent = new Intent(getActivity(), WebViewActivity.class);
                    intent.putExtra("url", balanceUrl);
                    startActivity(intent);
                }
            }
        });

        zxCardtickeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UACountUtil.trackEventWithContext("1060120100000+卡券", "19", "卡券", context);
                if (!TextUtils.isEmpty(cardTicketUrl)) {
                    Intent intent = new Intent(getActivity(), WebViewActivity.class);
                    intent.putExtra("url", cardTicketUrl);
                    startActivity(intent);
                }
            }
        });

        myLyIntegral.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UACountUtil.trackEventWithContext("1060581000000", "19", "积分", context);
                if (!TextUtils.isEmpty(integralUrl)) {
                    Intent intent = new Intent(getActivity(), WebViewActivity.class);
                    intent.putExtra("url", integralUrl);
                    startActivity(intent);
                }
            }
        });

        smallToolAdapter.setItemCallback(new RecyclerItemCallback<ProductMsgDetail, MySmallToolAdapter.ViewHolder>() {
            @Override
            public void onItemClick(int position, ProductMsgDetail productMsgDetail, int action, MySmallToolAdapter.ViewHolder holder) {
                super.onItemClick(position, productMsgDetail, action, holder);
                // The synthetic item appended by loadToolAdverts has url details and opens the
                // holdings screen; real tools go through WealthUtil.
                if ("details".equals(productMsgDetail.getUrl())) {
                    UACountUtil.trackEvent("1060390000000" + "+null+null+" + position, "", "个人中心小工具更多");
                    Intent intent = new Intent(context, NewMyHoldActivity.class);
                    startActivity(intent);
                } else {
                    // The event key joins marking, id and list position with plus signs. For
                    // example, marking A and id 5 at position 2 append +A+5+2 to the base code.
                    UACountUtil.trackEvent("1060390000000" + "+" + productMsgDetail.getMarking() + "+" + productMsgDetail.getId() + "+" + position, "", "小工具");
                    WealthUtil.openProductIfLoggedIn(context, productMsgDetail);
                }
            }
        });


        orderStateAdapter.setItemCallback(new RecyclerItemCallback<LoanOrderConfig, MyOrderStateAdapter.ViewHolder>() {
            @Override
            public void onItemClick(int position, LoanOrderConfig loanOrderConfig, int type, MyOrderStateAdapter.ViewHolder holder) {
                super.onItemClick(position, loanOrderConfig, type, holder);
                // A null item still opens the order screen with ORDER_TYPE set to ALL; the same
                // fallback applies when the status code is empty.
                if (loanOrderConfig != null) {
                    UACountUtil.trackEvent("1060583000000" + "+" + loanOrderConfig.getName(), "", "我的订单");
                }
                Intent intent = new Intent(activity, MyOrderActivity.class);
                if (loanOrderConfig != null && !TextUtils.isEmpty(loanOrderConfig.getOrderStatusCode())) {
                    intent.putExtra("ORDER_TYPE", loanOrderConfig.getOrderStatusCode());
                } else {
                    intent.putExtra("ORDER_TYPE", "ALL");
                }
                // Request code 30400 lets onActivityResult jump to the loan tab when the order
                // screen returns tab=loan.
                startActivityForResult(intent, 30400);
            }
        });

        newsLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UACountUtil.trackEvent("1060010000000", "", "消息");
                Intent intent = new Intent(context, NewsCenterActivity.class);
                // Shares request code 30400 with the order screen, so the news centre can also
                // send the user to the loan tab.
                startActivityForResult(intent, 30400);
            }
        });


        signLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UACountUtil.trackEventWithContext("1060401000000+已签到" + signDays + "天", "个人中心", "积分商城入口", context);
                if (!TextUtils.isEmpty(integralUrl)) {
                    Intent intent = new Intent(context, WebViewActivity.class);
                    intent.putExtra("url", integralUrl);
                    startActivity(intent);
                }
            }
        });


        memberStateImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showMemberDialog();
            }
        });
        memberImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without member info or a target URL, the click falls back to the member dialog.
                // Otherwise the event marks member or non-member by memberStatus, and the target
                // URL opens.
                if (app.getUserMemberMsgBO() == null || TextUtils.isEmpty(app.getUserMemberMsgBO().getTargetUrl())) {
                    showMemberDialog();
                } else {
                    if ("NORMAL".equals(memberStatus)) {
                        UACountUtil.trackEventWithContext("1060520000000+会员+" + app.getUserMemberMsgBO().getTargetUrl(), "个人中心", "会员中心", context);
                    } else {
                        UACountUtil.trackEventWithContext("1060520000000+非会员+" + app.getUserMemberMsgBO().getTargetUrl(), "个人中心", "会员中心", context);

                    }
                    Intent intent = new Intent(getActivity(), WebViewActivity.class);
                    intent.putExtra("url", app.getUserMemberMsgBO().getTargetUrl());
                    startActivity(intent);
                }
            }
        });
        // Loads integralUrl once per view setup; the integral and sign clicks do nothing until the
        // reply arrives.
        loadIntegralSwitch();

        GridLayoutManager layoutManagerAdve = new GridLayoutManager(getActivity(), 2);
        adveListView.setLayoutManager(layoutManagerAdve);
        adveAdapter = new MyCenterAdverAdapter(getActivity());
        adveListView.setAdapter(adveAdapter);

        adveAdapter.setItemCallback(new RecyclerItemCallback<ProductMsgDetail, MyCenterAdverAdapter.ViewHolder>() {
            @Override
            public void onItemClick(int position, ProductMsgDetail productMsgDetail, int action, MyCenterAdverAdapter.ViewHolder holder) {
                super.onItemClick(position, productMsgDetail, action, holder);
                // Banner clicks do nothing while isCheatSwitchState is true or the item is null.
                if (!app.isCheatSwitchState() && productMsgDetail != null) {
                    UACountUtil.trackEventWithContext("1060060000000+" + productMsgDetail.getMarking() + "+" + productMsgDetail.getId() + "", "个人中心", "两行广告位", context);
                    WealthUtil.openProductIfLoggedIn(context, productMsgDetail);
                }

            }
        });
    }

    @Override
    public void onFirstShow() {

    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        // The first call only increments the counter and returns without calling super. Every
        // later call restyles the status bar when the tab is shown and tracks an enter or leave
        // event.
        if (hiddenChangeCount > 1) {
            if (!hidden) {
                // Uses a transparent bar where dark font is supported, with vwTop taking the top
                // space. Otherwise it uses a white bar at 0.3 alpha that fits system windows.
                if (ImmersionBar.isSupportStatusBarDarkFont()) {
                    ImmersionBar.with(this)
                            .transparentStatusBar()
                            .statusBarDarkFont(false)
                            .init();
                } else {
                    ImmersionBar.with(this).statusBarColor(R.color.white).fitsSystemWindows(true)
                            .statusBarDarkFont(false).statusBarAlpha(0.3f).init();
                }

                UACountUtil.trackEvent("enter_page", "我的TAB页", "我的");
            } else {
                UACountUtil.trackEvent("leave_page", "我的TAB页", "我的");
            }
        } else {
            hiddenChangeCount++;
            return;
        }
        super.onHiddenChanged(hidden);
    }

    @Override
    public void onResume() {
        super.onResume();
        // When isSwitchOpenState is true, the loan, banner, history, account and divider sections
        // are hidden and no banner request is made.
        if (app != null && app.isSwitchOpenState()) {
            lyMyLoanAll.setVisibility(View.GONE);
            adveLayout.setVisibility(View.GONE);
            historyReportLayout.setVisibility(View.GONE);
            zxAccoutLayout.setVisibility(View.GONE);
            lineXypj.setVisibility(View.GONE);
        } else {
            lyMyLoanAll.setVisibility(View.VISIBLE);
            adveLayout.setVisibility(View.VISIBLE);
            historyReportLayout.setVisibility(View.VISIBLE);
            zxAccoutLayout.setVisibility(View.VISIBLE);
            lineXypj.setVisibility(View.VISIBLE);
            // Banners are requested again on every resume while the switch is closed.
            loadBannerAdverts();
            // isNeedHideCredit then overrides the visibility just set for the history row, the
            // account row and the divider.
            if (app != null && app.isNeedHideCredit()) {
                historyReportLayout.setVisibility(View.GONE);
                zxAccoutLayout.setVisibility(View.GONE);
                lineXypj.setVisibility(View.GONE);
            } else {
                historyReportLayout.setVisibility(View.VISIBLE);
                zxAccoutLayout.setVisibility(View.VISIBLE);
                lineXypj.setVisibility(View.VISIBLE);
            }
        }
        //已登录过后刷新数据
        if (isLoggedIn() && !TextUtils.isEmpty(
                SPUtils.getPreference(this.getActivity().getApplicationContext(), "token", "").toString())) {
            // User info, credit icons and card info load only when the user is logged in and a
            // non-empty token is stored in preferences.
            loadUserInfo();
            loadCreditIcons();
            loadCardInfo();

        }
        if (isLoggedIn()) {
            // Starts the badge chain: loan message count, then activity product count, then system
            // messages and the badge. It needs only the login check, not the stored token.
            loadLoanMessages();
        }

    }

    // 初始化字体
    @Override
    public void initTypeface() {
        // 加载字体
        Typeface mYuanTi = Typeface.createFromAsset(getActivity().getAssets(), "fonts/DINMittelschrift.otf");
        // Applies the DIN font from assets to the four numeric text views; a new Typeface is
        // created on each call.
        tvIntegral.setTypeface(mYuanTi);
        tvBalance.setTypeface(mYuanTi);
        tvCardticke.setTypeface(mYuanTi);
        lookingNum.setTypeface(mYuanTi);
    }

    /**
     * Sends the stored account's userId and updates the header, the member badge, the sign-in area
     * and the wallet, coupon and integral sections from one reply.
     */
    private void loadUserInfo() {
        HashMap<String, String> params = new HashMap<>();
        params.put("userId", Utility.getAccount(context).getUserId());
        OkHttpClientUtils.getWithSuccessCallback(getActivity(), "https://api.lender.example/mapi/cspuser/phone_user/myInfo.json", params,
                false, new DataResponseIsHaveInterface() {
                    @Override
                    public void onResponse(String data) throws JSONException {
                        UserInfoOutput outPut = GsonUtil.fromJson(data, UserInfoOutput.class);
                        // A failed result shows the server message and leaves the page unchanged.
                        if (!outPut.getResult().getSuccess()) {
                            ToastUtil.show2(context, outPut.getResult().getMessage());
                            return;
                        }
                        UserInfo userInfo = null;
                        if (outPut.getUserMsgAssistBO() != null) {
                            userInfo = outPut.getUserMsgAssistBO().getPhoneUserMsgBO();
                            app.setUserInfo(userInfo);
                        }
                        // Member info is stored on the application for the click handlers; a null
                        // block clears it and hides the member badge.
                        if (outPut.getMemberInfoBO() != null) {
                            app.setUserMemberMsgBO(outPut.getMemberInfoBO());

                            if (!TextUtils.isEmpty(outPut.getMemberInfoBO().getMemberUrl())) {
                                memberStateImg.setVisibility(View.VISIBLE);
                                memberUrl = outPut.getMemberInfoBO().getMemberUrl();
                                memberBuyUrl = outPut.getMemberInfoBO().getBuyUrl();
                                memberStatus = outPut.getMemberInfoBO().getStatus();
                                // Status NORMAL selects the active-member badge; any other status
                                // selects the open-membership badge.
                                memberStateImg.setImageResource("NORMAL".equals(memberStatus) ? R.drawable.img_my_zghy : R.drawable.img_my_kthy);
                            }
                            if (!TextUtils.isEmpty(outPut.getMemberInfoBO().getAdPic())) {
                                memberImg.setVisibility(View.VISIBLE);
                                memberImgShelter.setVisibility(View.VISIBLE);
                                GlideUtils.loadImageNoPlaceholder(getActivity(), outPut.getMemberInfoBO().getAdPic(), memberImg);
                            } else {
                                memberImg.setVisibility(View.GONE);
                                memberImgShelter.setVisibility(View.GONE);

                            }
                        } else {
                            app.setUserMemberMsgBO(null);
                            memberStateImg.setVisibility(View.GONE);
                        }
                        if (outPut != null && outPut.getUserMsgAssistBO() != null) {
                            String signInfo = outPut.getUserMsgAssistBO().getIntegralContinueDay();
                            signInfoText.setText(outPut.getUserMsgAssistBO().getIntegralStatus());
                            // An empty or 0 day count shows the first icon and background and
                            // resets signDays to 0; any other value is kept as signDays and shows
                            // the second pair.
                            if (TextUtils.isEmpty(signInfo) || signInfo.equals("0")) {
                                signDays = "0";
                                signIcon.setImageResource(R.drawable.home_icon_gold);
                                signLayout.setBackgroundResource(R.drawable.xygj_me_qiandao);
                            } else {
                                signDays = signInfo;
                                signIcon.setImageResource(R.drawable.home_icon_gold_g);
                                signLayout.setBackgroundResource(R.drawable.xygj_me_weiqiandao);
                            }
                        }
                        if (outPut.getUserMsgAssistBO() != null) {
                            nickName.setText(userInfo.getNickName());
                            // Appending an empty string turns the loan record count into text.
                            lookingNum.setText(outPut.getUserMsgAssistBO().getLoanRecordCount() + "");
                            GlideUtils.loadImage(context, userInfo.getImg(), imgAvater);
                        }

                        // The wallet, coupon and integral sections each show only when their block
                        // is present with status NO. Otherwise the section is hidden, and for
                        // wallet and coupon the URL is also cleared so their clicks do nothing.
                        if (outPut.getAccountInfoBO() != null && "NO".equals(outPut.getAccountInfoBO().getStatus())) {
                            zxBalanceLayout.setVisibility(View.VISIBLE);
                            tvBalance.setText(outPut.getAccountInfoBO().getNormalBalance());
                            balanceUrl = outPut.getAccountInfoBO().getUrl();
                        } else {
                            balanceUrl = "";
                            zxBalanceLayout.setVisibility(View.GONE);
                        }
                        if (outPut.getCouponBO() != null && "NO".equals(outPut.getCouponBO().getStatus())) {
                            zxCardtickeLayout.setVisibility(View.VISIBLE);
                            tvCardticke.setText(outPut.getCouponBO().getNumber());
                            cardTicketUrl = outPut.getCouponBO().getUrl();
                        } else {
                            cardTicketUrl = "";
                            zxCardtickeLayout.setVisibility(View.GONE);
                        }
                        if (outPut.getIntegralBO() != null && "NO".equals(outPut.getIntegralBO().getStatus())) {
                            myLyIntegral.setVisibility(View.VISIBLE);
                            tvIntegral.setText(outPut.getIntegralBO().getNumber());
                        } else {
                            myLyIntegral.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onError(String error) {

                    }
                });
    }

    /**
     * Fetches card info with an empty parameter map and saves it through Utility, so other screens
     * can read it later.
     */
    private void loadCardInfo() {
        HashMap<String, Object> hashMap = new HashMap<>();
        RequestUtils.getInstance().requestData("https://api.lender.example/mapi/cspuser/v2/phone_user/getCardInfo.json",
                hashMap, 2, new AbRequestResultListener() {
                    @Override
                    public void success(String flag, String pojo) {
                        super.success(flag, pojo);
                        if (!TextUtils.isEmpty(pojo)) {
                            UserApplyLoanInfo userApplyLoanInfo = GsonUtil.fromJson(pojo,
                                    UserApplyLoanInfo.class);
                            if (!TextUtils.isEmpty(userApplyLoanInfo.getCardId())) {
                                // The card id is decrypted with the client private key from
                                // LBManager before saving; an empty id is saved unchanged.
                                userApplyLoanInfo.setCardId(RSACodecUtil.decryptByPrivateKey(
                                        userApplyLoanInfo.getCardId(),
                                        LBManager.getInstance(getContext()).getClientPrivateKey()));
                            }
                            Utility.saveUserApplyLoanInfo(context, userApplyLoanInfo);
                        }
                    }

                    @Override
                    public void noNetwork(String flag) {
                        super.noNetwork(flag);
                    }

                    @Override
                    public void errorData(String flag, String message, String code) {
                        super.errorData(flag, message, code);
                        // Error replies show the server message; no-network replies only run the
                        // base handling.
                        ToastUtil.show2(context, message);
                    }
                });
    }

    private void loadCreditIcons() {
        HashMap<String, Object> hashMap = new HashMap<>();
        RequestUtils.getInstance().requestData("https://api.lender.example/mdurian/loanOrder/v2/queryIconConfigList.json",
                hashMap, 2, new AbRequestResultListener() {
                    @Override
                    public void success(String flag, String pojo) {
                        super.success(flag, pojo);
                        if (!TextUtils.isEmpty(pojo)) {
                            // Parses the reply as a list of icon configs with fastjson and hands a
                            // non-empty list to the order-state adapter.
                            List<LoanOrderConfig> finances = JSON.parseArray(pojo,
                                    LoanOrderConfig.class);
                            if (finances.size() != 0) {
                                myCredit.setVisibility(View.VISIBLE);
                                orderStateAdapter.setData(finances);
                            } else {
                                myCredit.setVisibility(View.GONE);
                            }
                        } else {
                            myCredit.setVisibility(View.GONE);
                        }

                    }

                    @Override
                    public void noNetwork(String flag) {
                        super.noNetwork(flag);
                        myCredit.setVisibility(View.GONE);
                    }

                    @Override
                    public void errorData(String flag, String message, String code) {
                        super.errorData(flag, message, code);
                        // The toast is shown only while the fragment is attached to an activity;
                        // the section is hidden in every error case.
                        if(getActivity()!=null) {
                            ToastUtil.show2(getActivity(), message);
                        }
                        myCredit.setVisibility(View.GONE);
                    }
                });
    }

    /**
     * 加载信用小工具
     */

    private void loadToolAdverts() {
        // Asks for up to 7 tool-cabinet items for the user's city as the application reports it.
        Map<String, String> params = new HashMap<>();
        params.put("channelCode", "CREDIT_BUTLER");
        params.put("sceneCode", "TOOL_CABINET");
        params.put("location", app.getCityForUA());
        params.put("pageSize", "7");

        OkHttpClientUtils.getWithCallback((Activity) context, "https://api.lender.example/mfabric/cspadve/adve/queryList.json", params, true,
                new DataResponseIsHaveInterface() {
                    @Override
                    public void onResponse(String data) throws JSONException {
                        BillsListAdves billsListAdves = GsonUtil.fromJson(data, BillsListAdves.class);
                        // A non-empty list shows the section and gets a fixed More entry with id 0
                        // and url details appended, which the click callback recognises by that
                        // url. An empty list hides the section.
                        if (billsListAdves != null && billsListAdves.getAdveMsgAssembleBOList().size() > 0) {
                            List<ProductMsgDetail> productList = billsListAdves.getAdveMsgAssembleBOList();
                            ll_hold.setVisibility(View.VISIBLE);
                            ProductMsgDetail productMsgDetail = new ProductMsgDetail();
                            productMsgDetail.setId("0");
                            productMsgDetail.setName("更多");
                            productMsgDetail.setUrl("details");
                            productMsgDetail.setLogo("https://cdn.lender.example/bscloud/papilio/2018/12/18/ceccd82278974d209061f6eeed35421a.png");
                            productList.add(productMsgDetail);
                            smallToolAdapter.setData(productList);
                        } else {
                            ll_hold.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onError(String error) {

                    }
                });

    }

    /**
     * 加载广告位Banner
     */

    private void loadBannerAdverts() {
        // Same query as loadToolAdverts but with the my-centre banner scene; the list is shown as
        // returned, with no extra entry.
        Map<String, String> params = new HashMap<>();
        params.put("channelCode", "CREDIT_BUTLER");
        params.put("sceneCode", "MY_CENTER_ADVE");
        params.put("location", app.getCityForUA());
        params.put("pageSize", "7");
        OkHttpClientUtils.getWithCallback((Activity) context, "https://api.lender.example/mfabric/cspadve/adve/queryList.json", params, false,
                new DataResponseIsHaveInterface() {
                    @Override
                    public void onResponse(String data) throws JSONException {
                        BillsListAdves billsListAdves = GsonUtil.fromJson(data, BillsListAdves.class);
                        if (billsListAdves != null && billsListAdves.getAdveMsgAssembleBOList().size() > 0) {
                            adveLayout.setVisibility(View.VISIBLE);
                            adveAdapter.setData(billsListAdves.getAdveMsgAssembleBOList());
                        } else {
                            adveLayout.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onError(String error) {

                    }
                });

    }

    /**
     * 加载积分商城入口地址
     */

    private void loadIntegralSwitch() {
        Map<String, String> params = new HashMap<>();
        params.put("channelCode", "CREDIT_BUTLER");
        params.put("instanceCode", "APP_AUDIT_SWITCH");
        params.put("keyCode", "INTEGRAL_MALL_SWITCH");
        params.put("function", "JSON");
        OkHttpClientUtils.getWithCallback((Activity) context, "https://api.lender.example/mapi/bsappconfig/key/getByCode.json", params,
                true, new DataResponseIsHaveInterface() {
                    @Override
                    public void onResponse(String data) throws JSONException {
                        MyIntegralShopBean myIntegralShopBean = GsonUtil.fromJson(data,
                                MyIntegralShopBean.class);
                        // integralUrl is replaced only by a non-empty open parameter, so an empty
                        // reply keeps any earlier value.
                        if (myIntegralShopBean != null && !TextUtils.isEmpty(
                                myIntegralShopBean.getOpenParameter())) {
                            integralUrl = myIntegralShopBean.getOpenParameter();
                        }

                    }

                    @Override
                    public void onError(String error) {

                    }
                });
    }

    /**
     * 加载活动中心产品数
     */
    private void loadActivityProducts() {
        HashMap<String, String> params = new HashMap<>();
        params.put("channelCode", "CREDIT_BUTLER");
        params.put("sceneCode", "ACTIVITY_CENTER_PRODUCT_LIST");
        params.put("template", "ACTIVITY_CENTER_CORNRR");
        params.put("pageIndex", "1");
        params.put("pageSize", "10");
        OkHttpClientUtils.getWithCallback(getActivity(),
                "https://api.lender.example/mfabric/cspadve/product/queryPage.json", params, false, new DataResponseIsHaveInterface() {
                    @Override
                    public void onResponse(String data) throws JSONException {
                        JSONObject jsonObject = new JSONObject(data);
                        // Stores pageBean.totalCount and passes it on. This runs only after
                        // loadLoanMessages has set loanMessageCount, so the badge sees both
                        // counts.
                        productCount = jsonObject.getJSONObject("pageBean").getInt("totalCount");
                        updateNewsBadge(productCount);
                    }

                    @Override
                    public void onError(String error) {

                    }
                });
    }

    /**
     * Counts gathered by the badge chain: loanMessageCount is set by loadLoanMessages,
     * productCount by loadActivityProducts, and systemMessageCount here.
     */
    private int loanMessageCount = 0;
    private int productCount = 0;
    private int systemMessageCount = 0;

    /**
     * 更新消息角标
     */
    private void updateNewsBadge(int num) {
        // Fetches the system-message total, then subtracts what preferences record as already read
        // from each of the three counts and shows the sum on the news badge.
        HashMap<String, String> params = new HashMap<>();
        params.put("pageIndex", "1");
        OkHttpClientUtils.getWithSuccessCallback(getActivity(), "https://api.lender.example/mdurian/message/v2/getSystemMsg.json", params,
                false, new DataResponseIsHaveInterface() {
                    @Override
                    public void onResponse(String data) throws JSONException {
                        NoticeOutPut noticeOutPut = GsonUtil.fromJson(data, NoticeOutPut.class);
                        systemMessageCount = noticeOutPut.getData().getTotalCount();
                        String LOAN_ID_LIST = (String) Utility.getPreferenceValue(getActivity(), "order_read_idlist", "");
                        String[] idList = TextUtils.isEmpty(LOAN_ID_LIST) ? new String[]{} : LOAN_ID_LIST.split(",");
                        List<String> arrayList = new ArrayList<>(Arrays.asList(idList));
                        // Unread loan messages are the loan total minus the number of ids stored
                        // as read, never below zero. For example, 5 messages with the read list
                        // a,b give 3.
                        int loanNum = loanMessageCount - arrayList.size() > 0 ? loanMessageCount - arrayList.size() : 0;

                        String PRODUCT_ID_LIST = (String) Utility.getPreferenceValue(getActivity(), "haveRead", "");
                        String[] productIdList = TextUtils.isEmpty(PRODUCT_ID_LIST) ? new String[]{} : PRODUCT_ID_LIST.split(",");
                        List<String> productList = new ArrayList<>(Arrays.asList(productIdList));

                        // This local shadows the productCount field; it is num minus the stored
                        // read product ids, never below zero. For example, 10 products with 4 read
                        // ids give 6.
                        int productCount = num - productList.size() > 0 ? num - productList.size() : 0;


                        // Unread system messages subtract the stored newsnum count, never below
                        // zero. For example, 8 messages with newsnum 8 give 0.
                        int newsNum = systemMessageCount - (int) Utility.getPreferenceValue(getActivity(), "newsnum", 0) > 0
                                ? systemMessageCount - (int) Utility.getPreferenceValue(getActivity(), "newsnum", 0) : 0;

                        int count = loanNum + productCount + newsNum;
                        // The badge shows the sum, displayed as 99+ above 99; the examples above
                        // give 3 + 6 + 0 = 9. A sum of zero hides the badge.
                        if (count > 0) {
                            newsNumText.setVisibility(View.VISIBLE);
                            newsNumText.setText(count <= 99 ? "" + count : "99+");
                        } else {
                            newsNumText.setText("0");
                            newsNumText.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onError(String error) {
                    }
                });
    }

    /**
     * 加载贷款信息
     */
    private void loadLoanMessages() {
        HashMap<String, Object> hashMap = new HashMap<>();
        // Only totalCount is read from the reply, so the page size does not cap the count.
        hashMap.put("pageIndex", 0);
        hashMap.put("pageSize", 10);
        RequestUtils.getInstance().requestData("https://api.lender.example/mdurian/loanMessage/v2/queryMessagePage.json",
                hashMap, 2, new AbRequestResultListener() {
                    @Override
                    public void success(String flag, String pojo) {
                        super.success(flag, pojo);
                        // A reply that is not JSON or lacks totalCount is logged and ends the
                        // chain, leaving the badge as it was.
                        try {
                            JSONObject jsonObject = new JSONObject(pojo);
                            loanMessageCount = jsonObject.getInt("totalCount");
                            loadActivityProducts();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }
                });
    }


    /**
     * 显示会员弹框
     */
    private void showMemberDialog() {
        UACountUtil.trackEvent("1060500000000+" + memberStatus, "", "会员logo");
        // Members go straight to memberUrl without the dialog; rightOpen false is passed to the
        // web view.
        if ("NORMAL".equals(memberStatus)) {
            if (app.getUserMemberMsgBO() != null && !TextUtils.isEmpty(app.getUserMemberMsgBO().getTargetUrl())) {
                UACountUtil.trackEventWithContext("1060520000000+会员+" + app.getUserMemberMsgBO().getTargetUrl(), "个人中心", "会员中心", context);
            }
            Intent intent = new Intent(getActivity(), WebViewActivity.class);
            intent.putExtra("url", memberUrl);
            intent.putExtra("rightOpen", false);
            startActivity(intent);

        } else {
            // The dialog is built only once, and only if member info exists; with no member info
            // and no earlier dialog, the tap shows nothing.
            if (memberDialog == null) {
                if (app.getUserMemberMsgBO() != null) {
                    UACountUtil.trackEventWithContext("1060520000000+非会员+弹窗", "个人中心", "会员中心", context);
                    // A null button text falls back to a fixed label.
                    String leftButtonText = app.getUserMemberMsgBO().getLeftButtonText() == null ? "查看权益" : app.getUserMemberMsgBO().getLeftButtonText();
                    String rightButtonText = app.getUserMemberMsgBO().getRightButtonText() == null ? "立即开通" : app.getUserMemberMsgBO().getRightButtonText();
                    memberDialog = new OpenMemberDialog(getContext(), R.style.NoBackGroundDialog,
                            "会员专享免费12个月查网黑，贷款产品拒就赔，更有专属贷款教程等13项权益等你拿！", leftButtonText, rightButtonText, 0);
                    memberDialog.setBtnClickListener(new OpenMemberDialog.BtnCLickListener() {
                        @Override
                        public void onLeftClick(int type) {
                            memberDialog.dismiss();
                            UACountUtil.trackEvent("1060511000000+会员中心", "", "查看权益");
                            Intent intent = new Intent(getActivity(), WebViewActivity.class);
                            intent.putExtra("url", memberUrl);
                            intent.putExtra("rightOpen", false);
                            startActivity(intent);
                        }

                        @Override
                        public void onRightClick() {
                            memberDialog.dismiss();
                            UACountUtil.trackEvent("1060511300000+会员中心", "", "立即开通");
                            Intent intent = new Intent(getActivity(), WebViewActivity.class);
                            intent.putExtra("url", memberBuyUrl);
                            intent.putExtra("rightOpen", false);
                            startActivity(intent);
                        }

                        @Override
                        public void onCloseClick() {
                            memberDialog.dismiss();
                        }
                    });
                }
            }
            // show is skipped while the dialog is already visible, so repeated taps do not stack
            // it.
            if (memberDialog != null && !memberDialog.isShowing()) {
                memberDialog.show();
            }

        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Activity currentActivity = activity;
        // Only RESULT_OK replies act. 30400 comes from the order and news screens, and 30401 from
        // the more screen.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 30400:
                    String tab = data.getStringExtra("tab");
                    // Switching needs the host to be XnMainActivity; switchTab and showTabFragment
                    // are both called with the same index.
                    if ("loan".equals(tab) && activity instanceof XnMainActivity) {
                        ((XnMainActivity) activity).switchTab(1);
                        ((XnMainActivity) activity).showTabFragment(1);
                    }
                    break;
                case 30401:
                    if (activity instanceof XnMainActivity) {
                        ((XnMainActivity) activity).switchTab(0);
                        ((XnMainActivity) activity).showTabFragment(0);
                    }
                    break;
            }
        }
    }

    /**
     * Left empty because all listeners are set in initViews.
     */
    @Override
    public void initListeners() {
    }

    @Override
    public int getLayoutResId() {
        // Every id bound by the injector must exist in this layout, or injection fails.
        return R.layout.fragment_new_my;
    }
}
