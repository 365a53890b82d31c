package com.galsanex.sdkservice.http;

import com.galsanex.sdkservice.network.NetworkResponse;

/**
 * 请求失败：response 为服务端的应答（可能为空，如连不上服务器），cause 为异常。
 */
public class RequestError extends Exception {

    public final NetworkResponse response;

    public RequestError(NetworkResponse response, Throwable cause) {
        super(cause == null ? null : cause.getMessage(), cause);
        this.response = response;
    }
}
