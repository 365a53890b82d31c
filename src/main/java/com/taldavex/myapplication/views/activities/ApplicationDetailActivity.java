/*
 * Shows one loan application's detail and lets the user edit it, cancel it or confirm that the
 * loan is finished. initData reads the order id from the launching intent, and initTitle makes
 * this activity the click listener for four views. Every onResume refetches the detail, fills the
 * header and list, and chooses which action buttons are visible from the status code. orderDetail
 * stays null until the first successful response, and each click handler needs it for a status or
 * dialog text. Cancel and finish post a new status for the same order id and then close the screen
 * from their callback.
 */
package com.taldavex.myapplication.views.activities;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.InjectView;

import com.alibaba.fastjson.JSONObject;
import com.taldavex.myapplication.R;
import com.taldavex.myapplication.constant.GlideUtils;
import com.taldavex.myapplication.interfaces.AlertDialogDoubleInterface;
import com.taldavex.myapplication.interfaces.AlertDialogInterface;
import com.taldavex.myapplication.interfaces.DataResponseIsHaveInterface;
import com.taldavex.myapplication.models.ApplicateOrderDetail;
import com.taldavex.myapplication.utils.AlertDialogUtil;
import com.taldavex.myapplication.utils.OkHttpClientUtils;
import com.taldavex.myapplication.utils.ToastUtil;
import com.taldavex.myapplication.views.activities.base.TitleBarActivity;
import com.taldavex.myapplication.views.activities.helpyouloan.ApplyLoanActivity;
import com.taldavex.myapplication.views.adapter.ApplicateDetailMainAdapter;
import com.taldavex.myapplication.views.view.AutoHeightListview;
import com.lanmevel.library.gjj.utils.MyLog;
import com.lanmevel.uamodule.util.UACountUtil;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;

public class ApplicationDetailActivity extends TitleBarActivity {


    @InjectView(R.id.image_state)
    ImageView stateImage;
    @InjectView(R.id.text_state)
    TextView stateText;
    @InjectView(R.id.image_about)
    ImageView aboutImage;
    @InjectView(R.id.text_editinfo)
    TextView editInfoText;
    @InjectView(R.id.text_cancleapplicate)
    TextView cancleApplicateText;
    @InjectView(R.id.text_finishloan)
    TextView finishLoanText;
    @InjectView(R.id.text_name)
    TextView nameText;
    @InjectView(R.id.text_money)
    TextView moneyText;
    @InjectView(R.id.text_month)
    TextView monthText;
    @InjectView(R.id.listview_main)
    AutoHeightListview mainListView;
    @InjectView(R.id.text_message)
    TextView messageText;
    @InjectView(R.id.text_waitinfo)
    TextView waitInfoText;

    @InjectView(R.id.line_head)
    LinearLayout headLayout;

    Context context;

    /**
     * Read from the "order_id" extra and sent as the "orderId" parameter on every request and to
     * the edit screen.
     */
    private String orderId;

    ApplicateDetailMainAdapter adapter;
    /**
     * Replaced by each detail response; it stays null until the first one arrives, which is what
     * the click handlers check.
     */
    ApplicateOrderDetail orderDetail;

    @Override
    protected void onResume() {
        super.onResume();
        // Refetching here, not only at creation, means that coming back from the edit screen or
        // any other activity shows the latest status and buttons.
        loadOrderDetail();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_application_detail;
    }


    @Override
    public void initExtra() {

    }

    @Override
    public void initView() {

    }

    @Override
    public void initData() {
        orderId = getIntent().getStringExtra("order_id");
        // Kept so the anonymous dialog and request callbacks below can pass the activity as a
        // context.
        context = this;
    }

    @Override
    public void initTitle() {
        setCenterTitle("申请详情");
        // Needs the injected fields to be set before this runs; the clicks are handled in onClick
        // below.
        editInfoText.setOnClickListener(this);
        cancleApplicateText.setOnClickListener(this);
        finishLoanText.setOnClickListener(this);
        aboutImage.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            //edit info
            case R.id.text_editinfo:
                if (orderDetail == null) {
                    return;
                }
                // The event id is a fixed digit string for each status. Statuses other than SU, RE
                // and NP send no event but still open the editor.
                String orderEditInfoCode = "";
                if (orderDetail.getStatus().equals("SU")) {
                    orderEditInfoCode = "1050131" + "0" + "1" + "0" + "0" + "0" + "0";
                    UACountUtil.trackEventWithContext(orderEditInfoCode, "", "修改资料", this);
                } else if (orderDetail.getStatus().equals("RE")) {
                    orderEditInfoCode = "1050151" + "0" + "1" + "0" + "0" + "0" + "0";
                    UACountUtil.trackEventWithContext(orderEditInfoCode, "", "修改资料", this);
                } else if (orderDetail.getStatus().equals("NP")) {
                    orderEditInfoCode = "1050161" + "0" + "1" + "0" + "0" + "0" + "0";
                    UACountUtil.trackEventWithContext(orderEditInfoCode, "", "修改资料", this);
                }

                // Passed under the key "orderId", not "order_id" as this screen reads it, together
                // with op_type UPDATE.
                Intent intent = new Intent(context, ApplyLoanActivity.class);
                intent.putExtra("orderId", orderId);
                intent.putExtra("op_type", "UPDATE");
                startActivity(intent);
                break;
            //cancle applicate
            case R.id.text_cancleapplicate:
                if (orderDetail == null) {
                    return;
                }
                // The confirm text comes from the loaded detail, and nothing is sent until the
                // user picks the positive button.
                AlertDialogUtil.getInstance().showDoubleButtonDialog(context, "", orderDetail.getCancelDialogMsg(), new AlertDialogDoubleInterface() {
                    @Override
                    public void onPositive(Object value) {
                        String account_cancle = "";
                        if (orderDetail.getStatus().equals("SU")) {
                            account_cancle = "1050131" + "0" + "1" + "1" + "0" + "0" + "0";
                            UACountUtil.trackEventWithContext(account_cancle, "", "取消申请", context);
                        } else if (orderDetail.getStatus().equals("CO")) {
                            account_cancle = "1050140" + "0" + "1" + "0" + "1" + "1" + "0";
                            UACountUtil.trackEventWithContext(account_cancle, "", "取消申请", context);
                        } else if (orderDetail.getStatus().equals("RE")) {
                            account_cancle = "1050151" + "0" + "1" + "1" + "0" + "0" + "0";
                            UACountUtil.trackEventWithContext(account_cancle, "", "取消申请", context);
                        } else if (orderDetail.getStatus().equals("NP")) {
                            account_cancle = "1050161" + "0" + "1" + "1" + "0" + "0" + "0";
                            UACountUtil.trackEventWithContext(account_cancle, "", "取消申请", context);
                        }

                        // Status CA is posted for this order. Only onError shows the toast and
                        // closes the screen; onResponse leaves the activity open and unchanged.
                        Map<String, String> map = new HashMap<String, String>();
                        map.put("orderId", orderId);
                        map.put("status", "CA");
                        OkHttpClientUtils.postWithCallback(ApplicationDetailActivity.this, "https://api.lender.example/mapi/bslend/order/updateStatus.json", map, true, new DataResponseIsHaveInterface() {
                            @Override
                            public void onResponse(String response) throws JSONException {
                            }

                            @Override
                            public void onError(String error) {
                                ToastUtil.show2(ApplicationDetailActivity.this, "取消成功");
                                finish();
                            }
                        });
                    }

                    @Override
                    public void onNegative(Object value) {
                        // Declining only logs; the order and the screen are unchanged.
                        MyLog.debugDefault("===cancle");

                    }
                });
                break;

            //finish loan
            case R.id.text_finishloan:
                // As with cancel, the dialog text comes from the loaded detail, so a tap before the
                // first response is ignored.
                if (orderDetail == null) {
                    return;
                }
                AlertDialogUtil.getInstance().showNamedDoubleButtonDialog(context, "", orderDetail.getDealDialogMsg(), "点错了", "确认完成", new AlertDialogDoubleInterface() {
                    @Override
                    public void onPositive(Object value) {

                        //确认完成贷款
                        UACountUtil.trackEventWithContext("1050140010100", "", "已完成贷款", context);

                        Map<String, String> map = new HashMap<String, String>();
                        map.put("orderId", orderId);
                        // Status DO is posted after a single fixed event id, whatever the current
                        // status. As with cancel, the toast and finish run only from onError.
                        map.put("status", "DO");
                        MyLog.debugDefault("已完成贷款参数 ："+map.toString());
                        OkHttpClientUtils.postWithCallback(ApplicationDetailActivity.this, "https://api.lender.example/mapi/bslend/order/updateStatus.json", map, true, new DataResponseIsHaveInterface() {
                            @Override
                            public void onResponse(String response) throws JSONException {

                            }

                            @Override
                            public void onError(String error) {
                                ToastUtil.show2(ApplicationDetailActivity.this, "已确认完成");
                                finish();
                            }
                        });
                    }

                    @Override
                    public void onNegative(Object value) {

                    }
                });
                break;
            case R.id.image_about:
                // Before the first response the tap does nothing. After that it shows the status
                // tips in a one-button dialog whose result is ignored.
                if (orderDetail != null) {
                    AlertDialogUtil.getInstance().showKnownDialog(context, orderDetail.getStatusTips(), new AlertDialogInterface() {
                        @Override
                        public void onResult(Object value) {

                        }
                    });
                }
                break;
        }
    }

    private void loadOrderDetail() {
        Map<String, String> param = new HashMap<>();
        param.put("orderId", orderId);
        OkHttpClientUtils.getWithCallback(ApplicationDetailActivity.this, "https://api.lender.example/mapi/bslend/order/detail.json", param, false, new DataResponseIsHaveInterface() {
            @Override
            public void onResponse(String response) throws JSONException {
                MyLog.debugDefault("申请详情请求结果：" + response);
                // The header is made visible only once a response arrives; a failed load leaves
                // its visibility unchanged.
                headLayout.setVisibility(View.VISIBLE);
                orderDetail = JSONObject.parseObject(response, ApplicateOrderDetail.class);
                // A new adapter is built on every load, so the list shows the latest detail rows
                // instead of adding to old ones.
                adapter = new ApplicateDetailMainAdapter(ApplicationDetailActivity.this, orderDetail.getDetailData());
                mainListView.setAdapter(adapter);
                //set data
                nameText.setText("" + orderDetail.getName());
                // Amount and unit are joined without a space; for example, an amount of 5000 with
                // unit text "元" shows "5000元". The term is built the same way.
                moneyText.setText(orderDetail.getLoanAmount() + orderDetail.getLoanAmountUnit());
                monthText.setText(orderDetail.getLoanTerm() + orderDetail.getLoanTermUnit());
                messageText.setText("" + orderDetail.getMessage());
                stateText.setText(orderDetail.getStatusTitleMsg());
                //icon image is exist
                if (!TextUtils.isEmpty(orderDetail.getStatusIcon())) {
                    // With no icon URL, the earlier image or the layout's default stays in place.
                    GlideUtils.loadImageWithPlaceholder(ApplicationDetailActivity.this, orderDetail.getStatusIcon(), stateImage);
                }

                //status msg is exist
                if (!TextUtils.isEmpty(orderDetail.getStatusMsg())) {
                    // Shown with the message only when it is non-empty; the else branch hides it
                    // instead of leaving a blank line.
                    waitInfoText.setVisibility(View.VISIBLE);
                    waitInfoText.setText(orderDetail.getStatusMsg());
                } else {
                    waitInfoText.setVisibility(View.GONE);
                }

                //status
                switch (orderDetail.getStatus()) {
                    // Only the default branch sets all four action views. CO shows just the finish
                    // button, and OT shows cancel and finish but not edit. RE only reveals the
                    // info icon and leaves the other buttons as the layout or an earlier load set
                    // them. CO and OT also leave the info icon's visibility as it was.
                    case "CO":
                        cancleApplicateText.setVisibility(View.GONE);
                        editInfoText.setVisibility(View.GONE);
                        finishLoanText.setVisibility(View.VISIBLE);
                        break;
                    case "RE":
                        aboutImage.setVisibility(View.VISIBLE);
                        break;
                    case "OT":
                        cancleApplicateText.setVisibility(View.VISIBLE);
                        editInfoText.setVisibility(View.GONE);
                        finishLoanText.setVisibility(View.VISIBLE);
                        break;
                    default:
                        cancleApplicateText.setVisibility(View.VISIBLE);
                        editInfoText.setVisibility(View.VISIBLE);
                        finishLoanText.setVisibility(View.GONE);
                        aboutImage.setVisibility(View.GONE);
                        break;
                }
            }

            // A failed load changes nothing, so the screen keeps any earlier detail and
            // orderDetail keeps its last value.
            @Override
            public void onError(String error) {

            }
        });
    }


}
