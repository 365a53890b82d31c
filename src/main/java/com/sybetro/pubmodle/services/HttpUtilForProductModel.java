/*
 * Sends the app's HTTP requests. GETs and POSTs go through AsyncHttpClient, and multipart uploads
 * go through FinalHttp; each can show a LoadingView on the caller's Activity while it runs. Before
 * sending, most methods pass the caller's map or AjaxParams to a helper that adds device, version,
 * app-name, bundle and channel fields, hashes the remaining fields together with
 * application.getProductSignKey(), and stores the hash as "sign". These helpers mutate the
 * caller's map and overwrite the shared statics application and productSign. Replies become
 * strings and go to CatchNull, which forwards non-empty text to the callback; failures dismiss the
 * loading view and usually show a toast.
 */
package com.sybetro.pubmodle.services;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.sybetro.pubmodle.CommonUtil;
import com.sybetro.pubmodle.Interface.UpdateDataInterface;
import com.sybetro.pubmodle.Interface.UpdateDataWithErrorInterface;
import com.taldavex.myapplication.views.view.LoadingView;
import com.sybetro.pubmodle.SSDManager;
import com.lanmevel.uamodule.util.MapUtil;
import com.taldavex.myapplication.utils.ToastUtil;
import com.lanmevel.uamodule.util.getMD5_32small;
import com.sybetro.pubmodle.wangyal.common.AESOperator;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.MySSLSocketFactory;
import com.loopj.android.http.RequestParams;
import com.lanmevel.library.gjj.utils.MyLog;

import java.io.IOException;
import java.io.InputStream;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.UnrecoverableKeyException;
import java.security.cert.Certificate;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.tsz.afinal.FinalHttp;
import net.tsz.afinal.http.AjaxCallBack;
import net.tsz.afinal.http.AjaxParams;

import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HttpUtilForProductModel {
	private static final String TAG = "HttpUtilForProductModel";

	// UI层面弹框
	private static SSDManager application;

	/**
	 * Last signature computed by mapToString, mapToAjaxParams, mapToParamsForProduct, mapToParams
	 * or mapToGetString; each call overwrites it, and testPost logs it.
	 */
	private static String productSign;

	private String userToken;



	public HttpUtilForProductModel() {

	}

	/**
	 * Sends the map as a UTF-8 form POST. mapToString first adds the common fields and a sign.
	 * mapToGetString then adds appUserId and replaces sign with a hash that also covers appUserId,
	 * so the form body carries that second sign. The JSON string from mapToString is only logged.
	 */
	public static void testPost(final Context context, final String url, final HashMap<String, Object> map,
							   final boolean showProgress, final UpdateDataInterface dataInterface) {
		try {

			String input = mapToString(map, context);
			mapToGetString(map, context);

			Log.d("HttpUtilForProductModel", "bbsPost-input:" + url + input + productSign);

			List<NameValuePair> params = new ArrayList<NameValuePair>();
			Set<String> keys = map.keySet();

			// Every value becomes text through + "", so a null value is sent as "null" and numbers
			// as their decimal text.
			for (String key : keys) {
				String value = map.get(key)+"";
				params.add(new BasicNameValuePair(key, value));
			}

			// The wrapper callback logs the raw reply, then lets CatchNull filter out empty
			// replies before the caller's interface sees anything.
			post(context, url, new UrlEncodedFormEntity(params, "UTF-8"),showProgress, new UpdateDataInterface() {
				@Override
				public void updateData(Object result) {
					Log.d("HttpUtilForProductModel", "bbsPost-Output " + result);
					CatchNull(dataInterface, result.toString(), context);
				}
			});


		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * The caller's map is not sent as-is. It is turned into quoted text by hashMapToJson,
	 * encrypted, and sent as "v" next to "c" = 0. mapToParams then adds the common fields and sign
	 * to map1, so the caller's map is left unchanged.
	 */
	public static void encryptBaseGet(final Context context, final String url,final HashMap<String, Object> map,
									  final boolean showProgress, final UpdateDataInterface dataInterface){
		// Casting context to Activity means every caller must pass an Activity; a dialog is only
		// built when progress is wanted and the Activity is not finishing.
		final LoadingView loadingView = (showProgress && !((Activity) context).isFinishing())
				? new LoadingView(context) : null;
		if (loadingView != null) {
			loadingView.show();
		}
		HashMap<String , Object> map1 = new HashMap<String, Object>();

		map1.put("c", 0);
		map1.put("v", AESOperator.getInstance().encrypt(hashMapToJson(map)));

		// 生成HttClient对象
		AsyncHttpClient client = new AsyncHttpClient();
		// 客户端使用系统默认证书校验
		client.setSSLSocketFactory(SSLSocketFactory.getSocketFactory());
		// 设置协议请求超时
		client.setTimeout(20000);
		client.get(context, url, mapToParams(map1, context), new AsyncHttpResponseHandler() {
			@Override
			public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
				if (showProgress && loadingView != null && loadingView.isShowing()) {
					loadingView.dismiss();
				}
				// new String(byte[]) decodes with the platform default charset, not one taken from
				// the response headers.
				String result = new String(responseBody);
				Log.d(TAG, "baseGet-Output:" + result);
				CatchNull(dataInterface, result, context);
			}
			@Override
			public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
				if (showProgress && loadingView != null && loadingView.isShowing()) {
					loadingView.dismiss();
				}
				if (error != null && error.getMessage() != null){
					Log.d(TAG, "baseGet-error:" + error.getMessage());
				}
				// The toast is skipped for a finishing Activity, so a request that fails after the
				// screen closes stays silent.
				if (!((Activity) context).isFinishing()) {
					ToastUtil.show(context, "网络不稳定，请稍后重试！");
				}
			}
		});
	}

	/**
	 * Builds a single-quoted object text by string concatenation, writing every key and value
	 * through its toString with no escaping. For example, a map holding a=1 and b=x gives
	 * "{'a':'1','b':'x'}" (entry order follows HashMap iteration), and an empty map gives "{}".
	 */
	private static String hashMapToJson(HashMap<String , Object> map){
		String json = "{";
		for(Map.Entry<String, Object> entry : map.entrySet()){
			json += "'" + entry.getKey() +"':";
			json += "'" + entry.getValue() + "',";
		}
		// Drops only the comma after the last pair; with no entries there is no comma and nothing
		// is cut.
		if (json.endsWith(",")) {
			json = json.substring(0, json.lastIndexOf(","));
		}
		json = json + "}";
		return json;
	}

	/**
	 * Uploads AjaxParams as a multipart POST. The signing happens inside the log call at the next
	 * logged line, because mapToAjaxParams adds the common fields, timestamp and sign to params
	 * while building its return text.
	 */
	public static void fileUpload(final Context context, final String url, final AjaxParams params,
								  final boolean showProgress, final UpdateDataInterface updateDataInterface) {
		final LoadingView loadingView = (showProgress && !((Activity) context).isFinishing())
				? new LoadingView(context) : null;
		if (loadingView != null) {
			loadingView.show();
		}
		FinalHttp finalHttp = new FinalHttp();
		// Removing or moving this log statement below the post would send params without the
		// common fields or sign, since mapToAjaxParams mutates params as a side effect.
		Log.d("HttpUtilForProductModel", "fileUpload-Intput:" + url + "---->" + mapToAjaxParams(params, context));

		// Uploads get 100000 here, five times the 20000 most plain requests in this class use.
		finalHttp.configTimeout(100000);
		finalHttp.post(url, params, new AjaxCallBack<Object>() {
			@Override
			public void onLoading(long count, long current) {
				Log.d(TAG, "fileUpload-onLoading");
				super.onLoading(count, current);
			}

			@Override
			public void onSuccess(Object t) {
				Log.d("HttpUtilForProductModel", "fileUpload-onSuccess:" + t.toString());
				super.onSuccess(t);
				if (showProgress && loadingView != null && loadingView.isShowing()) {
					loadingView.dismiss();
				}
				// The result object is converted through toString, so callers receive whatever
				// text FinalHttp produced for the reply.
				CatchNull(updateDataInterface, t.toString(), context);
			}
			@Override
			public void onFailure(Throwable t, int errorNo, String strMsg) {
				Log.d(TAG,"fileUpload-strMsg:" + strMsg);
				super.onFailure(t, errorNo, strMsg);
				if (showProgress && loadingView != null && loadingView.isShowing()) {
					loadingView.dismiss();
				}
				if (!((Activity) context).isFinishing()) {
					ToastUtil.show(context, "网络不稳定，请稍后重试！");
				}
			}
		});
	}

	/**
	 * GET whose parameters come from mapToParamsForProduct, which adds deviceType, a seconds
	 * timestamp, appUserId, userToken and token besides the shared fields. A LoadingView is always
	 * constructed here but shown only when showProgress is set and the Activity is alive.
	 */
	public static void baseGetForProduct(final Context context, final String url, final HashMap<String, Object> map,
										 final boolean showProgress, final UpdateDataInterface dataInterface) {
		final LoadingView loading = new LoadingView(context);
		if (showProgress && !((Activity) context).isFinishing()){
			if (loading != null && !loading.isShowing()) {
				loading.show();
			}
		}

		// 生成HttClient对象
		AsyncHttpClient client = new AsyncHttpClient();
		// 客户端使用系统默认证书校验
		client.setSSLSocketFactory(SSLSocketFactory.getSocketFactory());
		// 设置协议请求超时
		client.setTimeout(60000);

		// Builds the URL only for the debug log, but calling mapToParamsForProduct here already
		// mutates map. The call on the request line runs it again with a fresh timestamp, so the
		// logged and sent signs can differ if a second boundary passes in between.
		String fullUrl = url + "?" + mapToParamsForProduct(map, context);

		MyLog.debug(TAG, "baseGet-Intput:" + fullUrl);

		// The second signing drops the stored "sign" from its working copy before hashing, so the
		// new sign covers the same field set as the first.
		client.get(context, url, mapToParamsForProduct(map, context), new AsyncHttpResponseHandler() {

			@Override
			public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
				if (showProgress && loading != null && loading.isShowing()) {
					loading.dismiss();
				}
				String result = new String(responseBody);
				Log.d(TAG, "baseGet-Output:" + result);

				CatchNull(dataInterface, result, context);
			}

			@Override
			public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
				if (showProgress && loading != null && loading.isShowing()) {
					loading.dismiss();
				}

				if (error != null && error.getMessage() != null){
					Log.d(TAG, "baseGet-error:" + error.getMessage());
				}

				if (!((Activity) context).isFinishing()) {
					ToastUtil.show(context, "网络不稳定，请稍后重试！");
				}

			}
		});
	}

	/**
	 * Plain GET of the given URL with no parameters, no common fields and no sign; the timeout is
	 * 60000.
	 */
	public static void baseBankGet(final Context context, final String url,
								   final boolean showProgress, final UpdateDataInterface dataInterface) {
		final LoadingView loading = new LoadingView(context);
		if (showProgress && !((Activity) context).isFinishing()){
			if (loading != null && !loading.isShowing()) {
				loading.show();
			}
		}

		// 生成HttClient对象
		AsyncHttpClient client = new AsyncHttpClient();
		// 客户端使用系统默认证书校验
		client.setSSLSocketFactory(SSLSocketFactory.getSocketFactory());
		// 设置协议请求超时
		client.setTimeout(60000);
		Log.d(TAG, "baseGet-Intput:" + url);

		// Uses the client.get overload without RequestParams, so any query must already be part of
		// url.
		client.get(context, url, new AsyncHttpResponseHandler() {

			@Override
			public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
				if (showProgress && loading != null && loading.isShowing()) {
					loading.dismiss();
				}
				String result = new String(responseBody);
				Log.d(TAG, "baseGet-Output:" + result);

				CatchNull(dataInterface, result, context);
			}

			@Override
			public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
				if (showProgress && loading != null && loading.isShowing()) {
					loading.dismiss();
				}
				if (error != null && error.getMessage() != null){
					Log.d(TAG, "baseGet-error:" + error.getMessage());
				}

				if (!((Activity) context).isFinishing()) {
					ToastUtil.show(context, "网络不稳定，请稍后重试！");
				}
			}
		});
	}



	/**
	 * Signed GET. The log line calls mapToGetString, which adds the common fields and appUserId
	 * plus a sign to map. mapToParams then repeats the same additions and removes the old sign
	 * from its copy before hashing, so, with no timestamp involved, both calls produce the same
	 * sign for the same inputs.
	 */
	public static void get(final Context context, final String url,final HashMap<String, Object> map,
						   final boolean showProgress, final UpdateDataInterface dataInterface) {
		final LoadingView loadingView = (showProgress && !((Activity) context).isFinishing())
				? new LoadingView(context) : null;
		if (loadingView != null) {
			loadingView.show();
		}

		// 生成HttClient对象
		AsyncHttpClient client = new AsyncHttpClient();
		// 客户端使用系统默认证书校验
		client.setSSLSocketFactory(SSLSocketFactory.getSocketFactory());
		// 设置协议请求超时
		client.setTimeout(30000);
		Log.d(TAG, "baseGet-Intput:" + url + mapToGetString(map, context));

		// RequestParams built from the now-signed map; AsyncHttpClient appends them to url as the
		// query string.
		client.get(context, url, mapToParams(map, context), new AsyncHttpResponseHandler() {
			@Override
			public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
				if (showProgress && loadingView != null && loadingView.isShowing()) {
					loadingView.dismiss();
				}
				String result = new String(responseBody);
				Log.d(TAG, "get-Output:" + result);

				CatchNull(dataInterface, result, context);
			}

			@Override
			public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
				if (showProgress && loadingView != null && loadingView.isShowing()) {
					loadingView.dismiss();
				}
				if (error != null && error.getMessage() != null){
					Log.d(TAG, error.getMessage());
				}
				if (!((Activity) context).isFinishing()) {
					ToastUtil.show(context, "网络不稳定，请稍后重试！");
				}
			}
		});
	}

	/**
	 * Shared POST for an already built entity; in the code shown only testPost calls it, and
	 * unlike the other senders it logs neither input nor output.
	 */
	private static void post(final Context context, final String url, final HttpEntity entity,
							 final boolean showProgress,final UpdateDataInterface dataInterface) {
		// 生成HttClient对象
		final AsyncHttpClient client = new AsyncHttpClient();
		// 客户端使用系统默认证书校验
		client.setSSLSocketFactory(SSLSocketFactory.getSocketFactory());
		// 设置协议请求超时
		client.setTimeout(20000);

		final LoadingView loadingView = (showProgress && !((Activity) context).isFinishing())
				? new LoadingView(context) : null;
		if (loadingView != null) {
			loadingView.show();
		}

		// The entity is passed unchanged; the string argument fills the content-type parameter of
		// this AsyncHttpClient overload.
		client.post(context, url, entity, "utf-8", new AsyncHttpResponseHandler() {
			@Override
			public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
				if (showProgress && loadingView != null && loadingView.isShowing()) {
					loadingView.dismiss();
				}
				String result = new String(responseBody);
				CatchNull(dataInterface, result, context);
			}

			@Override
			public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
				if (showProgress && loadingView != null && loadingView.isShowing()) {
					loadingView.dismiss();
				}
				if (error != null && error.getMessage() != null){
					Log.d(TAG, error.getMessage());
				}
				if (!((Activity) context).isFinishing()) {
					ToastUtil.show(context, "网络不稳定，请稍后重试！");
				}
			}
		});
	}

	/**
	 * Adds the common fields (appDevice "A", app version, appName, bundleName, appChannel) to map,
	 * signs it and returns the whole map, sign included, as JSON text. Channel falls back to
	 * "test" when the UMENG_CHANNEL value is empty.
	 */
	private static String mapToString(HashMap<String, Object> map, Context context) {

		JSONObject result = new JSONObject();
		HashMap<String, Object> tempMap = new HashMap<String, Object>();
		application = SSDManager.getInstance();
		if (map != null) {
			map.put("appDevice", "A");
			map.put("appVersion", CommonUtil.getVersion(context));
			map.put("appName", application.getSdkChannel());
			map.put("bundleName", application.getBundleName());
			String channel = CommonUtil.getValue(context, "UMENG_CHANNEL");
			map.put("appChannel", (TextUtils.isEmpty(channel)) ? "test" : channel);
		}
		// The copy lets sign, sbSign and format be left out of the hash without removing them from
		// the caller's map.
		tempMap.putAll(map);

		if (tempMap.containsKey("sign")) {
			tempMap.remove("sign");
		}
		if (tempMap.containsKey("sbSign")) {
			tempMap.remove("sbSign");
		}
		if (tempMap.containsKey("format")) {
			tempMap.remove("format");
		}

		// The hashed text is MapUtil's query string of the copy followed by "&" and the product
		// sign key; the result is kept in productSign and also written into map.
		productSign = getMD5_32small.toMd5Hex(MapUtil.getInstance().buildQueryString(tempMap)
				+ "&" + application.getProductSignKey());
		map.put("sign", productSign);

		Iterator<Map.Entry<String, Object>> entrys = map.entrySet().iterator();
		try {
			while (entrys.hasNext()) {
				Map.Entry<String, Object> entry = entrys.next();
				result.put(entry.getKey(), entry.getValue());
			}

		} catch (JSONException e1) {
			e1.printStackTrace();
		}

		return result.toString();
	}

	/**
	 * Signs AjaxParams for uploads. Unlike the map helpers, it uses deviceType instead of
	 * appDevice, adds a timestamp and builds the signed text itself rather than through MapUtil.
	 * It returns that text without the key for logging and puts the hash into params as "sign".
	 */
	private static String mapToAjaxParams(AjaxParams params, Context context) {
		HashMap<String, Object> tempMap = new HashMap<String, Object>();
		application = SSDManager.getInstance();
		if (params != null) {
			params.put("deviceType", "A");
			params.put("appVersion", CommonUtil.getVersion(context));
			params.put("appName", application.getSdkChannel());
			params.put("bundleName", application.getBundleName());
			String channel = CommonUtil.getValue(context, "UMENG_CHANNEL");
			params.put("appChannel", (TextUtils.isEmpty(channel)) ? "test" : channel);
			// Seconds, not milliseconds: 12345678 ms / 1000 gives 12345, stored as a string.
			params.put("timestamp", "" + System.currentTimeMillis() / 1000);
		}

		String signOld = params.toString();
		// Treats params.toString() as "&"-separated key=value pieces and sorts those pieces as
		// whole strings. For example, "b=2", "a=1", "file1=x" sort to "a=1", "b=2", "file1=x".
		String[] contentNew1 = signOld.split("&");
		Arrays.sort(contentNew1);
		String newSign = "";
		for (int i = 0; i < contentNew1.length; i++) {
			// Any piece containing file1, file2 or file3, in its key or value, is left out; with
			// the example pieces newSign becomes "&a=1&b=2".
			if (!contentNew1[i].contains("file1") && !contentNew1[i].contains("file2") && !contentNew1[i].contains("file3")) {
				newSign += "&" + contentNew1[i];
			}
		}
		// substring(1) removes the leading "&", giving "a=1&b=2&" plus the key. newSign is never
		// empty here because the six fields just added contain none of the excluded words unless
		// their values do.
		String contentNew = newSign.substring(1) + "&" + application.getProductSignKey();

		productSign = getMD5_32small.toMd5Hex(contentNew);
		params.put("sign", productSign);

		// the returned text is only logged, so it leaves out the sign key
		return newSign.substring(1);
	}

	/**
	 * Copies map entries into RequestParams with no common fields and no sign.
	 */
	private static RequestParams bankMapToParams(HashMap<String, Object> map) {
		RequestParams params = new RequestParams();

		Iterator<Map.Entry<String, Object>> entrys = map.entrySet().iterator();
		while (entrys.hasNext()) {
			Map.Entry<String, Object> entry = entrys.next();
			params.put(entry.getKey(), entry.getValue());
		}
		return params;
	}

	/**
	 * Renders map as "?k1=v1&k2=v2" in HashMap order with no URL encoding. The hasNext check puts
	 * "&" only between entries, and an empty map gives just "?".
	 */
	private static String bankMapToString(HashMap<String, Object> map) {
		String result = "?";
		Iterator<Map.Entry<String, Object>> entrys = map.entrySet().iterator();
		while (entrys.hasNext()) {
			Map.Entry<String, Object> entry = entrys.next();
			String key = entry.getKey();
			Object value = entry.getValue();
			if (entrys.hasNext()) {
				result += key + "=" + value + "&";
			} else {
				result += key + "=" + value;
			}
		}
		return result;
	}

	/**
	 * Signing helper for the product endpoints. It also adds timestamp (a Long in seconds),
	 * appUserId, and the same user token under both userToken and token. Calls made in different
	 * seconds therefore produce different signs for otherwise equal input.
	 */
	public static RequestParams mapToParamsForProduct(HashMap<String, Object> map, Context context) {
		RequestParams params = new RequestParams();
		HashMap<String, Object> tempMap = new HashMap<String, Object>();
		application = SSDManager.getInstance();
		if (map != null) {
			map.put("deviceType", "A");
			map.put("appVersion", CommonUtil.getVersion(context));
			map.put("appName", application.getSdkChannel());
			map.put("bundleName", application.getBundleName());
			String channel = CommonUtil.getValue(context, "UMENG_CHANNEL");
			map.put("appChannel", (TextUtils.isEmpty(channel)) ? "test" : channel);
			map.put("timestamp", System.currentTimeMillis()/ 1000);
			map.put("appUserId", application.getAppUserId());
			map.put("userToken", application.getUserToken());
			map.put("token", application.getUserToken());
		}
		tempMap.putAll(map);

		if (tempMap.containsKey("sign")) {
			tempMap.remove("sign");
		}
		if (tempMap.containsKey("sbSign")) {
			tempMap.remove("sbSign");
		}
		if (tempMap.containsKey("format")) {
			tempMap.remove("format");
		}

		// This query string is only logged; the hash recomputes the same text from the unchanged
		// copy.
		String contentsssss = MapUtil.getInstance().buildQueryString(tempMap);
		Log.v(TAG, "--basa--map---"+ contentsssss);

		productSign = getMD5_32small.toMd5Hex(MapUtil.getInstance().buildQueryString(tempMap) + "&" + application.getProductSignKey());
		// Written back into the caller's map, so a later call on the same map finds "sign" there
		// and must exclude it again, which the removals above do.
		map.put("sign", productSign);

		Iterator<Map.Entry<String, Object>> entrys = map.entrySet().iterator();
		while (entrys.hasNext()) {
			Map.Entry<String, Object> entry = entrys.next();
			params.put(entry.getKey(), entry.getValue());
		}

		return params;
	}

	/**
	 * Same signing as mapToString plus appUserId, returned as RequestParams. With no timestamp,
	 * repeated calls on the same inputs give the same sign.
	 */
	private static RequestParams mapToParams(HashMap<String, Object> map, Context context) {
		RequestParams params = new RequestParams();
		HashMap<String, Object> tempMap = new HashMap<String, Object>();
		application = SSDManager.getInstance();
		if (map != null) {
			map.put("appDevice", "A");
			map.put("appVersion", CommonUtil.getVersion(context));
			map.put("appName", application.getSdkChannel());
			map.put("bundleName", application.getBundleName());
			String channel = CommonUtil.getValue(context, "UMENG_CHANNEL");
			map.put("appChannel", (TextUtils.isEmpty(channel)) ? "test" : channel);
			map.put("appUserId", application.getAppUserId());
		}
		tempMap.putAll(map);

		if (tempMap.containsKey("sign")) {
			tempMap.remove("sign");
		}
		if (tempMap.containsKey("sbSign")) {
			tempMap.remove("sbSign");
		}
		if (tempMap.containsKey("format")) {
			tempMap.remove("format");
		}
		productSign = getMD5_32small.toMd5Hex(MapUtil.getInstance().buildQueryString(tempMap) + "&" + application.getProductSignKey());
		map.put("sign", productSign);

		Iterator<Map.Entry<String, Object>> entrys = map.entrySet().iterator();
		while (entrys.hasNext()) {
			Map.Entry<String, Object> entry = entrys.next();
			params.put(entry.getKey(), entry.getValue());
		}

		return params;
	}

	/**
	 * Adds the same fields and sign as mapToParams, then renders the signed map as "?k=v&..." text
	 * with no URL encoding. Its callers only log this text, but the mutation of map still takes
	 * effect.
	 */
	private static String mapToGetString(HashMap<String, Object> map, Context context) {
		String result = "?";
		HashMap<String, Object> tempMap = new HashMap<String, Object>();
		application = SSDManager.getInstance();
		if (map != null) {
			map.put("appDevice", "A");
			map.put("appVersion", CommonUtil.getVersion(context));
			map.put("appName", application.getSdkChannel());
			map.put("bundleName", application.getBundleName());
			String channel = CommonUtil.getValue(context, "UMENG_CHANNEL");
			map.put("appChannel", (TextUtils.isEmpty(channel)) ? "test" : channel);
			map.put("appUserId", application.getAppUserId());
		}
		tempMap.putAll(map);

		if (tempMap.containsKey("sign")) {
			tempMap.remove("sign");
		}
		if (tempMap.containsKey("sbSign")) {
			tempMap.remove("sbSign");
		}
		if (tempMap.containsKey("format")) {
			tempMap.remove("format");
		}
		productSign = getMD5_32small.toMd5Hex(MapUtil.getInstance().buildQueryString(tempMap) + "&" + application.getProductSignKey());
		map.put("sign", productSign);
		Iterator<Map.Entry<String, Object>> entrys = map.entrySet().iterator();
		while (entrys.hasNext()) {
			Map.Entry<String, Object> entry = entrys.next();
			String key = entry.getKey();
			Object value = entry.getValue();
			if (entrys.hasNext()) {
				result += key + "=" + value + "&";
			} else {
				result += key + "=" + value;
			}
		}
		return result;
	}

	/**
	 * Wraps map into {"jsonString": {...}}. When detail is non-null, each of its maps becomes one
	 * object in a "detail" array at the same index; a null detail omits the key, and an empty list
	 * gives an empty array.
	 */
	private static String getJsonByMap(HashMap<String, Object> map, List<HashMap<String, Object>> detail) {
		JSONObject result = new JSONObject();
		JSONArray value = new JSONArray();
		Iterator<Map.Entry<String, Object>> entrys = map.entrySet().iterator();
		JSONObject jsonResult = null;
		try {
			while (entrys.hasNext()) {
				Map.Entry<String, Object> entry = entrys.next();
				result.put(entry.getKey(), entry.getValue());
			}

			if (detail != null) {
				for (int i = 0; i < detail.size(); i++) {
					Iterator<Map.Entry<String, Object>> tempEntrys = detail.get(i).entrySet().iterator();
					JSONObject tempResult = new JSONObject();
					while (tempEntrys.hasNext()) {
						Map.Entry<String, Object> tempEntry = tempEntrys.next();
						tempResult.put(tempEntry.getKey(), tempEntry.getValue());
					}
					value.put(i, tempResult);
				}
				result.put("detail", value);
			}
			jsonResult = new JSONObject();
			jsonResult.put("jsonString", result);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return jsonResult.toString();
	}

	/**
	 * Loads the X.509 certificate from the asset https.cer into an empty PKCS12 keystore from the
	 * "BC" provider under the alias "trust", and builds a MySSLSocketFactory trusting it. Any
	 * listed exception is printed and null is returned.
	 */
	private static MySSLSocketFactory getSocketFactory(Context context) {
		MySSLSocketFactory sf = null;
		try {

			InputStream instr = context.getAssets().open("https.cer");

			KeyStore trusted = null;
			CertificateFactory cf = CertificateFactory.getInstance("X.509");
			Certificate ca;
			ca = cf.generateCertificate(instr);
			trusted = KeyStore.getInstance("PKCS12", "BC");
			trusted.load(null, null);
			trusted.setCertificateEntry("trust", ca);

			sf = new MySSLSocketFactory(trusted);
			// The scheme is registered on a DefaultHttpClient local to this method; only the
			// factory leaves it.
			Scheme sch = new Scheme("https", sf, 443);
			HttpClient client = new DefaultHttpClient();
			client.getConnectionManager().getSchemeRegistry().register(sch);
		} catch (NoSuchProviderException e) {

			e.printStackTrace();

		} catch (KeyStoreException e) {

			e.printStackTrace();
		} catch (NoSuchAlgorithmException e) {

			e.printStackTrace();
		} catch (CertificateException e) {

			e.printStackTrace();

		} catch (IOException e) {

			e.printStackTrace();
		} catch (UnrecoverableKeyException e) {

			e.printStackTrace();
		} catch (KeyManagementException e) {

			e.printStackTrace();
		}
		return sf;
	}

	/**
	 * Single exit point for successful replies. Null or empty text shows the network toast instead
	 * of calling back, and any exception thrown by the callback is printed rather than rethrown.
	 * baseErrorGet passes an UpdateDataWithErrorInterface here, so that type must be assignable to
	 * UpdateDataInterface.
	 */
	private static void CatchNull(UpdateDataInterface dataInterface, String content, Context context) {
		try {
			if (!TextUtils.isEmpty(content)) {
				dataInterface.updateData(content);
			} else {
				ToastUtil.show(context, "网络不稳定，请稍后重试！");
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * Signed POST using mapToParamsForProduct, so it carries the timestamp and token fields. On
	 * failure it only logs, with no toast and no callback.
	 */
	public static void basePost(Context context, final String url, final HashMap<String, Object> map,
								final boolean showProgress, final UpdateDataInterface dataInterface) {
		final LoadingView loadingView = (showProgress && !((Activity) context).isFinishing())
				? new LoadingView(context) : null;
		if (loadingView != null) {
			loadingView.show();
		}


		// 生成HttClient对象
		AsyncHttpClient client = new AsyncHttpClient();

		// 客户端使用系统默认证书校验
		client.setSSLSocketFactory(SSLSocketFactory.getSocketFactory());

		// Logging calls mapToParamsForProduct, which signs map; the post call signs it again,
		// possibly with a newer timestamp.
		Log.d(TAG, "baseGet-Intput:" + url + mapToParamsForProduct(map, context));


		// 设置协议请求超时
		client.setTimeout(20000);
		client.post(context, url, mapToParamsForProduct(map, context), new AsyncHttpResponseHandler() {

			@Override
			public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
				if (showProgress && loadingView != null && loadingView.isShowing()) {
					loadingView.dismiss();
				}
				String result = new String(responseBody);

				Log.d(TAG, "basePost-Output:" + result);

				CatchNull(dataInterface, result, context);
			}

			@Override
			public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
				if (showProgress && loadingView != null && loadingView.isShowing()) {
					loadingView.dismiss();
				}

				if (error != null && error.getMessage() != null) {
					Log.d(TAG, "basePost-error:" + error.getMessage());
				}

			}
		});
	}

	/**
	 * Sends a POST despite the get-style log labels, with mapToParams fields and sign. Failures
	 * produce no toast, but an empty successful body still shows one through CatchNull.
	 */
	public static void NoToastGet(Context context, final String url, final HashMap<String, Object> map,
								  final boolean showProgress,final UpdateDataInterface dataInterface) {
		final LoadingView loadingView = (showProgress && !((Activity) context).isFinishing())
				? new LoadingView(context) : null;
		if (loadingView != null) {
			loadingView.show();
		}
		// 生成HttClient对象
		AsyncHttpClient client = new AsyncHttpClient();
		// 客户端使用系统默认证书校验
		client.setSSLSocketFactory(SSLSocketFactory.getSocketFactory());


		Log.d(TAG, "baseGet-Intput:" + url + mapToGetString(map, context));

		// 设置协议请求超时
		client.setTimeout(20000);

		client.post(context, url, mapToParams(map, context), new AsyncHttpResponseHandler() {

			@Override
			public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
				if (showProgress && loadingView != null && loadingView.isShowing()) {
					loadingView.dismiss();
				}
				String result = new String(responseBody);
				Log.d(TAG, "baseGet-Output:" + result);

				CatchNull(dataInterface, result, context);
			}

			@Override
			public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
				if (showProgress && loadingView != null && loadingView.isShowing()) {
					loadingView.dismiss();
				}
				if (error != null && error.getMessage() != null){
					Log.d(TAG, "baseGet-error:" + error.getMessage());
				}
			}
		});
	}

	/**
	 * Signed GET like get, except that a failure first calls dataInterface.errorData(), so callers
	 * can react before the toast appears; the 20000 timeout applies.
	 */
	public static void baseErrorGet(final Context context, final String url, final HashMap<String, Object> map,
									final boolean showProgress,final UpdateDataWithErrorInterface dataInterface) {
		final LoadingView loadingView = (showProgress && !((Activity) context).isFinishing())
				? new LoadingView(context) : null;
		if (loadingView != null) {
			loadingView.show();
		}

		// 生成HttClient对象
		AsyncHttpClient client = new AsyncHttpClient();
		// 客户端使用系统默认证书校验
		client.setSSLSocketFactory(SSLSocketFactory.getSocketFactory());

		// 设置协议请求超时
		client.setTimeout(20000);
		Log.d(TAG, "baseGet-Intput:" + url + mapToGetString(map, context));
		client.get(context, url, mapToParams(map, context), new AsyncHttpResponseHandler() {
			@Override
			public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
				if (showProgress && loadingView != null && loadingView.isShowing()) {
					loadingView.dismiss();
				}
				String result = new String(responseBody);
				Log.d(TAG, "baseGet-Output:" + result);

				CatchNull(dataInterface, result, context);
			}

			@Override
			public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
				if (showProgress && loadingView != null && loadingView.isShowing()) {
					loadingView.dismiss();
				}

				// Called before the finishing check, so errorData runs even when the Activity is
				// closing and no toast is shown.
				dataInterface.errorData();

				if (error != null && error.getMessage() != null){
					Log.d(TAG, "baseGet-error:" + error.getMessage());
				}

				if (!((Activity) context).isFinishing()) {
					ToastUtil.show(context, "网络不稳定，请稍后重试！");
				}

			}
		});
	}

	/**
	 * Multipart upload that signs params inline rather than through mapToAjaxParams. It uses the
	 * same sorted "&" pieces but a wider filter, and it does not update productSign.
	 */
	public static void ocrFileUpload(final Context context, final String url, final AjaxParams params,
									 final boolean showProgress, final UpdateDataInterface dataInterface) {
		final LoadingView loadingView = (showProgress && !((Activity) context).isFinishing())
				? new LoadingView(context) : null;
		if (loadingView != null) {
			loadingView.show();
		}
		FinalHttp finalHttp = new FinalHttp();
		// Sets the system default SSL socket factory on FinalHttp; fileUpload leaves FinalHttp's
		// own default in place.
		finalHttp.configSSLSocketFactory(SSLSocketFactory.getSocketFactory());
		finalHttp.configTimeout(100000);
		application = SSDManager.getInstance();
		if (params != null) {
			params.put("deviceType", "A");
			params.put("appVersion", CommonUtil.getVersion(context));
			params.put("appName", application.getSdkChannel());
			params.put("bundleName", application.getBundleName());
			String channel = CommonUtil.getValue(context, "UMENG_CHANNEL");
			params.put("appChannel", (TextUtils.isEmpty(channel)) ? "test" : channel);
			params.put("timestamp", "" + System.currentTimeMillis() / 1000);
		}

		String signOld = params.toString();
		String[] contentNew1 = signOld.split("&");
		Arrays.sort(contentNew1);
		String newSign = "";
		for (int i = 0; i < contentNew1.length; i++) {
			// Excludes every piece containing "file" or "File" anywhere, so a key such as
			// profileName or a value containing "file" is also left out of the hash.
			if (!contentNew1[i].contains("file") && !contentNew1[i].contains("File")) {
				newSign += "&" + contentNew1[i];
			}
		}
		Log.d(TAG, "---file---" + newSign);

		String contentNew = newSign.substring(1) + "&" + application.getProductSignKey();
		Log.v(TAG, "--file--content--" + newSign.substring(1));
		// The sign is the hash of the filtered, sorted pieces joined by "&", followed by "&" and
		// the product sign key, as in mapToAjaxParams.
		params.put("sign", getMD5_32small.toMd5Hex(contentNew));

		finalHttp.post(url, params, new AjaxCallBack<Object>() {
			@Override
			public void onLoading(long count, long current) {
				Log.d(TAG, "fileUpload-onLoading");
				super.onLoading(count, current);
			}

			@Override
			public void onSuccess(Object t) {
				Log.d(TAG, "fileUpload-onSuccess:" + t.toString());
				super.onSuccess(t);
				if (showProgress && loadingView != null && loadingView.isShowing()) {
					loadingView.dismiss();
				}
				CatchNull(dataInterface, t.toString(), context);
			}
			@Override
			public void onFailure(Throwable t, int errorNo, String strMsg) {
				Log.d(TAG,"fileUpload-strMsg:" + strMsg);
				super.onFailure(t, errorNo, strMsg);
				if (showProgress && loadingView != null && loadingView.isShowing()) {
					loadingView.dismiss();
				}
				if (!((Activity) context).isFinishing()) {
					ToastUtil.show(context, "网络不稳定，请稍后重试！");
				}
			}
		});
	}
}
