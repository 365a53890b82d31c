/*
 * Lets the user enter a loan amount up to a preset maximum and pick a repayment term from a wheel
 * dialog. It shows the resulting interest and the amount paid out after fees, then opens the
 * repayment-detail screen or the next-step screen. The offered terms depend on the amount: 30000
 * and above offers only terms.get(2), 20000 to 29999 offers terms 1 and 2, and anything lower
 * offers every term. initViews reads the extras, then findViews, initViews10 and bindListeners run
 * in that order. After that, every amount edit reruns updateTerms and the two figures.
 */
package com.taldavex.myapplication.views.activities.creditloan;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.taldavex.myapplication.R;
import com.taldavex.myapplication.ZXApplication;
import com.taldavex.myapplication.interfaces.AlertDialogDoubleInterface;
import com.taldavex.myapplication.interfaces.AlertDialogInterface;
import com.taldavex.myapplication.models.bean.Terms;
import com.taldavex.myapplication.utils.AlertDialogUtil;
import com.taldavex.myapplication.views.activities.frame.BaseActivity;
import com.taldavex.myapplication.views.view.WheelView;
import com.umeng.analytics.MobclickAgent;
import com.lanmevel.uamodule.util.UACountUtil;

import java.math.BigDecimal;
import java.util.ArrayList;

public class CreditLoanInfoActivity extends BaseActivity {
	/**
	 * Set in initViews and cleared in onDestroy only while it still points at this object, so
	 * destroying an older screen does not wipe a newer one.
	 */
	public static CreditLoanInfoActivity instance;

	@Override
	protected void onDestroy() {
		if (instance == this) {
			instance = null;
		}
		super.onDestroy();
	}
	private Context context;
	private ZXApplication app;
	// 头
	private TextView backView;

	// 中间
	private TextView titleView;

	private EditText loanMoneyEdit;
	private TextView maxLoanView;
	private RelativeLayout monthLayout;
	private TextView monthView;
	private TextView monthRateView;
	private TextView rateMoneyView;
	private RelativeLayout detailLayout;
	private TextView nextStepView;
	private TextView accountMoneyView;

	private View monthDialogView;
	private WheelView monthWheel;

	/**
	 * Must hold at least three entries, since initViews10 reads indexes 1 and 2.
	 */
	private ArrayList<Terms> terms;
	/**
	 * The maximum amount from the extras; it is also the starting amount and the value the field
	 * resets to when the user exceeds maxLoan.
	 */
	private int money;
	private ArrayList<Terms> availableTerms = new ArrayList<Terms>();
	private ArrayList<Terms> largeLoanTerms = new ArrayList<Terms>();
	private ArrayList<Terms> midLoanTerms = new ArrayList<Terms>();
	/**
	 * Filled once in initViews10 and then only read; updateTerms copies one of them into
	 * availableTerms.
	 */
	private ArrayList<Terms> smallLoanTerms = new ArrayList<Terms>();
	/**
	 * An index into availableTerms, set by wheel scrolling. It is reset to the wheel's position
	 * when the list is rebuilt, and it stays 0 if the wheel is never moved.
	 */
	private int selectedIndex = 0;

	/**
	 * Stays 0 until initViews10 sets it from money. The watcher compares typed amounts against it.
	 */
	private double maxLoan = 0;
	/**
	 * Percent per month. It stays 1.5 until a term is preset or picked, which replaces it along
	 * with plusCost.
	 */
	private double rate = 1.5;
	private int plusCost;
	/**
	 * plusCost and cut are both percentages that calcAmountAfterFee applies; cut comes from the
	 * extras and is 0 when absent.
	 */
	private int cut;

	private Bundle args;
	private String reportNo;
	private String autoId;

	private void findViews() {
		// 初始化数据
		monthDialogView = LayoutInflater.from(context).inflate(R.layout.custom_month_dialog, null);
		monthWheel = (WheelView) monthDialogView.findViewById(R.id.month_wheel);
		// 头
		backView = (TextView) findViewById(R.id.back);

		// 中间
		titleView = (TextView) findViewById(R.id.center);
		loanMoneyEdit = (EditText) findViewById(R.id.et_loan_money);
		maxLoanView = (TextView) findViewById(R.id.tv_loan_max);
		monthLayout = (RelativeLayout) findViewById(R.id.rl_loan_month);
		monthView = (TextView) findViewById(R.id.tv_month);
		monthRateView = (TextView) findViewById(R.id.tv_month_rate);
		rateMoneyView = (TextView) findViewById(R.id.tv_rate_money);
		detailLayout = (RelativeLayout) findViewById(R.id.rl_pay_detail);
		nextStepView = (TextView) findViewById(R.id.tv_next_step);
		accountMoneyView = (TextView) findViewById(R.id.tv_account_money);
	}

	/**
	 * 
	 * @Title: initViews10
	 * @Description: 初始化数据
	 */
	private void initViews10() {
		titleView.setText("征信贷款");
		// 按金额筛选期限
		smallLoanTerms.addAll(terms);
		// Mid-range amounts get terms 1 and 2, and large amounts get only term 2.
		midLoanTerms.add(terms.get(1));
		midLoanTerms.add(terms.get(2));
		largeLoanTerms.add(terms.get(2));
		maxLoanView.setText(money + "");
		// At start no term is chosen, so the figures below are filled only when the large bucket
		// preset a term.
		updateTerms(money);
		String st = monthView.getText().toString();
		if (!TextUtils.isEmpty(st)) {
			rateMoneyView.setText(calcMonthlyInterest(money, Integer.parseInt(st)) + "");
			accountMoneyView.setText(calcAmountAfterFee(money) + "");
		}

		// 月份筛选
		monthWheel.setTextSizes(18, 20); // 设置字体大小
		monthWheel.setUnitLabel("个月", Color.BLACK, 20, 70);
		// No TextWatcher is attached yet, so setting the text below does not trigger updateTerms;
		// that call was made explicitly above.
		maxLoan = Double.parseDouble(money + "");
		loanMoneyEdit.setText(money + "");
	}

	/**
	 * 
	 * @Title: updateTerms
	 * @Description: 动态更新月份筛选
	 * @param number
	 */
	private void updateTerms(int number) {
		availableTerms.clear();
		// Re-enabled on every call and disabled only in the large bucket, where the single term is
		// fixed and the picker is not needed.
		monthLayout.setEnabled(true);
		// For the large bucket only, the sole term is preset as the chosen term, with its rate and
		// plusCost. The other buckets keep whatever term and rate were chosen before, unless the
		// mid bucket does not offer that term, in which case the choice is cleared.
		if (number >= 30000) {
			availableTerms.addAll(largeLoanTerms);
			monthLayout.setEnabled(false);
			// 加载默认时间
			monthView.setText(availableTerms.get(0).getTerm() + "");
			rate = availableTerms.get(0).getRate();
			plusCost = availableTerms.get(0).getPlusCost();
			monthRateView.setText(rate + "%");
		}

		if (number >= 20000 && number < 30000) {
			availableTerms.addAll(midLoanTerms);
			String chosen = monthView.getText().toString();
			// An empty choice counts as offered, so nothing is cleared when no term was picked
			// yet. A chosen term that matches neither terms[1] nor terms[2] clears the term, the
			// rate text and both figures.
			boolean offered = TextUtils.isEmpty(chosen);
			for (Terms term : midLoanTerms) {
				if ((term.getTerm() + "").equals(chosen)) {
					offered = true;
				}
			}
			if (!offered) {
				monthView.setText("");
				monthRateView.setText("");
				rateMoneyView.setText("0");
				accountMoneyView.setText("0");
			}
		}

		if (number < 20000) {
			availableTerms.addAll(smallLoanTerms);

		}

		ArrayList<String> list = new ArrayList<String>();
		for (Terms term : availableTerms) {
			list.add(term.getTerm() + "");
		}
		// selectedIndex is resynced to the wheel's current position so that onPositive indexes the
		// rebuilt list rather than the previous one.
		monthWheel.setWheelItemList(list);
		selectedIndex = monthWheel.getCurrentItem();
	}

	/**
	 * 
	 * @Title: bindListeners
	 * @Description: 绑定监听
	 */
	private void bindListeners() {
		// 回退
		backView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		// 跳转归还详情
		detailLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String moneyString = loanMoneyEdit.getText().toString().trim();
				String monthString = monthView.getText().toString().trim();
				// An empty or zero amount asks for an amount, an amount below 3000 shows the
				// minimum, and otherwise a chosen term is required before navigating.
				if (!TextUtils.isEmpty(moneyString)) {
					double money = Double.parseDouble(moneyString);
					if (money != 0) {
						if (money < 3000) {
							AlertDialogUtil.getInstance().showOkDialog(context, "提示", "最低借款金额为3000", (AlertDialogInterface) null);
							return;
						}
					} else {
						AlertDialogUtil.getInstance().showOkDialog(context, "提示", "请输入贷款金额", (AlertDialogInterface) null);
						return;
					}
					if (!TextUtils.isEmpty(monthString)) {
						// Records the same event name with both analytics trackers before opening
						// the repayment-detail screen.
						UACountUtil.trackButtonClick("x_d_m", context);
						MobclickAgent.onEvent(context, "x_d_m");
						Intent intent = new Intent(context, CreditLoanDetailActivity.class);
						String rateMoneyString = rateMoneyView.getText().toString().trim();
						// The received extras Bundle is extended in place, so the next screen also
						// gets the original extras (money, terms, cut, autoId) besides these keys.
						// The key names match what CreditLoanDetailActivity reads.
						args.putString("inputmoney", moneyString);
						args.putString("month", monthString);
						args.putString("ratemoney", rateMoneyString);
						args.putDouble("rate", rate);
						args.putString("reportNo", reportNo);
						intent.putExtras(args);
						startActivity(intent);
					} else {
						AlertDialogUtil.getInstance().showOkDialog(context, "提示", "请选择贷款期限", (AlertDialogInterface) null);
					}

				} else {
					AlertDialogUtil.getInstance().showOkDialog(context, "提示", "请输入贷款金额", (AlertDialogInterface) null);

				}
			}
		});
		// 下一步
		nextStepView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String moneyString = loanMoneyEdit.getText().toString().trim();
				String monthString = monthView.getText().toString().trim();
				if (!TextUtils.isEmpty(moneyString)) {
					double money = Double.parseDouble(moneyString);
					if (money != 0) {
						if (money < 3000) {
							AlertDialogUtil.getInstance().showOkDialog(context, "提示", "最低借款金额为3000", (AlertDialogInterface) null);
							return;
						}
					} else {
						AlertDialogUtil.getInstance().showOkDialog(context, "提示", "请输入贷款金额", (AlertDialogInterface) null);

						return;
					}
					if (!TextUtils.isEmpty(monthString)) {
						Intent intent = new Intent(context, CreditLoanInformationNew.class);

						// Same checks as the detail button, but this path also passes autoId and
						// leaves out ratemoney.
						args.putString("inputmoney", moneyString);
						args.putString("month", monthString);
						args.putDouble("rate", rate);
						args.putString("reportNo", reportNo);
						args.putString("autoId", autoId);
						intent.putExtras(args);
						context.startActivity(intent);
					} else {
						AlertDialogUtil.getInstance().showOkDialog(context, "提示", "请选择贷款期限", (AlertDialogInterface) null);
					}

				} else {
					AlertDialogUtil.getInstance().showOkDialog(context, "提示", "请输入贷款金额", (AlertDialogInterface) null);

				}

			}
		});
		// 选择贷款期限
		monthLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String moneyString = loanMoneyEdit.getText().toString().trim();
				if (TextUtils.isEmpty(moneyString)) {
					AlertDialogUtil.getInstance().showOkDialog(context, "提示", "请输入贷款金额", (AlertDialogInterface) null);
				} else {
					// A zero amount opens no dialog and only asks for an amount.
					if (Double.parseDouble(moneyString) != 0) {

						AlertDialogUtil.getInstance().showWheelDialog(context, monthDialogView, "确定", "取消", new AlertDialogDoubleInterface() {
							@Override
							public void onPositive(Object view) {
								// selectedIndex refers to availableTerms as last rebuilt by
								// updateTerms. The chosen term's rate and plusCost replace the
								// current ones before both figures are recalculated with them.
								String months = availableTerms.get(selectedIndex).getTerm() + "";
								rate = availableTerms.get(selectedIndex).getRate();
								plusCost = availableTerms.get(selectedIndex).getPlusCost();
								monthRateView.setText(rate + "%");
								monthView.setText(months);
								String str = loanMoneyEdit.getText().toString().trim();
								if (!TextUtils.isEmpty(str)) {
									double money = Double.parseDouble(str);
									if (!TextUtils.isEmpty(months)) {
										rateMoneyView.setText(calcMonthlyInterest(money, Integer.parseInt(months)) + "");
										accountMoneyView.setText(calcAmountAfterFee(money) + "");
									}
								} else {
									rateMoneyView.setText("0");
									accountMoneyView.setText("0");
								}
							}

							@Override
							public void onNegative(Object view) {
							}
						});

					} else {
						AlertDialogUtil.getInstance().showOkDialog(context, "提示", "请输入贷款金额", (AlertDialogInterface) null);

					}
				}
			}
		});

		// 月份选择滑动监听
		monthWheel.setOnSelectListener(new WheelView.SelectListener() {
			@Override
			public void onSelect(int index, String text) {
				selectedIndex = index;
			}
		});

		// 借款输入变化
		loanMoneyEdit.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {

				// Input is normalised in steps, and each setText fires this watcher again with the
				// corrected text. More than two decimals are cut to two (12.345 becomes 12.34), a
				// lone point becomes "0.", and a leading 0 followed by anything but a point is
				// reduced to "0" (05 becomes 0).
				if (!TextUtils.isEmpty(s.toString())) {
					if (s.toString().contains(".")) {
						if (s.length() - 1 - s.toString().indexOf(".") > 2) {
							s = s.toString().subSequence(0, s.toString().indexOf(".") + 3);
							loanMoneyEdit.setText(s);
							loanMoneyEdit.setSelection(s.length());
						}
					}
					if (s.toString().trim().substring(0).equals(".")) {
						s = "0" + s;
						loanMoneyEdit.setText(s);
						loanMoneyEdit.setSelection(2);
					}

					if (s.toString().startsWith("0") && s.toString().trim().length() > 1) {
						if (!s.toString().substring(1, 2).equals(".")) {
							loanMoneyEdit.setText(s.subSequence(0, 1));
							loanMoneyEdit.setSelection(1);
							return;
						}
					}
					// An amount above maxLoan shows the limit and puts the original maximum back,
					// which re-enters this watcher with that value. Otherwise the terms are
					// rebuilt for the amount truncated to int (20000.5 uses the 20000 bucket), and
					// the figures are recomputed if a term is chosen.
					double money = Double.parseDouble(s.toString().trim());
					if (money > maxLoan) {
						AlertDialogUtil.getInstance().showOkDialog(context, "提示", "您所能贷的最高金额为" + maxLoan, (AlertDialogInterface) null);
						loanMoneyEdit.setText("" + CreditLoanInfoActivity.this.money);
						loanMoneyEdit.setSelection((CreditLoanInfoActivity.this.money + "").length());
					} else {
						updateTerms((int) money);
						String months = monthView.getText().toString();
						if (!TextUtils.isEmpty(months)) {
							rateMoneyView.setText(calcMonthlyInterest(money, Integer.parseInt(months)) + "");
							accountMoneyView.setText(calcAmountAfterFee(money) + "");
						}
					}
				} else {
					// Clearing the field resets both figures and the chosen term text.
					rateMoneyView.setText("0");
					accountMoneyView.setText("0");
					monthView.setText("");
				}
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {

			}
		});
	}

	/**
	 * 利息计算：金额 × 期数 × 月利率
	 * @param money
	 * @param month
	 */
	private double calcMonthlyInterest(double money, int month) {
		// Total interest over all months, computed as month × money × rate/100 and rounded to 2
		// places with rounding mode 4 (half up). For example, 10000 over 12 months at 1.5 gives 12
		// × 10000 × 0.015 = 1800.0.
		return BigDecimal.valueOf(month * money * (rate / 100)).setScale(2, 4).doubleValue();
	}

	// 扣除手续费后的到账金额
	private double calcAmountAfterFee(double money) {
		// Computed as money − money × plusCost/100 × cut/100, rounded the same way. For example,
		// 10000 with plusCost 5 and cut 50 gives 10000 − 500 × 0.5 = 9750.0. With cut or plusCost
		// at 0, nothing is deducted.
		return BigDecimal.valueOf(money - ((plusCost / (double) 100) * money) * (cut / (double) 100)).setScale(2, 4).doubleValue();
	}

	@Override
	protected void initViews() {
		app = (ZXApplication) getApplicationContext();
		context = this;
		instance = this;

		// The extras are read before findViews and initViews10, which use money, terms and cut.
		args = getIntent().getExtras();
		reportNo = args.getString("reportNo");
		// getInt yields 0 when "money" is absent, which would make the maximum and starting amount
		// 0.
		money = args.getInt("money");
		autoId = args.getString("autoId");
		terms = (ArrayList<Terms>) args.getSerializable("terms");
		cut = args.getInt("cut");
		// 组件初始化
		findViews();

		// 初始化数据
		initViews10();

		// 事件绑定
		bindListeners();
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_credit_loan_info;
	}
}
