/*
 * Static helpers for an Android app. Most of the code sends a tapped product or advert to the
 * screen or SDK that serves it. The rest reads the app version and manifest meta-data, checks user
 * input, reads JSON fields, shrinks bitmaps and shows a call dialog. openActivityByType is the
 * hub: the advert and hot-list handlers and several aliases feed it, and it branches on an
 * identity string. Branches open web views, launch SDKs, or chain HttpUtil requests whose
 * callbacks start the next activity. Many paths read the logged-in user through
 * Utility.getLoginUser, and report number, coordinates and a pending identification from the
 * ZXApplication instance, so they need a logged-in user and an application context of that type.
 */
package com.taldavex.myapplication.utils;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.Display;
import android.view.WindowManager;
import android.webkit.WebView;

import com.sybetro.pubmodle.Interface.CallBackInterface;
import com.sybetro.pubmodle.Interface.Identinterface;
import com.sybetro.pubmodle.SSDManager;
import com.obvemex.gjj51sdk.activity.GjjURLActivity;
import com.obvemex.gjj51sdk.entity.GjjDataContext;
import com.google.gson.Gson;
import com.taldavex.myapplication.R;
import com.taldavex.myapplication.ZXApplication;
import com.taldavex.myapplication.common.Commit;
import com.taldavex.myapplication.common.Constant;
import com.taldavex.myapplication.common.ConstantURL;
import com.taldavex.myapplication.interfaces.CommunityFileUpdateInterface;
import com.taldavex.myapplication.interfaces.HYLDetailInterface;
import com.taldavex.myapplication.interfaces.HYLOrderInterface;
import com.taldavex.myapplication.interfaces.OkHttpPublicInterface;
import com.taldavex.myapplication.interfaces.QuotaInterface;
import com.taldavex.myapplication.interfaces.QuotaSecondInterface;
import com.taldavex.myapplication.interfaces.UpdateDataInterface;
import com.taldavex.myapplication.models.GoToSecondCreditModel;
import com.taldavex.myapplication.models.bean.Advert;
import com.taldavex.myapplication.models.bean.WealthHotList;
import com.taldavex.myapplication.models.bean.output.CommunityOutput.CommunityUpdateFileOutput;
import com.taldavex.myapplication.models.bean.output.CreditCheckOutput;
import com.taldavex.myapplication.models.bean.output.CreditLimtOutput;
import com.taldavex.myapplication.models.bean.output.HYLOrderDetailsOutput;
import com.taldavex.myapplication.models.bean.output.OrderIdOutput;
import com.taldavex.myapplication.models.bean.output.QuoTaOutput;
import com.taldavex.myapplication.models.bean.output.QuotaSecondOutput;
import com.taldavex.myapplication.models.bean.output.XiaoHuaProductOutput;
import com.taldavex.myapplication.models.bean.output.XykdRateOutput;
import com.taldavex.myapplication.models.bean.output.getPPDprivateCode;
import com.taldavex.myapplication.services.HttpUtil;
import com.taldavex.myapplication.utils.renpinglocation.U51LocationHelper;
import com.taldavex.myapplication.views.activities.creditloan.CreditLoanActivity;
import com.taldavex.myapplication.views.activities.helpyouloan.ApplyLoanActivity;
import com.taldavex.myapplication.views.activities.smallwinloan.LoanListActivity;
import com.taldavex.myapplication.views.activities.web.ResultWebViewActivity;
import com.taldavex.myapplication.views.activities.web.WebViewActivity;
import com.taldavex.myapplication.views.activities.web.WebViewForMeijieActivity;
import com.taldavex.myapplication.views.view.CallPhoneViewDialog;
import com.taldavex.myapplication.views.view.LoadingView;
import com.daldetec.loan.PPDLoanAgent;
import com.tendcloud.tenddata.TCAgent;
import com.galsanex.gfdagent.sdk.GFDAgent;
import com.galsanex.sdkservice.GalsanexService;
import com.umeng.analytics.MobclickAgent;
import com.wangyal.util.GsonUtil;
import com.lanmevel.uamodule.util.UACountUtil;
import com.torrizo.app.loansdklib.U51WebViewActivity;
import com.torrizo.app.loansdklib.api.sdkhelp.api.InitializaU51LoanSDK;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds no state; every member is static and works only on the arguments, the application object
 * and the SDK singletons it reaches.
 */
public class CommonUtil {

	/**
	 * Reads a string from the application's manifest meta-data Bundle; the empty initial value is
	 * returned only when the package lookup throws NameNotFoundException.
	 */
	public static String getMetaDataString(Context context, String key) {
		String value = "";
		try {
			PackageManager packageManager = context.getPackageManager();
			ApplicationInfo applicationInfo = packageManager.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
			Bundle bundle = applicationInfo.metaData;
			value = bundle.getString(key);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return value;
	}


	/**
	 * Strips dots and hyphens from the version name, so "1.2.3-beta" becomes "123beta"; a failed
	 * lookup gives an empty result.
	 */
	public static String getVersionDigits(Context context) {
		return getVersionName(context).replace(".", "").replace("-", "");
	}


	/**
	 * Any exception from the package lookup is printed and turned into an empty string instead of
	 * propagating.
	 */
	public static String getVersionName(Context context) {
		String versionName;
		try {
			PackageManager packageManager = context.getPackageManager();
			PackageInfo packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
			versionName = packageInfo.versionName;
		} catch (Exception e) {
			e.printStackTrace();
			versionName = "";
		}

		return versionName;
	}


	/**
	 * Keeps only the part before the first hyphen: "2.4.0-debug" splits into two pieces and gives
	 * "2.4.0", while "2.4.0" splits into one piece and is returned unchanged.
	 */
	public static String getBaseVersionName(Context context) {
		String versionName;
		try {
			PackageManager packageManager = context.getPackageManager();
			PackageInfo packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
			versionName = packageInfo.versionName;
			if (versionName.split("-").length > 1) {
				versionName = versionName.split("-")[0];
			}
		} catch (Exception e) {
			e.printStackTrace();
			versionName = "";
		}
		return versionName;
	}


	/**
	 * Looks only at the single most recent task and returns true when its top activity belongs to
	 * another package; an empty task list, or a top activity from this app, gives false.
	 */
	public static boolean isAppInBackground(Context context) {
		ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
		List<ActivityManager.RunningTaskInfo> tasks = activityManager.getRunningTasks(1);
		if (!tasks.isEmpty()) {
			ComponentName topActivity = tasks.get(0).topActivity;
			if (!topActivity.getPackageName().equals(context.getPackageName())) {
				return true;
			}
		}
		return false;
	}


	/**
	 * Sends the advert's business type as the event id to both event agents before routing. The
	 * cast requires the context to be an Activity, and the advert id passed as the second vararg
	 * becomes args[1] in openActivityByType.
	 */
	public static void handleAdvertClick(Context context, Advert advert) {
		String identification = advert.getIdentification();
		String urlType = advert.getUrlType();
		String title = advert.getTitle();
		String url = advert.getLink();
		MobclickAgent.onEvent(context, advert.getBllType());
		TCAgent.onEvent(context, advert.getBllType());
		openActivityByType((Activity) context, identification, urlType, title, url, advert.getId()+"");
	}


	/**
	 * Same routing as handleAdvertClick, but the event id comes from the caller and the title from
	 * the platform name.
	 */
	public static void handleWealthHotClick(Context context, WealthHotList hot, String eventId) {
		String identification = hot.getIdentification();
		String urltype = hot.getUrltype();
		String title = hot.getPlatformName();
		String url = hot.getLink();

		MobclickAgent.onEvent(context, eventId);
		TCAgent.onEvent(context, eventId);
		CommonUtil.openActivityByType((Activity) context, identification, urltype, title, url, hot.getId() + "");
	}


	/**
	 * Central router: args[0] is the link, and args[1], when a case reads it, is a product id.
	 * args must hold at least one element because it is read before the null check on activity.
	 * identity must be non-null, since switching on a null String throws NullPointerException.
	 */
	public static void openActivityByType(Activity activity, String identity, String type, String title, String... args) {
		String url = args[0];
		if (activity == null) {
			return;
		}
		final ZXApplication application = ((ZXApplication) activity.getApplicationContext());
		// Clears the pending identification first, so a tap replayed by initPpdLoanSdk runs only
		// once.
		application.setPendingIdentification("");
		// Built up front but used only by the coordinate-appending case and the default branch;
		// the other cases create their own intents.
		Intent intent = new Intent(activity, WebViewActivity.class);
		String phone = "";
		// phone stays empty when nobody is logged in, and the SDK launches below receive it as it
		// is.
		if (Utility.getLoginUser(activity) != null) {
			phone = Utility.getLoginUser(activity).getPhone();
		}
		switch (identity) {
			case "xn_creditLoan": {
				String partnerUserId = application.getPartnerUserId();
				String reportNo = application.getReportNo();
				// The product title is handed to initSsdSdk as its product id, with the partner
				// user id as the project id.
				initSsdSdk(title, partnerUserId, activity, application);
				break;
			}
			case "xn_ppd": {
				// Without a logged-in user this case does nothing, because the quota request needs
				// the user id.
				if (Utility.getLoginUser(activity) == null) {
					break;
				}
				final String autoId = application.getAutoId();
				final String reportNo = application.getReportNo();
				// The loan screen is started only from the callback, so nothing opens when
				// requestQuota shows a toast or takes its state-51 branch.
				requestQuota(activity, reportNo, autoId, Utility.getLoginUser(activity).getUserId(), new QuotaInterface() {
					@Override
					public void onQuotaLoaded(QuoTaOutput quota) {
						Intent intent = new Intent(activity, CreditLoanActivity.class);
						Bundle bundle = new Bundle();
						bundle.putString("reportNo", reportNo);
						bundle.putString("autoId", autoId);
						bundle.putString("userId", Utility.getLoginUser(activity).getUserId());
						bundle.putSerializable("quota", quota);
						intent.putExtra("identy", identity);
						intent.putExtras(bundle);
						activity.startActivity(intent);
					}
				});
				break;
			}
			case "xn_xhqb":
				// args[1] must parse as an int here, otherwise NumberFormatException propagates to
				// the caller.
				startXiaoHuaLoan(activity, application, application.getReportNo(), Integer.parseInt(args[1]));
				break;
			case "zxdList":
				Intent listIntent = new Intent(activity, LoanListActivity.class);
				listIntent.putExtra("reportno", application.getReportNo());
				// autoId must be a decimal integer string, because the list screen receives it as
				// an int extra.
				listIntent.putExtra("autoid", Integer.parseInt(application.getAutoId()));
				activity.startActivity(listIntent);
				break;
			case "gongfudai":
				GFDAgent.show(activity, phone);
				GFDAgent.getInstance().setAgentNavBarColor(activity.getResources().getColor(R.color.main_blue));
				break;
			case "ppd":
				// This case and the next both load the channel image and set the entity channel,
				// "1" here and "2" below, and pass identity details only when an ID number is
				// stored.
				PPDLoanAgent.getInstance().initLoadChannelImage(activity);
				PPDLoanAgent.getInstance().setEntityChannel(activity, "1");
				if (!TextUtils.isEmpty(application.getIdNumber())) {
					PPDLoanAgent.getInstance().setUserIDInfo(activity, application.getIdNumber(), application.getRealName());
				}
				PPDLoanAgent.getInstance().initLaunch(activity, phone);
				break;
			case "secondPpd":
				PPDLoanAgent.getInstance().initLoadChannelImage(activity);
				PPDLoanAgent.getInstance().setEntityChannel(activity, "2");
				PPDLoanAgent.getInstance().configPrimaryColor(activity, "#00aaee");
				if (!TextUtils.isEmpty(application.getIdNumber())) {
					PPDLoanAgent.getInstance().setUserIDInfo(activity, application.getIdNumber(), application.getRealName());
				}
				PPDLoanAgent.getInstance().initLaunchForZhengxin(activity, phone);
				break;
			case "51renpin":
				U51LocationHelper.getInstance().startLocation(activity);
				// The success callback receives the URL to load; failures are only printed, so the
				// user sees nothing.
				InitializaU51LoanSDK.authorize("YOUR_U51_APP_KEY", "YOUR_U51_APP_SECRET",
						application.getUserId(activity), new InitializaU51LoanSDK.SDKCallback() {
							@Override
							public void onSuccess(String s, String url) {
								System.out.println("repin-success" + url);
								Intent intent = new Intent(activity, U51WebViewActivity.class);
								intent.putExtra("url", url);
								intent.putExtra("append_common_params", true);
								activity.startActivity(intent);
							}

							@Override
							public void onFailure(int i, String s) {
								System.out.println("repin-error" + s);
							}
						});
				break;
			case "twoRequest":
				// Sends type, user, device and location data to the partner endpoint, and the
				// reply decides which screen opens.
				final HashMap<String, Object> params = new HashMap<>();
				params.put("type", type);
				params.put("userid", application.getUserId(activity));
				params.put("clientIdentify", DeviceInfo.getClientIdentify(activity));
				params.put("systemModel", DeviceInfo.getSystemModel());
				params.put("lng", application.getLongitude());
				params.put("lat", application.getLatitude());
				params.put("systemPhone", "android");
				HttpUtil.request(activity, ConstantURL.PARTNER_URL, params, false, new UpdateDataInterface() {
					@Override
					public void onDataUpdated(Object response) {
						try {
							JSONObject obj = new JSONObject(response.toString());
							String href = obj.optString("url");
							// code must arrive as a JSON number 0: org.json parses it to Integer
							// 0, which equals the autoboxed 0, while a string "0" fails this test
							// and shows msg instead.
							if (obj.get("code").equals(0)) {
								// Checks run in order, so a type containing both "gjj" and
								// "xn_creditLoan" takes this first branch, which hands a new
								// WebView and the user id to the GJJ classes before opening the
								// link.
								if (type.contains("gjj")) {
									WebView web_wbew = new WebView(activity);
									GjjDataContext
											.setYYS_CID(activity, "18", Utility.getLoginUser(activity).getUserId());
									com.obvemex.gjj51sdk.activity.GjjURLActivity.setWebView(web_wbew);
									GjjURLActivity.open(activity, title, href);
								} else if (type.contains("xn_creditLoan")) {
									String baseUrl = Commit.buildUrl(application, activity, href);
									Intent intent = new Intent(activity, WebViewActivity.class);
									intent.putExtra("url", baseUrl);
									intent.putExtra("title", title);
									activity.startActivity(intent);
								} else {
									Intent intent = new Intent(activity, WebViewActivity.class);
									intent.putExtra("url", href);
									intent.putExtra("title", title);
									activity.startActivity(intent);
								}
							} else {
								// A missing msg key throws JSONException, which the catch below
								// only prints.
								ToastUtil.show(activity, obj.get("msg").toString());
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}

					}
				});
				break;
			case "yiRenDaiParams":
				// Coordinates count as known only when one of them is positive; when both are zero
				// or negative, the fixed fallback page opens instead.
				if (application.getLongitude() > 0 || application.getLatitude() > 0) {
					// Picks the query separator: a link without "?" gets "?" appended and one with
					// a query gets "&", so ".../p" becomes ".../p?clientIdentify=..." and
					// ".../p?a=1" becomes ".../p?a=1&clientIdentify=...".
					if (url.contains("?"))
						url = url + "&";
					else
						url = url + "?";
					intent.putExtra("url", url + "clientIdentify=" + DeviceInfo.getClientIdentify(activity) + "&systemModel=" +
							DeviceInfo.getSystemModel() + "&systemPhone=android" + "&lng=" + application.getLongitude() + "&lat=" + application.getLatitude() +
							"&platformCode=xygjApp" + "&userId=" + application.getUserId(activity));
					intent.putExtra("title", title);
					activity.startActivity(intent);
				} else {
					intent.putExtra("url", "http://wap.yirendai.com/new/?siteId=2224");
					intent.putExtra("title", title);
					activity.startActivity(intent);
				}
				break;
			case "pinganidai":
				// Opens through KepleUtils only when both key and secret are set, otherwise falls
				// back to the identity-entry page; both use args[1] as the product id.
				if (!TextUtils.isEmpty(application.getKeplerAppKey()) && !TextUtils.isEmpty(application.getKeplerAppSecret())) {
					KepleUtils.openProduct(activity, args[1]);
				} else {
					openIdentityInfoPage(activity, args[1]);
				}
				break;
			case "xn_xykd":
				// Needs a logged-in user, since getLoginUser is dereferenced directly here; the
				// user name is passed empty.
				checkXykdCreditStatus(activity, "", Utility.getLoginUser(activity).getPhone(), identity);
				break;
			case "meijie":
				Intent intent1 = new Intent(activity, WebViewForMeijieActivity.class);
				intent1.putExtra("url", url);
				intent1.putExtra("title", title);
				activity.startActivity(intent1);
				break;
			// Identities with no case of their own open the link in the plain web view.
			default:
				intent.putExtra("url", url);
				intent.putExtra("title", title);
				activity.startActivity(intent);
				break;
		}
	}

	/**
	 * Posts user, report, product and location data. A true flag or error code "600" both open
	 * CreditLoanActivity with identical extras, and any other reply shows the server message.
	 * Requires a logged-in user.
	 */
	public static void startXiaoHuaLoan(final Context context, final ZXApplication application,
										final String reportNo, final int productId) {
		HashMap<String, Object> map = new HashMap<>();
		map.put("appId", Utility.getLoginUser(context).getUserId());
		map.put("autoId", application.getAutoId());
		map.put("reportNo", reportNo);
		map.put("name", application.getRealName());
		map.put("phone", Utility.getLoginUser(context).getPhone());
		map.put("productId", productId);
		map.put("lng", application.getLongitude());
		map.put("lat", application.getLatitude());
		HttpUtil.request(context, ConstantURL.XIAOHUA_PRODUCT, map, true, new UpdateDataInterface() {
			@Override
			public void onDataUpdated(final Object response) {
				XiaoHuaProductOutput quotmodel = GsonUtil.fromJson(response.toString(), XiaoHuaProductOutput.class);
				if (quotmodel.getFlag()) {
					Intent intent = new Intent(context, CreditLoanActivity.class);
					intent.putExtra("title", quotmodel.getTitle());
					intent.putExtra("identy", "xn_xhqb");
					intent.putExtra("amount", quotmodel.getQuota());
					intent.putExtra("status", quotmodel.getPpdState());
					intent.putExtra("reportNo", reportNo);
					intent.putExtra("productid", productId);
					context.startActivity(intent);
				} else if ("600".equals(quotmodel.getErrorCode())) {
					Intent intent = new Intent(context, CreditLoanActivity.class);
					intent.putExtra("title", quotmodel.getTitle());
					intent.putExtra("identy", "xn_xhqb");
					intent.putExtra("amount", quotmodel.getQuota());
					intent.putExtra("status", quotmodel.getPpdState());
					intent.putExtra("reportNo", reportNo);
					intent.putExtra("productid", productId);
					context.startActivity(intent);
				} else {
					ToastUtil.show(context, quotmodel.getMsg());
				}
			}
		});
	}


	/**
	 * Opens the identity-entry web page with the logged-in user's phone and the product id as
	 * query parameters; the application reference is not used.
	 */
	public static void openIdentityInfoPage(Context context, String productid) {
		final ZXApplication application = ((ZXApplication) context.getApplicationContext());
		Intent intent = new Intent(context, WebViewActivity.class);
		intent.putExtra("url", ConstantURL.IDENTITY_INFO
				+ "?phone=" + Utility.getLoginUser(context).getPhone() + "&productid=" + productid);
		intent.putExtra("title", "身份信息录入");
		context.startActivity(intent);
	}


	/**
	 * Records the reapply tap with all three trackers under one event name, then posts the user
	 * id. The callback fires only when the reply flag is true; otherwise the server message is
	 * shown.
	 */
	public static void requestReapplyOrder(final Context context, final HYLOrderInterface callback) {
		final ZXApplication application = ((ZXApplication) context.getApplicationContext());
		HashMap<String, Object> map = new HashMap<>();
		map.put("uId", Utility.getLoginUser(context).getUserId());
		MobclickAgent.onEvent(context, Constant.EVENT_PREFIX + "BND-result-reapply");
		TCAgent.onEvent(context, Constant.EVENT_PREFIX + "BND-result-reapply");
		UACountUtil.trackButtonClick(Constant.EVENT_PREFIX + "BND-result-reapply", context);
		HttpUtil.request(context, ConstantURL.HYL_REAPPLY_ORDER, map, true, new UpdateDataInterface() {
			@Override
			public void onDataUpdated(final Object response) {
				OrderIdOutput orderOutPut = new Gson().fromJson(response.toString(), OrderIdOutput.class);
				if (orderOutPut.getFlag()) {
					callback.onOrderIdLoaded(orderOutPut);
				} else {
					ToastUtil.show(context, orderOutPut.getMsg());
				}
			}
		});
	}


	/**
	 * Same flow as requestReapplyOrder, without the tracking events and with false as
	 * HttpUtil.request's fourth argument.
	 */
	public static void requestHylOrder(final Context context, final HYLOrderInterface callback) {
		final ZXApplication application = ((ZXApplication) context.getApplicationContext());
		HashMap<String, Object> map = new HashMap<>();
		map.put("uId", Utility.getLoginUser(context).getUserId());
		HttpUtil.request(context, ConstantURL.HYL_ORDER_ID, map, false, new UpdateDataInterface() {
			@Override
			public void onDataUpdated(final Object response) {
				OrderIdOutput orderOutPut = new Gson().fromJson(response.toString(), OrderIdOutput.class);
				if (orderOutPut.getFlag()) {
					callback.onOrderIdLoaded(orderOutPut);
				} else {
					ToastUtil.show(context, orderOutPut.getMsg());
				}
			}
		});
	}


	/**
	 * Success is the string "true" in the result, not a boolean. A reply that Gson maps to null is
	 * ignored, so neither the callback nor a toast happens then.
	 */
	public static void uploadCommunityImages(final Context context, final List<String>
			filepaths, final CommunityFileUpdateInterface callback) {
		OkHttpUtil.uploadFiles(context, ConstantURL.COMMUNITY_UPLOAD_FILE, true, filepaths, new OkHttpPublicInterface() {
			@Override
			public void onResult(String json) {
				CommunityUpdateFileOutput updatefile = GsonUtil.fromJson(json, CommunityUpdateFileOutput.class);
				if (updatefile != null) {
					if ("true".equals(updatefile.getResult().getSuccess())) {
						callback.onFilesUpdated(updatefile.getImagesPaths());
					} else {
						ToastUtil.show(context, updatefile.getResult().getMessage());
					}
				}
			}
		});
	}


	/**
	 * Fetches one order's details by id and hands them to the callback on a true flag; otherwise
	 * it shows the server message.
	 */
	public static void requestHylOrderDetail(final Context context, String orderId,
											 final HYLDetailInterface callback) {

		HashMap<String, Object> map = new HashMap<>();
		map.put("orderId", orderId);
		HttpUtil.request(context, ConstantURL.HYL_ORDER_DETAIL, map, true, new UpdateDataInterface() {
			@Override
			public void onDataUpdated(final Object response) {
				HYLOrderDetailsOutput detailsOutPut = new Gson().fromJson(response.toString(), HYLOrderDetailsOutput
						.class);
				if (detailsOutPut.getFlag()) {
					callback.onDetailLoaded(detailsOutPut);
				} else {
					ToastUtil.show(context, detailsOutPut.getMsg());
				}
			}
		});
	}


	/**
	 * Chains up to three requests: rate, credit check, then credit limit. Each step starts only
	 * inside the previous callback, so they run strictly in that order. A false flag on the rate
	 * reply ends the chain with no message.
	 */
	public static void checkXykdCreditStatus(Context context, final String userName, final String phone, final String identy) {
		final Context activity = context;
		final HashMap<String, Object> params = new HashMap<>();
		final ZXApplication application = ((ZXApplication) activity.getApplicationContext());
		// A one-element array lets the anonymous callbacks store the maximum loan amount, because
		// captured locals must be effectively final.
		final int[] amount = new int[1];

		// The first request sends the still-empty params map; the same map is filled afterwards
		// and reused for the credit check.
		HttpUtil.request(activity, ConstantURL.XYKD_RATE, params, true, new UpdateDataInterface() {
			@Override
			public void onDataUpdated(final Object response0) {
				XykdRateOutput rate = GsonUtil.fromJson(response0.toString(), XykdRateOutput.class);
				if (rate.getFlag()) {
					amount[0] = rate.getData().getLoanAmountRange().getMax();
					params.put("phone", phone);
					params.put("appUserId", Utility.getLoginUser(activity).getUserId());

					HttpUtil.request(activity, ConstantURL.XYKD_CREDIT_CHECK, params, true, new UpdateDataInterface() {
						@Override
						public void onDataUpdated(final Object response) {
							CreditCheckOutput model = GsonUtil.fromJson(response.toString(), CreditCheckOutput.class);
							if (model.getFlag()) {
								// Status "1" fetches the limit and opens the loan screen, "2"
								// stores the flow id and opens the result page, and "3" shows the
								// message; any other status does nothing.
								switch (model.getData().getStatus()) {
									case "1":
										// This new empty map shadows the outer params, so the
										// limit request carries no phone or user id.
										final HashMap<String, Object> params = new HashMap<>();
										HttpUtil.request(activity, ConstantURL.XYKD_CREDIT_LIMIT, params, false, new UpdateDataInterface() {
											@Override
											public void onDataUpdated(final Object response0) {
												CreditLimtOutput credit = com.wangyal.util.GsonUtil.fromJson(response0.toString(), CreditLimtOutput.class);
												if (credit.getFlag()) {
													Intent intent = new Intent(activity, CreditLoanActivity.class);
													Bundle bundle = new Bundle();
													bundle.putInt("amount", amount[0]);
													bundle.putSerializable("xykdlimit", credit);
													bundle.putString("identy", identy);
													bundle.putString("userName", userName);
													intent.putExtras(bundle);
													activity.startActivity(intent);
												} else {
													ToastUtil.show(activity, credit.getMsg());
												}
											}
										});
										break;
									case "2":
										application.setFlowId(model.getData().getFlowId());
										Intent intent = new Intent(activity, ResultWebViewActivity.class);
										intent.putExtra("url", model.getData().getUrl());
										intent.putExtra("title", model.getData().getTitle());
										activity.startActivity(intent);
										break;
									case "3":
										ToastUtil.show(activity, model.getMsg());
										break;
								}
							} else {
								ToastUtil.show(activity, model.getMsg());
							}
						}
					});
				}
			}
		});

	}


	/**
	 * Posts report number, auto id and user id, with i fixed at 1. On a true flag, state 51 calls
	 * the SDK's status fetch with 20000L instead of the callback, and any other state calls back.
	 * Error code "001" also calls back although the flag is false; anything else shows the
	 * message.
	 */
	public static void requestQuota(final Context context, String reportNo, String autoId, String userId,
									final QuotaInterface callback) {
		HashMap<String, Object> map = new HashMap<>();
		map.put("reportNo", reportNo);
		map.put("autoId", autoId);
		map.put("appId", userId);
		map.put("i", 1);
		HttpUtil.request(context, ConstantURL.PPD_QUOTA, map, true, new UpdateDataInterface() {
			@Override
			public void onDataUpdated(final Object response) {
				QuoTaOutput quotmodel = new Gson().fromJson(response.toString(), QuoTaOutput.class);
				if (quotmodel.getFlag()) {
					if (quotmodel.getPpdState() == 51) {
						PPDLoanAgent.getInstance().fetchZhengxinStatusList(context, 20000L);
					} else {
						callback.onQuotaLoaded(quotmodel);
					}
				} else if ("001".equals(quotmodel.getErrorCode())) {
					callback.onQuotaLoaded(quotmodel);
				} else {
					ToastUtil.show(context, quotmodel.getMsg());
				}
			}
		});
	}


	/**
	 * context must be an Activity, because results come back through runOnUiThread after a
	 * blocking request on a new thread. The loading view is shown first and dismissed on both the
	 * parsed-reply and the empty-reply paths.
	 */
	public static void requestSecondQuota(final Context context, String jsonStr, final QuotaSecondInterface callback) {
		final ZXApplication application = ((ZXApplication) context.getApplicationContext());


		final HashMap<String, Object> params = new HashMap<>();
		// Only the parsed content field is forwarded, under the key jsonStr, together with the
		// logged-in user id.
		GoToSecondCreditModel goToSecond = GsonUtil.fromJson(jsonStr, GoToSecondCreditModel.class);
		params.put("jsonStr", goToSecond.getContent());
		params.put("appUserId", Utility.getLoginUser(context).getUserId());
		final LoadingView loadingView = new LoadingView(context);
		loadingView.show();

		new Thread(new Runnable() {
			@Override
			public void run() {
				final String dataStr = HttpBaseUtil.request(ConstantURL.PPD_SECOND_QUOTA, params, context).toString();
				// An empty reply shows the network warning instead of being parsed.
				if (!TextUtils.isEmpty(dataStr)) {
					final QuotaSecondOutput quotmodel = new Gson().fromJson(dataStr.toString(), QuotaSecondOutput.class);
					((Activity) context).runOnUiThread(new Runnable() {
						@Override
						public void run() {
							if (quotmodel.getFlag()) {
								callback.onQuotaSecondLoaded(quotmodel);
							} else {
								((Activity) context).runOnUiThread(new Runnable() {
									@Override
									public void run() {
										ToastUtil.show(context, quotmodel.getMsg());
									}
								});
							}
							if (loadingView != null && loadingView.isShowing()) {
								loadingView.dismiss();
							}
						}
					});
				} else {
					((Activity) context).runOnUiThread(new Runnable() {
						@Override
						public void run() {
							ToastUtil.show(context, "网络不稳定，请稍后重试！");
							if (loadingView != null && loadingView.isShowing()) {
								loadingView.dismiss();
							}
						}
					});

				}
			}
		}).start();

	}


	/**
	 * Signs the request, fetches a Base64 private key and, on code 0, configures the loan SDK with
	 * it. A pending product tap is then replayed three seconds later.
	 */
	public static void initPpdLoanSdk(final Context context) {
		final ZXApplication application = ((ZXApplication) context.getApplicationContext());
		HashMap<String, Object> map = new HashMap<>();
		String timestamp = GetTimeStemp.getTimeStamp();
		String userId = application.getUserId(context);
		// 签名：userId + 时间戳 + 盐，取MD5后转大写
		StringBuffer stringBuffer = new StringBuffer();
		stringBuffer.append(userId).append(timestamp).append("YOUR_SIGN_SALT");
		// For user id U and timestamp T, the hashed input is U, T and the salt joined with no
		// separator. The raw T is also sent as stamp, so the receiver can rebuild the same string.
		String stamp = getMD5.encode(stringBuffer.toString()).toUpperCase();
		map.put("stamp", timestamp);
		map.put("user_id", userId);
		map.put("sign", stamp);
		map.put("channels_app", "CREDIT");
		HttpUtil.request(context, ConstantURL.PPD_PRIVATE_KEY, map, false, new UpdateDataInterface() {
			@Override
			public void onDataUpdated(final Object response) {
				getPPDprivateCode ppDprivateCode = new Gson().fromJson(response.toString(), getPPDprivateCode.class);
				if (ppDprivateCode.getCode() == 0) {
					// The key arrives Base64-encoded and is decoded to bytes, then to a String
					// using the platform default charset.
					byte[] buffer = Base64.decode(ppDprivateCode.getPrivateKey(), Base64.DEFAULT);
					String npmonitor = new String(buffer);

					PPDLoanAgent.getInstance().initConfig(context, "YOUR_PPD_APP_ID",
							"MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQDFZ+BpX3R8aP65seQlsm9Nxr4LxSMwBt4KLmCQ6jKVy/JecysR3EqVVtRSOyR9/XTB2Mkl5p65/DGCdo19m8T14iC0k2DZ7Sir7pHlvCo6ZMrKqYR1er0Z9oGBKaj2vThSTRIoP990LKK++xHltrvXJaKHTXQOnSLuKs/azfL7UQIDAQAB",
							npmonitor);
					PPDLoanAgent.getInstance().initLoadChannelImage(context);
					if (!TextUtils.isEmpty(application.getPendingIdentification())) {
						// new Handler() binds to the looper of the thread running this callback.
						// openActivityByType clears the pending identification at its start, so
						// the tap is replayed once; if it throws, the catch clears it too.
						new Handler().postDelayed(new Runnable() {
							@Override
							public void run() {
								try {
									openActivityByType((Activity) context, application.getPendingIdentification(),
											application.getPendingUrlType(), application.getPendingTitle(),
											application.getPendingLink());
								} catch (Exception e) {
									e.printStackTrace();
									application.setPendingIdentification("");
								}
							}
						}, 3000);
					}
				} else {
					ToastUtil.show(context, ppDprivateCode.getMsg());
				}
			}
		});
	}


	/**
	 * Exactly 11 characters: a 1 followed by ten digits. "13812345678" passes, while a 10-digit
	 * string fails the length check before the regex runs. Null input throws.
	 */
	public static boolean isValidPhone(String pPhone) {
		return pPhone.length() == 11 ? pPhone.matches("[1][0-9]\\d{9}") : false;
	}


	/**
	 * Tests only for the plain space character; tabs and other whitespace give false.
	 */
	public static Boolean containsSpace(String str) {
		return str.contains(" ");
	}


	/**
	 * matches() needs the whole string to be 6 to 16 characters from letters, digits, underscore,
	 * slash and hyphen: "user_01" passes, "abc" is too short.
	 */
	public static Boolean isValidUsername(String username) {
		Pattern pattern = Pattern.compile("^[A-Za-z0-9_//-]{6,16}");
		Matcher matcher = pattern.matcher(username);
		return matcher.matches();
	}


	/**
	 * The two lookaheads demand at least one letter and one digit among 6 to 20 alphanumerics:
	 * "abc123" passes, while "abcdef" and "123456" fail.
	 */
	public static Boolean isValidPasswordFormat(String pwdStr) {
		Pattern pattern = Pattern.compile("(?=.*[A-Za-z])(?=.*[0-9])[a-zA-Z0-9]{6,20}");
		Matcher matcher = pattern.matcher(pwdStr);
		return matcher.matches();
	}


	/**
	 * The local part is alphanumeric runs, optionally joined by one of '-', '|', '_' or '.', and
	 * must end in an alphanumeric. Domain labels may hold single hyphens, and the last label needs
	 * two or more letters. Any exception, such as one from null input, returns false.
	 */
	public static boolean isValidEmail(String checkString) {
		try {
			Pattern pattern = Pattern.compile(
					"^([a-z0-9A-Z]+[-|_|\\.]?)+[a-z0-9A-Z]@([a-z0-9A-Z]+(-[a-z0-9A-Z]+)?\\.)+[a-zA-Z]{2,}$");
			Matcher matcher = pattern.matcher(checkString);
			return matcher.matches();
		} catch (Exception e) {
			return false;
		}
	}


	/**
	 * Returns 505 when the object has no code key; a non-int code also returns 505 and shows an
	 * error dialog and a log entry.
	 */
	public static int getJsonCode(Context context, JSONObject obj) {
		int code = 505;

		try {
			if (obj.has("code")) {
				code = obj.getInt("code");
			}
		} catch (JSONException localJSONException) {
			AlertDialogUtil.getInstance().showDialog(context, "提示", "服务器错误，请稍后再试");
			Log.e("CommonUtil", "There was an error packaging JSON", localJSONException);
		}

		return code;
	}


	/**
	 * Returns an empty message when msg is absent; a read failure shows the same dialog and log
	 * entry as getJsonCode.
	 */
	public static String getJsonMsg(Context context, JSONObject obj) {
		String msg = "";

		try {
			if (obj.has("msg")) {
				msg = obj.getString("msg");
			}
		} catch (JSONException localJSONException) {
			AlertDialogUtil.getInstance().showDialog(context, "提示", "服务器错误，请稍后再试");
			Log.e("CommonUtil", "There was an error packaging JSON", localJSONException);
		}

		return msg;
	}

	/**
	 * Encodes at JPEG quality 100 and re-encodes at 50 when that exceeds 1024 KB, then decodes
	 * with a sample size taken from the bounds. Example: 3000x2000 is wider than 720, so 3000/720
	 * gives 4 and the decode is about 750x500. A 1080x1920 portrait gives 1920/1280 = 1, and a
	 * square image takes neither branch and keeps 1.
	 */
	public static Bitmap compressBitmap(Bitmap bitmap) {
		// 图片允许最大空间(KB)
		int maxSize = 1024;
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
		if (baos.toByteArray().length / 1024 > maxSize) {//判断如果图片大于1M,进行压缩
			baos.reset();//重置baos即清空baos
			bitmap.compress(Bitmap.CompressFormat.JPEG, 50, baos);//这里以质量50压缩，把压缩后的数据存放到baos中
		}
		ByteArrayInputStream isBm = new ByteArrayInputStream(baos.toByteArray());
		BitmapFactory.Options options = new BitmapFactory.Options();
		// This first decode only fills outWidth and outHeight; no pixels are loaded.
		options.inJustDecodeBounds = true;
		Bitmap bm = BitmapFactory.decodeStream(isBm, null, options);
		options.inJustDecodeBounds = false;
		int w = options.outWidth;
		int h = options.outHeight;

		int hh = 1280;// 这里设置高度为1280
		int ww = 720;// 这里设置宽度为720
		int beWidth = 1;
		// 缩放比，由于是固定比例缩放，只用高或者宽其中一个数据进行计算即可
		if (w > h && w > ww) {// 如果宽度大的话根据宽度固定大小缩放
			beWidth = options.outWidth / ww;
		} else if (w < h && h > hh) {// 如果高度高的话根据高度固定大小缩放
			beWidth = options.outHeight / hh;
		}
		if (beWidth <= 0) {
			beWidth = 1;
		}
		options.inSampleSize = beWidth; // 设置缩放比例

		// The JPEG bytes are decoded again, now subsampled; the result then goes through
		// compressToQuality.
		bm = BitmapFactory.decodeStream(new ByteArrayInputStream(baos.toByteArray()), null, options);

		return compressToQuality(bm);
	}

	/**
	 * Re-encodes at falling JPEG quality until the output is at most 100 KB, then decodes that
	 * output into a new bitmap for the caller.
	 */
	private static Bitmap compressToQuality(Bitmap bitmap) {
		int maxSize = 100;
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		if (baos.toByteArray().length / 1024 > 256) {// 图片大于256kb，先以质量70压缩一次
			baos.reset();// 重置baos即清空baos
			bitmap.compress(Bitmap.CompressFormat.JPEG, 70, baos);// 这里以质量70压缩，把压缩后的数据存放到baos中
		} else {
			baos.reset();
			bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
		}
		int options = 100;
		// 循环判断压缩后图片是否大于100kb,大于继续压缩
		while (baos.toByteArray().length / 1024 > maxSize) {
			baos.reset();
			bitmap.compress(Bitmap.CompressFormat.JPEG, options, baos);
			options -= 10;// 每次都减少10
		}

		ByteArrayInputStream isBm = new ByteArrayInputStream(baos.toByteArray());

		bitmap = BitmapFactory.decodeStream(isBm, null, null);
		return bitmap;
	}

	/**
	 * The window attributes are set before show(): x moves left by half the screen width, y moves
	 * down by half the screen height, and the width becomes the default display's width.
	 */
	public static void showCallPhoneDialog(Context context, String phoneNum, CallPhoneViewDialog.BottomClick bottomClick, WindowManager mWindowManager) {
		final CallPhoneViewDialog dialog = new CallPhoneViewDialog(context, R.style.MyDialog, phoneNum);
		Display display = mWindowManager.getDefaultDisplay();
		WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
		lp.x = -(ScreenUtil.getInstance(context).getWidth() / 2); // 新位置X坐标
		lp.y = (ScreenUtil.getInstance(context).getHeight() / 2); // 新位置Y坐标
		lp.width = display.getWidth(); // 宽度

		dialog.setBottomClick(bottomClick);
		dialog.getWindow().setAttributes(lp);
		dialog.setCanceledOnTouchOutside(true);
		dialog.show();
	}

	/**
	 * Configures the SSDManager singleton with the user's phone and id, keys, location and report
	 * number, and starts the product module. It then registers the identity handler, connection
	 * and JS listener. Needs a logged-in user and a non-null location city.
	 */
	public static void initSsdSdk(String productid, String project_id, Context context, final ZXApplication application) {
		SSDManager.getInstance().setUserPhone(Utility.getLoginUser(context).getPhone());
		SSDManager.getInstance().setSdkChannel("lanmeVel");
		SSDManager.getInstance().setProductSignKey(Constant.PRODUCT_SIGN_KEY);
		SSDManager.getInstance().setOcrInstance(application.getOcrAppKey(), application.getOcrAppSecret());
		SSDManager.getInstance().setGJJAppId(Constant.GJJ_APP_ID);
		SSDManager.getInstance().setSbAppid(Constant.SB_APP_ID);
		SSDManager.getInstance().setAppUserId(Utility.getLoginUser(context).getUserId());
		SSDManager.getInstance().setLongitude(application.getLongitude());
		SSDManager.getInstance().setLatitude(application.getLatitude());
		SSDManager.getInstance().setCreditReportNo(application.getReportNo());
		SSDManager.getInstance().setLocationCity(application.getLocationCity().getName());
		SSDManager.getInstance().setProvinceName(application.getProvinceName());
		SSDManager.getInstance().startProModel(productid, project_id, context);
		SSDManager.getInstance().setIdentinterface(new Identinterface() {
			@Override
			public void start(Activity context, final CallBackInterface callBackInterface) {
				String name = "";
				if (!TextUtils.isEmpty(application.getCertifiedName())) {
					name = application.getCertifiedName();
				}
				GalsanexService.getInstance().start(context, application.getPartnerUserId(), application.getLatitude() + "",
						application.getLongitude() + "", name, null, null,
						2, new GalsanexService.TFSCallBack() {
							@Override
							public void excute(int errorCode, String message, String content, String extra) {
								String data = null;
								String infoState = "";
								// errorCode 0 yields {"data":"true","infoState":1}, and any other
								// code yields {"data":"false","infoState":0}, with infoState as an
								// unquoted number.
								if (errorCode == 0) {
									data = "true";
									infoState = "1";
								} else {
									data = "false";
									infoState = "0";
								}
								callBackInterface.callBack("{\"data\":\"" + data + "\"," + "\"infoState\":" + infoState + "}");
							}
						});
			}
		});
		SSDManager.getInstance().setSsdConnection(new SSDConnectionImpl());
		SSDManager.getInstance().setJsHandleListener(new SSDManager.JsHandleListener() {
			@Override
			public void jumpToHelpLoan() {
				// The activity is started from the application context, which is not an Activity,
				// so FLAG_ACTIVITY_NEW_TASK is required.
				Intent intent = new Intent(application, ApplyLoanActivity.class);
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				application.startActivity(intent);
			}
		});
	}

	/**
	 * Alias of handleAdvertClick; events and routing are identical.
	 */
	public static void openAdvert(Context context, Advert advert) {
		handleAdvertClick(context, advert);
	}

	public static void openHotList(Context context, WealthHotList hot, String eventId) {
		handleWealthHotClick(context, hot, eventId);
	}

	/**
	 * This and the next delegates reach handleWealthHotClick or openActivityByType unchanged, so
	 * they keep the same preconditions on the context and args.
	 */
	public static void openProduct(Context context, WealthHotList hot, String eventId) {
		handleWealthHotClick(context, hot, eventId);
	}

	public static void openProduct(Activity activity, String identity, String type, String title, String... args) {
		openActivityByType(activity, identity, type, title, args);
	}

	public static void openCreditProduct(Activity activity, String identity, String type, String title, String... args) {
		openActivityByType(activity, identity, type, title, args);
	}

	public static void openSdk(Activity activity, String identity, String type, String title, String... args) {
		openActivityByType(activity, identity, type, title, args);
	}

	public static void goLogin(Activity activity, String identity, String type, String title, String... args) {
		openActivityByType(activity, identity, type, title, args);
	}

	/**
	 * Both forward to checkXykdCreditStatus, so the user name reaches the loan screen only through
	 * its status-"1" path.
	 */
	public static void openXykd(Context context, String userName, String phone, String identy) {
		checkXykdCreditStatus(context, userName, phone, identy);
	}

	public static void handleXykdUser(Context context, String userName, String phone, String identy) {
		checkXykdCreditStatus(context, userName, phone, identy);
	}

	/**
	 * getOrderId and requestNewOrderId both call requestHylOrder, not the reapply request.
	 */
	public static void getOrderId(Context context, HYLOrderInterface callback) {
		requestHylOrder(context, callback);
	}

	public static void requestNewOrderId(Context context, HYLOrderInterface callback) {
		requestHylOrder(context, callback);
	}

	public static void reapplyOrder(Context context, HYLOrderInterface callback) {
		requestReapplyOrder(context, callback);
	}

	public static void getOrderDetails(Context context, String orderId, HYLDetailInterface callback) {
		requestHylOrderDetail(context, orderId, callback);
	}

	/**
	 * Both upload aliases reach uploadCommunityImages with the same path list.
	 */
	public static void uploadImages(Context context, List<String> paths, CommunityFileUpdateInterface callback) {
		uploadCommunityImages(context, paths, callback);
	}

	public static void uploadCommunityFiles(Context context, List<String> paths, CommunityFileUpdateInterface callback) {
		uploadCommunityImages(context, paths, callback);
	}

	public static void requestQuotaSecond(Context context, String jsonStr, QuotaSecondInterface callback) {
		requestSecondQuota(context, jsonStr, callback);
	}

	public static String getMetaData(Context context, String key) {
		return getMetaDataString(context, key);
	}

	/** The install channel, the manifest's UMENG_CHANNEL meta-data. */
	public static String getChannel(Context context) {
		// Bundle.getString returns null when the manifest lacks this key.
		return getMetaDataString(context, "UMENG_CHANNEL");
	}

	public static String getAppChannel(Context context) {
		return getChannel(context);
	}

	public static String getAppVersion(Context context) {
		return getVersionName(context);
	}

	/**
	 * Both background checks share isAppInBackground's single-task test.
	 */
	public static boolean isRunningInBackground(Context context) {
		return isAppInBackground(context);
	}

	public static boolean getBackState(Context context) {
		return isAppInBackground(context);
	}

	/**
	 * These readers keep the 505 and empty-message defaults of getJsonCode and getJsonMsg.
	 */
	public static int getResultCode(Context context, JSONObject obj) {
		return getJsonCode(context, obj);
	}

	public static String getResultMsg(Context context, JSONObject obj) {
		return getJsonMsg(context, obj);
	}

	public static String getResultMessage(Context context, JSONObject obj) {
		return getJsonMsg(context, obj);
	}

	/**
	 * All three phone checks use isValidPhone's 11-character rule and throw on null in the same
	 * way.
	 */
	public static boolean isMobile(String phone) {
		return isValidPhone(phone);
	}

	public static boolean isMobileNumber(String phone) {
		return isValidPhone(phone);
	}

	public static boolean isPhoneNumber(String phone) {
		return isValidPhone(phone);
	}

	/**
	 * Returns the subsampled, quality-reduced copy produced by compressBitmap.
	 */
	public static Bitmap convertBitmap(Bitmap bitmap) {
		return compressBitmap(bitmap);
	}
}
