/*
 * Holds the network layer's configuration in static fields and offers a fluent singleton to set
 * them. Most setters both update the static field and persist the value to preferences under the
 * same key. ParameterUtils and RequestUtils read the token, app fields, device id, trace id and
 * extMap back from preferences, but read the log, token-intercept and common-parameter switches,
 * the listener and the context straight from the static fields. getInstance(context) must run
 * before any setter, since the setters persist through context; build() then configures logging
 * and OkHttp and generates a trace id.
 */
package com.zenlenix.baselibrary.common.request;

import android.content.Context;
import android.support.annotation.Nullable;

import com.alibaba.fastjson.JSON;
import com.zenlenix.log.baselibrary.AndroidLogAdapter;
import com.zenlenix.log.baselibrary.LoggerUtils;
import com.zenlenix.log.baselibrary.PrettyFormatStrategy;
import com.zenlenix.module_base.utils.SPUtils;
import com.zenlenix.module_base.utils.StringUtils;
import com.zenlenix.module_base.utils.UniqueCodeUtils;

import com.zenlenix.xnnetworklibrary.utils.OkHttpUtils;

import java.util.HashMap;

public class RequestSetData {

    /**
     * Replaced on every getInstance call. RequestUtils copies it and uses it both to read
     * preferences and as the tag on every request.
     */
    public static Context context;
    public static boolean isOpenLog = true; //是否打印log
    /**
     * When true, RequestUtils stops any request whose final merged token is blank and shows a
     * re-login toast.
     */
    public static boolean isOpenTokeNull = false; //token是否为空的时候，是否拦截
    public static boolean isOpenCommonParameters = true; //是否默认加上公共参数
    /**
     * Only the JSON copy written by setExtMap is read at request time. Its entries overwrite
     * same-named keys in every request.
     */
    public static HashMap<String,Object> extMap;
    public static String userId;
    public static String token;
    public static String appId;
    public static String appName;
    public static String appStore;
    public static String deviceId = "";
    public static String traceId;
    public static RequestInterceptListener listener;
    public static String userModuleServiceUrl = ""; //身份模块的接口地址
    public static boolean userModuleIsGetTransferData = false; //身份模块的接口地址是否需要走transfer接口

    private static RequestSetData instance;

    public static RequestSetData getInstance(Context context){
        // The context is stored before the lock, so every call overwrites it even when the
        // instance already exists.
        RequestSetData.context = context;
        synchronized (RequestUtils.class) {
            if (instance == null) {
                instance = new RequestSetData();
            }
            return instance;
        }
    }

    public RequestSetData setIsOpenTokeNull(boolean isOpenTokeNull){
        RequestSetData.isOpenTokeNull = isOpenTokeNull;
        SPUtils.putPreference(context, "isOpenTokeNull", isOpenTokeNull);
        return this;
    }

    public RequestSetData setDeviceId(String deviceId){
        // A blank id is stored as an empty string, both in the field and in preferences.
        if(!StringUtils.isBlank(deviceId)){
            RequestSetData.deviceId = deviceId;
        }else{
            RequestSetData.deviceId = "";
        }
        SPUtils.putPreference(context, "deviceId", RequestSetData.deviceId);
        return this;
    }

    public RequestSetData setUserModuleServiceUrl(String url, boolean isTransferData){
        RequestSetData.userModuleServiceUrl = url;
        RequestSetData.userModuleIsGetTransferData = isTransferData;
        SPUtils.putPreference(context, "userModuleServiceUrl", RequestSetData.userModuleServiceUrl);
        SPUtils.putPreference(context, "userModuleIsGetTransferData", RequestSetData.userModuleIsGetTransferData);
        return this;
    }

    public static String getDeviceId(){
        if(!StringUtils.isBlank(deviceId)){
            return RequestSetData.deviceId;
        }else{
            return "";
        }
    }

    public RequestSetData setRequestInterceptListener(RequestInterceptListener listener){
        RequestSetData.listener = listener;
        return this;
    }

    public RequestSetData setUserId(String userId){
        RequestSetData.userId = userId;
        SPUtils.putPreference(context, "userId", RequestSetData.userId);
        return this;
    }

    /**
     * Not persisted. The logger adapter reads this field on each log call, so a change applies to
     * logging at once, but OkHttpUtils.debug receives only the value current when build() runs.
     */
    public RequestSetData setOpenLog(boolean isOpenLog){
        RequestSetData.isOpenLog = isOpenLog;
        return this;
    }

    /**
     * Only build() calls this, so each build generates a new 16-character trace id, which
     * ParameterUtils then sends as traceId.
     */
    private RequestSetData setTraceId(String traceId){
        RequestSetData.traceId = traceId;
        SPUtils.putPreference(context, "traceId", RequestSetData.traceId);
        return this;
    }

    public RequestSetData setOpenCommonParameters(boolean isOpenCommonParameters){
        RequestSetData.isOpenCommonParameters = isOpenCommonParameters;
        SPUtils.putPreference(context, "isOpenCommonParameters", RequestSetData.isOpenCommonParameters);
        return this;
    }

    public RequestSetData setAppStore(String appStore) {
        RequestSetData.appStore = appStore;
        SPUtils.putPreference(context, "appStore", RequestSetData.appStore);
        return this;
    }

    public RequestSetData setToken(String token) {
        RequestSetData.token = token;
        SPUtils.putPreference(context, "token", RequestSetData.token);
        return this;
    }

    public RequestSetData setAppId(String appId) {
        RequestSetData.appId = appId;
        SPUtils.putPreference(context, "appId", RequestSetData.appId);
        return this;
    }

    public RequestSetData setAppName(String appName) {
        RequestSetData.appName = appName;
        SPUtils.putPreference(context, "appName", RequestSetData.appName);
        return this;
    }

    public RequestSetData setExtMap(HashMap<String,Object> extMap) {
        RequestSetData.extMap = extMap;
        // Stored as a JSON string; RequestUtils parses it back into a HashMap for each request.
        SPUtils.putPreference(context, "extMap", JSON.toJSONString(RequestSetData.extMap));
        return this;
    }

    public void build(){
        initOkHttpUtils();
    }

    private void initOkHttpUtils() {
        try {
            //logger的初始化
            PrettyFormatStrategy formatStrategy = PrettyFormatStrategy.newBuilder()
                    .tag("network-request").build();
            // isLoggable returns the live flag rather than a captured value, so calling setOpenLog
            // after build still switches this adapter on or off.
            LoggerUtils.addLogAdapter(new AndroidLogAdapter(formatStrategy){
                @Override
                public boolean isLoggable(int priority, @Nullable String tag) {
                    return RequestSetData.isOpenLog;
                }
            });
            //okhttputils的初始化
            OkHttpUtils.debug(isOpenLog, "Okhttp");
            // The connect, read and write timeouts are each 20 000 ms.
            OkHttpUtils.getInstance().setConnectTimeout(20*1000).setReadTimeout(20*1000).setWriteTimeout(20*1000);
            setTraceId(UniqueCodeUtils.generateCode(16));
        } catch (Exception e) {
            // Any failure during setup is caught and logged rather than thrown to the caller of
            // build().
            LoggerUtils.error(e.getMessage(), new Object[0]);
        }
    }

}
