/*
 * Sends blocking HTTP requests with the Apache client and returns the response body as a string.
 * post builds a signed form request through postForm and get sends a plain GET; both go through
 * invoke, which calls sendRequest and then paseResponse. Each call shuts down its own client
 * afterwards. Errors are printed, and the result becomes an empty string when no response arrived
 * or null when the body could not be read.
 */
package com.sybetro.pubmodle.utils;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.sybetro.pubmodle.CommonUtil;
import com.sybetro.pubmodle.SSDManager;
import com.lanmevel.uamodule.util.MapUtil;
import com.lanmevel.uamodule.util.getMD5_32small;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.ParseException;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;

public class HttpBaseUtil {
	

	/**
	 * i is a static method of android.util.Log, so calls through this unassigned field go straight
	 * to the class method.
	 */
	private static Log log;
	/**
	 * postForm also writes appChannel, appVersion, appDevice and appName into the caller's map, so
	 * the caller sees those entries afterwards.
	 */
	public static String post(String uri,HashMap<String, Object> map ,Context context){
		
		DefaultHttpClient httpClient = new DefaultHttpClient();
		log.i("------>>", "create HttpPost:" + uri);
		HttpPost httpPost = postForm(uri, map,context);
		String str = invoke(httpClient, httpPost);

		// A new client is created for each call and its connection manager is shut down, so no
		// connection is reused between requests.
		httpClient.getConnectionManager().shutdown();

		return str;
	}
	public static String get(String uri){
		
		DefaultHttpClient httpClient = new DefaultHttpClient();
		log.i("------>>", "create HttpGet:" + uri);
		HttpGet httpGet = new HttpGet(uri);
		String str = invoke(httpClient, httpGet);

		httpClient.getConnectionManager().shutdown();

		return str;
	}
	private static String invoke(DefaultHttpClient httpClient,HttpUriRequest httpUriRequest){ 
		HttpResponse response = sendRequest(httpClient,httpUriRequest);
		// Stays empty when sendRequest returned no response; otherwise it takes paseResponse's
		// value, which can be null.
		String result="";
		if(response!=null){
			result = paseResponse(response);
		}
		

		return result;

	}

	private static String paseResponse(HttpResponse response) {
		String result=null;
		if(response!=null){
			log.i("------>>", "get response from http server..");
			HttpEntity entity = response.getEntity();
			if(entity==null){
				return "";
			}
						
				log.i("------>>", "response status: " + response.getStatusLine());
				// The charset is only logged; EntityUtils.toString applies the entity's declared
				// charset itself and uses ISO-8859-1 when none is given.
				String charset = EntityUtils.getContentCharSet(entity);
				log.i("------>>", String.valueOf(charset));
					
			try{
				// The body is read whatever the status code, so an error page is returned just
				// like a success.
				result = EntityUtils.toString(entity);
				log.i("------>>", result);
			}catch (ParseException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		

		return result;
	}
	private static HttpResponse sendRequest(DefaultHttpClient httpClient,HttpUriRequest httpUriRequest){

		log.i("------>>", "execute post...");

		HttpResponse response = null;

		try {
			// Connection or protocol failures are printed here and leave response null.
			response = httpClient.execute(httpUriRequest);
		} catch (ClientProtocolException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}

		return response;

	}
  // post提交数据，请求类型：post
	private static HttpPost postForm(String url, HashMap<String, Object> map,
			Context mContext) {

		HttpPost httpPost = new HttpPost(url);

		List<NameValuePair> paramsList = new ArrayList<NameValuePair>();
		for(String key:map.keySet()){
			// Each value becomes text by concatenation, so a null value is sent as "null".
			paramsList.add(new BasicNameValuePair(key, map.get(key)+ ""));
		}
		// The channel is read under the key UMENG_CHANNEL and becomes "test" when it is null or
		// empty.
		String value=CommonUtil.getValue(mContext, "UMENG_CHANNEL");
		if(TextUtils.isEmpty(value)){
			value="test";
		}
		paramsList.add(new BasicNameValuePair("appChannel", value+""));
		paramsList.add(new BasicNameValuePair("appDevice", "A"+""));
		paramsList.add(new BasicNameValuePair("appVersion", CommonUtil.getVersion(mContext)));
		paramsList.add(new BasicNameValuePair("appName", "sbd"+""));
		// The four app fields are also put into map so that the signature covers them together
		// with the caller's fields; the signature is the MD5 hex of the map's query string, then
		// "&" and the sign key.
		map.put("appChannel",value+"");
		map.put("appVersion", CommonUtil.getVersion(mContext));
		map.put("appDevice", "A"+"");
		map.put("appName","sbd"+"");
		String a = MapUtil.getInstance().buildQueryString(map);
		String sign = getMD5_32small.toMd5Hex(a + "&" + SSDManager.getSbSignKey());
		// the sent timestamp and the signed one must be the same value
		String nowTime = DateUtil.getNowTime();
		httpPost.setHeader("X-XYGJ-APPID", "YOUR_APP_ID");
		httpPost.setHeader("X-XYGJ-TIMESTAMP", nowTime);
		// This signature hashes the timestamp, the app ID value and the sign key, each joined with
		// "&".
		httpPost.setHeader("X-XYGJ-TIMESTAMP-SIGN", getMD5_32small.toMd5Hex((nowTime + "&YOUR_APP_ID" + "&" + SSDManager.getSbSignKey())));
		httpPost.setHeader("X-XYGJ-SIGN",sign);
		httpPost.setHeader("X-XYGJ-SIGNVERSION","1");
		try {
			log.i("------>>", "set utf-8 form entity to httppost");
			// If UTF-8 encoding were refused, the exception would be printed and the request would
			// be returned with no body.
			httpPost.setEntity(new UrlEncodedFormEntity(paramsList, "UTF-8"));
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		return httpPost;

	}

	
}
