/*
 * Drives a profile screen. On setup it loads held products into a grid, sets unread markers,
 * listens for message broadcasts that update those markers, and initializes FastPaySdkManager.
 * Each resume while logged in fetches user info and fills the nickname, report and loan counts,
 * grade and avatar, and decides whether the withdrawal and card-apply entries are visible. Click
 * listeners and the @OnClick methods open other activities and record tracking events through
 * UACountUtil. initData, setClickListeners and the HttpUtil callbacks all dereference the injected
 * view fields, so those fields must be bound whenever these run.
 */
package com.taldavex.myapplication.views.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;
import android.util.Log;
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
import com.taldavex.myapplication.views.activities.LoanRecordActivity;
import com.taldavex.myapplication.views.activities.base.BaseFragment;
import com.taldavex.myapplication.views.activities.center.MyInfoActivity;
import com.taldavex.myapplication.views.activities.newcenter.NewActiveActivity;
import com.taldavex.myapplication.views.activities.newcenter.NewInfoActivity;
import com.taldavex.myapplication.views.activities.newcenter.NewMoreActivity;
import com.taldavex.myapplication.views.activities.newcenter.NewMyCreditAdminActivity;
import com.taldavex.myapplication.views.activities.newcenter.NewMyHoldActivity;
import com.taldavex.myapplication.views.activities.newcenter.NewMyLoanActivity;
import com.taldavex.myapplication.views.activities.newcenter.NewMyReportHistoryActivity;
import com.taldavex.myapplication.views.activities.newcenter.adapter.NewMyCenterHoldGridViewAdapter;
import com.taldavex.myapplication.views.activities.newhomesecond.CreditInfoActivity;
import com.taldavex.myapplication.views.activities.newhomesecond.PerfectUserInfoActivity;
import com.taldavex.myapplication.views.activities.wealth.WealthUtil;
import com.taldavex.myapplication.views.activities.web.WebViewActivity;
import com.taldavex.myapplication.views.view.NoScrollGridView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.wangyal.util.GsonUtil;
import com.lanmevel.library.gjj.utils.MyLog;
import com.lanmevel.uamodule.bean.UADataEvents;
import com.lanmevel.uamodule.util.UACountUtil;

import java.util.HashMap;
import java.util.List;

import me.andpay.ma.fastpay.sdk.FastPayEvent;
import me.andpay.ma.fastpay.sdk.FastPayEventListener;
import me.andpay.ma.fastpay.sdk.FastPaySdkConfig;
import me.andpay.ma.fastpay.sdk.FastPaySdkManager;

/**
 * Profile center screen: user summary, held products, loan counts and unread red dots. initData
 * registers a receiver for "com.sybetro.message" broadcasts, and onDestroy unregisters it.
 */
public class MyFragment extends BaseFragment {
    /**
     * Log tag, used only for the SDK-mode log line in initData.
     */
    private final String tag = "MyFragment";

    /**
     * Grid of held products. Item clicks index into wealthList by position, so the grid's data and
     * wealthList must stay the same list.
     */
    @InjectView(R.id.gv_new_my_center_hold)
    NoScrollGridView gvHold;//新用户中心持有产品
    /**
     * Section container, hidden when the held-product response returns an empty list.
     */
    @InjectView(R.id.ll_new_my_center_hold)
    LinearLayout llHold;//新用户中心持有
    @InjectView(R.id.ll_my_viewrecord)
    LinearLayout viewRecordLayout;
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
    /**
     * Notice marker; shown when app.isNoticeRead() returns false and hidden when it returns true.
     */
    @InjectView(R.id.notice_red)
    View noticeRed;
    /**
     * Activity marker; visible only while app.getActiveUnreadCount() is above zero.
     */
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
    @InjectView(R.id.ll_credit_apply)
    LinearLayout llCreditApply;
    /**
     * Withdrawal entry; visible only when the user-info response's cash switch is exactly the
     * string "true".
     */
    @InjectView(R.id.ll_creditcard_tx)
    LinearLayout credit_tx_lauout;

    @InjectView(R.id.view_tx)
    View txView;


    /**
     * Set from a successful WEALTH_HOT_LIST response and passed unchanged to holdAdapter, so a
     * grid position is also an index into this list.
     */
    private List<WealthHotList> wealthList;
    private NewMyCenterHoldGridViewAdapter holdAdapter;

    /**
     * Application object that holds the shared state read and written here: last refresh time,
     * notice-read flag, unread activity count, basic-info flag and saved user info.
     */
    private ZXApplication app;
    private Context context;
    /**
     * Kept as a field because unregisterReceiver needs the same instance that was registered.
     */
    private MessageReceiver messageReceiver;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_my;
    }

    /**
     * context and app are assigned first because loadWealthHotList, refreshNoticeRed and every
     * later listener read them.
     */
    @Override
    public void initData() {
        context = getActivity();
        app = (ZXApplication) getActivity().getApplication();
        // Time in whole seconds, from integer division of milliseconds by 1000 (e.g. 12,345 ms
        // becomes 12). The same value is written again after the receiver is registered.
        app.setLastRefreshTime(System.currentTimeMillis() / 1000);

        loadWealthHotList();
        holdAdapter = new NewMyCenterHoldGridViewAdapter(context);
        gvHold.setAdapter(holdAdapter);

        // Sets the notice marker once from the current app state. After this, only the broadcast
        // receiver below refreshes it; onResume does not.
        refreshNoticeRed();

        //注册接收广播的消息
        messageReceiver = new MessageReceiver(new MessageReceiverInterface() {
            @Override
            public void onMessage(String type) {
                // Any type other than "notice", including null, refreshes the activity marker
                // instead. Calling equals on the literal avoids dereferencing a null type.
                if ("notice".equals(type)) {
                    refreshNoticeRed();
                } else {
                    refreshActiveRed();
                }
            }
        });

        // Only broadcasts carrying exactly this action string reach messageReceiver.
        IntentFilter filter = new IntentFilter("com.sybetro.message");
        getActivity().registerReceiver(messageReceiver, filter);
        app.setLastRefreshTime(System.currentTimeMillis() / 1000);

        // Configures FastPaySdkManager with debug disabled each time initData runs, ahead of any
        // startFastPayModule call from the withdrawal entry.
        FastPaySdkConfig sdkConfig = new FastPaySdkConfig();
        sdkConfig.setDebug(false);
        Log.i(tag, "模式false");
        FastPaySdkManager.init(sdkConfig);

    }

    @Override
    public void onPageReady() {
    }

    @Override
    public void onClick(View view) {
    }

    /**
     * Refreshes only while logged in; when logged out the views keep what they last showed. On
     * login the user info reloads on every resume, but only the activity marker is refreshed, not
     * the notice marker.
     */
    @Override
    public void onResume() {
        super.onResume();
        MyLog.log("loginOut-mira", "reume");
        if (isLoggedIn()) {
            loadUserInfo();
            refreshActiveRed();

        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        getActivity().unregisterReceiver(messageReceiver);
    }

    /**
     * Attaches listeners to the injected views. llCreditApply is not handled here, because it gets
     * its listener in loadUserInfo, where the apply URL arrives.
     */
    @Override
    public void setClickListeners() {


        lyCenterInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The first-load event is recorded only while basic info is not yet filled. The
                // button event after startActivity is recorded on every click.
                if (!app.isBasicInfoFilled()) {
                    UACountUtil.countEvent("1024000000000", "30", "首次加载基本信息完善页", context);
                }
                Intent intent = new Intent(getActivity(), PerfectUserInfoActivity.class);
                // Boolean extra that marks this screen as the launcher of PerfectUserInfoActivity.
                intent.putExtra("isFromMyCenter", true);
                startActivity(intent);
                UACountUtil.countEvent("1060300000000", "30", "基本信息按钮", context);
            }
        });

        lyCenterGrade.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), CreditInfoActivity.class);
                startActivity(intent);
                UACountUtil.countEvent("1060200000000", "20", "信用评级按钮", context);
            }
        });

        rlUserInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UACountUtil.countEvent("1060270000000", "27", "个人设置", context);
                Intent intent = new Intent(context, MyInfoActivity.class);
                startActivity(intent);
            }
        });

        rlActive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UACountUtil.countEvent("1060210000000", "21", "活动中心", context);
                Intent intent = new Intent(context, NewActiveActivity.class);
                startActivity(intent);

            }
        });

        // position indexes wealthList directly. A link value of "details" opens NewMyHoldActivity;
        // any other value goes to WealthUtil.openWealth with a tag ending in the item's bllType.
        gvHold.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String wealthName = wealthList.get(position).getBllType();
                // The event id is the fixed code, a plus sign and the item id joined as text; for
                // example, id 42 gives "1060230000000+42".
                UACountUtil.countEvent("1060230000000+" + wealthList.get(position).getId(), "23", wealthList.get(position).getPlatformName(), context);
                if ("details".equals(wealthList.get(position).getLink())) {
                    Intent intent = new Intent(context, NewMyHoldActivity.class);
                    startActivity(intent);
                } else {
                    WealthUtil.openWealth(context, wealthList.get(position), "XYGJ-center-tool-" + wealthName);
                }
            }
        });
        llAboutUs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UACountUtil.countEvent("1060220000000", "22", "更多", context);
                Intent intent = new Intent(context, NewMoreActivity.class);
                startActivity(intent);
            }
        });
        llMyMessage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UACountUtil.countEvent("1060350000000", "22", "系统消息", context);
                Intent intent = new Intent(context, NewInfoActivity.class);
                startActivity(intent);
            }
        });

        rlFaq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UACountUtil.countEvent("1060201000000", "35", "帮助中心页", context);
                Intent intent = new Intent(context, WebViewActivity.class);
                // The help page is opened in WebViewActivity, with the URL, a fixed title and
                // rightOpen false passed as extras.
                intent.putExtra("url", ConstantURL.HELP_CENTER);
                intent.putExtra("title", "帮助中心");
                intent.putExtra("rightOpen", false);
                startActivity(intent);
            }
        });
        viewRecordLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), LoanRecordActivity.class));
            }
        });

        // Builds the map that startFastPayModule receives: mobileNo from the stored user's phone,
        // and env fixed to "pro". The string concatenation turns a null phone into the text "null"
        // instead of passing null.
        credit_tx_lauout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 跳转至贷款平台提现sdk
                HashMap params = new HashMap();

                // 用户手机号码
                params.put("mobileNo", "" + Utility.getUser(getContext()).getPhone() + "");
                // 运行环境
                params.put("env", "pro");

                FastPaySdkManager.startFastPayModule(getActivity(), params);
            }
        });

        // A new listener is registered on every setClickListeners call. It toasts a fixed text for
        // event type "TS", toasts the event's message for "TF", and ignores all other types.
        FastPaySdkManager.registerFastPayEventListener(new FastPayEventListener() {
            @Override
            public void onFastPayEvent(FastPayEvent result) {
                switch (result.getEventType()) {

                    // 交易成功
                    case "TS":
                        ToastUtil.show(getActivity(), "交易成功");
                        break;

                    // 交易失败
                    case "TF":
                        // The cast requires the "message" entry to be a String or absent; an
                        // absent key yields null.
                        String message = (String) result.getEventData().get("message");
                        ToastUtil.show(getActivity(), message);
                        break;

                    default:
                        break;
                }
            }
        });

    }

    @Override
    public void loadData() {
    }

    /**
     * 加载所有持有产品
     */
    private void loadWealthHotList() {
        HashMap<String, Object> params = new HashMap<>();
        HttpUtil.requestData(context, ConstantURL.WEALTH_HOT_LIST, params, true,
                new UpdateDataInterface() {
                    @Override
                    public void onDataUpdated(Object object) {
                        // Parses the response text with Gson. If flag is false, only the server
                        // message is shown, and wealthList, the adapter and llHold are left
                        // unchanged.
                        WealthHotOutput creditInfo = new Gson().fromJson(object.toString(), WealthHotOutput.class);
                        if (creditInfo.getFlag()) {
                            wealthList = creditInfo.getDataRows();
                            // The adapter receives the same list object that wealthList holds,
                            // which keeps grid positions aligned with list indices.
                            holdAdapter.setData(wealthList);
                            // An empty list hides the whole held-products section instead of
                            // showing an empty grid; any other size shows it.
                            if (wealthList.size() == 0) {
                                llHold.setVisibility(View.GONE);
                            } else {
                                llHold.setVisibility(View.VISIBLE);
                            }
                        } else {
                            ToastUtil.show(context, creditInfo.getMsg());
                        }
                    }
                });
    }

    private void refreshNoticeRed() {
        if (app.isNoticeRead()) {
            noticeRed.setVisibility(View.GONE);
        } else {
            noticeRed.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Hides the marker for a count of 0 or below, and shows it for a count of 1 or more, e.g. 3.
     */
    private void refreshActiveRed() {
        if (app.getActiveUnreadCount() > 0) {
            activeRed.setVisibility(View.VISIBLE);
        } else {
            activeRed.setVisibility(View.GONE);
        }
    }

    /**
     * Requests USER_INFO for the stored user's id. On success it saves the returned UserInfo into
     * app and then fills the views. On failure it only toasts the result message and leaves the
     * views as they were.
     */
    private void loadUserInfo() {
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("userId", Utility.getUser(context).getUserId());
        HttpUtil.requestData(context, ConstantURL.USER_INFO, params, false,
                new UpdateDataInterface() {

                    @Override
                    public void onDataUpdated(Object object) {
                        final UserInfoOutput output = GsonUtil.fromJson(object.toString(), UserInfoOutput.class);
                        if (output.getResult().getSuccess()) {
                            final UserInfo info = output.getUserMsgAssistBO().getPhoneUserMsgBO();
                            //是否可以提现
                            if (output.getUserMsgAssistBO().getCashSwitch() != null && "true".equals(output.getUserMsgAssistBO().getCashSwitch())) {
                                credit_tx_lauout.setVisibility(View.VISIBLE);
                            } else {
                                credit_tx_lauout.setVisibility(View.GONE);
                            }
                            app.saveUserInfo(info);
                            //信用卡入口是否显示
                            if (!TextUtils.isEmpty(output.getUserMsgAssistBO().getApplyCardUrl())) {
                                llCreditApply.setVisibility(View.VISIBLE);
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
                                llCreditApply.setVisibility(View.GONE);

                            }
                            tvNickName.setText(info.getNickName());
                            // Appending "" makes each argument a String, so setText never treats a
                            // numeric count as a string resource id; for example, a loan count of
                            // 5 becomes the text "5".
                            tvReportCount.setText("当前" + output.getUserMsgAssistBO().getHistory() + "份征信报告");
                            tvLoanCount.setText(output.getUserMsgAssistBO().getLoan() + "");
                            tvAuditCount.setText(output.getUserMsgAssistBO().getAudit() + "");
                            tvRefuseCount.setText(output.getUserMsgAssistBO().getRefuse() + "");
                            tvGrade.setText(output.getUserMsgAssistBO().getGrade());
                            // Requests the avatar from the URL in info.getImg() through
                            // ImageLoader, handing ImageLoadListener the target image view and a
                            // default photo drawable.
                            ImageLoader.getInstance().loadImage(info.getImg(),
                                    new ImageLoadListener(imgAvater, R.drawable.ic_my_default_photo));

                        } else {
                            ToastUtil.show(context, output.getResult().getMessage());
                        }
                    }
                });
    }

    @OnClick({R.id.ll_new_my_center_report_history})
    public void clickMyCenterReportHistory() {
        UACountUtil.countEvent("1060180000000", "18", "历史报告页", context);
        Intent intent = new Intent(getActivity(), NewMyReportHistoryActivity.class);
        startActivity(intent);
    }

    @OnClick({R.id.ll_new_my_center_user})
    public void clickMyCenterCreditUser() {
        UACountUtil.countEvent("1060190000000", "19", "征信账号管理页", context);
        Intent intent = new Intent(getActivity(), NewMyCreditAdminActivity.class);
        startActivity(intent);
    }

    /**
     * The refused and in-review entries both open the loan list with type 1 and differ only in
     * title and event code. The my-loans entry uses type 0.
     */
    @OnClick({R.id.ll_new_my_center_loan_for_refuse})
    public void clickMyCenterLoanRefuse() {//-已被拒借款
        openLoanList(1, "被拒借款", "1060500000000");
        UACountUtil.countEvent("1060160000000", "16", "被拒借款页", context);
    }

    @OnClick({R.id.ll_new_my_center_loan_for_audit})
    public void clickMyCenterLoanAudit() {//-审核中
        openLoanList(1, "审核中", "1060150000000");
        UACountUtil.countEvent("1060140000000", "14", "审核中页", context);
    }

    @OnClick({R.id.ll_new_my_center_loan_for_my})
    public void clickMyCenterLoanMy() {//我的借款
        openLoanList(0, "我的借款", "1060130000000");
        UACountUtil.countEvent("1060120000000", "12", "我的借款页", context);
    }

    /**
     * Records the detailed event through trackEvent, then launches NewMyLoanActivity with title
     * and type as extras. Each caller also records a separate count event afterward, so one click
     * produces two tracking calls.
     */
    private void openLoanList(int type, String title, String eventCode) {
        trackEvent(eventCode, title);
        Intent intent = new Intent(getActivity(), NewMyLoanActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("type", type);
        startActivity(intent);
    }

    /**
     * 上报埋点事件
     */
    public void trackEvent(String eventId, String remark) {
        // Builds one event with the given id, a fixed page code, the current time in whole seconds
        // and the title as its remark, then uploads it with the fragment's context.
        UADataEvents dataEvents = new UADataEvents();
        dataEvents.setCurrent_event(eventId);
        dataEvents.setCurrent_page("xygj-grzx");
        dataEvents.setEnd_time(System.currentTimeMillis() / 1000);
        dataEvents.setEvent_remark(remark);

        UACountUtil.uploadEvents(dataEvents, context);
    }
}
