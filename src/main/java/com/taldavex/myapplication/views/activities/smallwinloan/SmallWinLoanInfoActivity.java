/*
 * Lets the user choose a loan amount and a repayment term, shows the resulting payout and monthly
 * repayment, and hands the choice on to the next screen. initViews finds the views, then wires the
 * listeners, then requests the rate table, which fills the term wheel and sets the allowed amount
 * range. Finishing amount input clamps the amount into that range, and confirming the wheel dialog
 * sets the term and rate. Each of these triggers loadRepayDetail, which only sends a request once
 * both an amount and a term exist. Submit checks the fields again, stores the amount, term and
 * rate on the application object, and opens TrueNameActivity.
 */
package com.taldavex.myapplication.views.activities.smallwinloan;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.OnClick;

import com.taldavex.myapplication.R;
import com.taldavex.myapplication.ZXApplication;
import com.taldavex.myapplication.interfaces.AlertDialogDoubleInterface;
import com.taldavex.myapplication.interfaces.AlertDialogInterface;
import com.taldavex.myapplication.interfaces.UpdateDataInterface;
import com.taldavex.myapplication.models.bean.output.XykdDetailOutput;
import com.taldavex.myapplication.models.bean.output.XykdRateOutput;
import com.taldavex.myapplication.services.HttpUtil;
import com.taldavex.myapplication.utils.AlertDialogUtil;
import com.taldavex.myapplication.utils.ToastUtil;
import com.taldavex.myapplication.views.activities.frame.BaseFActivity;
import com.taldavex.myapplication.views.view.IMMListener.MyEditText;
import com.taldavex.myapplication.views.view.IMMListener.OnFinishComposingListener;
import com.taldavex.myapplication.views.view.WheelView;
import com.umeng.analytics.MobclickAgent;
import com.wangyal.util.GsonUtil;
import com.lanmevel.uamodule.util.UACountUtil;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;

public class SmallWinLoanInfoActivity extends BaseFActivity {

  private ZXApplication app;
  private Context context;
  /**
   * Set in initViews and cleared in onDestroy only while it still points to this activity, so a
   * newer instance that replaced it keeps its reference.
   */
  public static SmallWinLoanInfoActivity instance;
  private MyEditText moneyEdit;
  private RelativeLayout monthLayout;
  private TextView monthText;
  private TextView submitButton;
  /**
   * Monthly rate as a percentage, shown and saved on submit; it keeps 1.50 until a term is
   * confirmed in the wheel dialog.
   */
  private double rate = 1.50;   // 利率
  private TextView backButton,titleText,monthRateText;
  private String selectedTerm, maxAmountText;  // 期限,最大借款金额
  private double baseRate = 0;
  /**
   * minAmount and maxAmount stay 0 until the rate request succeeds; loanAmount stays 0 until
   * amount input is accepted; selectedIndex follows the wheel and starts at its first item.
   */
  private int minAmount, maxAmount,loanAmount,selectedIndex = 0;    // 最小最大借款金额
  private WheelView monthWheel;
  private View monthDialogView;
  private ArrayList<XykdRateOutput.Rate> rates;
  private TextView accountMoneyText,monthlyPayText;

  @Override
  protected int getLayoutId() {
    return R.layout.activity_small_win_loan_info;
  }

  @Override
  protected void initViews() {
    app = (ZXApplication) getApplicationContext();
    context = this;
    instance = this;
    // Must run before initListeners and loadRates, because both use the view fields it fills.
    findViews();
    initTitle();
    initListeners();
    loadRates();
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    if (instance == this) {
      instance = null;
    }
  }

  private void findViews() {
    // Inflated once with no parent and reused each time the term dialog is shown, so the wheel
    // keeps its items and position between openings.
    monthDialogView = LayoutInflater.from(context).inflate(R.layout.custom_month_dialog, null);
    monthWheel = (WheelView) monthDialogView.findViewById(R.id.month_wheel);
    backButton = (TextView) findViewById(R.id.back);
    titleText = (TextView) findViewById(R.id.center);
    moneyEdit = (MyEditText) findViewById(R.id.et_small_win_loan_info_money);
    monthLayout = (RelativeLayout) findViewById(R.id.rl_small_win_loan_info_month);
    monthText = (TextView) findViewById(R.id.tv_small_win_loan_info_month);
    monthRateText = (TextView) findViewById(R.id.tv_small_loan_info_win_month_rate);
    submitButton = (TextView) findViewById(R.id.tv_small_win_loan_info_sub);
    accountMoneyText = (TextView) findViewById(R.id.tv_small_win_loan_info_account_money);
    monthlyPayText = (TextView) findViewById(R.id.tv_monthly_pay_detail);
  }

  private void loadRates() {
    HashMap<String, Object> params = new HashMap<>();
    HttpUtil.getBaseLong(context, "https://loan.example/mobile/xykd/getRate.do", params, true, new UpdateDataInterface() {
      @Override
      public void onDataUpdated(Object result) {
        XykdRateOutput rateOutput = GsonUtil.fromJson(result.toString(), XykdRateOutput.class);
        if (rateOutput.getFlag()) {
          rates = rateOutput.getData().getLoanRate();
          fillWheelItems();
          monthWheel.setItemTextSize(18, 20);
          monthWheel.setLabel("个月", Color.BLACK, 20, 70);
          minAmount = rateOutput.getData().getLoanAmountRange().getMin();
          maxAmount = rateOutput.getData().getLoanAmountRange().getMax();
          // Used only for its digit count, which rejects over-long input before parsing; with max
          // 50000 the limit is 5 digits.
          maxAmountText = "" + maxAmount;
        } else {
          ToastUtil.show2(context, rateOutput.getMsg());
        }
      }
    });
  }

  private void initTitle() {
    titleText.setText("选择金额");
  }

  private void fillWheelItems() {
    ArrayList<String> terms = new ArrayList<>();
    for (XykdRateOutput.Rate rate : rates) {
      // Labels are added in the same order as rates, so a wheel index is also an index into rates.
      terms.add("" + rate.getTerm());
    }
    monthWheel.setWheelItemList(terms);
  }

  private void initListeners() {
    backButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        finish();
      }
    });

    moneyEdit.setOnFinishComposingListener(new OnFinishComposingListener() {
      @Override
      public void onFinishComposing() {
        String money = moneyEdit.getText().toString().trim();
        // Until the rate request succeeds maxAmountText is null, so input is ignored and no detail
        // request is sent.
        if (!TextUtils.isEmpty(money) && maxAmountText != null) {
          if(money.length()<=maxAmountText.length()) {
            int amount = Integer.parseInt(money);
            // An unchanged amount returns early to avoid a repeat detail request.
            if (amount == loanAmount) {
              return;
            }
            // Out-of-range input is replaced with the maximum, e.g. with range 500–50000, typing
            // 300 sets the field and loanAmount to 50000.
            if (amount < minAmount || amount > maxAmount) {
              ToastUtil.show2(context, "请输入在贷款额度内的金额");
              moneyEdit.setText("" + maxAmount);
              loanAmount = maxAmount;
            } else {
              loanAmount = amount;
            }
          }else{
            ToastUtil.show2(context, "请输入在贷款额度内的金额");
            moneyEdit.setText("" + maxAmount);
            loanAmount = maxAmount;
          }
          // Sends a request only if a term has also been chosen, as checked inside
          // loadRepayDetail.
          loadRepayDetail();
        }
      }
    });

    submitButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        String money = moneyEdit.getText().toString().trim();
        String month = monthText.getText().toString().trim();
        if (TextUtils.isEmpty(money)) {
          AlertDialogUtil.getInstance().showOkDialog(context, "提示", "请输入到账金额", (AlertDialogInterface) null);
          return;
        }
        double dmoney = Double.parseDouble(money);
        if (dmoney == 0) {
          AlertDialogUtil.getInstance().showOkDialog(context, "提示", "请输入到账金额", (AlertDialogInterface) null);
          return;
        }
        // A fixed floor of 100, checked apart from the server minimum, which is checked further
        // down.
        if (dmoney < 100) {
          AlertDialogUtil.getInstance().showOkDialog(context, "提示", "最低借款金额为100", (AlertDialogInterface) null);
          return;
        }
        if (TextUtils.isEmpty(month)) {
          AlertDialogUtil.getInstance().showOkDialog(context, "提示", "请选择贷款期限", (AlertDialogInterface) null);
          return;
        }
        // The amount now in the field is what is stored, so it has to lie in the range that the
        // amount listener also requires.
        if (dmoney < minAmount || dmoney > maxAmount) {
          AlertDialogUtil.getInstance().showOkDialog(context, "提示", "请输入在贷款额度内的金额", (AlertDialogInterface) null);
          return;
        }
        UACountUtil.trackButtonClick("XYGJ-dkliucheng-jine-next", context);
        MobclickAgent.onEvent(context, "XYGJ-dkliucheng-jine-next");
        submitButton.setEnabled(false);
        // The field value, not loanAmount, is stored, and the cast drops any fraction, e.g. 1500.7
        // becomes 1500.
        app.setSWLoanMoney((int) dmoney);
        app.setSWMouth(selectedTerm);
        // Saved as text, e.g. a rate of 1.5 becomes "1.5".
        app.setSwRate(rate + "");
        Intent intent = new Intent(context, TrueNameActivity.class);
        startActivity(intent);
        submitButton.setEnabled(true);
      }
    });

    // 选择月份点击事件
    monthLayout.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        String money = moneyEdit.getText().toString().trim();
        if (TextUtils.isEmpty(money)) {
          AlertDialogUtil.getInstance().showOkDialog(context, "提示", "请输入到账金额", (AlertDialogInterface) null);
          return;
        }
        double dmoney = Double.parseDouble(money);
        // Opening the term dialog requires only a non-zero amount; the range is not checked here.
        if (dmoney == 0) {
          AlertDialogUtil.getInstance().showOkDialog(context, "提示", "请输入到账金额", (AlertDialogInterface) null);
          return;
        }
        // 显示月份选择
        AlertDialogUtil.getInstance().showWheelDialog(context, monthDialogView, "确定", "取消", new AlertDialogDoubleInterface() {
          @Override
          public void onPositive(Object extraData) {
            // Before the rates load, confirming the dialog changes nothing.
            if (rates == null) {
              return;
            }
            // If the wheel was never scrolled, selectedIndex is 0 and the first term is used.
            selectedTerm = rates.get(selectedIndex).getTerm();
            // The server rate is turned into a percentage, e.g. 0.015 × 100 gives 1.5, shown as
            // "1.5%".
            rate = roundToTwoDecimals(rates.get(selectedIndex).getRate()*100);
            monthRateText.setText(rate+"%");
            monthText.setText(selectedTerm);
            loadRepayDetail();
          }

          @Override
          public void onNegative(Object extraData) {
          }
        });
      }
    });

    monthWheel.setOnSelectListener(new WheelView.SelectListener() {
      @Override
      public void onSelect(int index, String text) {
        selectedIndex = index;
      }
    });
  }

  public double roundToTwoDecimals(double value) {
    // The BigDecimal constructor throws NumberFormatException on NaN, so NaN is mapped to 0 first.
    if (Double.isNaN(value)) {
      return 0;
    }
    // new BigDecimal(double) keeps the exact binary value, so 1.005 (stored just below 1.005)
    // rounds HALF_UP to 1.0, not 1.01.
    BigDecimal bd = new BigDecimal(value);
    bd = bd.setScale(2,BigDecimal.ROUND_HALF_UP);
    return  bd.doubleValue();
  }

  private void loadRepayDetail(){
    // Both inputs must be present; loanAmount is 0 and selectedTerm is null until the amount
    // listener and the term dialog set them.
    if (loanAmount == 0 || TextUtils.isEmpty(selectedTerm)) {
      return;
    }
    HashMap<String, Object> params = new HashMap<>();
    params.put("amount", loanAmount);
    params.put("periods", selectedTerm);
    HttpUtil.getBaseLong(context, "https://loan.example/mobile/xykd/getRepayDetail.do", params, true, new UpdateDataInterface() {
      @Override
      public void onDataUpdated(Object result) {
        XykdDetailOutput detailOutput = GsonUtil.fromJson(result.toString(), XykdDetailOutput.class);
        if (detailOutput.getFlag()) {
          // Shows the server's planned loan amount and monthly repayment for the sent amount and
          // number of periods.
          accountMoneyText.setText(""+detailOutput.getData().getPlanLoanAmount());
          monthlyPayText.setText(""+detailOutput.getData().getRepayAmountInMonth());
        } else {
          ToastUtil.show2(context, detailOutput.getMsg());
        }
      }
    });
  }

  //期望到账金额提示
  @OnClick(R.id.img_small_win_loan_info_help)
  public void showExpectedAmountTip() {
    // The same event name is logged to both analytics services before the tip is shown.
    UACountUtil.trackButtonClick("XYGJ-dkliucheng-tips",context);
    MobclickAgent.onEvent(context,"XYGJ-dkliucheng-tips");
    // The callback does nothing, so the dialog only explains how the expected payout relates to
    // the loan amount and fee.
    AlertDialogUtil.getInstance().showConfirmDialog(context, "什么是期望到账金额?", "期望到账金额是实际打到您信用卡中的金额。\n借款金额是根据您填写的期望到账金额计算得出，也是借款合同中的借款金额。\n期望到账金额=借款金额-手续费", "知道了",new AlertDialogInterface() {
      @Override
      public void onResult(Object o) {

      }
    });
  }
}
