package com.galsanex.sdkservice.http.request;

import android.content.Context;

import com.galsanex.sdkservice.http.RequestError;

/**
 * 无法从应答里读出错误信息时给用户看的提示。
 */
public class ErrorMessageHelper {

    public static String getMessage(RequestError error, Context context) {
        if (error == null || error.response == null) {
            return "网络连接失败，请检查网络后重试";
        }
        int status = error.response.statusCode;
        if (status >= 500) {
            return "服务器繁忙，请稍后重试";
        }
        return "请求出错(" + status + ")，请稍后重试";
    }
}
