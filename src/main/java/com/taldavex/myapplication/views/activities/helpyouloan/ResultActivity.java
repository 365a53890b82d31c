/*
 * Shows the outcome of a submitted loan application: when it was submitted, the agencies attached
 * to the order, and a list of recommended products. initViews reads the order id, builds the
 * adapters, then starts two independent requests, one for the order details and one for the
 * recommendation rules, and each fills its own section when it answers. Buttons lead to the
 * application detail screen or, after a confirmation dialog, reapply: this gets a new order id,
 * opens the apply form and closes this screen.
 */
package com.taldavex.myapplication.views.activities.helpyouloan;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.taldavex.myapplication.R;
import com.taldavex.myapplication.ZXApplication;
import com.taldavex.myapplication.common.Constant;
import com.taldavex.myapplication.common.ConstantUA;
import com.taldavex.myapplication.interfaces.AlertDialogDoubleInterface;
import com.taldavex.myapplication.interfaces.HYLDetailInterface;
import com.taldavex.myapplication.interfaces.HYLOrderInterface;
import com.taldavex.myapplication.interfaces.UpdateDataInterface;
import com.taldavex.myapplication.models.bean.BYLBean.BYLInfoBean;
import com.taldavex.myapplication.models.bean.output.HYLOrderDetailsOutput;
import com.taldavex.myapplication.models.bean.output.OrderIdOutput;
import com.taldavex.myapplication.services.HttpUtil;
import com.taldavex.myapplication.utils.AlertDialogUtil;
import com.taldavex.myapplication.utils.CommonUtil;
import com.taldavex.myapplication.views.activities.ApplicationDetailActivity;
import com.taldavex.myapplication.views.activities.frame.BaseFActivity;
import com.taldavex.myapplication.views.activities.helpyouloan.Adapter.HelpProductGridViewAdapter;
import com.taldavex.myapplication.views.activities.helpyouloan.Adapter.ListAdapter;
import com.taldavex.myapplication.views.view.NoScrollGridView;
import com.taldavex.myapplication.views.view.NoScrollListView;
import com.umeng.analytics.MobclickAgent;
import com.wangyal.util.GsonUtil;
import com.lanmevel.uamodule.util.UACountUtil;

import java.util.HashMap;
import java.util.List;

public class ResultActivity extends BaseFActivity {

    @InjectView(R.id.center)
    TextView tvCenter;
    @InjectView(R.id.goNext)
    TextView tvReLoan;
    @InjectView(R.id.tv_help_loan_result_time)
    TextView tvResiltTime;
    @InjectView(R.id.gv_help_loan_result_product)
    NoScrollGridView gvProduct;
    private HelpProductGridViewAdapter productAdapter;
    private HYLOrderDetailsOutput orderDetails;
    private List<HYLOrderDetailsOutput.agencyList> agencyList;
    private Context context;
    private ListAdapter listAdapter;
    private String orderId;
    private ZXApplication app;

    /**
     * Not referenced by any method shown here.
     */
    String TAG = "RESULTACTIVITY";
    @InjectView(R.id.ll_result_company)
    LinearLayout llResultCompany;

    @InjectView(R.id.ll_product)
    NoScrollListView llProduct;
    @InjectView(R.id.ll_bottom)
    LinearLayout ll_bottom;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_help_loan_result;
    }

    @Override
    protected void initViews() {
        context = this;
        app = (ZXApplication) getApplication();
        // the order id may arrive as an int or as a String extra
        Object orderIdExtra = getIntent().getExtras() != null ? getIntent().getExtras().get("orderId") : null;
        // String.valueOf makes both forms the same: an int extra 42 and a String extra "42" both
        // give "42". A missing extra, or no extras bundle at all, leaves orderId null.
        orderId = orderIdExtra != null ? String.valueOf(orderIdExtra) : null;

        // The adapters must exist before either request answers, because both callbacks write into
        // them.
        setupViews();
        loadOrderDetails();
        loadRecommendRules();
    }

    private void loadOrderDetails() {
        CommonUtil.getOrderDetails(context, orderId, new HYLDetailInterface() {
            @Override
            public void onDetailLoaded(HYLOrderDetailsOutput output) {
                orderDetails = output;
                tvResiltTime.setText("提交成功时间：" + output.getUpdateTime());
                agencyList = output.getAgencyList();
                // The agency section is shown only when the list is non-empty. It is never hidden
                // here, so it keeps its layout-defined visibility when the list is empty.
                if (agencyList.size() != 0)
                {
                    llResultCompany.setVisibility(View.VISIBLE);
                    productAdapter.setAgencies(agencyList);
                }
            }
        });
    }

    /**
     * Sends the order id as a String, following the normalisation in initViews.
     */
    public void loadRecommendRules() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("orderId", orderId);

        HttpUtil.getBaseLong(context, "https://mobileloan.lender-two.example/mobile/recommendRules/getList", params, false, new UpdateDataInterface() {

            @Override
            public void onDataUpdated(Object result) {
                BYLInfoBean info = GsonUtil.fromJson(result.toString(), BYLInfoBean.class);
                // The flag is compared as the text "true", not as a boolean. Any other flag, or an
                // empty row list, hides the bottom section.
                if (info.getFlag().equals("true")) {
                    if (info.getDataRows().size() > 0) {
                        ll_bottom.setVisibility(View.VISIBLE);
                        listAdapter.setRows(info.getDataRows());
                    } else {
                        ll_bottom.setVisibility(View.GONE);

                    }


                } else {
                    ll_bottom.setVisibility(View.GONE);

                }

            }
        });
    }

    /**
     * Sets the header texts and attaches both adapters. ListAdapter also receives the application
     * object.
     */
    private void setupViews() {
        tvCenter.setText("申请结果");
        tvReLoan.setText("重新申请");
        productAdapter = new HelpProductGridViewAdapter(context);
        gvProduct.setAdapter(productAdapter);
        listAdapter = new ListAdapter(context, app);
        llProduct.setAdapter(listAdapter);

    }

    @OnClick(R.id.tv_result_detail)
    public void clickDetail() {
        MobclickAgent.onEvent(this, Constant.uaPrefix + "BND-result-detail");

        UACountUtil.recordEvent("1050100000000", ConstantUA.bankDetailUa, "查看详情", context);

        Intent intent = new Intent(this, ApplicationDetailActivity.class);
        // Uses the key "order_id" and the String form of the id, unlike the "orderId" extra used
        // for ApplyLoanActivity.
        intent.putExtra("order_id", orderId);
        startActivity(intent);
    }

    @OnClick(R.id.goNext)
    public void clickApply() {
        // The dialog has the buttons "返回" and "确定". The reapply request runs from onNegative;
        // onPositive has an empty body.
        AlertDialogUtil.getInstance().showConfirmDoubleButtonDialog(context, getString(R.string.alert_dialog_title), "重新申请后，旧的订单将会失效！", "返回", "确定", new AlertDialogDoubleInterface() {
            @Override
            public void onPositive(Object object) {

            }

            @Override
            public void onNegative(Object object) {
                CommonUtil.reapplyOrder(context, new HYLOrderInterface() {
                    @Override
                    public void onOrderIdLoaded(OrderIdOutput output) {
                        UACountUtil.recordEvent("1050602000000", ConstantUA.bankDetailUa, "重新申请", context);
                        // This local shadows the String field. The new order id from the reapply
                        // response is what the apply form receives, as an int extra.
                        int orderId = output.getNewOrderId();
                        Intent intent = new Intent();
                        intent.setClass(context, ApplyLoanActivity.class);
                        intent.putExtra("orderId", orderId);
                        context.startActivity(intent);
                        // Finishing after starting the apply form takes this result screen off the
                        // back stack for the old order.
                        ResultActivity.this.finish();
                    }
                });
            }
        });
    }

    @OnClick(R.id.back)
    public void clickBack() {
        finish();
    }
}
