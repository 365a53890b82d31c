/*
 * Builds the shared parameter map that is merged into every request, and maps server result codes
 * to display text. getCommonParams reads the values that the RequestSetData setters persist to
 * preferences, then adds app and device details. It returns an empty map to signal failure, and
 * RequestUtils takes an empty map as a reason to end the request without sending it.
 */
package com.zenlenix.baselibrary.common.request;

import com.zenlenix.module_base.utils.AppInfUtils;
import com.zenlenix.module_base.utils.DeviceInfUtils;
import com.zenlenix.module_base.utils.SPUtils;
import com.zenlenix.module_base.utils.StringUtils;
import com.zenlenix.module_view.FollowIosToast;

import java.util.HashMap;

/**
 * @category 请求参数统一处理
 */
public class ParameterUtils {

    /**
     * 获取公共参数集合，appStore、appId、appName 任一为空时提示并返回空集合
     */
    public static HashMap<String, Object> getCommonParams(){
        HashMap<String, Object> map = new HashMap<>();
        // Without a context nothing can be read, so an empty map is returned with no toast, and
        // RequestUtils then drops the request.
        if(RequestSetData.context == null){
            return map;
        }
        // appStore, appId and appName are required. The first blank one shows a toast and stops
        // the checks, so at most one toast appears per call.
        if(StringUtils.isBlank((String)SPUtils.getPreference(RequestSetData.context, "appStore", ""))){
            FollowIosToast.show(RequestSetData.context,"appStore不能为空");
            return map;
        }
        if(StringUtils.isBlank((String)SPUtils.getPreference(RequestSetData.context, "appId", ""))){
            FollowIosToast.show(RequestSetData.context,"appId不能为空");
            return map;
        }
        if(StringUtils.isBlank((String)SPUtils.getPreference(RequestSetData.context, "appName", ""))){
            FollowIosToast.show(RequestSetData.context,"appName不能为空");
            return map;
        }
        map.put("token", StringUtils.isBlank((String)SPUtils.getPreference(RequestSetData.context, "token", "")) ? "" : (String)SPUtils.getPreference(RequestSetData.context, "token", ""));
        map.put("deviceId",(String)SPUtils.getPreference(RequestSetData.context, "deviceId", ""));
        map.put("traceId", (String)SPUtils.getPreference(RequestSetData.context, "traceId", ""));

        map.put("appStore",(String)SPUtils.getPreference(RequestSetData.context, "appStore", ""));
        // The OS field is always the fixed value "A"; the app version, OS version, brand and model
        // come from the running app and device.
        map.put("os", "A");
        map.put("appVersion", AppInfUtils.getVersionName(RequestSetData.context));
        map.put("osVersion", DeviceInfUtils.getOsVersion());
        map.put("deviceBrand", DeviceInfUtils.getDeviceBrand());
        map.put("deviceModel", DeviceInfUtils.getDeviceModel());
        map.put("appId", (String)SPUtils.getPreference(RequestSetData.context, "appId", ""));
        map.put("appName", (String)SPUtils.getPreference(RequestSetData.context, "appName", ""));

        return map;
    }

    /**
     * 获取错误对应的提示文字
     * @param code
     */
    public static String getErrorCodeMessage(String code){
        // Codes not listed come back unchanged: "418" returns "418", while "402" returns the
        // token-invalid text. A null code throws NullPointerException from the string switch.
        String errorMessage = code;
        switch (code){
            case "200": errorMessage = "业务处理成功且有数据返回";break;
            case "201": errorMessage = "业务处理成功但没有数据返回 客户端可根据情况提示";break;
            case "400": errorMessage = "服务端参数校验不通过";break;
            case "402": errorMessage = "Token不存在 或者Token 失效";break;
            case "503": errorMessage = "无权限操作业务";break;
            case "404": errorMessage = "服务端没找到具体的数据";break;
            case "500": errorMessage = "服务端业务逻辑处理异常处理异常";break;
            default: errorMessage = code;break;
        }
        return errorMessage;
    }
}
