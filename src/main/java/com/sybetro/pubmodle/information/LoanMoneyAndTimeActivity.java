/*
 * Lets the user pick one of two loan amounts and one of two loan terms for a product, then
 * previews the interest, service fee and total repayment. On start it reads the product id, a rate
 * string and a ProductDetailBean from the launching Intent. It then fetches the term and amount
 * options, fills the four option views with the first two entries of each list, and stores the
 * defaults in the shared SSDManager. Each option tap records its index, updates SSDManager and
 * recomputes the preview through mathRate. The next button forwards the rate and product id to
 * LoanInformationActivity.
 */
package com.sybetro.pubmodle.information;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.TextView;

import com.sybetro.pubmodle.Common.Commit;
import com.sybetro.pubmodle.Common.ConstantURL;
import com.sybetro.pubmodle.Interface.UpdateDataInterface;
import com.sybetro.pubmodle.Model.Output.TermAndAmountsOutPut;
import com.sybetro.pubmodle.Model.ProductDetailBean;
import com.sybetro.pubmodle.Model.TermAndAmounts;
import com.sybetro.pubmodle.R;
import com.sybetro.pubmodle.SSDManager;
import com.sybetro.pubmodle.View.BaseActivity;
import com.sybetro.pubmodle.services.HttpUtil;
import com.taldavex.myapplication.utils.ToastUtil;
import com.wangyal.util.GsonUtil;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Map;

public class LoanMoneyAndTimeActivity extends BaseActivity {

    TextView tvServicePay;
    TextView tvAllPay;
    TextView tvRatePay;
    ImageView imgBack;
    /**
     * Null until the term/amount request succeeds; chooseMoney, chooseTime and mathRate return
     * early while it is null.
     */
    private TermAndAmounts data;
    private TextView tvMoenyMin;
    private TextView tvMoneyMax;
    private TextView tvTimeMin;
    private TextView tvTimeMax;
    private double serviceInt;
    /**
     * Index 0 or 1 into the amounts list, matching the min or max view; termInt plays the same
     * role for the terms list. The click listeners set them before mathRate reads them.
     */
    private int moneyInt = 0;
    private int termInt = 0;
    private String strMoney;
    private String strTime;
    private TextView tvNext;
    private String productid;
    private Context context;
    private String rate;
    private ProductDetailBean productDetailBean;
    private SSDManager ssdManager;
    private TextView tvTitle;
    /**
     * Points at the running activity from initData until its own onDestroy.
     */
    public static LoanMoneyAndTimeActivity instance;

    @Override
    protected int layoutId() {
        return R.layout.ssd_activity_loan_money_time;
    }

    @Override
    protected void initData() {
        // Must run before init and the request, because the request and its callback use context
        // and ssdManager.
        instance = this;
        context = this;
        ssdManager = SSDManager.getInstance();
        productid = this.getIntent().getStringExtra("productid");
        rate = this.getIntent().getStringExtra("rate");
        productDetailBean = (ProductDetailBean) this.getIntent().getSerializableExtra("productDetailBean");
        init();
        initDatas();
        listener();
    }

    @Override
    protected void onDestroy() {
        // Clears only if the field still refers to this activity, so a newer instance that
        // overwrote it stays reachable.
        if (instance == this) {
            instance = null;
        }
        super.onDestroy();
    }

    private void init() {
        tvMoenyMin = (TextView) findViewById(R.id.tv_loan_money_min);
        tvMoneyMax = (TextView) findViewById(R.id.tv_loan_money_max);
        tvTimeMin = (TextView) findViewById(R.id.tv_loan_time_min);
        tvTimeMax = (TextView) findViewById(R.id.tv_loan_time_max);
        tvNext = (TextView) findViewById(R.id.tv_next);
        tvTitle=(TextView)findViewById(R.id.center) ;
        tvRatePay = (TextView) findViewById(R.id.tv_loan_time_rate_pay);
        tvServicePay = (TextView) findViewById(R.id.tv_loan_time_service_pay);
        tvAllPay = (TextView) findViewById(R.id.tv_loan_time_all_pay);
        imgBack = (ImageView) findViewById(R.id.back);
    }

    private void initDatas() {
        tvTitle.setText("选择金额");
        // Seeded from the current min texts, so the next button blocks only if these are empty.
        // They are not refreshed when server values arrive, only when the user taps an option.
        strMoney = tvMoenyMin.getText().toString();
        strTime = tvTimeMin.getText().toString();
        getTermAndAmount();
    }

    private void chooseMoney(TextView tv, int index) {
        if (data == null) return;
        tvMoneyMax.setBackgroundResource(R.drawable.option_loan_choose_kuang);
        tvMoenyMin.setBackgroundResource(R.drawable.option_loan_choose_kuang);
        tvMoneyMax.setTextColor(getResources().getColor(R.color.text_black));
        tvMoenyMin.setTextColor(getResources().getColor(R.color.text_black));
        tv.setBackgroundResource(R.drawable.option_loan_search_choose_selected);
        tv.setTextColor(getResources().getColor(R.color.main_blue));
        strMoney = tv.getText().toString();
        // The index passed in matches the tapped view's position (0 for min, 1 for max), so the
        // stored value is the one shown.
        ssdManager.setMoney(data.getAmounts().get(index).getValue());
    }

    private void chooseTime(TextView tv, int index) {
        if (data == null) return;
        tvTimeMax.setBackgroundResource(R.drawable.option_loan_choose_kuang);
        tvTimeMin.setBackgroundResource(R.drawable.option_loan_choose_kuang);
        tvTimeMax.setTextColor(getResources().getColor(R.color.text_black));
        tvTimeMin.setTextColor(getResources().getColor(R.color.text_black));
        tv.setBackgroundResource(R.drawable.option_loan_search_choose_selected);
        tv.setTextColor(getResources().getColor(R.color.main_blue));
        strTime = tv.getText().toString();
        ssdManager.setTerm(data.getTerms().get(index).getValue());
    }

    private void getTermAndAmount() {
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("productId", productid);
        HttpUtil.baseGet(context, ConstantURL.TERM_AMOUNTS, params, true, new UpdateDataInterface() {
            @Override
            public void updateData(Object obj) {
                // The callback assumes each list has at least two entries; get(1) throws on a
                // shorter list.
                TermAndAmountsOutPut out = GsonUtil.getClass(obj.toString(), TermAndAmountsOutPut.class);
                if (out.getFlag()) {
                    data = out.getData();
                    ssdManager.setData(data);
                    tvTimeMin.setText(data.getTerms().get(0).getValue() + "");
                    tvTimeMax.setText(data.getTerms().get(1).getValue() + "");
                    tvMoenyMin.setText(data.getAmounts().get(0).getValue() + "");
                    tvMoneyMax.setText(data.getAmounts().get(1).getValue() + "");
                    // The defaults are the first entries, matching the initial zero indices used
                    // by mathRate.
                    ssdManager.setMoney(data.getAmounts().get(0).getValue());
                    ssdManager.setTerm(data.getTerms().get(0).getValue());
                    mathRate();
                } else {
                    ToastUtil.show(context, out.getMsg());
                }

            }
        });

    }

    /**
     * Charge type 1 makes the fee a multiple of the amount, otherwise it is a fixed value.
     * Interest is amount × rate × term / 100. For example, amount 1000, charge value 0.02 with
     * type 1, rate "0.05" and term 14 give a fee of 20, interest of 1000 × 0.05 × 14 / 100 = 7.00
     * and a total of 1027.00.
     */
    private void mathRate() {
        if (data == null) return;
        if (productDetailBean.getCharge().getType() == 1) {
            serviceInt=data.getAmounts().get(moneyInt).getValue()*productDetailBean.getCharge().getValue();
        } else {
            serviceInt = productDetailBean.getCharge().getValue();
        }
        double moneyDouble = data.getAmounts().get(moneyInt).getValue();
        // Double.parseDouble throws if rate is null or not numeric.
        double ratePay = moneyDouble * Double.parseDouble(rate);
        double all = ratePay * data.getTerms().get(termInt).getValue() / 100;
        double all2 = all + data.getAmounts().get(moneyInt).getValue() + serviceInt;
        // Interest and total are rounded half-up to two decimals, while the service fee is shown
        // unrounded with a 元 suffix.
        tvRatePay.setText(new BigDecimal(all).setScale(2, BigDecimal.ROUND_HALF_UP) + "");
        tvServicePay.setText(serviceInt + "元");
        tvAllPay.setText(new BigDecimal(all2).setScale(2, BigDecimal.ROUND_HALF_UP) + "");
    }

    private void listener() {
        tvMoenyMin.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The index is set before chooseMoney and mathRate so the recomputation uses the
                // new selection.
                moneyInt = 0;
                chooseMoney(tvMoenyMin, 0);
                mathRate();
            }
        });

        tvMoneyMax.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                moneyInt = 1;
                chooseMoney(tvMoneyMax, 1);
                mathRate();
            }
        });

        tvTimeMax.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Term taps mirror the amount taps, updating termInt first and then the term
                // stored in SSDManager.
                termInt = 1;
                chooseTime(tvTimeMax, 1);
                mathRate();
            }
        });
        tvTimeMin.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                termInt = 0;
                chooseTime(tvTimeMin, 0);
                mathRate();
            }
        });

        tvNext.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Validation only checks that the remembered option text is non-empty, not that
                // the server data has loaded.
                if (TextUtils.isEmpty(strMoney)) {
                    ToastUtil.show(context, "请选择借款金额!");
                    return;
                }
                if (TextUtils.isEmpty(strTime)) {
                    ToastUtil.show(context, "请选择还款期限!");
                    return;
                }
                // Records the step through Commit.AgentControl before navigating.
                Commit.AgentControl(context,"DPLIUCHENG-xiayibu");
                // The chosen amount and term are not put in this Intent; the choose methods and
                // the request callback stored them in SSDManager.
                Intent intent = new Intent(context, LoanInformationActivity.class);
                intent.putExtra("isShowNext",true);
                intent.putExtra("rate", rate);
                intent.putExtra("productId", productid);
                startActivity(intent);
            }
        });

        imgBack.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
               // Closes the screen without any further state change; the selections already
               // written to SSDManager remain there.
               finish();
            }
        });
    }
}
