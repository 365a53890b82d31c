package com.galsanex.sdkservice.http.request;

import com.galsanex.sdkservice.http.RequestError;

/**
 * 一次请求的回调：成功交给 responseListener（原始应答与其 code），失败交给 errorHandler
 * （reqId 为业务码或 HTTP 状态码，连不上时为 0）。均可为空。
 */
public class RequestTask {

    public interface ResponseListener {
        void onSuccess(String response, String code);
    }

    public interface ErrorCallback {
        void onErrorResponse(int reqId, RequestError error, String mark);
    }

    public ResponseListener responseListener;

    public ErrorCallback errorHandler;
}
