package com.taldavex.myapplication.services;

import com.taldavex.myapplication.common.ConstantURL;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Client of the old credit API: a path without a host is taken under ConstantURL.BASE_URL; the session calls
 * send the session id and its sign as headers.
 */
public class WebApiClient {

    private static final AsyncHttpClient client = new AsyncHttpClient();

    public static void get(String url, RequestParams params, AsyncHttpResponseHandler handler) {
        client.get(absolute(url), params, handler);
    }

    public static void getWithSession(String url, String sessionId, String sign, RequestParams params, AsyncHttpResponseHandler handler) {
        AsyncHttpClient sessionClient = new AsyncHttpClient();
        sessionClient.addHeader("sessionid", sessionId);
        sessionClient.addHeader("sign", sign);
        sessionClient.get(absolute(url), params, handler);
    }

    /** As getWithSession, the url's query encoded as get encodes it, but params go in the form body. */
    public static void postWithSession(String url, String sessionId, String sign, RequestParams params, AsyncHttpResponseHandler handler) {
        AsyncHttpClient sessionClient = new AsyncHttpClient();
        sessionClient.addHeader("sessionid", sessionId);
        sessionClient.addHeader("sign", sign);
        sessionClient.post(AsyncHttpClient.getUrlWithQueryString(true, absolute(url), null), params, handler);
    }

    /** Reads the captcha whose image the query names ("?imageurl=..."). */
    public static void getCodeWithSession(String query, String sessionId, String sign, RequestParams params, AsyncHttpResponseHandler handler) {
        getWithSession("v2/getcode.ashx" + query, sessionId, sign, params, handler);
    }

    /** Logs that the user spent the time from startDate until now on the screen of the given type. */
    public static void logAppUsage(int type, Date startDate, String userId, AsyncHttpResponseHandler handler) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
        RequestParams params = new RequestParams();
        params.put("type", String.valueOf(type));
        params.put("startdate", format.format(startDate));
        params.put("enddate", format.format(new Date()));
        params.put("user_id", userId);
        get("v2/applog.ashx", params, handler);
    }

    private static String absolute(String url) {
        return url.startsWith("http") ? url : ConstantURL.BASE_URL + (url.startsWith("/") ? url.substring(1) : url);
    }
}
