/*
 * Wraps HttpHelper with SDK-wide request rules: every URL gets SdkConfig's common query
 * parameters, and GET, form and JSON requests also get signed identity headers. Each public
 * request method catches all exceptions and returns null on failure, so callers see only a body
 * string, a parsed ResponseInfo or null. GET parameters go into the query string, while form, file
 * and JSON payloads go in the body next to the common query parameters.
 */
package com.torrizo.app.loansdklib.a;

import android.util.Log;

import com.torrizo.app.loansdklib.SdkConfig;
import com.torrizo.app.loansdklib.util.AppLog;
import com.torrizo.app.loansdklib.c.HashUtil;
import com.torrizo.app.loansdklib.c.UrlBuilder;
import com.torrizo.app.loansdklib.mode.ResponseInfo;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.http.Header;
import org.apache.http.NameValuePair;
import org.apache.http.entity.mime.HttpMultipartMode;
import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.FileBody;
import org.apache.http.message.BasicHeader;
import org.json.JSONObject;

public class RequestHelper {
    private static final String TAG = "c";

    /** 获取请求流结果 */
    public static String get(String url, List<NameValuePair> params) {
        return getWithHeaders(url, params, null);
    }

    public static String getWithHeaders(String url, List<NameValuePair> params, HashMap<String, String> headerMap) {
        String response = null;
        String urlAppendParams = url;
        try {
            // If building the URL throws, the log below still reports the unmodified url with a
            // null response.
            urlAppendParams = buildUrlWithParams(url, params);
            AppLog.debug(TAG, "http getRequest url=" + urlAppendParams);
            response = HttpHelper.get(urlAppendParams, buildHeaders(headerMap));
        } catch (Exception e) {
            e.printStackTrace();
        }
        AppLog.debug(TAG, "http getRequest response=" + response + "@url=" + urlAppendParams);
        return response;
    }

    /**
     * Caller entries are copied first, so a caller header named X-Id, X-Tp-UserId or X-Sign is
     * replaced by the SDK value, and the caller's own map is left unchanged.
     */
    public static Header[] buildHeaders(HashMap<String, String> headerMap) {
        HashMap<String, String> tmpMap = new HashMap<String, String>();
        if (headerMap != null) {
            tmpMap.putAll(headerMap);
        }
        tmpMap.put("X-Id", SdkConfig.accessToken);
        tmpMap.put("X-Tp-UserId", SdkConfig.tpUserId);
        long timestamp = System.currentTimeMillis();
        // The signature hashes the millisecond timestamp joined to the login token and is sent
        // with that timestamp: at time 1234, HashUtil.hash("1234" + loginToken) becomes
        // "<hash>,1234".
        String sign = HashUtil.hash(timestamp + SdkConfig.loginToken);
        tmpMap.put("X-Sign", sign + "," + timestamp);
        Set<Map.Entry<String, String>> entrySet = tmpMap.entrySet();
        // The array is sized from the map, so each key gives exactly one header, in HashMap
        // iteration order.
        Header[] headers = new Header[entrySet.size()];
        int pos = 0;
        for (Map.Entry<String, String> entry : entrySet) {
            headers[pos] = new BasicHeader(entry.getKey(), entry.getValue());// header数组
            pos++;
        }
        return headers;
    }

    /**
     * 构造带有通用参数的URL
     */
    public static String buildUrl(String urlWithoutParams) {
        return buildUrlWithParams(urlWithoutParams, null);
    }

    /**
     * 构造带有通用参数的URL，并且还把方法参数也带入进去
     */
    public static String buildUrlWithParams(String urlWithoutParams, List<NameValuePair> params) {
        // Caller params are put after the common ones, so a name present in both keeps the
        // caller's value, and among repeated names in params the last one wins.
        HashMap<String, String> map = SdkConfig.buildCommonParams();
        if (params != null) {
            for (NameValuePair nvp : params) {
                map.put(nvp.getName(), nvp.getValue());
            }
        }
        return UrlBuilder.build(urlWithoutParams, map);
    }

    /** 表单提交数据 */
    public static String postForm(String url, List<NameValuePair> params) {
        return postFormWithHeaders(url, params, null);
    }

    /**
     * 表单提交数据，可附加请求头
     */
    public static String postFormWithHeaders(String url, List<NameValuePair> params, HashMap<String, String> headerMap) {
        String response = null;
        try {
            // Only the common parameters go into the URL; params travel as the form body.
            response = HttpHelper.postForm(buildUrl(url), params, buildHeaders(headerMap));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return response;
    }

    /**
     * PUT方法修改数据
     */
    public static String putFormWithHeaders(String url, List<NameValuePair> params, HashMap<String, String> headerMap) {
        String response = null;
        try {
            response = HttpHelper.putForm(buildUrl(url), params, buildHeaders(headerMap));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return response;
    }

    /**
     * 提交文件
     */
    public static ResponseInfo uploadFile(String url, File file) {
        // Browser-compatible mode; the file goes in the part named "file", and the URL carries
        // only the common parameters.
        MultipartEntity mpEntity = new MultipartEntity(HttpMultipartMode.BROWSER_COMPATIBLE);
        String params = buildUrl(url);
        Log.d("HTTP", "url:" + params);
        mpEntity.addPart("file", new FileBody(file));
        String response = null;
        ResponseInfo respo = null;
        try {
            response = HttpHelper.postMultipart(params, mpEntity);
            // When response is null the check below returns null; when the body is not valid JSON,
            // JSONObject throws before respo is created, so null is returned as well.
            JSONObject json = new JSONObject(response);
            respo = new ResponseInfo();
            respo.parseJson(json);
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (response == null) {
            return null;
        }

        return respo;
    }

    public static String postJsonWithHeaders(String url, String jsonStr, HashMap<String, String> headerMap) {
        String response = null;
        try {
            if (headerMap == null) {
                headerMap = new HashMap<String, String>();
            }
            // These entries are written into the caller's map when one is passed, so they stay
            // there after the call; buildHeaders then adds the signed headers.
            headerMap.put("Content-Type", "application/json");
            headerMap.put("Connection", "Keep-Alive");
            response = HttpHelper.postJson(buildUrl(url), jsonStr, buildHeaders(headerMap));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return response;
    }
}
