/*
 * Runs the personal-center screen, which shows a profile summary, loan counts, two red-dot badges
 * and a grid of wealth products, and logs a click through UACountUtil before or after starting
 * each linked activity. initViews sets up the grid adapter, a broadcast receiver for badge updates
 * and the click listeners, then loads the product list once; onResume reloads the user info and
 * refreshes the activity badge on every return. The product list is shared between the network
 * callback that stores it and the grid click handler that indexes it. The receiver registered
 * during initViews is unregistered in onDestroy.
 */
package com.taldavex.myapplication.views.activities.newcenter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.taldavex.myapplication.R;
import com.taldavex.myapplication.ZXApplication;
import com.taldavex.myapplication.common.ConstantURL;
import com.taldavex.myapplication.grobas.view.PolygonImageView;
import com.taldavex.myapplication.interfaces.UpdateDataInterface;
import com.taldavex.myapplication.jpush.MessageReceiver;
import com.taldavex.myapplication.jpush.MessageReceiverInterface;
import com.taldavex.myapplication.models.bean.UserInfo;
import com.taldavex.myapplication.models.bean.WealthHotList;
import com.taldavex.myapplication.models.bean.output.UserInfoOutput;
import com.taldavex.myapplication.models.bean.output.WealthHotOutput;
import com.taldavex.myapplication.services.HttpUtil;
import com.taldavex.myapplication.utils.ImageLoadListener;
import com.taldavex.myapplication.utils.ToastUtil;
import com.taldavex.myapplication.utils.Utility;
import com.taldavex.myapplication.views.activities.center.MyInfoActivity;
import com.taldavex.myapplication.views.activities.frame.BaseFActivity;
import com.taldavex.myapplication.views.activities.newcenter.adapter.NewMyCenterHoldGridViewAdapter;
import com.taldavex.myapplication.views.activities.newhomesecond.CreditInfoActivity;
import com.taldavex.myapplication.views.activities.newhomesecond.PerfectUserInfoActivity;
import com.taldavex.myapplication.views.activities.wealth.WealthUtil;
import com.taldavex.myapplication.views.activities.web.WebViewActivity;
import com.taldavex.myapplication.views.view.NoScrollGridView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.wangyal.util.GsonUtil;
import com.lanmevel.uamodule.bean.UADataEvents;
import com.lanmevel.uamodule.util.UACountUtil;

import java.util.HashMap;
import java.util.List;

public class NewMyCenterActivity extends BaseFActivity {

    /**
     * Filled by NewMyCenterActivity$$ViewInjector, which requires every one of these ids to exist
     * in the layout.
     */
    @InjectView(R.id.gv_new_my_center_hold)
    NoScrollGridView gvHold;
    @InjectView(R.id.ll_new_my_center_hold)
    LinearLayout llHold;
    @InjectView(R.id.ll_about_us)
    LinearLayout llAboutUs;
    @InjectView(R.id.ll_my_message)
    LinearLayout llMyMessage;
    @InjectView(R.id.rl_user_info)
    RelativeLayout rlUserInfo;
    @InjectView(R.id.nick_name)
    TextView tvNickName;
    @InjectView(R.id.ll_activity)
    LinearLayout llActivity;
    @InjectView(R.id.img_avater)
    PolygonImageView imgAvater;
    @InjectView(R.id.tv_report_count)
    TextView tvReportCount;
    @InjectView(R.id.rl_active)
    RelativeLayout rlActive;
    @InjectView(R.id.notice_red)
    View noticeRed;
    @InjectView(R.id.active_red)
    View activeRed;
    @InjectView(R.id.rl_faq)
    LinearLayout rlFaq;
    @InjectView(R.id.tv_grade)
    TextView tvGrade;
    @InjectView(R.id.ll_new_my_center_info)
    LinearLayout lyCenterInfo;
    @InjectView(R.id.ll_new_my_center_grade)
    LinearLayout lyCenterGrade;
    @InjectView(R.id.tv_new_my_center_loan_for_my)
    TextView tvLoanCount;
    @InjectView(R.id.tv_new_my_center_loan_for_audit)
    TextView tvAuditCount;
    @InjectView(R.id.tv_new_my_center_loan_for_refuse)
    TextView tvRefuseCount;
    @InjectView(R.id.view)
    View view;
    @InjectView(R.id.ll_credit_apply)
    LinearLayout llCreditApply;

    /**
     * Used as the Intent source in some listeners, where an anonymous class's this would not be an
     * Activity.
     */
    private Activity activity = this;
    private NewMyCenterHoldGridViewAdapter holdAdapter;
    private ZXApplication app;
    /**
     * Stays null until the first successful product-list response. The grid gets its items from
     * this same list through holdAdapter, so a grid position indexes it directly.
     */
    private List<WealthHotList> hotList;
    private MessageReceiver messageReceiver;
    /**
     * Also set in initViews before use; every helper and callback below reads it.
     */
    private Context context;

    @Override
    protected int getLayoutId() {
        return R.layout.new_my_center_activity;
    }

    /**
     * context and app are set first because every later step uses them, and initHoldAndReceiver
     * must run before loadWealthHotList because the load callback calls holdAdapter.setData.
     */
    @Override
    protected void initViews() {
        context = this;
        app = (ZXApplication) getApplication();
        initHoldAndReceiver();
        bindClickListeners();
        loadWealthHotList();
    }

    private void bindClickListeners() {
        lyCenterInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Logs an extra first-visit event when the application reports that the
                // perfect-info page has not been visited; this listener does not set that flag.
                if (!app.hasVisitedPerfectInfo()) {
                    UACountUtil.countClick("1024000000000", "30", "首次加载基本信息完善页", context);
                }
                Intent intent = new Intent(activity, PerfectUserInfoActivity.class);
                // Tells PerfectUserInfoActivity that it was opened from this screen.
                intent.putExtra("isFromMyCenter", true);
                startActivity(intent);
                UACountUtil.countClick("1060300000000", "30", "基本信息按钮", context);
            }
        });

        lyCenterGrade.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, CreditInfoActivity.class);
                startActivity(intent);
                UACountUtil.countClick("1060200000000", "20", "信用评级按钮", context);
            }
        });

        rlUserInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UACountUtil.countClick("1060270000000", "27", "个人设置", context);
                Intent intent = new Intent(context, MyInfoActivity.class);
                startActivity(intent);
            }
        });

        rlActive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UACountUtil.countClick("1060210000000", "21", "活动中心", context);
                Intent intent = new Intent(context, NewActiveActivity.class);
                startActivity(intent);
            }
        });

        gvHold.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position comes from the grid backed by hotList, so it is a valid index into the
                // list that the adapter last received.
                String bllType = hotList.get(position).getBllType();
                // Appends the product id after a plus sign, so a product with id 42 is logged as
                // 1060230000000+42.
                UACountUtil.countClick("1060230000000+" + hotList.get(position).getId(), "23",
                        hotList.get(position).getPlatformName(), context);
                // A link of exactly "details" opens the holdings list. Any other link, including
                // null, opens the product with a tag built from bllType; for example, a bllType of
                // fund gives XYGJ-center-tool-fund.
                if ("details".equals(hotList.get(position).getLink())) {
                    //打开我的持有
                    Intent intent = new Intent(context, NewMyHoldActivity.class);
                    startActivity(intent);
                } else {
                    WealthUtil.openProduct(context, hotList.get(position), "XYGJ-center-tool-" + bllType);
                }
            }
        });

        llAboutUs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UACountUtil.countClick("1060220000000", "22", "更多", context);
                Intent intent = new Intent(context, NewMoreActivity.class);
                startActivity(intent);
            }
        });

        llMyMessage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UACountUtil.countClick("1060350000000", "22", "系统消息", context);
                Intent intent = new Intent(context, NewInfoActivity.class);
                startActivity(intent);
            }
        });

        rlFaq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UACountUtil.countClick("1060201000000", "35", "帮助中心页", context);
                Intent intent = new Intent(context, WebViewActivity.class);
                // WebViewActivity reads the page from url and the header from title, with
                // rightOpen passed as false.
                intent.putExtra("url", ConstantURL.HELP_CENTER);
                intent.putExtra("title", "帮助中心");
                intent.putExtra("rightOpen", false);
                startActivity(intent);
            }
        });
    }

    /**
     * The adapter starts with no data until loadWealthHotList fills it. The notice badge is set
     * from the stored flag here, before any broadcast arrives.
     */
    private void initHoldAndReceiver() {
        holdAdapter = new NewMyCenterHoldGridViewAdapter(context);
        gvHold.setAdapter(holdAdapter);

        updateNoticeRed();
        messageReceiver = new MessageReceiver(new MessageReceiverInterface() {
            @Override
            public void onMessage(String msg) {
                // Only the exact string notice refreshes the notice badge; any other message,
                // including null, refreshes the activity badge.
                if ("notice".equals(msg)) {
                    updateNoticeRed();
                } else {
                    updateActiveRed();
                }
            }
        });
        // Only broadcasts with this action reach the receiver.
        IntentFilter filter = new IntentFilter("com.sybetro.message");
        registerReceiver(messageReceiver, filter);
        // time of this visit, in seconds
        long currentTimeMillis = System.currentTimeMillis() / 1000;
        app.setLastVisitTime(currentTimeMillis);
    }

    /**
     * Sends one analytics event for this page with the given name and remark, stamping its end
     * time in whole seconds.
     */
    public void trackEvent(String eventName, String eventRemarks){
        UADataEvents uaDataEvents = new UADataEvents();
        uaDataEvents.setCurrent_event(eventName);
        uaDataEvents.setCurrent_page("xygj-grzx");
        uaDataEvents.setEnd_time(System.currentTimeMillis() / 1000);
        uaDataEvents.setEvent_remark(eventRemarks);
        UACountUtil.sendEvent(uaDataEvents, context);
    }


    /**
     * Reads the read flag from the application on each call, so it reflects whatever the flag was
     * last set to elsewhere.
     */
    private void updateNoticeRed(){
        boolean noticeRead = app.isNoticeRead();
        if (noticeRead){
            noticeRed.setVisibility(View.GONE);
        }else {
            noticeRed.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Any count above zero shows the dot; zero or a negative count hides it.
     */
    private void updateActiveRed(){
        int activeCount = app.getActiveCount();
        if (activeCount > 0){
            activeRed.setVisibility(View.VISIBLE);
        }else {
            activeRed.setVisibility(View.GONE);
        }
    }

    @OnClick
    public void clickMyCenterReportHistory() {
        UACountUtil.countClick("1060180000000", "18", "历史报告页", context);
        startActivity(new Intent(this, NewMyReportHistoryActivity.class));
    }

    @OnClick
    public void clickMyCenterCreditUser() {
        UACountUtil.countClick("1060190000000", "19", "征信账号管理页", context);
        startActivity(new Intent(this, NewMyCreditAdminActivity.class));
    }

    /**
     * Passes the same type value, 1, as the audit row; the two calls differ only in title and
     * analytics code.
     */
    @OnClick
    public void clickMyCenterLoanRefuse() {
        openLoanList(1, "被拒借款", "1060500000000");
        UACountUtil.countClick("1060160000000", "16", "被拒借款页", context);
    }

    @OnClick
    public void clickMyCenterLoanAudit() {
        openLoanList(1, "审核中", "1060150000000");
        UACountUtil.countClick("1060140000000", "14", "审核中页", context);
    }

    /**
     * Type 0 and the title are passed to NewMyLoanActivity through openLoanList.
     */
    @OnClick
    public void clickMyCenterLoanMy() {
        openLoanList(0, "我的借款", "1060130000000");
        UACountUtil.countClick("1060120000000", "12", "我的借款页", context);
    }

    /**
     * Logs the event before starting NewMyLoanActivity, which reads title and type from the
     * Intent.
     */
    private void openLoanList(int status, String title, String uaCode) {
        trackEvent(uaCode, title);
        Intent intent = new Intent(this, NewMyLoanActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("type", status);
        startActivity(intent);
    }

    /**
     * Sends no parameters; the result fills the grid and decides whether the holdings section is
     * shown.
     */
    private void loadWealthHotList() {
        HashMap<String, Object> params = new HashMap<>();
        HttpUtil.request(context, ConstantURL.WEALTH_HOT_LIST, params, true,
                new UpdateDataInterface() {
                    @Override
                    public void onDataUpdated(Object response) {
                        Gson gson = new Gson();
                        WealthHotOutput hotOutput = gson.fromJson(response.toString(), WealthHotOutput.class);
                        // When the flag is false, the list and the grid keep their previous
                        // contents and only the server message is shown.
                        if (hotOutput.getFlag()) {
                            hotList = hotOutput.getDataRows();
                            holdAdapter.setData(hotList);
                            // An empty list hides the whole holdings section rather than showing
                            // an empty grid.
                            if (hotList.size() == 0) {
                                llHold.setVisibility(View.GONE);
                            } else {
                                llHold.setVisibility(View.VISIBLE);
                            }
                        } else {
                            ToastUtil.show(context, hotOutput.getMsg());
                        }
                    }
                });
    }

    /**
     * The user info is fetched on every resume so the counts and profile reflect changes made on
     * other screens. The notice badge is left to the receiver.
     */
    @Override
    public void onResume() {
        super.onResume();
        loadUserInfo();
        updateActiveRed();
    }

    private void loadUserInfo() {
        HashMap<String, Object> params = new HashMap<>();
        // The request is keyed by the user id from the locally stored user info.
        params.put("userId", Utility.getUserInfo(context).getUserId());


        HttpUtil.request(context, ConstantURL.USER_INFO, params, false,
                new UpdateDataInterface() {
                    @Override
                    public void onDataUpdated(Object response) {
                        final UserInfoOutput output = GsonUtil.fromJson(response.toString(), UserInfoOutput.class);
                        // The fresh user info is stored in the application before any view is
                        // updated, so later screens read the new data.
                        if (output.getResult().getSuccess()) {
                            final UserInfo userInfo = output.getUserMsgAssistBO().getPhoneUserMsgBO();
                            app.setUserInfo(userInfo);
                            // A non-empty apply-card URL shows both the divider view and the
                            // credit-apply row; a null or empty one hides both.
                            if (!TextUtils.isEmpty(output.getUserMsgAssistBO().getApplyCardUrl())) {
                                view.setVisibility(View.VISIBLE);
                                llCreditApply.setVisibility(View.VISIBLE);
                                // Replaced on each successful load; at click time it reads the URL
                                // from the captured output of the latest response.
                                llCreditApply.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        Intent intent = new Intent(context, WebViewActivity.class);
                                        intent.putExtra("title", "信用卡申请");
                                        intent.putExtra("url", output.getUserMsgAssistBO().getApplyCardUrl());
                                        startActivity(intent);
                                    }
                                });
                            } else {
                                view.setVisibility(View.GONE);
                                llCreditApply.setVisibility(View.GONE);
                            }

                            tvNickName.setText(userInfo.getNickName());
                            // Wraps the history count in the label, so a history of 3 shows as
                            // 当前3份征信报告.
                            tvReportCount.setText("当前"+output.getUserMsgAssistBO().getHistory()+"份征信报告");
                            // Appending an empty string turns the count into a String, so setText
                            // shows the number as text; an int passed directly would pick the
                            // resource-id overload.
                            tvLoanCount.setText(output.getUserMsgAssistBO().getLoan() + "");
                            tvAuditCount.setText(output.getUserMsgAssistBO().getAudit() + "");
                            tvRefuseCount.setText(output.getUserMsgAssistBO().getRefuse() + "");
                            tvGrade.setText(output.getUserMsgAssistBO().getGrade());
                            // The avatar loads asynchronously, and the listener shows the default
                            // photo drawable in imgAvater.
                            ImageLoader
                                    .getInstance()
                                    .loadImage(
                                            userInfo.getImg(),
                                            new ImageLoadListener(imgAvater,
                                                    R.drawable.ic_my_default_photo));

                        } else {
                            ToastUtil.show(context, output.getResult().getMessage());
                        }
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with registerReceiver in initHoldAndReceiver, so the receiver stops getting
        // broadcasts once the activity is destroyed.
        unregisterReceiver(messageReceiver);
    }
}
