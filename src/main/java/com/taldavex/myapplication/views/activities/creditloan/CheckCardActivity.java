/*
 * Shows the card details on file for a loan and verifies that card with an SMS code. initViews
 * binds the views, reads the loan id, sets the listeners and then fetches the card info. The
 * returned BankInfoBean fills the read-only fields and must be present before either button does
 * anything. "Get code" starts a 60-second countdown and asks the server to send a code, keeping
 * the returned bindCardApplicationId on success. "Submit" posts the same card fields with that id
 * and the typed code, then closes with result code 11 whether or not the check passed.
 */
package com.taldavex.myapplication.views.activities.creditloan;

import android.content.Context;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.taldavex.myapplication.R;
import com.taldavex.myapplication.ZXApplication;
import com.taldavex.myapplication.interfaces.UpdateDataInterface;
import com.taldavex.myapplication.models.Bank;
import com.taldavex.myapplication.models.bean.BankInfoBean;
import com.taldavex.myapplication.models.bean.output.BaseTowOutput;
import com.taldavex.myapplication.models.bean.output.GetBankInfoOutput;
import com.taldavex.myapplication.models.bean.output.GetBankValidecodeOutput;
import com.taldavex.myapplication.services.HttpUtil;
import com.taldavex.myapplication.utils.HttpBaseUtil;
import com.taldavex.myapplication.utils.ToastUtil;
import com.taldavex.myapplication.views.activities.frame.BaseActivity;
import com.taldavex.myapplication.views.view.LoadingView;
import com.umeng.analytics.MobclickAgent;
import com.wangyal.util.GsonUtil;
import com.lanmevel.uamodule.util.UACountUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 激活银行卡
 *
 */
public class CheckCardActivity extends BaseActivity {
    private TextView backView;
    private TextView titleView;
    private Bundle extras;
    private Context context;
    private ZXApplication app;
    private List<Bank> bankList = new ArrayList<>();
    // 贷款申请ID
    private String loanId;
    private BankInfoBean bankInfo;
    // 提交激活
    private TextView submitView;
    // 获取验证码
    private TextView getCodeView;
    private TextView realNameView;
    // 身份证号码
    private TextView idCardView;
    // 银行卡号
    private TextView cardNumberView;
    // 手机号
    private TextView phoneView;
    private TextView bankNameView;
    private String bindCardApplicationId;
    /**
     * Not read or changed in this class.
     */
    private int retryCount = 0;
    //手机验证码
    private EditText codeEdit;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_check_card;
    }

    @Override
    protected void initViews() {
        // The order matters here, because initContent sets loanId and loadBankInfo sends it.
        extras = getIntent().getExtras();
        app = (ZXApplication) getApplication();
        context = this;
        bindViews();
        initContent();
        setListeners();
        loadBankInfo();
    }

    /**
     * 银行实名认证
     */
    private void loadBankInfo() {
        /*
          loanId
         */
        Map<String, Object> params = new HashMap<>();
        params.put("loanId", loanId);
        // On a true flag the returned card info is stored in bankInfo, which both buttons check,
        // and its fields are copied into the views. On a false flag only the server message is
        // shown.
        HttpUtil.getBaseLong(context, "https://api.loans.example/mobile/partner/getBankInfo.action", params, true, new UpdateDataInterface() {
            @Override
            public void onDataUpdated(Object value) {
                GetBankInfoOutput result = GsonUtil.fromJson(value.toString(), GetBankInfoOutput.class);
                if (result.getFlag()) {
                    bankInfo = result.getData();
                    realNameView.setText(bankInfo.getBankCardRealName());
                    // This overwrites any ID number that initContent showed from the application
                    // object.
                    idCardView.setText(bankInfo.getIdCard());
                    bankNameView.setText(bankInfo.getBankName());
                    cardNumberView.setText(bankInfo.getBankCardNumber());
                    phoneView.setText(bankInfo.getBankCardPhone());
                } else {
                    ToastUtil.show2(context, result.getMsg());
                }

            }
        });
    }

    /**
     * 发送激活验证码
     */
    private void sendValidateCode() {
                /*
          loanId
          bankCardInfoId 银行卡信息ID
          bankCardRealName 真实姓名
          bankCardPhone 手机号
          bankCardNumber 银行卡号
          idCardNum 身份证号
          bankId 银行ID
         */
        final HashMap params = new HashMap<>();
        params.put("loanId", loanId);
        // All card fields come from the bankInfo returned by the server, not from the views, so
        // this must run only after loadBankInfo succeeded.
        params.put("bankCardInfoId", bankInfo.getId());
        params.put("bankCardRealName", bankInfo.getBankCardRealName());
        params.put("bankCardPhone", bankInfo.getBankCardPhone());
        params.put("bankCardNumber", bankInfo.getBankCardNumber());
        params.put("idCardNum", bankInfo.getIdCard());
        params.put("bankId", bankInfo.getBankId());
        // The blocking POST runs on a plain worker thread, and the parsing, field update and toast
        // are posted back with runOnUiThread, where views and toasts may be touched.
        Thread thread = new Thread(new Runnable() {

            @Override
            public void run() {
                final String info = HttpBaseUtil.sendPost("https://api.loans.example/mobile/partner/getBindCardCode.action", params, context);
                runOnUiThread(new Runnable() {

                    @Override
                    public void run() {
                        GetBankValidecodeOutput output = GsonUtil.fromJson(info, GetBankValidecodeOutput.class);
                        if (output != null) {
                            if (output.getFlag()) {
                                // This id is stored only when the flag is true. Until then it
                                // stays null, and checkBindCode sends that null.
                                bindCardApplicationId = output.getBindCardApplicationId();
                            }
                            // The server message is shown on both success and failure, as long as
                            // the reply parses.
                            ToastUtil.show2(context, output.getMsg());
                        }
                    }
                });
            }
        });
        thread.start();
    }

    /**
     * Counts down 60 seconds in one-second ticks and shows the whole seconds left, using integer
     * division. For example, 42,300 ms left shows "42秒后重发". onFinish re-enables the button.
     */
    private CountDownTimer countDownTimer = new CountDownTimer(60 * 1000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            getCodeView.setText(millisUntilFinished / 1000 + "秒后重发");
        }

        @Override
        public void onFinish() {
            getCodeView.setEnabled(true);
            getCodeView.setText("获取验证码");
        }
    };

    @Override
    protected void onDestroy() {
        // Cancelling stops later ticks from writing to the label after the activity is destroyed.
        countDownTimer.cancel();
        super.onDestroy();
    }

    /**
     * 提交验证码，激活银行卡
     */
    private void checkBindCode() {
/*
        loanId
        bankCardInfoId 银行卡信息ID
        bankCardRealName 真实姓名
        bankCardPhone 手机号
        bankCardNumber 银行卡号
        idCardNum 身份证号
        bankId 银行ID
        bindCardApplicationId 绑定申请ID
        bankVertifyCode 验证码
*/
        final HashMap params = new HashMap<>();
        params.put("loanId", loanId);
        params.put("bankCardInfoId", bankInfo.getId());
        params.put("bankCardRealName", bankInfo.getBankCardRealName());
        params.put("bankCardPhone", bankInfo.getBankCardPhone());
        params.put("bankCardNumber", bankInfo.getBankCardNumber());
        params.put("idCardNum", bankInfo.getIdCard());
        params.put("bankId", bankInfo.getBankId());
        params.put("bindCardApplicationId", bindCardApplicationId);
        params.put("bankVertifyCode", codeEdit.getText().toString().trim());
        // The loading view is shown before the request starts and dismissed on the UI thread when
        // the reply arrives, whatever its outcome.
        final LoadingView loadingView = new LoadingView(context);
        loadingView.show();
        Thread thread = new Thread(new Runnable() {

            @Override
            public void run() {
                final String info = HttpBaseUtil.sendPost("https://api.loans.example/mobile/partner/checkBindCardCode.action", params, context);
                runOnUiThread(new Runnable() {

                    @Override
                    public void run() {
                        if (loadingView != null && loadingView.isShowing()) {
                            loadingView.dismiss();
                        }
                        BaseTowOutput output = GsonUtil.fromJson(info, BaseTowOutput.class);
                        if (output != null) {
                            ToastUtil.show2(context, output.getMsg());
                        }
                        // Code 11 is returned and the screen closes even when the reply is null or
                        // reports failure. Only the toast tells the user which outcome occurred.
                        setResult(11);
                        finish();
                    }
                });

            }
        });
        thread.start();

    }

    /**
     * 绑定相关控件
     */
    private void bindViews() {
        backView = (TextView) findViewById(R.id.back);
        titleView = (TextView) findViewById(R.id.center);
        realNameView = (TextView) findViewById(R.id.et_real_name);
        cardNumberView = (TextView) findViewById(R.id.ed_card_number);
        idCardView = (TextView) findViewById(R.id.ed_id_card_number);
        bankNameView = (TextView) findViewById(R.id.tv_chose_bank);
        submitView = (TextView) findViewById(R.id.tv_submit);

        phoneView = (TextView) findViewById(R.id.ed_phone_number);
        getCodeView = (TextView) findViewById(R.id.tv_get_phone_valicode);
        codeEdit = (EditText) findViewById(R.id.et_phone_valicode);
    }

    /**
     * 最上方的头部内容
     */
    private void initContent() {
        titleView.setText("银行卡验证");
        // The id is read from the lowercase extra "loanid" and later sent under the key "loanId".
        loanId = extras.getString("loanid");
        // The ID number is prefilled only when the stored value contains no "*".
        if (!app.getIdCard().contains("*")) { //身份证是否隐藏
            idCardView.setText(app.getIdCard());
        }

    }

    private void setListeners() {
        backView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // 提交激活
        submitView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // An empty code shows a prompt. With no bankInfo yet, the tap does nothing and
                // gives no message.
                if (TextUtils.isEmpty(codeEdit.getText().toString().trim())) {
                    ToastUtil.show2(context, "请输入验证码");
                } else if (bankInfo != null) {
                    checkBindCode();
                    // Both analytics events fire only after a verification request has started.
                    UACountUtil.trackButtonClick("x_d_b", context);
                    MobclickAgent.onEvent(context, "x_d_b");
                }
            }
        });

        // 获取验证码
        getCodeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps before the card info has loaded are ignored, so the timer does not start.
                if (bankInfo == null) {
                    return;
                }
                countDownTimer.start();
                // Disabling the view keeps repeated taps from restarting the countdown or sending
                // another request until onFinish re-enables it.
                getCodeView.setEnabled(false);
                sendValidateCode();
            }
        });

    }

}
