/*
 * Shows a credit card or loan summary for a HomeUser passed in the intent, with the mode set by
 * the type extra: xyk fills card figures and dk fills loan figures. initViews reads the extras and
 * lets the matching fill method set the labels, the three numbers, the go button and webUrl. Only
 * then does it apply the title and show or hide the bridge web view. Messages from the page's
 * script, the go button and the credit detail link lead to WebViewActivity or
 * CreditDetailActivity, and openWebPage refuses empty addresses.
 */
package com.taldavex.myapplication.views.activities.home;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.github.lzyzsd.jsbridge.BridgeHandler;
import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.github.lzyzsd.jsbridge.CallBackFunction;
import com.taldavex.myapplication.R;
import com.taldavex.myapplication.ZXApplication;
import com.taldavex.myapplication.models.bean.HomeUser;
import com.taldavex.myapplication.utils.ToastUtil;
import com.taldavex.myapplication.views.activities.creditloan.CreditDetailActivity;
import com.taldavex.myapplication.views.activities.frame.BaseMainFActivity;
import com.taldavex.myapplication.views.activities.web.WebViewActivity;
import com.sybetro.pubmodle.wangyal.view.NumberTextView;

import org.json.JSONException;
import org.json.JSONObject;

public class HomeDetailActivity extends BaseMainFActivity {
    private ZXApplication app;

    @InjectView(R.id.center)
    TextView titleTextView;
    @InjectView(R.id.text_all)
    TextView allTextView;
    @InjectView(R.id.text_left)
    TextView leftTextView;
    @InjectView(R.id.text_right)
    TextView rightTextView;

    @InjectView(R.id.number_all)
    NumberTextView allNumber;
    @InjectView(R.id.number_left)
    NumberTextView leftNumber;
    @InjectView(R.id.number_right)
    NumberTextView rightNumber;

    @InjectView(R.id.ll_has_record)
    LinearLayout hasRecordLayout;
    @InjectView(R.id.ll_no_record)
    LinearLayout noRecordLayout;

    @InjectView(R.id.go_btn)
    TextView goBtnTextView;
    @InjectView(R.id.go_btn_iv)
    ImageView goBtnImageView;
    @InjectView(R.id.tv_credit_detail)
    TextView tvCreditDetail;
    /**
     * Replaced in initViews by the reportNo extra and passed on unchanged to the credit detail
     * screen.
     */
    private String reportNo = "";
    /**
     * Read with 0 as the default when the intent has no autoId.
     */
    private int autoId;

    @InjectView(R.id.bridge_web_view)
    BridgeWebView bridgeWebView;

    /**
     * 标题，可能显示的是“信用卡情况”或者“贷款情况”
     */
    private String sectionTitle = "信用卡情况";

    /**
     * initViews overwrites this default with the type extra. A value other than xyk or dk leaves
     * the labels, numbers and webUrl unset and makes the go button do nothing.
     */
    private String type = "xyk"; // 展示的是信用卡还是贷款，默认是信用卡，另一个可能是dk
    /**
     * Set by the fill method for the current type; when it is empty the web view stays hidden.
     */
    private String webUrl;

    private HomeUser homeUser;

    @Override
    protected void initViews() {
        app = (ZXApplication) getApplication();
        type = getIntent().getStringExtra("type");
        homeUser = (HomeUser) getIntent().getSerializableExtra("homeUser");
        reportNo = getIntent().getStringExtra("reportNo");
        autoId = getIntent().getIntExtra("autoId", 0);

        allNumber.setPoint(2);
        leftNumber.setPoint(2);
        rightNumber.setPoint(2);

        switch (type) {
            case "xyk":
                fillCreditCardInfo();
                break;
            case "dk":
                fillLoanInfo();
                break;
        }

        // Runs after the switch because the fill methods decide sectionTitle and webUrl.
        titleTextView.setText(sectionTitle);
        if (TextUtils.isEmpty(webUrl)) {
            bridgeWebView.setVisibility(View.GONE);
        } else {
            bridgeWebView.setVisibility(View.VISIBLE);
            bridgeWebView.loadUrl(webUrl);
            bridgeWebView.setDefaultHandler(new BridgeHandler() {
                @Override
                public void handler(String data, CallBackFunction function) {
                    Log.d("HomeDetailActivity", "Android得到js发送来的消息 = " + data);
                    function.onCallBack("Android发消息给js");
                    try {
                        JSONObject jsonObject = new JSONObject(data);
                        String title = jsonObject.getString("title");
                        String url = jsonObject.getString("url");
                        openWebPage(title, url);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            });
        }
        bindCreditDetailClick();
    }

    /**
     * 查看信用报告
     */
    private void bindCreditDetailClick() {
        // Forwards the report number and id received in the intent to the credit report screen.
        tvCreditDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               Intent i=new Intent(HomeDetailActivity.this, CreditDetailActivity.class);
               i.putExtra("reportNo",reportNo);
               i.putExtra("autoId",autoId);
                startActivity(i);
            }
        });
    }

    private void fillCreditCardInfo() {
        sectionTitle = "信用卡情况";
        webUrl = homeUser.getCardDetailLink();

        allTextView.setText("信用卡总额度(元)");
        leftTextView.setText("已使用额度(元)");
        rightTextView.setText("未激活额度(元)");

        // Figures are cast to float for NumberTextView and are set even when the no-record branch
        // below hides allNumber.
        allNumber.setNumber((float) homeUser.getCardLimitCount());
        leftNumber.setNumber((float) homeUser.getCardUsedLimitCount());
        rightNumber.setNumber((float) homeUser.getCardNotActivatedCount());

        goBtnTextView.setText("去办卡");
        goBtnImageView.setImageResource(R.drawable.ic_report_xinyongka);


        //如果获取到的信用卡数量为0的话，就else显示空视图
        if (homeUser.getCardReportList().get(0).getAllCardCount() == 0) {
            allNumber.setVisibility(View.GONE);
            tvCreditDetail.setVisibility(View.GONE);
            hasRecordLayout.setVisibility(View.GONE);
            noRecordLayout.setVisibility(View.VISIBLE);

        } else {
            allNumber.setVisibility(View.VISIBLE);
            tvCreditDetail.setVisibility(View.VISIBLE);
            hasRecordLayout.setVisibility(View.VISIBLE);
            noRecordLayout.setVisibility(View.GONE);
        }
    }

    private void fillLoanInfo() {
        sectionTitle = "贷款情况";
        webUrl = homeUser.getLoanDetailLink();

        allTextView.setText("贷款总额度(元)");
        leftTextView.setText("已结清额度(元)");
        rightTextView.setText("贷款余额(元)");

        allNumber.setNumber((float) homeUser.getLoanPaymentAmountCount());
        leftNumber.setNumber((float) homeUser.getLoanSettledCount());
        rightNumber.setNumber((float) homeUser.getLoanBalanceCount());

        goBtnTextView.setText("去贷款");
        goBtnImageView.setImageResource(R.drawable.ic_report_daikuan);

        // The same check runs on the first loan report entry, but for loans the credit detail link
        // stays hidden in both branches.
        if (homeUser.getLoanReportList().get(0).getAllloanAccountCount() == 0) {
            allNumber.setVisibility(View.GONE);
            tvCreditDetail.setVisibility(View.GONE);
            hasRecordLayout.setVisibility(View.GONE);
            noRecordLayout.setVisibility(View.VISIBLE);

        } else {
            allNumber.setVisibility(View.VISIBLE);
            tvCreditDetail.setVisibility(View.GONE);
            hasRecordLayout.setVisibility(View.VISIBLE);
            noRecordLayout.setVisibility(View.GONE);
        }
    }


    @OnClick(R.id.back)
    public void onBackClick() {
        closeWithAnimation();
    }

    @OnClick(R.id.go_btn_ll)
    public void onGoButtonClick() {
        String buttonTitle;
        String url;
        switch (type) {
            case "xyk":
                buttonTitle = homeUser.getDoCardTitle();
                url = homeUser.getDoCardLink();
                break;
            case "dk":
                buttonTitle = homeUser.getDoLoanTitle();
                url = homeUser.getDoLoanLink();
                break;
            default:
                return;
        }
        openWebPage(buttonTitle, url);
    }

    /**
     * Shared by the go button and the bridge handler. TextUtils.isEmpty treats null like an empty
     * string, so either one shows a toast instead of starting WebViewActivity.
     */
    private void openWebPage(String title, String url) {
        if (!TextUtils.isEmpty(url)) {
            Intent intent = new Intent();
            intent.setClass(HomeDetailActivity.this, WebViewActivity.class);
            intent.putExtra("url", url);
            intent.putExtra("title", title);
            startActivity(intent);
        } else {
            ToastUtil.show2(HomeDetailActivity.this, "访问的网页地址不能为空...");
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.home_detail_activity;
    }
}
