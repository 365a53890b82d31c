/*
 * Shows a help-loan order passed in through the launching Intent and lets the user start a new
 * application from it. initViews reads the serialized order, fills the injected views from its
 * loan, work, base and extra sections, and makes the back view close the screen. The car and house
 * rows are built as small HTML fragments, so optional sub-fields appear on extra grey-labelled
 * lines. Tapping goNext asks for confirmation, requests a new order id, opens ApplyLoanActivity
 * with it and closes this screen.
 */
package com.taldavex.myapplication.views.activities.helpyouloan;

import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.taldavex.myapplication.R;
import com.taldavex.myapplication.interfaces.AlertDialogDoubleInterface;
import com.taldavex.myapplication.interfaces.HYLOrderInterface;
import com.taldavex.myapplication.models.bean.output.HYLOrderDetailsOutput;
import com.taldavex.myapplication.models.bean.output.OrderIdOutput;
import com.taldavex.myapplication.utils.AlertDialogUtil;
import com.taldavex.myapplication.utils.CommonUtil;
import com.taldavex.myapplication.views.activities.frame.BaseFActivity;
import com.nostra13.universalimageloader.core.ImageLoader;

public class ResultDetailActivity extends BaseFActivity {

    /**
     * Filled by ResultDetailActivity$$ViewInjector, which needs them non-private. They are null
     * until injection runs and again after reset.
     */
    @InjectView(R.id.back)
    TextView tvBack;
    @InjectView(R.id.center)
    TextView tvCenter;
    @InjectView(R.id.goNext)
    TextView tvReLoan;

    @InjectView(R.id.tv_loan_money)
    TextView tvLoanMoney;

    @InjectView(R.id.tv_loan_job_type)
    TextView tvJobType;

    @InjectView(R.id.tv_loan_location)
    TextView tvLocation;

    @InjectView(R.id.tv_loan_time)
    TextView tvTime;

    @InjectView(R.id.img_use_for)
    ImageView imgUseFor;

    @InjectView(R.id.tv_use_for)
    TextView tvUseFor;

    @InjectView(R.id.help_loan_user_id)
    TextView tvUserID;

    @InjectView(R.id.help_loan_user_marriage)
    TextView tvMarriage;

    @InjectView(R.id.help_loan_user_qualification)
    TextView tvQualifacation;

    @InjectView(R.id.help_loan_user_household)
    TextView tvHouseHold;

    @InjectView(R.id.loan_user_job_type)
    TextView tvUserJobType;

    @InjectView(R.id.loan_user_income)
    TextView tvIncome;

    @InjectView(R.id.loan_user_payroll)
    TextView tvPayroll;

    @InjectView(R.id.loan_user_worktime)
    TextView tvWorktime;

    @InjectView(R.id.tv_loan_user_social_security)
    TextView tvSocitvalSecurity;

    @InjectView(R.id.tv_loan_user_provident_fund)
    TextView tvProvidentfund;

    @InjectView(R.id.tv_loan_user_credit)
    TextView tvUserCredit;

    @InjectView(R.id.tv_loan_user_car)
    TextView tvUserCar;

    @InjectView(R.id.tv_loan_user_house)
    TextView tvUserHouse;

    /**
     * Set once in initViews and read throughout bindViews.
     */
    private HYLOrderDetailsOutput orderDetails;

    /**
     * Lets the anonymous listeners use the activity as the Context for the dialog, the order-id
     * request and the new Intent.
     */
    private Context context;

    @Override
    protected void initViews() {
        context = this;
        // The extra must hold an HYLOrderDetailsOutput under this key. getSerializableExtra
        // returns null when it is absent, and bindViews dereferences the order unchecked, so this
        // read must come before bindViews.
        orderDetails = (HYLOrderDetailsOutput) getIntent().getSerializableExtra("hylOrderDetailsOutput");
        bindViews();
        bindBackListener();
    }

    /**
     * The back view gets a plain listener here rather than through injection; tapping it only
     * finishes the activity.
     */
    private void bindBackListener() {
        tvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_help_loan_userinfo;
    }

    private void bindViews() {

        tvCenter.setText("用户详情");
        tvReLoan.setText("重新申请");

        // Concatenating an empty string hands setText a String whatever type the amount has. An
        // int passed directly would pick the setText(int) overload, which treats it as a string
        // resource id.
        tvLoanMoney.setText(orderDetails.getLoanInfo().getLoanAmount()+"");

        tvJobType.setText(orderDetails.getWorkInfo().getJobType());

        tvLocation.setText(orderDetails.getUserBaseInfo().getLocation());

        tvTime.setText(orderDetails.getLoanInfo().getLoanterm());

        tvUseFor.setText(orderDetails.getLoanInfo().getLoanUse());

        tvUserID.setText(orderDetails.getUserBaseInfo().getIdCard());

        tvMarriage.setText(orderDetails.getUserBaseInfo().getMarriage());

        tvQualifacation.setText(orderDetails.getUserBaseInfo().getEducation());

        tvHouseHold.setText(orderDetails.getUserBaseInfo().getHouseholdType());

        // Shows the same work-section job type already put in tvJobType.
        tvUserJobType.setText(orderDetails.getWorkInfo().getJobType());

        tvIncome.setText(orderDetails.getWorkInfo().getMonthlyIncome());

        tvPayroll.setText(orderDetails.getWorkInfo().getPayrollForm());

        tvWorktime.setText(orderDetails.getWorkInfo().getWorkingTime());

        tvSocitvalSecurity.setText(orderDetails.getExtraInfo().getSocialSecurity());

        tvProvidentfund.setText(orderDetails.getExtraInfo().getPublicfund());

        tvUserCredit.setText(orderDetails.getExtraInfo().getCreditReport());

        // The car row starts with the base car property, then adds each non-empty optional field
        // on its own line after a grey label. For example, property A with only carPay set to B
        // gives A<br><font color="#666666">label</font>B, shown as two lines. StringBuffer.append
        // writes the text null for a null base value.
        StringBuffer buffer = new StringBuffer();

        buffer.append(orderDetails.getExtraInfo().getCarProperty());
        if(!TextUtils.isEmpty(orderDetails.getExtraInfo().getCarPay())){
            buffer.append("<br>");
            buffer.append("<font color=\"#666666\">车辆购买：</font>");
            buffer.append(orderDetails.getExtraInfo().getCarPay());
        }
        if(!TextUtils.isEmpty(orderDetails.getExtraInfo().getCarBuytime())){
            buffer.append("<br>");
            buffer.append("<font color=\"#666666\">购车时间：</font>");
            buffer.append(orderDetails.getExtraInfo().getCarBuytime());
        }
        if(!TextUtils.isEmpty(orderDetails.getExtraInfo().getCarMortgage())){
            buffer.append("<br>");
            buffer.append("<font color=\"#666666\">是否抵押：</font>");
            buffer.append(orderDetails.getExtraInfo().getCarMortgage());
        }
        if(!TextUtils.isEmpty(orderDetails.getExtraInfo().getLicencePlate())){
            buffer.append("<br>");
            buffer.append("<font color=\"#666666\">车牌：</font>");
            buffer.append(orderDetails.getExtraInfo().getLicencePlate());
        }
        // Html.fromHtml turns the br and font tags into line breaks and coloured spans.
        tvUserCar.setText(Html.fromHtml(buffer.toString()));

        // The house row follows the same pattern with the property address, owner, status and
        // mortgage fields.
        StringBuffer buffer2 = new StringBuffer();

        buffer2.append(orderDetails.getExtraInfo().getHouseProperty());
        if(!TextUtils.isEmpty(orderDetails.getExtraInfo().getPropertyAddress())){
            buffer2.append("<br>");
            buffer2.append("<font color=\"#666666\">产权地：</font>");
            buffer2.append(orderDetails.getExtraInfo().getPropertyAddress());
        }
        if(!TextUtils.isEmpty(orderDetails.getExtraInfo().getPropertyPerson())){
            buffer2.append("<br>");
            buffer2.append("<font color=\"#666666\">产权人：</font>");
            buffer2.append(orderDetails.getExtraInfo().getPropertyPerson());
        }
        if(!TextUtils.isEmpty(orderDetails.getExtraInfo().getPropertyStatus())){
            buffer2.append("<br>");
            buffer2.append("<font color=\"#666666\">房产状态：</font>");
            buffer2.append(orderDetails.getExtraInfo().getPropertyStatus());
        }
        if(!TextUtils.isEmpty(orderDetails.getExtraInfo().getPropertyMortgage())){
            buffer2.append("<br>");
            buffer2.append("<font color=\"#666666\">是否抵押：</font>");
            buffer2.append(orderDetails.getExtraInfo().getPropertyMortgage());
        }
        tvUserHouse.setText(Html.fromHtml(buffer2.toString()));

        // Loads the loan-use icon asynchronously through the Universal Image Loader singleton,
        // which must already be initialised.
        ImageLoader.getInstance().displayImage(orderDetails.getLoanInfo().getLoanUseIcon(),imgUseFor);
    }

    /**
     * The injector calls this on a debounced goNext tap. Nothing changes until the dialog callback
     * runs; the dialog warns that reapplying voids the old order.
     */
    @OnClick(R.id.goNext)
    public void reApply(){

        AlertDialogUtil.getInstance().showConfirmDoubleButtonDialog(context,
                getString(R.string.alert_dialog_title), "重新申请后，旧的订单将会失效！", "返回", "确定",
                new AlertDialogDoubleInterface() {

                    // Takes no action; the reapply flow runs only from onNegative.
                    @Override
                    public void onPositive(Object msg) {
                    }

                    @Override
                    public void onNegative(Object msg) {
                        // Request a new order id, then restart the application flow with it
                        CommonUtil.requestNewOrderId(context, new HYLOrderInterface() {
                            @Override
                            public void onOrderIdLoaded(OrderIdOutput orderIdOutput) {
                                // Runs when CommonUtil delivers the new id, which is passed on as
                                // an int under the orderId key.
                                int orderId = orderIdOutput.getNewOrderId();

                                Intent intent = new Intent();
                                intent.setClass(context, ApplyLoanActivity.class);
                                intent.putExtra("orderId", orderId);
                                context.startActivity(intent);
                                // Calling finish after startActivity removes this detail screen
                                // from the back stack, so Back from the new application does not
                                // return to the old order.
                                finish();
                            }
                        });

                    }
                });

    }
}
