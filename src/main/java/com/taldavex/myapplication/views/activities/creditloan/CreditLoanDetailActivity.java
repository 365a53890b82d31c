/*
 * Shows a repayment schedule for the loan amount, term and monthly rate that the loan-info screen
 * put into the intent extras. initViews reads those extras first, then findViews and setupList
 * run. setupList creates the adapter and immediately posts money, rate and term to the
 * repayment-detail service. The callback fills the list when the flag is set, or shows the
 * returned message otherwise.
 */
package com.taldavex.myapplication.views.activities.creditloan;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.taldavex.myapplication.R;
import com.taldavex.myapplication.interfaces.UpdateDataInterface;
import com.taldavex.myapplication.models.bean.output.XYDKpaydetailOutPut;
import com.taldavex.myapplication.services.HttpUtil;
import com.taldavex.myapplication.utils.ToastUtil;
import com.taldavex.myapplication.views.activities.frame.BaseActivity;
import com.taldavex.myapplication.views.activities.home.adapter.PayDetailAdapter;

import java.util.HashMap;

/**
 * 
 * @ClassName: CreditLoanDetailActivity
 * @Description: 还款详情
 */
public class CreditLoanDetailActivity extends BaseActivity {
	private Context context;
	// 头
	private TextView backView;

	// 中间
	private TextView titleView;
	private ListView payListView;

	// 适配器
	private PayDetailAdapter adapter;

	// 借款金额
	private String money;
	// 借款期限
	private String term;
	// 利率金额
	private String rateMoney;
	// 利率百分比
	private double rate;

	private Bundle args;

	private void findViews() {
		// 头
		backView = (TextView) findViewById(R.id.back);

		// 中间
		titleView = (TextView) findViewById(R.id.center);
		payListView = (ListView) findViewById(R.id.lv_pay_detail);
	}

	/**
	 * 
	 * @Title: setupList
	 * @Description: 设置还款计划列表
	 */
	private void setupList() {
		titleView.setText("偿还详情");
		adapter = new PayDetailAdapter(context);
		payListView.setAdapter(adapter);
		requestPayDetail();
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
	}

	/**
	 * 
	 * @Title: requestPayDetail
	 * @Description: 获取还款详情
	 */
	private void requestPayDetail() {
		// Values are typed Object because rate is a double while money and term are the strings
		// the user entered or picked.
		HashMap<String, Object> map = new HashMap<String, Object>();
		map.put("money", money);
		map.put("rate", rate);
		map.put("term", term);
		HttpUtil.getBaseLong(context, "https://mobileloan.service-two.example/mobile/ppd/getRepayDetail.action", map,
				true, new UpdateDataInterface() {
			@Override
			public void onDataUpdated(Object object) {
				Gson g = new Gson();
				XYDKpaydetailOutPut bean = g.fromJson(object.toString(), XYDKpaydetailOutPut.class);
				// A true flag means success; the detail list replaces the adapter contents.
				if (bean.getFlag()) {
					adapter.setDetails(bean.getDetail());
				} else {
					ToastUtil.show2(context, bean.getMsg());
					return;
				}

			}
		});
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_pay_detail;
	}

	@Override
	protected void initViews() {
		context = this;
		args = getIntent().getExtras();

		// These keys match the ones the loan-info screen writes before starting this activity.
		// getDouble yields 0.0 if "rate" is absent.
		money = args.getString("inputmoney");
		term = args.getString("month");
		rateMoney = args.getString("ratemoney");
		rate = args.getDouble("rate");
		// 组件初始化
		findViews();

		// 集合设置
		setupList();

		// 事件绑定
		bindListeners();
	}

}
