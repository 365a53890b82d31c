package com.obvemex.gjj51sdk.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.obvemex.gjj51sdk.entity.GjjDataContext;
import com.obvemex.gjj51sdk.utils.Trace;
import com.obvemex.ut.device.GjjUTDevice;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GjjURLActivity extends BaseActivity {

	/**
	 * Request code for a file pick whose Uri goes to mUploadMessage; it must differ from
	 * H5ToIndefiyCode (16) and ADD_CODE (1000), because onActivityResult tests all three with
	 * separate ifs.
	 */
	private static final int FILE_CHOOSER_RESULT_CODE = 1;

	private String TAG = GjjURLActivity.class.getSimpleName();

	/**
	 * Static so setWebView can supply a view before the activity starts, and setupWebView reuses
	 * it. Methods here assume it is non-null, which holds from onCreate until releaseWebView.
	 */
	private static WebView webView;

	/**
	 * Request code for GjjIdentifyActivity; onActivityResult uses that result only when the result
	 * code is 110.
	 */
	public int H5ToIndefiyCode = 16;
	private ValueCallback<Uri> mUploadMessage;
	private boolean loaded;
	private int ADD_CODE= 1000;
	private static String titleBar;
	/**
	 * QueueId, isZip and type are set by action and read later by gotoIdentify, so a call made
	 * after a permission grant sends the same values.
	 */
	private String QueueId;
	private boolean isZip;
	private String type;
	/**
	 * Used for both the camera and the album request, so onRequestPermissionsResult cannot tell
	 * which one was granted.
	 */
	private final int REQUEST_PERMISSION_CAMERA_CODE = 124;
	/**
	 * True when a navigation has no hit-test result or an unknown hit type, meaning it did not
	 * come from a tapped link.
	 */
	private boolean isRect=false;
	/**
	 * Set by goBack or by a navigation that was not a tap. Once true, shouldOverrideUrlLoading no
	 * longer reloads URLs with headers, and this class never sets it back to false.
	 */
	private boolean isback=false;
	private boolean processFlag = true;

	private synchronized void setProcessFlag() {
		this.processFlag = false;
	}
	@Override
	protected void back_to_before() {
		// Example: two calls 300 ms apart; the second sees processFlag false and does nothing
		// until TimeThread sets it back after 1000 ms.
		if (this.processFlag) {
			setProcessFlag();
			goBack();
			new TimeThread().start();
		}
	}

	@Override
	protected void goto_next() {
		// The view is static, so destroying it here also removes the one a later instance would
		// have reused.
		this.finish();
		releaseWebView();
	}

	public static void open(final Context context, final String title,
			final String url) {
		final Intent intent = new Intent(context, GjjURLActivity.class);
		final Bundle bundle = new Bundle();
		bundle.putString("title", title);
		bundle.putString("url", url);
		intent.putExtras(bundle);
		context.startActivity(intent);

	}


	public static void setWebView(WebView webView) {
		GjjURLActivity.webView = webView;
	}


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must be set before loadUrl, which sends it as the Gjj-UUID header.
		GjjDataContext.utdid = GjjUTDevice.getUtdid(this);
		setupWebView();
		setupWebViewClient();
		setupWebChromeClient();
		this.setBackBar(true); // 显示back_bar
		final Bundle bundle = getIntent().getExtras();
		// Without a "url" extra the activity closes at once.
		if (bundle != null && bundle.containsKey("url")) {
			this.loadUrl(bundle.getString("url"));
		} else {
			finish();
		}
	}

	@Override
	protected void reload() {
		webView.reload();
	}

	@Override
	public void onResume() {
		super.onResume();
		if (loaded) {
			// getAnchor returns the trailing fragment, so an original URL ending in "#reload"
			// makes the page reload each time the activity resumes after a load.
			final String url = getAnchor(webView.getOriginalUrl());
			if (url != null && url.contains("reload")) {
				webView.reload();
			}
		}

	}

	/**
	 * Sends the same two headers that shouldOverrideUrlLoading adds to tapped links.
	 */
	public void loadUrl(final String url) {
		Map<String, String> extraHeaders = new HashMap<String, String>();
		extraHeaders.put("Gjj-UUID", GjjDataContext.utdid);
		extraHeaders.put("Gjj-CLIENT", getApplication().getPackageName());
		webView.loadUrl(url, extraHeaders);
	}

	@SuppressWarnings("deprecation")
@TargetApi(11)
	@SuppressLint("SetJavaScriptEnabled")
	private void setupWebView() {
		// A reused view is detached from its old parent, because setContentView cannot take a view
		// that already has a parent.
		if (webView != null) {
			final ViewGroup parent = (ViewGroup) webView.getParent();
			if (parent != null) {
				parent.removeView(webView);
			}
		} else {
			webView = new WebView(this);
		}
		// Uses a hardware layer on API 17 and up and a software layer on API 11 to 16.
		if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
			webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
		} else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
		}
		settingWebView();
		// Page script sees this bridge as window.os, and its only method is notify(command).
		webView.addJavascriptInterface(new ComJS(), "os");

		setContentView(webView);
	}
@SuppressLint("SetJavaScriptEnabled")
	private void settingWebView() {

		WebSettings webSettings = webView.getSettings();// 得到设置属性的类

		webSettings.setJavaScriptEnabled(true);

		webSettings.setDomStorageEnabled(true);

		webSettings.setSupportZoom(true);

		webSettings.setBuiltInZoomControls(false);

		// Network images stay blocked until onPageFinished clears the flag, so the page text
		// renders first.
		webSettings.setBlockNetworkImage(true);

		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)
			webSettings.setLoadsImagesAutomatically(true);
		else
			webSettings.setLoadsImagesAutomatically(false);

		webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);// 不使用缓存
		webSettings.setAllowFileAccess(true);

		webSettings.setAppCacheEnabled(true);

		webSettings.setDatabaseEnabled(true); // 数据库缓存可用
	}

	public class ComJS {
		@JavascriptInterface
		public void notify(final String command) {
			GjjURLActivity.this.command(command);
		}
	}

	private void command(final String command) {
		if (command != null && command.startsWith("app://")) {
			final Map<String, String> dic = new HashMap<String, String>();
			final String[] segs = command.substring(6).split("\\?");
			String cmd = null;
			if (segs != null && segs.length > 0) {
				cmd = segs[0];

				if (segs.length >= 2) {
					final String[] strs = segs[1].split("&");
					for (final String item : strs) {
						final String[] subStr = item.split("=");
						if (subStr != null && subStr.length == 2) {
							try {
								final String key = subStr[0];
								final String value = URLDecoder.decode(
										subStr[1], "UTF-8");
								dic.put(key, value);
							} catch (final UnsupportedEncodingException e) {
								e.printStackTrace();
							}
						}
					}
				}
			}

			final String id = dic.get("id");
			final String cmdStr = dic.get("args");
			JSONArray cmdArray = null;

			try {
				Trace.d(TAG + " com js", cmd + ",dic:" + dic.toString()
						+ ",args:" + cmdArray);

				if (cmdStr != null) {
					String args;
					try {
						args = URLDecoder.decode(cmdStr, "UTF-8");
					} catch (final UnsupportedEncodingException e) {
						e.printStackTrace();
						return;
					}
					cmdArray = new JSONArray(args);
					Trace.d(TAG, cmdArray.toString());
				}

				if (cmd != null) {
					if (cmd.equalsIgnoreCase("action")) {
						// Element 0 is the action name. Element 1 is optional; if it is present
						// and not null, it is a JSON object string of parameters.
						if (cmdArray != null && cmdArray.length() > 0) {
							JSONObject params = null;
							if (cmdArray.length() > 1
									&& !cmdArray.isNull(1)) {
								params = new JSONObject(cmdArray.getString(1));
							}
							action(cmdArray.getString(0), params, id);
						}
					}
				}

			} catch (final JSONException e) {
				e.printStackTrace();
			}

		}
	}

	/**
	 * Runs "window.Bridge && Bridge.delOsCallQueue(id[,param])" through a javascript: URL. Strings
	 * are escaped and single-quoted, numbers are appended bare and a JSONObject is appended as a
	 * literal; any other type is left out, so only the id is passed. Example: id "7" with {"a":1}
	 * gives delOsCallQueue(7,{"a":1}).
	 */
	private void delQueue(final String id, final Object params) {
		if (id != null) {
			final StringBuffer param = new StringBuffer();
			if (params != null) {
				if (params instanceof String) {
					final String p = ((String) params)
							.replace("\\", "\\\\").replace("'", "\\'")
							.replace("\n", "\\n").replace("\r", "\\r");
					param.append(",'");
					param.append(p);
					param.append("'");

				} else if (params instanceof Integer) {
					param.append(",");
					param.append(((Integer) params).intValue());
				} else if (params instanceof Float) {
					param.append(",");
					param.append(((Float) params).floatValue());
				} else if (params instanceof JSONObject) {
					param.append(",");
					param.append(((JSONObject) params).toString());
				}
			}
			final String cmdStr = "window.Bridge && Bridge.delOsCallQueue(" + queueIdLiteral(id) + param + ")";
			webView.loadUrl("javascript:" + cmdStr);
		}
	}

	private static String queueIdLiteral(final String id) {
		if (id.matches("-?\\d+")) {
			return id;
		}
		return JSONObject.quote(id).replace("%", "\\u0025");
	}

	/**
	 * Returns true only for "uploadPicture". If params is null or lacks "zip" or "type", the
	 * exception is caught after handled is set, and nothing is launched.
	 */
	private boolean action(final String action, final JSONObject params,
			final String queueId) {
		boolean handled = false;
		try {
			if (action.equals("uploadPicture")){
				handled = true;
				Trace.d("uploadPicture params",params.toString());
				QueueId = queueId;
				isZip= params.getBoolean("zip");
				type = params.getString("type");
				// On API 23 and up, a type other than "album" or "camera" does nothing; below 23,
				// any type goes straight to gotoIdentify.
				if (Build.VERSION.SDK_INT >= 23) {
					if (type.equals("album")){
						int checkCallPhonePermission = this.checkSelfPermission((Manifest.permission.READ_EXTERNAL_STORAGE));
						if (checkCallPhonePermission != PackageManager.PERMISSION_GRANTED) {
							requestAlbumPermission();
						} else {
							gotoIdentify();
						}
					}else if (type.equals("camera")){
						int checkCallPhonePermission = this.checkSelfPermission((Manifest.permission.CAMERA));
						if (checkCallPhonePermission != PackageManager.PERMISSION_GRANTED) {
							requestCameraPermission();
						} else {
							gotoIdentify();
						}
					}

				}else {
					gotoIdentify();
				}
			}
		} catch (final Exception e) {
			e.printStackTrace();
		}
		return handled;
	}

	private void requestCameraPermission() {
		requestPermissions(
				new String[]{Manifest.permission.CAMERA},
				REQUEST_PERMISSION_CAMERA_CODE);
	}

	private void requestAlbumPermission() {
		requestPermissions(
				new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},
				REQUEST_PERMISSION_CAMERA_CODE);
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		if (requestCode == REQUEST_PERMISSION_CAMERA_CODE)
		{
			// Each request asks for one permission, so only the first result is checked; on denial
			// nothing happens.
			if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
				gotoIdentify();
			}
		}
	}

	@Override
	protected void onStop() {
		super.onStop();
	}


	/**
	 * onActivityResult later reads "QueueId" and "result" back from the returned Intent.
	 */
	private void gotoIdentify(){
		final Intent intent = new Intent(GjjURLActivity.this,GjjIdentifyActivity.class);
		intent.putExtra("QueueId", QueueId);
		intent.putExtra("isZip",isZip);
		intent.putExtra("type",type);
		startActivityForResult(intent, H5ToIndefiyCode);
	}

	private void setupWebChromeClient() {
		webView.setWebChromeClient(new Webclient());
	}

	public class Webclient extends WebChromeClient { // 处理解析，渲染网页

		@Override
		public void onReceivedTitle(final WebView view, final String title) {
			// A page title replaces the bar title only while the static titleBar is empty.
			if (TextUtils.isEmpty(titleBar)) {
				setTitle(title);
				super.onReceivedTitle(view, title);
			}
		}

		@Override
		public void onProgressChanged(final WebView view, final int newProgress) {
			// Hides the progress bar when loading reaches 100.
			pb.setProgress(newProgress);
			if (newProgress == 100)
				pb.setVisibility(View.GONE);
			super.onProgressChanged(view, newProgress);
		}
	}

	@Override
	protected void onActivityResult(final int requestCode,
			final int resultCode, final Intent intent) {
		if (requestCode == FILE_CHOOSER_RESULT_CODE) {
			if (mUploadMessage == null)
				return;
			Uri result = null;
			// A cancelled pick still delivers null, and the callback is then cleared so it is used
			// only once.
			if (intent != null && resultCode == RESULT_OK) {
				result = intent.getData();
			}
			mUploadMessage.onReceiveValue(result);
			mUploadMessage = null;
		}
		if (requestCode == H5ToIndefiyCode){
			if (resultCode == 110){


				// If "result" is missing or not valid JSON, resultJson stays null and delQueue
				// sends the id alone.
				JSONObject resultJson = null;
				final String result = intent.getStringExtra("result");
				if (result != null) {
					try {
						resultJson = new JSONObject(result);
					} catch (final Exception e) {
						e.printStackTrace();
					}
				}

				final String id = intent.getStringExtra("QueueId");

				if (id != null) {
					delQueue(id, resultJson);
				}
			}
		}
		if (requestCode == ADD_CODE){
			webView.reload();
		}

 	}

	private void setupWebViewClient() {
		webView.setWebViewClient(new WebViewClient() {
			@Override
			public boolean shouldOverrideUrlLoading(final WebView view,final String url) {
				// A null hit-test result or UNKNOWN_TYPE marks the navigation as not coming from a
				// tapped link.
				final WebView.HitTestResult hitTestResult = view.getHitTestResult();
				if(hitTestResult == null){
					isRect= true;
				}else if(hitTestResult.getType() == WebView.HitTestResult.UNKNOWN_TYPE){
					isRect =true;
				}else {
					isRect = false;
				}
				// The "http" test already covers "https"; other schemes return false and take the
				// WebView's default handling.
				if (url.startsWith("http") || url.startsWith("https")) {
					Map<String, String> extraHeaders = new HashMap<String, String>();
					extraHeaders.put("Gjj-UUID", GjjDataContext.utdid);
					extraHeaders.put("Gjj-CLIENT", getApplication().getPackageName());
					if(isback){
						isback = true;
					}else {
						// Only a tapped link, while isback is false, is reloaded here with the
						// headers and reported as handled.
						if(!isRect) {
							webView.loadUrl(url, extraHeaders);
							return true;
						} else
							isback = true;
					}

				}
				return false;
			}

			@Override
			public void onPageFinished(final WebView view, final String url) {
				// The view may already be released when this fires, so the null check avoids a
				// crash.
				if (webView != null) {
					webView.getSettings().setBlockNetworkImage(false);
					loaded = true;
					if (webView.getTitle() != null)
						setTitle(webView.getTitle());
				}

				super.onPageFinished(view, url);
			}
		});
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	/**
	 * Matches only letters and underscores after the last "#": "#reload_me" matches and "#page2"
	 * does not. group() includes the "#".
	 */
	private String getAnchor(final String url) {
		if (url != null) {
			final Pattern pattern = Pattern.compile("#([a-zA-Z_]+)$");
			final Matcher matcher = pattern.matcher(url);
			if (matcher.find()) {
				return matcher.group();
			}
		}
		return null;
	}

	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		if (event.getAction() == KeyEvent.ACTION_DOWN) {
			switch (event.getKeyCode()) {
			case KeyEvent.KEYCODE_BACK:
				// goBack always returns true, so the back key never reaches the default handling.
				return goBack();
			}
		}
		return super.dispatchKeyEvent(event);
	}

	/**
	 * Steps back in the page history if possible; otherwise it releases the view and closes the
	 * activity.
	 */
	public boolean goBack() {
		isback = true;
		if (webView.canGoBack()) {
			webView.goBack();
		} else {
			releaseWebView();
			finish();
		}
		return true;
	}

	@Override
	public void onDestroy() {
		releaseWebView();
		super.onDestroy();
	}

	/**
	 * Sets the static field to null so the next setupWebView creates a new view.
	 */
	private void releaseWebView() {
		if (webView != null) {
			webView.removeAllViews();
			webView.destroy();
			webView = null;
		}
	}

	/**
	 * Sleeps 1000 ms and then re-enables back_to_before.
	 */
	private class TimeThread extends Thread {
		@Override
		public void run() {
			try {
				sleep(1000);
				processFlag = true;
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

}
