package com.galsanex.sdkservice.network;

/**
 * 一次 HTTP 应答：状态码与原始数据。
 */
public class NetworkResponse {

    public final int statusCode;
    public final byte[] data;

    public NetworkResponse(int statusCode, byte[] data) {
        this.statusCode = statusCode;
        this.data = data;
    }
}
