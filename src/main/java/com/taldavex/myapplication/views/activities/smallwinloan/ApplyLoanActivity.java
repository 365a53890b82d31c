/*
 * Shows the terms of a loan handed over by the previous screen and submits them as an application.
 * initViews reads the flow id and loan object from the Intent, then showLoanInfo fills the amount,
 * term, repayment and bank card views. It also builds the agreement line, whose two titles open
 * web pages when tapped. clickNext requires the agreement box to be ticked and posts the loan
 * terms together with user and application data. On a successful reply it opens the returned page,
 * finishes the earlier screens of the flow through their static references, and closes itself; the
 * submit button stays disabled until the reply arrives.
 */
package com.taldavex.myapplication.views.activities.smallwinloan;

import android.content.Context;
import android.content.Intent;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.ValueFilter;
import com.google.gson.Gson;
import com.taldavex.myapplication.R;
import com.taldavex.myapplication.ZXApplication;
import com.taldavex.myapplication.interfaces.AlertDialogInterface;
import com.taldavex.myapplication.interfaces.UpdateDataInterface;
import com.taldavex.myapplication.models.bean.output.SWApplyLoanOutput;
import com.taldavex.myapplication.models.bean.output.SWUserSubLoanOutPut;
import com.taldavex.myapplication.services.HttpUtil;
import com.taldavex.myapplication.utils.AlertDialogUtil;
import com.taldavex.myapplication.utils.ToastUtil;
import com.taldavex.myapplication.utils.Utility;
import com.taldavex.myapplication.views.activities.creditloan.CreditLoanActivity;
import com.taldavex.myapplication.views.activities.frame.BaseFActivity;
import com.taldavex.myapplication.views.activities.web.WebViewActivity;
import com.taldavex.myapplication.views.view.AnimCheckBox;
import com.umeng.analytics.MobclickAgent;
import com.lanmevel.uamodule.util.UACountUtil;

import java.util.HashMap;

public class ApplyLoanActivity extends BaseFActivity {
    @InjectView(R.id.center)
    TextView tvTitle;
    @InjectView(R.id.tv_small_win_apply_loan_wish_money)
    TextView tvWishMoney;
    @InjectView(R.id.tv_small_win_apply_loan_money)
    TextView tvLoanMoney;
    @InjectView(R.id.tv_small_win_apply_loan_mouth)
    TextView tvMouth;
    @InjectView(R.id.tv_small_win_apply_loan_pay_money)
    TextView tvPayMoney;
    @InjectView(R.id.tv_small_win_apply_loan_pay_date)
    TextView tvPayDate;
    @InjectView(R.id.tv_small_win_apply_loan_bank_last_num)
    TextView tvBankLastNum;
    @InjectView(R.id.tv_small_win_apply_loan_bank_name)
    TextView tvBankName;
    @InjectView(R.id.tv_small_win_apply_loan_sub)
    TextView tvSub;
    @InjectView(R.id.ab_small_win_apply_loan)
    AnimCheckBox abCheck;
    @InjectView(R.id.tv_small_win_apply_loan_xieyi)
    TextView tvXieYi;
    /**
     * Kept so the anonymous listeners and the HTTP callback can pass this activity as their
     * Context.
     */
    private Context context33;
    private ZXApplication zxApplication;
    private String flowId;
    /**
     * Null when the Intent lacks the applyLoan extra; no loan figures are shown then, and
     * clickNext stops after the agreement check.
     */
    private SWApplyLoanOutput.applyLoan applyLoan;
    @Override
    protected void initViews() {
        context33=this;
        zxApplication= (ZXApplication) getApplication();
        // The flow id is not used on this screen except to be forwarded unchanged in the submit
        // request.
        flowId=getIntent().getStringExtra("flowId");
        applyLoan= (SWApplyLoanOutput.applyLoan) getIntent().getSerializableExtra("applyLoan");


        showLoanInfo();
    }
    private void showLoanInfo(){
        tvTitle.setText("提交借款申请");
        if(applyLoan!=null){
            // Amounts are divided by 100.0 and printed with two decimals, so 150000 shows as
            // 1500.00元; dividing by 100.0 rather than 100 keeps the fraction.
            tvWishMoney.setText(String.format("%.2f",applyLoan.getToAccountAmount()/100.0)+"元");
            tvLoanMoney.setText(String.format("%.2f",applyLoan.getPlanLoanAmount()/100.0)+"元");
            tvMouth.setText(applyLoan.getLoanPeriods()+"个月");//借款期限
            tvPayMoney.setText(String.format("%.2f",applyLoan.getPlanRepayAmountInMonth()/100.0)+"元");//预计每月还款金额
            tvPayDate.setText("预计每月"+applyLoan.getPlanDateInMonth()+"日");//扣款日
            tvBankName.setText(applyLoan.getUserBankCardDto().getBankName());
            // Only the last four characters of the card number are shown, after the 尾号 prefix.
            tvBankLastNum.setText("尾号"+applyLoan.getUserBankCardDto().getCardNo().substring(applyLoan.getUserBankCardDto().getCardNo().length()-4));
        }
        //协议
        tvXieYi.setText(getClickableSpan("我已同意《个人征信系统查询授权委托书》和《借款合同范本》"),TextView.BufferType.SPANNABLE);
    }
    /**
     * Each title must appear verbatim in text, because each span's range is found with indexOf.
     */
    private SpannableString getClickableSpan(String text){
        SpannableString ss = new SpannableString(text);
        String[] tempXL = new String[]{
                "《个人征信系统查询授权委托书》",
                "《借款合同范本》"
        };
        // Field initialisers run when the activity is constructed, before initViews, so both
        // listeners already exist when the spans are built.
        Clickable clickableSpan= new Clickable(agreementClickListener);
        // For the sentence used here, the first title starts at index 4 and is 15 characters long,
        // giving the range 4 to 19; the second starts at 20 and covers 20 to 28. Exclusive bounds
        // keep text inserted at either edge out of the span.
        ss.setSpan(clickableSpan, text.indexOf(tempXL[0]), text.indexOf(tempXL[0])+tempXL[0].length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        clickableSpan = new Clickable(loanContractClickListener);
        ss.setSpan(clickableSpan, text.indexOf(tempXL[1]), text.indexOf(tempXL[1])+tempXL[1].length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Without LinkMovementMethod the TextView would not pass touches to ClickableSpan, so
        // neither title would respond.
        tvXieYi.setMovementMethod(LinkMovementMethod.getInstance());
        return ss;
    }
    /**
     * Both agreement listeners record the same event name in both counters. They differ only in
     * the page and title they hand to WebViewActivity.
     */
    private View.OnClickListener agreementClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            UACountUtil.countEvent("XYGJ-dkliucheng-queren-xieyi", context33);
            MobclickAgent.onEvent(context33, "XYGJ-dkliucheng-queren-xieyi");
            Intent intent = new Intent(context33, WebViewActivity.class);
            intent.putExtra("url","https://loans.example/h5/xykd/zximpower_agrement.html");
            intent.putExtra("title","个人征信系统查询授权委托书");
            startActivity(intent);
        }
    };
    private View.OnClickListener loanContractClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            UACountUtil.countEvent("XYGJ-dkliucheng-queren-xieyi", context33);
            MobclickAgent.onEvent(context33, "XYGJ-dkliucheng-queren-xieyi");
            Intent intent = new Intent(context33, WebViewActivity.class);
            intent.putExtra("url","https://loans.example/h5/xykd/agreement.html");
            intent.putExtra("title","借款合同范本");
            startActivity(intent);
        }
    };
    /**
     * Back closes the screen without sending anything.
     */
    @OnClick(R.id.back)
    public  void clickBack(){
        finish();
    }
    /**
     * 提交借款申请
     */
    @OnClick(R.id.tv_small_win_apply_loan_sub)
    public void clickNext(){
        // An unticked box stops the submit with a dialog; nothing is sent and the button stays
        // enabled.
        if(!abCheck.isChecked()){
            AlertDialogUtil.getInstance().showDialog(context33,"提示", "请同意相关借款协议",(AlertDialogInterface) null);
            return;
        }
        // Without loan data there is nothing to submit, so it returns silently.
        if(applyLoan==null){
            return;
        }
        UACountUtil.countEvent("XYGJ-dkliucheng-queren-next",context33);
        MobclickAgent.onEvent(context33, "XYGJ-dkliucheng-queren-next");
        // Disabled before posting so repeated taps cannot send the application twice; the callback
        // enables it again.
        tvSub.setEnabled(false);
        // The card object is sent as a JSON string. The filter turns every null property into an
        // empty string, so fastjson, which leaves out null values by default, still writes those
        // keys.
        String cardInfo= JSONObject.toJSONString(applyLoan.getUserBankCardDto(), new ValueFilter() {
            @Override
            public Object process(Object object, String name, Object value) {
                return value==null?"":value;//值为null时替换为空字符串
            }
        });
        // Term and amounts go in as the raw values from applyLoan, not the divided display
        // strings. Phone and app id come from the stored user info, and the loan user id and rate
        // come from the application object.
        HashMap<String,Object> map=new HashMap<>();
        map.put("flowId",flowId);
        map.put("phone",Utility.getUserInfo(context33).getPhone());
        map.put("term",applyLoan.getLoanPeriods());
        map.put("toAccountAmount",applyLoan.getToAccountAmount());
        map.put("planLoanAmount",applyLoan.getPlanLoanAmount());
        map.put("planRepayAmountInMonth",applyLoan.getPlanRepayAmountInMonth());
        map.put("userBankCardDto",cardInfo);
        map.put("planDateInMonth",applyLoan.getPlanDateInMonth());
        map.put("loanUserId",zxApplication.getSwUserId());
        map.put("appId",Utility.getUserInfo(context33).getUserId());
        map.put("rate",zxApplication.getSwRate());
        HttpUtil.postData(context33, "https://loans.example/mobile/xykd/submitLoanInfo.do", map, true, new UpdateDataInterface() {
            @Override
            public void onDataUpdated(Object object) {
                Gson gson=new Gson();
                // object.toString() must be JSON that Gson can map to SWUserSubLoanOutPut; for an
                // empty string Gson returns null, and then the button is only re-enabled.
                SWUserSubLoanOutPut swUserSubLoanOutPut=gson.fromJson(object.toString(),SWUserSubLoanOutPut.class);
                if(swUserSubLoanOutPut!=null){
                    if(swUserSubLoanOutPut.getFlag()){
                        SWUserSubLoanOutPut.web web=swUserSubLoanOutPut.getData();
                        Intent intent = new Intent(context33, WebViewActivity.class);
                        // The url and title are also stored on the application object, which
                        // outlives this activity, as well as being passed in the Intent.
                        zxApplication.setSwUrl(web.getUrl());
                        zxApplication.setSwTitle(web.getTitle());
                        intent.putExtra("url",web.getUrl());
                        intent.putExtra("title",web.getTitle());
                        startActivity(intent);
                        // Each earlier screen of the flow is reached through a static reference;
                        // any that are still open are finished, so going back from the web page
                        // does not return to them.
                        if(SmallWinLoanInfoActivity.instance!=null){
                            SmallWinLoanInfoActivity.instance.finish();
                        }
                        if(CreditLoanActivity.instance!=null){
                            CreditLoanActivity.instance.finish();
                        }
                        if(LoanListActivity.current!=null){
                            LoanListActivity.current.finish();
                        }
                        if(TrueNameActivity.instance!=null){
                            TrueNameActivity.instance.finish();
                        }
                        if(PhoneNumActivity.instance!=null){
                            PhoneNumActivity.instance.finish();
                        }
                        if(ContactActivity.instance!=null){
                            ContactActivity.instance.finish();
                        }
                        if(CardActivity.instance!=null){
                            CardActivity.instance.finish();
                        }
                        if(CardActivity.instance!=null){
                            CardActivity.instance.finish();
                        }
                        // This screen finishes last, after the web page has been started.
                        finish();
                    }else {
                        // A false flag shows the server's message and leaves the screen open for
                        // another attempt.
                        ToastUtil.show2(context33,swUserSubLoanOutPut.getMsg());
                    }
                }
                // Runs after both success and rejection, so after a rejection the user can submit
                // again.
                tvSub.setEnabled(true);
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_small_win_apply_loan;
    }


    /**
     * 封装监听类
     */
    class Clickable extends ClickableSpan {
        /**
         * Clicks are handed on to this listener, which lets one span class serve both agreement
         * titles.
         */
        private final View.OnClickListener listener;

        public Clickable(View.OnClickListener listener) {
            this.listener = listener;
        }

        /**
         * 重写ClickableSpan 类 方法
         */

        public void onClick(View v) {
            listener.onClick(v);

        }

        /**
         * Styles each title as blue text without an underline on a transparent background,
         * replacing the default link look.
         */
        public void updateDrawState(TextPaint ds) {
            super.updateDrawState(ds);
            ds.setUnderlineText(false);//去掉下划线
            // getResources comes from the enclosing activity, so a Clickable can only be created
            // through an activity instance.
            ds.setColor(getResources().getColor(R.color.main_blue));
            ds.bgColor = 0X00000000;
        }
    }
}
