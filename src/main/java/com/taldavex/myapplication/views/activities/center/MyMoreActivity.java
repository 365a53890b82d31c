/*
 * Runs the "more" screen: it shows a title, the app version name and the total cache size, and
 * handles logout, cache clearing, the user agreement in a web view, and a server version check.
 * initViews reads the injected text views, so injection must already have set them. Logout and
 * cache clearing both go through a confirm dialog and act only in onPositive. After clearing, the
 * cache label is updated by the same refreshCacheSize that fills it at start.
 */
package com.taldavex.myapplication.views.activities.center;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.taldavex.myapplication.R;
import com.taldavex.myapplication.ZXApplication;
import com.taldavex.myapplication.common.ConstantURL;
import com.taldavex.myapplication.interfaces.AlertDialogDoubleInterface;
import com.taldavex.myapplication.interfaces.UpdateDataInterface;
import com.taldavex.myapplication.models.bean.output.UpdateAppOutput;
import com.taldavex.myapplication.services.HttpUtil;
import com.taldavex.myapplication.utils.AlertDialogUtil;
import com.taldavex.myapplication.utils.CommonUtil;
import com.taldavex.myapplication.utils.KepleUtils;
import com.taldavex.myapplication.utils.ToastUtil;
import com.taldavex.myapplication.utils.Utility;
import com.taldavex.myapplication.views.activities.appuser.LoginActivity;
import com.taldavex.myapplication.views.activities.frame.BaseMainFActivity;
import com.taldavex.myapplication.views.activities.frame.MainGroupActivity;
import com.taldavex.myapplication.views.activities.web.WebViewActivity;
import com.daldetec.loan.PPDLoanAgent;
import com.galsanex.gfdagent.sdk.GFDAgent;
import com.wangyal.common.DataCleanManager;
import com.wangyal.util.GsonUtil;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

public class MyMoreActivity extends BaseMainFActivity {
	private ZXApplication app;
	@InjectView(R.id.center)
	TextView titleTextView;
	@InjectView(R.id.tv_more_cache)
	TextView cacheTextView;
	@InjectView(R.id.tv_more_version)
	TextView versionTextView;
	private Context context;
	/**
	 * Kept so that anonymous dialog callbacks can pass the activity itself rather than the
	 * callback object.
	 */
	private Activity activity = this;

	private String title = "更多";
	private HashMap<String, Object> params = new HashMap<>();
	private String extAppUrl;

	@Override
	protected int getLayoutId() {
		return R.layout.my_more_activity;
	}

	@Override
	protected void initViews() {
		context = this;
		app = (ZXApplication) getApplication();
		// 设置title
		titleTextView.setText(title);
		versionTextView.setText(CommonUtil.getVersionName(this));
		extAppUrl = ConstantURL.baseUrl + "v4/ExtApp.ashx";
		refreshCacheSize();
	}

	/**
	 * 刷新缓存大小
	 */
	private void refreshCacheSize() {
		// Any failure while measuring the cache is printed, and the label keeps whatever text it
		// had.
		try {
			String cacheSize = DataCleanManager.getTotalCacheSize(this);
			cacheTextView.setText(cacheSize);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 点击退出按钮
	 */
	@OnClick
	public void clickLoginOut() {
		AlertDialogUtil.getInstance().showConfirmDialog(this, "提示", "确定要退出吗", new AlertDialogDoubleInterface() {

			@Override
			public void onNegative(Object object) {
			}

			@Override
			public void onPositive(Object object) {
				// Stored user data and the session are cleared first. The app-level user id,
				// token, mobile and session key are then set to empty strings, so no signed-in
				// value is left when the login screen opens.
				Utility.clearUserData(context);
				Utility.clearSession(context);
				app.saveUserId(context, "");
				app.saveToken(context, "");
				app.setMobile("");
				app.setSessionKey("");
				KepleUtils.setKepleAccount("", context);
				// 注销第三方SDK账号
				GFDAgent.getInstance().logout();
				PPDLoanAgent.getInstance().logout(context);
				// 清除别名
				clearAlias();
				// 转向登录
				Intent intent = new Intent(context, LoginActivity.class);
				startActivity(intent);
				// activeGroup is a static reference that may be null. Finishing it closes the main
				// screen too, so backing out of the login screen does not return to signed-in
				// pages.
				if (MainGroupActivity.activeGroup != null) {
					MainGroupActivity.activeGroup.finish();
				}
				finish();
			}
		});
	}

	private void clearAlias() {
		// Sends JPush an empty alias and an empty tag set. The callback only logs the result,
		// treating response code 0 as success.
		JPushInterface.setAliasAndTags(this, "", new HashSet<String>(), new TagAliasCallback() {
			@Override
			public void gotResult(int responseCode, String s, Set<String> set) {
				if (responseCode == 0) {
					Log.d("MyMoreActivity", "别名取消设置成功==" + s + set);
				} else {
					Log.d("MyMoreActivity", "别名取消设置失败==" + s + set);
				}
			}
		});
	}

	/**
	 * 点击返回按钮
	 */
	@OnClick
	public void clickBack() {
		closeWithAnimation();
	}

	/**
	 * 点击清除缓存
	 */
	@OnClick
	public void clickCleanCache() {
		AlertDialogUtil.getInstance().showConfirmDialog(this, "提示", "确定要清除缓存吗", new AlertDialogDoubleInterface() {

			@Override
			public void onNegative(Object object) {
			}

			@Override
			public void onPositive(Object object) {
				DataCleanManager.clearAllCache(activity);
				ToastUtil.show(activity, "清除缓存成功");
				refreshCacheSize();
			}
		});
	}

	@OnClick
	public void clickUserLicense() {
		Intent intent = new Intent(this, WebViewActivity.class);
		intent.putExtra("url", "http://www.app-host.example/SuggestionHtml/agreement.html");
		intent.putExtra("title", "信用管家用户协议");
		startActivity(intent);
	}

	@OnClick
	public void clickShare() {

	}

	@OnClick
	public void clickVersionUpdate(LinearLayout layout) {
		checkVersionUpdate();
	}
	// 检查版本更新
	private void checkVersionUpdate() {
		// This local map shadows the params field and is sent empty.
		HashMap<String, Object> params = new HashMap<>();

		HttpUtil.postData(context, ConstantURL.checkUpdateUrl, params, false, new UpdateDataInterface() {
			@Override
			public void onDataUpdated(Object object) {
				UpdateAppOutput updateAppOutput = GsonUtil.fromJson(object.toString(), UpdateAppOutput.class);
				String vUrl = updateAppOutput.getUrl();
				// With flag false, the server's message is shown as it is. With flag true,
				// updateType 1 and 2 both open the update dialog with the new version, contents
				// and url. Any other value, for example 0, is reported as already up to date.
				if (updateAppOutput.getFlag()) {
					int updateType = updateAppOutput.getUpdateType();
					switch (updateType) {
						case 1:
						case 2:
							AlertDialogUtil.getInstance().showUpdateDialog(context, updateAppOutput.getVersionNew(),
									updateAppOutput.getContents(), "",vUrl);
							break;
						default:
							ToastUtil.show(context, "当前已是最新版本");
							break;
					}
				} else {
					ToastUtil.show(context,updateAppOutput.getMsg());
				}
			}
		});
	}

}
