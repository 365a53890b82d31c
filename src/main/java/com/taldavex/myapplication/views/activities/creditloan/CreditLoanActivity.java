/*
 * Shows one loan product's detail screen, with layout and actions chosen by the "identy" extra of
 * the launching Intent. initViews reads the extras and binds views and bridge handlers through
 * initViews9. It then runs the matching product's setup method and its state-update method. Each
 * update method picks a state and either shows the native scroll view, with its amount and action
 * button, or loads a full page into creditWebView. When a state means the product is not open yet,
 * a Runnable posted on handler counts countdownSeconds down once a second; at zero it refetches
 * the quota or limit and reruns the update. onDestroy removes both countdown tasks and clears the
 * static instance field.
 */
package com.taldavex.myapplication.views.activities.creditloan;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.github.lzyzsd.jsbridge.BridgeHandler;
import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.github.lzyzsd.jsbridge.CallBackFunction;
import com.google.gson.Gson;
import com.taldavex.myapplication.R;
import com.taldavex.myapplication.ZXApplication;
import com.taldavex.myapplication.interfaces.QuotaInterface;
import com.taldavex.myapplication.interfaces.UpdateDataInterface;
import com.taldavex.myapplication.models.bean.CheckCardWebBean;
import com.taldavex.myapplication.models.bean.output.BaseTowOutput;
import com.taldavex.myapplication.models.bean.output.CreditLimtOutput;
import com.taldavex.myapplication.models.bean.output.QuoTaOutput;
import com.taldavex.myapplication.models.bean.output.XiaoHuaLoginOutput;
import com.taldavex.myapplication.services.HttpUtil;
import com.taldavex.myapplication.utils.CommonUtil;
import com.taldavex.myapplication.utils.ToastUtil;
import com.taldavex.myapplication.utils.Utility;
import com.taldavex.myapplication.views.activities.frame.BaseActivity;
import com.taldavex.myapplication.views.activities.smallwinloan.LoanListActivity;
import com.taldavex.myapplication.views.activities.smallwinloan.SmallWinLoanInfoActivity;
import com.taldavex.myapplication.views.activities.web.ResultWebViewActivity;
import com.taldavex.myapplication.views.view.JumpingBean.JumpingBeans;
import com.taldavex.myapplication.views.view.RatingLib.UnitUtil;
import com.taldavex.myapplication.views.view.SearchZXDialog;
import com.taldavex.myapplication.views.view.ShSwitchView;
import com.taldavex.myapplication.xhjsbridge.UI.MainActivity;
import com.umeng.analytics.MobclickAgent;
import com.wangyal.util.GsonUtil;
import com.lanmevel.uamodule.util.UACountUtil;

import java.io.Serializable;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Most fields are filled once in initViews and then read by the update methods and click
 * listeners. quotaOutput and creditLimitOutput are replaced when a countdown ends and a fresh
 * response arrives.
 */
public class CreditLoanActivity extends BaseActivity {

	private ScrollView creditScrollView;
	private BridgeWebView creditWebView;
	private TextView estimateText;
	private TextView preMoneyText;
	private TextView creditNameText;//姓名
	private TextView goToLoanText;//去贷款
	private TextView backText;//返回
	private TextView centerText;
	private BridgeWebView commitWebView;
	private TextView stateText;//状态文本
	private LinearLayout hasMoneyLayout;//有钱界面
	private TextView hasMoneyFirstText;//有钱界面，钱的整数部分
	private TextView hasMoneySecondText;//有钱界面，钱的小数部分
	private QuoTaOutput quotaOutput;
	private String reportNo = "";
	private String autoId;
	private String userId;
	private String userName = "";
	private String title;//小花的标题
	private String status;//小花的状态
	private int productId;
	private int maxAmount;//小花的额度
	private ZXApplication app;
	private Bundle extras;
	private LinearLayout remindLayout;
	/**
	 * Shared by both countdown tasks. Each tick decrements it before formatting, so the first text
	 * shown is one second below the seeded duration.
	 */
	private int countdownSeconds = 0;//  剩余多少秒可以领取
	private JumpingBeans jumpingBeans;
	/**
	 * Read from the "amount" extra. The xykd views show it as the whole-number part, and it is
	 * forwarded to SmallWinLoanInfoActivity.
	 */
	private int amount = 0;//xykd的授信额度
	private CreditLimtOutput creditLimitOutput;
	private String url;
	/**
	 * Set in initViews and cleared in onDestroy only while it still points to this activity. A
	 * newer instance created before an older one is destroyed keeps its own reference.
	 */
	public static CreditLoanActivity instance;
	private Context context;
	/**
	 * Built on the thread that constructs the activity, so the posted countdown tasks run there
	 * and may update views directly.
	 */
	Handler handler = new Handler();
	/**
	 * The quota last shown by updatePpdState. The loan action sends it on as the "money" extra.
	 */
	private int money;

	@Override
	protected int getLayoutId() {
		return R.layout.activity_credit_loan;
	}

	@Override
	protected void initViews() {
		context = this;
		instance = this;
		// The Bundle is kept in a field because the loan action later adds keys to it and forwards
		// all of it.
		extras = getIntent().getExtras();
		reportNo = extras.getString("reportNo");
		userId = extras.getString("userId");
		autoId = extras.getString("autoId");
		quotaOutput = (QuoTaOutput) extras.getSerializable("quota");
		creditLimitOutput = (CreditLimtOutput) extras.getSerializable("xykdlimit");
		amount = extras.getInt("amount");
		userName = extras.getString("userName");
		app = (ZXApplication) getApplication();
		String identy = extras.getString("identy");
		productId = extras.getInt("productid");
		title = extras.getString("title");
		// maxAmount and amount both come from the same "amount" extra. The xhqb view reads
		// maxAmount and the xykd views read amount.
		maxAmount = extras.getInt("amount");
		status = extras.getString("status");
		// Views must be bound before the switch, because every setup and update method writes to
		// them.
		initViews9();
		// For a value other than the three cases, url stays unset and no setup runs. The screen
		// keeps its layout defaults, and only the back button gets wired.
		switch (identy) {
            case "xn_ppd":
                url = "https://service.lender.example//h5/ppd/about.html";
                setupPpdView();
                updatePpdState();
                break;
            case "xn_xykd"://小赢卡贷
                url = "https://service.lender.example/h5/xykd/about.html";
                setupXykdView();
                updateXykdState();
                break;
            case "xn_xhqb"://小花钱包
                url = "https://service.lender.example/h5/xhqb/about.html";
                setupXhqbView();
                updateXhqbState();
                break;
            default:
                break;
        }

		setBackClickListener();
	}

	/**
	 * 小花钱包
	 */
	private void setupXhqbView() {
		preMoneyText.setVisibility(View.VISIBLE);
		preMoneyText.setText("最高额度");
		jumpingBeans = JumpingBeans.from(estimateText).animateDots().build();
		estimateText.setVisibility(View.GONE);
		hasMoneyLayout.setVisibility(View.VISIBLE);
		centerText.setText(title);
		// The product's about page loads here. The getContentHeight handler later resizes this
		// view to fit the page.
		commitWebView.loadUrl(url);
		creditNameText.setText(app.getFirstUserName());
		hasMoneyFirstText.setText(maxAmount + ".");
	}

	private void setBackClickListener() {
		backText.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				finish();
			}
		});
	}

	/**
	 * 拍拍贷
	 */
	private void setupPpdView() {
		preMoneyText.setVisibility(View.VISIBLE);
		preMoneyText.setText("预授信额度");
		jumpingBeans = JumpingBeans.from(estimateText).animateDots().build();
		centerText.setText("征信贷款");

		commitWebView.loadUrl(url);
		creditNameText.setText(app.getFirstUserName());
		// countdownSeconds is seeded here from the open time received at start, and reseeded by
		// updatePpdState whenever it starts the countdown task.
		countdownSeconds = quotaOutput.getOpenTime();
	}

	/**
	 * 小赢卡贷
	 */
	private void setupXykdView() {
		preMoneyText.setVisibility(View.VISIBLE);
		preMoneyText.setText("最高额度");
		jumpingBeans = JumpingBeans.from(estimateText).animateDots().build();
		centerText.setText("小赢卡贷");

		commitWebView.loadUrl(url);
		// A non-empty name from the extras wins. Null or empty falls back to the application's
		// first user name.
		if (TextUtils.isEmpty(userName))
			creditNameText.setText(app.getFirstUserName());
		else
			creditNameText.setText(userName);
		// The "xykdlimit" extra must carry a response whose data is present, since its open time
		// is read here and its state in updateXykdState.
		countdownSeconds = creditLimitOutput.getData().getOpenTime();
	}

	/**
	 * Binds every view used later and registers two bridge handlers: goWeb on creditWebView and
	 * getContentHeight on commitWebView. Neither handler calls function, so the page receives no
	 * reply.
	 */
	private void initViews9() {
		estimateText = (TextView) findViewById(R.id.tv_estimate);
		preMoneyText = (TextView) findViewById(R.id.tv_pre_money);
		goToLoanText = (TextView) findViewById(R.id.tv_go_to_loan);
		backText = (TextView) findViewById(R.id.back);
		centerText = (TextView) findViewById(R.id.center);
		commitWebView = (BridgeWebView) findViewById(R.id.web_commit);
		hasMoneyLayout = (LinearLayout) findViewById(R.id.ll_has_money);
		hasMoneyFirstText = (TextView) findViewById(R.id.tv_has_money_first);
		hasMoneySecondText = (TextView) findViewById(R.id.tv_has_money_second);
		creditNameText = (TextView) findViewById(R.id.tv_credit_name);
		creditScrollView = (ScrollView) findViewById(R.id.scroll_credit_loan);
		creditWebView = (BridgeWebView) findViewById(R.id.web_credit_loan);
		stateText = (TextView) findViewById(R.id.tv_state);
		remindLayout = (LinearLayout) findViewById(R.id.ll_remind_ppd);

		creditWebView.registerHandler("goWeb", new BridgeHandler() {
			@Override
			public void handler(String data, CallBackFunction function) {
				Log.i("CreditLoanActivity", "handler = goWeb, data from web = " + data);
				// The page's JSON is parsed into CheckCardWebBean, and its msg selects the action.
				// A msg matching no case does nothing.
				CheckCardWebBean bean = GsonUtil.fromJson(data, CheckCardWebBean.class);
				String type = bean.getMsg();
				String title = bean.getTitle();
				String url = bean.getUrl();
				Intent intent = new Intent();

				switch (type) {
					case "重新申请":
						Log.d("CreditLoanActivity", "==启动==" + "  activity");
						UACountUtil.countEvent("x_d_a", context);
						MobclickAgent.onEvent(context, "x_d_a");
						// Asks the list screen, through its static current reference, to reload
						// the quota, then closes this screen. The list screen must still exist for
						// this to work.
						LoanListActivity.current.requestQuota();
						finish();
						break;
					case "去还款":////去还款
						Log.d("CreditLoanActivity", "==启动==" + url);
						UACountUtil.countEvent("x_d_p", context);
						MobclickAgent.onEvent(context, "x_d_p");

						intent.setClass(context, ResultWebViewActivity.class);
						intent.putExtra("title", title);
						intent.putExtra("url", url);
						startActivity(intent);
						// The repayment page replaces this screen. The reason page opened just
						// below keeps this screen in the back stack.
						finish();
						break;
					case "查看原因":////查看原因
						Log.d("CreditLoanActivity", "==启动==" + url);
						UACountUtil.countEvent("x_d_r", context);
						MobclickAgent.onEvent(context, "x_d_r");
						intent.setClass(context, ResultWebViewActivity.class);
						intent.putExtra("title", title);
						intent.putExtra("url", url);
						startActivity(intent);
						break;
					case "添加银行卡":////添加银行卡
						intent.setClass(context, CheckCardActivity.class);
						intent.putExtra("loanid", bean.getResult());
						// Request code 1 is not checked on return. onActivityResult reacts only to
						// result code 11.
						startActivityForResult(intent, 1);
						break;
					case "打开SDK":
						CommonUtil.openSdk((Activity) context, "secondPpd", "", "", "");
						finish();
						break;
				}
			}
		});
		/**
		 * 获取H5内容高度
		 */
		commitWebView.registerHandler("getContentHeight", new BridgeHandler() {
			@Override
			public void handler(String data, CallBackFunction function) {
				Log.i("getContentHeight", "handler = goWeb, data from web = " + data);
				// If parsing throws, the handler prints the error and leaves the layout unchanged.
				float contentHeight = 0;
				try {
					JSONObject root = new JSONObject(data);
					// The height arrives as a JSON number or string, whole or decimal.
					contentHeight = (float) root.getDouble("contentHeight");//webView内容高度

					/*
					 * webview的布局参数重设，宽为屏幕宽度,高自适应内容高度
					 */
					float w = UnitUtil.dpToPx(context, contentHeight);
					// These params are LinearLayout.LayoutParams, so commitWebView's parent must
					// be a LinearLayout. The width is the full screen width in pixels.
					LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
							getResources().getDisplayMetrics().widthPixels, (int) w);
					commitWebView.setLayoutParams(params);
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		});
	}

	/**
	 * 设置立即贷款按钮的点击事件
	 *
	 * @param msg
	 */
	private void setActionButton(final String msg) {
		goToLoanText.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				Intent intent = new Intent();
				switch (msg) {
					case "去更新征信报告":// 更新信用报告
						UACountUtil.countEvent("x_d_u", context);
						MobclickAgent.onEvent(context, "x_d_u");
						SearchZXDialog searchZXDialog = new SearchZXDialog(CreditLoanActivity.this);
						searchZXDialog.setCanceledOnTouchOutside(true);
						searchZXDialog.show();
						break;
					case "尝试其他贷款":// 尝试其他贷款
						UACountUtil.countEvent("x_d_l", context);
						MobclickAgent.onEvent(context, "x_d_l");
						intent.setClass(context, ResultWebViewActivity.class);
						intent.putExtra("title", quotaOutput.getTitle());
						intent.putExtra("url", quotaOutput.getUrl());
						// finish only marks the activity for closing, so the startActivity call
						// after it still launches the page.
						finish();
						startActivity(intent);
						break;
					case "征信贷款":// 征信贷款
						UACountUtil.countEvent("x_d_g_l", context);
						MobclickAgent.onEvent(context, "x_d_g_l");
						intent.setClass(context, CreditLoanInfoActivity.class);
						// The keys go into the stored extras Bundle, so the next screen gets every
						// original extra plus these. money holds the quota from the last ppd
						// update.
						extras.putString("reportNo", reportNo);
						extras.putInt("money", money);
						extras.putString("autoId", autoId);
						// getTerms must return a Serializable object, or this cast throws
						// ClassCastException.
						extras.putSerializable("terms", (Serializable) quotaOutput.getTerms());
						extras.putInt("cut", quotaOutput.getCut());
						intent.putExtras(extras);
						startActivity(intent);
						break;
				}
			}
		});
	}



	/**
	 * Sends an empty parameter map. When the flag is true, the response replaces the field and
	 * updateXykdState runs again, which may restart the countdown. Otherwise only the server
	 * message is toasted, and the state shown stays as it was.
	 */
	private void requestXykdLimit() {
		HashMap<String, Object> map = new HashMap<String, Object>();
		String endUrl = "https://service.lender.example/mobile/xykd/limitMethod.do";
		HttpUtil.getBaseLong(context, endUrl, map, false, new UpdateDataInterface() {
			@Override
			public void onDataUpdated(Object result) {
				CreditLimtOutput creditLimitOutput = GsonUtil.fromJson(result.toString(), CreditLimtOutput.class);
				if (creditLimitOutput.getFlag()) {
					CreditLoanActivity.this.creditLimitOutput = creditLimitOutput;
					updateXykdState();
				} else {
					ToastUtil.show2(context, creditLimitOutput.getMsg());
				}
			}
		});
	}

	/**
	 * Splits seconds into hours, minutes and seconds with no zero padding. For 3725: minute 62 and
	 * second 5, then hour 1 and minute 2, giving "1时2分5秒". Any value under 60 gives "0时0分N秒".
	 */
	public String formatDuration(int time) {

		int second = time;
		int minute = 0;
		int hour = 0;
		if (second >= 60) {
			minute = second / 60;
			second = second % 60;
		}
		if (minute >= 60) {
			hour = minute / 60;
			minute = minute % 60;
		}
		return hour + "时" + minute + "分" + second + "秒";
	}

	Runnable ppdCountdownTask = new Runnable() {

		@Override
		public void run() {
			// Seeded with 3, the ticks show 2, 1 and 0 one second apart, and only the positive
			// values repost. At exactly zero the quota is requested once with the stored user's
			// id. The callback stores the new quotaOutput and reruns updatePpdState, which starts
			// a new countdown if the state is still 41 with a positive open time.
			countdownSeconds--;
			String remindTime = formatDuration(countdownSeconds);
			goToLoanText.setText("离开始还有：" + remindTime);

			if (countdownSeconds > 0) {
				handler.postDelayed(this, 1000);
			} else if (countdownSeconds == 0) {
				CommonUtil.requestQuota(context, reportNo, autoId, Utility.getUserInfo(context).getUserId(), new QuotaInterface() {
					@Override
					public void onQuotaLoaded(QuoTaOutput quotaOutput) {
						CreditLoanActivity.this.quotaOutput = quotaOutput;
						//刷新信用借款界面
						updatePpdState();
					}
				});
			}
		}
	};
	/**
	 * 更新小赢卡贷开启倒计时
	 */
	Runnable xykdCountdownTask = new Runnable() {

		@Override
		public void run() {
			// Same tick and formatting as ppdCountdownTask, but reaching zero calls
			// requestXykdLimit, whose success path reruns updateXykdState.
			countdownSeconds--;
			String remindTime = formatDuration(countdownSeconds);
			goToLoanText.setText("离开始还有：" + remindTime);
			if (countdownSeconds > 0) {
				handler.postDelayed(this, 1000);
			} else if (countdownSeconds == 0) {
				requestXykdLimit();
			}
		}
	};

	/**
	 * 更新拍拍贷，根据状态显示相应的界面
	 */
	private void updatePpdState() {
		// Resets the remind row and the button to hidden, enabled and blue first, so states that
		// do not set them start from this default on every rerun.
		remindLayout.setVisibility(View.GONE);
		goToLoanText.setEnabled(true);
		goToLoanText.setClickable(true);
		goToLoanText.setFocusable(true);
		goToLoanText.setTextColor(getResources().getColor(R.color.credit_detail_blue));
		// States 11, 13, 14, 41, 42 and 50 show the native amount view. State 12 shows the
		// animated estimate text. States 21 to 35, and any unlisted value, hide the scroll view
		// and load quotaOutput's url full-screen.
		switch (quotaOutput.getPpdState()) {
			case 11:
				creditScrollView.setVisibility(View.VISIBLE);
				creditWebView.setVisibility(View.GONE);
				estimateText.setVisibility(View.GONE);
				hasMoneyLayout.setVisibility(View.VISIBLE);
				commitWebView.setVisibility(View.VISIBLE);
				money = quotaOutput.getQuota();
				hasMoneyFirstText.setText(money + ".");
				goToLoanText.setText("去更新征信报告");
				stateText.setText(quotaOutput.getMsg());
				setActionButton("去更新征信报告");
				break;
			case 12:// 额度预估中，按钮不可点
				creditScrollView.setVisibility(View.VISIBLE);
				creditWebView.setVisibility(View.GONE);
				hasMoneyLayout.setVisibility(View.GONE);
				estimateText.setVisibility(View.VISIBLE);
				commitWebView.setVisibility(View.VISIBLE);
				// State 12 keeps the button enabled but not clickable, and it keeps whatever text
				// and listener it had before.
				goToLoanText.setClickable(false);
				goToLoanText.setFocusable(false);
				break;
			case 13:// 尝试其他贷款
				creditScrollView.setVisibility(View.VISIBLE);
				creditWebView.setVisibility(View.GONE);
				estimateText.setVisibility(View.GONE);
				hasMoneyLayout.setVisibility(View.VISIBLE);
				commitWebView.setVisibility(View.VISIBLE);
				money = quotaOutput.getQuota();
				hasMoneyFirstText.setText(money + ".");
				stateText.setText(quotaOutput.getMsg());
				goToLoanText.setText("尝试其他贷款");
				setActionButton("尝试其他贷款");
				break;
			case 14:// 可以贷款
				creditScrollView.setVisibility(View.VISIBLE);
				creditWebView.setVisibility(View.GONE);
				estimateText.setVisibility(View.GONE);
				hasMoneyLayout.setVisibility(View.VISIBLE);
				commitWebView.setVisibility(View.VISIBLE);
				money = quotaOutput.getQuota();
				hasMoneyFirstText.setText(money + ".");
				stateText.setText(quotaOutput.getMsg());
				goToLoanText.setText("马上去贷款");
				setActionButton("征信贷款");
				break;
			case 21:
				creditScrollView.setVisibility(View.GONE);
				creditWebView.setVisibility(View.VISIBLE);
				creditWebView.loadUrl(quotaOutput.getUrl());
				break;
			case 22:
				creditScrollView.setVisibility(View.GONE);
				creditWebView.setVisibility(View.VISIBLE);
				creditWebView.loadUrl(quotaOutput.getUrl());
				break;
			case 23:
				creditScrollView.setVisibility(View.GONE);
				creditWebView.setVisibility(View.VISIBLE);
				creditWebView.loadUrl(quotaOutput.getUrl());
				break;
			case 31:
				creditScrollView.setVisibility(View.GONE);
				creditWebView.setVisibility(View.VISIBLE);
				creditWebView.loadUrl(quotaOutput.getUrl());
				break;
			case 32:
				creditScrollView.setVisibility(View.GONE);
				creditWebView.setVisibility(View.VISIBLE);
				creditWebView.loadUrl(quotaOutput.getUrl());
				break;
			case 33:
				creditScrollView.setVisibility(View.GONE);
				creditWebView.setVisibility(View.VISIBLE);
				creditWebView.loadUrl(quotaOutput.getUrl());
				break;
			case 34:
				creditScrollView.setVisibility(View.GONE);
				creditWebView.setVisibility(View.VISIBLE);
				creditWebView.loadUrl(quotaOutput.getUrl());
				break;
			case 35:
				creditScrollView.setVisibility(View.GONE);
				creditWebView.setVisibility(View.VISIBLE);
				creditWebView.loadUrl(quotaOutput.getUrl());
				break;
			case 41:// 领取时间未到
				creditScrollView.setVisibility(View.VISIBLE);
				creditWebView.setVisibility(View.GONE);
				estimateText.setVisibility(View.GONE);
				hasMoneyLayout.setVisibility(View.VISIBLE);
				commitWebView.setVisibility(View.VISIBLE);
				money = quotaOutput.getQuota();
				hasMoneyFirstText.setText(money + ".");
				stateText.setText(quotaOutput.getMsg());
				goToLoanText.setTextColor(getResources().getColor(R.color.text_bbs));
				// The button stays disabled and grey, and each countdown tick overwrites its text
				// with the time left.
				goToLoanText.setEnabled(false);
				int duration = quotaOutput.getOpenTime();

				// The countdown starts only when the fresh open time is positive. It counts down
				// countdownSeconds, reseeded from this duration.
				if (duration > 0) {
					// Replaces the value seeded in setupPpdView with the open time from the
					// current response.
					countdownSeconds = duration;
					handler.postDelayed(ppdCountdownTask, 1000);
				}
				break;
			case 42:// 满额了
				creditScrollView.setVisibility(View.VISIBLE);
				creditWebView.setVisibility(View.GONE);
				estimateText.setVisibility(View.GONE);
				hasMoneyLayout.setVisibility(View.VISIBLE);
				commitWebView.setVisibility(View.VISIBLE);
				money = quotaOutput.getQuota();
				hasMoneyFirstText.setText(money + ".");
				stateText.setText(quotaOutput.getMsg());
				goToLoanText.setEnabled(false);
				goToLoanText.setTextColor(getResources().getColor(R.color.text_bbs));
				goToLoanText.setText("今日名额已满");
				// The remind row appears only when the response allows reminders. The switch still
				// gets its state and listener either way.
				if (quotaOutput.isCanRemind()) {
					remindLayout.setVisibility(View.VISIBLE);
				}
				ShSwitchView switchView = (ShSwitchView) findViewById(R.id.switch_view);
				// The switch's starting state is set before the listener below is attached, so
				// this call does not reach that listener.
				switchView.setOn(quotaOutput.isRemind());
				switchView.setOnSwitchStateChangeListener(new ShSwitchView.OnSwitchStateChangeListener() {
					@Override
					public void onSwitchStateChange(boolean isOn) {
						if (isOn) {
							// Turning the switch on posts the add request and turning it off posts
							// the delete request. Both use the same fields, and submitRemind
							// toasts the server message.
							submitRemind("https://service.lender.example/mobile/ppd/addRemind.action");
						} else {
							submitRemind("https://service.lender.example/mobile/ppd/delRemind.action");
						}
					}
				});
				break;
			case 50:// 查征信
				creditScrollView.setVisibility(View.VISIBLE);
				creditWebView.setVisibility(View.GONE);
				estimateText.setVisibility(View.GONE);
				hasMoneyLayout.setVisibility(View.VISIBLE);
				commitWebView.setVisibility(View.VISIBLE);
				money = quotaOutput.getQuota();
				hasMoneyFirstText.setText(money + ".");
				goToLoanText.setText("查征信");
				stateText.setText(quotaOutput.getMsg());
				// Shows a check label but binds the same report-update action as state 11.
				setActionButton("去更新征信报告");
				break;
			default:
				creditScrollView.setVisibility(View.GONE);
				creditWebView.setVisibility(View.VISIBLE);
				creditWebView.loadUrl(quotaOutput.getUrl());
				break;
		}
	}

	/**
	 * 更新小花钱包，显示相应的界面
	 */
	private void updateXhqbState() {
		// Unlike the other updates, this one does not reset the button colour. A status of exactly
		// "50" shows the ineligible path, and any other status, null included, gets the loan
		// button.
		remindLayout.setVisibility(View.GONE);
		goToLoanText.setEnabled(true);
		goToLoanText.setClickable(true);
		goToLoanText.setFocusable(true);
		if ("50".equals(status)) {
			goToLoanText.setText("查征信");
			stateText.setText("不满足申请条件");
			setActionButton("去更新征信报告");
		} else {
			goToLoanText.setText("马上去贷款");
			goToLoanText.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					HashMap<String, Object> map = new HashMap<>();
					// The login request mixes the stored user's id and phone with the
					// application's auto id, real name and location, and this screen's reportNo
					// and productId. On success it opens MainActivity with the returned url;
					// otherwise it toasts the message.
					map.put("appId", Utility.getUserInfo(context).getUserId());
					map.put("autoId", app.getAutoID(context));
					map.put("reportNo", reportNo);
					map.put("name", app.getRealName());
					map.put("phone", Utility.getUserInfo(context).getPhone());
					map.put("productId", productId);
					map.put("lng", app.getLongitude());
					map.put("lat", app.getLatitude());
					String endUrl = "https://service.lender.example/mobile/xhqb/getLogin";
					HttpUtil.getBaseLong(context, endUrl, map, true, new UpdateDataInterface() {
						@Override
						public void onDataUpdated(Object result) {
							XiaoHuaLoginOutput xiaoHuaLoginOutput = GsonUtil.fromJson(result.toString(), XiaoHuaLoginOutput.class);
							if (xiaoHuaLoginOutput.getFlag()) {
								Intent intent = new Intent();
								intent.setClass(context, MainActivity.class);
								intent.putExtra("url", xiaoHuaLoginOutput.getUrl());
								startActivity(intent);
							} else {
								ToastUtil.show2(context, xiaoHuaLoginOutput.getMsg());
							}
						}
					});
				}
			});
		}
	}

	/**
	 * 更新小赢卡贷的界面信息
	 */
	private void updateXykdState() {
		// Only states 14, 42 and 41 are handled. For any other state the button keeps the reset
		// look with its previous text and listener, and the views keep their earlier visibility.
		remindLayout.setVisibility(View.GONE);
		goToLoanText.setEnabled(true);
		goToLoanText.setClickable(true);
		goToLoanText.setFocusable(true);
		goToLoanText.setTextColor(getResources().getColor(R.color.credit_detail_blue));
		switch (creditLimitOutput.getData().getXykdState()) {
			case 14://满足申请条件，呈现贷款界面
				creditScrollView.setVisibility(View.VISIBLE);
				creditWebView.setVisibility(View.GONE);
				estimateText.setVisibility(View.GONE);
				hasMoneyLayout.setVisibility(View.VISIBLE);
				commitWebView.setVisibility(View.VISIBLE);
				// The amount comes from the extras, not from creditLimitOutput, so a refreshed
				// limit response updates the message but not the displayed amount.
				hasMoneyFirstText.setText(amount + ".");
				stateText.setText(creditLimitOutput.getData().getMsg());
				goToLoanText.setText("马上去贷款");
				goToLoanText.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View view) {
						UACountUtil.countEvent("XYGJ-cpdetail-daikuan", context);
						MobclickAgent.onEvent(context, "XYGJ-cpdetail-daikuan");
						Intent intent = new Intent(context, SmallWinLoanInfoActivity.class);
						intent.putExtra("amount", amount);
						startActivity(intent);
					}
				});
				break;
			case 42://满额了
				creditScrollView.setVisibility(View.VISIBLE);
				creditWebView.setVisibility(View.GONE);
				estimateText.setVisibility(View.GONE);
				hasMoneyLayout.setVisibility(View.VISIBLE);
				commitWebView.setVisibility(View.VISIBLE);
				hasMoneyFirstText.setText(amount + ".");
				stateText.setText(creditLimitOutput.getData().getMsg());
				goToLoanText.setEnabled(false);
				goToLoanText.setTextColor(getResources().getColor(R.color.text_bbs));
				goToLoanText.setText("今日名额已满");

				break;
			case 41://未到开放时间
				creditScrollView.setVisibility(View.VISIBLE);
				creditWebView.setVisibility(View.GONE);
				estimateText.setVisibility(View.GONE);
				hasMoneyLayout.setVisibility(View.VISIBLE);
				commitWebView.setVisibility(View.VISIBLE);
				hasMoneyFirstText.setText(amount + ".");
				stateText.setText(creditLimitOutput.getData().getMsg());
				goToLoanText.setTextColor(getResources().getColor(R.color.text_bbs));
				goToLoanText.setEnabled(false);
				// Reseeds countdownSeconds from the current response. Zero or a negative value
				// leaves the button disabled with no countdown running.
				int duration = creditLimitOutput.getData().getOpenTime();
				if (duration > 0) {
					countdownSeconds = duration;
					handler.postDelayed(xykdCountdownTask, 1000);
				}
				break;
		}
	}

	/**
	 * Uses userId from the extras as appId, unlike the xhqb login, which reads the stored user's
	 * id. The response is parsed with a plain Gson, and its msg is toasted whatever the outcome.
	 */
	private void submitRemind(String url) {
		HashMap<String, Object> map = new HashMap<String, Object>();
		map.put("reportNo", reportNo);
		map.put("autoId", autoId);
		map.put("appId", userId);
		map.put("userName", app.getFirstUserName());
		HttpUtil.getBaseLong(context, url, map, false, new UpdateDataInterface() {
			@Override
			public void onDataUpdated(Object result) {
				String resultString = result.toString();
				BaseTowOutput baseTowOutput = new Gson().fromJson(resultString, BaseTowOutput.class);
				ToastUtil.show2(context, baseTowOutput.getMsg());
			}
		});
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Result code 11 reloads quotaOutput's url in creditWebView, whatever the request code
		// was. super runs after this check in every case.
		if (resultCode == 11) {
			creditWebView.loadUrl(quotaOutput.getUrl());
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	protected void onDestroy() {
		// Removing both tasks stops queued ticks from touching views after destroy. A network
		// request already sent can still call back.
		handler.removeCallbacks(ppdCountdownTask);
		handler.removeCallbacks(xykdCountdownTask);
		if (instance == this) {
			instance = null;
		}
		super.onDestroy();
	}
}
