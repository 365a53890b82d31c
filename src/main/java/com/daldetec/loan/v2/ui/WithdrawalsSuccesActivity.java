/*
 * Loan success screen showing the amount, installment count, repayment and arrival text taken from
 * the starting Intent, plus the first bank card fetched from the server. It sends enter, exit,
 * quit and home events to analytics under one event id. The home button marks the isFirst
 * preference false, calls finishFlow and returns to the home screen.
 */
package com.daldetec.loan.v2.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.daldetec.loan.ESB.ApiUrls;
import com.daldetec.loan.R;
import com.daldetec.loan.ui.BaseActivity;
import com.daldetec.loan.utils.ButtonStyleUtils;
import com.daldetec.maf.common.PreferenceStore;
import com.daldetec.module.analysis.Analytics;
import com.daldetec.module.analysis.TrackEvent;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 *发标成功页面
 */
public class WithdrawalsSuccesActivity extends BaseActivity {

    private TextView amountView,monthsView,repaymentView,arrivalView;
    TextView bankNameView;
    TextView bankNumberView;
    private ImageView backButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ppd_v2_activity_withdrawals_succes);
        initTitleBar();
        amountView = (TextView) findViewById(R.id.succes_amount);
        monthsView = (TextView) findViewById(R.id.succes_months);
        repaymentView = (TextView) findViewById(R.id.succes_repayment);
        arrivalView = (TextView) findViewById(R.id.succes_arrival);
        bankNameView = (TextView) findViewById(R.id.succes_bank_name);
        bankNumberView = (TextView) findViewById(R.id.succes_bank_number);

        // All four extras are optional strings, and only amount decides whether any of them are
        // shown.
        String amount = getIntent().getStringExtra("amount");
        String months = getIntent().getStringExtra("months");
        String repayment = getIntent().getStringExtra("repayment");
        String arrival = getIntent().getStringExtra("arrival");
        // Sent before the texts are set. The bank views fill in when the reply arrives, whatever
        // the amount check below decides.
        fetchBankInfo();

        // With no amount extra, the four values, the title and the back-button listener are all
        // left unset, and the layout's default texts remain.
        if (!TextUtils.isEmpty(amount)) {
            amountView.setText(amount + "元");
            // The unit is appended as-is, e.g. "12" shows as "12期".
            monthsView.setText(months + "期");
            repaymentView.setText(repayment);
            arrivalView.setText(arrival);

            titleText = "借款成功";
            //返回
            backButton = (ImageView) findViewById(R.id.back_btn);

            backButton.setOnClickListener(

                    new View.OnClickListener() {

                        @Override

                        public void onClick(View view) {

                            // Going through onBackPressed means the quit click is tracked as well.
                            onBackPressed();

                        }

                    });
            ButtonStyleUtils.apply(findViewById(R.id.submit_btn), true);

        }

    }

    @Override
    protected void onStart() {
        super.onStart();
        // Paired with onStop, so an enter and an exit event are sent each time the screen becomes
        // visible or hidden, not only once.
        Analytics.track(TrackEvent.create("wiz_ctr_succ", TrackEvent.Action.enter(), "发标成功页面-进入").build());
    }

    @Override
    protected void onStop() {
        Analytics.track(TrackEvent.create("wiz_ctr_succ", TrackEvent.Action.exit(), "发标成功页面-退出").build());
        super.onStop();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Tracked after super, so the event is sent after the back handling has begun.
        Analytics.track(TrackEvent.create("wiz_ctr_succ", TrackEvent.Action.click(new String[]{"quit"}), "发标成功页面-退出").setValue("-1").build());
    }

    @Override
    protected String getAppName() {
        return "示例金融";
    }

    public void onBtnClick(View view) {
        Analytics.track(TrackEvent.create("wiz_ctr_succ", TrackEvent.Action.click(new String[]{"home"}), "发标成功页面-回到首页").setValue("-1").build());
        PreferenceStore.put("isFirst", false);
        finishFlow();
        uiHelper.backToHome(this);
    }

    /**
     * Asks the bank-list endpoint with BankType "3" and shows the first entry's name and last
     * digits, e.g. BankLastNo "1234" shows as "尾号1234". An empty Content array makes
     * getJSONObject(0) throw, which is caught and leaves the bank views unchanged.
     */
    private void fetchBankInfo() {
        Map<String, String> params = new HashMap<String,String>();
        params.put("BankType", "3");
        loadingDialog.show(this);
        httpHelper.request(this, ApiUrls.getInstance().bankListUrl, params, new ResultHandler() {
            @Override
            protected void handleResult(String result) {
                try {
                    JSONObject rObj = new JSONObject(result);
                    JSONArray bankList = rObj.getJSONArray("Content");
                    JSONObject bankObj = bankList.getJSONObject(0);
                    if (bankObj != null) {
                        bankNameView.setText(bankObj.optString("BankName"));
                        String number = bankObj.optString("BankLastNo");
                        String nstr = "尾号" + number;
                        bankNumberView.setText(nstr);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
