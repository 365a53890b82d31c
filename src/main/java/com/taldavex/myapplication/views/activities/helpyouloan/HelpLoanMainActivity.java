/*
 * Shows a scrolling marquee of recent loan entries and a count of loan orders, pulling the entries
 * from the server in up to ten paged rounds. initViews starts the first round, and each successful
 * response appends its items, updates the count and schedules the next round. onResume refreshes
 * the user's order id and post flag, and these two fields decide whether the submit button opens
 * the result screen or the application form. onDestroy removes pending rounds and stops the
 * marquee.
 */
package com.taldavex.myapplication.views.activities.helpyouloan;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.taldavex.myapplication.R;
import com.taldavex.myapplication.ZXApplication;
import com.taldavex.myapplication.common.Constant;
import com.taldavex.myapplication.common.ConstantUA;
import com.taldavex.myapplication.interfaces.AlertDialogInterface;
import com.taldavex.myapplication.interfaces.HYLOrderInterface;
import com.taldavex.myapplication.interfaces.UpdateDataInterface;
import com.taldavex.myapplication.models.bean.output.OrderIdOutput;
import com.taldavex.myapplication.models.bean.output.OrderListOutput;
import com.taldavex.myapplication.services.HttpUtil;
import com.taldavex.myapplication.utils.AlertDialogUtil;
import com.taldavex.myapplication.utils.CommonUtil;
import com.taldavex.myapplication.utils.ToastUtil;
import com.taldavex.myapplication.views.activities.frame.BaseFActivity;
import com.taldavex.myapplication.views.view.Marquee.MarqueeView;
import com.umeng.analytics.MobclickAgent;
import com.lanmevel.uamodule.util.UACountUtil;

import java.util.ArrayList;
import java.util.HashMap;

public class HelpLoanMainActivity extends BaseFActivity {

    @InjectView(R.id.vm_help_loan_main_native)
    MarqueeView vmNative;
    @InjectView(R.id.tv_help_loan_main_loan_num)
    TextView tvLoanNum;
    @InjectView(R.id.ll_help_loan_main_native)
    LinearLayout llNative;
    @InjectView(R.id.tv_help_loan_main_sub)
    TextView tvSub;
    private ZXApplication app;
    private Context context;
    /**
     * Accumulates the items from every round, so the marquee is always given the full list so far
     * and not just the latest batch.
     */
    private ArrayList<String> marqueeItems = new ArrayList<>();

    private int countOrder = 0;
    /**
     * The 1-based page number sent to the server and advanced after each successful round; no
     * request is scheduled once it reaches 11.
     */
    private int round = 1;
    /**
     * The number of items in the latest round; it also sets the delay before the next request.
     */
    private int roundCount = 0;

    /**
     * Filled in by refreshOrderStatus; a value of 1 or 2 means an application already exists.
     */
    private int postFlag;
    private int orderId;
    /**
     * Bound to the main thread's looper, so the delayed loads run on the UI thread and can touch
     * views.
     */
    private Handler handler = new Handler();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_help_loan_main;
    }

    @Override
    protected void initViews() {
        context = this;
        app = (ZXApplication) getApplication();
        // true marks the first round: it is passed to HttpUtil and it is the only call that starts
        // the marquee.
        loadOrders(true);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so the button text follows the latest order state after returning
        // from the apply or result screens.
        refreshOrderStatus();
    }

    /**
     * The delay is the item count times 2000 ms, which matches the 2000 ms marquee interval. With
     * 5 items the next round is requested after 10000 ms, roughly when the current batch has
     * scrolled through.
     */
    private void scheduleLoad() {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                loadOrders(false);
            }
        }, roundCount * 2000);
    }

    private void loadOrders(final boolean isFirst) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("round", round);
        HttpUtil.getBaseLong(context, "https://api.lender-one.example/bangnidai/mobile/bangnidai/getOrders", map, isFirst, new UpdateDataInterface() {
            @Override
            public void onDataUpdated(Object result) {
                Gson gson = new Gson();
                OrderListOutput output = gson.fromJson(result.toString(), OrderListOutput.class);
                // On a false flag the server message is toasted and the marquee area is hidden. No
                // further round is scheduled, so loading stops.
                if (output.getFlag()) {
                    marqueeItems.addAll(output.getRoundList());
                    roundCount = output.getRoundList().size();  //获得每轮条目总数

                    countOrder = output.getCountOrder();  //获得放款订单总数
                    tvLoanNum.setText(countOrder + "");

                    // An empty round returns early: round is not advanced, no further load is
                    // scheduled, and llNative's visibility is left as it was.
                    if (roundCount <= 0) {
                        return;
                    } else {
                        if (round < 11) {
                            vmNative.setMarqueeData(marqueeItems);
                            // The marquee is started only once. Later rounds only replace its data
                            // through setMarqueeData.
                            if (isFirst) {
                                vmNative.start();
                                vmNative.setInterval(2000);
                            }
                        }
                    }

                    // Rounds 1 through 10 are fetched. The response to round 10 raises round to
                    // 11, so scheduleLoad is not called again.
                    round++;
                    if (round < 11) {
                        scheduleLoad();
                    }

                    llNative.setVisibility(View.VISIBLE);
                } else {
                    ToastUtil.show2(context, output.getMsg());
                    llNative.setVisibility(View.GONE);
                }
            }
        });
    }

    @OnClick(R.id.tv_help_loan_main_sub)
    public void clickSub() {  //去申请  这个按钮有两个功能 一个是查看，一个是申请
        // With a value of 1 or 2 the existing application is opened; any other value, including
        // the initial 0 before refreshOrderStatus answers, goes through the reminder dialog to the
        // apply form.
        if (postFlag == 1 || postFlag == 2) {
            MobclickAgent.onEvent(this, Constant.uaPrefix + "BND-enter-detail");
            Intent intent = new Intent();
            intent.setClass(context, ResultActivity.class);
            // orderId is put as an int extra; ResultActivity reads it in a type-agnostic way.
            intent.putExtra("orderId", orderId);
            startActivity(intent);
        } else {
            // The apply screen opens only from the dialog's result callback, after the reminder
            // has been acknowledged.
            AlertDialogUtil.getInstance().showConfirmDialog(context, "贷款提醒", "信息真实完整会加快放款\n信息不完整或者不真实会影响您的申请\n结果", "知道了", new AlertDialogInterface() {
                @Override
                public void onResult(Object string) {
                    UACountUtil.recordEvent("1050201000000", ConstantUA.loanApply1Ua, "提醒关闭", context);
                    MobclickAgent.onEvent(HelpLoanMainActivity.this, Constant.uaPrefix + "BND-enter-apply");
                    Intent intent = new Intent();
                    intent.setClass(context, ApplyLoanActivity.class);
                    intent.putExtra("orderId", orderId);
                    startActivity(intent);
                }
            });
        }
    }

    private void refreshOrderStatus() {
        CommonUtil.getOrderId(context, new HYLOrderInterface() {
            @Override
            public void onOrderIdLoaded(OrderIdOutput output) {
                orderId = output.getOrderId();
                postFlag = output.getPostFlag();

                if ((postFlag == 1) || (postFlag == 2)) {
                    tvSub.setText("查看申请详情");
                } else {
                    tvSub.setText("立即申请");
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the pending scheduleLoad runnable so that loadOrders does not fire after the
        // activity is gone.
        handler.removeCallbacksAndMessages(null);
        vmNative.stop();
    }
}
