/*
 * Sends signed HTTP requests and turns server replies into listener callbacks. Each requestData
 * overload funnels into the seven-argument version, which defaults to POST, form encoding and no
 * transfer mode. That method merges the common parameters and then the stored extMap into the
 * caller's map, can reject a blank token, signs the final map into a header and builds a form or
 * JSON request. requestUrl runs that request and dispatches the JSON reply by its success flag and
 * code. Settings come from RequestSetData's static fields and from the preferences its setters
 * write, so RequestSetData must be set up first.
 */
package com.zenlenix.baselibrary.common.request;

import android.app.Activity;
import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.zenlenix.log.baselibrary.LoggerUtils;
import com.zenlenix.module_base.utils.MD5Utils;
import com.zenlenix.module_base.utils.SPUtils;
import com.zenlenix.module_base.utils.StringUtils;
import com.zenlenix.module_view.FollowIosToast;
import com.zenlenix.xnnetworklibrary.callback.MyBeanCallBack;
import com.zenlenix.xnnetworklibrary.https.BlackApiListUtils;
import com.zenlenix.xnnetworklibrary.model.RequestHeaders;
import com.zenlenix.xnnetworklibrary.model.RequestParams;
import com.zenlenix.xnnetworklibrary.request.BaseRequest;
import com.zenlenix.xnnetworklibrary.utils.OkHttpUtils;
import com.nortazo.app.threadpool.ThreadPoolHelp;

import java.util.HashMap;

import okhttp3.Request;
import okhttp3.Response;

/**
 * @describe 请求的工具类
 */
public class RequestUtils{

    private static RequestUtils instance;
    /**
     * Refreshed from RequestSetData.context on every getInstance call. It is used to read
     * preferences, to tag requests and to show toasts.
     */
    private static Context context;
    /**
     * Set at the start of each requestData call and read by the timing logs in the catch block and
     * in the callbacks.
     */
    private Long startTime;

    public static RequestUtils getInstance() {
        context = RequestSetData.context;
        synchronized (RequestUtils.class) {
            if (instance == null) {
                instance = new RequestUtils();
            }
            return instance;
        }
    }

    /**
     * @category 封装数据
     * @param url
     * @param map
     * @param listener
     */
    public void requestData(final String url, HashMap<String, Object> map, boolean isGetTransferData, final AbRequestResultListener listener){
        // Each shorter overload fills in defaults and calls the full method: POST, FORM, no
        // transfer mode and no extra RequestParams, unless the overload takes that value.
        requestData(url, map, null, isGetTransferData, IRequestType.POST, ISubmitDataType.FORM, listener);
    }

    /**
     * @category 封装数据
     * @param url
     * @param map
     * @param listener
     */
    public void requestData(final String url, HashMap<String, Object> map, final AbRequestResultListener listener){
        requestData(url, map, null, false, IRequestType.POST, ISubmitDataType.FORM, listener);
    }

    /**
     * @category 封装数据
     * @param url
     * @param map
     * @param requestType
     * @param listener
     */
    public void requestData(final String url, HashMap<String, Object> map, int requestType, final AbRequestResultListener listener){
        requestData(url, map, null, false, requestType, ISubmitDataType.FORM,listener);
    }

    /**
     * @category 封装数据
     * @param url
     * @param map
     * @param dataType form 和 json
     * @param listener
     */
    public void requestData(final String url, HashMap<String, Object> map, String dataType, final AbRequestResultListener listener){
        requestData(url, map, null, false, IRequestType.POST, dataType,listener);
    }

    public void requestData(final String url, HashMap<String, Object> map, boolean isGetTransferData, String dataType, final AbRequestResultListener listener){
        requestData(url, map, null, isGetTransferData, IRequestType.POST, dataType,listener);
    }

    /**
     * 封装数据并请求网络，dataType 为 form 或 json
     * @param url 请求的地址
     * @param map 请求的map集合
     * @param listener 回调监听
     */
    public void requestData(final String url, HashMap<String, Object> map, RequestParams params, boolean isGetTransferData, int requestType, String dataType, final AbRequestResultListener listener){
        try {
            // The caller sees startRequest before any check runs, and each early return below
            // pairs it with endRequest.
            listener.startRequest(url);
            //开始请求的时间点
            startTime = System.currentTimeMillis();
            LoggerUtils.tag("network").debug("开始请求时间:" + startTime + "毫秒");
            //添加默认的几个公共参数
            if(RequestSetData.isOpenCommonParameters) {
                HashMap<String, Object> commonMap = ParameterUtils.getCommonParams();
                // An empty map means ParameterUtils found no context or a blank required app field
                // and has already shown a toast. The request then ends without errorData.
                if (commonMap == null) {
                    listener.endRequest(url);
                    return;
                } else if (commonMap.size() == 0) {
                    listener.endRequest(url);
                    return;
                }
                //合并多传的公共参数，有则覆盖
                map.putAll(commonMap);
            }
            //获取自定义设置的参数，默认提交到服务器
            String extMapJson = (String)SPUtils.getPreference(context, "extMap", "");
            // extMap entries are applied last, so they override both the caller's values and the
            // common parameters. For example, a caller token "abc" with a stored token "xyz" is
            // sent as "xyz", unless extMap also holds a token.
            if(!StringUtils.isBlank(extMapJson)){
                HashMap extMap = JSON.parseObject(extMapJson, HashMap.class);
                if(extMap != null && extMap.size() > 0){
                    map.putAll(extMap);
                }
            }
            // The token checked is the merged one, so with common parameters on it is the stored
            // token. A non-String token makes the cast throw; that exception is only printed, and
            // the request goes on.
            try {
                //判断是否需要拦截掉token为空的请求
                if(RequestSetData.isOpenTokeNull && StringUtils.isBlank((String) map.get("token"))){
                    FollowIosToast.show(context, "token登录失效，请重新登录");
                    listener.endRequest(url);
                    return;
                }
            }catch (Exception e){
                e.printStackTrace();
            }

            //打印参数数据
            LoggerUtils.tag("network").debug("请求参数:"+map.toString());

            // The signature covers the fully merged map, which is not changed after this point.
            // RequestParams passed in as params are added later in the form branch, so the
            // signature does not include them.
            RequestHeaders requestHeaders = new RequestHeaders();
            //签名算法
            requestHeaders.put("_nsign", MD5Utils.signParams(map, "YOUR_SIGN_KEY"));
            requestHeaders.put("_nversion", "default");

            BaseRequest baseRequest = null;
            // FORM sends the map as URL parameters by POST or GET. JSON always POSTs the map
            // serialized as the body and ignores requestType and params.
            if(ISubmitDataType.FORM.equals(dataType)){
                RequestParams paramsUtils = new RequestParams();
                paramsUtils.urlParamsMap.putAll(map);
                if (params != null) {
                    paramsUtils.put(params);
                }
                // A requestType other than POST or GET leaves baseRequest null, so the log line
                // below throws and the outer catch reports errorData with code "0".
                if(requestType == IRequestType.POST){
                    baseRequest = OkHttpUtils.post(url);
                }else if(requestType == IRequestType.GET){
                    baseRequest = OkHttpUtils.get(url);
                }
                LoggerUtils.tag("network").debug("请求的地址："+ baseRequest.buildLogUrl(context, url, map, RequestSetData.isOpenLog));
                baseRequest.tag(context).params(paramsUtils).headers(requestHeaders);
            }else if(ISubmitDataType.JSON.equals(dataType)){
                baseRequest = OkHttpUtils.post(url).tag(context).headers(requestHeaders).upJson(JSON.toJSONString(map));
                LoggerUtils.tag("network").debug("请求的地址："+baseRequest.buildLogUrl(context, url, map, RequestSetData.isOpenLog));
            }else{
                // Any other dataType, including ISubmitDataType.XML, ends the request without
                // sending it or calling errorData.
                listener.endRequest(url);
                return;
            }

            //请求网络执行
            requestUrl(context, baseRequest, url, isGetTransferData, listener);

        } catch (Exception e) {
            // Errors raised while building the request land here, before anything is sent. The
            // listener gets code "0", and the exception text is shown only when logging is on.
            LoggerUtils.tag("network").debug("在封装网络数据时抛错(未提交到网络)："+e.getMessage());
            FollowIosToast.show(context, RequestSetData.isOpenLog ? "原因：" + e.getMessage() : "请求失败");
            listener.errorData(url,RequestSetData.isOpenLog ? "原因：" + e.getMessage() : "请求失败", "0");
            listener.endRequest(url);
            LoggerUtils.tag("network").debug(url + "请求结束时间:" + System.currentTimeMillis() + "毫秒");
            LoggerUtils.tag("network").debug(url + "请求耗时:" + (System.currentTimeMillis()-startTime)/1000.00 + "秒");
        }
    }

    private void requestUrl(final Context context, final BaseRequest baseRequest, final String url, final boolean isGetTransferData, final AbRequestResultListener listener){
        // The callback drives the listener: onBefore fires startRequest, onAfter and onError fire
        // endRequest, and onResponse dispatches the parsed reply.
        baseRequest.execute(new MyBeanCallBack<String>() {
            //请求调用之前
            @Override
            public void onBefore(BaseRequest request) {
                super.onBefore(request);
                listener.startRequest(url);
            }
            //请求调用之后
            @Override
            public void onAfter(String result, Request request, Response response, Exception e) {
                super.onAfter(result, request, response, e);
                listener.endRequest(url);
            }

            @Override
            public void onError(Request request, Response response, Exception e) {
                super.onError(request, response, e);
                // A non-null response means the server answered with a failing HTTP status, which
                // is reported through error with that status code. A null response means the call
                // itself failed, which is reported through noNetwork.
                if(response != null){
                    LoggerUtils.tag("network").debug("请求到的数据:失败代码:"+ParameterUtils.getErrorCodeMessage(response.code()+""));
                    //黑名单中的接口不提示
                    if(!BlackApiListUtils.isBlackApi(url)){
                        FollowIosToast.showWithType(context, RequestSetData.isOpenLog ? url+"服务器繁忙，请稍后再试，错误代码："+ParameterUtils.getErrorCodeMessage(response.code()+"") : "服务器繁忙，请稍后再试" , 2);
                    }
                    listener.error(url, response.code());
                }else{
                    // A message that contains CANCEL or CLOSE, in any case, is neither logged nor
                    // shown, but noNetwork still fires. With logging off, a message containing
                    // TIMEOUT shows the poor-network text and any other shows the disconnected
                    // text; with logging on, the raw message is shown.
                    if(!StringUtils.isBlank(e.getMessage()) && !e.getMessage().toUpperCase().contains("CANCEL") && !e.getMessage().toUpperCase().contains("CLOSE")) {
                        LoggerUtils.tag("network").debug("请求到的数据:" + e.getMessage());
                        if( !BlackApiListUtils.isBlackApi(url)){
                            FollowIosToast.showWithType(context, e.getMessage().toUpperCase().contains("TIMEOUT") ? (RequestSetData.isOpenLog ? e.getMessage() : "网络环境较差，请检查网络连接") : (RequestSetData.isOpenLog ? e.getMessage() : "网络已断开，请检查网络连接"), 2);
                        }
                    }
                    listener.noNetwork(url);
                }
                listener.endRequest(url);
                LoggerUtils.tag("network").debug(url + "请求结束时间:" + System.currentTimeMillis() + "毫秒");
                LoggerUtils.tag("network").debug(url + "请求耗时:" + (System.currentTimeMillis()-startTime)/1000.00 + "秒");
            }

            @Override
            public void onResponse(final String response) {
                //使用其他线程来打印
                ThreadPoolHelp.Builder.newCachedBuilder().build().execute(new Runnable() {
                    @Override
                    public void run() {
                        LoggerUtils.tag("network").debug(url + "请求结束时间:" + System.currentTimeMillis() + "毫秒");
                        LoggerUtils.tag("network").debug(url + "请求耗时:" + (System.currentTimeMillis()-startTime)/1000.00 + "秒");
                        LoggerUtils.tag(url).json( response );
                    }
                });
                if(!StringUtils.isBlank(response)) {
                    // handleResponse sees every non-empty body, including transfer-mode ones,
                    // before any parsing.
                    baseRequest.handleResponse(context, url, response, RequestSetData.isOpenLog);
                    //直接返回所有的数据给类层
                    if(isGetTransferData){
                        // Transfer mode hands over the raw body and skips parsing, so the success
                        // flag and code are never checked.
                        listener.transferSuccess(url, response);
                        return;
                    }
                    //分割出code和返回信息
                    RequestData requestData = JSON.parseObject(response, RequestData.class);
                    // A body that parses to null produces only a toast and a log line; no success
                    // or error callback fires.
                    if (requestData == null) {
                        FollowIosToast.showWithType(context, RequestSetData.isOpenLog ? "请求数据为空" : "网络环境较差，请检查网络连接", 2);
                        LoggerUtils.tag("network").debug(RequestSetData.isOpenLog ? "请求数据为空" : "服务器繁忙，请稍后再试");
                        return;
                    }
                    if (requestData.isSuccess()) {
                        // With the success flag set and no code, a null or blank data field gives
                        // success(url), and any other data gives success(url, data).
                        if(StringUtils.isBlank(requestData.getCode())){
                            if(requestData.getData() == null){
                                listener.success(url);
                                return;
                            }
                            if(!StringUtils.isBlank(requestData.getData())){
                                listener.success(url, requestData.getData());
                            }else{
                                listener.success(url);
                            }
                        }else{
                            // With a code present, "200" passes non-blank data on and "201" always
                            // gives success(url). Any other code, such as "400", yields errorData
                            // with the mapped text, while the toast shows the server's own
                            // message.
                            if("200".equalsIgnoreCase(requestData.getCode()) || "201".equalsIgnoreCase(requestData.getCode())){
                                if("201".equalsIgnoreCase(requestData.getCode())){
                                    listener.success(url);
                                }else{
                                    if(!StringUtils.isBlank(requestData.getData())){
                                        listener.success(url, requestData.getData());
                                    }else{
                                        listener.success(url);
                                    }
                                }
                            }else{
                                listener.errorData(url, ParameterUtils.getErrorCodeMessage(requestData.getCode()), requestData.getCode());
                                FollowIosToast.show(context, requestData.getMessage());
                            }
                        }
                    } else {
                        // A false success flag reports the server message and code. It also
                        // notifies the global RequestInterceptListener, if one is set, with the
                        // mapped text; for example, code "402" gives the invalid-token text.
                        listener.errorData(url, requestData.getMessage(), requestData.getCode());
                        FollowIosToast.show(context, requestData.getMessage());
                        if(RequestSetData.listener != null){
                            RequestSetData.listener.interceptCode(url, ParameterUtils.getErrorCodeMessage(requestData.getCode()), requestData.getCode());
                        }
                    }
                }else{
                    // An empty body only shows a toast; no success or error callback reaches the
                    // listener.
                    FollowIosToast.show(context, "返回的数据为空串，请服务端检查");
                }
            }
        });
    }

    public void closeRequest(Activity activity){
        // Requests are tagged with the stored context, so only those built while that context was
        // this activity are cancelled.
        OkHttpUtils.getInstance().cancelTag(activity);
    }

    public interface IRequestType {
        int POST = 1;
        int GET = 2;
    }

    /**
     * These values are compared with equals against dataType, so case matters: "JSON" in capitals
     * matches neither branch.
     */
    public interface ISubmitDataType {
        String FORM = "form";
        String JSON = "json";
        String XML = "xml";
    }

}
