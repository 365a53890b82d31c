package com.taldavex.myapplication.views.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.taldavex.myapplication.R;
import com.taldavex.myapplication.interfaces.OkHttpDataInterface;
import com.taldavex.myapplication.models.bean.output.BaseTowOutput;
import com.taldavex.myapplication.services.WebApiClient;
import com.taldavex.myapplication.utils.OkHttpUtil;
import com.taldavex.myapplication.utils.ToastUtil;
import com.taldavex.myapplication.utils.Utility;
import com.taldavex.myapplication.utils.getMD5;
import com.taldavex.myapplication.views.activities.home.FastSearchActivity;
import com.taldavex.myapplication.views.activities.search.ChooseActivity;
import com.taldavex.myapplication.views.activities.search.SMSReasonActivity;
import com.loopj.android.http.JsonHttpResponseHandler;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.sql.Timestamp;
import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;

import okhttp3.Response;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;

public class GetZxReportActivity extends BaseActivity {
	public static GetZxReportActivity instance = null;
	private Context context;
	@InjectView(R.id.step_img) ImageView step_img;
	@InjectView(R.id.query_state_layout_search) LinearLayout layout_search; 	// first state
	@InjectView(R.id.query_state_layout_wait) RelativeLayout layout_wait; 		// third state
	@InjectView(R.id.query_state_layout_again) RelativeLayout layout_again; 	// second state
	@InjectView(R.id.query_wait_ll) LinearLayout waitLayout; 
	@InjectView(R.id.query_wait_time) TextView waitTimeTextView; 
	@InjectView(R.id.query_wait_str) TextView waitStrTextView; 
	@InjectView(R.id.et_code) EditText etCode;
	@InjectView(R.id.tv_code_again) TextView tvCodeAgain;
	@InjectView(R.id.tv_msg) TextView tvMsg;
	@InjectView(R.id.id_card_layout) LinearLayout llCard;
	@InjectView(R.id.btn_search) Button btnSearch;
	@InjectView(R.id.btn_get_search_code) Button btnGetSearch;
	
	private String timestamp;
	private int queryStep;
	long elapsedMillis = 1000;
	private int requestModel;
	private String cookies = "";
	
	Timer timer;
	
	final Handler waitHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			if (msg.what == 1) {
				elapsedMillis += 1000;
				waitTimeTextView.setText(formatElapsed(elapsedMillis));
			}
			super.handleMessage(msg);
		}
	};
	
	// define a TimerTask
	TimerTask waitTask = new TimerTask() {
		@Override
		public void run() {
			Message message = new Message();
			message.what = 1;
			waitHandler.sendMessage(message);
		}
	};
	
	private CountDownTimer codeCountDown = new CountDownTimer(40 * 3 * 1000, 1000) {
		@Override
		public void onTick(long millisUntilFinished) {
			tvCodeAgain.setText((millisUntilFinished / 1000) + "秒后重发");
			tvCodeAgain.setTextColor(getResources().getColor(R.color.white));
			tvCodeAgain.setBackgroundResource(R.color.dark_grey);
		}
		
		@Override
		public void onFinish() {
			tvCodeAgain.setEnabled(true);
			tvCodeAgain.setText("重新发送");
			tvCodeAgain.setTextColor(getResources().getColor(R.color.text_blue));
			tvCodeAgain.setBackgroundResource(R.drawable.option_community_kuang);
		}
	};
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_get_zx_report);
		
		ButterKnife.inject(this);
		this.context = this;
		instance = this;
		timestamp = String.valueOf(new Timestamp(System.currentTimeMillis()).getTime());
		requestModel = app.getRenhang_requestmodel();
		
		Intent intent = getIntent();
		String msg = intent.getStringExtra("msg");
		elapsedMillis = intent.getLongExtra("millisecond", 0);
		
		if (elapsedMillis == 0) {
			waitLayout.setVisibility(View.GONE);
		}
		
		waitTimeTextView.setText(formatElapsed(elapsedMillis));
		
		updateQueryState(msg);
		
		waitStrTextView.setText(Html.fromHtml(getString(R.string.query_wait_str)));
	}
	
	@Override
	protected void onStop() {
		super.onStop();
		if (timer != null) {
			timer.cancel();
		}
	}
	
	/**update state of query */
	private void updateQueryState(String msg) {
		Log.d("GetZxReportActivity", "===="+msg);
		
		if (msg.contains("可以输入验证码进行验证")) {
			// 可以输入验证码
			llCard.setVisibility(View.VISIBLE);
			btnGetSearch.setVisibility(View.VISIBLE);
			step_img.setImageResource(R.drawable.ic_step_three);
			tvMsg.setText(R.string.has_info_code);
			btnSearch.setText("获取报告");
			queryStep = 0;
			
			layout_again.setVisibility(View.GONE);
			layout_search.setVisibility(View.VISIBLE);
			layout_wait.setVisibility(View.GONE);
		}
		else if ("验证未通过,请重新回答问题".equals(msg)) {
			// 验证未通过
			llCard.setVisibility(View.GONE);
			btnGetSearch.setVisibility(View.GONE);
			step_img.setImageResource(R.drawable.ic_step_two);
			tvMsg.setText("验证未通过，请重新验证");
			btnSearch.setText("重新验证");
			queryStep = 1;
			
			layout_again.setVisibility(View.VISIBLE);
			layout_search.setVisibility(View.GONE);
			layout_wait.setVisibility(View.GONE);
		}
		else if ("您提交的个人信用报告查询申请正在受理，请耐心等待".equals(msg)) {
			// 已在征信平台提交报告申请, 没有可供查询的报告
			llCard.setVisibility(View.GONE);
			btnGetSearch.setVisibility(View.GONE);
			step_img.setImageResource(R.drawable.ic_step_two);
			tvMsg.setText(msg);
			btnSearch.setText("返  回");
			queryStep = 2;
			
			layout_again.setVisibility(View.GONE);
			layout_search.setVisibility(View.GONE);
			layout_wait.setVisibility(View.VISIBLE);
			
			startWaitTimer();
		}
		else if (msg.contains("请在24小时后访问平台获取结果")) {
			llCard.setVisibility(View.GONE);
			btnGetSearch.setVisibility(View.GONE);
			step_img.setImageResource(R.drawable.ic_step_two);
			tvMsg.setText(msg);
			btnSearch.setText("返  回");
			queryStep = 2;
			
			layout_again.setVisibility(View.GONE);
			layout_search.setVisibility(View.GONE);
			layout_wait.setVisibility(View.VISIBLE);
			
			startWaitTimer();
		}
		else {
			// hide the message and button
			llCard.setVisibility(View.GONE);
			btnGetSearch.setVisibility(View.GONE);
			step_img.setImageResource(R.drawable.ic_step_two);
			tvMsg.setText(msg);
			btnSearch.setText("返  回");
			queryStep = 2;
			
			layout_again.setVisibility(View.GONE);
			layout_search.setVisibility(View.GONE);
			layout_wait.setVisibility(View.VISIBLE);
			
			startWaitTimer();
		}
	}

	@OnClick(R.id.btn_search)
	public void onSearchClick(Button btn) {
		
		switch (queryStep) {
		case 0:
			if(!isNetworkAvailable()){
				showToast(getString(R.string.network_connect_fail));
				break;
			}
			
			String code = etCode.getText().toString();
			if (code == null || code.length() == 0) {
				ToastUtil.show2(this, getString(R.string.id_code_blank));
				break;
			}
			
			if (containsSpace(code)) {
				ToastUtil.show2(this, getString(R.string.id_code_blank));
				break;
			}
			
			if (code.length() != 6) {
				ToastUtil.show2(this, "请先输入正确的身份验证码，再查询报告");
				break;
			}
			
			queryReportByCode(code);
			break;
		case 1:
			startActivity(new Intent(this, ChooseActivity.class));
			finish();
			break;
		case 2:
			finish();
			break;
		default:
			break;
		}
	}
	
	@OnClick(R.id.btn_validate_again)
	public void onSwitchSearchClick() {
		Intent intent = new Intent();
		Class<?> targetClass = app.isFastSafetySelect() ? FastSearchActivity.class : ChooseActivity.class;
		intent.setClass(context, targetClass);
		startActivity(intent);
		finish();
	}
	
	@OnClick(R.id.tv_code_again)
	public void onCodeAgainClick() {
		codeCountDown.start();
		tvCodeAgain.setEnabled(false);
		
		if (requestModel == 0) {
			queryReport("");
		}
		else {
			sendTradeCode();
		}
	}
	
	@OnClick(R.id.btn_get_search_code)
	public void onGetSearchCodeClick(Button btn) {
		startActivity(new Intent(this, SMSReasonActivity.class));
	}
	
	/**
	 * Query report with url 
	 */
	private void queryReport(final String tradeCode) {
		cookies = app.getZxQuestionCookies();
		
		String url = "https://ipcrs.pbccrc.org.cn/reportAction.do?method=queryReport";
		String referer = "https://ipcrs.pbccrc.org.cn/menu.do";
		
		OkHttpUtil.getWithRefererCookie(context, url, true, referer, cookies, new OkHttpDataInterface() {
			
			@Override
			public void onResponse(Response httpResponse) {
				if(httpResponse.isSuccessful()){
					cookies = cookies + OkHttpUtil.extractCookies(httpResponse).toString();
					try {
						byte[] result = httpResponse.body().bytes();
						new String(result, "gbk");
						
						if(TextUtils.isEmpty(tradeCode)){
							sendCodeAgain();
						}else{
							checkTradeCode(tradeCode);
						}
						
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
			}
		});
	}
	/**
	 * 向服务端请求身份验证码
	 */
	private void sendTradeCode() {
		HashMap<String, Object> params = new HashMap<String, Object>();
		params.put("session_token", app.getValidateCode().getSessionToken());
		
		OkHttpUtil.getWithHeader(context, "https://api.reportservice.example/V8/tradeCode.ashx", true, params, false, null, new OkHttpDataInterface() {
			
			@Override
			public void onResponse(Response httpResponse) {
				if(httpResponse.isSuccessful()){
					try {
						byte[] result = httpResponse.body().bytes();
						String body = new String(result, "utf-8");
						final BaseTowOutput output = new Gson().fromJson(body, BaseTowOutput.class);
						
						runOnUiThread(new Runnable() {
							@Override
							public void run() {
								ToastUtil.show2(context, output.getMsg());
							}
						});
					} catch (UnsupportedEncodingException e) {
						e.printStackTrace();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
			}
		});
	}
	/**
	 * Asks the credit platform to send the identity code again
	 */
	private void sendCodeAgain() {
		String url = "https://ipcrs.pbccrc.org.cn/reportAction.do?num="+ Math.random();
		String referer = "https://ipcrs.pbccrc.org.cn/reportAction.do?method=queryReport";
		String body = "method=sendAgain&reportformat=21";
		
		OkHttpUtil.postWithRefererCookie(context, body, url, true, referer, cookies, new OkHttpDataInterface() {
			@Override
			public void onResponse(Response httpResponse) {
				if(httpResponse.isSuccessful()){
					cookies = cookies + OkHttpUtil.extractCookies(httpResponse).toString();
					
					try {
						byte[] result = httpResponse.body().bytes();
						final String response = new String(result, "gbk");
						
						Log.d("----------getSearchCodeAgain--------->>>>>>", "Ok");
						
						runOnUiThread(new Runnable() {
							@Override
							public void run() {
								String msg = "身份验证码已过期!";
								if (response.equals("success")) {	// success
									Log.d("----------getSearchCodeAgain--------->>>>>>", response);
									msg = "身份验证码发送成功， 请查看您的手机！";
								}
								else {
									// 未发送成功时回到输入验证码状态
									updateQueryState("可以输入验证码进行验证");
								}
								ToastUtil.show2(context, msg);
							}
						});
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
			}
		});
	}
	
	/**
	 * Queries the report with the identity code
	 */
	void queryReportByCode(final String code) {
		if (requestModel == 0) {
			queryReport(code);
			return;
		}
		showProgress();
		
		String sign = getMD5.digest(Utility.getAccount(context).getSessionId() + app.key);
		String url = "/v2/get_creditreport.ashx?session_token=" + app.getValidateCode().getSessionToken()
				+ "&autoid=" 	+ app.getAutoID(context) 
				+ "&searchcode=" + code 
				+ "&user_id=" 	+ Utility.getAccount(context).getUserId();
		
		Log.d("GetZxReportActivity", "/v2/get_creditreport.ashx");
		
		WebApiClient.getWithSession(url, Utility.getAccount(context).getSessionId(), sign, null, new JsonHttpResponseHandler() {
			@Override
			public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
				try {
					Log.d("GetZxReportActivity", response.toString());
					int code = getCode(response);
					String msg = getMsg(response);
					response.getInt("code");
					if (code == 0) {
						app.setCurReport(response);
						// go to the report activity
						Intent intent = new Intent(GetZxReportActivity.this, ReportActivity.class);
						String reportNo = response.getString("reportno");
						String autoId = app.getAutoID(context);
						
						Bundle bundle = new Bundle();
						bundle.putString("reportNo", reportNo);
						bundle.putString("autoId", autoId);
						intent.putExtras(bundle);
						startActivity(intent);
						finish();
					}
					else {
						if (msg.contains("查询码输入错误")) {
							msg += ",(验证码可能失效哦!)";
						}
						ToastUtil.show2(GetZxReportActivity.this, msg);
					}
					
				} catch (JSONException e) {
					ToastUtil.show2(GetZxReportActivity.this, getString(R.string.json_exception));
					Log.e("GetZxReportActivity", "There was an error packaging JSON", e);
				}
				hideProgress();
			}
			
			@Override
			public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
				hideProgress();
				ToastUtil.show2(GetZxReportActivity.this, getString(R.string.server_fail));
				Log.e("GetZxReportActivity", "Error");
			}
		});
	}
	
	/**
	 * Check the user's trade code
	 */	
	private void checkTradeCode(final String tradeCode) {
		String body = "method=checkTradeCode&code="+tradeCode+"&reportformat=21";
		String url = "https://ipcrs.pbccrc.org.cn/reportAction.do";
		String referer = "https://ipcrs.pbccrc.org.cn/reportAction.do?method=queryReport";
		
		OkHttpUtil.postWithRefererCookie(context, body, url, true, referer, cookies, new OkHttpDataInterface() {
			
			@Override
			public void onResponse(Response httpResponse) {
				if(httpResponse.isSuccessful()){
					cookies = cookies + OkHttpUtil.extractCookies(httpResponse).toString();
					
					try {
						byte[] result = httpResponse.body().bytes();
						final String response = new String(result, "gbk");
						
						Log.d("----------subCodeForReport--------->>>>>>", "Ok");
						
						if("0".equals(response)){
							Log.d("----------subCodeForReport--------->>>>>>", response);
							
							viewReport(tradeCode);
						}else{
							runOnUiThread(new Runnable() {
								@Override
								public void run() {
									String msg = "身份验证码有误";
									ToastUtil.show2(context, msg);
									updateQueryState("可以输入验证码进行验证");
								}
							});
						}
						
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
			}
		});
	}
	
	/**
	 * Loads the report page from the credit platform
	 */				
	private void viewReport(final String tradeCode){
		String body = "reportformat=21&tradeCode="+tradeCode;
		String url = "https://ipcrs.pbccrc.org.cn/simpleReport.do?method=viewReport";
		String referer = "https://ipcrs.pbccrc.org.cn/reportAction.do?method=queryReport";
		
		OkHttpUtil.postWithRefererCookie(context, body, url, true, referer, cookies, new OkHttpDataInterface() {
			
			@Override
			public void onResponse(Response httpResponse) {
				if(httpResponse.isSuccessful()){
					try {
						byte[] result = httpResponse.body().bytes();
						String response = new String(result, "gbk");
						Document html = Jsoup.parse(response);
						
						Log.d("----------getReport--------->>>>>>", html.toString());
						
						submitReportRequest(html.toString(),tradeCode);
						
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
			}
		});
	}
	
	/**
	 * Uploads the report page to the app's server
	 */				
	private void submitReportRequest(String htmlString,String tradeCode){
		StringBuffer sb = new StringBuffer();
		sb.append(app.getAutoID(context));
		sb.append(Utility.getAccount(context).getUserId());
		sb.append(tradeCode);
		sb.append(timestamp);
		sb.append("YOUR_SIGN_SALT");
		
		String signString = getMD5.digest(sb.toString()).toUpperCase();
		
		String body = "sign="			+ signString
						+ "&stamp=" 	+ timestamp
						+ "&autoId=" 	+ app.getAutoID(context)
						+ "&userId=" 	+ Utility.getAccount(context).getUserId()
						+ "&searchCode=" 	+ tradeCode
						+ "&requestModel=" 	+ app.getRenhang_requestmodel()
						+ "&htmlString=" 	+ URLEncoder.encode(htmlString);
		String url = "https://api.reportservice.example/V6/getPbCreditReport.ashx";
		
		OkHttpUtil.postGbk(context, body, url, true, new OkHttpDataInterface() {
			
			@Override
			public void onResponse(Response httpResponse) {
				if(httpResponse.isSuccessful()){
					
					try {
						byte[] result = httpResponse.body().bytes();
						String response = new String(result, "Utf-8");
						final JSONObject jsonObject = new JSONObject(response);
						
						Log.d("GetZxReportActivity", jsonObject.toString());
						
						int code = getCode(jsonObject);
						final String msg = getMsg(jsonObject);
						jsonObject.getInt("code");
						if (code == 0) {
							app.storeRenhang_requestmodel(jsonObject.getInt("renhang_requestmodel"));
							
							app.setCurReport(jsonObject);
							// go to the report activity
							Intent intent = new Intent(GetZxReportActivity.this, ReportActivity.class);
							String reportNo = jsonObject.getString("reportno");
							String autoId = app.getAutoID(context);
							
							Bundle bundle = new Bundle();
							bundle.putString("reportNo", reportNo);
							bundle.putString("autoId", autoId);
							intent.putExtras(bundle);
							startActivity(intent);
							finish();
						}
						else {
							runOnUiThread(new Runnable() {
								@Override
								public void run() {
									String toastMsg = msg;
									if (msg.contains("查询码输入错误")) {
										toastMsg = msg + ",(验证码可能失效哦!)";
									}
									
									if(msg.contains("请求模式切换")){
										toastMsg = "服务器繁忙请重试!";
										try {
											app.storeRenhang_requestmodel(jsonObject.getInt("renhang_requestmodel"));
											requestModel = jsonObject.getInt("renhang_requestmodel");
											updateQueryState("可以输入验证码进行验证");
										} catch (JSONException e) {
											e.printStackTrace();
										}
									}
									
									
									ToastUtil.show2(GetZxReportActivity.this, toastMsg);
								}
							});
						}
						
					} catch (JSONException e) {
						e.printStackTrace();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
			}
		});
	}
	
	/*********  Display time  *********************/
	public String formatElapsed(long elapsed) {
		if (elapsed >= 1000 * 3600 * 10 * 10) {
			return "00:00:00";
		}
		long h = elapsed / (1000 * 3600);
		String hStr = "0" + h;
		hStr = hStr.substring(hStr.length() - 2, hStr.length());	// 获取时间
		long m = (elapsed - h * 1000 * 3600) / (60 * 1000);
		String mStr = "0" + m;
		mStr = mStr.substring(mStr.length() - 2, mStr.length());
		long s = (elapsed - h * 1000 * 3600 - m * 60 * 1000) / 1000;
		String sStr = "0" + s;
		sStr = sStr.substring(sStr.length() - 2, sStr.length());
		return hStr + ":" + mStr + ":" + sStr;
	}
	/**Set timer*/
	private void startWaitTimer() {
		timer = new Timer(true);
		timer.schedule(waitTask, 1000, 1000); // timer task begins after 1000 ms and repeat every 1000ms
	}
	
	static class ResponseMessageToastHandler extends JsonHttpResponseHandler {
		GetZxReportActivity activity;

		@Override
		public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
			try {
				Log.d("GetZxReportActivity", response.toString());
				int code = this.activity.getCode(response);
				String msg = this.activity.getMsg(response);
				response.getInt("code");
				ToastUtil.show2(code == 0 ? this.activity : this.activity, msg);
			} catch (JSONException e) {
				ToastUtil.show2(this.activity, this.activity.getString(R.string.json_exception));
				Log.e("GetZxReportActivity", "There was an error packaging JSON", e);
			}
			this.activity.hideProgress();
		}

		@Override
		public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
			this.activity.hideProgress();
			ToastUtil.show2(this.activity, this.activity.getString(R.string.server_fail));
			Log.e("GetZxReportActivity", "Error");
		}
	}
}
