/*
 * Binds a bank card in one of two modes set by the launch title: credit card (cardType "2") or
 * debit card for repayment (cardType "1", which also needs an account city). The bank and the city
 * come back from picker screens through onActivityResult. clickGetCode sends the card details,
 * starts a 60-second resend countdown and keeps the returned verification data. clickNext then
 * posts that data with the SMS code, so a successful code request has to come first. On success,
 * debit mode opens the application's web page and credit mode returns result 1; the screen then
 * closes.
 */
package com.taldavex.myapplication.views.activities.smallwinloan;

import android.content.Context;
import android.content.Intent;
import android.os.CountDownTimer;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.ValueFilter;
import com.google.gson.Gson;
import com.taldavex.myapplication.R;
import com.taldavex.myapplication.ZXApplication;
import com.taldavex.myapplication.interfaces.AlertDialogDoubleInterface;
import com.taldavex.myapplication.interfaces.AlertDialogInterface;
import com.taldavex.myapplication.interfaces.UpdateDataInterface;
import com.taldavex.myapplication.models.SWBank;
import com.taldavex.myapplication.models.SWCity;
import com.taldavex.myapplication.models.bean.output.SWUserBankBindOutPut;
import com.taldavex.myapplication.models.bean.output.SWUserBankCodeOutPut;
import com.taldavex.myapplication.models.bean.output.SWUserCardBindOutPut;
import com.taldavex.myapplication.services.HttpUtil;
import com.taldavex.myapplication.utils.AlertDialogUtil;
import com.taldavex.myapplication.utils.ToastUtil;
import com.taldavex.myapplication.utils.Utility;
import com.taldavex.myapplication.views.activities.frame.BaseFActivity;
import com.taldavex.myapplication.views.activities.web.WebViewActivity;
import com.taldavex.myapplication.views.view.AnimCheckBox;

import java.util.HashMap;

/**
 * description:添加新卡
 */
public class AddCardActivity extends BaseFActivity {
    /**
     * The injector fills these views from the layout ids, and they are null until then.
     */
    @InjectView(R.id.center)
    TextView tvTitle;
    @InjectView(R.id.et_small_win_card_bank_num)
    EditText etBankNum;
    @InjectView(R.id.et_small_win_card_phone_num)
    EditText etPhoneNum;
    @InjectView(R.id.et_small_win_card_code)
    EditText etPassword;
    @InjectView(R.id.tv_small_win_card_title_detail)
    TextView tvTitleDetail;
    @InjectView(R.id.tv_small_win_card_code)
    TextView tvCode;
    @InjectView(R.id.tv_small_win_card_notice)
    TextView tvNotice;
    @InjectView(R.id.tv_small_win_card_bank_area)
    TextView tvBankArea;
    @InjectView(R.id.tv_small_win_card_bank)
    TextView tvBank;
    @InjectView(R.id.tv_small_win_card_sub)
    TextView tvSub;
    /**
     * This row holds the city picker and is shown only in debit mode.
     */
    @InjectView(R.id.ll_small_win_card_bank_area)
    LinearLayout rlBankArea;
    /**
     * clickNext refuses to submit while this agreement box is unchecked.
     */
    @InjectView(R.id.ab_small_win_card)
    AnimCheckBox abCheck;
    @InjectView(R.id.tv_small_win_card_xieyi)
    TextView tvXieYi;

    private ZXApplication app;
    private Context context;
    /**
     * The title comes from the launch extra and may be null. It picks the mode in initView and is
     * also shown as the screen title.
     */
    private String title = "";
    private boolean isLoanMode = false;// true:借记卡（还款） false:信用卡
    private SWBank selectedBank;
    private SWCity selectedCity;
    /**
     * The value is sent as "type" or "cardType" depending on the request. "2" is the credit
     * default, initView switches it to "1" for debit mode, and clickBank passes it to the bank
     * picker.
     */
    private String cardType = "2";
    /**
     * These three codes are filled only from picker results in onActivityResult. They stay empty
     * until a pick is made, and clickGetCode sends them as they are.
     */
    private String cityCode = "";
    private String provinceCode = "";
    private String bankCode = "";
    /**
     * The value comes from the launch intent. When it is absent, clickGetCode adopts the
     * application's flow id and keeps it for the bind request.
     */
    private String flowId;
    /**
     * This is set only by a successful code request and is serialised by clickNext. It stays null
     * if no code request has succeeded.
     */
    private SWUserBankCodeOutPut.Bank bankCodeData;
    /**
     * This is filled from a successful bind response just before the screen closes.
     */
    private SWUserBankBindOutPut.BankBind bankBindData;

    @Override
    protected int getLayoutId() {
        return R.layout.activuty_small_win_add_card;
    }

    /**
     * context and app are cached here because the click handlers and network callbacks use them
     * later.
     */
    @Override
    protected void initViews() {
        context = this;
        app = (ZXApplication) getApplication();
        title = getIntent().getStringExtra("title");
        flowId= getIntent().getStringExtra("flowId");
        initView();
    }

    /**
     * Any title other than the credit-card title puts the screen in debit mode, including a null
     * title, because equals is called on the literal.
     */
    private void initView() {
        tvTitle.setText(title);
        if ("添加信用卡".equals(title)) {
            rlBankArea.setVisibility(View.GONE);
            tvNotice.setVisibility(View.VISIBLE);
            etBankNum.setHint("请输入信用卡卡号");
            tvTitleDetail.setText("用于接收放款资金");
        } else {
            isLoanMode = true;
            etBankNum.setHint("请输入借记卡卡号");
            cardType = "1";
            rlBankArea.setVisibility(View.VISIBLE);
            tvNotice.setVisibility(View.GONE);
            tvTitleDetail.setText("用于还款");
        }
        // Html.fromHtml renders the two font tags, so the agreement text shows gray and then blue.
        tvXieYi.setText(Html.fromHtml("<font color=\"#BEBEBE\">我已同意</font><font color=\"#00aaee\">《绑卡及充值服务协议》。</font>"));
    }

    @OnClick(R.id.back)
    public void clickBack() {
        finish();
    }

    @OnClick(R.id.tv_small_win_card_xieyi)
    public void clickXieYi() {
        Intent intent = new Intent(context, WebViewActivity.class);
        String url = "https://loan.api.example/h5/xykd/bind_agreement.html";
        intent.putExtra("url", url);
        intent.putExtra("title", "绑卡及充值服务协议");
        startActivity(intent);
    }

    /**
     * Opens the bank picker with the current card type. onActivityResult reads the pick under
     * request code 1.
     */
    @OnClick(R.id.tv_small_win_card_bank)
    public void clickBank() {
        Intent intent = new Intent(context, SmallWinBankActivity.class);
        intent.putExtra("type", cardType);
        startActivityForResult(intent, 1);
    }

    /**
     * The city picker always gets type "3" whatever the mode. Its answer returns under request
     * code 2.
     */
    @OnClick(R.id.tv_small_win_card_bank_area)
    public void clickBankArea() {
        Intent intent = new Intent(context, SmallWinBankAreaActivity.class);
        intent.putExtra("type", "3");
        startActivityForResult(intent, 2);
    }

    /**
     * Checks run in order and stop at the first failure, each showing one message: agreement,
     * bank, city (debit mode only), card number, an 11-character phone, then the SMS code. For
     * example, a 10-digit phone stops here even when the code is filled.
     */
    @OnClick(R.id.tv_small_win_card_sub)
    public void clickNext() {
        if (!abCheck.isChecked()) {
            AlertDialogUtil.getInstance().showOkDialog(context, "提示", "请同意相关借款协议", (AlertDialogInterface) null);
            return;
        }
        if (TextUtils.isEmpty(tvBank.getText().toString())) {
            ToastUtil.show2(context, "请选择开户银行!");
            return;
        }
        if (TextUtils.isEmpty(tvBankArea.getText().toString()) && isLoanMode) {
            ToastUtil.show2(context, "请选择开户地!");
            return;
        }
        if (TextUtils.isEmpty(etBankNum.getText().toString())) {
            ToastUtil.show2(context, "请输入银行卡号!");
            return;
        }
        // The length is taken on the untrimmed text here, whereas clickGetCode trims the phone
        // first.
        if (TextUtils.isEmpty(etPhoneNum.getText().toString()) || etPhoneNum.getText().length() != 11) {
            ToastUtil.show2(context, "请选择输入正确手机号码!");
            return;
        }
        if (TextUtils.isEmpty(etPassword.getText().toString())) {
            ToastUtil.show2(context, "请输入验证码!");
            return;
        }
        // null 字段序列化为空字符串
        String verifiedData = JSONObject.toJSONString(bankCodeData, new ValueFilter() {
            @Override
            public Object process(Object object, String name, Object value) {
                if (value == null) {
                    return "";
                }
                return value;
            }
        });

        // The submit button stays disabled while the bind request is pending, and the callback
        // re-enables it after any parsed response.
        tvSub.setEnabled(false);
        // The bind request carries the flow id from the code step, the serialised verification
        // data, the typed code, the card type and the stored user id.
        HashMap<String, Object> map = new HashMap<>();
        map.put("flowId", flowId);
        map.put("verifiedData",verifiedData);
        map.put("smsCode", etPassword.getText().toString());
        map.put("type",cardType);
        map.put("userId", app.getSwUserId());

        HttpUtil.getBaseLong(context, "https://loan.api.example/mobile/xykd/cardBind.do", map, true, new UpdateDataInterface() {
            @Override
            public void onDataUpdated(Object object) {
                // Gson turns the response text into the bind result. A null result skips both
                // branches but still re-enables the button.
                SWUserBankBindOutPut outPut = new Gson().fromJson(object.toString(), SWUserBankBindOutPut.class);
                if (outPut != null) {
                    if(outPut.getFlag()){
                        bankBindData = outPut.getData();
                        Intent intent = new Intent();
                        // Debit mode continues to the application's web page, while credit mode
                        // returns result 1 to the caller with an empty intent. In both cases the
                        // screen then closes.
                        if(isLoanMode){
                            intent.setClass(context, WebViewActivity.class);
                            intent.putExtra("url",app.getSwUrl());
                            intent.putExtra("title",app.getSwTitle());
                            startActivity(intent);
                        }else{
                            setResult(1,intent);
                        }
                        finish();
                    }else{
                        ToastUtil.show2(context, outPut.getMsg());
                    }
                }
                tvSub.setEnabled(true);
            }
        });

    }

    /**
     * Runs the same field checks as clickNext except the agreement and the code, with the phone
     * trimmed before its length test. Only when every check passes do the countdown and the button
     * lock start.
     */
    @OnClick(R.id.tv_small_win_card_code)
    public void clickGetCode() {
        String phone = etPhoneNum.getText().toString().trim();
        if (TextUtils.isEmpty(tvBank.getText().toString())) {
            ToastUtil.show2(context, "请选择开户银行！");
            return;
        }
        if (TextUtils.isEmpty(tvBankArea.getText().toString()) && isLoanMode) {
            ToastUtil.show2(context, "请选择开户地！");
            return;
        }
        if (TextUtils.isEmpty(etBankNum.getText().toString())) {
            ToastUtil.show2(context, "请正确输入您的银行卡号！");
            return;
        }
        if (TextUtils.isEmpty(phone) || phone.length() != 11) {
            ToastUtil.show2(context, "请正确输入您的手机号！");
            return;
        }
        // The countdown and the button lock start before the request is sent, so the resend wait
        // applies even when the request fails.
        countDownTimer.start();
        tvCode.setEnabled(false);
        HashMap<String, Object> map = new HashMap<>();
        // A flow id from the intent takes priority. Otherwise the application's id is adopted and
        // kept in the field for clickNext.
        if(flowId == null){
            flowId = app.getFlowId();
        }
        map.put("flowId",flowId);
        map.put("cardNo", etBankNum.getText().toString());
        // The phone sent is the number typed above, after its length check.
        map.put("phone", phone);
        map.put("cardType", cardType);
        map.put("bank", bankCode);
        map.put("provinceCode", provinceCode);
        map.put("cityCode", cityCode);

        HttpUtil.getBaseLong(context, "https://loan.api.example/mobile/xykd/submitBankInfo.do", map, true, new UpdateDataInterface() {
            @Override
            public void onDataUpdated(Object object) {
                // On success the returned data is kept for the later bind. On failure the message
                // is shown, and if it says the card is already bound, a two-button dialog offers
                // to reuse that card.
                SWUserBankCodeOutPut outPut = new Gson().fromJson(object.toString(), SWUserBankCodeOutPut.class);
                if (outPut != null) {
                    if(outPut.getFlag()){
                        bankCodeData = outPut.getData();
                    }else {
                        ToastUtil.show2(context, outPut.getMsg());
                        if(outPut.getMsg().contains("已经绑定")){
                            // onPositive clears the card, bank, city and phone inputs so that
                            // another card can be entered. onNegative looks up the existing card
                            // with the current inputs and, on success, leaves the screen the way a
                            // bind does.
                            AlertDialogUtil.getInstance().showConfirmDoubleButtonDialog(context, "提示", "该卡在系统中已存在，您可以直接使用！", "用其他卡", "使用该卡", new AlertDialogDoubleInterface() {
                                @Override
                                public void onPositive(Object object) {
                                    etBankNum.setText("");
                                    tvBank.setText("");
                                    tvBankArea.setText("");
                                    etPhoneNum.setText("");
                                }

                                @Override
                                public void onNegative(Object object) {
                                    // This lookup sends the untrimmed phone text and the stored
                                    // user id. On success, credit mode sets result 1 without an
                                    // intent.
                                    HashMap<String, Object> map = new HashMap<>();
                                    map.put("userId", app.getSwUserId());
                                    map.put("cardNo", etBankNum.getText().toString());
                                    map.put("phone", etPhoneNum.getText().toString());
                                    map.put("type", cardType);
                                    HttpUtil.getBaseLong(context, "https://loan.api.example/mobile/xykd/getCardList.do", map, true, new UpdateDataInterface() {
                                        @Override
                                        public void onDataUpdated(Object object) {
                                            SWUserCardBindOutPut outPut = new Gson().fromJson(object.toString(), SWUserCardBindOutPut.class);
                                            if (outPut != null) {
                                                if(outPut.getFlag()){
                                                    if(isLoanMode){
                                                        Intent intent = new Intent(context, WebViewActivity.class);
                                                        intent.putExtra("url",app.getSwUrl());
                                                        intent.putExtra("title",app.getSwTitle());
                                                        startActivity(intent);
                                                    }else{
                                                        setResult(1);
                                                    }
                                                    finish();
                                                }else{
                                                    ToastUtil.show2(context, outPut.getMsg());
                                                }
                                            }
                                        }
                                    });
                                }
                            });
                        }
                    }
                }
            }
        });
    }

    /**
     * The timer runs 60 seconds in 1-second ticks, and each tick shows the whole seconds left;
     * 59500 ms left shows 59. onFinish unlocks the button and restores its label.
     */
    private CountDownTimer countDownTimer = new CountDownTimer(60000, 1000) {
        @Override
        public void onTick(long l) {
            tvCode.setText(l / 1000 + "秒后重发");
        }

        @Override
        public void onFinish() {
            tvCode.setEnabled(true);
            tvCode.setText("获取验证码");
        }
    };

    /**
     * Cancelling here stops later ticks from writing into views after the screen is destroyed.
     */
    @Override
    protected void onDestroy() {
        countDownTimer.cancel();
        super.onDestroy();
    }

    /**
     * Request 1 is the bank picker and expects result 11; request 2 is the city picker and expects
     * 21. Other codes or a missing intent leave the form unchanged.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 1:
                if (resultCode == 11 && data != null) {
                    selectedBank = (SWBank) data.getSerializableExtra("bank");
                    // A result without a bank resets the label to the placeholder in gray, and
                    // bankCode is not touched here.
                    if (selectedBank != null) {
                        tvBank.setText(selectedBank.getBankName());
                        bankCode = selectedBank.getBankCode();
                        tvBank.setTextColor(getResources().getColor(R.color.text_bbs_black));
                    } else {
                        tvBank.setText("请选择");
                        tvBank.setTextColor(getResources().getColor(R.color.text_bbs_light_gray));
                    }
                }
                break;
            case 2:
                if (resultCode == 21 && data != null) {
                    selectedCity = (SWCity) data.getSerializableExtra("city");
                    // The province and city codes both come from the chosen city and go out with
                    // the next code request.
                    if (selectedCity != null) {
                        tvBankArea.setText(selectedCity.getCityName());
                        provinceCode = selectedCity.getProvinceCode();
                        cityCode = selectedCity.getCityCode();
                        tvBankArea.setTextColor(getResources().getColor(R.color.text_bbs_black));
                    } else {
                        tvBankArea.setText("请选择");
                        tvBankArea.setTextColor(getResources().getColor(R.color.text_bbs_light_gray));
                    }
                }
                break;
        }
    }
}
