/*
 * Sends the app's HTTP requests through AsyncHttpClient and FinalHttp, optionally showing a
 * LoadingView while each request runs. Before sending, the parameter helpers add app-identity
 * fields to the caller's map and compute an MD5 signature into the shared static sbSign; the
 * signed methods then copy it into the X-XYGJ-SIGN header, so a helper must run before those
 * headers are added. Responses are decoded to text and passed to CatchNull, which forwards
 * non-empty text to the caller's callback. Failures dismiss the loading view and log, and most
 * methods also show a retry toast. The Context is cast to Activity on progress or failure paths,
 * so callers are expected to pass an Activity.
 */
package com.sybetro.pubmodle.services;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.sybetro.pubmodle.Common.Constant;
import com.sybetro.pubmodle.CommonUtil;
import com.sybetro.pubmodle.Interface.UpdateDataInterface;
import com.sybetro.pubmodle.Interface.UpdateDataWithErrorInterface;
import com.taldavex.myapplication.views.view.LoadingView;
import com.sybetro.pubmodle.SSDManager;
import com.sybetro.pubmodle.utils.DateUtil;
import com.lanmevel.uamodule.util.MapUtil;
import com.taldavex.myapplication.utils.ToastUtil;
import com.lanmevel.uamodule.util.getMD5_32small;
import com.sybetro.pubmodle.wangyal.common.AESOperator;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.MySSLSocketFactory;
import com.loopj.android.http.RequestParams;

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
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 网络连接中心
 */
public class HttpUtil {
    /**
     * Holds the signature from whichever of mapToString, mapToAjaxParams, mapToParams or
     * mapToGetString ran last, across all callers. The signed request methods read it when adding
     * X-XYGJ-SIGN, so the helper call and the header line must stay in that order.
     */
    private static String sbSign;
    private static final String TAG = "HttpUtil";


    /*参数加密的get请求*/
    public static void encryptBaseGet(final Context context, String url, HashMap<String, Object> params, final boolean showProgress, final UpdateDataInterface dataInterface) {
        // The view is built and shown only when progress is requested and the Activity is not
        // finishing. Otherwise loadingView stays null, and both callbacks skip the dismiss.
        final LoadingView loadingView = (showProgress && !((Activity) context).isFinishing()) ? new LoadingView(context) : null;//加载消息配置
        if (loadingView != null) {
            loadingView.show();
        }
        // The caller's keys are not sent one by one. The whole map becomes single-quoted text from
        // hashMapToJson, is encrypted by AESOperator and is sent as "v", with "c" fixed at 0.
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("c", 0);
        hashMap.put("v", AESOperator.getInstance().encrypt(hashMapToJson(params)));

        // mapToParams adds the app fields to this wrapper map, not to the caller's params, and
        // sets sbSign over it. No signature headers are added in this method, so that sbSign is
        // not sent here.
        AsyncHttpClient client = new AsyncHttpClient();
        // 20000 ms, i.e. 20 seconds.
        client.setTimeout(20000);//设置超时
        client.get(context, url, mapToParams(hashMap, context), new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                if (showProgress && loadingView != null && loadingView.isShowing())
                    loadingView.dismiss();
                // new String(byte[]) decodes with the platform default charset, which is UTF-8 on
                // Android.
                String out = new String(responseBody);
                Log.d(TAG, "baseGet-Output:" + out);
                // CatchNull calls the callback only for non-empty text; an empty body shows the
                // retry toast instead.
                CatchNull(dataInterface, out, context);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                if (showProgress && loadingView != null && loadingView.isShowing())
                    loadingView.dismiss();
                if (error != null && error.getMessage() != null) {
                    Log.d(TAG, "baseGet-error:" + error.getMessage());
                }
                // The toast appears only while the Activity is not finishing, so a closed screen
                // gets no message.
                if (!((Activity) context).isFinishing()) {
                    ToastUtil.show(context, "网络不稳定，请稍后重试！");
                }
            }
        });

    }

    /**
     * 上传单个或多个文件
     *
     * @param context
     * @param url
     * @param params
     * @param showProgress
     * @param dataInterface
     */
    public static void fileUpload(final Context context, String url, AjaxParams params, final boolean showProgress, final UpdateDataInterface dataInterface) {
        // The view is created only when progress is requested and the Activity is alive; a null
        // view makes the later dismiss checks fall through.
        final LoadingView loadingView = (showProgress && !((Activity) context).isFinishing()) ? new LoadingView(context) : null;//加载消息配置
        if (loadingView != null) {
            loadingView.show();
        }
        // A new FinalHttp per call, so the headers added below apply only to this upload.
        FinalHttp fh = new FinalHttp();
        // 计算sbSign，签名串含密钥，不写入日志
        mapToAjaxParams(params, context);
        // The mapToAjaxParams call above runs only for its side effects: it adds the app fields to
        // params and sets sbSign. Its returned signing text, which contains the key, is discarded,
        // and only the URL is logged.
        Log.d(TAG, "fileUpload-Intput:" + url);
        // The timestamp signature is the MD5 hex of nowTime, HEAD_APPID and the sign key joined by
        // '&'. This ties X-XYGJ-TIMESTAMP-SIGN to the exact X-XYGJ-TIMESTAMP value sent with it.
        String nowTime = DateUtil.getNowTime();
        fh.addHeader("X-XYGJ-APPID", Constant.HEAD_APPID);
        fh.addHeader("X-XYGJ-TIMESTAMP", nowTime);
        fh.addHeader("X-XYGJ-TIMESTAMP-SIGN", getMD5_32small.toMd5Hex(nowTime + "&" + Constant.HEAD_APPID + "&" + SSDManager.getSbSignKey()));
        // sbSign must still hold the value from mapToAjaxParams; calling another signing helper in
        // between would change this header.
        fh.addHeader("X-XYGJ-SIGN", sbSign);
        fh.addHeader("X-XYGJ-SIGNVERSION", "1");
        fh.configCharset("utf-8");
        // 100000 ms, i.e. 100 seconds.
        fh.configTimeout(100000);
        fh.post(url, params, new AjaxCallBack<Object>() {

            @Override
            public void onLoading(long count, long current) {
                Log.d(TAG, "fileUpload-onLoading");
                super.onLoading(count, current);
            }

            @Override
            public void onSuccess(Object o) {
                // The result object is logged and forwarded as its toString() text.
                Log.d(TAG, "fileUpload-onSuccess:" + o.toString());
                super.onSuccess(o);
                if (showProgress && loadingView != null && loadingView.isShowing())
                    loadingView.dismiss();
                CatchNull(dataInterface, o.toString(), context);
            }

            @Override
            public void onFailure(Throwable t, int errorNo, String strMsg) {
                Log.d(TAG, "fileUpload-strMsg:" + strMsg);
                super.onFailure(t, errorNo, strMsg);
                if (showProgress && loadingView != null && loadingView.isShowing())
                    loadingView.dismiss();
                if (!((Activity) context).isFinishing()) {
                    ToastUtil.show(context, "网络不稳定，请稍后重试！");
                }
            }
        });
    }

    /**
     * postUtil--公用的post请求方法(请求bbs接口)
     *
     * @param context       引用对象
     * @param url           请求的url
     * @param params        请求参数
     * @param dataInterface 回调接口
     */
    public static void testPost(final Context context, String url, HashMap<String, Object> params, boolean isShow, final UpdateDataInterface dataInterface) {
        // Signs the map, then sends it as a URL-encoded form body through the private post method,
        // which adds the signature headers.
        try {
            //获取拼接后的参数
            String requestStr = mapToString(params, context);
            // mapToString already set sbSign. This call puts the app fields again and recomputes
            // sbSign over the same map; its returned query string is not used. The JSON from
            // mapToString is used only in the log line below.
            mapToGetString(params, context);
            Log.d(TAG, "bbsPost-input:" + url + requestStr + sbSign);
            // 添加需要传输的参数
            // 建立一个NameValuePair数组，用于存储欲传送的参数，在加入参数的时候参数的名字一定要和服务器上的保持一致
            List<NameValuePair> x = new ArrayList<NameValuePair>();
            // Every entry is sent, including the app fields and any sign, sbSign or format keys
            // that were left out of the signature. Values are stringified with + "", so a null
            // value is sent as "null".
            for (String key : params.keySet()) {
                Object value = params.get(key);
                String valueStr = value + "";
                x.add(new BasicNameValuePair(key, valueStr));
            }
            //新建并实例化请求实体
            HttpEntity r_entity = new UrlEncodedFormEntity(x, "UTF-8");
            // 相当于用postUtil方法请求数据
            HttpUtil.post(context, url, r_entity, isShow, new UpdateDataInterface() {
                @Override
                public void updateData(Object object) {
                    Log.d(TAG, "bbsPost-Output " + object);
                    // post already passed the body through CatchNull once. This second pass
                    // forwards it to the caller's callback, so an empty body never reaches the
                    // inner callback.
                    CatchNull(dataInterface, object.toString(), context);
                }
            });
        } catch (Exception e) {
            // Any exception while building the request, such as an encoding error from
            // UrlEncodedFormEntity, is only printed; no callback fires and no toast shows.
            e.printStackTrace();

        }
    }

    /**
     * baseGet--公用的get请求
     *
     * @param context       引用对象
     * @param url           请求的url
     * @param params        请求参数
     * @param dataInterface 回调接口
     */
    public static void baseGet(final Context context, String url, HashMap<String, Object> params, final boolean showProgress, final UpdateDataInterface dataInterface) {
        // Unlike encryptBaseGet, the view is always constructed but shown only on request. The
        // isShowing check keeps it from being shown twice.
        final LoadingView loading = new LoadingView(context);
        if (showProgress && !((Activity) context).isFinishing() && loading != null && !loading.isShowing()) {//加载消息配置
            loading.show();
        }

        AsyncHttpClient client = new AsyncHttpClient();
        // 300000 ms, i.e. five minutes.
        client.setTimeout(300000);//设置超时

        // mapToGetString adds the app fields and sets sbSign before the headers below read it.
        // mapToParams recomputes sbSign afterwards, but by then the header already holds its
        // string.
        Log.d(TAG, "baseGet-Intput:" + url + mapToGetString(params, context));
        // Same timestamp signature as the other signed requests: MD5 hex of nowTime, HEAD_APPID
        // and the sign key joined by '&'.
        String nowTime = DateUtil.getNowTime();
        client.addHeader("X-XYGJ-APPID", Constant.HEAD_APPID);
        client.addHeader("X-XYGJ-TIMESTAMP", nowTime);
        client.addHeader("X-XYGJ-TIMESTAMP-SIGN", getMD5_32small.toMd5Hex(nowTime + "&" + Constant.HEAD_APPID + "&" + SSDManager.getSbSignKey()));
        client.addHeader("X-XYGJ-SIGN", sbSign);
        client.addHeader("X-XYGJ-SIGNVERSION", "1");

        // Every params entry, including the app fields, goes into the query string.
        client.get(context, url, mapToParams(params, context), new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                if (showProgress && loading != null && loading.isShowing())
                    loading.dismiss();
                String out = new String(responseBody);
                Log.d(TAG, "baseGet-Output:" + out);
                CatchNull(dataInterface, out, context);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                if (showProgress && loading != null && loading.isShowing())
                    loading.dismiss();
                if (error != null && error.getMessage() != null) {
                    Log.d(TAG, "baseGet-error:" + error.getMessage());
                }
                if (!((Activity) context).isFinishing()) {
                    ToastUtil.show(context, "网络不稳定，请稍后重试！");
                }
            }
        });

    }

    /**
     * baseBankGet--公用的get请求,不带参数和签名请求头(请求银行后台接口可用)
     *
     * @param context       引用对象
     * @param url           请求的url
     * @param dataInterface 回调接口
     */
    public static void baseBankGet(final Context context, String url, final boolean showProgress, final UpdateDataInterface dataInterface) {
        // No params, no signing helper and no X-XYGJ headers: the URL is requested as given, and
        // sbSign is neither read nor changed.
        final LoadingView loading = new LoadingView(context);
        if (showProgress && !((Activity) context).isFinishing() && loading != null && !loading.isShowing()) {//加载消息配置
            loading.show();
        }

        AsyncHttpClient client = new AsyncHttpClient();
        // 60000 ms, i.e. one minute.
        client.setTimeout(60000);//设置超时
        Log.d(TAG, "baseGet-Intput:" + url);
        client.get(context, url, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                if (showProgress && loading != null && loading.isShowing())
                    loading.dismiss();
                // A successful response follows the same path as baseGet: decode, log, then
                // CatchNull.
                String out = new String(responseBody);
                Log.d(TAG, "baseGet-Output:" + out);
                CatchNull(dataInterface, out, context);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                if (showProgress && loading != null && loading.isShowing())
                    loading.dismiss();
                if (error != null && error.getMessage() != null) {
                    Log.d(TAG, "baseGet-error:" + error.getMessage());
                }
                if (!((Activity) context).isFinishing()) {
                    ToastUtil.show(context, "网络不稳定，请稍后重试！");
                }
            }
        });
    }

    /**
     * get--带签名请求头的get请求
     */
    public static void get(final Context context, String url, HashMap<String, Object> params, final boolean showProgress, final UpdateDataInterface dataInterface) {
        // The view is shown whenever progress is requested and the Activity is alive, without
        // baseGet's isShowing check.
        final LoadingView loading = new LoadingView(context);
        if (showProgress && !((Activity) context).isFinishing()) {//加载消息配置
            loading.show();
        }

        AsyncHttpClient client = new AsyncHttpClient();
        // 30000 ms, i.e. 30 seconds.
        client.setTimeout(30000);//设置超时
        // Keeps baseGet's order: the signing helper runs, then the headers copy sbSign, then
        // mapToParams builds the query.
        Log.d(TAG, "baseGet-Intput:" + url + mapToGetString(params, context));
        String nowTime = DateUtil.getNowTime();
        client.addHeader("X-XYGJ-APPID", Constant.HEAD_APPID);
        client.addHeader("X-XYGJ-TIMESTAMP", nowTime);
        client.addHeader("X-XYGJ-TIMESTAMP-SIGN", getMD5_32small.toMd5Hex(nowTime + "&" + Constant.HEAD_APPID + "&" + SSDManager.getSbSignKey()));
        client.addHeader("X-XYGJ-SIGN", sbSign);
        client.addHeader("X-XYGJ-SIGNVERSION", "1");

        client.get(context, url, mapToParams(params, context), new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                if (showProgress && loading != null && loading.isShowing())
                    loading.dismiss();
                String out = new String(responseBody);
                Log.d(TAG, "get-Output:" + out);
                CatchNull(dataInterface, out, context);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                if (showProgress && loading != null && loading.isShowing())
                    loading.dismiss();
                if (error != null && error.getMessage() != null) {
                    // Logs the raw error message without the "baseGet-error" prefix used
                    // elsewhere.
                    Log.d(TAG, error.getMessage());
                }
                if (!((Activity) context).isFinishing()) {
                    ToastUtil.show(context, "网络不稳定，请稍后重试！");
                }
            }
        });
    }


    // 异步请求
    private static void post(final Context context, String url, HttpEntity q, final boolean isShow, final UpdateDataInterface dataInterface) {
        // Used only by testPost. It sends a prebuilt body with the signature headers and relies on
        // the caller having set sbSign just before.
        AsyncHttpClient client = new AsyncHttpClient();
        client.setTimeout(20000);//设置超时
        // A null loadingView means no view was shown, and the callbacks skip the dismiss.
        final LoadingView loadingView = (isShow && !((Activity) context).isFinishing()) ? new LoadingView(context) : null;//加载消息配置
        if (loadingView != null) {
            loadingView.show();
        }
        // The timestamp header pair is computed here, at send time, separately from the sbSign
        // computed by the caller.
        String nowTime = DateUtil.getNowTime();
        client.addHeader("X-XYGJ-APPID", Constant.HEAD_APPID);
        client.addHeader("X-XYGJ-TIMESTAMP", nowTime);
        client.addHeader("X-XYGJ-TIMESTAMP-SIGN", getMD5_32small.toMd5Hex(nowTime + "&" + Constant.HEAD_APPID + "&" + SSDManager.getSbSignKey()));
        client.addHeader("X-XYGJ-SIGN", sbSign);
        client.addHeader("X-XYGJ-SIGNVERSION", "1");
        client.post(context, url, q, "utf-8", new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                if (isShow && loadingView != null && loadingView.isShowing())
                    loadingView.dismiss();
                // The body is not logged here; testPost logs it in its own callback.
                String out = new String(responseBody);
                CatchNull(dataInterface, out, context);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                if (isShow && loadingView != null && loadingView.isShowing())
                    loadingView.dismiss();
                if (error != null && error.getMessage() != null) {
                    Log.d(TAG, error.getMessage());
                }
                if (!((Activity) context).isFinishing()) {
                    ToastUtil.show(context, "网络不稳定，请稍后重试！");
                }
            }
        });
    }


    /**
     * @param params
     * @return requestStr
     */
    private static String mapToString(HashMap<String, Object> params, Context context) {
        // Adds the app fields to the caller's map, which is mutated. It signs a copy without sign,
        // sbSign and format, and returns the full map, app fields included, as JSON text.
        JSONObject jsonObject = new JSONObject();
        HashMap<String, Object> tempHash = new HashMap<>();
        // The null check guards only the puts; params must not be null, because putAll below
        // dereferences it.
        if (params != null) {
            params.put("appDevice", "A");
            params.put("appVersion", CommonUtil.getVersion(context));
            params.put("appName", Constant.APPNAME);
            String channel = CommonUtil.getValue(context, "UMENG_CHANNEL");
            // An empty or null UMENG_CHANNEL value is replaced by "test".
            params.put("appChannel", TextUtils.isEmpty(channel) ? "test" : channel);
        }
        // The copy lets sign, sbSign and format drop out of the signature while they stay in
        // params and are still sent.
        tempHash.putAll(params);
        if (tempHash.containsKey("sign"))
            tempHash.remove("sign");//去除私有数据里面的sign
        if (tempHash.containsKey("sbSign"))
            tempHash.remove("sbSign");//去除私有数据里面的sbSign
        if (tempHash.containsKey("format"))
            tempHash.remove("format");//去除私有数据里面的format

        // The signing input is MapUtil's query string of the copy, then '&' and the key from
        // SSDManager. Its MD5 hex becomes sbSign.
        String tre = MapUtil.getInstance().buildQueryString(tempHash) + "&" + SSDManager.getSbSignKey();
        sbSign = getMD5_32small.toMd5Hex(tre);
        try {
            // JSONObject.put throws JSONException for a non-finite number. The exception is
            // printed, and the JSON built so far is returned.
            for (Map.Entry<String, Object> entry : params.entrySet()) {
                jsonObject.put(entry.getKey(), entry.getValue());
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject.toString();
    }

    /*自定义ajaxParams对象转化为签名串*/
    private static String mapToAjaxParams(AjaxParams params, Context context) {
        // Signs an AjaxParams the same way, but from its text form rather than from a map.
        HashMap<String, Object> tempHash = new HashMap();
        // params must be non-null, since toString() below is called on it either way.
        if (params != null) {
            params.put("appDevice", "A");
            params.put("appVersion", CommonUtil.getVersion(context));
            params.put("appName", Constant.APPNAME);
            String channel = CommonUtil.getValue(context, "UMENG_CHANNEL");
            params.put("appChannel", TextUtils.isEmpty(channel) ? "test" : channel);
        }
        // The pairs come from splitting AjaxParams.toString() on '&'. Sorting compares whole
        // "key=value" strings, e.g. ["b=2", "a=1"] becomes ["a=1", "b=2"].
        String str = params.toString();
        String[] strings = str.split("&");
        Arrays.sort(strings);
        String s = "";
        for (int i = 0; i < strings.length; i++) {
            // A pair is dropped if file1, file2 or file3 appears anywhere in its text, whether in
            // the key or the value.
            if (!strings[i].contains("file1") && !strings[i].contains("file2") && !strings[i].contains("file3")) {//过滤文件名
                // Each kept pair is prefixed with '&', e.g. "a=1" then "b=2" give "&a=1&b=2".
                s = s + "&" + strings[i];
            }
        }
        // substring(1) removes the leading '&', so "&a=1&b=2" becomes "a=1&b=2" before the key is
        // appended. If every pair were filtered out, s would be empty and substring(1) would
        // throw.
        String tre = s.substring(1) + "&" + SSDManager.getSbSignKey();
        sbSign = getMD5_32small.toMd5Hex(tre);
        // Returns the signing input including the key; fileUpload ignores it and uses only sbSign.
        return tre;
    }

    /**
     * 用特定格式表示map
     */
    private static String hashMapToJson(HashMap p) {
        // Joins entries as single-quoted pairs using each key's and value's toString() text,
        // without escaping. For example, {a=1, b=x} gives {'a':'1','b':'x'}, in HashMap iteration
        // order.
        String jsonString = "{";
        for (Map.Entry item : (Set<Map.Entry>) p.entrySet()) {
            jsonString += "'" + item.getKey() + "':";
            jsonString += "'" + item.getValue() + "',";
        }
        // Only the last comma is trimmed. An empty map never adds one, so it yields "{}".
        if (jsonString.endsWith(","))
            jsonString = jsonString.substring(0, jsonString.lastIndexOf(","));
        jsonString += "}";
        return jsonString;
    }

    /**
     * 将map转化为requestParams
     */
    private static RequestParams bankMapToParams(HashMap<String, Object> params) {
        // Copies entries as they are, with no app fields and no signature, and leaves sbSign
        // untouched.
        RequestParams requestParams = new RequestParams();
        for (Map.Entry<String, Object> entry : params.entrySet()) {
            requestParams.put(entry.getKey(), entry.getValue());
        }
        return requestParams;
    }

    /**
     * Get请求下将map转化为固定格式
     */
    public static String bankMapToString(HashMap<String, Object> params) {
        // Joins entries as "?k=v&k=v" using toString values without URL encoding. For example,
        // {a=1, b=2} gives "?a=1&b=2", and an empty map gives "?".
        String param = "?";
        Iterator<Map.Entry<String, Object>> it = params.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry<String, Object> entry = it.next();
            String key = entry.getKey();
            Object value = entry.getValue();
            // Checking hasNext after next() puts '&' after every pair except the last, so there is
            // no trailing separator.
            if (it.hasNext()) {
                param += key + "=" + value + "&";
            } else {
                param += key + "=" + value;
            }
        }
        return param;
    }

    /**
     * 最基本的map转，后转化为requestParams，用于请求参数
     */
    private static RequestParams mapToParams(HashMap<String, Object> params, Context context) {
        // Mutates the caller's map by adding the app fields and sets sbSign. It returns
        // RequestParams holding every entry.
        RequestParams requestParams = new RequestParams();
        HashMap<String, Object> tempHash = new HashMap<>();
        if (params != null) {
            params.put("appDevice", "A");
            params.put("appVersion", CommonUtil.getVersion(context));
            params.put("appName", Constant.APPNAME);
            String channel = CommonUtil.getValue(context, "UMENG_CHANNEL");
            params.put("appChannel", TextUtils.isEmpty(channel) ? "test" : channel);
        }
        // params must be non-null here, because putAll dereferences it.
        tempHash.putAll(params);

        if (tempHash.containsKey("sign"))
            tempHash.remove("sign");//去除私有数据里面的sign
        if (tempHash.containsKey("sbSign"))
            tempHash.remove("sbSign");//去除私有数据里面的sbSign
        if (tempHash.containsKey("format"))
            tempHash.remove("format");//去除私有数据里面的format
        // Signing input: MapUtil's query string of the filtered copy, then '&' and the key; sbSign
        // is its MD5 hex.
        String tmpStr = MapUtil.getInstance().buildQueryString(tempHash) + "&" + SSDManager.getSbSignKey();
        sbSign = getMD5_32small.toMd5Hex(tmpStr);
        // All params entries are sent, including sign, sbSign or format, even though they were
        // excluded from the signature; NoToastGet relies on this to send its "sign".
        for (Map.Entry<String, Object> entry : params.entrySet()) {
            requestParams.put(entry.getKey(), entry.getValue());
        }
        return requestParams;
    }

    /*最基本的map转，后转化为String字符串，用于get请求*/
    private static String mapToGetString(HashMap<String, Object> params, Context context) {
        // Signs exactly as mapToParams does, but returns params as a "?k=v&..." string. Callers
        // use the string only for log lines, while its side effects on params and sbSign feed the
        // following headers and requests.
        String param = "?";
        HashMap<String, Object> tempHash = new HashMap<>();

        if (params != null) {
            params.put("appDevice", "A");
            params.put("appVersion", CommonUtil.getVersion(context));
            params.put("appName", Constant.APPNAME);
            String channel = CommonUtil.getValue(context, "UMENG_CHANNEL");
            params.put("appChannel", TextUtils.isEmpty(channel) ? "test" : channel);
        }
        tempHash.putAll(params);

        if (tempHash.containsKey("sign"))
            tempHash.remove("sign");//去除私有数据里面的sign
        if (tempHash.containsKey("sbSign"))
            tempHash.remove("sbSign");//去除私有数据里面的sbSign
        if (tempHash.containsKey("format"))
            tempHash.remove("format");//去除私有数据里面的format
        String tmpStr = MapUtil.getInstance().buildQueryString(tempHash) + "&" + SSDManager.getSbSignKey();
        sbSign = getMD5_32small.toMd5Hex(tmpStr);
        // Joins params, not the filtered copy, so sign, sbSign and format show up in the returned
        // string if present.
        Iterator<Map.Entry<String, Object>> it = params.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry<String, Object> entry = it.next();
            String key = entry.getKey();
            Object value = entry.getValue();
            if (it.hasNext()) {
                param += key + "=" + value + "&";
            } else {
                param += key + "=" + value;
            }
        }
        return param;
    }

    /**
     * 把基本属性和明细列表拼成json
     */
    private static String getJsonByMap(HashMap<String, Object> params, List<HashMap<String, Object>> detailList) {
        // 外层
        JSONObject jsonObject = new JSONObject();
        // 里层大数组
        JSONArray jsonArray = new JSONArray();
        // Result shape: {"jsonString": {params..., "detail": [ {...}, ... ]}}. "detail" is added
        // only when detailList is non-null, and an empty list gives an empty array.
        Iterator<Map.Entry<String, Object>> it = params.entrySet().iterator();
        JSONObject results = null;

        // 先把基本属性放入
        try {
            while (it.hasNext()) {
                Map.Entry<String, Object> entry = it.next();
                jsonObject.put(entry.getKey(), entry.getValue());
            }
            // 在处理复合类型
            if (detailList != null) {
                for (int i = 0; i < detailList.size(); i++) {
                    HashMap<String, Object> hash = detailList.get(i);
                    it = hash.entrySet().iterator();
                    // 单个复合类型（JSONObject），先把基本属性放入
                    JSONObject jsonObject_detail = new JSONObject();
                    while (it.hasNext()) {
                        Map.Entry<String, Object> entry = it.next();
                        jsonObject_detail.put(entry.getKey(), entry.getValue());
                    }
                    // Indexing with i keeps the array in list order.
                    jsonArray.put(i, jsonObject_detail);
                }
                jsonObject.put("detail", jsonArray);
            }

            // 把所有参数放到大括号中,固定格式
            results = new JSONObject();
            // Wraps the whole object under a single "jsonString" key.
            results.put("jsonString", jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return results.toString();
    }


    /**
     * Forwards non-empty response text to the callback and shows the retry toast for null or empty
     * text. Any exception thrown by the callback is caught and printed, so it does not escape into
     * the HTTP library's handler. baseErrorGet passes its UpdateDataWithErrorInterface here, so
     * that type is usable as an UpdateDataInterface.
     */
    private static void CatchNull(UpdateDataInterface dataInterface, String out, Context context) {
        try {
            if (!TextUtils.isEmpty(out)) {
                dataInterface.updateData(out);
            } else {
                ToastUtil.show(context, "网络不稳定，请稍后重试！");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Loads an X.509 certificate from the asset "https.cer" into an empty PKCS12 key store from
     * the "BC" provider, under the alias "trust", and builds a MySSLSocketFactory from that store.
     * The factory is also registered for https on port 443 of a DefaultHttpClient local to this
     * method. If any listed exception occurs, it is printed and null, or the factory if it was
     * already built, is returned.
     */
    private static MySSLSocketFactory getSocketFactory(Context context) {
        InputStream inputStream = null;
        MySSLSocketFactory sf = null;
        try {
            inputStream = context.getAssets().open("https.cer");
            CertificateFactory cf = CertificateFactory.getInstance("X.509");
            Certificate ca;
            ca = cf.generateCertificate(inputStream);
            KeyStore keyStore = KeyStore.getInstance("PKCS12", "BC");
            keyStore.load(null, null);
            keyStore.setCertificateEntry("trust", ca);
            sf = new MySSLSocketFactory(keyStore);
            Scheme https = new Scheme("https", sf, 443);
            DefaultHttpClient client = new DefaultHttpClient();
            client.getConnectionManager().getSchemeRegistry().register(https);
        } catch (NoSuchProviderException e2) {
            e2.printStackTrace();
        } catch (KeyStoreException e) {
            e.printStackTrace();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (CertificateException e1) {
            e1.printStackTrace();
        } catch (IOException e1) {
            e1.printStackTrace();
        } catch (UnrecoverableKeyException e) {
            e.printStackTrace();
        } catch (KeyManagementException e) {
            e.printStackTrace();
        }
        return sf;
    }

    /**
     * basePost--公用的post请求方法,失败时不提示
     */
    public static void basePost(final Context context, String url, HashMap<String, Object> params, final boolean showProgress, final UpdateDataInterface dataInterface) {
        // A null loadingView means nothing was shown, and the callbacks skip the dismiss.
        final LoadingView loadingView = (showProgress && !((Activity) context).isFinishing()) ? new LoadingView(context) : null;//加载消息配置
        if (loadingView != null) {
            loadingView.show();
        }
        AsyncHttpClient client = new AsyncHttpClient();
        // mapToGetString runs for its side effects and the log line. No X-XYGJ headers are added,
        // so sbSign is not sent by this method.
        Log.d(TAG, "baseGet-Intput:" + url + mapToGetString(params, context));
        client.setTimeout(20000);//设置超时
        // With RequestParams, AsyncHttpClient.post sends the params as a form body.
        client.post(context, url, mapToParams(params, context), new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                if (showProgress && loadingView != null && loadingView.isShowing())
                    loadingView.dismiss();
                String out = new String(responseBody);
                Log.d(TAG, "baseGet-Output:" + out);
                CatchNull(dataInterface, out, context);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                // Failure only dismisses the view and logs: no toast and no callback, so the
                // caller is not notified.
                if (showProgress && loadingView != null && loadingView.isShowing())
                    loadingView.dismiss();
                if (error != null && error.getMessage() != null) {
                    Log.d(TAG, "baseGet-error:" + error.getMessage());
                }
            }
        });

    }

    /**
     * NoToastGet--公用的Post请求,如果请求不成功并不会给出提示,发送的密文sign没有带appname字段
     *
     * @param context       引用对象
     * @param url           请求的url
     * @param params        请求参数
     * @param dataInterface 回调接口
     */
    public static void NoToastGet(final Context context, String url, HashMap<String, Object> params, final boolean showProgress, final UpdateDataInterface dataInterface) {
        final LoadingView loadingView = (showProgress && !((Activity) context).isFinishing()) ? new LoadingView(context) : null;//加载消息配置
        if (loadingView != null) {
            loadingView.show();
        }

        AsyncHttpClient client = new AsyncHttpClient();
        // mapToGetString adds the app fields first, so they are present when the loop below builds
        // the second signature.
        Log.d(TAG, "baseGet-Intput:" + url + mapToGetString(params, context));
        client.setTimeout(20000);//设置超时

        // Builds a second signature, stored under params' "sign" key, over every entry except the
        // keys listed below.
        HashMap<String, Object> resultMap = new HashMap<>();
        Set<Map.Entry<String, Object>> entrySet = params.entrySet();
        Iterator<Map.Entry<String, Object>> iterator = entrySet.iterator();
        while (iterator.hasNext()) {
            Map.Entry<String, Object> next = iterator.next();
            String key = next.getKey();
            Object value = next.getValue();

            // Listed keys are skipped. appName is among them, so of the four app fields only
            // appDevice, appVersion and appChannel are signed.
            switch (key) {
                case "sign":
                case "a_or_ios":
                case "version_a":
                case "cityId":
                case "areaId":
                case "channel":
                case "area":
                case "appName":
                case "format":
                case "OSDEVICEID":
                case "OSDEVICEID_IDFA":
                case "OSVERSION":
                case "zxSign":
                    break;
                default:
                    resultMap.put(key, value);
            }
        }

        // MapUtil's query string of the remaining entries; an existing "sign" was skipped above,
        // so a repeated call does not sign its own earlier value.
        String requestStr = MapUtil.getInstance().buildQueryString(resultMap);
        String sig = "Y2xpY2tCdXR0b25Mb2c=";
        // The fixed string is appended directly, with no '&' separator, and the MD5 hex of the
        // result is stored under "sign".
        String encode = requestStr + sig;
        params.put("sign", getMD5_32small.toMd5Hex(encode));
        // mapToParams sends the new "sign" but leaves it out of sbSign. No X-XYGJ headers are
        // added here.
        client.post(context, url, mapToParams(params, context), new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                if (showProgress && loadingView != null && loadingView.isShowing())
                    loadingView.dismiss();
                String out = new String(responseBody);
                Log.d(TAG, "baseGet-Output:" + out);
                CatchNull(dataInterface, out, context);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                // Like basePost, failure shows no toast and calls no callback.
                if (showProgress && loadingView != null && loadingView.isShowing())
                    loadingView.dismiss();
                if (error != null && error.getMessage() != null) {
                    Log.d(TAG, "baseGet-error:" + error.getMessage());
                }
            }
        });

    }

    /**
     * baseErrorGet--公用的get请求,如果请求不成功会回调一个错误函数
     *
     * @param context       引用对象
     * @param url           请求的url
     * @param params        请求参数
     * @param dataInterface 回调接口
     */
    public static void baseErrorGet(final Context context, String url, HashMap<String, Object> params, final boolean showProgress, final UpdateDataWithErrorInterface dataInterface) {
        // A null loadingView means nothing was shown, and the callbacks skip the dismiss.
        final LoadingView loadingView = (showProgress && !((Activity) context).isFinishing()) ? new LoadingView(context) : null;//加载消息配置
        if (loadingView != null) {
            loadingView.show();
        }

        AsyncHttpClient client = new AsyncHttpClient();
        client.setTimeout(20000);//设置超时
        // mapToGetString mutates params and sets sbSign. No signature headers are added, so only
        // the query parameters carry the request data.
        Log.d(TAG, "baseGet-Intput:" + url + mapToGetString(params, context));
        client.get(context, url, mapToParams(params, context), new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                if (showProgress && loadingView != null && loadingView.isShowing())
                    loadingView.dismiss();
                String out = new String(responseBody);
                Log.d(TAG, "baseGet-Output:" + out);
                // Success goes through CatchNull, so an empty body shows the toast but does not
                // call errorData.
                CatchNull(dataInterface, out, context);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                if (showProgress && loadingView != null && loadingView.isShowing())
                    loadingView.dismiss();
                // errorData runs before logging and the toast, and it runs even when the Activity
                // is finishing; only the toast depends on the Activity state.
                dataInterface.errorData();
                if (error != null && error.getMessage() != null) {
                    Log.d(TAG, "baseGet-error:" + error.getMessage());
                }
                if (!((Activity) context).isFinishing()) {
                    ToastUtil.show(context, "网络不稳定，请稍后重试！");
                }
            }
        });

    }
}
