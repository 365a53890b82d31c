/*
 * Settings screen with back, logout, clear-cache, version-check, share, license, help, feedback
 * and about-us rows. initViews binds a click listener to each row. Most listeners log a tracking
 * event and then open a web or share screen, or show a confirm dialog first. The version row and
 * loadFollowUsConfig call remote endpoints and act on the JSON reply. The about-us row appears
 * only if the follow-us reply holds a URL. The cached APK path lives on the application object, so
 * it is read and reset from several places. Logout posts events, clears the stored account, token
 * and login data, and then leaves the screen.
 */
package com.taldavex.myapplication.views.activities.newcenter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.InjectView;

import cn.evrorio.analysis.TestinApi;

import com.alibaba.fastjson.JSONArray;
import com.zenlenix.baselibrary.common.request.AbRequestResultListener;
import com.zenlenix.baselibrary.common.request.RequestSetData;
import com.zenlenix.baselibrary.common.request.RequestUtils;
import com.taldavex.myapplication.R;
import com.taldavex.myapplication.ZXApplication;
import com.taldavex.myapplication.common.Constant;
import com.taldavex.myapplication.common.ConstantUA;
import com.taldavex.myapplication.downloadUtil.impl.DownLoadResultImpl;
import com.taldavex.myapplication.downloadUtil.utils.DownLoadUtils;
import com.taldavex.myapplication.downloadUtil.utils.EquipmentInfUtils;
import com.taldavex.myapplication.interfaces.AlertDialogDoubleInterface;
import com.taldavex.myapplication.interfaces.AlertDialogInterface;
import com.taldavex.myapplication.interfaces.DataResponseIsHaveInterface;
import com.taldavex.myapplication.models.ResultBean;
import com.taldavex.myapplication.models.bean.LoginOutEvent;
import com.taldavex.myapplication.models.bean.LoginState;
import com.taldavex.myapplication.models.bean.output.UpdateAppOutput;
import com.taldavex.myapplication.utils.AlertDialogUtil;
import com.taldavex.myapplication.utils.CommonUtil;
import com.taldavex.myapplication.utils.KepleUtils;
import com.taldavex.myapplication.utils.OkHttpClientUtils;
import com.taldavex.myapplication.utils.ToastUtil;
import com.taldavex.myapplication.utils.Utility;
import com.taldavex.myapplication.views.activities.ShareActivity;
import com.taldavex.myapplication.views.activities.XnMainActivity;
import com.taldavex.myapplication.views.activities.appuser.LoginActivity;
import com.taldavex.myapplication.views.activities.frame.BaseFActivity;
import com.taldavex.myapplication.views.activities.web.WebViewActivity;
import com.igexin.sdk.PushManager;
import com.wangyal.common.DataCleanManager;
import com.wangyal.util.GsonUtil;
import com.lanmevel.library.gjj.utils.MyLog;
import com.lanmevel.uamodule.bean.UADataEvents;
import com.lanmevel.uamodule.util.UACountUtil;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The view fields stay package-private so the generated injector in this package can assign them
 * directly.
 */
public class NewMoreActivity extends BaseFActivity {
	@InjectView(R.id.back) TextView tvBack;
	@InjectView(R.id.center) TextView tvCenter;
	@InjectView(R.id.ll_user_license) LinearLayout llLicense;
	@InjectView(R.id.ll_clear_cash) LinearLayout llClearCash;
	@InjectView(R.id.ll_version) LinearLayout llVersion;
	@InjectView(R.id.tv_version) TextView tvVersion;
	@InjectView(R.id.tv_cash) TextView tvCash;
	@InjectView(R.id.ll_feedback) LinearLayout llFeedBack;
	@InjectView(R.id.ll_share) LinearLayout llShare;
	@InjectView(R.id.btn_outLogin_more) TextView tvOutLogin;
	@InjectView(R.id.rl_faq) LinearLayout helpCenter;//帮助中心
	@InjectView(R.id.tx_about_us) TextView tvAboutUs;
	@InjectView(R.id.ll_about_us) LinearLayout lyAboutUs;
	/**
	 * Application object that holds shared state: the cached APK path, event timing and login
	 * data. It is set in initViews and used by the callbacks.
	 */
	ZXApplication app;

	/**
	 * The four share fields are passed unchanged to ShareActivity as its url, image path, title
	 * and description extras.
	 */
	private String shareUrl = "http://www.app-vendor.example/html/newinfo/appShare.html";
	private String shareImageUrl = "http://www.vendor-api.example/img/ic_app.png";
	private String shareDescription = "查征信,提高贷款,信用卡通过率,99%用户都在用信用管家,就缺你,速来!";
	private String shareTitle = "查征信,办贷款申请信用卡,上信用管家App";
	/**
	 * Stays empty until the follow-us reply supplies a URL, so until then the about-us click does
	 * nothing.
	 */
	private String aboutUsUrl = "";
	/**
	 * Created on the first progress update and reused afterwards, so later updates change its text
	 * instead of building a new Toast each time.
	 */
	private Toast progressToast;

	@Override
	protected void initViews() {
		// This must run before any listener or reportEvent reads app.
		app = (ZXApplication) this.getApplication();

		initHeader();
		bindListeners();
		// Fills the cache-size label once here; the clear-cache confirm handler calls it again so
		// the label shows the size after clearing.
		refreshCacheSize();
		// Starts the async follow-us request; the about-us row keeps its layout visibility until
		// the reply or error arrives.
		loadFollowUsConfig();
	}

	private void initHeader(){
		tvCenter.setText("设置");
		// Shows the installed app version next to the version row.
		tvVersion.setText(CommonUtil.getAppVersion(this));
	}

	private void bindListeners(){
		tvBack.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		tvOutLogin.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Logout only starts on the positive button; the negative button closes the dialog
				// with no action.
				AlertDialogUtil.getInstance().showDeprecatedDoubleDialog(context, "提示", "确定要退出吗", new AlertDialogDoubleInterface() {
					@Override
					public void onPositive(Object obj) {
						logout();
					}

					@Override
					public void onNegative(Object obj) {

					}
				});
			}
		});
		llClearCash.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				UACountUtil.trackEventWithContext("1060221100000", "11", "清除缓存", context);

				AlertDialogUtil.getInstance().showDeprecatedDoubleDialog(context, "提示", "确定要清除缓存吗", new AlertDialogDoubleInterface() {
					@Override
					public void onPositive(Object obj) {
						// Sends a timed event through reportEvent before the cache is wiped, in
						// addition to the click event tracked above.
						reportEvent("1061003000000", "清除缓存");

						DataCleanManager.clearAllCache(context);
						ToastUtil.show2(context, "清除缓存成功");
						// Reads the size again after clearAllCache so the label matches what is
						// left.
						refreshCacheSize();
					}

					@Override
					public void onNegative(Object obj) {

					}
				});
			}
		});
		helpCenter.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				UACountUtil.trackEventWithContext("1060201000000", "35", "帮助中心页",
						context);
				Intent intent = new Intent(context, WebViewActivity.class);
				intent.putExtra("url", "https://api.vendor-api.example/help-wap/help_center/help.html");
				intent.putExtra("title", "帮助中心");
				// rightOpen false is passed to the web screen as given; the feedback and about-us
				// rows pass the same flag.
				intent.putExtra("rightOpen", false);
				startActivity(intent);
			}
		});
		llShare.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				UACountUtil.trackEventWithContext("1060221400000", "14", "分享给好友",
						context);
				// The seven event codes travel to ShareActivity in a Bundle under the key "events"
				// and are used there.
				String [] events = {
						"1060221410000",
						"1060221411000",
						"1060221413000",
						"1060221414000",
						"1060221415000",
						"1060221416000",
						"1060221417000"
				};
				Intent intent = new Intent(context, ShareActivity.class);
				intent.putExtra("url", shareUrl);
				intent.putExtra("imgpath", shareImageUrl);
				intent.putExtra("title", shareTitle);
				intent.putExtra("descrip", shareDescription);
				// Current and previous page tags for tracking on the share screen.
				intent.putExtra("currentpage", ConstantUA.shareUa);
				intent.putExtra("previouspage", ConstantUA.gdUa);
				Bundle bundle = new Bundle();
				bundle.putStringArray("events", events);
				intent.putExtras(bundle);
				startActivity(intent);
			}
		});

		llLicense.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				UACountUtil.trackEventWithContext("1060221000000", "10", "用户协议",
						context);
				Intent intent = new Intent(context, WebViewActivity.class);
				intent.putExtra("url", "https://www.app-vendor.example/SuggestionHtml/agreement.html");
				intent.putExtra("title", "信用管家用户协议");
				startActivity(intent);
			}
		});

		llVersion.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				UACountUtil.trackEventWithContext("1060221200000", "12", "版本号",
						context);
				// Query for the upgrade-config endpoint; version is the installed version name, so
				// the server can compare it with the latest one.
				HashMap<String, String> map = new HashMap<String, String>();
				map.put("channelCode", "CREDIT_BUTLER");
				map.put("instanceCode", "APP_UPGRADE");
				map.put("function", "APP_WIFI_UPGRADE");
				map.put("name", "zhengxindaikuan");
				map.put("version", Utility.getAppVersionName(app));
				map.put("system", "ANDROID");
				map.put("identify", Constant.normalType);

				OkHttpClientUtils.getWithCallback(NewMoreActivity.this,
						"https://api.vendor-api.example/mapi/bsappconfig/parameter/getByCode.json", map, true,
						new DataResponseIsHaveInterface() {
							@Override
							public void onResponse(String s) throws JSONException {
								// The reply is parsed into UpdateAppOutput; getStatus chooses the
								// branch below.
								final UpdateAppOutput output = GsonUtil.fromJson(s, UpdateAppOutput.class);
								String downloadPath = output.getUrl();
								switch (output.getStatus()){
									// Status 1 and 2 share one path: drop any APK cached earlier,
									// then show the update dialog with the new version, its notes
									// and the download URL.
									case 1:
									case 2:
										// An empty path means no APK is cached; after deleting,
										// the path is reset to "" so later checks treat it as
										// absent.
										if (!TextUtils.isEmpty(app.getWifiNewApkFile())){
											EquipmentInfUtils.deleteFile(context, app.getWifiNewApkFile());
											app.setWifiNewApkFile("");
										}
										AlertDialogUtil.getInstance()
												.showUpdateDialog(context,
														output.getNewVersion(),
														output.getContext(),
														"",
														downloadPath);
										break;
									// In status 3, isNew true only removes the cached APK.
									// Otherwise a cached APK leads to the install prompt, and with
									// none cached a download starts.
									case 3:
										if (output.isNew()){
											if (!TextUtils.isEmpty(app.getWifiNewApkFile())){
												EquipmentInfUtils.deleteFile(context, app.getWifiNewApkFile());
												app.setWifiNewApkFile("");
											}
										} else {
											if (!TextUtils.isEmpty(app.getWifiNewApkFile())){
												showInstallDialog(context, output.getContext(), app.getWifiNewApkFile());
											} else {
												// Builds and starts a visible download saved as
												// zxgj.apk from the URL in the reply; the callbacks
												// below report progress and update the stored APK
												// path.
												new DownLoadUtils.Builder(NewMoreActivity.this)
														.setApkName("zxgj.apk")
														.setDownloadUrl(downloadPath)
														.setVisibilityVisible(true)
														.setResultCallback(new DownLoadResultImpl() {
															@Override
															public void onSuccess(String path) {
																Toast.makeText(NewMoreActivity.this, "APK--下载失败", Toast.LENGTH_LONG).show();
																if (!TextUtils.isEmpty(app.getWifiNewApkFile())){
																	EquipmentInfUtils.deleteFile(context, app.getWifiNewApkFile());
																	app.setWifiNewApkFile("");
																}
															}

															@Override
															public void onProgress(float p) {
																// p is passed straight into the text, for example
																// "下载进度：0.5" for 0.5.
																if (progressToast == null) {
																	progressToast = Toast.makeText(NewMoreActivity.this, "下载进度：" + p, Toast.LENGTH_LONG);
																} else {
																	progressToast.setText("下载进度：" + p);
																}
																progressToast.show();
															}

															@Override
															public void onError(String file) {
																Toast.makeText(NewMoreActivity.this, "APK--下载成功", Toast.LENGTH_LONG).show();
																app.setWifiNewApkFile(file);
															}
														})
														.build();
											}
										}
										break;
									// Any other status counts as up to date: a toast says so and
									// any cached APK is deleted.
									default:
										ToastUtil.show2(context, "当前已是最新版本");
										if (!TextUtils.isEmpty(app.getWifiNewApkFile())){
											EquipmentInfUtils.deleteFile(context, app.getWifiNewApkFile());
											app.setWifiNewApkFile("");
										}
										break;
								}
							}

							@Override
							public void onError(String s) {

							}
						});
			}
		});

		llFeedBack.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				UACountUtil.trackEventWithContext("1060221300000", "13", "意见反馈",
						context);
                Intent intent = new Intent(context, WebViewActivity.class);
				intent.putExtra("url", "https://www.sobot.com/chat/h5/index.html?sysNum" +
						"=YOUR_SOBOT_SYS_NUM&source=2&robotFlag=2&moduleType=2&groupId=YOUR_SOBOT_GROUP_ID&face=http://www.app-vendor.example/logo/xygj.png");
                intent.putExtra("title", "意见反馈");
                intent.putExtra("rightOpen", false);
				startActivity(intent);
			}
		});

		lyAboutUs.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Clicks are ignored while no URL has arrived, which includes when the row was
				// hidden after an error.
				if(!TextUtils.isEmpty(aboutUsUrl)){
					Intent intent = new Intent(context, WebViewActivity.class);
					intent.putExtra("url", aboutUsUrl);
					intent.putExtra("rightOpen", false);
					startActivity(intent);
				}
			}
		});
	}

	/**
	 * Logs that the install prompt was shown, then shows a two-button dialog with msg as its text.
	 */
	final void showInstallDialog(final Context context,
								 String msg,
								 final String apkPath){
		UACountUtil.trackEvent("1020270000000", "",
				"弹框提示安装下好更新包");
		AlertDialogUtil.getInstance().showTwoButtonDialog(context, msg, "下次再说", "立即安装", new AlertDialogInterface() {
			@Override
			public void onResult(Object obj) {
				// The dialog result arrives as an Integer: -2 installs from apkPath and -1 only
				// logs the deferral; other values do nothing.
				switch ((Integer) obj) {
					case -2:
						UACountUtil.trackEvent("1020271000000", "",
								"立即安装(10)");
						MyLog.debugTagged("", "开始执行安装: " + apkPath);
						EquipmentInfUtils.installApk(context, apkPath);
						break;
					case -1:
						UACountUtil.trackEvent("1020271100000", "",
								"下次再说(11)");
						break;
					default:
						break;
				}
			}
		});
	}

	/**
	 * Builds one timed event for page "xygj-grzx-gd" and sends it. The start time is the previous
	 * end time stored on app, and the current time then becomes the new stored value. For example,
	 * if the stored value is 1000 and now is 1060 seconds, the event spans 1000 to 1060 and the
	 * next one starts at 1060.
	 */
	public void reportEvent(String currentEvent,String eventRemark){
		UADataEvents data =new UADataEvents();
		data.setCurrent_event(currentEvent);
		data.setCurrent_page("xygj-grzx-gd");
		// Times are whole seconds, since milliseconds are divided by 1000.
		data.setEnd_time(System.currentTimeMillis()/1000);
		data.setEvent_remark(eventRemark);
		data.setStart_time(app.getWealth_preTime());
		app.setWealth_preTime(System.currentTimeMillis()/1000);

		data.setPrevious_event("1061000000000");
		data.setPrevious_page("xygj-grzx");
		data.setPrevious_uuid(app.getWealth_uuid());
		UACountUtil.sendEvents(data, context);
	}


	private void refreshCacheSize(){
		try {
			// Any exception from the size lookup is printed and the label keeps its previous text.
			tvCash.setText(DataCleanManager.getTotalCacheSize(this));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Unbinds the push alias of the signed-in user and logs whether it worked; with no stored
	 * account it does nothing.
	 */
	private void unbindPushAlias() {
		if(Utility.getAccount(context) != null) {
			boolean success =
					PushManager.getInstance().unBindAlias(context, Utility.getAccount(context).getUserId(), false);
			MyLog.debug(success ? "个推解绑定成功" : "个推解绑定失败");
		}
	}

	/**
	 * Asks the config endpoint for the follow-us entry and uses the reply to show or hide the
	 * about-us row.
	 */
	public void loadFollowUsConfig(){
		HashMap<String,String> map=new HashMap<String,String>();
		map.put("channelCode","CREDIT_BUTLER");
		map.put("instanceCode", "FOLLOW_US");

		OkHttpClientUtils.getWithCallback(NewMoreActivity.this,
				"https://api.vendor-api.example/mapi/bsappconfig/parameter/follow/us.json", map, false,
				new DataResponseIsHaveInterface() {

					@Override
					public void onResponse(String s) throws JSONException {
						JSONObject jsonObject = new JSONObject(s);
						// The row is shown only when url is present and non-empty; a missing or
						// empty url hides it.
						if(jsonObject.has("url") && !TextUtils.isEmpty(jsonObject.getString("url"))){
							lyAboutUs.setVisibility(View.VISIBLE);
							aboutUsUrl = jsonObject.getString("url");
							// title is optional; without it the label keeps its layout text.
							if(jsonObject.has("title")){
								tvAboutUs.setText(jsonObject.getString("title"));
							}
						} else{
							lyAboutUs.setVisibility(View.GONE);
						}
					}

					@Override
					public void onError(String s) {
						// A failed request hides the row, and aboutUsUrl keeps its previous value.
						lyAboutUs.setVisibility(View.GONE);
					}

				});
	}


	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		MyLog.debug("SaveInstanceState", "asfdasd");
	}


	/**
	 * Posts an empty form to the logout endpoint; local state is cleared only after the server
	 * reports success.
	 */
	private void logout(){
		HashMap<String, Object> map = new HashMap<>();

		RequestUtils.getInstance().requestData("https://api.vendor-api.example/base-user-gateway/logout",
				map, null, true,
				1,
				"form",
				new AbRequestResultListener() {

					@Override
					public void transferSuccess(String url,
												String responseInfo) {
						super.transferSuccess(url, responseInfo);
						ResultBean resultBean = JSONArray.parseObject(responseInfo, ResultBean.class);

						if (resultBean.getResult().isSuccess()){
							ToastUtil.show2(context, "您已退出账号～");
							// Subscribers get an empty LoginState and a LoginOutEvent before any
							// local data is cleared.
							EventBus.getDefault().post(new LoginState(""));
							EventBus.getDefault().post(new LoginOutEvent());
							// Must run before Utility.clearAccount below, because unbindPushAlias
							// reads the stored account to get the user id.
							unbindPushAlias();

							app.setIsResetReport(true);
							// This timed event is sent while the account data still exists; the
							// step that follows clears it.
							reportEvent("1060221600000", "退出登录");

							app.getBaseActivity();

							Utility.clearAccount(context);
							app.storeLastLoginUserName(context, "");
							app.storeLastLoginPassword(context, "");
							app.setHtmlIdCard("");
							app.setHtmlRealName("");
							Utility.clearUserApplyLoanInfo(NewMoreActivity.this.context);
							app.setCloseLoginUserApplyInfo(false);
							app.setCloseProductUserApplyInfo(false);
							// The token is cleared in both places: Utility's stored copy and the
							// request layer's copy.
							Utility.saveToken(context, "");
							RequestSetData.getInstance(context).setToken("");
							app.setSidInvalidToLogin(false);
                            KepleUtils.saveAccountKey("",context);
                            UACountUtil.trackEventWithContext("1060221600000", "16", "退出登录",
									context);
                            UACountUtil.clearUserInfo();
							//判断回到信用管家首页还是登录页
							if(TestinApi.getBooleanFlag("hasPreLogin",false)){
								// With the hasPreLogin flag set, the login screen opens and the
								// resumed main activity is finished and released. Otherwise the
								// caller gets RESULT_OK.
								Intent intent=new Intent(context, LoginActivity.class);
								startActivity(intent);
								if (XnMainActivity.resumedInstance != null && !XnMainActivity.resumedInstance.isFinishing()) {
									XnMainActivity.resumedInstance.finish();
									XnMainActivity.resumedInstance = null;
								}
							} else {
								setResult(RESULT_OK);
							}
							// The screen closes in both branches once logout succeeded.
							NewMoreActivity.this.finish();
						} else {
							// On a failed result the server's message is shown and no local state
							// is cleared.
							ToastUtil.show2(context, resultBean.getResult().getMessage() + "");
						}
					}

					@Override
					public void errorData(String url, String errorNo,
										  String strMsg) {
						super.errorData(url, errorNo, strMsg);

						// A transport error shows only the error code.
						ToastUtil.show2(context, errorNo + "");
					}
				});
	}

	@Override
	protected int getLayoutId() {
		// Layout for this screen, which holds every view id that the injector looks up.
		return R.layout.new_my_more_activity;
	}

}
