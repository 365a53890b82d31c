/*
 * Loads the credit-card detail records for one report and shows them in a ListView. initViews
 * reads reportNo and autoId from the intent, caches the application object, sets the title and an
 * empty adapter, wires the back button, and finally sends a signed request whose callback fills
 * the adapter. The adapter and the application object must exist before requestCreditDetail runs,
 * because the callback writes into the adapter and the signature reads a key from the application.
 */
package com.taldavex.myapplication.views.activities.creditloan;

import android.content.Context;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.taldavex.myapplication.R;
import com.taldavex.myapplication.ZXApplication;
import com.taldavex.myapplication.interfaces.UpdateDataInterface;
import com.taldavex.myapplication.models.bean.output.CreditDetailOutPut;
import com.taldavex.myapplication.services.HttpUtil;
import com.taldavex.myapplication.utils.GetTimeStemp;
import com.taldavex.myapplication.utils.ToastUtil;
import com.taldavex.myapplication.utils.getMD5;
import com.taldavex.myapplication.views.activities.frame.BaseActivity;
import com.taldavex.myapplication.views.activities.home.adapter.CreditDetailAdapter;

import java.util.HashMap;

/**
 * 
 * @ClassName: CreditDetailActivity
 * @Description: 信用卡详情
 */
public class CreditDetailActivity extends BaseActivity {
	private Context context;
	// 头
	private TextView backView;

	// 中间
	private TextView titleView;
	private ListView creditListView;

	private CreditDetailAdapter adapter;
	private int autoId;
	private String reportNo;
	private ZXApplication app;

	private void findViews() {
		// 头
		backView = (TextView) findViewById(R.id.back);

		// 中间
		titleView = (TextView) findViewById(R.id.center);
		creditListView = (ListView) findViewById(R.id.lv_credit_detail);
	}

	/**
	 * 
	 * @Title: setupList
	 * @Description: 设置信用卡详情列表
	 */
	private void setupList() {
		titleView.setText("信用卡详情");
		adapter = new CreditDetailAdapter(context);
		creditListView.setAdapter(adapter);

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
	 * @Title: requestCreditDetail
	 * @Description: 获取信用卡详情数据
	 */
	public void requestCreditDetail() {
		// The signature is the MD5 of autoId, reportNo, the timestamp and the application's
		// NiuniuPbSystemKey, concatenated in that order with no separators and then upper-cased.
		// For example, autoId 7 and reportNo R1 give "7R1" followed by the stamp and the key. The
		// same stamp is also sent as a parameter.
		StringBuffer strbuff = new StringBuffer();
		String stamp = GetTimeStemp.getTimeStamp();
		// A missing autoId extra was read as 0, so it appears here as "0".
		strbuff.append(autoId + "");
		strbuff.append(reportNo);
		strbuff.append(stamp);
		strbuff.append(app.NiuniuPbSystemKey);
		String sign = getMD5.md5(strbuff.toString()).toUpperCase();

		HashMap<String, String> map = new HashMap<String, String>();
		map.put("sign", sign);
		map.put("stamp", stamp);
		map.put("autoId", autoId + "");
		map.put("reportNo", reportNo);

		HttpUtil.getPlain(context, "https://www.service-one.example/V16/GetBankCreditCard.ashx", map, true,
				new UpdateDataInterface() {
			@Override
			public void onDataUpdated(Object object) {
				Gson g = new Gson();
				// The response text is parsed with Gson. Code 0 means success and the result list
				// is handed to the adapter; any other code shows the server's msg as a toast. A
				// null parse result, as Gson returns for an empty body, is ignored.
				CreditDetailOutPut bean = g.fromJson(object.toString(), CreditDetailOutPut.class);
				if (bean != null) {
					if (bean.getCode() == 0) {
						adapter.setDetails(bean.getResultInfo());
					} else {
						ToastUtil.show2(context, bean.getMsg());
					}
				}
			}
		});

	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_credit_detail;
	}

	@Override
	protected void initViews() {
		reportNo = getIntent().getStringExtra("reportNo");
		autoId = getIntent().getIntExtra("autoId", 0);
		// Cached here because requestCreditDetail reads the signing key from it.
		app = (ZXApplication) this.getApplication();
		context = this;
		// 组件初始化
		findViews();

		// 集合设置
		setupList();

		// 事件绑定
		bindListeners();

		// 列表数据加载
		requestCreditDetail();
	}

}
